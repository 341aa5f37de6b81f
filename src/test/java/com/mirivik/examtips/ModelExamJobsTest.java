/*
 * Robolectric tests that walk a paid course's model exam from the course list to its result
 * screen, against the backend held by the Backend rule. setUp pays course 1 and signs in, and
 * openExam then reaches the exam of the current day, topic 102. The tests cover a pass that opens
 * day 103, a timed-out fail with its focus area and 30-minute cool-down, and the gates: declining,
 * submitting nothing, and a fourth attempt on the same day.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.CourseActivity;
import com.mirivik.examtips.Activity.ModelExamActivity;
import com.mirivik.examtips.Activity.ModelExamResultActivity;
import com.mirivik.examtips.SQLite.SQLiteModelExam;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import backend.Store;

/** The day's model exam of a paid classroom, its gates, and its result. */
@RunWith(RobolectricTestRunner.class)
public class ModelExamJobsTest {
    /**
     * Option blocks in answer order, so an answer value of 1 to 4 picks OPTIONS[value - 1]; a
     * value of 2 taps option b.
     */
    private static final int[] OPTIONS = {R.id.adap_exam_opta_block, R.id.adap_exam_optb_block, R.id.adap_exam_optc_block, R.id.adap_exam_optd_block};
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // The payment takes the result of the first sign-in, and the second sign-in comes after
        // it, so the exam path starts with course 1 already paid.
        TestSupport.payCourse(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    /** My courses (the dashboard's course tile), the paid course's current day, then its model exam button. */
    private ModelExamActivity openExam() {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        RecyclerView rows = courses.findViewById(R.id.act_course_rv);
        // The list fills after setup, so the test waits for exactly one row, the paid course,
        // before row 0 is clicked.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.adap_course).performClick();
        Activity day = TestSupport.follow(courses);
        // The course opens on its current day, topic 102, the day whose attempts attempts() reads.
        assertEquals("102", day.getIntent().getStringExtra("TopicId"));
        View model = day.findViewById(R.id.act_course_cat_model);
        // The button may still be hidden right after the day opens, so the click waits for it to
        // be visible.
        waitFor(() -> model.getVisibility() == View.VISIBLE);
        model.performClick();
        return (ModelExamActivity) TestSupport.follow(day);
    }

    /**
     * The exam opens with a yes/no dialog; yes starts it, and no leaves it, as the third test
     * shows.
     */
    private static void confirm(boolean yes) {
        yesNoDialog().findViewById(yes ? R.id.dailog_custom_yesno_button_yes : R.id.dailog_custom_yesno_button_no).performClick();
    }

    /** Taps option answers[i] (1–4, 0 = none) of question i. */
    private static void answer(Activity exam, int... answers) {
        RecyclerView rv = exam.findViewById(R.id.rv_act_modelexam);
        // The adapter must hold as many questions as answers were given, three in these tests, or
        // the wait never succeeds.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == answers.length);
        for (int i = 0; i < answers.length; i++) {
            View row = row(exam, R.id.rv_act_modelexam, i);
            // A value of 0 skips the question and leaves it unanswered; a value above 4 would run
            // past OPTIONS.
            if (answers[i] > 0) row.findViewById(OPTIONS[answers[i] - 1]).performClick();
        }
    }

    /** Member 1's attempts at day 02 as the backend holds them. */
    private List<JsonObject> attempts() {
        List<JsonObject> rows = backend.data().where("modelresults", "TopicId", "102");
        // Keeps only the rows of user 1, so the tests see their own attempts at day 02.
        rows.removeIf(r -> !Store.str(r, "UserId").equals("1"));
        return rows;
    }

    @Test
    public void passingTheDaysExamShowsTheScoreAndAnswerKeyAndOpensTheNextDay() {
        ModelExamActivity exam = openExam();
        confirm(true);
        // Answers 2, 2 and 1 are all correct, which gives 3 correct answers and a net score of 3
        // with nothing deducted.
        answer(exam, 2, 2, 1);
        exam.findViewById(R.id.act_model_button_block).performClick();
        ModelExamResultActivity result = (ModelExamResultActivity) TestSupport.follow(exam);
        waitFor(() -> text(result, R.id.act_model_result_status).equals("Passed"));
        assertEquals("3", text(result, R.id.act_model_result_correct));
        assertEquals("3", text(result, R.id.act_model_result_net_score));
        assertEquals("Day 03 is open now.", text(result, R.id.act_model_result_bottom_msg));
        assertTrue(attempts().get(0).get("Passed").getAsBoolean());

        result.findViewById(R.id.act_model_result_answerkey).performClick();
        RecyclerView keys = dialog(result, "Answer Key").findViewById(R.id.dia_answer_keys_rv);
        assertEquals(3, keys.getAdapter().getItemCount());

        result.findViewById(R.id.act_model_result_nextday_button).performClick();
        Activity next = TestSupport.follow(result);
        assertEquals("103", next.getIntent().getStringExtra("TopicId"));
    }

    @Test
    public void aFailedExamOnTimeOutShowsFocusAreasAndTryAgainWaitsOutTheCoolDown() {
        ModelExamActivity exam = openExam();
        confirm(true);
        answer(exam, 1, 2, 0);
        // Only tapped answers are kept on the device, so three questions leave two rows.
        assertEquals(2, new SQLiteModelExam(exam).getAllAnswers().size());
        // Five minutes on the main looper let the exam's timer run out, and the exam moves to its
        // result by itself with no submit click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        ModelExamResultActivity result = (ModelExamResultActivity) TestSupport.follow(exam);
        waitFor(() -> text(result, R.id.act_model_result_status).equals("Failed"));
        assertEquals("1", text(result, R.id.act_model_result_correct));
        assertEquals("1", text(result, R.id.act_model_result_incorrect));
        assertEquals("1", text(result, R.id.act_model_result_un_answered));
        // With 1 correct, 1 incorrect and 1 unanswered, the net score is 0.75, a quarter below the
        // count of correct answers.
        assertEquals("0.75", text(result, R.id.act_model_result_net_score));
        RecyclerView focus = result.findViewById(R.id.act_model_result_focus_rv);
        waitFor(() -> focus.getAdapter() != null && focus.getChildCount() == 1);
        assertEquals("Geography", ((TextView) focus.getChildAt(0).findViewById(R.id.adap_focus_area_category)).getText().toString());
        JsonObject mine = attempts().get(0);
        assertEquals("0.75", Store.str(mine, "NetScore"));

        result.findViewById(R.id.act_model_result_tryagain_button).performClick();
        ModelExamActivity again = (ModelExamActivity) TestSupport.follow(result);
        waitFor(() -> again.findViewById(R.id.model_timer_text) != null
                && text(again, R.id.model_timer_text).matches(".* after 00:(30|29):\\d\\d Minutes.*"));
        assertEquals(View.GONE, again.findViewById(R.id.act_model).getVisibility());
        // the wait is over: the timer reopens the exam
        mine.addProperty("Time", LocalDateTime.now().minusMinutes(31).format(Store.TIME));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        TestSupport.follow(again);
        confirm(true);
    }

    @Test
    public void theExamAsksFirstWantsAnAnswerAndAllowsThreeAttemptsADay() {
        ModelExamActivity declined = openExam();
        confirm(false);
        assertEquals(CourseActivity.class.getName(), shadowOf(declined).getNextStartedActivity().getComponent().getClassName());

        ModelExamActivity unanswered = openExam();
        confirm(true);
        unanswered.findViewById(R.id.act_model_button_block).performClick();
        waitFor(() -> unanswered.findViewById(R.id.frag_warning_model_title) != null);
        assertEquals(unanswered.getString(R.string.str_noanswer), text(unanswered, R.id.frag_warning_model_title));
        assertTrue(attempts().isEmpty());

        // Seeds three failed attempts timed today, one minute apart from midnight, to use up the
        // day's three tries.
        for (int i = 0; i < 3; i++) {
            JsonObject row = new JsonObject();
            for (String[] v : new String[][]{{"UserId", "1"}, {"CourseId", "1"}, {"TopicId", "102"}, {"NetScore", "0"}, {"Percentage", "0"},
                    {"Time", LocalDate.now().atStartOfDay().plusMinutes(i).format(Store.TIME)}}) row.addProperty(v[0], v[1]);
            row.addProperty("Passed", false);
            backend.data().insert("modelresults", "Id", row);
        }
        // A fourth opening on the same day shows the attempts-complete warning with the exam
        // hidden.
        ModelExamActivity blocked = openExam();
        waitFor(() -> blocked.findViewById(R.id.frag_warning_model_title) != null);
        assertEquals(blocked.getString(R.string.str_attemptcompl), text(blocked, R.id.frag_warning_model_title));
        assertEquals(blocked.getString(R.string.str_cometomorrow), text(blocked, R.id.frag_warning_model_message_l2));
        assertEquals(View.GONE, blocked.findViewById(R.id.act_model).getVisibility());
    }
}
