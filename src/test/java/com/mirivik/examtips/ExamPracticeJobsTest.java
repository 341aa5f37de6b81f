/*
 * Drives the mock-test, previous-paper and daily-exam screens end to end under Robolectric, signed
 * in as the free member before each test. Each test opens a home tile and fills the setup spinners
 * through pick and language. It follows the started screen to the write activity, taps answers
 * through answer and option, and follows Submit to the result screen, where counts, marks and
 * answer keys are checked. Backend tables are both read (the stored mock test and daily result)
 * and seeded (earlier daily attempts), to check what the screens write and how they react to a
 * limit or a repeat.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.DailyExamActivity;
import com.mirivik.examtips.Activity.DailyExamResultActivity;
import com.mirivik.examtips.Activity.DailyExamWriteActivity;
import com.mirivik.examtips.Activity.MockTestActivity;
import com.mirivik.examtips.Activity.MockTestResultActivity;
import com.mirivik.examtips.Activity.MockTestWriteActivity;
import com.mirivik.examtips.Activity.PreviousExamActivity;
import com.mirivik.examtips.Activity.PreviousExamResultActivity;
import com.mirivik.examtips.Activity.PreviousExamWriteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import Model.GetSetMockTestQuestion;

/** Mock tests, previous-year papers and daily exams. */
@RunWith(RobolectricTestRunner.class)
public class ExamPracticeJobsTest {
    /**
     * JUnit builds a new test object per method, so each test gets its own Backend instance; its
     * data() tables are what the screens read and write.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // The daily-exam tests seed and query rows with UserId "1", which is this signed-in
        // member.
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    @Test
    public void aMockTestIsSetUpFromAllItsChoices() {
        Activity setup = openTile("Mock test");
        assertTrue(setup instanceof MockTestActivity);
        Spinner category = setup.findViewById(R.id.act_mt_category);
        // The category list loads asynchronously; waiting for three entries lets the first Start
        // click meet a filled but unchosen spinner.
        TestSupport.waitFor(() -> category.getCount() == 3);
        // Start with no category must stay on this screen and show the category message that
        // swipeText reads.
        setup.findViewById(R.id.act_mt_button).performClick();
        TestSupport.waitFor(() -> "Please select a category.".equals(swipeText(setup)));

        pick(category, 1);
        Spinner sub = setup.findViewById(R.id.act_mt_subcategory);
        // The sub-category spinner shows only after a category is chosen, so it is awaited before
        // the second validation click.
        TestSupport.waitFor(() -> sub.getVisibility() == View.VISIBLE);
        setup.findViewById(R.id.act_mt_button).performClick();
        TestSupport.waitFor(() -> "Please select a subcategory.".equals(swipeText(setup)));

        // English is picked before the sub-category because language replaces the sub-category
        // list, and a pick made earlier would act on the replaced list.
        language(setup, sub);
        pick(sub, 1);
        Spinner minor = setup.findViewById(R.id.act_mt_minorcategory);
        TestSupport.waitFor(() -> minor.getVisibility() == View.VISIBLE);
        pick(minor, 1);
        pick(setup.findViewById(R.id.act_mt_level), 1);
        setup.findViewById(R.id.act_mt_button).performClick();

        Activity write = TestSupport.follow(setup);
        assertTrue(write instanceof MockTestWriteActivity);
        // The heading joins the three chosen category names with " - ".
        assertEquals("General knowledge - Indian history - Modern India", text(write, R.id.act_mtw_exam_category));
        assertEquals("1.00", text(write, R.id.act_mtw_total_marks));
        assertEquals("Where did the revolt of 1857 begin?", text(row(write, R.id.act_mtw_exam_question_rv, 0), R.id.adap_mock_question));
        // Starting the test also stored a mocktests row for member 1 whose Questions field holds
        // the one question id, 30, matching the total marks of 1.00.
        JsonObject test = backend.data().where("mocktests", "UserId", "1").get(0);
        assertEquals("[\"30\"]", test.get("Questions").toString());
    }

    @Test
    public void aMockTestIsWrittenAndScoredOnTheDevice() {
        MockTestWriteActivity write = (MockTestWriteActivity) writeMockTest();
        // The question list is read straight from the activity so the test can use each question's
        // correct option number.
        List<GetSetMockTestQuestion> questions = write.myMocktestQuestions;
        assertEquals(3, questions.size());

        // the first question left with Next, the second answered wrong, the last one right; Submit then shows
        RecyclerView pager = write.findViewById(R.id.act_mtw_exam_question_rv);
        write.findViewById(R.id.act_mt_write_next_button).performClick();
        // The second row can only be tapped once the pager has reached it and stopped scrolling.
        page(pager, 1);
        // Shifts the correct option by one and wraps 4 back to 1, so it always differs from the
        // answer and stays in 1..4: answer 2 gives 2 % 4 + 1 = 3, answer 4 gives 4 % 4 + 1 = 1.
        int wrong = Integer.parseInt(questions.get(1).getAnswer()) % 4 + 1;
        option(row(write, R.id.act_mtw_exam_question_rv, 1), wrong).performClick();
        page(pager, 2);
        option(row(write, R.id.act_mtw_exam_question_rv, 2), Integer.parseInt(questions.get(2).getAnswer())).performClick();
        // Waiting until the timer reads 6 makes the per-question speed a whole number on the
        // result: 6 s over 3 questions gives 02s.
        TestSupport.waitFor(() -> text(write, R.id.act_mtw_time_taken).equals("6"));
        assertEquals(View.VISIBLE, write.findViewById(R.id.act_mt_write_cc_button).getVisibility());
        write.findViewById(R.id.act_mt_write_cc_button).performClick();

        Activity result = TestSupport.follow(write);
        assertTrue(result instanceof MockTestResultActivity);
        // Three questions with one skipped give answered 2 and unanswered 1, with one right and
        // one wrong; the net score stays 1, so the wrong answer costs nothing here, unlike the
        // previous-paper and daily results.
        assertEquals("3", text(result, R.id.act_mt_result_totalquestion));
        assertEquals("2", text(result, R.id.act_mt_result_answered));
        assertEquals("1", text(result, R.id.act_mt_result_un_answered));
        assertEquals("1", text(result, R.id.act_mt_result_correct));
        assertEquals("1", text(result, R.id.act_mt_result_incorrect));
        assertEquals("1", text(result, R.id.act_mt_result_netscore));
        // Performance is 1 correct of 3 = 33%; total mark and speed are zero-padded (01, and 6 s /
        // 3 = 02s) and fill in later, hence the wait.
        TestSupport.waitFor(() -> text(result, R.id.act_mt_result_performance).equals("33%")
                && text(result, R.id.act_mt_result_totalmark).equals("01") && text(result, R.id.act_mt_result_questionspeed).equals("02s"));
        View second = row(result, R.id.act_mt_result_rv, 1);
        // In the result review, the second question shows the image on the option that was tapped
        // wrong; wrong - 1 maps 1..4 onto the four images.
        assertEquals(View.VISIBLE, second.findViewById(new int[]{R.id.adap_mock_ans_optiona_img, R.id.adap_mock_ans_optionb_img,
                R.id.adap_mock_ans_optionc_img, R.id.adap_mock_ans_optiond_img}[wrong - 1]).getVisibility());
        // Try Again leads back to the mock-test setup screen.
        assertTrue(TestSupport.follow(click(result, "Try Again")) instanceof MockTestActivity);
    }

    @Test
    public void nextUpToTheLastQuestionShowsSubmitWithoutAnAnswer() {
        Activity write = writeMockTest();
        RecyclerView pager = write.findViewById(R.id.act_mtw_exam_question_rv);
        // Two Next clicks without answering reach the third and last question, where Submit must
        // appear even though nothing was chosen.
        write.findViewById(R.id.act_mt_write_next_button).performClick();
        page(pager, 1);
        write.findViewById(R.id.act_mt_write_next_button).performClick();
        page(pager, 2);
        assertEquals(View.VISIBLE, write.findViewById(R.id.act_mt_write_cc_button).getVisibility());
        write.findViewById(R.id.act_mt_write_cc_button).performClick();
        Activity result = TestSupport.follow(write);
        assertTrue(result instanceof MockTestResultActivity);
        // None of the three was answered, so all three count as unanswered.
        assertEquals("3", text(result, R.id.act_mt_result_un_answered));
    }

    /** Mock test: the first category and sub-category, in English; the write screen it opens. */
    private Activity writeMockTest() {
        Activity setup = openTile("Mock test");
        Spinner category = setup.findViewById(R.id.act_mt_category);
        TestSupport.waitFor(() -> category.getCount() == 3);
        pick(category, 1);
        Spinner sub = setup.findViewById(R.id.act_mt_subcategory);
        TestSupport.waitFor(() -> sub.getVisibility() == View.VISIBLE);
        language(setup, sub);
        pick(sub, 1);
        // Minor category and level are left unset, and Start still opens the write screen that the
        // callers cast to MockTestWriteActivity.
        setup.findViewById(R.id.act_mt_button).performClick();
        return TestSupport.follow(setup);
    }

    @Test
    public void aPreviousPaperIsPickedWrittenAndScoredWithMinusMarks() {
        Activity pick = openTile("Previous exams");
        assertTrue(pick instanceof PreviousExamActivity);
        Spinner exam = pick.findViewById(R.id.act_preexm_exam);
        // Three exam entries mean the list has loaded; Start before any pick must show the exam
        // message.
        TestSupport.waitFor(() -> exam.getCount() == 3);
        pick.findViewById(R.id.act_preexm_button).performClick();
        TestSupport.waitFor(() -> "Please select an exam.".equals(swipeText(pick)));
        pick(exam, 1);
        Spinner year = pick.findViewById(R.id.act_preexm_year), district = pick.findViewById(R.id.act_preexm_district);
        // Year and district load only after an exam is picked, and both are awaited with three
        // entries.
        TestSupport.waitFor(() -> year.getCount() == 3 && district.getCount() == 3);
        pick(year, 1);
        pick(district, 1);
        pick.findViewById(R.id.act_preexm_button).performClick();

        Activity write = TestSupport.follow(pick);
        assertTrue(write instanceof PreviousExamWriteActivity);
        assertEquals("Lower Division Clerk", text(write, R.id.act_preexm_write_title));
        // The caption joins the picked year and district.
        assertEquals("2021 Kottayam", text(write, R.id.act_preexm_write_caption));
        assertEquals("3", text(write, R.id.act_preexm_write_total_question));
        // question 23 right (Nehru), 24 wrong (Kochi), 25 left
        answer(write, R.id.rv_act_preexm_writeexam, 0, 2);
        answer(write, R.id.rv_act_preexm_writeexam, 1, 1);
        // 6 s over 3 questions gives the speed of 02 checked on the result.
        TestSupport.waitFor(() -> text(write, R.id.act_preexm_write_time_taken).equals("6"));
        click(write, "Submit");

        Activity result = TestSupport.follow(write);
        assertTrue(result instanceof PreviousExamResultActivity);
        assertEquals("Lower Division Clerk", text(result, R.id.act_pre_exam_result_title));
        assertEquals("3", text(result, R.id.act_pre_exam_result_totalquestion));
        assertEquals("2", text(result, R.id.act_pre_exam_result_answered));
        assertEquals("1", text(result, R.id.act_pre_exam_result_un_answered));
        assertEquals("1", text(result, R.id.act_pre_exam_result_correct));
        assertEquals("1", text(result, R.id.act_pre_exam_result_incorrect));
        // The one wrong answer shows a minus mark of 0.33, while performance, 33%, matches one
        // correct answer out of three.
        assertEquals("0.33", text(result, R.id.act_pre_exam_result_minusmark));
        TestSupport.waitFor(() -> text(result, R.id.act_pre_exam_result_totalmark).equals("01")
                && text(result, R.id.result_performance).equals("33%") && text(result, R.id.result_question_speed).equals("02"));
        // Focus rows are checked by position, Geography first and Mathematics second.
        assertEquals("Geography", text(row(result, R.id.act_pre_exam_result_focus_rv, 0), R.id.adap_focus_area_category));
        assertEquals("Mathematics", text(row(result, R.id.act_pre_exam_result_focus_rv, 1), R.id.adap_focus_area_category));

        result.findViewById(R.id.act_pre_exam_result_answerkey).performClick();
        // The key opens as a dialog; row 1 is question 24, which was answered with option 1.
        View key = answerKey(result, 1);
        assertEquals(View.VISIBLE, key.findViewById(R.id.adap_modelexam_ans_optiona_img).getVisibility());
        // The key shows images both on option a, the one tapped, and on option c.
        assertEquals(View.VISIBLE, key.findViewById(R.id.adap_modelexam_ans_optionc_img).getVisibility());
    }

    @Test
    public void aFreeMemberWritesDailyExamsUpToTheAppsLimit() {
        // 49 earlier attempts of this member
        for (int i = 0; i < 49; i++) attempt("old" + i);
        Activity list = openTile("Daily exam");
        assertTrue(list instanceof DailyExamActivity);
        View today = row(list, R.id.act_daily_today_rv, 0);
        assertEquals("LDC daily test", text(today, R.id.adap_daily_title));
        assertEquals("Daily Model Exam - 12", text(today, R.id.adap_daily_dayno));
        View before = row(list, R.id.act_daily_prev_rv, 1);
        assertEquals("Degree level daily test", text(before, R.id.adap_daily_pre_title));
        // A previous day's exam still offers its go button.
        assertEquals(View.VISIBLE, before.findViewById(R.id.adap_daily_pre_go).getVisibility());

        // under the limit the exam opens; submitted without an answer, the code's warning shows
        today.performClick();
        Activity write = TestSupport.follow(list);
        assertTrue(write instanceof DailyExamWriteActivity);
        // The timer dialog must be confirmed before Submit does anything.
        start();
        click(write, "Submit");
        TestSupport.waitFor(() -> write.findViewById(R.id.frag_warning_model_message_l2) != null);
        assertEquals("You have not selected any answer.", text(write, R.id.frag_warning_model_message_l2));
        // A refused submit stores no result for exam 1; the seeded rows use ids old0..old48, so
        // they never match this query.
        assertTrue(backend.data().where("dailyresults", "ExamId", "1").isEmpty());

        // at the limit a free member is sent to the warning page
        attempt("old49");
        Activity again = openTile("Daily exam");
        row(again, R.id.act_daily_today_rv, 0).performClick();
        // The started intent is read without launching it, so the warning page is checked by class
        // name and extra alone.
        Intent warning = shadowOf(again).getNextStartedActivity();
        assertEquals(AppWarningPage.class.getName(), warning.getComponent().getClassName());
        assertEquals("FREE_DAILY_EXAM", warning.getStringExtra("PAGE"));
    }

    @Test
    public void aDailyExamIsScoredAndStoredByTheBackendAndThenAttended() {
        Activity list = openTile("Daily exam");
        row(list, R.id.act_daily_today_rv, 0).performClick();
        Activity write = TestSupport.follow(list);
        assertEquals("LDC daily test", text(write, R.id.act_daily_write_course));
        assertEquals("Exam No: 12", text(write, R.id.act_daily_write_course_day));
        start();
        // question 16 right, 17 wrong, 18 left
        answer(write, R.id.rv_act_daily_write, 0, 1);
        answer(write, R.id.rv_act_daily_write, 1, 1);
        TestSupport.waitFor(() -> text(write, R.id.act_daily_write_time_taken).equals("6"));
        click(write, "Submit");

        Activity result = TestSupport.follow(write);
        assertTrue(result instanceof DailyExamResultActivity);
        // The result block shows only once the scored attempt is back, so every field below is
        // read after this wait.
        TestSupport.waitFor(() -> result.findViewById(R.id.act_daily_result).getVisibility() == View.VISIBLE);
        assertEquals("LDC daily test - Day 12", text(result, R.id.act_daily_result_title));
        assertEquals("3", text(result, R.id.act_daily_result_totalquestion));
        assertEquals("2", text(result, R.id.act_daily_result_answered));
        assertEquals("1", text(result, R.id.act_daily_result_un_answered));
        assertEquals("1", text(result, R.id.act_daily_result_correct));
        assertEquals("1", text(result, R.id.act_daily_result_incorrect));
        // Each wrong answer costs 0.25 here: net 1 - 0.25 = 0.75, performance 0.75 / 3 = 25%,
        // speed 6 s / 3 = 2 Sec.
        assertEquals("0.25", text(result, R.id.act_daily_result_minusmark));
        assertEquals("0.75", text(result, R.id.act_daily_result_net_score));
        assertEquals("25%", text(result, R.id.act_daily_result_performance));
        assertEquals("2 Sec", text(result, R.id.act_daily_result_speed));
        assertEquals("100 Sec", text(result, R.id.act_daily_result_recommend));
        assertEquals("Geography", text(row(result, R.id.act_daily_result_focus_rv, 0), R.id.adap_focus_area_category));
        assertEquals("Mathematics", text(row(result, R.id.act_daily_result_focus_rv, 1), R.id.adap_focus_area_category));
        result.findViewById(R.id.act_daily_result_answerkey).performClick();
        assertEquals(View.VISIBLE, answerKey(result, 1).findViewById(R.id.adap_modelexam_ans_optiona_img).getVisibility());
        // The stored daily result for member 1 carries exam id 1 and the same net score the screen
        // shows.
        JsonObject stored = backend.data().where("dailyresults", "UserId", "1").get(0);
        assertEquals("1", stored.get("ExamId").getAsString());
        assertEquals("0.75", stored.get("NetScore").getAsString());

        // Back to daily exams reopens the list; tapping today's exam again must now give the
        // already-attempted message instead of opening it.
        Activity attended = TestSupport.follow(click(result, "Back to daily exams"));
        assertTrue(attended instanceof DailyExamActivity);
        row(attended, R.id.act_daily_today_rv, 0).performClick();
        TestSupport.waitFor(() -> "You have already attempted this daily exam.".equals(swipeText(attended)));
    }

    /** A daily-exam attempt of member 1 already in the backend's data. */
    private void attempt(String examId) {
        // Only UserId and ExamId are set, which is all the limit check in the test above depends
        // on.
        JsonObject row = new JsonObject();
        row.addProperty("UserId", "1");
        row.addProperty("ExamId", examId);
        backend.data().insert("dailyresults", "Id", row);
    }

    /** The user agrees to start the daily exam's timer. */
    private static void start() {
        // answerYes is matched on this exact message, so it must equal the text the write screen
        // shows.
        answerYes("The daily exam will start now and the timer will run. Are you ready?");
    }

    /** The user taps the option (1..4) of the question at the position of the exam's list. */
    private static void answer(Activity write, int list, int position, int option) {
        // option - 1 maps 1..4 onto blocks a..d; 0 or anything above 4 throws
        // ArrayIndexOutOfBoundsException.
        row(write, list, position).findViewById(new int[]{R.id.adap_exam_opta_block, R.id.adap_exam_optb_block,
                R.id.adap_exam_optc_block, R.id.adap_exam_optd_block}[option - 1]).performClick();
    }

    /** The row at the position of the answer key the result screen shows. */
    private static View answerKey(Activity result, int position) {
        // The key rows live in the dialog tagged "Answer Key", not in the result activity's own
        // views.
        return row(dialog(result, "Answer Key"), R.id.dia_answer_keys_rv, position);
    }

    /** The user picks the spinner's entry at the position. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The wait runs until the spinner reports the position, giving queued work from the
        // selection a chance to run before the caller goes on.
        TestSupport.waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    /** The user picks English; the sub-categories are then those with English questions. */
    private static void language(Activity setup, Spinner sub) {
        // The old adapter is kept so that the wait ends only when a different adapter object has
        // been set, that is, when the list was reloaded for English.
        Object before = sub.getAdapter();
        pick(setup.findViewById(R.id.act_mt_language), 1);
        TestSupport.waitFor(() -> sub.getAdapter() != before);
    }

    /** Waits until the mock test's pager has moved on to the question at the position. */
    private static void page(RecyclerView pager, int position) {
        // Both checks are needed, since the first visible row can already match while the pager is
        // still scrolling.
        TestSupport.waitFor(() -> ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition() == position
                && pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The block of option 1..4 of a question row. */
    private static View option(View row, int option) {
        // Same 1..4 to a..d mapping as in answer, but for the mock test's option blocks.
        return row.findViewById(new int[]{R.id.adap_mock_opta_block, R.id.adap_mock_optb_block, R.id.adap_mock_optc_block, R.id.adap_mock_optd_block}[option - 1]);
    }
}
