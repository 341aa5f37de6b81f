/*
 * Drives the course-buying screens end to end under Robolectric against the backend from
 * TestSupport.Backend, checking both what each screen shows and the rows the backend stores. Each
 * test signs in through TestSupport and reaches a purchase screen in one of three ways: the free
 * course list, the paid dashboard's offer list or its announcement dialog. It then pays, leaves
 * the payment unfinished or applies a coupon. In these tests a payment succeeds when pay(...)
 * follows the confirming click; where it does not, the test expects the unpaid toast and no stored
 * purchase. The private helpers chain: newCourses feeds details, details feeds join, and
 * confirmPayment, applyCoupon, couponChecks and payEmi act on the screen that results.
 */
package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirivik.examtips.Activity.AnnouncementActivity;
import com.mirivik.examtips.Activity.CourseActivity;
import com.mirivik.examtips.Activity.CourseJoinActivity;
import com.mirivik.examtips.Activity.CourseNewDetailActivity;
import com.mirivik.examtips.Activity.CourseNewJoinActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.PaymentEmiSuccessActivity;
import com.mirivik.examtips.Activity.PaymentSuccessActivity;
import com.mirivik.examtips.Activity.StudentReviewActivity;
import com.mirivik.examtips.Activity.TransactionsActivity;
import com.mirivik.examtips.Activity.VideoPlayerDemoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Common.SessionManager;
import Model.GetSetMemberData;

/** Buying courses: new courses, their details, joining (one-time, offer, EMI), offers, announcements, coupons, EMI instalments. */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyJobsTest {
    /**
     * Toast text the tests expect whenever a payment attempt ends without a pay(...) call. It is
     * compared with ShadowToast's latest toast, so an older toast with the same text can satisfy a
     * wait unless toasts are reset first.
     */
    private static final String UNPAID = "Payment was not completed";
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend rule;
     * backend.data() is where the tests read stored purchases, members and offers.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void browseNewCoursesThenDetailsDemoVideosAndReviews() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity courses = newCourses();
        RecyclerView list = courses.findViewById(R.id.act_course_new_rv);
        // The list fills after the screen opens, so the count and row reads below wait until the
        // first row has a view holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View dots = courses.findViewById(R.id.act_course_new_rv_indicator);
        // Worked example: three courses at density 1.5 give (int)(3 * 14 * 1.5) = 63 pixels; the
        // cast drops any fraction.
        waitFor(() -> dots.getWidth() == (int) (3 * 14 * dots.getResources().getDisplayMetrics().density)); // a 14 dp dot a course
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("LDC Crash Course", text(first, R.id.adap_course_new_title));
        assertEquals("2000/-", text(first, R.id.adap_course_new_fee));
        assertEquals("1800/-", text(first, R.id.adap_course_new_price));
        assertEquals("999/-", text(row(courses, R.id.act_course_new_rv, 1), R.id.adap_course_new_price));

        Activity details = details(courses, 0);
        assertTrue(details instanceof CourseNewDetailActivity);
        assertEquals("Lower Division Clerk, 90 days", text(details.getWindow().getDecorView(), R.id.act_course_new_detail_caption));
        assertEquals(2, items(details, R.id.act_course_new_detail_content_rv));
        RecyclerView demos = details.findViewById(R.id.act_course_new_detail_demo_rv);
        assertEquals(2, demos.getAdapter().getItemCount());

        row(details, R.id.act_course_new_detail_demo_rv, 0).performClick();
        Activity player = follow(details);
        assertTrue(player instanceof VideoPlayerDemoActivity);
        waitFor(() -> items(player, R.id.act_vp_related_rv) == 1);
        assertEquals("LDC demo class", text(player.getWindow().getDecorView(), R.id.act_vp_title));

        details.findViewById(R.id.act_course_new_detail_review).performClick();
        Activity reviews = follow(details);
        assertTrue(reviews instanceof StudentReviewActivity);
        assertEquals(2, items(reviews, R.id.act_student_review_rv));
        assertNotNull(find(reviews.getWindow().getDecorView(), "Rahul K"));
    }

    @Test
    public void joinNewCourseOnceUnpaidThenPaidShowsConfirmation() throws Exception {
        GetSetMemberData member = TestSupport.signIn("free@example.com", "Secret@123");
        Activity courses = newCourses();
        // The second course is opened first only to check its offer amount and seat caption; that
        // join screen is left unpaid.
        Activity offer = join(details(courses, 1));
        waitFor(() -> text(offer, R.id.act_cnj_amount).equals("999"));
        assertEquals("Only 25 seats left at this offer price", text(offer, R.id.act_cnj_offer_caption));

        Activity join = join(details(courses, 0));
        waitFor(() -> text(join, R.id.act_cnj_amount).equals("1800"));
        // The 10% matches the row's fee and price: 2000 less 10% is 1800.
        assertEquals("10% OFF", text(join, R.id.act_cnj_discount));
        // Runs the three rejected coupon cases before any payment, and leaves each message sheet
        // closed.
        couponChecks(join, R.id.act_cnj_coupon_input, R.id.act_cnj_coupon_apply);

        // This first attempt is confirmed but never paid, so the unpaid toast follows and the
        // purchases table must stay empty.
        confirmPayment(join, "1800/-", "One-time payment");
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.data().rows("purchases").isEmpty());

        confirmPayment(join, "1800/-", "One-time payment");
        pay("PAY-1");
        Activity success = follow(join);
        assertTrue(success instanceof PaymentSuccessActivity);
        assertEquals("PAY-1", text(success, R.id.act_pay_transactionid));
        assertEquals("INR 1800/-", text(success, R.id.act_pay_amount));
        assertEquals("LDC Crash Course", text(success, R.id.act_pay_course));
        assertEquals("free@example.com", text(success, R.id.act_pay_email));
        JsonObject purchase = backend.data().rows("purchases").get(0);
        // The expected string is the listed fields joined by spaces: course 1, mode O for the
        // one-time payment, the 1800 actually charged and the 2000 fee before the discount.
        assertEquals(member.getUserId() + " 1 O 1800 2000", values(purchase, "UserId", "CourseId",
                "PurchaseMode", "Amount", "CourseFee"));
        assertPaid(member);

        // Continue on the success screen leads to the course screen, which must list the bought
        // course.
        Activity course = follow(click(success, "Continue"));
        assertTrue(course instanceof CourseActivity);
        assertNotNull(waitText(course, "LDC Crash Course"));
    }

    @Test
    public void joinNewCourseByEmiThenPayAnInstalment() throws Exception {
        GetSetMemberData member = TestSupport.signIn("free@example.com", "Secret@123");
        Activity join = join(details(newCourses(), 2));
        // Choosing the first EMI plan switches the confirmation from the full price to a monthly
        // amount and the instalment mode.
        row(join, R.id.act_cnj_emi_rv, 0).performClick();
        confirmPayment(join, "900 / Month", "Installment (EMI)");
        pay("PAY-E1");
        assertEquals("INR 900/-", text(follow(join), R.id.act_pay_amount));
        JsonObject purchase = backend.data().rows("purchases").get(0);
        // Mode E, the amount of one instalment and a count of three; the success screen likewise
        // shows only 900, not the course total.
        assertEquals("E 900 3", values(purchase, "PurchaseMode", "Amount", "EmiCount"));
        assertPaid(member);

        Activity account = follow(click(launch(), "My Account"));
        account.findViewById(R.id.act_myaccount_lnk_transaction).performClick();
        Activity transactions = follow(account);
        assertTrue(transactions instanceof TransactionsActivity);
        View row = row(transactions, R.id.act_transaction_course_rv, 0);
        assertEquals("EMI 900 /Month", text(row, R.id.adap_trans_emi));
        // The stored validity is kept so it can be restored after back-dating it to force the
        // expiry message.
        String till = values(purchase, "ValidityTill");
        purchase.addProperty("ValidityTill", "01-01-2000");
        payEmi(row);
        waitFor(() -> "This course has expired".equals(swipeText(transactions)));
        // With the validity restored, this attempt is not paid, so the unpaid toast follows and
        // the payment list keeps only the first instalment.
        purchase.addProperty("ValidityTill", till);
        payEmi(row);
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, purchase.getAsJsonArray("Payments").size());

        // This third attempt is paid; its id is appended as the second payment entry, at index 1.
        payEmi(row);
        pay("PAY-E2");
        Activity success = follow(transactions);
        assertTrue(success instanceof PaymentEmiSuccessActivity);
        assertEquals("PAY-E2", text(success, R.id.act_pay_emi_transactionid));
        assertEquals("Police Constable", text(success, R.id.act_pay_emi_course));
        assertEquals(2, purchase.getAsJsonArray("Payments").size());
        assertEquals("PAY-E2", values(purchase.getAsJsonArray("Payments").get(1).getAsJsonObject(), "TransactionId"));
    }

    @Test
    public void joinSpecialOfferFromThePaidDashboardWithACoupon() throws Exception {
        // The paid dashboard's offer list holds two offers: the first for course 2 and the second
        // for course 3, as the later purchase lookups show.
        Activity dashboard = paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        RecyclerView offers = dashboard.findViewById(R.id.act_dashboard_main_course_rv);
        row(dashboard, R.id.act_dashboard_main_course_rv, 0).findViewById(R.id.adap_course_offer_join).performClick();
        assertEquals(2, offers.getAdapter().getItemCount());
        Activity join = follow(dashboard);
        assertTrue(join instanceof CourseJoinActivity);
        waitFor(() -> text(join, R.id.act_course_join_title).equals("Degree Level Prelims"));
        assertEquals("\u20b9999/-", text(join, R.id.act_course_join_price));
        // Pay Now without a coupon and without pay(...) must end unpaid before the coupon checks
        // run.
        click(join, "Pay Now");
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        couponChecks(join, R.id.act_course_join_coupon_input, R.id.act_course_join_coupon_apply);

        View coupon = applyCoupon(join, R.id.act_course_join_coupon_input, R.id.act_course_join_coupon_apply);
        // Worked example: 999.0 less 10% (99.9) leaves 899.1, the amount then shown on the success
        // screen.
        assertEquals("\u20b9999.0 - \u20b999.9 (10%) \u20b9899.1", text(coupon, R.id.dia_coupon_fee) + " "
                + text(coupon, R.id.dia_coupon_discount) + " " + text(coupon, R.id.dia_coupon_pay));
        coupon.findViewById(R.id.dia_coupon_apply).performClick();
        pay("PAY-C1");
        Activity success = follow(join);
        assertEquals("INR 899.1/-", text(success, R.id.act_pay_amount));
        JsonObject purchase = backend.data().activePurchase(backend.data().memberById("1"), "2");
        // The amount is stored with two decimals as 899.10, against the offer's 1500 fee and
        // coupon id 1.
        assertEquals("899.10 1500 1", values(purchase, "Amount", "CourseFee", "CouponId"));

        // the next offer: a refused coupon payment leaves no coupon on the plain payment after it
        row(dashboard, R.id.act_dashboard_main_course_rv, 1).findViewById(R.id.adap_course_offer_join).performClick();
        Activity next = follow(dashboard);
        waitFor(() -> text(next, R.id.act_course_join_title).equals("Police Constable"));
        // Clears the toast from the earlier unpaid attempt, which has the same text, so the wait
        // below passes only on a toast from this refused coupon payment.
        ShadowToast.reset();
        applyCoupon(next, R.id.act_course_join_coupon_input, R.id.act_course_join_coupon_apply).findViewById(R.id.dia_coupon_apply).performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        click(next, "Pay Now");
        pay("PAY-C2");
        assertEquals("INR 1999/-", text(follow(next), R.id.act_pay_amount));
        // The trailing space stands for an empty CouponId: the plain payment of 1999 carries no
        // coupon over from the refused attempt.
        assertEquals("1999 ", values(backend.data().activePurchase(backend.data().memberById("1"), "3"), "Amount", "CouponId"));
    }

    @Test
    public void buyAnAnnouncedCourse() throws Exception {
        Activity dashboard = paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        // The paid dashboard shows the announcement dialog; its join button opens the announced
        // course with offer id 2 in the intent.
        View notice = dialog(dashboard, "Announcement");
        assertEquals("Police Constable", text(notice, R.id.dia_announce_item_title));
        notice.findViewById(R.id.dia_announce_item_join).performClick();
        Activity join = follow(dashboard);
        assertEquals("2", join.getIntent().getStringExtra("OfferId"));
        waitFor(() -> text(join, R.id.act_annce_title).equals("Police Constable"));
        assertEquals("\u20b92250/-", text(join, R.id.act_annce_price));
        // The announced price is 10% off the course fee: 2500 less 250 gives 2250.
        assertEquals("10% off", text(join, R.id.act_annce_pay_caption));
        couponChecks(join, R.id.act_annce_coupon_input, R.id.act_annce_coupon_apply);

        View coupon = applyCoupon(join, R.id.act_annce_coupon_input, R.id.act_annce_coupon_apply);
        // WELCOME10 takes a further 10% off the 2250 price: 2250 less 225 leaves 2025.0.
        assertEquals("\u20b92025.0", text(coupon, R.id.dia_coupon_pay));
        coupon.findViewById(R.id.dia_coupon_cancel).performClick();
        // Cancelling clears the typed code; the wait below lets the dialog close before the coupon
        // is applied again.
        assertEquals("", text(join, R.id.act_annce_coupon_input));
        waitFor(() -> shown(join, "Coupon Code") == null);
        applyCoupon(join, R.id.act_annce_coupon_input, R.id.act_annce_coupon_apply).findViewById(R.id.dia_coupon_apply).performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // Applying the coupon and then leaving the payment unfinished must create no active
        // purchase for course 3.
        assertNull(backend.data().activePurchase(backend.data().memberById("1"), "3"));
        click(join, "Pay Now");
        pay("PAY-A1");
        assertEquals("INR 2250/-", text(follow(join), R.id.act_pay_amount));
        JsonObject purchase = backend.data().activePurchase(backend.data().memberById("1"), "3");
        // One-time mode at the announced 2250 against the 2500 fee, with an empty CouponId after
        // the refused coupon payment.
        assertEquals("O 2250 2500 ", values(purchase, "PurchaseMode", "Amount", "CourseFee", "CouponId"));
    }

    @Test
    public void theCouponStaysShownWhenTheJoinScreenIsRebuilt() throws Exception {
        Activity dashboard = paidDashboard(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        dialog(dashboard, "Announcement").findViewById(R.id.dia_announce_item_join).performClick();
        // The activity is built by hand from the started intent, rather than followed, so that its
        // ActivityController can recreate it.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        ActivityController<AnnouncementActivity> join = Robolectric.buildActivity(AnnouncementActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        waitFor(() -> text(join.get(), R.id.act_annce_title).equals("Police Constable"));
        applyCoupon(join.get(), R.id.act_annce_coupon_input, R.id.act_annce_coupon_apply);
        // After the rebuild, the coupon dialog must show again with the same 2025.0 payable
        // amount.
        join.recreate();
        assertEquals("\u20b92025.0", text(dialog(join.get(), "Coupon Code"), R.id.dia_coupon_pay));
    }

    // ---- helpers

    /** Applies the valid coupon WELCOME10; returns the coupon dialog's view. */
    private static View applyCoupon(Activity screen, int input, int apply) {
        ((EditText) screen.findViewById(input)).setText("WELCOME10");
        // A valid code opens the dialog named "Coupon Code", whose view is handed back for reading
        // amounts and pressing Apply or Cancel.
        screen.findViewById(apply).performClick();
        return dialog(screen, "Coupon Code");
    }

    /** Pay EMI on a transaction row, then Yes. */
    private static void payEmi(View row) {
        row.findViewById(R.id.adap_trans_payemi).performClick();
        // The pay-EMI click shows a yes/no confirmation; taking the latest dialog assumes no other
        // dialog opened after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dailog_custom_yesno_button_yes).performClick();
    }

    /** From the app's start (a free member): the Courses tile. */
    private static Activity newCourses() {
        Activity dashboard = launch();
        assertTrue(dashboard instanceof DashboardFreeActivity);
        // The signed-in free member lands on the free dashboard, whose Courses tile opens the
        // new-course list.
        return follow(click(dashboard, "Courses"));
    }

    /** A course's More details. */
    private static Activity details(Activity courses, int position) {
        row(courses, R.id.act_course_new_rv, position).findViewById(R.id.adap_course_new_more).performClick();
        Activity details = follow(courses);
        // Waits until the content list has an adapter, so later items(...) calls read a real count
        // instead of the 0 returned for a missing adapter.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.act_course_new_detail_content_rv)).getAdapter() != null);
        return details;
    }

    /**
     * Presses Join on a details screen and checks that the new-course join screen opened; its
     * amount fills in later, so callers wait for it.
     */
    private static Activity join(Activity details) {
        details.findViewById(R.id.act_course_new_detail_join).performClick();
        Activity join = follow(details);
        assertTrue(join instanceof CourseNewJoinActivity);
        return join;
    }

    /** Pay button, then Yes on the confirmation that shows the amount and the mode. */
    private static void confirmPayment(Activity join, String price, String mode) {
        join.findViewById(R.id.act_cnj_pay).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Price and mode are read from the dialog's own window, since the dialog is not part of
        // the activity's view tree.
        assertEquals(price, text(confirm.getWindow().getDecorView(), R.id.dailog_confirm_payment_price));
        assertEquals(mode, text(confirm.getWindow().getDecorView(), R.id.dailog_confirm_payment_mode));
        confirm.findViewById(R.id.dailog_confirm_payment_button_yes).performClick();
    }

    /** A coupon code: empty, five characters or fewer, unknown. */
    private static void couponChecks(Activity screen, int input, int apply) {
        EditText code = screen.findViewById(input);
        // Each pair is a code and the message expected for it: empty, five characters (too short),
        // then an unknown ten-character code.
        String[][] cases = {{"", "Please enter a coupon code."}, {"WELCO", "Please enter a valid coupon code."},
                {"NOSUCHCODE", "This coupon code is not valid"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            screen.findViewById(apply).performClick();
            waitFor(() -> c[1].equals(swipeText(screen)));
            // The message appears in a sheet tagged "Dialogue" and is closed after each case.
            shown(screen, "Dialogue").getDialog().findViewById(R.id.sheet_message_val_close).performClick();
            // Waiting for the sheet's fragment to go keeps the next case from reading the previous
            // message.
            waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("Dialogue") == null);
        }
    }

    private void assertPaid(GetSetMemberData member) {
        assertEquals("A", values(backend.data().memberById(member.getUserId()), "Status"));
        // Both the backend row and the stored session must read status A, so screens that read the
        // session also see the member as paid.
        assertEquals("A", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getUserDetails().getStatus());
    }

    private static int items(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // A missing adapter counts as an empty list, which lets waits poll before data arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View waitText(Activity a, String label) {
        // find is called again after the wait because the condition lambda cannot hand back the
        // view it found.
        waitFor(() -> find(a.getWindow().getDecorView(), label) != null);
        return find(a.getWindow().getDecorView(), label);
    }
}
