/*
 * Shows a course's price, offer, discount and EMI plans, lets a signed-in user apply a coupon, and
 * takes payment through the InstamojoPay library before recording the purchase on the server.
 * download_details fetches the price and fills both the visible views and a set of TextViews whose
 * text serves as the screen's state: course id, payable amount, pay mode N/O/E, chosen EMI plan,
 * coupon id, coupon amount, coupon-applied flag and whether EMI plans exist. The pay button
 * (through dopayment) or dopayment_coupon hands an amount to callInstamojoPay, which registers a
 * receiver and a listener. The listener's success path feeds payment_success, which reads that
 * same TextView state to post the purchase and then opens the success screen. Request failures
 * swap the content for an error fragment, and TryAgain or TryInternetAgain reload.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCouponCode;
import Model.GetSetCourseEmi;
import Model.GetSetCourseNew;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseCouponCode;
import ResponseModel.ResponseCourseNewPrice;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mirivik.examtips.Adapter.AdapterCourseEmi;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Dialog.DialogConfirmPayment;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogCouponCode;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SwipeMessage, ErrorReport and release_receiver are not declared here and come from
 * AppBaseActivity.
 */
public class CourseNewJoinActivity extends AppBaseActivity {

    private FrameLayout act_cnj_fragment;
    private LinearLayout act_cnj, act_cnj_spl_block, act_cnj_price_block, act_cnj_price_offer, act_cnj_offer_block, act_cnj_emi;
    /**
     * act_cnj_courseid, act_cnj_amount, act_cnj_emiid, act_cnj_emi_amount, act_cnj_emi_period,
     * act_cnj_paymode, act_cnj_course_fee, act_cnj_coupon_id, act_cnj_coupon_amount,
     * act_cnj_coupon_applied and act_cnj_emi_status hold state: other methods read their text back
     * instead of using fields, so clearing or rewriting any of them changes what gets charged and
     * posted.
     */
    private TextView common_backonly_title, act_cnj_courseid, act_cnj_title, act_cnj_caption, act_cnj_price, act_cnj_offer,
            act_cnj_discount, act_cnj_offer_caption, act_cnj_amount, act_cnj_emiid, act_cnj_emi_amount, act_cnj_emi_period, act_cnj_paymode,
            act_cnj_course_fee, act_cnj_coupon_id, act_cnj_coupon_amount, act_cnj_coupon_applied, act_cnj_emi_status;
    private LinearLayout act_cnj_coupon_block;
    private RelativeLayout act_cnj_coupon_code_block, act_cnj_pay;
    private EditText act_cnj_coupon_input;
    private CardView act_cnj_coupon_apply;
    private ImageView act_cnj_coupon_icon, act_cnj_image;
    private SwitchMaterial act_cnj_coupon_switch;
    private RecyclerView act_cnj_emi_rv;
    /**
     * Replaced with a new adapter on each successful price load that returns EMI plans.
     */
    private AdapterCourseEmi adapterCourseEmi;
    /**
     * Progress dialog shown before each request and hidden in every callback branch.
     */
    AppDialog appDialog;

    /**
     * Set in payment_success and read again inside the purchase-record callback, so the values
     * survive until the async reply arrives; this Amount is the amount actually charged, and local
     * variables named Amount in other methods shadow it.
     */
    String TransactId;
    String Amount;
    String CourseName;

    /**
     * Rebuilt by initListener right before each payment start.
     */
    InstapayListener listener;
    /**
     * Receiver for the current payment attempt; replaced per attempt in callInstamojoPay and
     * released in onDestroy.
     */
    InstamojoPay instamojoPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop; white is the normal colour, and the error
        // screens switch it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The login check runs before setContentView, and the return stops onCreate so no layout
        // is inflated and no session user details are read for a signed-out user.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_course_new_join);
        appDialog = new AppDialog(CourseNewJoinActivity.this);
        // Any exception during setup goes to ErrorReport instead of crashing; String.valueOf turns
        // a null message into the text "null" so trim cannot fail.
        try {
            init_component();
            if (Utilities.isNetworkAvailable(CourseNewJoinActivity.this)) {
                download_details();
            } else {
                IsNoInternet();
            }
            // Listeners are attached after the price request is queued; Retrofit delivers
            // callbacks on the main thread, so the reply cannot be handled before onCreate
            // finishes.
            init_events();
        } catch (Exception ex) {
            ErrorReport("Course New Join", String.valueOf(ex.getMessage()).trim());
        }
    }


    /**
     * Binds every view used below, sets the header title and prepares the EMI list; it must run
     * before any other method touches a view field.
     */
    private void init_component() {

        act_cnj_fragment = (FrameLayout) findViewById(R.id.act_cnj_fragment);
        act_cnj = (LinearLayout) findViewById(R.id.act_cnj);
        act_cnj_spl_block = (LinearLayout) findViewById(R.id.act_cnj_spl_block);
        act_cnj_price_block = (LinearLayout) findViewById(R.id.act_cnj_price_block);
        act_cnj_price_offer = (LinearLayout) findViewById(R.id.act_cnj_price_offer);
        act_cnj_offer_block = (LinearLayout) findViewById(R.id.act_cnj_offer_block);
        act_cnj_emi = (LinearLayout) findViewById(R.id.act_cnj_emi);
        act_cnj_coupon_block = (LinearLayout) findViewById(R.id.act_cnj_coupon_block);
        act_cnj_coupon_icon = (ImageView) findViewById(R.id.act_cnj_coupon_icon);
        act_cnj_coupon_code_block = (RelativeLayout) findViewById(R.id.act_cnj_coupon_code_block);
        act_cnj_coupon_input = (EditText) findViewById(R.id.act_cnj_coupon_input);
        act_cnj_coupon_apply = (CardView) findViewById(R.id.act_cnj_coupon_apply);
        act_cnj_emi_status = (TextView) findViewById(R.id.act_cnj_emi_status);
        act_cnj_pay = (RelativeLayout) findViewById(R.id.act_cnj_pay);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_join_now));
        act_cnj_courseid = (TextView) findViewById(R.id.act_cnj_courseid);
        act_cnj_title = (TextView) findViewById(R.id.act_cnj_title);
        act_cnj_caption = (TextView) findViewById(R.id.act_cnj_caption);
        act_cnj_price = (TextView) findViewById(R.id.act_cnj_price);
        act_cnj_offer = (TextView) findViewById(R.id.act_cnj_offer);
        act_cnj_discount = (TextView) findViewById(R.id.act_cnj_discount);
        act_cnj_offer_caption = (TextView) findViewById(R.id.act_cnj_offer_caption);
        act_cnj_amount = (TextView) findViewById(R.id.act_cnj_amount);
        act_cnj_emiid = (TextView) findViewById(R.id.act_cnj_emiid);
        act_cnj_emi_amount = (TextView) findViewById(R.id.act_cnj_emi_amount);
        act_cnj_emi_period = (TextView) findViewById(R.id.act_cnj_emi_period);
        act_cnj_paymode = (TextView) findViewById(R.id.act_cnj_paymode);
        act_cnj_course_fee = (TextView) findViewById(R.id.act_cnj_course_fee);
        act_cnj_coupon_id = (TextView) findViewById(R.id.act_cnj_coupon_id);
        act_cnj_coupon_amount = (TextView) findViewById(R.id.act_cnj_coupon_amount);
        act_cnj_coupon_applied = (TextView) findViewById(R.id.act_cnj_coupon_applied);
        act_cnj_coupon_switch = (SwitchMaterial) findViewById(R.id.act_cnj_coupon_switch);
        act_cnj_image = (ImageView) findViewById(R.id.act_cnj_image);
        act_cnj_emi_rv = (RecyclerView) findViewById(R.id.act_cnj_emi_rv);
        // Vertical, non-reversed list built with the application context.
        LinearLayoutManager mGSLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_cnj_emi_rv.setLayoutManager(mGSLayoutManager);
        act_cnj_emi_rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Wires the coupon switch, the coupon row, the coupon apply button and the pay button.
     */
    private void init_events() {

        act_cnj_coupon_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Opening the coupon entry hides the EMI block so a coupon and an installment plan
                // are not offered together; setChecked with the state already in force does not
                // fire this listener again.
                if (b) { // open
                    act_cnj_coupon_icon.setImageResource(R.drawable.ic_keyboard_arrow_down_rose);
                    act_cnj_coupon_code_block.setVisibility(View.VISIBLE);
                    act_cnj_coupon_switch.setChecked(true);
                    if (act_cnj_emi.getVisibility() == View.VISIBLE) {
                        act_cnj_emi.setVisibility(View.GONE);
                    }
                } else { // close
                    // Closing restores the EMI block only when the last price load found plans,
                    // which download_details records as "YES" in act_cnj_emi_status.
                    String txtEmiStatus = act_cnj_emi_status.getText().toString();
                    act_cnj_coupon_icon.setImageResource(R.drawable.ic_keyboard_arrow_right_rose);
                    act_cnj_coupon_code_block.setVisibility(View.GONE);
                    act_cnj_coupon_switch.setChecked(false);

                    if (!txtEmiStatus.isEmpty()) {
                        if (txtEmiStatus.equals("YES")) {
                            act_cnj_emi.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Validates the typed coupon with the server and, on success, hands the result to
        // coupon_validation.
        act_cnj_coupon_apply.setOnClickListener(view -> {
            String couponcode = act_cnj_coupon_input.getText().toString();

            // Earlier coupon results are cleared first so a stale coupon amount cannot be charged
            // if this validation fails.
            act_cnj_coupon_applied.setText("");
            act_cnj_coupon_amount.setText("");
            act_cnj_coupon_id.setText("");

            // Empty input and codes of one to five characters get different messages; only codes
            // of six or more characters are sent.
            if (couponcode.isEmpty()) {
                SwipeMessage(getString(R.string.str_pecc));
            } else if (couponcode.length() > 5) {
                // Sends the action key "COUPON", the session user id, the code and the current
                // payable amount from act_cnj_amount, e.g. "450" after a course discount.
                String UDID = SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();
                String strAmount = act_cnj_amount.getText().toString().trim();
                Call<ResponseCouponCode> call = APIClient.getClient().create(APIService.class)
                        .getCouponCode("COUPON", UDID, couponcode, strAmount);
                appDialog.ShowDialog();
                call.enqueue(new Callback<ResponseCouponCode>() {
                    @Override
                    public void onResponse(Call<ResponseCouponCode> call, Response<ResponseCouponCode> response) {
                        // Retrofit gives a null body for non-success HTTP codes or an unparsed
                        // reply, and that case is reported like a network error.
                        if (response.body() == null) {
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            return;
                        }
                        String authResponse = response.body().getAuthResponse();
                        String authMessage = response.body().getAuthMessage();
                        // Only "success" leads to coupon_validation; any other reply shows the
                        // server's own message.
                        if (authResponse.equals("success")) {
                            appDialog.HideDialog();
                            ArrayList<GetSetCouponCode> datalist = response.body().getCoupondata();
                            coupon_validation(datalist);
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
        });

        // Tapping the coupon row toggles by the code block's visibility; its setChecked call also
        // fires the switch listener, which repeats the same view changes, so the result is the
        // same either way.
        act_cnj_coupon_block.setOnClickListener(view -> {
            String txtEmiStatus = act_cnj_emi_status.getText().toString();
            if (act_cnj_coupon_code_block.getVisibility() == View.VISIBLE) {
                act_cnj_coupon_icon.setImageResource(R.drawable.ic_keyboard_arrow_right_rose);
                act_cnj_coupon_code_block.setVisibility(View.GONE);
                act_cnj_coupon_switch.setChecked(false);

                if (!txtEmiStatus.isEmpty()) {
                    if (txtEmiStatus.equals("YES")) {
                        act_cnj_emi.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                act_cnj_coupon_icon.setImageResource(R.drawable.ic_keyboard_arrow_down_rose);
                act_cnj_coupon_code_block.setVisibility(View.VISIBLE);
                act_cnj_coupon_switch.setChecked(true);
                if (act_cnj_emi.getVisibility() == View.VISIBLE) {
                    act_cnj_emi.setVisibility(View.GONE);
                }
            }
        });

        act_cnj_pay.setOnClickListener(view -> {
            String Title = act_cnj_title.getText().toString().trim();
            // Paymode is the stored code read from act_cnj_paymode, while PayMode is the label
            // shown in the dialog.
            String Paymode = act_cnj_paymode.getText().toString().trim();
            String Amount = act_cnj_amount.getText().toString().trim();
            String EmiAmount = act_cnj_emi_amount.getText().toString().trim();
            String PayMode = getString(R.string.str_onetimepay);
            boolean isEmi = false;
            // Only mode "E" changes the shown amount; "N" and "O" both show act_cnj_amount, which
            // already holds the discounted or offer price. E.g. a 4500 course with a 1500 EMI plan
            // chosen shows 1500, labelled as an installment.
            if (!Paymode.isEmpty() && Paymode.equals("E")) {
                Amount = EmiAmount;
                PayMode = getString(R.string.str_installment);
                isEmi = true;
            }
            final DialogConfirmPayment dialog = new DialogConfirmPayment(CourseNewJoinActivity.this);
            dialog.setMesssge(getResources().getString(R.string.str_confirm_selection));
            dialog.setCourseTitle(Title);
            dialog.setMode(PayMode);
            dialog.setAmount(Amount);
            dialog.setEmi(isEmi);
            dialog.setEmiCaption(getString(R.string.str_month));
            // Yes runs dopayment, which re-reads the same TextViews, so the charge matches what
            // the dialog showed.
            dialog.setPositveButton("Yes", v -> {
                dialog.cancel();
                dopayment();
            });
            dialog.setNegativeButton("No", v -> dialog.cancel());
            dialog.show();
        });

    }

    /**
     * Uses only the first coupon entry, so the list must hold at least one. It derives the reduced
     * price from act_cnj_amount and the coupon's Discount through Utilities.Percentage and
     * DoublePointUP, stores it with the coupon id in the state TextViews, then shows
     * DialogCouponCode with the list and the pre-coupon amount; setCancelable(false) stops back or
     * outside taps from dismissing it.
     */
    private void coupon_validation(ArrayList<GetSetCouponCode> datalist) {
        String CourseAmt = act_cnj_amount.getText().toString().trim();
        String Discount = datalist.get(0).getDiscount();
        String CodeId = datalist.get(0).getCodeId();
        // Double.valueOf throws NumberFormatException if either string is not numeric.
        double CouponDiscount = Utilities.Percentage(Double.valueOf(Discount), Double.valueOf(CourseAmt));
        // The stored text comes from String.valueOf(double), so it always has a decimal part: a
        // rounded reduction of 45.5 on 450 stores "404.5", and a reduction of 50 stores "400.0".
        double CouponApplied = Double.valueOf(CourseAmt) - Utilities.DoublePointUP(CouponDiscount, 2);
        act_cnj_coupon_id.setText(CodeId);
        act_cnj_coupon_amount.setText(String.valueOf(CouponApplied));
        DialogCouponCode dialogCouponCode = DialogCouponCode.getInstanceFor(datalist, CourseAmt);
        dialogCouponCode.setCancelable(false);
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction sinit = ft.beginTransaction();
        dialogCouponCode.show(sinit, "Coupon Code");
    }

    /**
     * Resets the coupon id, amount, applied flag and typed code, so payment_success falls back to
     * the plain or EMI amount.
     */
    public void coupon_clear() {
        act_cnj_coupon_applied.setText("");
        act_cnj_coupon_amount.setText("");
        act_cnj_coupon_id.setText("");
        act_cnj_coupon_input.setText("");
    }

    /**
     * Fills the screen from the intent extras and the course price request, and sets the pay mode,
     * payable amount and EMI state that the payment methods read later.
     */
    private void download_details() {

        // The content is shown again first, so a retry from an error fragment brings back the main
        // screen.
        act_cnj_fragment.setVisibility(View.GONE);
        act_cnj.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is requested and the content stays empty.
        if (extras != null) {
            String CourseId = extras.getString("CourseId");
            String Title = extras.getString("Title");
            String Caption = extras.getString("Caption");

            act_cnj_title.setText(Title);
            // An empty caption hides its view instead of leaving a blank line.
            if (Caption.isEmpty()) {
                act_cnj_caption.setVisibility(View.GONE);
            } else {
                act_cnj_caption.setVisibility(View.VISIBLE);
                act_cnj_caption.setText(Caption);
            }

            act_cnj_courseid.setText(CourseId);

            // Coupon state is cleared on every load so a coupon from an earlier price does not
            // carry over.
            act_cnj_coupon_applied.setText("");
            act_cnj_coupon_amount.setText("");
            act_cnj_coupon_id.setText("");

            String UDID = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            Call<ResponseCourseNewPrice> call = APIClient.getClient().create(APIService.class)
                    .getCourseNewPrice(UDID, "COURSEPRICE", CourseId);
            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponseCourseNewPrice>() {
                @Override
                public void onResponse(Call<ResponseCourseNewPrice> call, Response<ResponseCourseNewPrice> response) {
                    // A null body shows the no-data fragment with the network error text.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    String authResponse = response.body().getAuthResponse();
                    String authMessage = response.body().getAuthMessage();
                    if (authResponse.equals("success")) {
                        ArrayList<GetSetCourseNew> datalist = response.body().getDatalists();
                        // Only the first course entry is used; its image path is appended to
                        // api_config.SITE_URL, with a gradient drawable as placeholder and on
                        // error. An empty path leaves the image view unchanged.
                        String AppImage = datalist.get(0).getImage();
                        if (AppImage.length() > 0) {
                            String img_url = api_config.SITE_URL + AppImage;
                            Picasso.get().load(img_url)
                                    .error(R.drawable.gradient_blue_green)
                                    .placeholder(R.drawable.gradient_blue_green)
                                    .into(act_cnj_image);
                        }

                        boolean offer = datalist.get(0).isOffer();
                        if (offer) {
                            act_cnj_spl_block.setVisibility(View.VISIBLE);
                        } else {
                            act_cnj_spl_block.setVisibility(View.GONE);
                        }

                        // The undiscounted fee, later posted as CourseFee in payment_success.
                        act_cnj_course_fee.setText(datalist.get(0).getAmount());

                        String Amount = datalist.get(0).getAmount();
                        String AppDiscount = datalist.get(0).getDiscount();
                        String strPayamount = datalist.get(0).getDiscAmount();
                        String Offerprice = datalist.get(0).getOfferAmount();

                        // Default pay mode
                        act_cnj_paymode.setText("N");

                        // Without an offer, a positive discount sets mode "O", shows the discount
                        // followed by "% " and R.string.str_off, strikes through the full price
                        // and makes DiscAmount payable (Amount 500, DiscAmount 450 gives 450).
                        // With an offer, a positive OfferAmount strikes through the full price,
                        // shows the offer message plus a fixed suffix and makes OfferAmount
                        // payable while the mode stays "N". Otherwise the full Amount is payable.
                        if (!offer) {
                            if (Utilities.DoubleString(AppDiscount) > 0) {
                                act_cnj_paymode.setText("O");
                                act_cnj_price_offer.setVisibility(View.VISIBLE);
                                String Discount = AppDiscount + "% " + getResources().getString(R.string.str_off);
                                act_cnj_discount.setText(Discount);

                                // Strike-through comes from both the paint flag and a <strike> tag
                                // parsed by Html.fromHtml, whose two-argument form only exists
                                // from API 24 (N).
                                String priceString = "<strike>" + Amount + "</strike>";
                                act_cnj_offer.setPaintFlags(act_cnj_offer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    act_cnj_offer.setText(Html.fromHtml(priceString, Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    act_cnj_offer.setText(Html.fromHtml(priceString));
                                }
                                Amount = strPayamount;
                            } else {
                                act_cnj_price_offer.setVisibility(View.GONE);
                            }
                        } else {
                            if (Utilities.DoubleString(Offerprice) > 0) {
                                String offerText = datalist.get(0).getOfferMessage() + getString(R.string.str_left_at_the);
                                act_cnj_offer_caption.setText(offerText);
                                act_cnj_price_offer.setVisibility(View.VISIBLE);
                                act_cnj_offer_block.setVisibility(View.VISIBLE);

                                String priceString = "<strike>" + Amount + "</strike>";
                                act_cnj_offer.setPaintFlags(act_cnj_offer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    act_cnj_offer.setText(Html.fromHtml(priceString, Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    act_cnj_offer.setText(Html.fromHtml(priceString));
                                }
                                Amount = Offerprice;
                            } else {
                                act_cnj_price_offer.setVisibility(View.GONE);
                                act_cnj_offer_block.setVisibility(View.GONE);
                            }
                        }

                        // act_cnj_price is for display; act_cnj_amount is the copy that coupon
                        // validation, the pay dialog and both payment paths read.
                        act_cnj_price.setText(Amount);
                        act_cnj_price_block.setVisibility(View.VISIBLE);
                        act_cnj_amount.setText(Amount);
                        // Any EMI plans show the EMI block, mark the status "YES" for the coupon
                        // toggles and get a new adapter.
                        if (response.body().getEmidata().size() > 0) {// agar hai
                            act_cnj_emi.setVisibility(View.VISIBLE);
                            act_cnj_emi_status.setText("YES");
                            adapterCourseEmi = new AdapterCourseEmi(CourseNewJoinActivity.this, response.body().getEmidata(),
                                    new AdapterCourseEmi.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(GetSetCourseEmi item) {
                                            act_cnj_emiid.setText(item.getEmiId());
                                            act_cnj_emi_amount.setText(item.getEmiAmount());
                                            act_cnj_emi_period.setText(item.getEmiPeriod());
                                            act_cnj_paymode.setText("E");
                                        }
                                    },
                                    new AdapterCourseEmi.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(GetSetCourseEmi item) {
                                            act_cnj_emiid.setText(item.getEmiId());
                                            act_cnj_emiid.setText(item.getEmiId());
                                            act_cnj_emi_amount.setText(item.getEmiAmount());
                                            act_cnj_emi_period.setText(item.getEmiPeriod());
                                            act_cnj_paymode.setText("E");
                                        }
                                    }
                            );
                            act_cnj_emi_rv.setAdapter(adapterCourseEmi);
                        } else {// agar nahi hai
                            // Clearing the status keeps the coupon toggles from showing an EMI
                            // block with no plans.
                            act_cnj_emi.setVisibility(View.GONE);
                            act_cnj_emi_status.setText("");
                        }
                        // The progress dialog is hidden only after every view is filled.
                        appDialog.HideDialog();
                    } else {
                        // A non-success reply shows the server's message in the no-data fragment.
                        IsNoData("Whoops!", authMessage, "Continue");
                        appDialog.HideDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponseCourseNewPrice> call, Throwable t) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }

            });
        }
    }

    /**
     * Public entry point that charges the coupon-reduced amount coupon_validation stored in
     * act_cnj_coupon_amount. It sets act_cnj_coupon_applied to "YES" before starting payment,
     * which makes payment_success post the coupon amount; the listener's failure path clears the
     * flag again. Any exception becomes a payment-error message.
     */
    public void dopayment_coupon() {
        try {
            String Amount = act_cnj_coupon_amount.getText().toString().trim();
            String Email = SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
            String Mobile = SessionManager.getInstance(this).getUserDetails().getMobile().trim();
            String Name = SessionManager.getInstance(this).getUserDetails().getName().trim();
            // The payment purpose is the course title, a space and a fixed string resource.
            String Purpose = act_cnj_title.getText().toString() + " " + getString(R.string.str_conducted_by_psc);
            act_cnj_coupon_applied.setText("YES");
            callInstamojoPay(Email, Mobile, Amount, Purpose, Name);
        } catch (Exception ex) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

    /**
     * Charges act_cnj_amount, or the chosen EMI amount when the mode is "E"; coupon state is not
     * used here. The confirmation dialog's Yes button calls it.
     */
    public void dopayment() {
        try {
            String PayMode = act_cnj_paymode.getText().toString().trim();
            String Amount = act_cnj_amount.getText().toString().trim();
            String EmiAmount = act_cnj_emi_amount.getText().toString().trim();
            if (!PayMode.isEmpty() && PayMode.equals("E")) {
                Amount = EmiAmount;
            }
            String Email = SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
            String Mobile = SessionManager.getInstance(this).getUserDetails().getMobile().trim();
            String Name = SessionManager.getInstance(this).getUserDetails().getName().trim();
            String Purpose = act_cnj_title.getText().toString() + " " + getString(R.string.str_conducted_by_psc);
            callInstamojoPay(Email, Mobile, Amount, Purpose, Name);
        } catch (Exception ex) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

    /**
     * Parses the string handed to the listener's onSuccess, then posts the purchase to the server
     * and opens the success screen. The string must split on ":" into at least five parts, read in
     * order as status, order id, transaction id, payment id and token; shorter or empty input is
     * dropped without any message.
     */
    private void payment_success(String jsondata) {
        if (jsondata.length() > 0) {
            String[] datalist = jsondata.split(":");
            if (datalist.length >= 5) {
                // Expected parts: status, orderId, txnId, paymentId, token, each as key=value
                String Status = datalist[0];
                String OrderId = datalist[1];
                String TxnId = datalist[2];
                String PaymentId = datalist[3];
                String Token = datalist[4];

                // Each part is kept only if it contains its expected key name somewhere, otherwise
                // blanked, so a part in the wrong position yields an empty value rather than a
                // wrong one.
                Status = Status.matches("(.*)status(.*)") ? Status : "";
                OrderId = OrderId.matches("(.*)orderId(.*)") ? OrderId : "";
                TxnId = TxnId.matches("(.*)txnId(.*)") ? TxnId : "";
                PaymentId = PaymentId.matches("(.*)paymentId(.*)") ? PaymentId : "";
                Token = Token.matches("(.*)token(.*)") ? Token : "";

                // The text after the first "=" becomes the value: "txnId=T1" gives "T1", while a
                // blank or key-only part such as "txnId=" gives "". Text after a second "=" is
                // dropped.
                String[] lststatus = Status.split("=");
                String strsta = lststatus[0];
                Status = lststatus.length > 1 ? lststatus[1] : "";

                String[] lstOrderId = OrderId.split("=");
                String strord = lstOrderId[0];
                OrderId = lstOrderId.length > 1 ? lstOrderId[1] : "";

                String[] lstTxnId = TxnId.split("=");
                String strtxn = lstTxnId[0];
                TxnId = lstTxnId.length > 1 ? lstTxnId[1] : "";

                String[] lstPaymentId = PaymentId.split("=");
                String strpay = lstPaymentId[0];
                PaymentId = lstPaymentId.length > 1 ? lstPaymentId[1] : "";

                String[] lstToken = Token.split("=");
                String strtok = lstToken[0];
                Token = lstToken.length > 1 ? lstToken[1] : "";

                // OneTime Payment
                String PayMode = act_cnj_paymode.getText().toString().trim();
                // The amount actually charged: the coupon amount when act_cnj_coupon_applied is
                // "YES", else the EMI amount in mode "E", else act_cnj_amount, matching how
                // dopayment and dopayment_coupon chose it. E.g. amount 500, mode "E" with a 200
                // plan and no coupon gives 200.
                String Amount = act_cnj_amount.getText().toString().trim();
                String EmiAmount = act_cnj_emi_amount.getText().toString().trim();
                String CouponId = act_cnj_coupon_id.getText().toString();
                String CouponAmount = act_cnj_coupon_amount.getText().toString();
                String Applied = act_cnj_coupon_applied.getText().toString();
                String PayAmount = Amount;
                if (!Applied.isEmpty()) {
                    if (Applied.equals("YES")) {
                        PayAmount = CouponAmount;
                    }
                } else {
                    if (!PayMode.isEmpty() && PayMode.equals("E")) {
                        PayAmount = EmiAmount;
                    }
                }

                // Kept in fields so the async callback below passes the same values to the success
                // screen.
                TransactId = PaymentId;
                this.Amount = PayAmount;
                CourseName = act_cnj_title.getText().toString();

                // Only a non-empty payment id leads to a server record; otherwise the method ends
                // silently.
                if (TransactId.length() > 0) {
                    String UDID = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
                    String Name = SessionManager.getInstance(this).getUserDetails().getName().trim();
                    String Email = SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
                    String Mobile = SessionManager.getInstance(this).getUserDetails().getMobile().trim();
                    String CourseId = act_cnj_courseid.getText().toString().trim();
                    String CourseFee = act_cnj_course_fee.getText().toString().trim();
                    String Paymode = act_cnj_paymode.getText().toString().trim();
                    String EMIId = act_cnj_emiid.getText().toString().trim();
                    if (EMIId.length() > 0) {// agar aya hai
                    } else {// agar nahi aya hai
                        EMIId = "";
                    }
                    // Sends the charged amount (this.Amount) and, as the last argument,
                    // act_cnj_amount, the price before coupon or EMI, along with the original fee,
                    // mode, EMI id and coupon id; the coupon id is empty when no coupon was
                    // applied.
                    Call<ResponseCommon> call = APIClient.getClient().create(APIService.class)
                            .addCourseNew("PAYCOURSE", UDID, CourseId, TransactId, this.Amount, CourseFee,
                                    Paymode, Name, Mobile, Email, CourseName, EMIId, CouponId, Amount);
                    appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                            if (response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_payerror));
                                return;
                            }
                            String authResponse = response.body().getAuthResponse();
                            String authMessage = response.body().getAuthMessage();
                            // A stored user status "P" becomes "A" with the app page set to "MD";
                            // any exception there is ignored so the success screen still opens.
                            if (authResponse.equals("success")) {
                                appDialog.HideDialog();
                                try {
                                    String Status = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();
                                    if (Status.equals("P")) {
                                        SessionManager.getInstance(getApplicationContext()).setStatus("A");
                                        SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                    }
                                } catch (Exception ex) {
                                }
                                // Go To Payment Success
                                gopayment_success(TransactId, CourseNewJoinActivity.this.Amount, CourseName);
                            } else {
                                // A rejection shows the server's message and the user stays on
                                // this screen.
                                appDialog.HideDialog();
                                SwipeMessage(authMessage);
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
     * Starts PaymentSuccessActivity with the payment id, charged amount and course title as
     * extras; FLAG_ACTIVITY_NEW_TASK is set and this activity is not finished here.
     */
    private void gopayment_success(String TransactionId, String PayAmount, String CourseName) {
        Intent intent = new Intent(CourseNewJoinActivity.this, PaymentSuccessActivity.class);
        Bundle b = new Bundle();
        b.putString("TransactionId", TransactionId);
        b.putString("PayAmount", PayAmount);
        b.putString("CourseName", CourseName);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Puts FragmentErrorNoInternet into act_cnj_fragment, hides the content and switches the
     * status bar to WelcomeTop; commitAllowingStateLoss lets the swap go through even after the
     * activity's state has been saved.
     */
    private void IsNoInternet() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction init = ft.beginTransaction();
        init.replace(R.id.act_cnj_fragment, fragment);
        init.commitAllowingStateLoss();

        act_cnj_fragment.setVisibility(View.VISIBLE);
        act_cnj.setVisibility(View.GONE);
    }

    /**
     * Same swap as IsNoInternet but with FragmentErrorNoData, which receives Title, Message and
     * Button as arguments; the price request's failure paths call it from async callbacks, where
     * state may already be saved.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle b = new Bundle();
        b.putString("Title", Title);
        b.putString("Message", Message);
        b.putString("Button", Button);

        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(b);
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction init = ft.beginTransaction();
        init.replace(R.id.act_cnj_fragment, fragment);
        init.commitAllowingStateLoss();

        act_cnj_fragment.setVisibility(View.VISIBLE);
        act_cnj.setVisibility(View.GONE);
    }

    /**
     * Public retry that checks connectivity first: with a connection it restores the white status
     * bar and reloads, and download_details swaps the error container out; without one it only
     * shows a message and leaves the error screen up.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(CourseNewJoinActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads without checking connectivity; a failed request ends in IsNoData again.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        download_details();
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

    /**
     * Releases the payment receiver so it does not outlive the activity; instamojoPay is still
     * null if no payment was started.
     */
    @Override
    protected void onDestroy() {
        release_receiver(instamojoPay);
        super.onDestroy();
    }

    /**
     * Starts one payment attempt. A receiver left from an earlier attempt is released before a new
     * InstamojoPay receiver is registered for the library's broadcast action as not exported, so
     * broadcasts from other apps do not reach it. The payment JSON carries buyer details, amount
     * and purpose, and asks for SMS and email notices; initListener must run before start because
     * start takes the listener field.
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
        final Activity activity = this;
        release_receiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        ContextCompat.registerReceiver(this, instamojoPay, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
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
        initListener();
        instamojoPay.start(activity, pay, listener);
    }

    /**
     * Builds a fresh listener for each attempt; both callbacks unregister the receiver first and
     * ignore errors from unregistering, such as when it is already unregistered.
     */
    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (instamojoPay != null)
                        unregisterReceiver(instamojoPay);
                } catch (Exception exu) {
                } finally {
                    payment_success(response);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                // Shows the library's reason, then clears the coupon id, amount and applied flag
                // so a later plain or EMI payment is not recorded with the coupon amount; the
                // typed coupon code stays in the input.
                Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
                try {
                    if (instamojoPay != null)
                        unregisterReceiver(instamojoPay);
                    act_cnj_coupon_applied.setText("");
                    act_cnj_coupon_amount.setText("");
                    act_cnj_coupon_id.setText("");
                } catch (Exception exu) {
                }
            }
        };
    }

}
