/*
 * Robolectric tests that open the Teachers and Motivators tiles for a signed-in member and check
 * each list and the profile dialog opened from a row.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.mirivik.examtips.Activity.MotivatorsActivity;
import com.mirivik.examtips.Activity.TeachersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teachers and the motivators, each with their profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
    }

    @Test
    public void teachersByCategoryShowTheirProfile() {
        Activity teachers = openTile("Teachers");
        assertTrue(teachers instanceof TeachersActivity);
        // The caption text is awaited before any row is read, as the screen fills in after it
        // opens.
        TestSupport.waitFor(() -> text(teachers, R.id.act_teachers_caption).trim().equals("Meet the teachers behind your classes."));
        // Teacher rows are grouped by category: each outer row has a title and its own inner list,
        // with History first and holding two teachers.
        View history = row(teachers, R.id.act_teachers_rv, 0);
        assertEquals("History", ((TextView) history.findViewById(R.id.adap_teach_cat_title)).getText().toString());
        androidx.recyclerview.widget.RecyclerView inner = history.findViewById(R.id.adap_teach_cat_rv);
        assertEquals(2, inner.getAdapter().getItemCount());
        // The second teacher's view holder may not be bound yet, so the test waits for it before
        // clicking.
        TestSupport.waitFor(() -> inner.findViewHolderForAdapterPosition(1) != null);
        inner.findViewHolderForAdapterPosition(1).itemView.performClick();
        View profile = dialog(teachers, "Profile");
        assertEquals("Asha Menon", text(profile, R.id.dia_teacher_profile_name));
        assertEquals("Writes the daily history classes.", text(profile, R.id.dia_teacher_profile_details));
        // Categories follow in order, so Mathematics is the second outer row.
        assertEquals("Mathematics", ((TextView) row(teachers, R.id.act_teachers_rv, 1).findViewById(R.id.adap_teach_cat_title)).getText().toString());
    }

    @Test
    public void motivatorsShowTheirProfile() {
        Activity motivators = openTile("Motivators");
        assertTrue(motivators instanceof MotivatorsActivity);
        TestSupport.waitFor(() -> text(motivators, R.id.act_motivators_caption).trim().equals("People who made it, and how."));
        // Motivators form one flat list; row 1, the second person, opens the same profile dialog
        // layout as a teacher.
        row(motivators, R.id.act_motivators_rv, 1).performClick();
        View profile = dialog(motivators, "Profile");
        assertEquals("Binu George", text(profile, R.id.dia_teacher_profile_name));
        assertEquals("Rank holder who now trains new aspirants.", text(profile, R.id.dia_teacher_profile_details));
        // The profile's background is a plain colour, checked against the Blue resource.
        assertEquals(motivators.getColor(R.color.Blue),
                ((ColorDrawable) profile.findViewById(R.id.dia_teacher_profile_bg).getBackground()).getColor());
    }
}
