package com.mirivik.examtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import Common.SessionManager;
import Model.GetSetMemberData;
import backend.BackendServer;

/**
 * The one support class of the tests and the start: starts the backend stand-in, points the app's
 * settings at it, sets up what library manifests and the device would have given, and pumps the main looper.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** A fresh backend stand-in on 127.0.0.1, with api_config and the URLs built from SITE_URL pointed at it. */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start();
        api_config.BASE_URL = server.baseUrl();
        api_config.SITE_URL = server.siteUrl();
        api_config.IMAGE_USER_DEFAULT = api_config.SITE_URL + "images/default-user128.png";
        api_config.SHARE_COURSE_URL = api_config.SITE_URL + "index.php?page=crash-course-details&id=";
        api_config.SHARE_REFERRAL_OFFER_URL = api_config.SITE_URL + "index.php?token=";
        api_config.SHARE_REFERRAL_COURSE_URL = api_config.SITE_URL + "index.php?page=crash-course-details&id=";
        api_config.TERMS_URL = api_config.SITE_URL + "index.php?page=terms";
        api_config.ACADEMIA_URL = api_config.SITE_URL;
        Robolectric.setupContentProvider(PicassoProvider.class);
        // a device always holds the sticky USB state that AppBaseActivity.IsUSBtoPC reads
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", false));
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen starts another one, then opens that one with the intent it was given. */
    public static Activity follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a member in as the sign-in screen does: the backend's member data into the session. */
    public static GetSetMemberData signIn(String email, String password) throws IOException {
        GetSetMemberData member = api().getMember("SIGNIN", email, password).execute().body().getMemberdata().get(0);
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setLogin(member);
        session.setAppPage(member.getStatus().equals("A") ? "MD" : "FD");
        return member;
    }

    /** Test code plays a successful course payment: PAYCOURSE through the app's client, recorded by the backend. */
    public static void payCourse(GetSetMemberData member, String courseId) throws IOException {
        String reply = api().addCourse("PAYCOURSE", member.getUserId(), courseId, "TEST-TXN-" + courseId, "0", "0", "O",
                member.getName(), member.getMobile(), member.getEmailId(), "", "", "0").execute().body().getAuthResponse();
        assertEquals("success", reply);
    }

    public static APIService api() {
        return APIClient.getClient().create(APIService.class);
    }
}
