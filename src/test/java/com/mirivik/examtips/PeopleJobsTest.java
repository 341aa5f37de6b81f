package com.mirivik.examtips;

import static com.mirivik.examtips.VideoJobsTest.click;
import static com.mirivik.examtips.VideoJobsTest.row;
import static com.mirivik.examtips.VideoJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.MotivatorsActivity;
import com.mirivik.examtips.Activity.TeachersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The teachers and the motivators, each with their profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    private BackendServer backend;
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("free@example.com", "Secret@123");
        dashboard = Robolectric.buildActivity(DashboardFreeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void teachersByCategoryShowTheirProfile() {
        Activity teachers = TestSupport.follow(click(dashboard, "Teachers"));
        assertTrue(teachers instanceof TeachersActivity);
        TestSupport.waitFor(() -> text(teachers, R.id.act_teachers_caption).trim().equals("Meet the teachers behind your classes."));
        android.view.View history = row(teachers, R.id.act_teachers_rv, 0);
        assertEquals("History", ((TextView) history.findViewById(R.id.adap_teach_cat_title)).getText().toString());
        androidx.recyclerview.widget.RecyclerView inner = history.findViewById(R.id.adap_teach_cat_rv);
        assertEquals(2, inner.getAdapter().getItemCount());
        TestSupport.waitFor(() -> inner.findViewHolderForAdapterPosition(1) != null);
        inner.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialogFragment profile = profile(teachers);
        assertEquals("Asha Menon", field(profile, R.id.dia_teacher_profile_name));
        assertEquals("Writes the daily history classes.", field(profile, R.id.dia_teacher_profile_details));
        assertEquals("Mathematics", ((TextView) row(teachers, R.id.act_teachers_rv, 1).findViewById(R.id.adap_teach_cat_title)).getText().toString());
    }

    @Test
    public void motivatorsShowTheirProfile() {
        Activity motivators = TestSupport.follow(click(dashboard, "Motivators"));
        assertTrue(motivators instanceof MotivatorsActivity);
        TestSupport.waitFor(() -> text(motivators, R.id.act_motivators_caption).trim().equals("People who made it, and how."));
        row(motivators, R.id.act_motivators_rv, 1).performClick();
        DialogFragment profile = profile(motivators);
        assertEquals("Binu George", field(profile, R.id.dia_teacher_profile_name));
        assertEquals("Rank holder who now trains new aspirants.", field(profile, R.id.dia_teacher_profile_details));
        assertEquals(motivators.getColor(R.color.Blue),
                ((ColorDrawable) profile.getView().findViewById(R.id.dia_teacher_profile_bg).getBackground()).getColor());
    }

    private static DialogFragment profile(Activity activity) {
        TestSupport.waitFor(() -> ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("Profile") != null
                && ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("Profile").getView() != null);
        return (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("Profile");
    }

    private static String field(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
