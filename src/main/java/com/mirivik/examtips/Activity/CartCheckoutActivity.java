/*
 * Runs the cart checkout screen. It fills the totals from the intent extras, loads the user's
 * saved addresses so one can be picked, and on the pay button either starts an online payment
 * through the Instamojo library or records a payment made only from the wallet. The totals and the
 * chosen address id are kept in TextViews, which later steps read back as shared state, so
 * download_details has to fill them before any payment path can send correct values. An online
 * payment reports back through a broadcast receiver and its listener; payment_success parses that
 * result and posts it with mode "P", while the wallet path posts mode "N" with an empty
 * transaction id. On server success either path sets the cart count to "0" and opens
 * CartSuccessActivity.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetAddress;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseMyAddress;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mirivik.examtips.Adapter.AdapterAddress;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartCheckoutActivity extends AppBaseActivity {

    private LinearLayout act_cart_checkout;
    private FrameLayout act_cart_checkout_fragment;
    private RelativeLayout act_cart_checkout_add_block;
    private LinearLayout act_cart_checkout_pay;
    private TextView common_backonly_title;
    /**
     * Holds the id of the address picked in the list. It stays empty until a row is tapped or
     * checked, and the pay handler will not start any payment while it is empty.
     */
    private TextView act_cart_checkout_address_id;
    private TextView act_cart_checkout_amount;
    /**
     * Set to "USED" when the caller says wallet balance was applied, else empty; the pay handler
     * compares against this exact text as a flag.
     */
    private TextView act_cart_checkout_referral;
    private TextView act_cart_checkout_pay_text;
    private TextView act_cart_checkout_referral_used;
    private TextView act_cart_checkout_referral_total;
    private TextView act_cart_checkout_referral_balance;
    private TextView act_cart_checkout_grand_total;
    private TextView act_cart_checkout_delivery;
    private RecyclerView act_cart_checkout_address;

    private AdapterAddress adapterAddress;
    AppDialog appDialog;

    /**
     * Amount and TransactId are fields rather than locals so the asynchronous request callbacks
     * can pass them on to gopayment_success; the wallet path sets TransactId to an empty string.
     */
    String Amount;
    String TransactId;

    /**
     * The receiver is kept in a field so it can be unregistered before a new payment starts, in
     * the listener callbacks, and in onDestroy.
     */
    InstamojoPay instamojoPay;
    InstapayListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // Guests are sent to sign-in and this screen finishes before its layout is inflated, so
        // none of the setup below runs without a session.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(CartCheckoutActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_cart_checkout);
        appDialog = new AppDialog(this);
        // Any exception during setup is reported under the "Checkout" tag instead of crashing;
        // String.valueOf turns a null message into the text "null", so trim is never called on
        // null.
        try {
            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_details();
            } else {
                IsNoInternet();
            }
            // Click handlers are wired even when offline, because the layout they belong to
            // already exists behind the error container.
            init_events();
        } catch (Exception e) {
            ErrorReport("Checkout", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_cart_checkout_fragment = findViewById(R.id.act_cart_checkout_fragment);
        act_cart_checkout = findViewById(R.id.act_cart_checkout);
        act_cart_checkout_add_block = findViewById(R.id.act_cart_checkout_add_block);
        act_cart_checkout_pay = findViewById(R.id.act_cart_checkout_pay);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_checkout));
        act_cart_checkout_address_id = findViewById(R.id.act_cart_checkout_address_id);
        act_cart_checkout_amount = findViewById(R.id.act_cart_checkout_amount);
        act_cart_checkout_referral = findViewById(R.id.act_cart_checkout_referral);
        act_cart_checkout_pay_text = findViewById(R.id.act_cart_checkout_pay_text);
        act_cart_checkout_referral_used = findViewById(R.id.act_cart_checkout_referral_used);
        act_cart_checkout_referral_total = findViewById(R.id.act_cart_checkout_referral_total);
        act_cart_checkout_referral_balance = findViewById(R.id.act_cart_checkout_referral_balance);
        act_cart_checkout_grand_total = findViewById(R.id.act_cart_checkout_grand_total);
        act_cart_checkout_delivery = findViewById(R.id.act_cart_checkout_delivery);
        act_cart_checkout_address = findViewById(R.id.act_cart_checkout_address);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        act_cart_checkout_address.setLayoutManager(layoutManager);
        act_cart_checkout_address.setItemAnimator(new DefaultItemAnimator());
        act_cart_checkout_address.setNestedScrollingEnabled(false);
    }

    private void init_events() {

        // With an address chosen, a payable amount above zero goes online through dopayment. A
        // zero or negative amount goes to payment_walletonly only when the flag is "USED";
        // otherwise the tap does nothing. Example: payable "150" goes online whatever the flag
        // says; payable "0.00" with flag "USED" goes wallet-only.
        act_cart_checkout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (act_cart_checkout_address_id.getText().toString().length() > 0) {
                    String amount = act_cart_checkout_amount.getText().toString().trim();
                    String referral = act_cart_checkout_referral.getText().toString();
                    if (amount.length() > 0) {
                        if (Utilities.DoubleString(amount) > 0) {
                            dopayment();
                        } else {
                            if (!referral.isEmpty() && referral.equals("USED")) {
                                payment_walletonly();
                            }
                        }
                    } else {
                        // With an empty amount string the flag must be "USED", and the value
                        // Utilities.DoubleString returns for the empty string then picks between
                        // online and wallet-only.
                        if (!referral.isEmpty() && referral.equals("USED")) {
                            if (Utilities.DoubleString(amount) > 0) {
                                dopayment();
                            } else {
                                payment_walletonly();
                            }
                        }
                    }
                } else {
                    // With no address chosen, the message tells the user either to pick one from
                    // the existing list or to add one, depending on how many rows the list holds.
                    if (act_cart_checkout_address.getAdapter().getItemCount() > 0) {
                        SwipeMessage(getString(R.string.str_address_fromlist));
                    } else {
                        SwipeMessage(getString(R.string.str_address_add));
                    }
                }
            }
        });

        act_cart_checkout_add_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartCheckoutActivity.this, CheckoutAddressActivity.class);
                startActivity(intent);
            }
        });

    }

    private void download_details() {

        // The main layout is shown and the error container hidden each time, which matters when
        // this runs again from TryAgain or TryInternetAgain after an error fragment replaced the
        // screen.
        act_cart_checkout_fragment.setVisibility(View.GONE);
        act_cart_checkout.setVisibility(View.VISIBLE);

        // Each extra is read as a string and trimmed, then copied into the TextViews that the
        // payment methods read back later.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String GrandTotal = bundle.getString("GrandTotal").trim();
            String Payable = bundle.getString("Payable").trim();
            String Vallet = bundle.getString("Vallet").trim();
            String ValletUsed = bundle.getString("ValletUsed").trim();
            String ValletRemain = bundle.getString("ValletRemain").trim();
            String Delivery = bundle.getString("Delivery").trim();
            boolean IsVallet = bundle.getBoolean("IsVallet");

            act_cart_checkout_grand_total.setText(GrandTotal);
            act_cart_checkout_referral_used.setText(ValletUsed);
            act_cart_checkout_referral_total.setText(Vallet);
            act_cart_checkout_referral_balance.setText(ValletRemain);
            act_cart_checkout_delivery.setText(Delivery);
            act_cart_checkout_amount.setText(Payable);

            if (IsVallet) {
                act_cart_checkout_referral.setText("USED");
            } else {
                act_cart_checkout_referral.setText("");
            }

            // The payable value picks the button label: "150" shows the pay label followed by "
            // 150", while "0" or an empty value shows the continue label.
            if (Payable.length() > 0) {
                if (Utilities.DoubleString(Payable) > 0) {
                    act_cart_checkout_pay_text.setText(getString(R.string.str_pay_with_symbol) + " " + Payable);
                } else {
                    act_cart_checkout_pay_text.setText(getString(R.string.str_continue_checkout));
                }
            } else {
                act_cart_checkout_pay_text.setText(getString(R.string.str_continue_checkout));
            }
        }

        // Addresses are fetched whether or not extras were present, using action "MYADDRESS" and
        // the session user's id.
        final String act = "MYADDRESS";
        String UserId = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getUserId().trim();
        Call<ResponseMyAddress> responseMyAddressCall = APIClient.getClient().create(APIService.class)
                .getMyAddress(UserId, act);
        // The progress dialog stays up until a callback hides it; the null-body, success, error
        // and failure branches each hide it once.
        appDialog.ShowDialog();
        responseMyAddressCall.enqueue(new Callback<ResponseMyAddress>() {
            @Override
            public void onResponse(Call<ResponseMyAddress> call, Response<ResponseMyAddress> response) {
                // Retrofit gives a null body when the HTTP status is not successful or nothing
                // could be converted; this is treated like a network error and the no-data
                // fragment is shown.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                final String AuthResponse = response.body().getAuthResponse();
                final String AuthMessage = response.body().getAuthMessage();
                // Only the exact text "success" counts as success; any other value shows the
                // server's message in the no-data fragment.
                if (AuthResponse.equals("success")) {
                    response.body().getPrimary();
                    List<GetSetAddress> Secondary = response.body().getSecondary();
                    // With two or more secondary addresses the add-address block is hidden; with
                    // zero or one it stays visible.
                    if (Secondary.size() >= 2) {
                        act_cart_checkout_add_block.setVisibility(View.GONE);
                    } else {
                        act_cart_checkout_add_block.setVisibility(View.VISIBLE);
                    }
                    // Tapping a row and checking a row both store that row's address id, which the
                    // pay handler and both payment requests read back.
                    adapterAddress = new AdapterAddress(CartCheckoutActivity.this, response.body().getSecondary(),
                            new AdapterAddress.OnItemClickListener() {
                                @Override
                                public void onItemClick(GetSetAddress item) {
                                    act_cart_checkout_address_id.setText(item.getAddressId());
                                }
                            }, new AdapterAddress.OnItemCheckListener() {
                        @Override
                        public void onItemCheck(GetSetAddress item) {
                            act_cart_checkout_address_id.setText(item.getAddressId());
                        }
                    });
                    act_cart_checkout_address.setAdapter(adapterAddress);
                    appDialog.HideDialog();
                } else {
                    IsNoData("Whoops!", AuthMessage, "Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseMyAddress> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });

    }

    /**
     * Reads the payable amount from the screen and passes it, together with the session user's
     * email, mobile and name and a fixed purpose text, to callInstamojoPay. Any exception thrown
     * while building these values or starting the payment shows the generic payment error message.
     */
    public void dopayment() {
        try {
            final String amt = act_cart_checkout_amount.getText().toString().trim();
            callInstamojoPay(SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getEmailId().trim(),
                    SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getMobile().trim(),
                    amt, " PSC EXAM TIPS", SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getName().trim());
        } catch (Exception e) {
            SwipeMessage(getResources().getString(R.string.str_payerror));
        }
    }

    /**
     * Records an order paid only from the wallet. It sends the same ADDPAYMENT request as the
     * online path, but with mode "N" and an empty transaction id. The values come from the session
     * and from the TextViews that download_details and the address list filled in.
     */
    private void payment_walletonly() {
        final String UserId = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getUserId().trim();
        final String Name = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getName().trim();
        final String EmailId = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getEmailId().trim();
        final String Mobile = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getMobile().trim();
        final String AddressId = act_cart_checkout_address_id.getText().toString().trim();
        final String ValletUsed = act_cart_checkout_referral_used.getText().toString().trim();
        final String ValletRemain = act_cart_checkout_referral_balance.getText().toString().trim();
        final String Delivery = act_cart_checkout_delivery.getText().toString().trim();
        // Both fields are set before the request is queued, because the success callback reads
        // them when it calls gopayment_success.
        TransactId = "";
        Amount = act_cart_checkout_amount.getText().toString().trim();
        Call<ResponseCommon> responseCommonCall = APIClient.getClient().create(APIService.class)
                .addCartPayment("ADDPAYMENT", UserId, AddressId, "", Amount,
                        ValletUsed, ValletRemain, "N", TransactId, Name, Mobile, EmailId, Delivery);
        appDialog.ShowDialog();
        responseCommonCall.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_payerror_wallet));
                    return;
                }
                final String AuthResponse = response.body().getAuthResponse();
                final String AuthMessage = response.body().getAuthMessage();
                // The cart count is set to "0" only after the server answers "success"; any other
                // answer shows the server's message and leaves the cart count as it was.
                if (AuthResponse.equals("success")) {
                    appDialog.HideDialog();
                    SessionManager.getInstance(getApplicationContext()).setCartItem("0");
                    gopayment_success(TransactId, Amount, "Wallet");
                } else {
                    appDialog.HideDialog();
                    SwipeMessage(AuthMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                Log.e("server", t.toString());
                // The request body is serialised with Gson into the log, next to the throwable, to
                // help diagnose failed calls.
                Log.e("json", new Gson().toJson(call.request().body()));
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_payerror_wallet));
            }
        });
    }

    /**
     * Handles the result string of a successful online payment and, when it holds a payment id,
     * records the order on the server with mode "P".
     */
    private void payment_success(String result) {
        if (result.length() > 0) {

            // The payment result is a colon-separated list of key=value fields
            String[] res = result.split(":");
            // Example: "status=ok:orderId=A1:txnId=T9:paymentId=P5:token=k" splits into five
            // parts; findField with "paymentId" returns "paymentId=P5", and splitting that at the
            // first "=" gives the value "P5".
            if(res.length>0)
            {
                String PAYSTATUS = "";
                String ORDERID = "";
                String TXNID = "";
                String PAYID = "";
                String TOKEN = "";
                PAYSTATUS = findField(res, "status");
                ORDERID = findField(res, "orderId");
                TXNID = findField(res, "txnId");
                PAYID = findField(res, "paymentId");
                TOKEN = findField(res, "token");

                // The limit of 2 keeps any later "=" inside the value. A key that was not found
                // gives "", which splits into a single empty element, so the value becomes "".
                String[] sta = PAYSTATUS.split("=", 2);
                String pt = sta[0];
                PAYSTATUS = sta.length > 1 ? sta[1] : "";

                String[] ori = ORDERID.split("=", 2);
                String od = ori[0];
                ORDERID = ori.length > 1 ? ori[1] : "";

                String[] txn = TXNID.split("=", 2);
                String tn = txn[0];
                TXNID = txn.length > 1 ? txn[1] : "";

                String[] pay = PAYID.split("=", 2);
                String py = pay[0];
                PAYID = pay.length > 1 ? pay[1] : "";

                String[] tkn = TOKEN.split("=", 2);
                String tk = tkn[0];
                TOKEN = tkn.length > 1 ? tkn[1] : "";

                // When no payment id was found, no request is sent and the screen stays as it is.
                TransactId = PAYID;
                Amount = act_cart_checkout_amount.getText().toString().trim();
                if (TransactId.length() > 0) {
                    final String UserId = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getUserId().trim();
                    final String Name = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getName().trim();
                    final String EmailId = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getEmailId().trim();
                    final String Mobile = SessionManager.getInstance(CartCheckoutActivity.this).getUserDetails().getMobile().trim();
                    final String AddressId = act_cart_checkout_address_id.getText().toString().trim();
                    final String ValletUsed = act_cart_checkout_referral_used.getText().toString().trim();
                    final String ValletRemain = act_cart_checkout_referral_balance.getText().toString().trim();
                    final String Delivery = act_cart_checkout_delivery.getText().toString().trim();
                    Call<ResponseCommon> responseCommonCall = APIClient.getClient().create(APIService.class)
                            .addCartPayment("ADDPAYMENT", UserId, AddressId, "", Amount,
                                    ValletUsed, ValletRemain, "P", TransactId, Name, Mobile, EmailId, Delivery);
                    appDialog.ShowDialog();
                    // This callback has the same shape as the wallet callback but reports "Online"
                    // as the mode and uses the general payment error text.
                    responseCommonCall.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                            if (response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_payerror));
                                return;
                            }
                            final String AuthResponse = response.body().getAuthResponse();
                            final String AuthMessage = response.body().getAuthMessage();
                            if (AuthResponse.equals("success")) {
                                appDialog.HideDialog();
                                SessionManager.getInstance(getApplicationContext()).setCartItem("0");
                                gopayment_success(TransactId, Amount, "Online");
                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(AuthMessage);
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
     * Scans the parts in order and returns the first one that contains the key anywhere, since the
     * pattern wraps the key in "(.*)" on both sides; returns "" when none match. The key is used
     * as a regular expression, and every key passed here is plain letters.
     */
    private String findField(String[] res, String key) {
        for (String field : res) {
            if (field.matches("(.*)" + key + "(.*)")) {
                return field;
            }
        }
        return "";
    }

    /**
     * Opens the success screen with the transaction id, the amount paid, the grand total shown
     * here, and the mode "Wallet" or "Online". The intent is started with FLAG_ACTIVITY_NEW_TASK,
     * and this activity is not finished here.
     */
    private void gopayment_success(String transactionid, String amount, String paybymode) {
        String amounttotal = act_cart_checkout_grand_total.getText().toString();
        Intent intent = new Intent(CartCheckoutActivity.this, CartSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TransactionId", transactionid);
        bundle.putString("PayAmount", amount);
        bundle.putString("PayAmountTotal", amounttotal);
        bundle.putString("PayMode", paybymode);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Puts the no-internet fragment into the container and hides the main layout.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved, when a plain commit would throw.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet fm = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_cart_checkout_fragment, fm);
        transaction.commitAllowingStateLoss();

        act_cart_checkout_fragment.setVisibility(View.VISIBLE);
        act_cart_checkout.setVisibility(View.GONE);
    }

    /**
     * Shows the no-data fragment with the given title, message and button text passed as its
     * arguments, in the same way as IsNoInternet.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle no = new Bundle();
        no.putString("Title", Title);
        no.putString("Message", Message);
        no.putString("Button", Button);
        FragmentErrorNoData fm = new FragmentErrorNoData();
        fm.setArguments(no);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_cart_checkout_fragment, fm);
        transaction.commitAllowingStateLoss();

        act_cart_checkout_fragment.setVisibility(View.VISIBLE);
        act_cart_checkout.setVisibility(View.GONE);
    }

    /**
     * Public entry point for a retry: it restores the white status bar and runs download_details
     * again, which hides the error container and reloads the addresses.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        download_details();
    }

    /**
     * Retries only when a network is available; otherwise it shows the no-internet message and
     * leaves the error fragment on screen.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }

            download_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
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
        // The payment receiver is handed to release_receiver before the activity is destroyed.
        release_receiver(instamojoPay);
        super.onDestroy();
    }

    private void callInstamojoPay(String email, String phone, String amount, String purpose, String name) {
        // Any earlier receiver goes to release_receiver before a new one is created and registered
        // for the "ai.devsupport.instamojo" action, so repeated taps do not pile up registrations.
        release_receiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        // Payment request payload; send_sms and send_email are always true. A JSONException is
        // only printed, and the payment then starts with whatever fields were added.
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
        // The listener has to exist before start, because start receives it as the callback
        // target.
        initListener();
        instamojoPay.start(CartCheckoutActivity.this, pay, listener);
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                // The receiver is unregistered before the result is handled. An exception from
                // unregistering, such as the IllegalArgumentException thrown for a receiver that
                // is not registered, is ignored, and finally still runs payment_success.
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
                // A failed payment only shows the reason in a toast and unregisters the receiver;
                // nothing is sent to the server and the checkout screen stays open.
                Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
                try {
                    if (instamojoPay != null) {
                        unregisterReceiver(instamojoPay);
                    }
                } catch (Exception e) {
                }
            }
        };
    }

}
