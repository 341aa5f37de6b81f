package com.mirivik.examtips;

import static com.mirivik.examtips.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mirivik.examtips.Activity.MyAccountActivity;
import com.mirivik.examtips.Activity.ReferCourseActivity;
import com.mirivik.examtips.Activity.TransactionsActivity;
import com.mirivik.examtips.Activity.WithdrawalFormActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Dialog.DialogYesNo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Transactions, the referral wallet, bank details and refer-and-earn. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Restarted for every test, so each one begins from the backend's starting balances and
     * members.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void reviewMyTransactionsAndPaymentHistory() throws Exception {
        // Course 1 is paid and a one-item shopping cart is bought through the API before any
        // screen opens, so Transactions has a course row and a shopping row to show.
        TestSupport.payCourse(TestSupport.signIn("free@example.com", "Secret@123"), "1");
        TestSupport.api().setCart("1", "SETCARTITEM", list("1"), list("1"), list("450"), list("360"), list("LDC Rank File")).execute();
        // execute() runs each call to its reply, so the backend holds the payment before the
        // screen is opened.
        TestSupport.api().addCartPayment("ADDPAYMENT", "1", "1", "1", "400", "0", "650", "P", "TEST-PAY-1",
                "Anu Mathew", "9847000001", "free@example.com", "40").execute();
        Activity trans = transactions();
        View course = row(trans, R.id.act_transaction_course_rv, 0);
        assertEquals("LDC Crash Course", text(course, R.id.adap_trans_course));
        // The status is compared with the app's own string resource rather than fixed text.
        assertEquals(trans.getString(R.string.str_pay_active), text(course, R.id.adap_trans_pay_status));
        course.findViewById(R.id.adap_trans_payhistory).performClick();
        // The pay history is a DialogFragment under the tag Pay History; dialog waits until it
        // shows.
        View history = dialog(trans, "Pay History");
        View pay = row(history, R.id.dia_pay_history_rv, 0);
        assertEquals("1", text(pay, R.id.adap_pay_his_sino));
        // The expected amount is asked of the backend through PAYHISTORY, so the check does not
        // fix how the amount is written.
        assertEquals(TestSupport.api().getPayHistory("1", "PAYHISTORY", "1").execute().body().getDatalists().get(0).getAmount(),
                text(pay, R.id.adap_pay_his_amount));
        history.findViewById(R.id.dia_pay_history_close).performClick();

        ((TabLayout) trans.findViewById(R.id.act_transaction_tabs)).getTabAt(1).view.performClick();
        // Tab 1 is the shopping tab; its first row is the cart item bought above.
        View item = row(trans, R.id.act_transaction_shopping_rv, 0);
        assertEquals("LDC Rank File", text(item, R.id.adap_store_tran_title));
        assertEquals("1", text(item, R.id.adap_store_tran_quantity));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withdrawCancelAndDonateReferralEarnings() throws Exception {
        // The unverified member's wallet is empty, so both buttons are refused by swipe messages;
        // swipeMessage closes each one so the next can be found under the same tag.
        TestSupport.signIn("unverified@example.com", "Secret@123");
        Activity empty = earnings();
        empty.findViewById(R.id.act_trans_withdrawal_button).performClick();
        assertEquals(empty.getString(R.string.str_below_limit_redeem), swipeMessage(empty));
        empty.findViewById(R.id.act_trans_donate_button).performClick();
        assertEquals(empty.getString(R.string.str_wallet_empty), swipeMessage(empty));

        TestSupport.signIn("free@example.com", "Secret@123");
        // The free member's wallet holds 650, shown on the earnings tab.
        Activity trans = earnings();
        assertEquals("650", text(trans, R.id.act_trans_wbal_amount));
        // Each pair is an entry and the name of the string its refusal shows: blank, not a number,
        // and 700, above the 650 balance.
        String[][] refused = {{"", "str_enter_wd_amount"}, {"ten", "str_enter_valid_wd"}, {"700", "str_wd_higher_entry"}};
        for (String[] r : refused) {
            type(trans, R.id.act_trans_withdrawal_input, r[0]);
            trans.findViewById(R.id.act_trans_withdrawal_button).performClick();
            // getIdentifier turns the resource name into its id, so the table can hold names
            // instead of R.string constants.
            assertEquals(trans.getString(trans.getResources().getIdentifier(r[1], "string", trans.getPackageName())), swipeMessage(trans));
        }
        // 200 is accepted: the backend lowers the balance from 650 to 450, and the success dialog
        // offers a bank-details button.
        type(trans, R.id.act_trans_withdrawal_input, "200");
        trans.findViewById(R.id.act_trans_withdrawal_button).performClick();
        View withdrawn = dialog(trans, "Withdraw Success");
        assertTrue(withdrawn.findViewById(R.id.dia_withdrawal_bank).isShown());
        assertEquals(450, backend.data().walletBalance(backend.data().memberById("1")), 0);
        withdrawn.findViewById(R.id.dia_withdrawal_ok).performClick();
        // Closing the dialog leaves a pending request, shown by the cancel button.
        assertTrue(trans.findViewById(R.id.act_trans_cancel_button).isShown());

        trans.findViewById(R.id.act_trans_cancel_button).performClick();
        // The yes/no dialog is read at once as the latest Dialog, with no wait, so the tap itself
        // must show it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DialogYesNo);
        confirm.findViewById(R.id.dailog_custom_yesno_button_yes).performClick();
        // Cancelling returns the 200, so the backend balance is back at 650 and the withdrawal
        // block shows again.
        Dialog cancelled = successDialog();
        assertEquals("Your withdrawal request has been cancelled", text(cancelled, R.id.dialog_success_message));
        cancelled.findViewById(R.id.dialog_success_button).performClick();
        assertTrue(trans.findViewById(R.id.act_trans_withdrawal_block).isShown());
        assertEquals(650, backend.data().walletBalance(backend.data().memberById("1")), 0);

        // Donate takes its amount from the same input; 50 leaves 600 both on screen and on the
        // backend, with a Donation row at the top of the earnings list.
        type(trans, R.id.act_trans_withdrawal_input, "50");
        trans.findViewById(R.id.act_trans_donate_button).performClick();
        assertNotNull(dialog(trans, "Donation Success"));
        assertEquals("600", text(trans, R.id.act_trans_wbal_amount));
        assertEquals("Donation", text(row(trans, R.id.act_transaction_earning_rv, 0), R.id.adap_earning_details));
        assertEquals(600, backend.data().walletBalance(backend.data().memberById("1")), 0);
    }

    @Test
    public void submitBankDetailsForAWithdrawal() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        Activity trans = earnings();
        // 500 fits under the 650 balance, so the withdrawal goes through and its dialog leads to
        // the bank-details form.
        type(trans, R.id.act_trans_withdrawal_input, "500");
        trans.findViewById(R.id.act_trans_withdrawal_button).performClick();
        dialog(trans, "Withdraw Success").findViewById(R.id.dia_withdrawal_bank).performClick();
        assertTrue(TestSupport.follow(trans) instanceof WithdrawalFormActivity);
        // while the pending withdrawal lacks bank details, Transactions asks for them
        Activity form = TestSupport.follow(transactions());
        assertTrue(form instanceof WithdrawalFormActivity);
        // An empty submit gives one swipe message that holds each of the four blank-field
        // messages.
        form.findViewById(R.id.act_wd_form_submit).performClick();
        String message = swipeMessage(form);
        for (int s : new int[]{R.string.str_account_no_blank, R.string.str_ifsc_blank, R.string.str_branch_blank, R.string.str_pan_blank})
            assertTrue(message.contains(form.getString(s)));
        type(form, R.id.act_wd_form_acc_no, "67012345678");
        type(form, R.id.act_wd_form_ifsc, "SBIN0001234");
        type(form, R.id.act_wd_form_branch, "Kottayam");
        type(form, R.id.act_wd_form_pan, "ABCDE1234F");
        form.findViewById(R.id.act_wd_form_submit).performClick();
        Dialog saved = successDialog();
        assertEquals("Your bank details have been saved", text(saved, R.id.dialog_success_message));
        // The backend stores the details under the member's Bank object.
        assertEquals("SBIN0001234", backend.data().memberById("1").getAsJsonObject("Bank").get("ifsc").getAsString());
        saved.findViewById(R.id.dialog_success_button).performClick();
        Activity account = TestSupport.follow(form);
        assertTrue(account instanceof MyAccountActivity);
        // The form hands over to My account with BACK_FLAG set to NO.
        assertEquals("NO", account.getIntent().getStringExtra("BACK_FLAG"));
        account.findViewById(R.id.act_myaccount_lnk_transaction).performClick();
        Activity again = TestSupport.follow(account);
        // With bank details saved, Transactions loads and shows the pending withdrawal's cancel
        // button instead of redirecting to the form; the null next-started check confirms that no
        // redirect began.
        TestSupport.waitFor(() -> again.findViewById(R.id.act_trans_cancel_button).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void referAndEarn() throws Exception {
        TestSupport.signIn("free@example.com", "Secret@123");
        // openTile builds the free dashboard, taps the Refer a friend tile and follows to the
        // refer screen.
        Activity refer = openTile("Refer a friend");
        refer.findViewById(R.id.act_refer_button_launch).performClick();
        Activity gift = TestSupport.follow(refer);
        // Waiting for the refer button lets the referral data load before the code and the lists
        // are read.
        TestSupport.waitFor(() -> gift.findViewById(R.id.act_refer_gift_button_refer).isShown());
        assertEquals("ET1001", text(gift, R.id.act_refer_gift_code));
        View slab = row(gift, R.id.act_refer_gift_rv, 0);
        assertEquals("10%", text(slab, R.id.adap_refer_gift_commission));
        assertEquals("Exam guide book", text(slab, R.id.adap_refer_gift_title));
        assertTrue(text(row(gift, R.id.act_refer_gift_rules_rv, 0), R.id.adap_refer_rule).startsWith("Share your code"));

        gift.findViewById(R.id.act_refer_gift_button_refer).performClick();
        Activity courses = TestSupport.follow(gift);
        assertEquals("ET1001", text(courses, R.id.act_refer_course_code));
        View course = row(courses, R.id.act_refer_course_rv, 0);
        assertEquals("LDC Crash Course", text(course, R.id.adap_refer_course_title));
        course.findViewById(R.id.adap_refer_course_share).performClick();
        Intent share = shadowOf(courses).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // startBackend set SHARE_REFERRAL_COURSE_URL to SITE_URL plus
        // index.php?page=crash-course-details&id=, so the text reads the caption, a colon, then
        // that URL ending in id=ldc-crash&share=ET1001.
        assertEquals(courses.getString(R.string.str_refer_share_caption) + ": " + api_config.SHARE_REFERRAL_COURSE_URL + "ldc-crash&share=ET1001",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The refer screen stays alive under the screens followed from it, so its More link can be
        // tapped next.
        refer.findViewById(R.id.act_refer_more).performClick();
        Activity more = TestSupport.follow(refer);
        TestSupport.waitFor(() -> more.findViewById(R.id.act_refer_more_title).isShown());
        assertEquals("Grow with us as a career partner", text(more, R.id.act_refer_more_title));
        assertEquals("ET1001", text(more, R.id.act_refer_more_code));
        // The partner list reuses the gift row layout, so its first amount is read from
        // adap_refer_gift_title.
        assertEquals("1000", text(row(more, R.id.act_refer_more_rv, 0), R.id.adap_refer_gift_title));
        more.findViewById(R.id.act_refer_more_button_refer).performClick();
        // The partner screen's refer button leads to the same course list as the gift screen's.
        assertEquals(ReferCourseActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** My account → Transactions, loaded. */
    private static Activity transactions() {
        // My account is built directly; its Transactions link starts the screen followed here.
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.act_myaccount_lnk_transaction).performClick();
        Activity trans = TestSupport.follow(account);
        assertTrue(trans instanceof TransactionsActivity);
        // The minimum-amount text is filled from the backend's reply, so a non-empty value marks
        // the screen as loaded.
        TestSupport.waitFor(() -> ((TextView) trans.findViewById(R.id.act_trans_min_amount)).length() > 0);
        return trans;
    }

    /** Transactions, earnings tab. */
    private static Activity earnings() {
        Activity trans = transactions();
        ((TabLayout) trans.findViewById(R.id.act_transaction_tabs)).getTabAt(2).view.performClick();
        // Tab 2 is earnings; isShown confirms that the tab switch took effect.
        assertTrue(trans.findViewById(R.id.act_transaction_earning).isShown());
        return trans;
    }

    /**
     * List.of alone gives an immutable List, so its one value is copied into a new ArrayList, the
     * type this helper returns for the cart call.
     */
    private static ArrayList<String> list(String value) {
        return new ArrayList<>(List.of(value));
    }
}
