/*
 * Checks the paid and free dashboards under Robolectric: what they show from the backend, which
 * screen each drawer entry, tile and menu-sheet item starts, the once-a-day announcement, the
 * flash-message banner and the scroll arrow. It also covers the warning pages for non-members, for
 * the daily limit and for a video played over USB. Navigation is mostly checked by reading the
 * next started intent off the activity's shadow through opened and classOf, without launching the
 * target. TestSupport.follow is used where the next screen itself must be inspected. Sessions come
 * from TestSupport.signIn, and paidHome is used by the paid tests.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.*;
import com.mirivik.examtips.SQLite.SQLiteFlashMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import Common.SessionManager;
import Model.GetSetVideoOffline;

/** The two homes: paid and free dashboards, their drawer, tiles and menus, flash messages, the store link. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call checks the next
     * start, and null means nothing was started.
     */
    private static Class<?> opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // An unknown class name fails the test as an AssertionError, so callers need no throws
            // clause for ClassNotFoundException.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A free member who has paid opens the app: the session check moves them to the paid home. */
    private DashboardMainActivity paidHome() throws Exception {
        // The cast fails the test if paidDashboard hands back any screen other than the paid home.
        return (DashboardMainActivity) TestSupport.paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "1");
    }

    @Test
    public void paidHomeShowsOffersAnnouncementFlashMessagesAndSendsTheToken() throws Exception {
        DashboardMainActivity home = paidHome();
        // After the move to the paid home, the session holds status "A" for the member.
        assertEquals("A", SessionManager.getInstance(home).getUserDetails().getStatus());
        assertEquals("Anu Mathew", ((TextView) home.findViewById(R.id.act_dashboard_main_name)).getText().toString());
        // The member-id line must equal whatever WelcomeMsg returns on the same activity.
        assertEquals(home.WelcomeMsg(), ((TextView) home.findViewById(R.id.act_dashboard_main_memberid)).getText().toString());

        // offers of the courses not joined (course 1 is paid): 2 and 3
        RecyclerView offers = home.findViewById(R.id.act_dashboard_main_course_rv);
        // Offers arrive asynchronously; the wait ends once the first card is bound and can be
        // clicked.
        TestSupport.waitFor(() -> offers.getAdapter() != null && offers.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, offers.getAdapter().getItemCount());
        View card = offers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Degree Level Prelims", ((TextView) card.findViewById(R.id.adap_course_offer_course)).getText().toString());
        card.findViewById(R.id.adap_course_offer_join).performClick();
        // The join intent is taken from the application's shadow, where this start is recorded.
        Intent join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseJoinActivity.class, classOf(join));
        assertEquals("2", join.getStringExtra("CourseId"));
        // CourseId and Amount come from the tapped card's course, 2 and 999.
        assertEquals("999", join.getStringExtra("Amount"));

        // today's announcement (course 3, as course 1 is joined) pops up once a day
        View popup = TestSupport.dialog(home, "Announcement");
        assertEquals("Police Constable", ((TextView) popup.findViewById(R.id.dia_announce_item_title)).getText().toString());
        // A second home built the same day must not show the announcement again; idling two
        // seconds gives any delayed popup time to appear before the null check.
        DashboardMainActivity again = Robolectric.buildActivity(DashboardMainActivity.class).setup().get();
        RecyclerView againOffers = again.findViewById(R.id.act_dashboard_main_course_rv);
        TestSupport.waitFor(() -> againOffers.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("Announcement"));

        // the flash messages are stored for the other screens; the push token reached the backend
        assertEquals(2, new SQLiteFlashMessage(home).getAllMessages().size());
        // The push token saved on the device must equal the Token the backend stores for member 1.
        String token = home.getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE).getString("devicePushToken", null);
        assertEquals(token, backend.data().memberById("1").get("Token").getAsString());
    }

    @Test
    public void paidHomeDrawerMenuAndTiles() throws Exception {
        DashboardMainActivity home = paidHome();
        ListView menu = home.findViewById(R.id.act_dashboard_main_menulist);
        // Entries are paired by position with the screen each should open; the null at index 6 is
        // the rating entry, which opens a market URI instead.
        Class<?>[] screens = {NotificationActivity.class, VideoOfflineActivity.class, ProgressCardActivity.class,
                RankListActivity.class, ChangePasswordActivity.class, CustomerCareActivity.class, null,
                SettingsActivity.class, HelpActivity.class, FeedbackActivity.class, SignoutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // performItemClick with a null view still calls the list's item listener for position
            // i.
            menu.performItemClick(null, i, i);
            if (screens[i] != null) assertEquals(screens[i], opened(home));
            else assertEquals("market://details?id=com.mirivik.examtips", shadowOf(home).getNextStartedActivity().getDataString());
        }
        // without a store app, rating opens the store's web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mirivik.examtips"));
        // A browser is registered only for the web store URL, and checkActivities(true) makes a
        // start fail when nothing resolves its intent, so the market URI fails and the web page
        // opens instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.performItemClick(null, 6, 6);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
        // Resolution checking is switched off again, so the later starts in this test are recorded
        // without registered handlers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        home.findViewById(R.id.mh_profile_link).performClick();
        assertEquals(MyAccountActivity.class, opened(home));

        // Tiles are clicked by their visible text and paired by index with the screen each should
        // start.
        String[] tiles = {"My Courses", "New Courses", "Mock Test", "Daily Exam", "Online Store", "Refer a Friend"};
        Class<?>[] tileScreens = {CourseActivity.class, CourseNewActivity.class, MockTestActivity.class,
                DailyExamActivity.class, OnlineStoreActivity.class, ReferActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(tileScreens[i], opened(home));
        }

        click(home, "More");
        // The More sheet is shown as a dialog tagged "Dialogue".
        View sheet = TestSupport.dialog(home, "Dialogue");
        sheet.findViewById(R.id.sheet_menu_home).performClick();
        assertEquals(DashboardMainActivity.class, opened(home));
        sheet.findViewById(R.id.sheet_menu_notification).performClick();
        assertEquals(NotificationActivity.class, opened(home));
    }

    @Test
    public void scrollDownArrowDoesNotJumpTheHomeDownAgainLater() throws Exception {
        DashboardMainActivity home = paidHome();
        RecyclerView offers = home.findViewById(R.id.act_dashboard_main_course_rv);
        View arrow = home.findViewById(R.id.act_dashboard_main_scroller), screen = home.getWindow().getDecorView();
        TestSupport.waitFor(() -> offers.getAdapter() != null && arrow.isShown());
        NestedScrollView page = home.findViewById(R.id.act_dashboard_main_scrollview);
        // the screen draws a frame (this runs the page's scroll animation)
        Runnable frame = () -> screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The arrow scrolls the page down at once.
        arrow.performClick();
        assertTrue(page.getScrollY() > 0);
        // Idling lets posted scroll work run, and the frame then runs any pending scroller step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        frame.run();
        // the member reads, scrolls back up and stays there
        page.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(17));
        frame.run();
        assertEquals(0, page.getScrollY());
    }

    @Test
    public void flashMessageBannerShowsOnceOnTheNextScreen() throws Exception {
        DashboardMainActivity home = paidHome();
        // Both flash messages must be stored before the next screen opens, since the banner reads
        // from that store.
        TestSupport.waitFor(() -> new SQLiteFlashMessage(home).getAllMessages().size() == 2);
        click(home, "Refer a Friend");
        Activity refer = TestSupport.follow(home);
        ArrayList<View> banner = new ArrayList<>();
        // findViewsWithText appends to the list on every poll, so any match ends the wait.
        TestSupport.waitFor(() -> {
            refer.getWindow().getDecorView().findViewsWithText(banner, "Today's daily exam is live", View.FIND_VIEWS_WITH_TEXT);
            return banner.size() > 0;
        });
        // Showing the banner removes its message from the store, leaving only the second one.
        assertEquals(1, new SQLiteFlashMessage(home).getAllMessages().size());
        assertEquals("New previous papers added", new SQLiteFlashMessage(home).getAllMessages().get(0).getMessage());
    }

    @Test
    public void freeHomeTilesMenuAndBecomeMemberWarning() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        DashboardFreeActivity home = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        assertEquals("Anu Mathew", ((TextView) home.findViewById(R.id.act_dashboard_free_name)).getText().toString());
        RecyclerView slides = home.findViewById(R.id.act_dashboard_free_slider_rv), videos = home.findViewById(R.id.act_dashboard_free_video_rv);
        View freeClass = home.findViewById(R.id.act_dashboard_free_freeclass);
        // Slides, videos and the free-class button load separately, so all three are awaited
        // together.
        TestSupport.waitFor(() -> slides.findViewHolderForAdapterPosition(0) != null && videos.getAdapter() != null
                && freeClass.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.act_dashboard_free_slider_block).getVisibility());
        assertEquals("A model exam every day", ((TextView) slides.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.adap_first_slider_title)).getText().toString());
        assertEquals(2, videos.getAdapter().getItemCount());
        freeClass.performClick();
        assertEquals(FreeClassActivity.class, opened(home));
        // Tiles are paired by index with the screen each should start.
        String[] tiles = {"Courses", "Daily exam", "Play & Win", "Mock test", "Free PDF", "Online store", "My account"};
        Class<?>[] screens = {CourseNewActivity.class, DailyExamActivity.class, PlayWinActivity.class, MockTestActivity.class,
                FreePdfActivity.class, OnlineStoreActivity.class, MyAccountActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i], opened(home));
        }

        click(home, "Menu");
        View sheet = TestSupport.dialog(home, "Dialogue");
        sheet.findViewById(R.id.sheet_menu_home).performClick();
        assertEquals(DashboardFreeActivity.class, opened(home));
        sheet.findViewById(R.id.sheet_menu_signout).performClick();
        assertEquals(SignoutActivity.class, opened(home));

        // member pages send the unpaid member to the warning
        click(home, "Become a member");
        // Become a member finishes the free home and starts the warning page.
        assertTrue(home.isFinishing());
        Activity warning = TestSupport.follow(home);
        assertEquals("BECOME_MEMBER", warning.getIntent().getStringExtra("PAGE"));
        TestSupport.waitFor(() -> warning.findViewById(R.id.frag_warning_paid_join) != null);
        // Join leads to new courses, and back leads to the free home.
        warning.findViewById(R.id.frag_warning_paid_join).performClick();
        assertEquals(CourseNewActivity.class, opened(warning));
        warning.findViewById(R.id.frag_warning_paid_back).performClick();
        assertEquals(DashboardFreeActivity.class, opened(warning));

        // the free class is offered only while the member's free trial lasts
        TestSupport.signIn("unverified@example.com", "Secret@123");
        DashboardFreeActivity ended = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        TestSupport.runFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, ended.findViewById(R.id.act_dashboard_free_freeclass).getVisibility());
    }

    @Test
    public void dailyExamLimitAndVideoStopWarnings() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // The warning page is built directly with PAGE set to FREE_DAILY_EXAM; its back button
        // must lead to the free home.
        Intent limit = new Intent(RuntimeEnvironment.getApplication(), AppWarningPage.class).putExtra("PAGE", "FREE_DAILY_EXAM");
        Activity warning = Robolectric.buildActivity(AppWarningPage.class, limit).setup().get();
        TestSupport.waitFor(() -> warning.findViewById(R.id.frag_warning_daily_back) != null);
        warning.findViewById(R.id.frag_warning_daily_back).performClick();
        assertEquals(DashboardFreeActivity.class, opened(warning));

        // a saved video does not play while the phone is plugged into a computer
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoOfflinePlayerActivity.class)
                .putExtra("VideoData", new GetSetVideoOffline(1, "7", "Lesson 1", "", "lesson1.mp4", "360", ""));
        // follow reads the screen the player started, which must be the warning page with PAGE set
        // to VIDEO_STOP, and the usb back button shows which warning loaded.
        Activity stopped = TestSupport.follow(Robolectric.buildActivity(VideoOfflinePlayerActivity.class, play).setup().get());
        assertEquals("VIDEO_STOP", stopped.getIntent().getStringExtra("PAGE"));
        TestSupport.waitFor(() -> stopped.findViewById(R.id.frag_warning_usb_back) != null);
    }
}
