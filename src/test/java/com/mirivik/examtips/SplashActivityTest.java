package com.mirivik.examtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirivik.examtips.Activity.AppUpdateActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.SignupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The launcher: the local tables first, then the screen the session calls for. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void noSessionBuildsTheTablesThenOpensSignUp() {
        Activity update = TestSupport.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(update instanceof AppUpdateActivity);
        Activity signup = TestSupport.follow(TestSupport.follow(update));
        assertTrue(signup instanceof SignupActivity);
        assertEquals("SRT_SCREEN", signup.getIntent().getStringExtra("callFrom"));
    }

    @Test
    public void signedInFreeMemberOpensTheFreeDashboard() throws Exception {
        Activity update = TestSupport.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        TestSupport.signIn("free@example.com", "Secret@123");
        assertTrue(TestSupport.follow(TestSupport.follow(update)) instanceof DashboardFreeActivity);
    }
}
