/*
 * Shows an offer course's details fetched from the server, lets the user check a coupon, takes
 * payment through the Instamojo library and, once paid, records the purchase on the server before
 * opening PaymentSuccessActivity. onCreate finds the views, downloads the details or shows the
 * no-internet fragment, and attaches the coupon button listener. Course amount, id, purchase mode
 * and fee are kept in TextViews and read back when a coupon is checked and when the purchase is
 * posted; the coupon id, discounted amount and an applied flag are kept the same way. Either pay
 * path goes through callInstamojoPay, whose listener hands the result string to payment_success.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCouponCode;
import Model.GetSetCourseJoin;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseCouponCode;
import ResponseModel.ResponseOfferCourseDetails;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogCouponCode;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseJoinActivity extends AppBaseActivity {

    /**
     * Container for the error fragments; it and act_course_join are shown one at a time, so a
     * screen is either an error or the course content.
     */
    private FrameLayout act_course_join_fragment;
    private RelativeLayout act_course_join;
    AppDialog appDialog;
    private TextView act_course_join_title, act_course_join_duration, act_course_join_price, act_course_join_pay_caption;
    /**
     * These TextViews hold the server values for the course (amount, id, purchase mode, fee) and
     * are read back as data by the coupon check and the purchase call.
     */
    private TextView payment_amount, payment_courseid, payment_type, payment_course_fee;
    /**
     * Coupon state: the id and discounted amount are set by coupon_validation, and the applied
     * flag is set to "YES" only by dopayment_coupon; payment_success uses the flag to choose which
     * amount was paid.
     */
    private TextView act_cj_coupon_applied, act_cj_coupon_amount, act_cj_coupon_id;
    private CardView act_course_join_coupon_apply;
    private EditText act_course_join_coupon_input;
    /**
     * The current payment receiver; it is replaced on every payment start, unregistered by the
     * listener, and handed to release_receiver in onDestroy.
     */
    InstamojoPay instamojoPay;
    InstapayListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing the system bar background must be enabled for setStatusBarColor to take effect,
        // and both calls exist only from Lollipop up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_course_join);
        appDialog = new AppDialog(CourseJoinActivity.this);
        // Any exception while setting up the screen is sent to ErrorReport under "Course Join"
        // instead of crashing; init_events still runs after the download only because the download
        // call returns at once and its result arrives later.
        try {
            init_component();
            if (Utilities.isNetworkAvailable(CourseJoinActivity.this)) {
                download_course_details();
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception e) {
            ErrorReport("Course Join", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_course_join_fragment = (FrameLayout) findViewById(R.id.act_course_join_fragment);
        act_course_join = (RelativeLayout) findViewById(R.id.act_course_join);

        act_course_join_title = (TextView) findViewById(R.id.act_course_join_title);
        act_course_join_duration = (TextView) findViewById(R.id.act_course_join_duration);
        act_course_join_price = (TextView) findViewById(R.id.act_course_join_price);
        act_course_join_pay_caption = (TextView) findViewById(R.id.act_course_join_pay_caption);

        payment_amount = (TextView) findViewById(R.id.payment_amount);
        payment_courseid = (TextView) findViewById(R.id.payment_courseid);
        payment_type = (TextView) findViewById(R.id.payment_type);
        payment_course_fee = (TextView) findViewById(R.id.payment_course_fee);

        act_course_join_coupon_apply = (CardView) findViewById(R.id.act_course_join_coupon_apply);
        act_course_join_coupon_input = (EditText) findViewById(R.id.act_course_join_coupon_input);

        act_cj_coupon_applied = (TextView) findViewById(R.id.act_cj_coupon_applied);
        act_cj_coupon_amount = (TextView) findViewById(R.id.act_cj_coupon_amount);
        act_cj_coupon_id = (TextView) findViewById(R.id.act_cj_coupon_id);
    }

    private void init_events() {
        act_course_join_coupon_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three coupon fields are cleared before validation, so a coupon checked
                // earlier never carries over if this check fails or is rejected.
                String coupon_code = act_course_join_coupon_input.getText().toString();
                act_cj_coupon_applied.setText("");
                act_cj_coupon_amount.setText("");
                act_cj_coupon_id.setText("");
                if (coupon_code.isEmpty()) {
                    SwipeMessage(getString(R.string.str_pecc));
                } else if (coupon_code.length() > 5) {
                    String userid = SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();
                    // The undiscounted course price is sent with the code, so the server checks
                    // the coupon against this amount.
                    String amount = payment_amount.getText().toString().trim();

                    final APIService svService = APIClient.getClient().create(APIService.class);
                    Call<ResponseCouponCode> call_coupon = svService.getCouponCode("COUPON", userid, coupon_code, amount);
                    appDialog.ShowDialog();
                    call_coupon.enqueue(new Callback<ResponseCouponCode>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseCouponCode> call, @NonNull Response<ResponseCouponCode> response) {
                            // A missing body (for example after an HTTP error) is shown as a
                            // network error, and the loading dialog is hidden on each path.
                            if (response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                return;
                            }
                            String auth_response = response.body().getAuthResponse();
                            String auth_message = response.body().getAuthMessage();
                            if (auth_response.equals("success")) {
                                appDialog.HideDialog();
                                ArrayList<GetSetCouponCode> couponlist = response.body().getCoupondata();
                                // Only an auth response of "success" passes the coupon list on;
                                // any other value shows the server's message.
                                coupon_validation(couponlist);
                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(auth_message);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseCouponCode> call, @NonNull Throwable t) {
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        }
                    });
                } else {
                    SwipeMessage(getString(R.string.str_pevcc));
                }
            }
        });
    }

    /**
     * Reads the first coupon returned and works out the discounted price from the course amount.
     * The value returned by Utilities.Percentage for the discount and price is rounded to two
     * places by DoublePointUP and then taken off the price. For example, a price of 500 and a
     * returned deduction of 50 store "450.0" as the coupon amount. The coupon id and amount are
     * stored before the dialog opens, and the dialog is made non-cancelable, so the user must act
     * through it.
     */
    private void coupon_validation(ArrayList<GetSetCouponCode> list) {
        String amount = payment_amount.getText().toString().trim();
        String disc = list.get(0).getDiscount();
        String code_id = list.get(0).getCodeId();
        double price = Double.valueOf(amount);
        double dis_percentage = Utilities.Percentage(Double.valueOf(disc), price);
        dis_percentage = Utilities.DoublePointUP(dis_percentage, 2);
        price = price - dis_percentage;

        act_cj_coupon_id.setText(code_id);
        act_cj_coupon_amount.setText(String.valueOf(price));

        DialogCouponCode dialogCouponCode = DialogCouponCode.getInstanceFor(list, amount);
        dialogCouponCode.setCancelable(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        dialogCouponCode.show(ft, "Coupon Code");

    }

    /**
     * Resets all coupon state and the typed code, leaving the next payment at the full course
     * price.
     */
    public void coupon_clear() {
        act_cj_coupon_applied.setText("");
        act_cj_coupon_amount.setText("");
        act_cj_coupon_id.setText("");
        act_course_join_coupon_input.setText("");
    }

    /**
     * Pays the discounted amount that coupon_validation stored, and marks the coupon as applied
     * first so payment_success later reports the discounted amount. Any exception, such as missing
     * session details, shows the payment error message instead.
     */
    public void dopayment_coupon() {
        try {
            String amount = act_cj_coupon_amount.getText().toString().trim();
            act_cj_coupon_applied.setText("YES");
            String email = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getEmailId().trim();
            String mobile = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getMobile().trim();
            String username = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getName().trim();
            String user_purpose = act_course_join_title.getText().toString() + " " + getString(R.string.str_conducted_by_psc);
            callInstamojoPay(email, mobile, amount, user_purpose, username);
        } catch (Exception e) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

    /**
     * Reads CourseId and Type from the intent extras, plus OfferId only when Type is "SO", and
     * requests the offer course details with the "FROFRDTLS" action. A call object is built only
     * for type "SO".
     */
    private void download_course_details() {
        String userid = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getUserId().trim();
        String Type = "", CourseId = "", OfferId = "";

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            CourseId = bd.getString("CourseId");
            Type = bd.getString("Type");
            if (Type.equals("SO")) {
                OfferId = bd.getString("OfferId");
            }
        }

        Call<ResponseOfferCourseDetails> call_course = null;
        final APIService svService = APIClient.getClient().create(APIService.class);
        if (Type.equals("SO")) {
            call_course = svService.getOfferCourseDetails(userid, "FROFRDTLS", CourseId, OfferId);
        }
        appDialog.ShowDialog();
        call_course.enqueue(new Callback<ResponseOfferCourseDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResponseOfferCourseDetails> call, @NonNull Response<ResponseOfferCourseDetails> response) {
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String auth_response = response.body().getAuthResponse();
                String auth_message = response.body().getAuthMessage();
                // On success the first record fills both the visible labels and the payment
                // fields, then the content replaces the error container; the price label is built
                // as the currency symbol, the amount, then "/-".
                if (auth_response.equals("success")) {
                    ArrayList<GetSetCourseJoin> coursedetailslist = response.body().getDatalist();
                    act_course_join_title.setText(coursedetailslist.get(0).getCourse());
                    act_course_join_duration.setText(getString(R.string.str_duration) + " " + coursedetailslist.get(0).getDuration());
                    act_course_join_price.setText(getString(R.string.symbol_rs) + coursedetailslist.get(0).getAmount() + "/-");
                    payment_amount.setText(coursedetailslist.get(0).getAmount());
                    payment_courseid.setText(coursedetailslist.get(0).getCourseId());
                    payment_type.setText(coursedetailslist.get(0).getPurchaseMode());
                    payment_course_fee.setText(coursedetailslist.get(0).getCourseFee());
                    act_course_join_fragment.setVisibility(View.GONE);
                    act_course_join.setVisibility(View.VISIBLE);
                    appDialog.HideDialog();
                } else {
                    // A server refusal shows its message with a "Try Again" button, while network
                    // failures and empty bodies use "Continue".
                    IsNoData("Whoops!", auth_message, "Try Again");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseOfferCourseDetails> call, @NonNull Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    // Get Success Payment

    private void payment_success(String data) {
        // Parses the colon-separated result string from the payment library. Each of the first
        // five pieces is kept only if it contains its expected key; otherwise it becomes empty.
        // For example "status=ok:orderId=o1:txnId=t1:paymentId=p9:token=k1" yields TransactId
        // "p9". With fewer than five pieces, or no value after paymentId, nothing is sent to the
        // server.
        if (data.length() > 0) {
            String status = "", orderId = "", txnId = "", paymentId = "", token = "";
            String[] items = data.split(":");
            if (items.length >= 5) {
                status = (items[0].matches("(.*)status(.*)")) ? items[0] : "";
                orderId = (items[1].matches("(.*)orderId(.*)")) ? items[1] : "";
                txnId = (items[2].matches("(.*)txnId(.*)")) ? items[2] : "";
                paymentId = (items[3].matches("(.*)paymentId(.*)")) ? items[3] : "";
                token = (items[4].matches("(.*)token(.*)")) ? items[4] : "";

                // Each piece is split on "=" and only the text between the first and second "=" is
                // kept as its value; a piece that is empty or has no "=" gives an empty value.
                String[] status_item = status.split("=");
                String s1 = status_item[0];
                String s2 = status_item.length > 1 ? status_item[1] : "";

                String[] orderId_item = orderId.split("=");
                String o1 = orderId_item[0];
                String o2 = orderId_item.length > 1 ? orderId_item[1] : "";

                String[] txnId_item = txnId.split("=");
                String t1 = txnId_item[0];
                String t2 = txnId_item.length > 1 ? txnId_item[1] : "";

                String[] paymentId_item = paymentId.split("=");
                String p1 = paymentId_item[0];
                String p2 = paymentId_item.length > 1 ? paymentId_item[1] : "";

                String[] token_item = token.split("=");
                String k1 = token_item[0];
                String k2 = token_item.length > 1 ? token_item[1] : "";

                String coupon_id = act_cj_coupon_id.getText().toString();
                String coupon_amount = act_cj_coupon_amount.getText().toString();
                String isCoupon_applied = act_cj_coupon_applied.getText().toString();

                // TransactId, CourseName and Amount are stored in fields because the server
                // callback below reads them later to open the success screen.
                TransactId = p2;
                CourseName = act_course_join_title.getText().toString();

                String PayAmount = payment_amount.getText().toString();
                // Unless the coupon was marked applied by dopayment_coupon, the amount paid is the
                // full course price, even if a coupon amount is still stored.
                if (isCoupon_applied.isEmpty() || !isCoupon_applied.equals("YES")) {
                    coupon_amount = PayAmount;
                }
                Amount = coupon_amount;
                if (TransactId.length() > 0) {

                    String userid = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getUserId().trim();
                    String username = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getName().trim();
                    String email = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getEmailId().trim();
                    String phoneno = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getMobile().trim();
                    String courseid = payment_courseid.getText().toString().trim();
                    String amount = payment_amount.getText().toString().trim();
                    String coursefee = payment_course_fee.getText().toString().trim();
                    String purchase_mode = payment_type.getText().toString().trim();

                    final APIService svService = APIClient.getClient().create(APIService.class);
                    // Posts the purchase with action "PAYCOURSE"; coupon_amount is the amount
                    // actually paid and the final amount argument is the undiscounted price.
                    Call<ResponseCommon> call_request = svService.addCourse("PAYCOURSE", userid, courseid, TransactId, coupon_amount, coursefee, purchase_mode, username, phoneno, email, CourseName, coupon_id, amount);
                    appDialog.ShowDialog();
                    call_request.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseCommon> call, @NonNull Response<ResponseCommon> response) {
                            if (response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_payerror));
                                return;
                            }
                            String auth_response = response.body().getAuthResponse();
                            String auth_message = response.body().getAuthMessage();
                            if (auth_response.equals("success")) {
                                appDialog.HideDialog();
                                // A user whose session status is "P" becomes "A" with app page
                                // "MD" after a successful purchase; any exception here is ignored
                                // so the success screen still opens.
                                try {
                                    String user_status = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();
                                    if (user_status.equals("P")) {
                                        SessionManager.getInstance(getApplicationContext()).setStatus("A");
                                        SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                    }
                                } catch (Exception e) {

                                }
                                gopayment_success(TransactId, Amount, CourseName);
                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(auth_message);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_payerror));
                        }
                    });
                }
            }
        }
    }

    /**
     * Passes the transaction id, paid amount and course name to PaymentSuccessActivity as extras;
     * the new-task flag is set on the intent.
     */
    private void gopayment_success(String TransactId, String Amount, String CourseName) {
        Intent in = new Intent(this, PaymentSuccessActivity.class);
        Bundle bd = new Bundle();
        bd.putString("TransactionId", TransactId);
        bd.putString("PayAmount", Amount);
        bd.putString("CourseName", CourseName);
        in.putExtras(bd);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    // No Internet
    private void IsNoInternet() {
        // Replaces whatever error fragment is in the container and switches the visible layout;
        // commitAllowingStateLoss lets this commit go through even after the activity state has
        // been saved.
        FragmentErrorNoInternet fe = new FragmentErrorNoInternet();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.act_course_join_fragment, fe);
        ft.commitAllowingStateLoss();

        act_course_join_fragment.setVisibility(View.VISIBLE);
        act_course_join.setVisibility(View.GONE);
    }

    /**
     * Fills the no-data fragment's arguments with the title, message and button text, then shows
     * it in place of the content.
     */
    private void IsNoData(String title, String message, String button) {
        Bundle bd = new Bundle();
        bd.putString("Title", title);
        bd.putString("Message", message);
        bd.putString("Button", button);

        FragmentErrorNoData fe = new FragmentErrorNoData();
        fe.setArguments(bd);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.act_course_join_fragment, fe);
        ft.commitAllowingStateLoss();

        act_course_join_fragment.setVisibility(View.VISIBLE);
        act_course_join.setVisibility(View.GONE);
    }

    // Try Again
    public void TryInternetAgain() {
        // Downloads again only when a network is available; otherwise shows the no-internet
        // message and keeps the current screen.
        if (Utilities.isNetworkAvailable(CourseJoinActivity.this)) {
            download_course_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Downloads again with no connectivity check; any failure comes back through IsNoData.
     */
    public void TryAgain() {
        download_course_details();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    // Event Do Payment
    public void dopayment(View view) {
        try {
            String email = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getEmailId().trim();
            String mobile = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getMobile().trim();
            String amount = payment_amount.getText().toString();
            String username = SessionManager.getInstance(CourseJoinActivity.this).getUserDetails().getName().trim();
            String user_purpose = act_course_join_title.getText().toString() + " " + getString(R.string.str_conducted_by_psc);
            callInstamojoPay(email, mobile, amount, user_purpose, username);
        } catch (Exception e) {
            SwipeMessage(getResources().getString(R.string.str_payerror));

        }
    }

    /**
     * Written by payment_success before the purchase call and read in its callback; they hold the
     * last payment of this activity.
     */
    String TransactId, Amount, CourseName;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver is handed to release_receiver before the activity goes, so a payment
        // started here does not leave the field holding a live receiver.
        release_receiver(instamojoPay);
        super.onDestroy();
    }


    /**
     * For Instamojo Payment Gateway Integration
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
        // Any earlier receiver goes to release_receiver before the field is overwritten, so
        // repeated pay taps do not lose the reference to one still registered. The new receiver is
        // registered for the library's broadcast action before start is called.
        release_receiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        // Request fields for the library, with SMS and email receipts turned on; a JSONException
        // is only printed, and the payment still starts with whatever fields were set.
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            pay.put("send_sms", true);
            pay.put("send_email", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is rebuilt on each payment, so its callbacks always refer to the receiver
        // created for this payment.
        initListener();
        instamojoPay.start(CourseJoinActivity.this, pay, listener);
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                // Unregistering is wrapped so an exception from it (for example a receiver already
                // released) is ignored, and the finally block makes sure the result is still
                // parsed.
                try {
                    if (instamojoPay != null) {
                        unregisterReceiver(instamojoPay);
                    }
                } catch (Exception e) {

                } finally {
                    payment_success(response);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                // On failure the reason is shown, the receiver is unregistered, and the coupon id,
                // amount and applied flag are cleared, so a coupon must be checked again before
                // the next discounted payment. The typed code stays in the input.
                Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
                try {
                    if (instamojoPay != null) {
                        unregisterReceiver(instamojoPay);
                    }
                    act_cj_coupon_applied.setText("");
                    act_cj_coupon_amount.setText("");
                    act_cj_coupon_id.setText("");
                } catch (Exception e) {

                }
            }
        };
    }

}
