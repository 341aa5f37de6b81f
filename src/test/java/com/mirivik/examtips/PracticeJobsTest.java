/*
 * Robolectric tests that drive the Question Time, current-affairs and free-PDF screens by clicking
 * views found by resource id, then check on-screen text, dialogs, toasts and the rows the backend
 * rule holds. Each test starts signed in as the free member and opens a screen through its
 * dashboard tile. Question Time checks compare what the screen shows with the stored questions.
 * The answer and option helpers map a question row to the block holding its right option, so no
 * test hard-codes which option is correct. Two tests advance the main looper by 31 seconds so that
 * an unanswered question's time runs out.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.FreePdfActivity;
import com.mirivik.examtips.Activity.QuestionTimeWriteActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Services.DownloadPDFService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import Common.SessionManager;
import backend.BackendServer;
import backend.Store;

/** Question Time, current affairs and free PDFs. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own Backend; its
     * data() store is seeded and inspected directly by the tests.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // Member "1" in the backend store is this signed-in user: the score seeded on member "1"
        // is what the session picks up in the first test.
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    @Test
    public void questionTimeScoresARightAnswerShowsTheAnswerAtTimeOutAndTheBackendKeepsTheBest() {
        // A stored score of 4 lets the test tell a fresh point, which makes 5, from a reset, which
        // would make 1.
        backend.data().memberById("1").addProperty("QuestionTimeScore", "4");
        Activity intro = openTile("Question time");
        // Without this wait the write screen could open before the session holds 4, and its score
        // check would race the sync.
        TestSupport.waitFor(() -> SessionManager.getInstance(intro).getQuestionTime().equals("4")); // the intro's own score sync
        ConnectivityManager network = intro.getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, Start must show a message and open nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        click(intro, "Start");
        assertEquals("No internet connection.", swipeMessage(intro));
        shadowOf(network).setActiveNetworkInfo(online);
        click(intro, "Start");
        Activity write = TestSupport.follow(intro);
        assertTrue(write instanceof QuestionTimeWriteActivity);
        // Row 0 of the recycler is the question currently on screen.
        View question = row(write, R.id.act_ques_time_wrt_rv, 0);
        TestSupport.waitFor(() -> text(write, R.id.act_ques_time_wrt_score).equals("4"));

        // The right option raises the score from 4 to 5.
        option(question, answer(question)).performClick();
        assertEquals("5", text(write, R.id.act_ques_time_wrt_score));
        // The old question text is kept so the wait below can tell when Next has loaded a
        // different question.
        String first = shown(question);
        write.findViewById(R.id.act_ques_time_wrt_btn_next).performClick();
        TestSupport.waitFor(() -> !shown(row(write, R.id.act_ques_time_wrt_rv, 0)).equals(first));
        // The backend now holds 5, above the seeded 4.
        assertEquals("5", backend.data().memberById("1").get("QuestionTimeScore").getAsString());

        View second = row(write, R.id.act_ques_time_wrt_rv, 0);
        String secondText = shown(second);
        // 31 seconds pass with no answer, after which the screen must have opened the "Show
        // Answer" dialog for the question still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        View dialog = dialog(write, "Show Answer");
        assertEquals(secondText, text(dialog, R.id.dailog_qta_question));
        dialog.findViewById(R.id.dailog_qta_close_button).performClick();
        // Closing the dialog moves on to another question.
        TestSupport.waitFor(() -> !shown(row(write, R.id.act_ques_time_wrt_rv, 0)).equals(secondText));
        View third = row(write, R.id.act_ques_time_wrt_rv, 0);
        // This picks a wrong option: "2" when the right one is "1", otherwise "1", so an answer of
        // "3" clicks option 1. The score must stay at 5.
        option(third, answer(third).equals("1") ? "2" : "1").performClick();
        assertEquals("5", text(write, R.id.act_ques_time_wrt_score));
    }

    @Test
    public void questionTimeKeepsItsSoundsAndStoppedTimerAsksOnceWhenRefusedAndStaysQuietOnceQuit() {
        // Every media player created from here on is recorded, so the test can check that a sound
        // was started.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity intro = openTile("Question time");
        click(intro, "Start");
        TestSupport.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent start = shadowOf(intro).getNextStartedActivity();
        // The write screen is built from the captured intent, not followed, so the test holds its
        // controller and can drive lifecycle steps.
        ActivityController<QuestionTimeWriteActivity> screen = Robolectric.buildActivity(QuestionTimeWriteActivity.class, start).setup();
        QuestionTimeWriteActivity write = screen.get();
        View question = row(write, R.id.act_ques_time_wrt_rv, 0);
        // EMULATE makes a call in an invalid player state behave as on a device instead of being
        // ignored silently.
        players.forEach(player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // A single back press must not end the screen: the answer clicked after it still starts a
        // player.
        write.onBackPressed();
        option(question, answer(question)).performClick();
        assertTrue(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED));

        // The question is already answered, so after a full background-and-return cycle and 31
        // seconds, no "Show Answer" dialog may appear.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(write.getSupportFragmentManager().findFragmentByTag("Show Answer"));

        // A second screen on the same intent is quit with two back presses and destroyed. Anything
        // it left scheduled runs during the following idle time, and the toast count at the end
        // would catch an extra toast from it.
        ActivityController<QuestionTimeWriteActivity> quit = Robolectric.buildActivity(QuestionTimeWriteActivity.class, start).setup();
        quit.get().onBackPressed();
        quit.get().onBackPressed();
        quit.pause().stop().destroy();
        TestSupport.runFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // With every "QT" question removed, Next has nothing to load.
        for (JsonObject q : backend.data().where("questions", "Set", "QT")) backend.data().delete("questions", q);
        // The count is taken before Next, so exactly one new toast is expected.
        int toasts = ShadowToast.shownToastCount();
        write.findViewById(R.id.act_ques_time_wrt_btn_next).performClick();
        TestSupport.waitFor(() -> "There are no questions now".equals(ShadowToast.getTextOfLatestToast()));
        // The extra second gives a repeated toast time to show before the count is checked.
        TestSupport.runFor(Duration.ofSeconds(1));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void todaysCurrentAffairsStepThroughAndOpenInFull() {
        // The seeded list holds three entries: two Next clicks reach the last one and disable
        // Next, and two Previous clicks return to the first and disable Previous.
        Activity affairs = openTile("Current affairs");
        View first = row(affairs, R.id.act_current_affairs_rv, 0);
        assertEquals("Which state won the national games football title this year?", text(first, R.id.adap_current_affair_question));
        View previous = affairs.findViewById(R.id.act_current_affairs_previous), next = affairs.findViewById(R.id.act_current_affairs_next);
        next.performClick();
        next.performClick();
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        View last = row(affairs, R.id.act_current_affairs_rv, 2);
        assertEquals("Which new district was proposed in the budget?", text(last, R.id.adap_current_affair_question));
        previous.performClick();
        previous.performClick();
        assertFalse(previous.isEnabled());

        row(affairs, R.id.act_current_affairs_rv, 0).performClick();
        View more = dialog(affairs, "More Content");
        // The dialog shows the entry's date in Store.DATE format. The first seeded entry is dated
        // one day before the test run.
        assertEquals(LocalDate.now().minusDays(1).format(Store.DATE), text(more, R.id.dia_ca_more_date));
        assertEquals("Kerala", text(more, R.id.dia_ca_more_answer));
        assertEquals("Kerala beat Goa in the final.", text(more, R.id.dia_ca_more_details).trim());
    }

    @Test
    public void currentAffairsAreSearchedByMonthAndYear() {
        Activity affairs = openTile("Current affairs");
        click(affairs, "Search by month");
        Activity search = TestSupport.follow(affairs);
        Spinner year = search.findViewById(R.id.act_cafr_search_year), month = search.findViewById(R.id.act_cafr_search_month);
        // Once the years have loaded, a search with no month or year chosen must be refused with a
        // message.
        TestSupport.waitFor(() -> year.getCount() > 1);
        search.findViewById(R.id.act_cafr_search_button).performClick();
        assertEquals("Please select a month and a year.", swipeMessage(search));

        // position() finds entries by their text, so the test does not depend on the order of the
        // spinner items.
        year.setSelection(position(year, "2024"));
        month.setSelection(position(month, "February"));
        search.findViewById(R.id.act_cafr_search_button).performClick();
        // February 2024 has no seeded entries, so the screen stays put with a message.
        assertEquals("No current affairs were found for that month", swipeMessage(search));

        month.setSelection(position(month, "January"));
        search.findViewById(R.id.act_cafr_search_button).performClick();
        // January 2024 holds exactly one entry, dated 15-01-2024, whose answer is "None".
        Activity result = TestSupport.follow(search);
        assertEquals("January 2024", text(result, R.id.act_cafr_result_key));
        View only = row(result, R.id.act_cafr_result_rv, 0);
        assertEquals("15-01-2024", text(only, R.id.adap_current_affair_result_date));
        only.performClick();
        assertEquals("None", text(dialog(result, "More Content"), R.id.dia_ca_more_answer));
    }

    @Test
    public void freePdfsShowAllOnRequestAndAnItemWithoutAFileIsNotDownloaded() {
        // Eight PDFs are added to the seeded three, making eleven. The first load shows 10, and
        // View all shows all 11 and then hides itself.
        for (int i = 0; i < 8; i++) {
            JsonObject pdf = new JsonObject();
            pdf.addProperty("Title", "Practice set " + (i + 1));
            pdf.addProperty("FileName", "pdf/notes/study-notes.pdf");
            backend.data().insert("freepdfs", "ItemId", pdf);
        }
        Activity pdfs = openTile("Free PDF");
        RecyclerView list = pdfs.findViewById(R.id.act_freepdf_rv);
        View viewAll = pdfs.findViewById(R.id.act_freepdf_viewall);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        viewAll.performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, viewAll.getVisibility());

        // Row 2 is a seeded item with no file name, so its download ends in the failure message.
        View noFile = row(pdfs, R.id.act_freepdf_rv, 2);
        assertEquals("Degree level syllabus", text(noFile, R.id.adap_free_pdf_title));
        noFile.findViewById(R.id.adap_free_pdf_download).performClick();
        assertEquals("Download failed. Please try again.", swipeMessage(pdfs));
    }

    @Test
    public void aFreePdfIsDownloadedByThePhoneOrSavedByTheApp() throws Exception {
        FreePdfActivity pdfs = (FreePdfActivity) openTile("Free PDF");
        View download = row(pdfs, R.id.act_freepdf_rv, 0).findViewById(R.id.adap_free_pdf_download);
        download.performClick();
        // The first download click asks for storage permission instead of offering the download
        // choices.
        ShadowActivity.PermissionsRequest asked = shadowOf(pdfs).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A denial gives a toast asking again and opens no dialog.
        pdfs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant the permission to continue.", ShadowToast.getTextOfLatestToast());
        // The permission is granted in the shadow as well, so a later permission check by the
        // activity agrees with the granted result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdfs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The "Dialogue" offers two paths: the phone's download manager (bs_dc_phone) or saving by
        // the app itself (bs_dc_app).
        dialog(pdfs, "Dialogue").findViewById(R.id.bs_dc_phone).performClick();
        assertEquals("Download will begin in a moment.", ShadowToast.getTextOfLatestToast());
        // The service is built and started here from the captured intent so that it enqueues its
        // DownloadManager request.
        Robolectric.buildService(DownloadPDFService.class, shadowOf(pdfs).getNextStartedService()).create().startCommand(0, 1);
        ShadowDownloadManager manager = shadowOf((DownloadManager) pdfs.getSystemService(Context.DOWNLOAD_SERVICE));
        TestSupport.waitFor(() -> manager.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        // The URL is SITE_URL plus the item's FileName, the title is the item's Title, and the
        // destination is Downloads/PSCExm under the file's own name.
        assertEquals(api_config.SITE_URL + "pdf/notes/study-notes.pdf", request.getUri().toString());
        assertEquals("The revolt of 1857", request.getTitle());
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/PSCExm/study-notes.pdf"));

        download.performClick();
        dialog(pdfs, "Dialogue").findViewById(R.id.bs_dc_app).performClick();
        TestSupport.waitFor(() -> "The revolt of 1857.pdf saved in Downloads.".equals(ShadowToast.getTextOfLatestToast()));
        // Saving in the app names the file after the title plus ".pdf". Its bytes must equal the
        // resource the backend serves for that path.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "The revolt of 1857.pdf");
        assertArrayEquals(BackendServer.class.getResourceAsStream("files/pdf/notes/study-notes.pdf").readAllBytes(), Files.readAllBytes(saved.toPath()));
    }

    /**
     * Returns the index of the first item whose text equals the given text, or fails the test with
     * an AssertionError when there is none.
     */
    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) if (item.equals(spinner.getItemAtPosition(i))) return i;
        throw new AssertionError("no " + item);
    }

    /**
     * Reads the question text shown in a Question Time row.
     */
    private static String shown(View question) {
        return text(question, R.id.adap_question_time_question);
    }

    /** The right option of the question on screen, as the backend stores it. */
    private String answer(View question) {
        // Only questions in the "QT" set are searched, and the first whose text matches the row
        // wins.
        for (JsonObject q : backend.data().where("questions", "Set", "QT"))
            if (q.get("Question").getAsString().equals(shown(question))) return q.get("Answer").getAsString();
        throw new AssertionError("unknown question " + shown(question));
    }

    /**
     * Maps "1" to "4" onto option blocks A to D, so "3" gives the optc block. Text that is not a
     * number throws NumberFormatException, and any other number falls outside the array.
     */
    private static View option(View question, String number) {
        int[] blocks = {R.id.adap_question_time_opta_block, R.id.adap_question_time_optb_block,
                R.id.adap_question_time_optc_block, R.id.adap_question_time_optd_block};
        return question.findViewById(blocks[Integer.parseInt(number) - 1]);
    }
}
