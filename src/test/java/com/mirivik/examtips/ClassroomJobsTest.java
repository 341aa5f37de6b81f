/*
 * Robolectric tests for a member's classroom screens against the Backend rule, from course days
 * and revision days to topic content, questions, stories, audio, previous classes, the free trial
 * and the course list. Most tests start from home, which signs in the member and, for a paid
 * member, pays course 1 and signs in again before launching. Progress is changed by writing
 * backend rows directly; after passDay("102"), the first course day is a revision day. Screens are
 * checked through texts, which puts a newline before each visible TextView's text.
 */
package com.mirivik.examtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mirivik.examtips.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.ContentBlockActivity;
import com.mirivik.examtips.Activity.CourseActivity;
import com.mirivik.examtips.Activity.CourseCategoryActivity;
import com.mirivik.examtips.Activity.CourseProfileActivity;
import com.mirivik.examtips.Activity.CourseTopicActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.FreeClassActivity;
import com.mirivik.examtips.Activity.PreviousClassActivity;
import com.mirivik.examtips.Activity.SpecialStoryActivity;
import com.mirivik.examtips.Activity.VideoPlayerActivity;
import com.mirivik.examtips.AppConfig.api_config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;
import java.util.List;

import Model.GetSetMemberData;
import Model.GetSetVideoLists;
import backend.Store;

/** The paid classroom: my courses, a day and its revision, a topic's content, previous classes, free class, my classroom. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * Set by home and used again by myClassroomShowsValidityAndSharesACourse, which pays a second
     * course for the same member.
     */
    private GetSetMemberData member;

    /**
     * Before any pass, course 1's first row opens Day 02 with its topic and model exam but no
     * revision. After passDay("102"), the same row opens the Day 03 revision of days 01 and 02.
     */
    @Test
    public void myCoursesOpenTheDayThenTheRevisionDay() throws Exception {
        Activity courses = follow(click(home(true), "My Courses"));
        assertTrue(courses instanceof CourseActivity);
        waitText(courses, "LDC Crash Course");
        assertEquals("1", backend.data().where("purchases", "UserId", "1").get(0).get("CourseId").getAsString());

        Activity day = clickRow(courses, R.id.act_course_rv, 0);
        assertTrue(day instanceof CourseCategoryActivity);
        waitText(day, "Day 02  Kerala geography");
        String text = texts(day);
        // A paid course's validity is expected six months after today, formatted with Store.DATE.
        assertTrue(text.contains("Valid up to " + LocalDate.now().plusMonths(6).format(Store.DATE)));
        assertTrue(text.contains("Write the model exam after the class.") && text.contains("Districts") && text.contains("Model Exam"));
        assertFalse(text.contains("Revision"));

        passDay("102");
        Activity revision = clickRow(Robolectric.buildActivity(CourseActivity.class).setup().get(), R.id.act_course_rv, 0);
        waitText(revision, "Day 03  Revision of days 01 and 02");
        text = texts(revision);
        // texts puts a newline before each text, so "Day 01\nDay 02" matches two adjacent visible
        // views.
        assertTrue(text.contains("Revision Video") && text.contains("Revision Audio") && text.contains("Day 01\nDay 02"));
        assertFalse(text.contains("Districts"));
        // Row 1 is Day 02; tapping its toggle shows that day's subject and topic, Geography and
        // Districts.
        row(revision, R.id.act_course_cat_revision_rv, 1).findViewById(R.id.adap_revision_day_c).performClick();
        waitText(revision, "Day 02\nGeography\nDistricts");
    }

    /**
     * The revised History topic of day 01 lists its content buttons and a video row that starts
     * VideoPlayerActivity with the video list in the extra "AL". It also lists PDF Notes, which
     * shows a toast and starts a download service.
     */
    @Test
    public void topicShowsItsContent() throws Exception {
        Activity topic = topic();
        String text = texts(topic);
        assertTrue(text, text.contains("Day 01  The revolt of 1857") && text.contains("About this class"));
        assertTrue(text.contains("Videos") && text.contains("The revolt of 1857 in ten minutes"));
        for (String b : new String[]{"Important Questions", "Repeated Questions", "Homework", "Extra Notes", "Special Story", "PDF Notes", "Mock Test"})
            assertTrue(b, text.contains(b));

        row(topic, R.id.act_course_topic_video_rv, 0).performClick();
        Intent video = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // The extra is read back as a serializable list; the id of its first entry, V101, is the
        // video on row 0.
        assertEquals("V101", ((List<GetSetVideoLists>) video.getSerializableExtra("AL")).get(0).getVideoId());

        click(topic.getWindow().getDecorView(), "PDF Notes");
        assertEquals("Download will begin in a moment.", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(topic).getNextStartedService();
        // The service receives the full URL: SITE_URL followed by pdf/notes/study-notes.pdf.
        assertEquals(api_config.SITE_URL + "pdf/notes/study-notes.pdf", download.getStringExtra("PSC_SERVER_PATH"));
    }

    /**
     * An answer stays hidden until its row is tapped, the explain button shows the explanation,
     * and a second tap hides the answer again. An error report needs remarks, and only then adds
     * exactly one questionreports row.
     */
    @Test
    public void questionsShowAnswersOnTapAndTakeErrorReports() throws Exception {
        Activity block = follow(click(topic(), "Important Questions"));
        assertTrue(block instanceof ContentBlockActivity);
        View row = row(block, R.id.act_content_block_qa_rv, 0);
        assertFalse(row.findViewById(R.id.adap_qst_ans_answer).isShown());
        row.findViewById(R.id.adap_qst_ans_click).performClick();
        assertTrue(row.findViewById(R.id.adap_qst_ans_answer).isShown());
        assertEquals("Meerut", ((TextView) row.findViewById(R.id.adap_qst_ans_answer)).getText().toString());
        row.findViewById(R.id.adap_qst_ans_eplain_button).performClick();
        assertTrue(row.findViewById(R.id.adap_qst_ans_explanation).isShown());
        row.findViewById(R.id.adap_qst_ans_click).performClick();
        assertFalse(row.findViewById(R.id.adap_qst_ans_answer).isShown());

        row.findViewById(R.id.adap_qst_ans_report_button).performClick();
        View dialog = dialog(block, "Report Error");
        assertTrue(texts(dialog).contains("Where did the revolt of 1857 begin?"));
        // The row count taken before any report lets the test show that the empty submit stored
        // nothing and the filled one stored exactly one row.
        int reports = backend.data().rows("questionreports").size();
        dialog.findViewById(R.id.dailog_report_submit).performClick();
        assertEquals("Please enter your remarks.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(reports, backend.data().rows("questionreports").size());
        ((EditText) dialog.findViewById(R.id.dailog_report_issue)).setText("The answer should name the date too");
        dialog.findViewById(R.id.dailog_report_submit).performClick();
        waitText(block, "Thank you, we will check this question");
        assertEquals(reports + 1, backend.data().rows("questionreports").size());
        // The new row is read at index reports, the old row count, where it is expected to follow
        // the existing rows.
        JsonObject report = backend.data().rows("questionreports").get(reports);
        // The expected string joins question 1, topic 101, type IMP, the page title and the typed
        // remark with bars, so one comparison checks all five fields.
        assertEquals("1|101|IMP|Important Questions|The answer should name the date too", report.get("QuestionId").getAsString() + "|"
                + report.get("TopicId").getAsString() + "|" + report.get("ReportType").getAsString() + "|"
                + report.get("ReportPage").getAsString() + "|" + report.get("Comment").getAsString());
    }

    /**
     * Check with no answer typed shows a dialog and keeps the model answer hidden; once an answer
     * is typed, Check reveals it. Extra Notes then opens a page with its Leaders note.
     */
    @Test
    public void homeworkAndExtraNotes() throws Exception {
        Activity topic = topic();
        Activity homework = follow(click(topic, "Homework"));
        View row = row(homework, R.id.act_content_block_qa_rv, 0);
        row.findViewById(R.id.adap_homework_click).performClick();
        row.findViewById(R.id.adap_homework_check).performClick();
        assertTrue(texts(dialog(homework, "Dialogue")).contains("Please write your answer first."));
        assertFalse(row.findViewById(R.id.adap_homework_answer).isShown());
        ((EditText) row.findViewById(R.id.adap_homework_myanswer)).setText("Cartridges and annexation");
        row.findViewById(R.id.adap_homework_check).performClick();
        assertTrue(texts(row).contains("The annexation policy and the greased cartridges."));

        Activity notes = follow(click(topic, "Extra Notes"));
        waitText(notes, "Leaders");
        assertTrue(texts(notes).contains("Rani Lakshmibai, Nana Sahib, Tantia Tope and Bahadur Shah Zafar."));
    }

    /**
     * The caption counts pages as "n of 2". A second next on the last page, followed by previous,
     * must end on 1 of 2.
     */
    @Test
    public void specialStoryPagesForwardAndBack() throws Exception {
        Activity story = follow(click(topic(), "Special Story"));
        assertTrue(story instanceof SpecialStoryActivity);
        waitText(story, "Rani of Jhansi");
        TextView caption = story.findViewById(R.id.common_back_action_ss_caption);
        assertEquals("1 of 2", caption.getText().toString());
        story.findViewById(R.id.common_back_action_ss_next).performClick();
        waitFor(() -> caption.getText().toString().equals("2 of 2"));
        story.findViewById(R.id.common_back_action_ss_next).performClick();
        story.findViewById(R.id.common_back_action_ss_previous).performClick();
        waitFor(() -> caption.getText().toString().equals("1 of 2"));
    }

    /**
     * MediaInfo(60000, 10) registers the URL with a 60000 ms duration and a 10 ms preparation
     * delay; that duration is what the sheet shows as "/ 1:00" once playing.
     */
    @Test
    public void audioLessonPlaysInTheSheet() throws Exception {
        String url = api_config.SITE_URL + "audio/sample.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Activity topic = topic();
        row(topic, R.id.act_course_topic_audio_rv, 0).performClick();
        View sheet = dialog(topic, "Audio");
        assertTrue(texts(sheet).contains("The revolt of 1857 in ten minutes"));
        click(sheet, "Play");
        waitFor(() -> texts(sheet).contains("Pause"));
        assertTrue(texts(sheet).contains("/ 1:00"));
        sheet.findViewById(R.id.audioplayer_bottom_sheet_close).performClick();
        // The close is confirmed by waiting until shown finds nothing titled "Audio" on the topic
        // screen.
        waitFor(() -> shown(topic, "Audio") == null);
    }

    /**
     * From a course day, Previous Classes lists day 01. An empty number gives a message, and so
     * does day 2, which has no class; day 1 opens that day with Route "PC".
     */
    @Test
    public void previousClassOpensTheTypedDay() throws Exception {
        Activity day = clickRow(follow(click(home(true), "My Courses")), R.id.act_course_rv, 0);
        Activity previous = follow(click(day, "Previous Classes"));
        assertTrue(previous instanceof PreviousClassActivity);
        row(previous, R.id.act_prev_cls_rv, 0);
        assertTrue(texts(previous).contains("01"));
        EditText number = previous.findViewById(R.id.act_prev_cls_text);
        previous.findViewById(R.id.act_prev_cls_go).performClick();
        assertEquals("Please enter a day number.", swipeMessage(previous));
        number.setText("2");
        previous.findViewById(R.id.act_prev_cls_go).performClick();
        assertEquals("No class for this day. Please try another day.", swipeMessage(previous));
        number.setText("1");
        previous.findViewById(R.id.act_prev_cls_go).performClick();
        Activity first = follow(previous);
        assertEquals("PC", first.getIntent().getStringExtra("Route"));
        waitText(first, "Day 01  Indian freedom struggle");
        assertTrue(texts(first).contains("The revolt of 1857"));
    }

    /**
     * In a free member's trial, LDC Crash Course is valid until four days from today. Once
     * JoinDate is moved 30 days back, the day row shows a join message and the dashboard's Free
     * class opens an ended notice without the course. Go back from there returns to
     * DashboardFreeActivity.
     */
    @Test
    public void freeClassWhileTheTrialLastsThenItsEnd() throws Exception {
        Activity dashboard = home(false);
        assertTrue(dashboard instanceof DashboardFreeActivity);
        waitFor(() -> dashboard.findViewById(R.id.act_dashboard_free_freeclass).isShown());
        Activity free = follow(click(dashboard, "Free class"));
        assertTrue(free instanceof FreeClassActivity);
        waitText(free, "LDC Crash Course");
        Activity day = clickRow(free, R.id.act_fcls_rv, 0);
        waitText(day, "Day 02  Kerala geography");
        assertTrue(texts(day).contains("Valid up to " + LocalDate.now().plusDays(4).format(Store.DATE)));

        // JoinDate is changed in backend data only, with no new sign-in, and the screens loaded
        // afterwards already reflect the ended trial.
        backend.data().memberById("1").addProperty("JoinDate", LocalDate.now().minusDays(30).format(Store.DATE));
        waitText(clickRow(free, R.id.act_fcls_rv, 0), "Join LDC Crash Course to open its classes");
        Activity ended = follow(click(dashboard, "Free class"));
        waitText(ended, "Your free class trial has ended. Join a course to keep learning.");
        assertFalse(texts(ended).contains("LDC Crash Course"));
        assertTrue(follow(click(ended, "Go back")) instanceof DashboardFreeActivity);
    }

    /**
     * Course 2 is paid with its ValidityTill set to yesterday. My classroom then lists course 1 as
     * valid for six months and course 2 as Expired with no date, and sharing course 1 sends its
     * course link.
     */
    @Test
    public void myClassroomShowsValidityAndSharesACourse() throws Exception {
        Activity account = follow(click(home(true), "My Account"));
        TestSupport.payCourse(member, "2");
        backend.data().activePurchase(backend.data().memberById("1"), "2").addProperty("ValidityTill", LocalDate.now().minusDays(1).format(Store.DATE));
        account.findViewById(R.id.act_myaccount_lnk_mycourse).performClick();
        Activity classroom = follow(account);
        assertTrue(classroom instanceof CourseProfileActivity);
        waitText(classroom, "Degree Level Prelims");
        // Row 0 is the valid course 1 and row 1 the expired course 2.
        View valid = row(classroom, R.id.act_course_profile_rv, 0), expired = row(classroom, R.id.act_course_profile_rv, 1);
        assertTrue(texts(valid).contains("LDC Crash Course\n" + "Valid up to " + LocalDate.now().plusMonths(6).format(Store.DATE)));
        assertTrue(texts(expired).contains("Expired") && !texts(expired).contains("Valid up to"));

        valid.findViewById(R.id.adap_course_profile_share).performClick();
        Intent share = shadowOf(classroom).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is a fixed phrase, then SHARE_COURSE_URL, then ldc-crash.
        assertEquals("Have a look at this course: " + api_config.SHARE_COURSE_URL + "ldc-crash", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * A free member's my course link leads to AppWarningPage with PAGE BECOME_MEMBER, which shows
     * Members only.
     */
    @Test
    public void freeMemberIsSentToBecomeMember() throws Exception {
        Activity account = follow(click(home(false), "My account"));
        account.findViewById(R.id.act_myaccount_lnk_mycourse).performClick();
        Activity warning = follow(account);
        assertTrue(warning instanceof AppWarningPage);
        assertEquals("BECOME_MEMBER", warning.getIntent().getStringExtra("PAGE"));
        waitText(warning, "Members only");
    }

    /** The seed's first member (paid for course 1 first when asked) starts the app: its dashboard. */
    private Activity home(boolean paid) throws Exception {
        // When paid, the second signIn after payCourse comes before launch, so the dashboard
        // opened is chosen for the member as stored after the payment.
        member = TestSupport.signIn("free@example.com", "Secret@123");
        if (paid) {
            TestSupport.payCourse(member, "1");
            TestSupport.signIn("free@example.com", "Secret@123");
        }
        return launch();
    }

    /** A paid member past day 02: my courses, the revision day, then the revised History topic of day 01. */
    private Activity topic() throws Exception {
        Activity home = home(true);
        passDay("102");
        Activity courses = follow(click(home, "My Courses"));
        Activity revision = clickRow(courses, R.id.act_course_rv, 0);
        row(revision, R.id.act_course_cat_revision_rv, 0).findViewById(R.id.adap_revision_day_c).performClick();
        waitText(revision, "The revolt of 1857");
        // The topic is opened by clicking its visible text anywhere in the revision screen's
        // window rather than through a list row.
        click(revision.getWindow().getDecorView(), "The revolt of 1857");
        Activity topic = follow(revision);
        assertTrue(topic instanceof CourseTopicActivity);
        waitText(topic, "History");
        return topic;
    }

    /**
     * Inserts a passed model result for member 1, course 1 and the given topic, timed now and
     * keyed on Id. Nothing is refreshed here, so only screens loaded afterwards can see it.
     */
    private void passDay(String topicId) {
        JsonObject pass = new JsonObject();
        pass.addProperty("UserId", "1");
        pass.addProperty("CourseId", "1");
        pass.addProperty("TopicId", topicId);
        pass.addProperty("Time", Store.now());
        pass.addProperty("Passed", true);
        backend.data().insert("modelresults", "Id", pass);
    }

    /**
     * A row view may not take clicks itself, so the first clickable view inside it is clicked and
     * the screen it starts is followed.
     */
    private static Activity clickRow(Activity screen, int list, int n) {
        clickable(row(screen, list, n)).performClick();
        return follow(screen);
    }

    /**
     * Searches depth first, checking the view itself before its children, for the first view that
     * is clickable and has a click listener; returns null when no view has both.
     */
    private static View clickable(View v) {
        if (v.isClickable() && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    /**
     * Waits until the text appears anywhere among the screen's visible texts, which covers content
     * loaded after the screen opened.
     */
    private static void waitText(Activity screen, String text) {
        waitFor(() -> texts(screen).contains(text));
    }

    private static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * Each shown TextView adds a newline and then its text. A ViewGroup's children are walked in
     * order even when the group is hidden, but hidden children fail isShown and add nothing.
     */
    private static String texts(View v) {
        StringBuilder s = new StringBuilder();
        if (v.isShown() && v instanceof TextView) s.append('\n').append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
