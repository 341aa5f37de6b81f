/*
 * Robolectric tests of the paid dashboard's reports: the progress card, the graphical report it
 * leads to, and the rank list for a course day. Before each test, the free member pays for course
 * 2 and signs in again. Each test opens a screen through the drawer of a fresh dashboard. The
 * loaded helper waits until a spinner holds an expected number of entries, and the report helper
 * waits until the statistics screen's container holds a fragment of a given class with its view
 * made. Choosing a course and pressing the button opens GraphStatisticsViewActivity, whose tabs
 * swap between the progress and graph fragments.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.GraphStatisticsViewActivity;
import com.mirivik.examtips.Activity.ProgressCardActivity;
import com.mirivik.examtips.Activity.RankListActivity;
import com.mirivik.examtips.Fragment.FragmentEmpty;
import com.mirivik.examtips.Fragment.FragmentGraphReport;
import com.mirivik.examtips.Fragment.FragmentProgressReport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress card and graphical report of a course, and a course day's rank list. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // member 1 passed day 01 of course 1 (its free trial) and now pays for course 2
        TestSupport.payCourse(TestSupport.signIn("free@example.com", "Secret@123"), "2");
        // The second sign-in starts each test from a session made after the payment.
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    /** The paid dashboard's drawer item at the given position. */
    private static Activity fromDrawer(int position) {
        // A new DashboardMainActivity is built for each call, and the drawer item at the given
        // position is opened. These tests use position 2 for the progress card and 3 for the rank
        // list.
        return drawer(Robolectric.buildActivity(DashboardMainActivity.class).setup().get(), position);
    }

    /**
     * The count covers every spinner entry, including the one at index 0 that the tests treat as
     * "nothing chosen".
     */
    private static Spinner loaded(Activity a, int id, int count) {
        Spinner spinner = a.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        return spinner;
    }

    /**
     * A fragment is returned only once it has the requested class and its view exists, because the
     * statistics screen fills the container after it starts.
     */
    private static Fragment report(GraphStatisticsViewActivity a, Class<? extends Fragment> kind) {
        waitFor(() -> kind.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.act_gra_statview_datafragment))
                && a.getSupportFragmentManager().findFragmentById(R.id.act_gra_statview_datafragment).getView() != null);
        return a.getSupportFragmentManager().findFragmentById(R.id.act_gra_statview_datafragment);
    }

    @Test
    public void progressCardAndGraphicalReportOfTheChosenCourse() {
        ProgressCardActivity card = (ProgressCardActivity) fromDrawer(2);
        // The spinner has three entries: index 1 is "LDC Crash Course" (course 1) and index 2 is
        // course 2.
        Spinner courses = loaded(card, R.id.act_pro_card_course, 3);
        card.findViewById(R.id.act_pro_card_button).performClick();
        // Pressing the button with index 0 selected gives the select-course message and opens
        // nothing.
        assertEquals(card.getString(R.string.str_please_select_course), swipeMessage(card));

        // course 2: paid, no model exam written yet
        courses.setSelection(2);
        card.findViewById(R.id.act_pro_card_button).performClick();
        report((GraphStatisticsViewActivity) TestSupport.follow(card), FragmentEmpty.class);

        courses.setSelection(1);
        card.findViewById(R.id.act_pro_card_button).performClick();
        GraphStatisticsViewActivity stats = (GraphStatisticsViewActivity) TestSupport.follow(card);
        assertEquals("LDC Crash Course", ((TextView) stats.findViewById(R.id.act_gra_statview_title)).getText().toString());
        // Course 1 shows two days: day 01 passed at 100% and the next day at 0%.
        RecyclerView days = report(stats, FragmentProgressReport.class).getView().findViewById(R.id.frag_progress_report_rv);
        waitFor(() -> days.getChildCount() == 2);
        assertEquals("100%", ((TextView) days.getChildAt(0).findViewById(R.id.adap_progress_card_percentage)).getText().toString());
        assertEquals("0%", ((TextView) days.getChildAt(1).findViewById(R.id.adap_progress_card_percentage)).getText().toString());

        TabLayout tabs = stats.findViewById(R.id.act_gra_statview_tabs);
        // Tab 1 switches to the graph report, whose total from the seeded results is 3 stars.
        tabs.getTabAt(1).select();
        TextView stars = report(stats, FragmentGraphReport.class).getView().findViewById(R.id.frag_graph_report_total_stars);
        assertEquals(stats.getString(R.string.str_total_star) + ": 3", stars.getText().toString());
    }

    @Test
    public void nextInTheGraphicalReportShowsTheSixthDayAndThenStops() {
        // course 1 gets days 04 to 06; member 1 passes days 02 to 05, so the report has six days
        for (int day = 2; day <= 6; day++) {
            JsonObject topic = new JsonObject(), result = new JsonObject();
            // For day 4 this gives TopicId "104" and DayNo "04". Topics are inserted only for days
            // 04 to 06, and results only for days 02 to 05, each passed at 80%.
            topic.addProperty("TopicId", "10" + day);
            topic.addProperty("CourseId", "1");
            topic.addProperty("DayNo", "0" + day);
            if (day > 3) backend.data().insert("topics", "TopicId", topic);
            result.addProperty("UserId", "1");
            result.addProperty("CourseId", "1");
            result.add("TopicId", topic.get("TopicId"));
            result.addProperty("Percentage", "80");
            result.addProperty("Passed", true);
            if (day < 6) backend.data().insert("modelresults", "Id", result);
        }
        ProgressCardActivity card = (ProgressCardActivity) fromDrawer(2);
        loaded(card, R.id.act_pro_card_course, 3).setSelection(1);
        card.findViewById(R.id.act_pro_card_button).performClick();
        GraphStatisticsViewActivity stats = (GraphStatisticsViewActivity) TestSupport.follow(card);
        ((TabLayout) stats.findViewById(R.id.act_gra_statview_tabs)).getTabAt(1).select();
        View graph = report(stats, FragmentGraphReport.class).getView();
        RecyclerView days = graph.findViewById(R.id.frag_graph_report_days_rv);
        // The first page shows five days. Next must show day 06 alone and then disable itself.
        waitFor(() -> days.getChildCount() == 5);
        Object firstPage = days.getAdapter();
        graph.findViewById(R.id.frag_graph_report_next).performClick();
        // The days list gets a new adapter for the next page, so a changed adapter instance shows
        // that the page has moved.
        waitFor(() -> days.getAdapter() != firstPage && days.getChildCount() > 0);
        assertEquals("Day 06", ((TextView) days.getChildAt(0).findViewById(R.id.adap_graph_days_day)).getText().toString());
        assertEquals(1, days.getChildCount());
        assertFalse(graph.findViewById(R.id.frag_graph_report_next).isEnabled());
    }

    @Test
    public void rankListOfACourseDayMarksTheMembersOwnRow() {
        RankListActivity ranks = (RankListActivity) fromDrawer(3);
        // The rank list's course spinner has two entries, and the day spinner has three once
        // course 1 is chosen. Both index-0 choices are refused with their own messages.
        Spinner courses = loaded(ranks, R.id.act_rank_lst_course, 2);
        ranks.findViewById(R.id.act_rank_lst_button).performClick();
        assertEquals(ranks.getString(R.string.str_please_select_course), swipeMessage(ranks));

        courses.setSelection(1);
        Spinner days = loaded(ranks, R.id.act_rank_lst_day, 3);
        ranks.findViewById(R.id.act_rank_lst_button).performClick();
        assertEquals(ranks.getString(R.string.str_please_select_day), swipeMessage(ranks));

        days.setSelection(1);
        ranks.findViewById(R.id.act_rank_lst_button).performClick();
        Activity view = TestSupport.follow(ranks);
        assertEquals("LDC Crash Course - Day 01", ((TextView) view.findViewById(R.id.act_rank_lstview_title)).getText().toString());
        // The cutoff line joins the str_cutoff_marks text, " - " and the day's cutoff of 50.
        assertEquals(view.getString(R.string.str_cutoff_marks) + " - 50", ((TextView) view.findViewById(R.id.act_rank_lstview_cuttoff)).getText().toString());
        RecyclerView rows = view.findViewById(R.id.act_rank_lstview_rv);
        waitFor(() -> rows.getChildCount() == 2);
        // The signed-in member ("Anu Mathew") comes first and is coloured Blue. The other member's
        // row keeps MattBlack.
        TextView me = rows.getChildAt(0).findViewById(R.id.adap_rnklst_name), other = rows.getChildAt(1).findViewById(R.id.adap_rnklst_name);
        assertEquals("Anu Mathew", me.getText().toString());
        assertEquals(view.getColor(R.color.Blue), me.getCurrentTextColor());
        assertEquals("Cicy Joseph", other.getText().toString());
        assertEquals(view.getColor(R.color.MattBlack), other.getCurrentTextColor());
    }
}
