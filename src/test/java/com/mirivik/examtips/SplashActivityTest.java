/*
 * Robolectric tests of the launcher path: SplashActivity opens AppUpdateActivity, and two further
 * followed screens end at sign-up when no one is signed in, or at the free dashboard for a
 * signed-in member. The second test drops one local table first and checks that every table in
 * sqlite_config.ALL_TABLE exists again once the update screen has opened.
 */
package com.mirivik.examtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.mirivik.examtips.Activity.AppUpdateActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.SignupActivity;
import com.mirivik.examtips.AppConfig.sqlite_config;
import com.mirivik.examtips.SQLite.AppDBHelper;
import com.mirivik.examtips.SQLite.SQLiteMockTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The launcher: the local tables first, then the screen the session calls for. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void noSessionBuildsTheTablesThenOpensSignUp() {
        // No one is signed in here, so the path must end at sign-up.
        Activity update = TestSupport.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(update instanceof AppUpdateActivity);
        // Two follows lead from the update screen to sign-up, which is opened with "SRT_SCREEN" as
        // its callFrom extra.
        Activity signup = TestSupport.follow(TestSupport.follow(update));
        assertTrue(signup instanceof SignupActivity);
        assertEquals("SRT_SCREEN", signup.getIntent().getStringExtra("callFrom"));
    }

    @Test
    public void anOlderDatabaseGetsItsMissingTableBeforeTheDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Dropping videooffline gives a database that lacks one table from ALL_TABLE.
        new SQLiteMockTest(context).getWritableDatabase().execSQL("DROP TABLE videooffline");
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity update = TestSupport.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(update instanceof AppUpdateActivity);
        // The table is back by the time the update screen has opened, before the dashboard is
        // reached.
        assertTrue(new AppDBHelper(context).getAllTable(true).containsAll(Arrays.asList(sqlite_config.ALL_TABLE)));
        assertTrue(TestSupport.follow(TestSupport.follow(update)) instanceof DashboardFreeActivity);
    }
}
