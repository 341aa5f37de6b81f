/*
 * Robolectric tests of Play & Win for a signed-in free member, driven through the dashboard tile
 * against the backend rule's data. Each test sets quiz 2's start time with startsAt, and that time
 * together with the member's join and score decides the lobby page: accept, warning, stay tuned,
 * countdown, no network or no data, or, with quiz 2 removed, the winners of a completed quiz. A
 * day is played on the write screen and its result is kept in the device's SQLitePlayWin table
 * while offline, then sent from the result or score screen. play() joins and scores through the
 * API directly, as another device would. The helpers at the end wait for pages, move the main
 * looper's clock and switch the network.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.PlayWinActivity;
import com.mirivik.examtips.Activity.PlayWinClaimActivity;
import com.mirivik.examtips.Activity.PlayWinClaimSuccessActivity;
import com.mirivik.examtips.Activity.PlayWinRanksActivity;
import com.mirivik.examtips.Activity.PlayWinResultActivity;
import com.mirivik.examtips.Activity.PlayWinScoreActivity;
import com.mirivik.examtips.Activity.PlayWinWinnersActivity;
import com.mirivik.examtips.Activity.PlayWinWriteActivity;
import com.mirivik.examtips.Dialog.DialogError;
import com.mirivik.examtips.Fragment.FragmentPlayWinAccept;
import com.mirivik.examtips.Fragment.FragmentPlayWinCountDown;
import com.mirivik.examtips.Fragment.FragmentPlayWinNoData;
import com.mirivik.examtips.Fragment.FragmentPlayWinNoNetwork;
import com.mirivik.examtips.Fragment.FragmentPlayWinStaytune;
import com.mirivik.examtips.Fragment.FragmentPlayWinWarning;
import com.mirivik.examtips.Fragment.FragmentPlayWinWinners;
import com.mirivik.examtips.SQLite.SQLitePlayWin;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import Model.GetSetPlayWinResult;
import backend.Store;

/** Play & Win: the lobby and its quiz states, playing a day, syncing a score, top ranks, winners and prize claims. */
@RunWith(RobolectricTestRunner.class)
public class PlayWinJobsTest {
    /**
     * Twelve-hour clock in English, the form the lobby's captions use for the start time, such as
     * 07:05 PM.
     */
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    /**
     * Messages the claim form shows for an empty field and for a PIN code it refuses.
     */
    private static final String REQUIRED = "Please fill in all required fields.", PINCODE = "Please enter a valid PIN code.";
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws IOException {
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    @Test
    public void lobbyJoinsTheQuizAndShowsTheDayAhead() {
        // With the start a day ahead and no join yet, the lobby shows the accept page of rules and
        // rewards.
        LocalDateTime start = startsAt(LocalDateTime.now().plusDays(1));
        Activity lobby = lobby();
        page(lobby, FragmentPlayWinAccept.class);
        assertEquals("The quiz runs for a few days; a new set of questions starts at the same time every day.",
                text(row(lobby, R.id.frag_pw_rule_rulreg_rv, 0), R.id.adap_pw_rules_title));
        assertEquals("Tablet", text(row(lobby, R.id.frag_pw_rule_reward_rv, 0), R.id.adap_pw_rg_prize));
        // Accepting records one join for quiz 2 and turns the page to the warning with the daily
        // start time.
        lobby.findViewById(R.id.frag_pw_rule_accept).performClick();
        page(lobby, FragmentPlayWinWarning.class);
        assertEquals("Play & Win will start at " + start.format(CLOCK) + " every day.", text(lobby, R.id.frag_pw_war_caption));
        assertEquals(1, backend.data().where("quizjoins", "QuizId", "2").size());

        // Opened again after joining, the lobby shows the stay-tuned page with the start date and
        // time.
        lobby = lobby();
        page(lobby, FragmentPlayWinStaytune.class);
        assertEquals(start.format(Store.DATE) + " - " + start.format(CLOCK), text(lobby, R.id.frag_pw_stay_caption).trim());

        // A start 10 minutes 30 seconds away brings the countdown, and the 30 seconds keep the
        // timer on 00:10:xx when it is read.
        startsAt(LocalDateTime.now().plusMinutes(10).plusSeconds(30));
        lobby = lobby();
        page(lobby, FragmentPlayWinCountDown.class);
        assertEquals("Day 1", text(lobby, R.id.frag_pw_cnd_day));
        assertTrue(text(lobby, R.id.frag_pw_cnd_timer).startsWith("00:10:"));
        // Eleven minutes of looper time carry the countdown past the start; the lobby then starts
        // the write screen with the day's three questions in the QL extra.
        idle(Duration.ofMinutes(11));
        Intent write = shadowOf(lobby).getNextStartedActivity();
        assertEquals(PlayWinWriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) write.getSerializableExtra("QL")).size());

        // With every quiz deleted, only the network decides the first page: offline gives the
        // no-network page, and trying again online finds no quiz.
        for (JsonObject quiz : backend.data().rows("quizzes")) backend.data().delete("quizzes", quiz);
        // A dashboard is built here rather than through lobby(), so the network can be switched
        // off before the tile is clicked.
        Activity dashboard = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        online(false);
        lobby = TestSupport.follow(click(dashboard, "Play & Win"));
        page(lobby, FragmentPlayWinNoNetwork.class);
        online(true);
        lobby.findViewById(R.id.frag_pw_noint_tryagain).performClick();
        page(lobby, FragmentPlayWinNoData.class);
        assertEquals("There is no quiz now; please check again later", text(lobby, R.id.frag_pw_nod_message));
    }

    @Test
    public void theRulesOfTheDayAheadOpenWithoutRewardsAndStayOpenWhenTheScreenIsRebuilt() throws IOException {
        startsAt(LocalDateTime.now().plusDays(1));
        // The quiz has no rewards, and joining through the API puts the lobby straight on the
        // stay-tuned page.
        backend.data().find("quizzes", "QuizId", "2").remove("Rewards");
        TestSupport.api().setPlayWinQuizFirst("1", "ACCEPTQUIZ", "2", "1").execute();
        Activity dashboard = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
        click(dashboard, "Play & Win");
        TestSupport.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The lobby is built from the intent the dashboard started, through a controller, so that
        // recreate() can rebuild it later.
        ActivityController<PlayWinActivity> lobby = Robolectric.buildActivity(PlayWinActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        page(lobby.get(), FragmentPlayWinStaytune.class);
        View open = lobby.get().findViewById(R.id.frag_pw_stay_rules);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        dialog(lobby.get(), "Rules Rewards");
        // recreate() destroys and rebuilds the activity; the rules dialog is looked up again on
        // the new instance and still lists the rules.
        lobby.recreate();
        View rules = dialog(lobby.get(), "Rules Rewards");
        assertEquals("The quiz runs for a few days; a new set of questions starts at the same time every day.",
                text(row(rules, R.id.dia_pw_rule_rulreg_rv, 0), R.id.adap_pw_rules_title));
    }

    @Test
    public void aDayIsPlayedScoredOnTheDeviceAndSentWhenOnline() {
        // A start two seconds ago means day 1 is already running, so accepting goes straight to
        // the write screen.
        startsAt(LocalDateTime.now().minusSeconds(2));
        Activity lobby = lobby();
        page(lobby, FragmentPlayWinAccept.class);
        lobby.findViewById(R.id.frag_pw_rule_accept).performClick();
        Activity write = TestSupport.follow(lobby);
        idle(Duration.ofMillis(20));
        assertEquals("Which planet is called the red planet?", text(write, R.id.adap_playwin_question));
        idle(Duration.ofSeconds(5));
        assertEquals("10", text(write, R.id.act_pw_wrt_progress_text));
        // Option b locked on the first question is right, which gives one won and a today's score
        // of 1.
        answer(write, R.id.adap_playwin_optb_block, true);
        assertEquals("1", text(write, R.id.act_pw_wrt_won));
        assertEquals("1", text(write, R.id.act_pw_wrt_score_today));
        assertEquals("How many players are there in a football team?", text(write, R.id.adap_playwin_question));
        // Option a locked on the second question is wrong.
        answer(write, R.id.adap_playwin_opta_block, true);
        assertEquals("1", text(write, R.id.act_pw_wrt_lost));
        // Locking with no option chosen is refused with a swipe message.
        write.findViewById(R.id.act_pw_wrt_lock).performClick();
        assertEquals("Please select an answer first.", swipeMessage(write));
        // The third question gets an option without the lock while offline, so it counts as
        // unattended and the day ends with no network.
        online(false);
        answer(write, R.id.adap_playwin_opta_block, false);

        Activity result = TestSupport.follow(write);
        assertTrue(result instanceof PlayWinResultActivity);
        assertTrue(((FragmentActivity) result).getSupportFragmentManager().findFragmentById(R.id.act_pw_result_fragment) instanceof FragmentPlayWinNoNetwork);
        GetSetPlayWinResult kept = new SQLitePlayWin(result).getAllAnswers().get(0);
        // The device keeps the day as score 1, right 1, wrong 1 and unattended 1 until it can be
        // sent.
        assertEquals("1 1 1 1", kept.getScore() + " " + kept.getRight() + " " + kept.getWrong() + " " + kept.getUnattended());
        online(true);
        // Trying again online sends the kept row, shows rank 1 and clears the local table.
        result.findViewById(R.id.frag_pw_noint_tryagain).performClick();
        TestSupport.waitFor(() -> result.findViewById(R.id.act_pw_result).getVisibility() == View.VISIBLE);
        assertEquals("1 1 1", text(result, R.id.act_pw_result_score_today) + " " + text(result, R.id.act_pw_result_rank) + " " + text(result, R.id.act_pw_result_score_total));
        assertEquals(0, new SQLitePlayWin(result).getAllAnswers().size());
        JsonObject saved = backend.data().where("quizscores", "QuizId", "2").get(0);
        // The saved row also carries a total of 3, which the device's row does not hold.
        assertEquals("1 1 1 1 3", values(saved, "Score", "Right", "Wrong", "Unattended", "Total"));

        result.findViewById(R.id.act_pw_result_ranks).performClick();
        View ranks = dialog(result, "Top Ranks");
        assertEquals("Day 1", text(ranks, R.id.dia_pw_rank_day));
        // The dialog's sync button reloads the ranks and reports the result with a toast.
        ranks.findViewById(R.id.dia_pw_rank_sync).performClick();
        TestSupport.waitFor(() -> "Sync completed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anu Mathew", text(ranks.findViewById(R.id.dia_pw_rank_rv), R.id.adap_pw_rank_pn));
    }

    @Test
    public void aDayScoredMeanwhileElsewhereShowsTheServersRefusalAndKeepsTheLocalResult() throws IOException {
        startsAt(LocalDateTime.now().minusSeconds(2));
        Activity lobby = lobby();
        page(lobby, FragmentPlayWinAccept.class);
        lobby.findViewById(R.id.frag_pw_rule_accept).performClick();
        Activity write = TestSupport.follow(lobby);
        // Another device saves day 1 for the same member with score 3 while this one is still
        // playing.
        play("1", "3");
        // Sixty-one seconds of looper time let the unanswered questions run out and end the day.
        idle(Duration.ofSeconds(61));
        Activity result = TestSupport.follow(write);
        TestSupport.waitFor(() -> result.findViewById(R.id.frag_pw_error_message) != null);
        // The server refuses a second score for day 1, and the error page shows the device's own
        // score of 0.
        assertEquals("Your score of day 1 was already saved", text(result, R.id.frag_pw_error_message));
        assertEquals("0", text(result, R.id.frag_pw_error_score_today));
        // The refused result stays in the local table, and the server keeps the earlier score of
        // 3.
        assertEquals(1, new SQLitePlayWin(result).getAllAnswers().size());
        assertEquals("3", backend.data().where("quizscores", "QuizId", "2").get(0).get("Score").getAsString());
    }

    @Test
    public void aPendingScoreIsSyncedBeforeTheLobbyOpens() throws IOException {
        startsAt(LocalDateTime.now().minusMinutes(1));
        SQLitePlayWin local = new SQLitePlayWin(RuntimeEnvironment.getApplication());
        // A pending local result for quiz 2: score 2, right 2, wrong 0, unattended 1.
        local.InsertData("2", "1", 2, 2, 0, 1);
        // With a pending result, the lobby moves on to the score screen instead of opening.
        Activity score = TestSupport.follow(lobby());
        assertTrue(score instanceof PlayWinScoreActivity);
        score.findViewById(R.id.act_pw_score_sync).performClick();
        // Without a join the sync is refused with a swipe message, and the row stays on the
        // device.
        assertEquals("Join the quiz to play", swipeMessage(score));
        assertEquals(1, local.getAllAnswers().size());

        // After joining, the same sync saves the row, which the server stores with a total of 3,
        // and clears the local table.
        TestSupport.api().setPlayWinQuizFirst("1", "ACCEPTQUIZ", "2", "1").execute();
        score.findViewById(R.id.act_pw_score_sync).performClick();
        Dialog done = successDialog();
        assertEquals("Your score has been saved", text(done, R.id.dialog_success_message));
        assertEquals("2 2 0 1 3", values(backend.data().where("quizscores", "QuizId", "2").get(0), "Score", "Right", "Wrong", "Unattended", "Total"));
        assertEquals(0, local.getAllAnswers().size());
        done.findViewById(R.id.dialog_success_button).performClick();
        assertTrue(TestSupport.follow(score) instanceof PlayWinActivity);

        // A second pending result for the same day is refused with an error dialog; the local row
        // is dropped anyway and the server keeps only the first.
        local.InsertData("2", "1", 3, 3, 0, 0);
        Activity again = TestSupport.follow(lobby());
        again.findViewById(R.id.act_pw_score_sync).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogError);
        assertEquals("Your score of day 1 was already saved", text(ShadowDialog.getLatestDialog(), R.id.dialog_error_message));
        assertEquals(0, local.getAllAnswers().size());
        assertEquals(1, backend.data().where("quizscores", "QuizId", "2").size());
    }

    @Test
    public void aPlayedDayShowsScoresAndTopRanksThatRefresh() throws IOException {
        LocalDateTime start = startsAt(LocalDateTime.now().minusMinutes(1));
        // Joined and scored through the API, the member's day counts as played, so the lobby shows
        // the warning page with its scores and ranks buttons.
        play("1", "2");
        Activity lobby = lobby();
        page(lobby, FragmentPlayWinWarning.class);
        assertEquals("Play & Win will start at " + start.format(CLOCK) + " every day.", text(lobby, R.id.frag_pw_war_caption));
        lobby.findViewById(R.id.frag_pw_war_score).performClick();
        View scores = dialog(lobby, "Scores");
        // Today's score of 2 is also the total, and both ranks are 1 while only this member has
        // scored.
        assertEquals("2 2 1 1", text(scores, R.id.dia_pw_score_today) + " " + text(scores, R.id.dia_pw_score_total)
                + " " + text(scores, R.id.dia_pw_score_today_rank) + " " + text(scores, R.id.dia_pw_score_total_rank));

        lobby.findViewById(R.id.frag_pw_war_rank).performClick();
        Activity ranks = TestSupport.follow(lobby);
        assertTrue(ranks instanceof PlayWinRanksActivity);
        assertEquals("Day 1", text(ranks, R.id.act_pw_rank_day));
        assertEquals("Anu Mathew", text(row(ranks, R.id.act_pw_rank_rv, 0), R.id.adap_pw_rank_pn));
        // Member 3 scores 3 after the ranks were loaded; the ranks screen shows it after a sync,
        // with member 3 above member 1.
        play("3", "3");
        ranks.findViewById(R.id.act_pw_rank_sync).performClick();
        TestSupport.waitFor(() -> "Sync completed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cicy Joseph 3", text(row(ranks, R.id.act_pw_rank_rv, 0), R.id.adap_pw_rank_pn) + " " + text(row(ranks, R.id.act_pw_rank_rv, 0), R.id.adap_pw_rank_score));
        assertEquals("Anu Mathew", text(row(ranks, R.id.act_pw_rank_rv, 1), R.id.adap_pw_rank_pn));
    }

    @Test
    public void winnersOfTheCompletedQuizClaimTheirPrizes() throws IOException {
        // With quiz 2 gone, the lobby falls back to the completed quiz 101 and its winners.
        backend.data().delete("quizzes", backend.data().find("quizzes", "QuizId", "2"));
        Activity claim = claim(1);
        assertEquals(View.VISIBLE, claim.findViewById(R.id.act_pw_clm_acc_block).getVisibility());
        // The profile checkbox copies the member's name and address into the form.
        claim.findViewById(R.id.act_pw_clm_profile_cb).performClick();
        assertEquals("Anu Mathew Rose Villa, Kottayam", text(claim, R.id.act_pw_clm_fullname) + " " + text(claim, R.id.act_pw_clm_address));
        int[] address = {R.id.act_pw_clm_fullname, R.id.act_pw_clm_address, R.id.act_pw_clm_district, R.id.act_pw_clm_pincode, R.id.act_pw_clm_state};
        int[] bank = {R.id.act_pw_clm_name_acc, R.id.act_pw_clm_bank_name, R.id.act_pw_clm_acc_no, R.id.act_pw_clm_ifsc, R.id.act_pw_clm_branch, R.id.act_pw_clm_pan};
        // Every other field is filled first, so that required() finds a single empty field each
        // time.
        type(claim, R.id.act_pw_clm_state, "Kerala");
        fill(claim, bank, "Anu Mathew", "State Bank", "12345678901", "SBIN0000123", "Kottayam", "ABCDE1234F");
        required(claim, address);
        required(claim, bank);
        // A five-digit PIN code is refused; six digits pass and open the success screen.
        submit(claim, "68600", PINCODE);
        assertTrue(submit(claim, "686001", null) instanceof PlayWinClaimSuccessActivity);
        // A winner with the bank block claims with type ALL, sending address and bank details
        // together.
        assertEquals("ALL Kottayam 686001 12345678901 ABCDE1234F", values(backend.data().find("quizclaims", "UserId", "1"), "Type", "District", "Pincode", "AccountNo", "Pan"));

        // The second winner, member 3, signs in; the bank block is hidden, so the claim holds the
        // address only, with type ADDRESS.
        TestSupport.signIn("unverified@example.com", "Secret@123");
        claim = claim(0);
        assertEquals(View.GONE, claim.findViewById(R.id.act_pw_clm_acc_block).getVisibility());
        fill(claim, address, "Cicy Joseph", "Hill View, Pala", "Kottayam", "686575", "Kerala");
        required(claim, address);
        submit(claim, "6865", PINCODE);
        Activity done = submit(claim, "686575", null);
        assertEquals("ADDRESS Cicy Joseph 686575 Kerala", values(backend.data().find("quizclaims", "UserId", "3"), "Type", "Name", "Pincode", "State"));
        click(done, "Continue");
        assertTrue(TestSupport.follow(done) instanceof DashboardFreeActivity);
    }

    // ---- helpers

    /** The completed quiz's lobby page, its winners, and the claim of the winner row at the position. */
    private static Activity claim(int position) {
        Activity lobby = lobby();
        page(lobby, FragmentPlayWinWinners.class);
        assertEquals("Quiz No: 101", text(lobby, R.id.frag_pw_win_quizno));
        lobby.findViewById(R.id.frag_pw_win_winners).performClick();
        Activity winners = TestSupport.follow(lobby);
        assertTrue(winners instanceof PlayWinWinnersActivity);
        TestSupport.waitFor(() -> ((RecyclerView) winners.findViewById(R.id.act_pw_wnr_rv)).getAdapter() != null);
        assertEquals("Quiz No: 101 Winners", text(winners, R.id.act_pw_wnr_quizno));
        assertEquals(View.GONE, row(winners, R.id.act_pw_wnr_rv, 1 - position).findViewById(R.id.adap_pw_winner_claim_button).getVisibility());
        row(winners, R.id.act_pw_wnr_rv, position).findViewById(R.id.adap_pw_winner_claim_button).performClick();
        Activity claim = TestSupport.follow(winners);
        assertTrue(claim instanceof PlayWinClaimActivity);
        TestSupport.waitFor(() -> claim.findViewById(R.id.act_pw_clm_profile_block).getVisibility() == View.VISIBLE);
        return claim;
    }

    /** Each of the fields left empty stops the claim with the code's message. */
    private static void required(Activity claim, int... fields) {
        // Each field is emptied alone and then restored, so one missing field is enough to stop
        // the claim and the next round starts from a full form.
        for (int field : fields) {
            String value = text(claim, field);
            type(claim, field, "");
            claim.findViewById(R.id.act_pw_clm_submit).performClick();
            assertEquals(REQUIRED, swipeMessage(claim));
            type(claim, field, value);
        }
    }

    private static void fill(Activity claim, int[] fields, String... values) {
        // values must hold at least as many entries as fields; extra values are ignored.
        for (int i = 0; i < fields.length; i++) type(claim, fields[i], values[i]);
    }

    /** Sends the claim with this pincode: the code's message, or (null) the screen that opens. */
    private static Activity submit(Activity claim, String pincode, String message) {
        type(claim, R.id.act_pw_clm_pincode, pincode);
        claim.findViewById(R.id.act_pw_clm_submit).performClick();
        // A null message means the claim goes through, and the screen it starts is returned.
        if (message == null) return TestSupport.follow(claim);
        assertEquals(message, swipeMessage(claim));
        return claim;
    }

    /** Test code plays a device: the member joins quiz 2 and sends a score for its day 1. */
    private static void play(String userId, String score) throws IOException {
        // The join comes first, since the score sync test shows a score is refused for a member
        // who has not joined.
        TestSupport.api().setPlayWinQuizFirst(userId, "ACCEPTQUIZ", "2", "1").execute();
        TestSupport.api().setPlayWinQuizScore(userId, "QUIZSCORE", "2", "1", "3", score, "0", score, "0", score).execute();
    }

    /** Taps an option of the question on screen (and the lock), then lets its time run out and the next one come. */
    private static void answer(Activity write, int option, boolean lock) {
        write.findViewById(option).performClick();
        if (lock) write.findViewById(R.id.act_pw_wrt_lock).performClick();
        // Twenty-one seconds let the question's time run out, so the next one is on screen when
        // the call returns.
        idle(Duration.ofSeconds(21));
    }

    /** Today's quiz (quiz 2) starts its first day at the given time. */
    private LocalDateTime startsAt(LocalDateTime start) {
        // Sets StartAt on quiz 2's row, formatted with Store.TIME; the start is returned for
        // building the expected captions.
        backend.data().find("quizzes", "QuizId", "2").addProperty("StartAt", start.format(Store.TIME));
        return start;
    }

    /** The free dashboard's Play & Win tile. */
    private static Activity lobby() {
        return openTile("Play & Win");
    }

    /** Waits until the lobby shows a page of the given kind. */
    private static void page(Activity lobby, Class<? extends Fragment> kind) {
        TestSupport.waitFor(() -> {
            // The fragment must be of the expected kind and also have its view created, or the ids
            // read next would not be found.
            Fragment shown = ((FragmentActivity) lobby).getSupportFragmentManager().findFragmentById(R.id.act_play_win_fragment);
            return kind.isInstance(shown) && shown.getView() != null;
        });
    }

    private static void idle(Duration time) {
        // Robolectric's paused main looper runs posted work and timers only as its clock is
        // advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * The first active network seen, kept so that online(true) can put it back after online(false)
     * removed it.
     */
    private NetworkInfo network;

    private void online(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Captured once, on the first call, before any switch clears the active network.
        if (network == null) network = manager.getActiveNetworkInfo();
        // With no active network set, the app's connectivity checks see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }
}
