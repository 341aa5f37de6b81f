/*
 * Shows the details of one announced course, lets the user apply a coupon, and takes payment
 * through the Instamojo library before recording the purchase on the server. onCreate binds the
 * views, loads the course with an "ANNCEDTLS" request, and wires the coupon button. The loaded
 * values are written into TextViews, and the coupon and payment steps later read them back from
 * there, so those views act as the screen's shared state. A payment starts in dopayment or
 * dopayment_coupon, which hand a JSON order to InstamojoPay. The listener's success callback
 * parses the returned string and sends a "PAYCOURSE" request, and a success reply opens
 * PaymentSuccessActivity.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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

/**
 * Any failure in loading swaps the course layout for an error fragment in act_annce_fragment, and
 * TryAgain or TryInternetAgain reload the course.
 */
public class AnnouncementActivity extends AppBaseActivity {

    private FrameLayout act_annce_fragment;
    private RelativeLayout act_annce;
    /**
     * payment_amount, payment_courseid, payment_type and payment_course_fee hold the loaded course
     * values that the payment requests send. The three coupon views hold the coupon id, the
     * discounted amount and a "YES" flag once a coupon payment starts.
     */
    private TextView act_annce_title,act_annce_duration,act_annce_price,act_annce_pay_caption,payment_amount,payment_courseid,payment_type,payment_course_fee,
                     act_annce_coupon_amount,act_annce_coupon_applied,act_annce_coupon_id;

    private EditText act_annce_coupon_input;
    private CardView act_annce_coupon_apply;
    AppDialog appDialog;
    /**
     * Broadcast receiver for the current payment; it is replaced on every new payment and released
     * in onDestroy.
     */
    InstamojoPay instamojoPay;
    InstapayListener listener;
    /**
     * Values kept for the success screen; Amount is the amount actually charged, which may be the
     * coupon price.
     */
    String TransactId,CourseName,Amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour can only be set from Lollipop on, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_announcement);
        appDialog = new AppDialog(this);

        // Views must be bound before the download or error paths run, because both touch act_annce
        // and act_annce_fragment. An exception anywhere here is reported through ErrorReport
        // rather than crashing the screen.
        try {
            init_component();
            if (Utilities.isNetworkAvailable(AnnouncementActivity.this)) {
                download_course_details();
            } else {
                IsNoInternet();
            }
            // The coupon listener is attached even when offline, so the button still answers with
            // its own messages.
            init_events();
        } catch (Exception e) {
            ErrorReport("Anncement Join", String.valueOf(e.getMessage()).trim());
        }

    }


    private void init_component() {
        act_annce_fragment=(FrameLayout)findViewById(R.id.act_annce_fragment);
        act_annce=(RelativeLayout)findViewById(R.id.act_annce);
        act_annce_title=(TextView)findViewById(R.id.act_annce_title);
        act_annce_duration=(TextView)findViewById(R.id.act_annce_duration);
        act_annce_price=(TextView)findViewById(R.id.act_annce_price);
        act_annce_pay_caption=(TextView)findViewById(R.id.act_annce_pay_caption);
        payment_amount=(TextView)findViewById(R.id.payment_amount);
        payment_courseid=(TextView)findViewById(R.id.payment_courseid);
        payment_type=(TextView)findViewById(R.id.payment_type);
        payment_course_fee=(TextView)findViewById(R.id.payment_course_fee);
        act_annce_coupon_apply=(CardView) findViewById(R.id.act_annce_coupon_apply);
        act_annce_coupon_input=(EditText) findViewById(R.id.act_annce_coupon_input);

        act_annce_coupon_applied=(TextView) findViewById(R.id.act_annce_coupon_applied);
        act_annce_coupon_amount=(TextView) findViewById(R.id.act_annce_coupon_amount);
        act_annce_coupon_id=(TextView) findViewById(R.id.act_annce_coupon_id);     
    }

    /**
     * The coupon button clears any earlier coupon result first, so a failed lookup never leaves a
     * stale discount to be paid. Input of one to five characters is rejected locally with the
     * str_pevcc message; only six or more characters reach the server.
     */
    private void init_events() {
        act_annce_coupon_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String coupont = act_annce_coupon_input.getText().toString();
                act_annce_coupon_applied.setText("");
                act_annce_coupon_amount.setText("");
                act_annce_coupon_id.setText("");

                if (coupont.isEmpty()) {
                    SwipeMessage(getString(R.string.str_pecc));
                } else if (coupont.length() > 5) {
                    String UserId=SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();
                    // The current course amount goes with the coupon request, read from the view
                    // filled by download_course_details; before the course loads it is whatever
                    // the layout holds.
                    String CourseFee=payment_amount.getText().toString().trim();

                    Call<ResponseCouponCode> call = APIClient.getClient().create(APIService.class)
                            .getCouponCode("COUPON",UserId,coupont,CourseFee);

                    appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponseCouponCode>() {
                        @Override
                        public void onResponse(Call<ResponseCouponCode> call, Response<ResponseCouponCode> response) {
                            // A reply with no body is treated as a network failure and routed to
                            // onFailure with a null Throwable.
                            if (response.body() == null) { onFailure(call, null); return; }
                            String authResponse = response.body().getAuthResponse();
                            String authMessage = response.body().getAuthMessage();
                            // Only the exact string "success" counts as valid; any other reply
                            // shows the server's message and leaves the coupon fields empty.
                            if (authResponse.equals("success")) {
                                appDialog.HideDialog();
                                ArrayList<GetSetCouponCode> getdata = response.body().getCoupondata();//fetching data from API
                                coupon_validation(getdata);

                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(authMessage);

                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseCouponCode> call, Throwable t) {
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
     * Computes the price after the coupon and opens DialogCouponCode, which is not cancelable.
     * Only the first entry of the returned list is used, so the list must hold at least one
     * coupon. The pay amount is the fee minus the result of Utilities.Percentage(discount, fee)
     * after Utilities.DoublePointUP(..., 2). For example, with a fee of 500, if that result is 50,
     * "450.0" is stored in act_annce_coupon_amount.
     */
    private void coupon_validation(ArrayList<GetSetCouponCode> getdata){

        String CourseFee=payment_amount.getText().toString().trim();
        String Discount=getdata.get(0).getDiscount();
        String CouponId=getdata.get(0).getCodeId();
        // Double.valueOf throws NumberFormatException if the fee or discount text is empty or not
        // numeric.
        double dCourseAmt=Double.valueOf(CourseFee);
        double dDiscount=Double.valueOf(Discount);

        double PayAmount=Utilities.Percentage(dDiscount,dCourseAmt);
                PayAmount=Utilities.DoublePointUP(PayAmount,2);
                PayAmount=dCourseAmt-PayAmount;
        act_annce_coupon_id.setText(CouponId);
        act_annce_coupon_amount.setText(String.valueOf(PayAmount));
        DialogCouponCode dialogCoupon = DialogCouponCode.getInstanceFor(getdata,CourseFee);
        dialogCoupon.setCancelable(false);
        dialogCoupon.show(getSupportFragmentManager().beginTransaction(), "Coupon Code");
    }

    /**
     * Resets the coupon state to its empty form, including the typed code, so the next payment is
     * charged at the full course amount.
     */
    public void coupon_clear(){
        act_annce_coupon_applied.setText("");
        act_annce_coupon_amount.setText("");
        act_annce_coupon_id.setText("");
        act_annce_coupon_input.setText("");
    }

    /**
     * Starts payment at the discounted amount from act_annce_coupon_amount and marks the coupon as
     * applied. payment_success later checks that "YES" flag to decide which amount to report.
     */
    public void dopayment_coupon(){
        try {
            String pamt=act_annce_coupon_amount.getText().toString().trim();
            act_annce_coupon_applied.setText("YES");

            String email=SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
            String phone=SessionManager.getInstance(this).getUserDetails().getMobile().trim();
            String user=SessionManager.getInstance(this).getUserDetails().getName().trim();

            // The purpose text is the course title followed by the str_conducted_by_psc string;
            // the name, email and phone come from the logged-in user's session.
            callInstamojoPay(email, phone, pamt, act_annce_title.getText().toString() +" "+getString(R.string.str_conducted_by_psc), user);

        } catch (Exception e) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

    /**
     * Reads the course id and type from the launching intent's extras and requests the course.
     * Without extras there is nothing to show, so it jumps to a dashboard instead.
     */
    private void download_course_details() {

            String UserId= SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            Bundle bundle = this.getIntent().getExtras();
            if(bundle!=null) {

                String Course=bundle.getString("CourseId");
                String OfferId="";
                String Type=bundle.getString("Type");

                // Only the "SO" type sends an offer id; every other type sends an empty OfferId.
                if(Type.equals("SO")) {
                    OfferId=bundle.getString("OfferId");
                }

                Call<ResponseOfferCourseDetails> call = APIClient.getClient().create(APIService.class)
                        .getOfferCourseDetails(UserId,"ANNCEDTLS",Course,OfferId);

                appDialog.ShowDialog();

                call.enqueue(new Callback<ResponseOfferCourseDetails>() {
                    @Override
                    public void onResponse(Call<ResponseOfferCourseDetails> call, Response<ResponseOfferCourseDetails> response) {
                        if (response.body() == null) { onFailure(call, null); return; }
                        String authResponse = response.body().getAuthResponse();
                        String authMessage = response.body().getAuthMessage();

                        if (authResponse.equals("success")) {
                            ArrayList<GetSetCourseJoin> getdata = response.body().getDatalist();//fetching data from API

                            // Only the first item of the data list is shown. The same amount is
                            // written to both the visible price label and payment_amount, which is
                            // what the coupon and payment code read later.
                            act_annce_title.setText(getdata.get(0).getCourse());
                            act_annce_duration.setText(getString(R.string.str_duration)+" " +getdata.get(0).getDuration());
                            act_annce_price.setText(getString(R.string.symbol_rs)+getdata.get(0).getAmount()+"/-");
                            act_annce_pay_caption.setText(getdata.get(0).getPayCaption());

                            payment_amount.setText(getdata.get(0).getAmount());
                            payment_courseid.setText(getdata.get(0).getCourseId());
                            payment_type.setText(getdata.get(0).getPurchaseMode());
                            payment_course_fee.setText(getdata.get(0).getCourseFee());


                            // The error container is hidden only on success, which undoes an
                            // earlier no-data or no-internet state after a retry.
                            act_annce_fragment.setVisibility(View.GONE);
                            act_annce.setVisibility(View.VISIBLE);

                            appDialog.HideDialog();
                        } else {
                            // A non-success reply shows a "Try Again" button; a network failure
                            // shows "Continue" instead.
                            IsNoData("Whoops!", authMessage,"Try Again");
                            appDialog.HideDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseOfferCourseDetails> call, Throwable t) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork),"Continue");
                    }
                });

            }else {

                // IamPaid decides which dashboard opens. NEW_TASK | CLEAR_TASK clears the back
                // stack, so back cannot return to this empty screen.
                if (IamPaid()) {
                    Intent dashIntent = new Intent(AnnouncementActivity.this, DashboardMainActivity.class);
                    dashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(dashIntent);
                } else {

                    Intent freeIntent = new Intent(AnnouncementActivity.this, DashboardFreeActivity.class);
                    freeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(freeIntent);
                }

            }

    }

    /**
     * Parses the Instamojo success string, which must hold at least five colon-separated fields in
     * the order status, orderId, txnId, paymentId and token. A field is kept only if it contains
     * its expected key name; otherwise it stays empty.
     */
    private void payment_success(String data){

        if (data.length() > 0) {
            String[] retResponse = data.split(":");

            int respLen = retResponse.length;
            if (respLen >= 5) {
                String status = "";
                if (retResponse[0].matches("(.*)status(.*)")) {
                    status = retResponse[0];
                }

                String orderId = "";
                if (retResponse[1].matches("(.*)orderId(.*)")) {
                    orderId = retResponse[1];
                }
                String txnId = "";
                if (retResponse[2].matches("(.*)txnId(.*)")) {
                    txnId = retResponse[2];
                }

                String paymentId = "";
                if (retResponse[3].matches("(.*)paymentId(.*)")) {
                    paymentId = retResponse[3];
                }
                String token = "";
                if (retResponse[4].matches("(.*)token(.*)")) {
                    token = retResponse[4];
                }

                // Each field keeps only the text between its first and second "=". For example,
                // "paymentId=MOJO123" gives "MOJO123", and "paymentId" alone gives "".
                String resSplitVal;
                resSplitVal = status.split("=")[0];
                status = status.split("=").length > 1 ? status.split("=")[1] : "";


                resSplitVal = orderId.split("=")[0];
                orderId = orderId.split("=").length > 1 ? orderId.split("=")[1] : "";


                resSplitVal = txnId.split("=")[0];
                txnId = txnId.split("=").length > 1 ? txnId.split("=")[1] : "";

                resSplitVal = paymentId.split("=")[0];
                paymentId = paymentId.split("=").length > 1 ? paymentId.split("=")[1] : "";

                resSplitVal = token.split("=")[0];
                token = token.split("=").length > 1 ? token.split("=")[1] : "";

                String coupon_id=act_annce_coupon_id.getText().toString();
                String pay_amount=act_annce_coupon_amount.getText().toString();
                String is_coupon=act_annce_coupon_applied.getText().toString();


                // The payment id becomes TransactId; if it is empty, no PAYCOURSE request is sent
                // and nothing further happens.
                TransactId=paymentId;
                CourseName=act_annce_title.getText().toString();

                // This local variable shadows the field. The full course amount is used unless the
                // coupon flag is exactly "YES", in which case the discounted amount is used. For
                // example, a fee of 500 with a coupon amount of 450.0 sends "450.0" as Amount.
                String Amount = payment_amount.getText().toString();

                if (!is_coupon.isEmpty()) {

                    if (is_coupon.equals("YES")) {
                        Amount = pay_amount;
                    }

                }

                // The field is copied here because the async callback below reads
                // AnnouncementActivity.this.Amount, not the local variable.
                this.Amount=Amount;

                if (TransactId.length() > 0) {

                    String UserId=SessionManager.getInstance(this).getUserDetails().getUserId().trim();
                    String UserName=SessionManager.getInstance(this).getUserDetails().getName().trim();
                    String EmailId=SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
                    String Mobile=SessionManager.getInstance(this).getUserDetails().getMobile().trim();

                    String CourseId=payment_courseid.getText().toString().trim();
                    String Amt=payment_amount.getText().toString().trim();
                    String CourseFee=payment_course_fee.getText().toString().trim();
                    String PurchaseMode=payment_type.getText().toString().trim();

                    // Amount is the charged amount, while Amt is always the undiscounted
                    // payment_amount, so the server receives both the price and what was paid,
                    // plus the coupon id (empty without a coupon).
                    Call<ResponseCommon> call = APIClient.getClient().create(APIService.class)
                            .addCourseAnnounce("PAYCOURSE",UserId,CourseId,TransactId,Amount,CourseFee, PurchaseMode,UserName,Mobile,EmailId,CourseName,coupon_id,Amt);
                    appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                            if (response.body() == null) { onFailure(call, null); return; }
                            String msgcode = response.body().getAuthResponse();
                            String msg = response.body().getAuthMessage();
                            if (msgcode.equals("success")) {

                                appDialog.HideDialog();

                                try{
                                    // A user whose status is "P" becomes "A" with app page "MD"
                                    // after the first paid course. Any exception here is ignored
                                    // so the success screen still opens.
                                    if(SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim().equals("P")) {
                                        SessionManager.getInstance(getApplicationContext()).setStatus("A");
                                        SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                    }
                                } catch (Exception e){

                                }

                                gopayment_success(TransactId,AnnouncementActivity.this.Amount,CourseName);

                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseCommon> call, Throwable t) {
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_payerror));
                        }
                    });

                }

            }

        }

    }


    /**
     * Passes the transaction id, the amount and the course name to PaymentSuccessActivity as
     * extras.
     */
    private void gopayment_success(String transactid,String amt,String coursename){

        Intent intent = new Intent(this, PaymentSuccessActivity.class);
        Bundle args = new Bundle();
        args.putString("TransactionId",transactid);
        args.putString("PayAmount",amt);
        args.putString("CourseName",coursename);
        intent.putExtras(args);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    /**
     * Commits with state loss allowed, because this can run from a network callback after the
     * activity has saved its state.
     */
    private void IsNoInternet() {

        FragmentErrorNoInternet fragment_noint = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction_noint = getSupportFragmentManager().beginTransaction();
        fragmentTransaction_noint.replace(R.id.act_annce_fragment, fragment_noint);
        fragmentTransaction_noint.commitAllowingStateLoss();

        act_annce_fragment.setVisibility(View.VISIBLE);
        act_annce.setVisibility(View.GONE);
    }

    /**
     * The title, message and button caption are passed to FragmentErrorNoData as arguments named
     * Title, Message and Button.
     */
    private void IsNoData(String heading, String Caption,String btnCaption) {

        Bundle b = new Bundle();
        b.putString("Title", heading);
        b.putString("Message", Caption);
        b.putString("Button", btnCaption);
        FragmentErrorNoData fragment_nodata = new FragmentErrorNoData();
        fragment_nodata.setArguments(b);
        FragmentTransaction fragmentTransaction_nodata = getSupportFragmentManager().beginTransaction();
        fragmentTransaction_nodata.replace(R.id.act_annce_fragment, fragment_nodata);
        fragmentTransaction_nodata.commitAllowingStateLoss();

        act_annce_fragment.setVisibility(View.VISIBLE);
        act_annce.setVisibility(View.GONE);
    }

    /**
     * Rechecks connectivity before reloading; while still offline it only shows a message and
     * keeps the error fragment.
     */
    public void TryInternetAgain(){
        if (Utilities.isNetworkAvailable(AnnouncementActivity.this)) {
            download_course_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads without a connectivity check; a failure comes back through the request's onFailure.
     */
    public void TryAgain(){
        download_course_details();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Pays the full course amount from payment_amount. Unlike dopayment_coupon, it does not set
     * the coupon flag, so payment_success reports the full amount unless a "YES" flag is already
     * set.
     */
    public void dopayment(View view) {
        try {
            String email=SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
            String phone=SessionManager.getInstance(this).getUserDetails().getMobile().trim();
            String user=SessionManager.getInstance(this).getUserDetails().getName().trim();
            callInstamojoPay(email, phone, payment_amount.getText().toString(), act_annce_title.getText().toString() +" "+getString(R.string.str_conducted_by_psc), user);

        } catch (Exception e) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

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
        // Releases the last registered payment receiver before the activity goes away.
        release_receiver(instamojoPay);
        super.onDestroy();
    }

    /**
     * Each payment releases the previous receiver and registers a new InstamojoPay for the
     * "ai.devsupport.instamojo" action, so only one is registered at a time. The order JSON also
     * asks for SMS and email receipts. A JSONException is only printed, and the payment still
     * starts with whatever keys were set.
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String name) {

        release_receiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", name);
            pay.put("send_sms", true);
            pay.put("send_email", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is rebuilt before start, so its callbacks use the instamojoPay created just
        // above.
        initListener();
        instamojoPay.start(this, pay, listener);

    }

    private void initListener() {

        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {

                // The receiver is unregistered before parsing. finally makes sure payment_success
                // runs even if unregistering throws, for example when the receiver was already
                // released.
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
                // On failure the library's reason text is shown, and the coupon fields are
                // cleared, so a retry must apply the coupon again.
                Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();

                try {
                    if (instamojoPay != null) {

                        unregisterReceiver(instamojoPay);
                    }

                    act_annce_coupon_applied.setText("");
                    act_annce_coupon_amount.setText("");
                    act_annce_coupon_id.setText("");
                } catch (Exception e) {

                }
            }

        };

    }

}
