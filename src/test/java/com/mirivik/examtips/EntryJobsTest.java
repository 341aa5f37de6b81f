/*
 * Drives sign-in, sign-up, profile completion, mobile verification, password reset, the
 * launch-time session check and sign-out under Robolectric against TestSupport's backend. Each
 * test types into a screen and clicks, then checks the message sheet, the next started screen, the
 * stored member row and the SessionManager session. answer plays the external social sign-in by
 * handing the screen a result for the request it started. sms plays an incoming OTP message by
 * broadcasting a raw SMS. screensStartedBy waits for the HTTP client to go idle before collecting
 * started screens, because the session checks are answered asynchronously.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.SigninActivity;
import com.mirivik.examtips.Activity.SignoutActivity;
import com.mirivik.examtips.Activity.SignupActivity;
import com.mirivik.examtips.Activity.SignupDetailsActivity;
import com.mirivik.examtips.Activity.SignupWelcomeActivity;
import com.mirivik.examtips.Activity.UpdateActivity;
import com.mirivik.examtips.Activity.VerifyMobileActivity;
import com.mirivik.examtips.BottomSheet.BottomSheetMenuFree;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.SQLite.SQLitePlayWin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Common.SessionManager;
import Model.GetSetMemberData;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Entering the app and keeping an account: sign-in, sign-up, profile, mobile, password, session, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    /**
     * JUnit builds a fresh test instance, and so a fresh Backend rule, for every test;
     * backend.data() holds the members, OTPs, resets and config that the tests read and change.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void signInWithEmailChecksTheFormAndThePassword() {
        Activity signin = openSignIn();
        // Clicking with both fields empty is expected to list both blank-field messages in one
        // sheet.
        click(signin, R.id.btnLogin);
        assertEquals(lines(R.string.str_email_blank, R.string.str_password_blank), swipeMessage(signin).trim());
        login(signin, "anu@example", "Secret@123");
        assertEquals(str(R.string.str_invalid_email), swipeMessage(signin).trim());
        login(signin, "free@example.com", "Wrong@123");
        assertEquals("Invalid email or password", swipeMessage(signin).trim());
        login(signin, "free@example.com", "Secret@123");
        assertTrue(follow(signin) instanceof DashboardFreeActivity);
        // Member 1 owns this email; page FD goes with the free dashboard just opened, as page MD
        // goes with the main dashboard later.
        assertEquals("1", session().getUserDetails().getUserId());
        assertEquals("FD", session().getUserDetails().getPage());
    }

    @Test
    public void signInSendsAnIncompleteProfileOrAnUnverifiedMobileOn() {
        Activity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        login(signin, "incomplete@example.com", "Secret@123");
        assertTrue(confirm(signin, str(R.string.str_fillup_profile_details)) instanceof SignupDetailsActivity);
        // Logging out between the two attempts makes the second sign-in start from an empty
        // session on a fresh screen.
        session().setLogout();
        signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        login(signin, "unverified@example.com", "Secret@123");
        assertTrue(confirm(signin, str(R.string.str_confirm_mobile_number)) instanceof VerifyMobileActivity);
    }

    @Test
    public void signInWithFacebookOrGoogle() {
        Activity signin = openSignIn();
        click(signin, R.id.btnFacebookLogin);
        // Plays a successful social sign-in whose email matches member 1, so the service id is
        // attached to that existing member.
        answer(signin, "com.facebook.LOGIN", new Intent().putExtra("id", "fb-77").putExtra("name", "Anu Mathew")
                .putExtra("email", "free@example.com"));
        assertTrue(follow(signin) instanceof DashboardFreeActivity);
        assertEquals("fb-77", member("1").get("FacebookId").getAsString());

        session().setLogout();
        signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        click(signin, R.id.btnGoogleLogin);
        answer(signin, "com.google.android.gms.auth.SIGN_IN", new Intent().putExtra("id", "g-55").putExtra("name", "Hari Das")
                .putExtra("email", "hari@example.com"));
        // An unknown email instead creates a member holding the service id, signs that member in
        // and asks for profile details.
        assertTrue(confirm(signin, str(R.string.str_fillup_profile_details)) instanceof SignupDetailsActivity);
        JsonObject hari = backend.data().member("hari@example.com");
        assertEquals("g-55", hari.get("GoogleId").getAsString());
        assertEquals(hari.get("UserId").getAsString(), session().getUserDetails().getUserId());
    }

    @Test
    public void signUpWithTheFormChecksEachFieldThenAsksForTheOtp() {
        Activity signup = launch();
        click(signup, R.id.btnSignUp);
        // All four blank-field messages come together, in the form's field order.
        assertEquals(lines(R.string.str_full_name_blank, R.string.str_email_blank, R.string.str_mobile_blank, R.string.str_password_blank), swipeMessage(signup).trim());
        type(signup, R.id.txtFullName, "Devi Nair");
        type(signup, R.id.txtEmail, "devi@example");
        type(signup, R.id.txtMobileNumber, "98470");
        type(signup, R.id.txtPassword, "Short1");
        // The password hint shows the rule as soon as a too-short password is typed, before any
        // click.
        assertEquals(str(R.string.str_password_contain), ((TextView) signup.findViewById(R.id.txtPassword_hint)).getText().toString());
        click(signup, R.id.btnSignUp);
        assertEquals(lines(R.string.str_invalid_email, R.string.str_invalid_mobile, R.string.str_password_contain), swipeMessage(signup).trim());
        type(signup, R.id.txtEmail, "free@example.com");
        type(signup, R.id.txtMobileNumber, "9847000009");
        type(signup, R.id.txtPassword, "Secret@123");
        type(signup, R.id.txtReferralCode, "ET1001");
        click(signup, R.id.btnSignUp);
        // Every field is valid now except the email, which belongs to member 1.
        assertEquals("This email is already registered", swipeMessage(signup).trim());
        type(signup, R.id.txtEmail, "devi@example.com");
        click(signup, R.id.btnSignUp);
        // The referral code typed above is stored on the new member along with name, mobile and
        // password, and the session switches to that member.
        assertTrue(confirm(signup, str(R.string.str_success_signup)) instanceof VerifyMobileActivity);
        JsonObject devi = backend.data().member("devi@example.com");
        assertEquals("Devi Nair 9847000009 Secret@123 ET1001", values(devi, "Name", "Mobile", "Password", "Referral"));
        assertEquals(devi.get("UserId").getAsString(), session().getUserDetails().getUserId());
    }

    @Test
    public void signUpWithFacebookOrGoogle() {
        Activity signup = launch();
        click(signup, R.id.btnFacebook);
        answer(signup, "com.facebook.LOGIN", new Intent().putExtra("id", "fb-88").putExtra("name", "Devi Nair")
                .putExtra("email", "devi@example.com"));
        // A new email through social sign-up stores the display name split into first and last
        // name.
        assertTrue(confirm(signup, str(R.string.str_success_signup_details)) instanceof SignupDetailsActivity);
        JsonObject devi = backend.data().member("devi@example.com");
        assertEquals("fb-88 Devi Nair", values(devi, "FacebookId", "FirstName", "LastName"));

        session().setLogout();
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup, R.id.btnGoogle);
        answer(signup, "com.google.android.gms.auth.SIGN_IN", new Intent().putExtra("id", "g-66").putExtra("name", "Anu Mathew")
                .putExtra("email", "free@example.com"));
        // An existing email is signed in instead and goes straight to the free dashboard.
        assertTrue(confirm(signup, str(R.string.str_success_account_created)) instanceof DashboardFreeActivity);
        assertEquals("g-66", member("1").get("GoogleId").getAsString());
        assertEquals("FD", session().getUserDetails().getPage());
    }

    @Test
    public void completeTheProfileThenVerifyTheMobile() throws Exception {
        TestSupport.signIn("incomplete@example.com", "Secret@123");
        // The details screen is built directly after signing in the member with an incomplete
        // profile; its first name fills in from the backend, so the test waits for it.
        Activity details = Robolectric.buildActivity(SignupDetailsActivity.class).setup().get();
        waitFor(() -> text(details, R.id.acti_userdetail_firstname).equals("Biju"));
        // The email is shown but cannot be edited here.
        assertFalse(details.findViewById(R.id.acti_userdetail_email).isEnabled());
        type(details, R.id.acti_userdetail_lastname, "");
        type(details, R.id.acti_userdetail_mobile, "98470");
        click(details, R.id.acti_userdetail_button);
        // A blank last name, a short mobile and no gender give three messages in that order.
        assertEquals(lines(R.string.str_last_name_blank, R.string.str_invalid_mobile, R.string.str_please_select_gender), swipeMessage(details).trim());
        type(details, R.id.acti_userdetail_lastname, "Thomas");
        type(details, R.id.acti_userdetail_mobile, "9847000002");
        details.findViewById(R.id.acti_userdetail_male).performClick();
        click(details, R.id.acti_userdetail_button);
        assertTrue(confirm(details, str(R.string.str_success_basic_mobile_update)) instanceof VerifyMobileActivity);
        // Saving also marks the profile complete and updates the mobile in the session.
        assertEquals("Biju Thomas 9847000002 M true", values(member("2"), "Name", "Mobile", "Gender", "IsComplete"));
        assertEquals("9847000002", session().getUserDetails().getMobile());
    }

    @Test
    public void verifyTheMobileWithTheCodeTheSmsFillsIn() throws Exception {
        TestSupport.signIn("unverified@example.com", "Secret@123");
        Activity verify = Robolectric.buildActivity(VerifyMobileActivity.class).setup().get();
        // Without READ_SMS granted, the screen asks for it; Robolectric records the permission
        // request as a started activity whose extra lists READ_SMS first.
        assertEquals(Manifest.permission.READ_SMS, shadowOf(verify).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The caption ends with the last three digits of the mobile: 9847000003 gives 003, and
        // after the change below 9847000033 gives 033.
        assertEquals(str(R.string.str_verify_caption) + "003", text(verify, R.id.verify_mobile_caption));
        waitFor(() -> "An OTP has been sent to your mobile number".equals(ShadowToast.getTextOfLatestToast()));
        click(verify, R.id.btnVerifyMobile);
        assertEquals(str(R.string.str_enter_otp), swipeMessage(verify).trim());
        type(verify, R.id.txtOtpKey, "000000");
        click(verify, R.id.btnVerifyMobile);
        assertEquals("The OTP you entered is not valid", swipeMessage(verify).trim());
        // The OTP the backend generated for this number; the message carries it so the screen can
        // read it into the code field.
        String otp = backend.data().lastOtp("9847000003");
        sms("PSC Exam Tips: " + otp + " is your OTP");
        assertEquals(otp, text(verify, R.id.txtOtpKey));
        click(verify, R.id.btnVerifyMobile);
        assertTrue(follow(verify) instanceof SignupWelcomeActivity);
        assertTrue(member("3").get("MobileVerified").getAsBoolean());
    }

    @Test
    public void resendTheOtpOrChangeTheNumber() throws Exception {
        TestSupport.signIn("unverified@example.com", "Secret@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        FragmentActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class).setup().get();
        waitFor(() -> "An OTP has been sent to your mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.findViewById(R.id.resend_otp).isShown());
        // Advancing the main looper by 150 seconds runs the resend countdown to its end, which
        // reveals the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(verify.findViewById(R.id.resend_otp).isShown());
        click(verify, R.id.resend_otp_block);
        // Resending stores a second OTP row for the same number.
        waitFor(() -> backend.data().where("otps", "MobileNumber", "9847000003").size() == 2);

        // Another 60 seconds pass before the number change, so the resent OTP's countdown is
        // part-way through when the new number's countdown begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(verify, R.id.resend_otp_mobile_change);
        // The change dialog checks its fields in turn, each with its own toast: a blank new
        // number, a short number, then a confirmation that differs.
        View dialog = dialog(verify, "Mobile Show");
        assertEquals("9847000003", ((TextView) dialog.findViewById(R.id.dia_mobile_current)).getText().toString());
        dialog.findViewById(R.id.dia_mobile_update).performClick();
        assertEquals(str(R.string.str_mobile_blank), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dia_mobile_new)).setText("98470");
        dialog.findViewById(R.id.dia_mobile_update).performClick();
        assertEquals(str(R.string.str_invalid_mobile), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dia_mobile_new)).setText("9847000033");
        ((TextView) dialog.findViewById(R.id.dia_mobile_confirm)).setText("9847000034");
        dialog.findViewById(R.id.dia_mobile_update).performClick();
        assertEquals(str(R.string.str_confirm_mobile_number), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dia_mobile_confirm)).setText("9847000033");
        // Counting the toasts so far lets the wait below require at least two new ones after the
        // update click.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.dia_mobile_update).performClick();
        // the new number's OTP id is kept once the OTP reply (after the number change's) arrives
        waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals(str(R.string.str_verify_caption) + "033", text(verify, R.id.verify_mobile_caption));
        // 100 s after the change the resent OTP's countdown has ended, the new number's has not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertFalse(verify.findViewById(R.id.resend_otp).isShown());
        assertTrue(verify.findViewById(R.id.resend_otp_timer).isShown());
        // The change alone does not verify the mobile; the code sent to the new number does.
        assertFalse(member("3").get("MobileVerified").getAsBoolean());
        type(verify, R.id.txtOtpKey, backend.data().lastOtp("9847000033"));
        click(verify, R.id.btnVerifyMobile);
        assertTrue(follow(verify) instanceof SignupWelcomeActivity);
        assertEquals("9847000033 true", values(member("3"), "Mobile", "MobileVerified"));
    }

    @Test
    public void welcomeOpensTheMembersDashboard() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity welcome = Robolectric.buildActivity(SignupWelcomeActivity.class).setup().get();
        // The greeting and the member id ET1001 come from member 1's record.
        assertEquals("Hi, Anu Mathew", text(welcome, R.id.welcome_user_name));
        assertEquals("Your ID No: ET1001", text(welcome, R.id.welcome_user_memberid));
        click(welcome, R.id.welcome_bottom_button);
        assertTrue(follow(welcome) instanceof DashboardFreeActivity);
    }

    @Test
    public void forgotPasswordChecksTheEmailThenSendsTheReset() {
        Activity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // The link is found by its text; asserting performClick's result checks that a click
        // listener is attached.
        assertTrue(find(signin.getWindow().getDecorView(), "Forgot password?").performClick());
        Activity forgot = follow(signin);
        click(forgot, R.id.forgot_bottom);
        // An empty, a malformed and an unregistered email each give their own message before a
        // reset is accepted.
        assertEquals(str(R.string.str_enter_reg_email), swipeMessage(forgot).trim());
        type(forgot, R.id.txtForgotEmail, "anu@example");
        click(forgot, R.id.forgot_bottom);
        assertEquals(str(R.string.str_invalid_email), swipeMessage(forgot).trim());
        type(forgot, R.id.txtForgotEmail, "nobody@example.com");
        click(forgot, R.id.forgot_bottom);
        assertEquals("This email is not registered with us", swipeMessage(forgot).trim());
        type(forgot, R.id.txtForgotEmail, "free@example.com");
        click(forgot, R.id.forgot_bottom);
        assertTrue(confirm(forgot, "Instructions to reset your password have been sent to free@example.com") instanceof SigninActivity);
        // The reset is recorded for member 1 as the first row of resets.
        assertEquals("1", backend.data().rows("resets").get(0).get("UserId").getAsString());
    }

    @Test
    public void theSessionCheckForcesAnUpdateThenPromotesAPaidMember() throws Exception {
        GetSetMemberData anu = TestSupport.signIn("free@example.com", "Secret@123");
        // Setting the config's android version to 2.5 makes the free dashboard's session check
        // open the update screen; the 2.4 set below does not.
        backend.data().object("config").addProperty("android", "2.5");
        Activity free = launch();
        assertTrue(free instanceof DashboardFreeActivity);
        assertTrue(follow(free) instanceof UpdateActivity);

        backend.data().object("config").addProperty("android", "2.4");
        // After paying for course 1, the splash leads to the free dashboard, whose check then
        // promotes the member to status A and page MD.
        TestSupport.payCourse(anu, "1");
        free = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(free instanceof DashboardFreeActivity);
        assertTrue(follow(free) instanceof DashboardMainActivity);
        assertEquals("A MD", session().getUserDetails().getStatus() + " " + session().getUserDetails().getPage());
    }

    @Test
    public void theSessionCheckSendsAFreeMemberFromThePaidDashboard() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // Page MD is stored for a member who has not paid; the main dashboard's check sends that
        // member back and resets status P and page FD.
        session().setAppPage("MD");
        Activity main = Robolectric.buildActivity(DashboardMainActivity.class).setup().get();
        assertTrue(follow(main) instanceof DashboardFreeActivity);
        assertEquals("P FD", session().getUserDetails().getStatus() + " " + session().getUserDetails().getPage());
    }

    @Test
    public void aSessionWithoutAPageIsCheckedOnceAndAForcedUpdateOpensNoDashboard() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // With no page stored, launch opens sign-in, whose checks must start exactly one screen:
        // the free dashboard, or only the update screen when an update is forced.
        session().setAppPage("");
        assertEquals(Arrays.asList(DashboardFreeActivity.class.getName()), screensStartedBy(launch()));
        session().setAppPage("");
        backend.data().object("config").addProperty("android", "2.5");
        assertEquals(Arrays.asList(UpdateActivity.class.getName()), screensStartedBy(launch()));
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToTheLauncher() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // A device token is stored so that sign-out can be seen clearing it to an empty string.
        member("1").addProperty("Token", "device-1");
        FragmentActivity dashboard = (FragmentActivity) launch();
        // A saved answer row is inserted so the test can confirm that sign-out empties this local
        // table.
        new SQLitePlayWin(dashboard).InsertData("1", "1", 5, 5, 0, 0);
        assertTrue(find(dashboard.getWindow().getDecorView(), "Menu").performClick());
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Dialogue") instanceof BottomSheetMenuFree);
        dashboard.getSupportFragmentManager().findFragmentByTag("Dialogue").getView().findViewById(R.id.sheet_menu_signout).performClick();
        Activity signout = follow(dashboard);
        assertTrue(signout instanceof SignoutActivity);
        Activity splash = follow(signout);
        // The splash is started with finish set to true, and then moves on to sign-up because no
        // one is signed in.
        assertTrue(splash instanceof SplashActivity && splash.getIntent().getBooleanExtra("finish", false));
        assertEquals(str(R.string.str_success_logout), ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLoggedIn());
        assertTrue(new SQLitePlayWin(splash).getAllAnswers().isEmpty());
        assertEquals("", member("1").get("Token").getAsString());
        assertTrue(follow(splash) instanceof SignupActivity);
    }

    // ---- helpers

    /** The phone receives an SMS with this text. */
    private static void sms(String body) {
        // UCS-2 text is two bytes a character, most significant byte first, which UTF-16BE gives
        // for these characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // SMS-DELIVER: no SMSC, sender "5556", UCS-2 text, a time stamp, then the text's length and the text
        byte[] head = {0, 4, 4, (byte) 0x81, 0x55, 0x65, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) text.length};
        // The message is the header followed directly by the encoded text; copyOf pads with zeros
        // that arraycopy then overwrites.
        byte[] pdu = Arrays.copyOf(head, head.length + text.length);
        System.arraycopy(text, 0, pdu, head.length, text.length);
        // SMS_RECEIVED with a one-element pdus array and the 3gpp format is what the platform's
        // message parser reads back into a body.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        // Runs the receiver on the main looper before returning, so the code field is already
        // filled when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed out, the launcher opens sign-up; its link opens sign-in. */
    private static Activity openSignIn() {
        Activity signup = launch();
        assertTrue(signup instanceof SignupActivity);
        click(signup, R.id.signin_link);
        return follow(signup);
    }

    /** The screens the sign-in screen starts once all its session checks are answered. */
    private static List<String> screensStartedBy(Activity signin) {
        assertTrue(signin instanceof SigninActivity);
        // The client's call factory is cast to OkHttpClient to reach its dispatcher, whose running
        // count drops to zero once every call has finished.
        Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // Idling then runs the callbacks those replies posted to the main thread, which is where
        // the screens get started.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Drains the recorded start intents in order; each getNextStartedActivity call removes
        // one, so the loop ends on null.
        for (Intent i; (i = shadowOf(signin).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        return started;
    }

    private JsonObject member(String userId) {
        return backend.data().memberById(userId);
    }

    private static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void login(Activity signin, String email, String password) {
        type(signin, R.id.txtEmailLogin, email);
        type(signin, R.id.txtPasswordLogin, password);
        click(signin, R.id.btnLogin);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void click(Activity a, int id) {
        // View.performClick returns true only when a click listener ran, so this also fails on a
        // view with no listener.
        assertTrue(a.findViewById(id).performClick());
    }

    /** Plays the sign-in service: the result of the request the screen started with the given action. */
    private static void answer(Activity a, String action, Intent result) {
        // The screen starts the sign-in request asynchronously; waiting for it first avoids
        // reading an empty start queue.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(action, request.getAction());
        // receiveResult hands the screen RESULT_OK with the given extras, as if the external
        // sign-in had finished.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
    }
}
