/*
 * Checks the support side of the app: the notification inbox, push handling by ServerNotification,
 * the settings content dialogs, feedback, customer care and the error report page. Every test
 * starts signed in as member 1 and opens screens directly with Robolectric. Assertions compare
 * what the screens show with rows written to the test backend, and dialogs are read back through
 * shadow helpers. For push handling, the test drives the service itself and then follows each
 * notification's pending intent through StartPushActivity to the screen for its route.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.*;
import com.mirivik.examtips.Notification.ServerNotification;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import Common.SessionManager;

/** Notifications, push messages, settings pages, feedback, customer care and the error report. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    /**
     * The backend holds the notification, feedback and error rows that the tests read after acting
     * on screens.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void readAndClearNotifications() {
        NotificationActivity inbox = open(NotificationActivity.class);
        RecyclerView list = inbox.findViewById(R.id.act_notif_rv);
        // Waits until the list is bound and its first row exists before reading the count or the
        // titles.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("3", text(inbox.getWindow().getDecorView(), R.id.act_notif_count));
        assertEquals("Welcome", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.adap_notif_title));

        // Clearing shows the empty view and hides the clear block, and it stores on the member the
        // same count of 3 the inbox showed before.
        inbox.findViewById(R.id.act_notif_clear).performClick();
        View empty = inbox.findViewById(R.id.act_notif_nodata);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("3", backend.data().memberById("1").get("NotificationsCleared").getAsString());
        assertEquals(View.GONE, inbox.findViewById(R.id.act_notif_clear_block).getVisibility());

        // a new one arrives: "Check now" shows it
        JsonObject note = new JsonObject();
        // A notification for member 1 added after the clear.
        note.addProperty("UserId", "1");
        note.addProperty("Title", "Exam today");
        backend.data().insert("notifications", "Id", note);
        // Check now reloads the inbox, and the count of 1 shows that the cleared ones stay hidden
        // while the new one is listed.
        inbox.findViewById(R.id.act_notif_checknow).performClick();
        TestSupport.waitFor(() -> inbox.findViewById(R.id.act_notif_data).getVisibility() == View.VISIBLE);
        assertEquals("1", text(inbox.getWindow().getDecorView(), R.id.act_notif_count));
    }

    @Test
    public void pushNotificationOpensItsRouteAndNewTokenIsKept() {
        ServerNotification service = Robolectric.setupService(ServerNotification.class);
        // A data payload carrying a route. Its message contains HTML tags, which must not appear
        // in the shown text.
        String data = "{\"image\":\"\",\"route\":\"NOTIFICATION\",\"action\":\"Notifications\",\"title\":\"Exam alert\","
                + "\"message\":\"Your <b>daily exam</b> is ready\",\"timestamp\":\"2024-06-01 09:00:00\"}";
        service.onMessageReceived(new RemoteMessage(Map.of("data", data), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Exam alert", shadowOf(shown.get(0)).getContentTitle().toString());
        // The content text keeps the words but drops the bold tags.
        assertEquals("Your daily exam is ready", shadowOf(shown.get(0)).getContentText().toString());

        // the tap opens StartPushActivity, which opens the route's screen; back leads home
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("NOTIFICATION", tap.getStringExtra("route"));
        // Started with the tap's intent, StartPushActivity forwards to the route's screen, and
        // back from there goes to the free home.
        Activity start = Robolectric.buildActivity(StartPushActivity.class, tap).setup().get();
        Activity inbox = TestSupport.follow(start);
        assertTrue(inbox instanceof NotificationActivity);
        inbox.onBackPressed();
        assertEquals(DashboardFreeActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        // Each route value maps to the activity StartPushActivity must start; an empty route falls
        // back to the free home.
        String[][] routes = {{"DAILY_EXAM", DailyExamActivity.class.getName()}, {"PLAY_WIN", PlayWinActivity.class.getName()},
                {"", DashboardFreeActivity.class.getName()}};
        for (String[] route : routes) {
            Activity next = Robolectric.buildActivity(StartPushActivity.class,
                    new Intent(service, StartPushActivity.class).putExtra("route", route[0])).setup().get();
            assertEquals(route[1], shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        }

        // opening the app cleared the notification; a console message shows as a plain one
        service.onMessageReceived(new RemoteMessage(null, new RemoteMessage.Notification("Holiday tomorrow")));
        shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Holiday tomorrow", shadowOf(shown.get(0)).getContentText().toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The intent is resolved through the package manager, so the check holds whether it names
        // AppBaseActivity directly or only matches it.
        assertEquals(AppBaseActivity.class.getName(), service.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // a new token is kept and the open home is told (it subscribes its topic)
        open(DashboardFreeActivity.class);
        service.onNewToken("token-2");
        // The token is stored in the pscext_firebase preferences under devicePushToken.
        assertEquals("token-2", service.getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE).getString("devicePushToken", null));
        TestSupport.waitFor(() -> SessionManager.getInstance(service).IsFCMFreeComplete());
    }

    @Test
    public void eachOfTwoConsolePushesOpensTheAppWhenTapped() throws Exception {
        ServerNotification service = Robolectric.setupService(ServerNotification.class);
        service.onMessageReceived(new RemoteMessage(null, new RemoteMessage.Notification("Holiday tomorrow")));
        // The main looper clock moves one second between the two messages; the second must then
        // sit beside the first instead of replacing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.onMessageReceived(new RemoteMessage(null, new RemoteMessage.Notification("Results are out")));
        List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification tapped : shown) {
            // Sending each pending intent must open AppBaseActivity; the app's next started
            // activity is read right after each send.
            tapped.contentIntent.send();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AppBaseActivity.class.getName(), open.getComponent().getClassName());
        }
    }

    @Test
    public void readAboutAndPrivacy() {
        SettingsActivity settings = open(SettingsActivity.class);
        // Waits until the settings screen's latest dialog has closed before tapping anything.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.act_settings_about).performClick();
        // The About button opens a dialog carrying the about title, with its rows loaded into a
        // list.
        View about = dialog(settings, "About Content");
        assertEquals(settings.getString(R.string.str_about_us), text(about, R.id.other_settings_title));
        RecyclerView rows = about.findViewById(R.id.rv_other_settings_content);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // The second row of the about content.
        assertEquals("Our team", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.adap_settings_content_title));

        settings.findViewById(R.id.act_settings_privacy).performClick();
        View privacy = dialog(settings, "Privacy Content");
        RecyclerView privacyRows = privacy.findViewById(R.id.rv_other_settings_content);
        TestSupport.waitFor(() -> privacyRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Your data", text(privacyRows.findViewHolderForAdapterPosition(0).itemView, R.id.adap_settings_content_title));

        // The feedback entry starts FeedbackActivity.
        settings.findViewById(R.id.act_settings_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendFeedback() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        EditText title = feedback.findViewById(R.id.act_feed_title), remarks = feedback.findViewById(R.id.act_feed_remarks);
        View submit = feedback.findViewById(R.id.act_feed_submit);
        // The screen checks the title first and the remarks second, one message at a time.
        submit.performClick();
        assertEquals(feedback.getString(R.string.str_fs_experience_error), swipeMessage(feedback));
        title.setText("Great classes");
        submit.performClick();
        assertEquals(feedback.getString(R.string.str_fs_remark_error), swipeMessage(feedback));
        // a title of spaces passes the screen but the server refuses it
        title.setText("   ");
        remarks.setText("More videos please");
        submit.performClick();
        // The server's message is shown, and no feedback row is stored.
        assertEquals("Enter a title", swipeMessage(feedback));
        assertEquals(0, backend.data().rows("feedback").size());

        title.setText("Great classes");
        submit.performClick();
        // A valid submit stores the row under member 1 and shows the thank-you dialog.
        Dialog done = successDialog();
        assertEquals("Thank you for your feedback", text(done.getWindow().getDecorView(), R.id.dialog_success_message));
        JsonObject saved = backend.data().rows("feedback").get(0);
        assertEquals("1", saved.get("UserId").getAsString());
        assertEquals("More videos please", saved.get("Remarks").getAsString());
        // Closing the dialog returns to the free home.
        done.findViewById(R.id.dialog_success_button).performClick();
        assertEquals(DashboardFreeActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactCustomerCare() {
        CustomerCareActivity care = open(CustomerCareActivity.class);
        // The address text starts with the company line string, and the care number comes from a
        // string resource.
        assertTrue(text(care.getWindow().getDecorView(), R.id.act_cus_care_address).startsWith(care.getString(R.string.str_cc_company)));
        assertEquals(care.getString(R.string.str_cc_care_no), text(care.getWindow().getDecorView(), R.id.act_cus_care_cc));
        // The map button targets the maps app package with a directions URI.
        care.findViewById(R.id.act_cus_care_map).performClick();
        Intent map = shadowOf(care).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", map.getPackage());
        assertEquals("http://maps.google.com/maps?daddr=9.420606,76.478113 (PSC EXAM TIPS)", map.getData().toString());

        // the free home's customer-care sheet calls the number of the row tapped
        DashboardFreeActivity home = open(DashboardFreeActivity.class);
        // Called with a null view, the method still opens the care sheet.
        home.goCustomerCare(null);
        View sheet = dialog(home, "Dialogue");
        // The second row dials its number with ACTION_CALL.
        sheet.findViewById(R.id.sheet_cc_second).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919000000002", call.getDataString());
        // From here Robolectric makes startActivity fail when nothing resolves the intent, so the
        // first row's call fails and the unable-to-call toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.findViewById(R.id.sheet_cc_first).performClick();
        assertEquals(home.getString(R.string.str_unable_call_this_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAnAppError() {
        // The page to report and the error text arrive as the Page and Error extras.
        Intent error = new Intent(RuntimeEnvironment.getApplication(), AppErrorActivity.class)
                .putExtra("Page", "Mock Test").putExtra("Error", "Attempt to read a null list");
        AppErrorActivity page = Robolectric.buildActivity(AppErrorActivity.class, error).setup().get();
        View report = page.findViewById(R.id.act_app_error_report);
        // A successful report shows the thank-you dialog, hides the button and stores both extras
        // in an errors row.
        report.performClick();
        Dialog done = successDialog();
        assertEquals("Thank you, the error has been reported", text(done.getWindow().getDecorView(), R.id.dialog_success_message));
        assertEquals(View.GONE, report.getVisibility());
        JsonObject saved = backend.data().rows("errors").get(0);
        assertEquals("Mock Test", saved.get("Page").getAsString());
        assertEquals("Attempt to read a null list", saved.get("Error").getAsString());

        // when the report cannot be sent, the member is offered an e-mail instead
        AppErrorActivity again = Robolectric.buildActivity(AppErrorActivity.class, error).setup().get();
        // With the backend stopped the report cannot be sent, so an e-mail chooser is started
        // instead.
        backend.stop();
        again.findViewById(R.id.act_app_error_report).performClick();
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent mail = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject is built from the member's name, the member ID and the failing page.
        assertEquals("Anu Mathew(Member ID:ET1001) received an error at: Mock Test", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("errors@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The home button returns to the free home.
        again.findViewById(R.id.act_app_error_home).performClick();
        assertEquals(DashboardFreeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
