package com.mirivik.examtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.AppUpdateActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.BottomSheet.BottomSheetMessaging;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import Common.SessionManager;
import Model.GetSetMemberData;
import backend.BackendServer;
import backend.Store;
import instamojo.library.InstamojoPay;

/**
 * The one support class of the tests and the start: starts the backend stand-in, points the app's
 * settings at it, sets up what library manifests and the device would have given, and pumps the main looper;
 * then the steps of a user that several job tests share.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** A fresh backend stand-in on 127.0.0.1, with api_config and the URLs built from SITE_URL pointed at it. */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start();
        api_config.BASE_URL = server.baseUrl();
        api_config.SITE_URL = server.siteUrl();
        api_config.IMAGE_USER_DEFAULT = api_config.SITE_URL + "images/default-user128.png";
        api_config.SHARE_COURSE_URL = api_config.SITE_URL + "index.php?page=crash-course-details&id=";
        api_config.SHARE_REFERRAL_OFFER_URL = api_config.SITE_URL + "index.php?token=";
        api_config.SHARE_REFERRAL_COURSE_URL = api_config.SITE_URL + "index.php?page=crash-course-details&id=";
        api_config.TERMS_URL = api_config.SITE_URL + "index.php?page=terms";
        api_config.ACADEMIA_URL = api_config.SITE_URL;
        Robolectric.setupContentProvider(PicassoProvider.class);
        // a device always holds the sticky USB state that AppBaseActivity.IsUSBtoPC reads
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", false));
        // a test device runs with animations off: an animator ends at once and leaves the clock to the test
        ValueAnimator.setDurationScale(0);
        // a device plays the app's raw sounds (MediaPlayer.create); Robolectric's player needs their media info
        try {
            for (Field sound : R.raw.class.getFields())
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                        + "/" + sound.getInt(null)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** A test's backend stand-in as a rule ({@code @Rule public final TestSupport.Backend backend = new TestSupport.Backend();}). */
    public static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public Store data() {
            return server.data();
        }

        public void stop() {
            server.stop();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given real time, so that replies the backend sends meanwhile come in. */
    public static void runFor(Duration time) {
        long end = System.nanoTime() + time.toNanos();
        waitFor(() -> System.nanoTime() > end);
    }

    /** Waits until the screen starts another one, then opens that one with the intent it was given. */
    public static Activity follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start from the launcher: the local tables first, then the screen the session calls for. */
    public static Activity launch() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        do screen = follow(screen); while (screen instanceof AppUpdateActivity || screen instanceof SplashActivity);
        return screen;
    }

    /** The free dashboard's tile with the word: the screen it opens. */
    public static Activity openTile(String word) {
        return follow(click(Robolectric.buildActivity(DashboardFreeActivity.class).setup().get(), word));
    }

    /** The member pays for the course; the free dashboard's session check then opens the paid one. */
    public static Activity paidDashboard(GetSetMemberData member, String courseId) throws IOException {
        payCourse(member, courseId);
        Activity paid = follow(Robolectric.buildActivity(DashboardFreeActivity.class).setup().get());
        assertTrue(paid instanceof DashboardMainActivity);
        return paid;
    }

    /** The paid dashboard's side-menu item at the position: the screen it opens. */
    public static Activity drawer(Activity dashboard, int position) {
        ListView menu = dashboard.findViewById(R.id.act_dashboard_main_menulist);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        return follow(dashboard);
    }

    /** Signs a member in as the sign-in screen does: the backend's member data into the session. */
    public static GetSetMemberData signIn(String email, String password) throws IOException {
        GetSetMemberData member = api().getMember("SIGNIN", email, password).execute().body().getMemberdata().get(0);
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setLogin(member);
        session.setAppPage(member.getStatus().equals("A") ? "MD" : "FD");
        return member;
    }

    /** The payment service answers paid: the result broadcast InstamojoPay receives. */
    public static void pay(String paymentId) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof InstamojoPay));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ai.devsupport.instamojo").putExtra("code", "success")
                .putExtra("response", "status=success:orderId=ORD-" + paymentId + ":txnId=TXN-" + paymentId + ":paymentId=" + paymentId + ":token=T"));
    }

    /** Test code plays a successful course payment: PAYCOURSE through the app's client, recorded by the backend. */
    public static void payCourse(GetSetMemberData member, String courseId) throws IOException {
        String reply = api().addCourse("PAYCOURSE", member.getUserId(), courseId, "TEST-TXN-" + courseId, "0", "0", "O",
                member.getName(), member.getMobile(), member.getEmailId(), "", "", "0").execute().body().getAuthResponse();
        assertEquals("success", reply);
    }

    public static APIService api() {
        return APIClient.getClient().create(APIService.class);
    }

    /** The row's values of these keys, with a space between. */
    public static String values(JsonObject row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) text.append(text.length() > 0 ? " " : "").append(row.get(key).getAsString());
        return text.toString();
    }

    /** The app's strings, one a line, as a message of several failed checks shows them. */
    public static String lines(int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append(text.length() > 0 ? "\n" : "").append(RuntimeEnvironment.getApplication().getString(id));
        return text.toString();
    }

    /** A view of a screen (an activity), a dialog or a view (a row, a sheet). */
    public static <T extends View> T view(Object screen, int id) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    public static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    public static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /** The shown view whose text is the given one, or null. */
    public static View find(View root, String text) {
        return find(root, text, false);
    }

    private static View find(View root, String text, boolean anyCase) {
        if (root.isShown() && root instanceof TextView && (anyCase ? text.equalsIgnoreCase(((TextView) root).getText().toString())
                : text.contentEquals(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, anyCase);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the shown view with the text (else with it in any case) as a finger does, on it or the tile it lies in; returns the screen. */
    public static <T> T click(T screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        View v = find(root, text);
        if (v == null) v = find(root, text, true);
        if (v == null) throw new AssertionError("no shown view " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return screen;
    }

    /** Row n of a list, once the list shows it (scrolled to, as a finger would). */
    public static View row(Object screen, int list, int n) {
        RecyclerView rv = view(screen, list);
        waitFor(() -> rv.isShown() && rv.getAdapter() != null && rv.getAdapter().getItemCount() > n);
        rv.scrollToPosition(n);
        waitFor(() -> rv.findViewHolderForAdapterPosition(n) != null);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The dialog (a DialogFragment) the screen shows under the tag, or null. */
    public static DialogFragment shown(Activity screen, String tag) {
        Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && f.getView() != null && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }

    /** The view of the dialog the screen shows under the tag, once it shows. */
    public static View dialog(Activity screen, String tag) {
        waitFor(() -> shown(screen, tag) != null);
        return shown(screen, tag).getView();
    }

    /** The text of the swipe message (AppBaseActivity.SwipeMessage) the screen shows now, or null. */
    public static String swipeText(Activity screen) {
        DialogFragment sheet = shown(screen, "Dialogue");
        return sheet instanceof BottomSheetMessaging ? text(sheet.getView(), R.id.sheet_message_val_message) : null;
    }

    /** Waits for the screen's swipe message, closes it and returns its text. */
    public static String swipeMessage(Activity screen) {
        waitFor(() -> swipeText(screen) != null);
        DialogFragment sheet = shown(screen, "Dialogue");
        String text = swipeText(screen);
        sheet.dismiss();
        waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("Dialogue") != sheet);
        return text;
    }

    /** The success dialog (DialogSuccess) the screen shows, once it shows. */
    public static Dialog successDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSuccess && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The success dialog shows the message; its button opens the next screen. */
    public static Activity confirm(Activity a, String message) {
        Dialog dialog = successDialog();
        assertEquals(message, text(dialog, R.id.dialog_success_message));
        dialog.findViewById(R.id.dialog_success_button).performClick();
        return follow(a);
    }

    /** The yes/no dialog (DialogYesNo) the screen shows, once it shows. */
    public static Dialog yesNoDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogYesNo && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The yes/no dialog asks the question; the user answers Yes. */
    public static void answerYes(String question) {
        Dialog dialog = yesNoDialog();
        assertEquals(question, text(dialog, R.id.dailog_custom_yesno_title));
        dialog.findViewById(R.id.dailog_custom_yesno_button_yes).performClick();
    }
}
