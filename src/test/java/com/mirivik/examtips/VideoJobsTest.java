package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.CourseTopicActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.HelpActivity;
import com.mirivik.examtips.Activity.VideoClassesDetailActivity;
import com.mirivik.examtips.Activity.VideoOfflineActivity;
import com.mirivik.examtips.Activity.VideoOfflinePlayerActivity;
import com.mirivik.examtips.Activity.VideoPlayerActivity;
import com.mirivik.examtips.Activity.VideoPlayerClassesActivity;
import com.mirivik.examtips.Activity.VideoPlayerMotivationActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.SQLite.SQLiteVideoOffline;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import Model.GetSetMemberData;

/** Course videos, My Videos, video classes, motivation videos and help videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void courseVideoPlaysIsRatedDownloadedAndLeadsToARelatedOne() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // openTopic taps the first video of category 1 and returns the topic screen; follow then
        // builds the player from the intent that tap started.
        Activity player = TestSupport.follow(openTopic("1"));
        assertTrue(player instanceof VideoPlayerActivity);
        assertEquals("The revolt of 1857", text(player, R.id.act_vp_title));
        assertEquals(api_config.SITE_URL + "videos/sample.mp4", shadowOf((VideoView) player.findViewById(R.id.act_vp_video)).getVideoURIString());
        // The average arrives from the backend after the screen is set up, hence a wait rather
        // than a direct check.
        TestSupport.waitFor(() -> text(player, R.id.act_vp_rating_avg).equals("4.5"));

        // A real touch on the bar, not setRating, so the app's own touch handling sends the
        // rating; the shown average then moves from 4.5 to 4.3.
        tapStars(player.findViewById(R.id.act_vp_rating), 4);
        TestSupport.waitFor(() -> text(player, R.id.act_vp_rating_avg).equals("4.3"));
        assertEquals(4f, ((RatingBar) player.findViewById(R.id.act_vp_rating)).getRating(), 0);
        // The backend's ratings table now holds the signed-in member's row, under user id 1, for
        // video V101 with 4 stars.
        JsonObject mine = backend.data().where("videoratings", "UserId", "1").get(0);
        assertEquals("V101", mine.get("VideoId").getAsString());
        assertEquals(4, mine.get("Rating").getAsDouble(), 0);

        // The download button lists the qualities; the second row is the HD one, saved as
        // V101_HD.mp4 under the app's rVid folder and recorded with its quality label in the
        // offline table.
        player.findViewById(R.id.act_vp_download).performClick();
        row(player, R.id.act_vp_download_rv, 1).performClick();
        // Waiting for the swipe message first gives the download time to finish before the file
        // and the table are read.
        TestSupport.waitFor(() -> "Video saved. Watch it in My Videos.".equals(swipeText(player)));
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/com.mirivik.examtips/rVid/V101_HD.mp4");
        assertTrue(saved.length() > 0);
        assertEquals("HD 1280x720", new SQLiteVideoOffline(player).getAllVideo().get(0).getQuality());

        // A related row replaces the playing video inside the same player activity, so the title
        // is read from player, not from a followed screen; the new video's average shows 0.
        row(player, R.id.act_vp_related_rv, 0).performClick();
        assertEquals("Leaders of the revolt", text(player, R.id.act_vp_title));
        TestSupport.waitFor(() -> text(player, R.id.act_vp_rating_avg).equals("0"));
    }

    @Test
    public void aVideoWithoutDownloadsShowsTheServersMessage() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // Category 2's first video has no downloads on the backend, so the download tap shows the
        // server's message instead of a quality list.
        Activity player = TestSupport.follow(openTopic("2"));
        // Waiting for the related list lets the video's data load before the download button is
        // tapped.
        TestSupport.waitFor(() -> ((RecyclerView) player.findViewById(R.id.act_vp_related_rv)).getAdapter() != null);
        player.findViewById(R.id.act_vp_download).performClick();
        TestSupport.waitFor(() -> "This video cannot be downloaded".equals(swipeText(player)));
    }

    @Test
    public void aVideoStopsWhileThePhoneIsConnectedToAComputer() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity topic = openTopic("1");
        // This sticky broadcast replaces the disconnected state that startBackend sent, and it
        // goes out after the topic screen is set up, so only the player starts while the phone
        // reads as connected to a computer.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));
        Activity player = TestSupport.follow(topic);
        // The warning start is read with no wait, because the player sends it while being set up,
        // and then finishes itself.
        Intent warning = shadowOf(player).getNextStartedActivity();
        assertEquals(AppWarningPage.class.getName(), warning.getComponent().getClassName());
        assertEquals("VIDEO_STOP", warning.getStringExtra("PAGE"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void myVideosPlaysDeletesAndDropsARowWhoseFileIsGone() throws Exception {
        // Course 2 is paid first so the paid dashboard and its side menu, where My Videos sits at
        // position 1, can be reached.
        Activity dashboard = paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "2");
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.mirivik.examtips/rVid");
        dir.mkdirs();
        // Only V101 gets a file, three bytes long; V102 is recorded below with no file, which
        // exercises the missing-file path.
        File kept = new File(dir, "V101_Low.mp4");
        Files.write(kept.toPath(), new byte[]{1, 2, 3});
        SQLiteVideoOffline db = new SQLiteVideoOffline(RuntimeEnvironment.getApplication());
        // Rows are written straight into the offline table, as a finished download leaves them,
        // with file names relative to the rVid folder.
        db.InsertData("V101", "The revolt of 1857", "History", "V101_Low.mp4", "Low 640x360", "images/video.png");
        db.InsertData("V102", "Leaders of the revolt", "History", "V102_Low.mp4", "Low 640x360", "images/video.png");

        Activity videos = drawer(dashboard, 1);
        assertTrue(videos instanceof VideoOfflineActivity);
        // A row's image block plays it; its delete block, used further down, removes it.
        row(videos, R.id.act_vo_download_rv, 0).findViewById(R.id.adap_vo_image_block).performClick();
        Activity player = TestSupport.follow(videos);
        assertTrue(player instanceof VideoOfflinePlayerActivity);
        assertEquals("The revolt of 1857", text(player, R.id.act_vp_title));
        assertEquals("file://" + kept.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.act_vp_video)).getVideoURIString());

        // The videos screen stays alive after the player starts, so its rows can still be tapped;
        // row 1's file is missing, which brings up a yes/no dialog instead of the player.
        row(videos, R.id.act_vo_download_rv, 1).findViewById(R.id.adap_vo_image_block).performClick();
        answerYes("The video file is missing. Do you want to remove it from the list?");
        // Answering yes drops the V102 row from the table, leaving only V101.
        assertEquals(1, db.getAllVideo().size());

        // After the drop V101 is row 0; deleting it removes both the file and the table row, and
        // the empty-list view shows.
        row(videos, R.id.act_vo_download_rv, 0).findViewById(R.id.adap_vo_del_block).performClick();
        answerYes("Do you want to delete this video?");
        assertFalse(kept.exists());
        assertTrue(db.getAllVideo().isEmpty());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.act_vo_empty).getVisibility());
    }

    @Test
    public void videoClassesPlayForAPaidMemberAndAskAFreeOneToJoin() throws Exception {
        // The member starts free; the same member later pays for course 2 to reach the paid side
        // of the same screens.
        GetSetMemberData member = TestSupport.signIn("free@example.com", "Secret@123");
        Activity free = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        Activity detail = openCategory(free, "Video classes", R.id.act_vid_clss_rv, 0);
        assertEquals("General knowledge", text(detail, R.id.common_backonly_title));
        // Reading row 2 waits until the first category shows at least three classes before the
        // sub-category spinner is checked.
        row(detail, R.id.act_vid_detail_rv, 2);
        Spinner sub = detail.findViewById(R.id.act_vid_detail_sub_category);
        assertEquals(3, sub.getCount());
        // Of the spinner's three sub-categories, picking the second reloads the list, and the wait
        // sees it through its count of two.
        sub.setSelection(1);
        TestSupport.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.act_vid_detail_rv)).getAdapter().getItemCount() == 2);
        row(detail, R.id.act_vid_detail_rv, 1).performClick();
        // A free member's tap on a class opens the warning page with BECOME_MEMBER at once, so no
        // player is followed.
        Intent warning = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppWarningPage.class.getName(), warning.getComponent().getClassName());
        assertEquals("BECOME_MEMBER", warning.getStringExtra("PAGE"));

        // paidDashboard pays for course 2 and follows the free dashboard's redirect, so the same
        // category is now opened from the paid dashboard.
        Activity paidDetail = openCategory(paidDashboard(member, "2"), "Video classes", R.id.act_vid_clss_rv, 0);
        row(paidDetail, R.id.act_vid_detail_rv, 2).performClick();
        Activity player = TestSupport.follow(paidDetail);
        assertTrue(player instanceof VideoPlayerClassesActivity);
        assertEquals("The Vijayanagara empire", text(player, R.id.act_vp_title));
        // As with course videos, a related class replaces the one playing in the same player.
        row(player, R.id.act_vp_related_rv, 0).performClick();
        assertEquals("The Mughal empire", text(player, R.id.act_vp_title));
    }

    @Test
    public void aCategoryOpenedOfflineLoadsWhenRetriedOnline() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored; with no active network the
        // screen built below shows its no-internet view instead of loading.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // The detail screen is built straight from an intent with the title and category extras,
        // skipping the dashboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClassesDetailActivity.class)
                .putExtra("Title", "Mathematics").putExtra("CategoryId", "2");
        Activity detail = Robolectric.buildActivity(VideoClassesDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.act_vid_detail).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is back, the no-internet view's retry button reloads, and category 2's
        // first class appears.
        detail.findViewById(R.id.frag_error_nointernet_button).performClick();
        assertEquals("Percentages made easy", ((TextView) row(detail, R.id.act_vid_detail_rv, 0).findViewById(R.id.adap_vid_class_title)).getText().toString());
    }

    @Test
    public void motivationVideosPlayForAPaidMemberAndAskAFreeOneToJoin() throws Exception {
        GetSetMemberData member = TestSupport.signIn("free@example.com", "Secret@123");
        Activity free = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        // Same steps as the video-classes test: the free member is sent to BECOME_MEMBER, then as
        // a paid member plays a video and jumps to a related one.
        Activity detail = openCategory(free, "Motivation videos", R.id.act_motivation_rv, 0);
        assertEquals("Success stories", text(detail, R.id.act_motivation_detail_caption));
        row(detail, R.id.act_motivation_detail_rv, 0).performClick();
        assertEquals("BECOME_MEMBER", shadowOf(detail).getNextStartedActivity().getStringExtra("PAGE"));

        Activity paidDetail = openCategory(paidDashboard(member, "2"), "Motivation videos", R.id.act_motivation_rv, 0);
        row(paidDetail, R.id.act_motivation_detail_rv, 1).performClick();
        Activity player = TestSupport.follow(paidDetail);
        assertTrue(player instanceof VideoPlayerMotivationActivity);
        assertEquals("Never give up", text(player, R.id.act_vp_title));
        row(player, R.id.act_vp_related_rv, 0).performClick();
        assertEquals("From clerk to collector", text(player, R.id.act_vp_title));
    }

    @Test
    public void helpVideosOpenFromTheMenuOnceTheNetworkIsBack() throws Exception {
        Activity dashboard = paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "2");
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network drops only after the paid dashboard is reached, so sign-in, payment and the
        // dashboard load online; the help screen at menu position 8 then opens offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity help = drawer(dashboard, 8);
        assertTrue(help instanceof HelpActivity);
        shadowOf(network).setActiveNetworkInfo(online);
        // Retry loads the help list now that the network is restored.
        help.findViewById(R.id.frag_error_nointernet_button).performClick();
        View first = row(help, R.id.act_help_rv, 0);
        assertEquals("How to join a course", ((TextView) first.findViewById(R.id.adap_help_caption)).getText().toString());
        first.performClick();
        // A help video is not played inside the app: tapping it starts an ACTION_VIEW intent for
        // the video URL.
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(api_config.SITE_URL + "videos/sample.mp4", video.getDataString());
    }

    /** The topic screen of course 1, day 101, as a category of the day opens it. */
    private static Activity openTopic(String categoryId) {
        // Only the category changes between callers; course, topic, route and title stay fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseTopicActivity.class)
                .putExtra("CourseId", "1").putExtra("TopicId", "101").putExtra("CategoryId", categoryId)
                .putExtra("Route", "DC").putExtra("Title", "Day 01");
        Activity topic = Robolectric.buildActivity(CourseTopicActivity.class, intent).setup().get();
        // The tap starts the player but does not follow it; the caller follows from the returned
        // topic screen, which lets a test change device state in between.
        row(topic, R.id.act_course_topic_video_rv, 0).performClick();
        return topic;
    }

    /** Clicks the dashboard tile with the given word, then the category at the position on the screen it opens. */
    private static Activity openCategory(Activity dashboard, String tile, int list, int position) {
        // click taps the tile; follow builds the categories screen it starts, and a second follow
        // builds the detail screen that the category row starts.
        Activity categories = TestSupport.follow(click(dashboard, tile));
        row(categories, list, position).performClick();
        return TestSupport.follow(categories);
    }

    /** A finger taps the rating bar at the given number of stars. */
    private static void tapStars(RatingBar bar, int stars) {
        // The x lands 0.2 of a star short of the given star's right edge, inside its own slot;
        // with 5 stars and a 200 px content width, 4 stars gives 200 × 3.8 / 5 = 152 px past the
        // left padding.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.2f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart at half the bar's height, form one tap;
        // both share the down time, as one touch stream requires.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }
}
