package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;

import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.CourseProfileActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.MyAccountActivity;
import com.mirivik.examtips.Activity.MyProfileActivity;
import com.mirivik.examtips.Activity.ProgressCardActivity;
import com.mirivik.examtips.AppConfig.api_config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import Common.SessionManager;
import Model.GetSetMemberData;

/** My account: the hub, profile, photo and password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit applies this rule around each test; backend.data() is how the tests read the stored
     * rows afterwards, such as memberById("1") for the signed-in member.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * A free member lands on DashboardFreeActivity, and both paid links end on AppWarningPage with
     * PAGE "BECOME_MEMBER". Once course 1 is paid, the same links open ProgressCardActivity and
     * CourseProfileActivity.
     */
    @Test
    public void myAccountSharesTheAppAndGatesThePaidLinks() throws Exception {
        GetSetMemberData me = TestSupport.signIn("free@example.com", "Secret@123");
        Activity dashboard = launch();
        assertTrue(dashboard instanceof DashboardFreeActivity);
        // The free dashboard's label is "My account" with a lower-case a, unlike the "My Account"
        // clicked on the paid dashboard in ClassroomJobsTest.
        click(dashboard, "My account");
        Activity account = TestSupport.follow(dashboard);
        assertEquals("Anu Mathew", text(account, R.id.act_myaccount_name));
        assertEquals("Member ID ET1001", text(account, R.id.act_myaccount_memberid));
        account.findViewById(R.id.act_myaccount_shareapp).performClick();
        // getNextStartedActivity takes the share intent off the queue of started activities, so
        // the next started intent is the one from the progress card click.
        Intent share = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(api_config.APP_URL, share.getStringExtra(Intent.EXTRA_TEXT));
        account.findViewById(R.id.act_myaccount_lnk_progresscard).performClick();
        Activity gate = TestSupport.follow(account);
        assertTrue(gate instanceof AppWarningPage);
        assertEquals("BECOME_MEMBER", gate.getIntent().getStringExtra("PAGE"));
        account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.act_myaccount_lnk_mycourse).performClick();
        assertTrue(TestSupport.follow(account) instanceof AppWarningPage);

        // Paying course 1 and signing in again both come before the account screen is rebuilt; the
        // checks below expect that screen to treat the member as paid.
        TestSupport.payCourse(me, "1");
        TestSupport.signIn("free@example.com", "Secret@123");
        account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.act_myaccount_lnk_progresscard).performClick();
        assertTrue(TestSupport.follow(account) instanceof ProgressCardActivity);
        account.findViewById(R.id.act_myaccount_lnk_mycourse).performClick();
        assertTrue(TestSupport.follow(account) instanceof CourseProfileActivity);
    }

    /**
     * Covers reading the profile, the edit form's blank-field and pincode checks, and a save that
     * changes both the session and the backend row.
     */
    @Test
    public void viewAndEditMyProfile() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.act_myaccount_lnk_myprofile).performClick();
        Activity profile = TestSupport.follow(account);
        // The profile fields are read only once the edit button is shown.
        TestSupport.waitFor(() -> profile.findViewById(R.id.act_pv_button_edit).isShown());
        assertEquals("Anu Mathew", text(profile, R.id.act_pv_name));
        assertEquals("Rose Villa", text(profile, R.id.act_pv_housename));
        assertEquals("686001", text(profile, R.id.act_pv_pincode));
        assertEquals("9847000001", text(profile, R.id.act_pv_mobile));
        profile.findViewById(R.id.act_pv_button_edit).performClick();
        Activity edit = TestSupport.follow(profile);
        assertEquals("Kottayam", text(edit, R.id.act_pe_city));

        // These six ids pair by index with the values typed further down, so both arrays must keep
        // the same order and length.
        int[] fields = {R.id.act_pe_firstname, R.id.act_pe_lastname, R.id.act_pe_housename, R.id.act_pe_city, R.id.act_pe_district, R.id.act_pe_pincode};
        for (int id : fields) type(edit, id, "");
        edit.findViewById(R.id.act_pe_save).performClick();
        // With all six fields blank, one swipe message carries all six blank-field messages, so
        // each one is checked with contains rather than equals.
        String message = swipeMessage(edit);
        for (int s : new int[]{R.string.str_first_name_blank, R.string.str_last_name_blank, R.string.str_house_address_blank,
                R.string.str_city_blank, R.string.str_district_blank, R.string.str_pincode_blank})
            assertTrue(message.contains(edit.getString(s)));
        String[] values = {"Anitha", "Varghese", "Hill View", "Pala", "Kottayam", "68657"};
        for (int i = 0; i < fields.length; i++) type(edit, fields[i], values[i]);
        edit.findViewById(R.id.act_pe_save).performClick();
        // Here only the pincode fails: "68657" has five digits, the other five fields are filled,
        // and the trimmed message is the invalid-pincode string alone.
        assertEquals(edit.getString(R.string.str_invalid_pincode), swipeMessage(edit).trim());

        type(edit, R.id.act_pe_pincode, "686575");
        edit.findViewById(R.id.act_pe_save).performClick();
        // confirm is given the expected confirmation text and returns the screen that follows it,
        // which here carries the profile view ids.
        Activity updated = confirm(edit, "Your profile has been updated");
        TestSupport.waitFor(() -> text(updated, R.id.act_pv_pincode).equals("686575"));
        // The view shows first and last name joined by a space, while the session checked next
        // holds only the first name, "Anitha".
        assertEquals("Anitha Varghese", text(updated, R.id.act_pv_name));
        assertEquals("Pala", text(updated, R.id.act_pv_city));
        assertEquals("Anitha", SessionManager.getInstance(edit).getUserDetails().getName());
        // The backend row's HouseName shows the change reached the server and not only the local
        // session.
        assertEquals("Hill View", backend.data().memberById("1").get("HouseName").getAsString());
    }

    /**
     * The path runs from edit profile to image edit, then a crop screen fed a picked picture, then
     * a save screen whose success dialog leads back to MyProfileActivity. The stored image path
     * must match in the session and the backend, and the backend must hold a non-empty file at
     * that path.
     */
    @Test
    public void changeMyPhoto() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        TestSupport.waitFor(() -> profile.findViewById(R.id.act_pv_button_edit).isShown());
        profile.findViewById(R.id.act_pv_button_edit).performClick();
        Activity edit = TestSupport.follow(profile);
        edit.findViewById(R.id.act_ep_image_edit).performClick();
        Activity crop = TestSupport.follow(edit);
        // The crop screen starts a picker by itself; that intent is kept because receiveResult
        // needs the intent that the result answers.
        Intent chooser = shadowOf(crop).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 PNG is written to the cache directory, and its file URI is returned as
            // the picked image.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(() -> crop.findViewById(R.id.act_pi_cropper).isShown());
        crop.findViewById(R.id.act_pi_image_crop).performClick();
        Activity save = TestSupport.follow(crop);
        save.findViewById(R.id.act_pis_image_save).performClick();
        Dialog done = successDialog();
        assertEquals("Your photo has been updated", text(done, R.id.dialog_success_message));
        String path = SessionManager.getInstance(app).getUserImage();
        assertEquals(path, backend.data().memberById("1").get("Image").getAsString());
        // backend.data().file(path) holds the uploaded bytes; a length above zero shows the
        // picture itself arrived.
        assertTrue(backend.data().file(path).length > 0);
        done.findViewById(R.id.dialog_success_button).performClick();
        assertTrue(TestSupport.follow(save) instanceof MyProfileActivity);
    }

    /**
     * Steps through the password form in order: all blank, a weak and mismatched pair, a new
     * password equal to the current one, a wrong current password, and finally a valid change that
     * lands on DashboardFreeActivity.
     */
    @Test
    public void changeMyPassword() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.act_myaccount_lnk_password).performClick();
        Activity pwd = TestSupport.follow(account);
        assertTrue(pwd.findViewById(R.id.act_pass_old_block).isShown());
        pwd.findViewById(R.id.act_pass_submit).performClick();
        String message = swipeMessage(pwd);
        for (int s : new int[]{R.string.str_enter_curr_password, R.string.str_enter_new_password, R.string.str_enter_confirm_password})
            assertTrue(message.contains(pwd.getString(s)));
        // Short1 and Short2 break the content rule and also differ from each other, so both
        // messages appear together.
        password(pwd, "Secret@123", "Short1", "Short2");
        message = swipeMessage(pwd);
        assertTrue(message.contains(pwd.getString(R.string.str_password_contain)));
        assertTrue(message.contains(pwd.getString(R.string.str_password_not_match)));
        password(pwd, "Secret@123", "Secret@123", "Secret@123");
        assertEquals(pwd.getString(R.string.str_password_same_current), swipeMessage(pwd).trim());
        password(pwd, "Wrong@123", "Fresh@2024", "Fresh@2024");
        // This server message is compared untrimmed. The backend password staying Secret@123 shows
        // that the failed attempt changed nothing.
        assertEquals("Your current password is not correct", swipeMessage(pwd));
        assertEquals("Secret@123", backend.data().memberById("1").get("Password").getAsString());

        password(pwd, "Secret@123", "Fresh@2024", "Fresh@2024");
        assertTrue(confirm(pwd, "Your password has been changed") instanceof DashboardFreeActivity);
        assertEquals("Fresh@2024", backend.data().memberById("1").get("Password").getAsString());
    }

    /**
     * Fills the current, new and confirm fields in that order, then submits; each call overwrites
     * what the previous call typed.
     */
    private static void password(Activity a, String current, String fresh, String confirm) {
        type(a, R.id.act_pass_current, current);
        type(a, R.id.act_pass_new, fresh);
        type(a, R.id.act_pass_confirm, confirm);
        a.findViewById(R.id.act_pass_submit).performClick();
    }
}
