/*
 * Shows a signed-in user's course purchases, store orders and referral earnings in three tabs, and
 * lets the user withdraw or donate wallet money and pay course EMIs. On create, one TRANSACTION
 * request loads everything. Its response fills the list fields, the adapters and the wallet
 * summary TextViews, and each tab handler afterwards only toggles visibility based on those lists.
 * The wallet actions read their numbers back from the summary TextViews, so those views double as
 * the state their validation depends on. An EMI payment runs in a fixed order: a server confirm
 * call, the InstamojoPay flow with a broadcast receiver, a listener that parses the result string,
 * then an EMIPAY call and the success screen.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCourseTransaction;
import Model.GetSetPayHistory;
import Model.GetSetReferralDetails;
import Model.GetSetReferralTransaction;
import Model.GetSetStoreTransaction;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseDonation;
import ResponseModel.ResponsePayHistory;
import ResponseModel.ResponseTransactions;

import Validation.TextInput;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mirivik.examtips.Adapter.AdapterCourseTransaction;
import com.mirivik.examtips.Adapter.AdapterEarnings;
import com.mirivik.examtips.Adapter.AdapterStoreTransaction;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentEmpty;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogDonationSuccess;
import com.mirivik.examtips.FragmentDialog.DialogPayHistory;
import com.mirivik.examtips.FragmentDialog.DialogWithdrawalSuccess;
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
 * Relies on members inherited through AppBaseActivity, namely SwipeMessage, ErrorReport, IamPaid,
 * release_receiver and goBackMenu, none of which are declared in this class.
 */
public class TransactionsActivity extends AppBaseActivity {

    /**
     * Progress dialog shown around most server calls. Each call that shows it hides it again in
     * every callback branch, before any message or result dialog appears.
     */
    AppDialog appDialog;
    private TabLayout tabLayout;
    private FrameLayout act_transaction_fragment;
    private RelativeLayout act_transaction_data_fragment, act_transaction_course, act_transaction_earning, act_transaction_shopping,act_trans_withdrawal_block;
    private LinearLayout act_transaction,act_transaction_details_block;
    private CardView act_trans_cancel_button,act_trans_withdrawal_button,act_trans_donate_button;
    private EditText act_trans_withdrawal_input;
    /**
     * Several of these TextViews are more than display. The withdraw and donate handlers parse
     * act_trans_min_amount, act_trans_rebal_amount and act_trans_wbal_amount back into numbers.
     * The four act_transaction_* views carry the chosen EMI row from the list click through
     * PayEmi, dopayment and payment_success.
     */
    private TextView common_backonly_title,act_trans_tre_amount,act_trans_twdr_amount,act_trans_wbal_amount,
            act_trans_rebal_amount,act_trans_min_amount,act_trans_min_caption,act_transaction_courseid,act_transaction_amountpay,
            act_transaction_purchaseid,act_transaction_course_name;
    private RecyclerView act_transaction_course_rv, act_transaction_shopping_rv, act_transaction_earning_rv;
    /**
     * These lists hold the last server response. init_component seeds them as empty lists, so the
     * tab handlers' size checks work before any download finishes. Later responses replace them by
     * reference.
     */
    ArrayList<GetSetCourseTransaction> getSetCourseTransactions;
    ArrayList<GetSetStoreTransaction> getSetStoreTransactions;
    ArrayList<GetSetReferralTransaction> getSetReferralTransactions;
    ArrayList<GetSetReferralDetails> getSetReferralDetails;
    ArrayList<GetSetPayHistory> getSetPayHistories;
    AdapterCourseTransaction adapterCourseTransaction;
    AdapterStoreTransaction adapterStoreTransaction;
    AdapterEarnings adapterEarnings;


    /**
     * Current payment broadcast receiver. callInstamojoPay replaces it and onDestroy passes it to
     * release_receiver; it stays null if no payment was started.
     */
    InstamojoPay instamojoPay;
    InstapayListener listener;
    /**
     * Set in payment_success so the EMIPAY callback can still hand the payment id, amount and
     * course name to the success screen after ClearEmiPay has emptied the TextViews.
     */
    String TransactId,Amount,CourseName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The normal screen uses a white status bar. The error screens switch it to WelcomeTop,
        // and a successful download sets it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        // Checked before setContentView. The early return keeps init_component and the download
        // from running for a signed-out user on a layout that was never inflated.
        if (!SessionManager.getInstance(TransactionsActivity.this).isLoggedIn()) {
            Intent in = new Intent(TransactionsActivity.this,SigninActivity.class);
            startActivity(in);
            finish();
            return;
        }
        setContentView(R.layout.activity_transactions);
        appDialog = new AppDialog(TransactionsActivity.this);
        // Views are bound first because both download_transactions and IsNoInternet touch them.
        // The download only enqueues a request, so init_events attaches the listeners before any
        // response reaches the main thread.
        try {
            init_component();
            // If the device is offline at startup, the request is skipped and the no-internet
            // screen is shown. Connectivity lost later is handled by the download's own failure
            // path.
            if(Utilities.isNetworkAvailable(TransactionsActivity.this)) {
                download_transactions();
            }
            else
            {
                IsNoInternet();
            }
            init_events();
        }
        catch (Exception ex)
        {
            // String.valueOf turns a null message into the text null, so trim cannot throw inside
            // the catch.
            String errmessage = String.valueOf(ex.getMessage()).trim();
            ErrorReport("Transaction", errmessage);
        }
    }

    /**
     * Runs only after a successful download, so the store list is already filled when
     * ShowShoppingDetails checks it. An ACT extra of STORE selects the second tab; any other value
     * leaves the default tab. If the extras lack ACT, the resulting exception ends in the empty
     * catch and nothing changes.
     */
    private void setActiveTab() {
        String ACT="";
        try
        {
            Bundle b = getIntent().getExtras();
            if( b != null)
            {
                ACT = b.getString("ACT");
                if( ACT.length()>0)
                {
                    if( ACT.equals("STORE"))
                    {
                        // Selecting the tab also fires onTabSelected from init_events, whose
                        // position-1 branch calls ShowShoppingDetails as well.
                        tabLayout.getTabAt(1).select();
                        ShowShoppingDetails();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Binds every view and gives each of the three RecyclerViews its own vertical
     * LinearLayoutManager, since one layout manager cannot be attached to two RecyclerViews. It
     * also seeds the five lists as empty.
     */
    private void init_component() {
        act_transaction_fragment = (FrameLayout) findViewById(R.id.act_transaction_fragment);
        act_transaction = (LinearLayout) findViewById(R.id.act_transaction);
        act_transaction_data_fragment = (RelativeLayout) findViewById(R.id.act_transaction_data_fragment);
        act_transaction_course = (RelativeLayout) findViewById(R.id.act_transaction_course);
        act_transaction_earning = (RelativeLayout) findViewById(R.id.act_transaction_earning);
        act_transaction_shopping = (RelativeLayout) findViewById(R.id.act_transaction_shopping);
        act_transaction_details_block = (LinearLayout) findViewById(R.id.act_transaction_details_block);
        act_trans_withdrawal_block  = (RelativeLayout) findViewById(R.id.act_trans_withdrawal_block);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        act_trans_tre_amount = (TextView) findViewById(R.id.act_trans_tre_amount);
        act_trans_twdr_amount = (TextView) findViewById(R.id.act_trans_twdr_amount);
        act_trans_wbal_amount = (TextView) findViewById(R.id.act_trans_wbal_amount);
        act_trans_rebal_amount = (TextView) findViewById(R.id.act_trans_rebal_amount);
        act_trans_min_amount = (TextView) findViewById(R.id.act_trans_min_amount);
        act_trans_min_caption = (TextView) findViewById(R.id.act_trans_min_caption);
        act_transaction_courseid = (TextView) findViewById(R.id.act_transaction_courseid);
        act_transaction_amountpay = (TextView) findViewById(R.id.act_transaction_amountpay);
        act_transaction_purchaseid = (TextView) findViewById(R.id.act_transaction_purchaseid);
        act_transaction_course_name = (TextView) findViewById(R.id.act_transaction_course_name);
        act_trans_cancel_button = (CardView) findViewById(R.id.act_trans_cancel_button);
        act_trans_withdrawal_button = (CardView) findViewById(R.id.act_trans_withdrawal_button);
        act_trans_donate_button = (CardView) findViewById(R.id.act_trans_donate_button);
        act_trans_withdrawal_input = (EditText) findViewById(R.id.act_trans_withdrawal_input);
        common_backonly_title.setText(getString(R.string.str_my_transactions));
        tabLayout = (TabLayout) findViewById(R.id.act_transaction_tabs);
        act_transaction_course_rv = (RecyclerView) findViewById(R.id.act_transaction_course_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_transaction_course_rv.setLayoutManager(mLayoutManager);
        act_transaction_course_rv.setItemAnimator(new DefaultItemAnimator());

        act_transaction_shopping_rv = (RecyclerView) findViewById(R.id.act_transaction_shopping_rv);
        LinearLayoutManager mLayoutManager_Shopping = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_transaction_shopping_rv.setLayoutManager(mLayoutManager_Shopping);
        act_transaction_shopping_rv.setItemAnimator(new DefaultItemAnimator());

        act_transaction_earning_rv = (RecyclerView) findViewById(R.id.act_transaction_earning_rv);
        LinearLayoutManager mLayoutManager_Earning = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_transaction_earning_rv.setLayoutManager(mLayoutManager_Earning);
        act_transaction_earning_rv.setItemAnimator(new DefaultItemAnimator());
        getSetPayHistories = new ArrayList<>();
        getSetCourseTransactions = new ArrayList<>();
        getSetStoreTransactions = new ArrayList<>();
        getSetReferralDetails = new ArrayList<>();
        getSetReferralTransactions = new ArrayList<>();

        // Starts with the transaction content shown and the full-screen error container hidden.
        // IsNoInternet and IsNoData flip this pair, and a successful download flips it back.
        act_transaction.setVisibility(View.VISIBLE);
        act_transaction_fragment.setVisibility(View.GONE);

    }

    /**
     * Wires the cancel, withdraw and donate buttons and the tab listener. Tab positions 0, 1 and 2
     * map to the course, shopping and earning views.
     */
    private void init_events() {


        // Cancelling asks for confirmation first. Only Yes reaches CancelWithdrawal, and both
        // buttons dismiss the dialog.
        act_trans_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogYesNo dialogYesNo = new DialogYesNo(TransactionsActivity.this);
                dialogYesNo.setMesssge(getResources().getString(R.string.str_wd_cancel_warning));
                dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogYesNo.cancel();
                        CancelWithdrawal();
                    }
                });
                dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogYesNo.cancel();
                    }
                });
                dialogYesNo.show();
            }
        });

        // The checks run in this order, and each failure shows one message and stops: redeemable
        // balance at least the minimum, non-empty input, decimal format, positive value, and not
        // above the redeemable balance. Example: minimum 500 and redeemable 800 with an entry of
        // 900 passes the first four checks and fails the last with str_wd_higher_entry. A wallet
        // of 300 leaves redeemable at 0, so 0 >= 500 fails at once with str_below_limit_redeem.
        act_trans_withdrawal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String a = act_trans_withdrawal_input.getText().toString();
                String b = act_trans_min_amount.getText().toString().trim();
                String e = act_trans_rebal_amount.getText().toString();
                TextInput textInput = new TextInput();
                double MinAmount = Utilities.DoubleString(b);
                double ReBalAmount = Utilities.DoubleString(e);
                if (ReBalAmount >= MinAmount) {
                    if (a.length() > 0) {
                        if (textInput.IsDecimal(a)) {
                            double AmountVal = Utilities.DoubleString(a);
                            if (AmountVal > 0) {
                                if (AmountVal <= ReBalAmount) {
                                    AddWithdrawal();
                                } else {
                                    SwipeMessage(getString(R.string.str_wd_higher_entry));
                                }
                            } else {
                                SwipeMessage(getString(R.string.str_enter_valid_wd));
                            }
                        } else {
                            SwipeMessage(getString(R.string.str_enter_valid_wd));
                        }
                    } else {
                        SwipeMessage(getString(R.string.str_enter_wd_amount));
                    }
                } else {
                    SwipeMessage(getString(R.string.str_below_limit_redeem));
                }
            }
        });

        // Uses the same input field as withdrawal but validates against the raw wallet balance in
        // act_trans_wbal_amount, not the redeemable balance, and has no minimum. Any positive
        // balance allows a donation. Example: a wallet of 300 with a minimum of 500 blocks
        // withdrawal but still allows donating up to 300.
        act_trans_donate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String a = act_trans_withdrawal_input.getText().toString();
                String e = act_trans_wbal_amount.getText().toString();
                TextInput textInput = new TextInput();
                double ReBalAmount = Utilities.DoubleString(e);
                if (ReBalAmount > 0) {
                    if (a.length() > 0) {
                        if (textInput.IsDecimal(a)) {
                            double AmountVal = Utilities.DoubleString(a);
                            if (AmountVal > 0) {
                                if (AmountVal <= ReBalAmount) {
                                    AddDonation();
                                } else {
                                    SwipeMessage(getString(R.string.str_wd_higher_entry));
                                }
                            } else {
                                SwipeMessage(getString(R.string.str_enter_valid_dn));
                            }
                        } else {
                            SwipeMessage(getString(R.string.str_enter_valid_dn));
                        }
                    } else {
                        SwipeMessage(getString(R.string.str_enter_dn_amount));
                    }
                } else {
                    SwipeMessage(getString(R.string.str_wallet_empty));
                }
            }
        });
        // Only changes of selection react. Tapping the tab that is already selected does nothing,
        // because onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0)
                {
                    ShowCourseDetails();
                }
                if(tab.getPosition()==1)
                {
                    ShowShoppingDetails();
                }
                if(tab.getPosition()==2)
                {
                    ShowEarningDetails();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * First step of an EMI payment. It reads the course id, amount and purchase id left in the
     * TextViews by the list's EMI click and asks the server to confirm them with the EMICONFIRM
     * action. Only a success reply goes on to dopayment; any other reply shows the server message
     * and leaves the TextViews filled.
     */
    private void PayEmi() {

        String CourseId = act_transaction_courseid.getText().toString();
        String AmountPay = act_transaction_amountpay.getText().toString();
        String PurchaseId = act_transaction_purchaseid.getText().toString();
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseCommon> userCall = service.getEmiPayStatus(UserId, "EMICONFIRM", CourseId, PurchaseId, AmountPay);
        appDialog.ShowDialog();
        userCall.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // A null body, as with a non-2xx status, is routed to onFailure with the HTTP
                // code. That hides the dialog and shows the network error instead of dereferencing
                // null.
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                // Only the exact lowercase string success counts. Anything else is treated as a
                // refusal and its message is shown.
                if(authResponse.equals("success"))
                {
                    appDialog.HideDialog();
                    dopayment();
                }
                else
                {
                    appDialog.HideDialog();
                    SwipeMessage(authMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    /**
     * Empties the four EMI TextViews. It is called when the user declines the EMI prompt and after
     * EMIPAY succeeds, so the next EMI click starts from fresh values.
     */
    private void ClearEmiPay()
    {
        act_transaction_courseid.setText("");
        act_transaction_amountpay.setText("");
        act_transaction_purchaseid.setText("");
        act_transaction_course_name.setText("");
    }

    /**
     * Sends the typed amount with the DONATE action. A success reply carries fresh referral data
     * and transactions. These replace the list fields and refresh the wallet summary, redeemable
     * balance, caption and earnings adapter before the success dialog is shown.
     */
    private void AddDonation()
    {
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
        String Amount = act_trans_withdrawal_input.getText().toString();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseDonation> userCall = apiService.setDonation(UserId,"DONATE",Amount);
        appDialog.ShowDialog();
        userCall.enqueue(new Callback<ResponseDonation>() {
            @Override
            public void onResponse(Call<ResponseDonation> call, Response<ResponseDonation> response) {
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                if(authResponse.equals("success"))
                {
                    appDialog.HideDialog();
                    act_trans_withdrawal_input.setText("");
                    getSetReferralDetails=response.body().getReferdata();
                    getSetReferralTransactions= response.body().getRefertransactions();
                    // An empty referral list hides the withdraw block entirely. A non-empty one
                    // uses only element 0.
                    if(getSetReferralDetails.size() > 0)
                    {
                        String WalletBalance = getSetReferralDetails.get(0).getWalletBalance();
                        String MinLimit = getSetReferralDetails.get(0).getLimit();
                        act_trans_tre_amount.setText(getSetReferralDetails.get(0).getTotalEarning());
                        act_trans_twdr_amount.setText(getSetReferralDetails.get(0).getWithdrawal());
                        act_trans_wbal_amount.setText(WalletBalance);
                        act_trans_min_amount.setText(MinLimit);
                        // Redeemable balance is zero below the minimum and the whole wallet
                        // otherwise. Example: wallet 450 with limit 500 shows 0; wallet 650 shows
                        // 650. The withdraw handler later compares its input against this value.
                        if( Utilities.DoubleString(WalletBalance) < Utilities.DoubleString(MinLimit))
                        {
                            act_trans_rebal_amount.setText("0");
                        }
                        else
                        {
                            act_trans_rebal_amount.setText(WalletBalance);
                        }
                        // The caption is built as left text, space, currency symbol, space, limit,
                        // space, right text. For a limit of 500 that is left + " " + symbol + "
                        // 500 " + right.
                        String Caption1 = getString(R.string.str_min_limit_left) + " ";
                        String Caption2 = Caption1 + getString(R.string.symbol_rs) + " " + MinLimit + " ";
                        String Caption3 = Caption2 + getString(R.string.str_min_limit_right);
                        act_trans_min_caption.setText(Caption3);
                        // Made visible first so that a pending withdrawal can hide it again
                        // through SetWithdrawalCancel. Reversing the two steps would leave the
                        // input block showing.
                        act_trans_withdrawal_block.setVisibility(View.VISIBLE);
                        if(getSetReferralDetails.get(0).isPendingWithdrawal())
                        {
                            SetWithdrawalCancel();
                        }
                    }
                    else
                    {
                        act_trans_withdrawal_block.setVisibility(View.GONE);
                    }
                    adapterEarnings = new AdapterEarnings(TransactionsActivity.this.getApplicationContext(), getSetReferralTransactions);
                    act_transaction_earning_rv.setAdapter(adapterEarnings);
                    if(getSetReferralTransactions.size() > 0)
                    {
                        act_transaction_details_block.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_transaction_details_block.setVisibility(View.GONE);
                    }

                    DialogDonationSuccess dialogDonationSuccess = new DialogDonationSuccess();
                    dialogDonationSuccess.show(getSupportFragmentManager().beginTransaction(),"Donation Success");
                }
                else
                {
                    appDialog.HideDialog();
                    SwipeMessage(authMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseDonation> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getString(R.string.str_error_unnetwork));
            }
        });

    }

    /**
     * Sends the typed amount together with the displayed minimum under the PAYMENTWD action. On
     * success the screen switches to the pending state. The success dialog gets the referral
     * details from the last load, because this call reads nothing from the reply beyond status and
     * message.
     */
    private void AddWithdrawal()
    {
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
        String Amount = act_trans_withdrawal_input.getText().toString();
        String MinAmount = act_trans_min_amount.getText().toString().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseCommon> userCall = apiService.setWithdrawal(UserId,"PAYMENTWD",Amount,MinAmount);
        appDialog.ShowDialog();
        userCall.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                if(authResponse.equals("success"))
                {
                    appDialog.HideDialog();
                    act_trans_withdrawal_input.setText("");
                    SetWithdrawalCancel();

                    DialogWithdrawalSuccess dialogWithdrawalSuccess = DialogWithdrawalSuccess.getInstanceFor(getSetReferralDetails);
                    dialogWithdrawalSuccess.show(getSupportFragmentManager().beginTransaction(),"Withdraw Success");
                }
                else
                {
                    appDialog.HideDialog();
                    SwipeMessage(authMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getString(R.string.str_error_unnetwork));
            }
        });
    }

    /**
     * Asks the server to drop the pending withdrawal with PAYMENTCANCEL. The input block returns
     * only after the user taps Continue on the success dialog, which calls SetWithdrawal. On a
     * refusal or failure, the pending state stays on screen.
     */
    private void CancelWithdrawal()
    {
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseCommon> userCall = apiService.cancelWithdrawal(UserId,"PAYMENTCANCEL");
        appDialog.ShowDialog();
        userCall.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                if(authResponse.equals("success"))
                {
                    appDialog.HideDialog();
                    final DialogSuccess dialogSuccess = new DialogSuccess(TransactionsActivity.this, R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(authMessage);
                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SetWithdrawal();
                            dialogSuccess.cancel();
                        }
                    });
                    dialogSuccess.show();

                }
                else
                {
                    appDialog.HideDialog();
                    SwipeMessage(authMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getString(R.string.str_error_unnetwork));
            }
        });


    }

    /**
     * Pending-withdrawal state: hides the input block, shows the cancel button and clears the
     * field. SetWithdrawal below is its exact inverse.
     */
    private void SetWithdrawalCancel()
    {
        act_trans_withdrawal_block.setVisibility(View.GONE);
        act_trans_cancel_button.setVisibility(View.VISIBLE);
        act_trans_withdrawal_input.setText("");
    }

    private void SetWithdrawal()
    {
        act_trans_withdrawal_block.setVisibility(View.VISIBLE);
        act_trans_cancel_button.setVisibility(View.GONE);
        act_trans_withdrawal_input.setText("");
    }

    /**
     * Hides the other tab views and the placeholder container. It then shows the course list, or
     * the FragmentEmpty placeholder when the list is empty. ShowShoppingDetails follows the same
     * pattern for store orders.
     */
    private void ShowCourseDetails() {
        act_transaction_data_fragment.setVisibility(View.GONE);
        act_transaction_earning.setVisibility(View.GONE);
        act_transaction_shopping.setVisibility(View.GONE);
        if(getSetCourseTransactions.size()>0)
        {
            act_transaction_course.setVisibility(View.VISIBLE);
        }
        else
        {
            act_transaction_course.setVisibility(View.GONE);
            setEmptyDetails();
        }
    }

    /**
     * Unlike the other two tabs, the earning container is always shown; only the details block
     * depends on there being referral transactions. Each time this tab is selected while element 0
     * has a pending withdrawal and no bank info, WithdrawalFormActivity is opened.
     */
    private void ShowEarningDetails() {
        act_transaction_data_fragment.setVisibility(View.GONE);
        act_transaction_course.setVisibility(View.GONE);
        act_transaction_shopping.setVisibility(View.GONE);
        act_transaction_earning.setVisibility(View.VISIBLE);
        if(getSetReferralTransactions.size() > 0)
        {
            act_transaction_details_block.setVisibility(View.VISIBLE);
        }
        else
        {
            act_transaction_details_block.setVisibility(View.GONE);
        }
        // The size test comes first so that the && short-circuit keeps get(0) from running on an
        // empty list.
        if((getSetReferralDetails.size() > 0) &&  getSetReferralDetails.get(0).isPendingWithdrawal() && !getSetReferralDetails.get(0).isBankInfo())
        {
            Intent in = new Intent(TransactionsActivity.this,WithdrawalFormActivity.class);
            startActivity(in);
        }

    }
    private void ShowShoppingDetails() {
        act_transaction_data_fragment.setVisibility(View.GONE);
        act_transaction_earning.setVisibility(View.GONE);
        act_transaction_course.setVisibility(View.GONE);
        if(getSetStoreTransactions.size()>0)
        {
            act_transaction_shopping.setVisibility(View.VISIBLE);
        }
        else
        {
            act_transaction_shopping.setVisibility(View.GONE);
            setEmptyDetails();
        }
    }


    /**
     * Loads all three tabs with one TRANSACTION request. On success it restores the content view
     * and status bar, replaces the list fields, rebuilds the course, store and earning adapters
     * and fills the wallet summary. Only then does it hide the progress dialog and apply the ACT
     * tab request. A refusal or failure replaces the content with FragmentErrorNoData.
     */
    private void download_transactions() {
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseTransactions> userCall = service.getTransactions(UserId, "TRANSACTION");
        appDialog.ShowDialog();
        userCall.enqueue(new Callback<ResponseTransactions>() {
            @Override
            public void onResponse(Call<ResponseTransactions> call, Response<ResponseTransactions> response) {
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                if(authResponse.equals("success"))
                {
                    // A retry from an error screen also lands here, so the content view and status
                    // bar are restored before the data is filled.
                    act_transaction.setVisibility(View.VISIBLE);
                    act_transaction_fragment.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.White));
                    }
                    getSetCourseTransactions = response.body().getCoursedata();
                    getSetStoreTransactions = response.body().getStoredata();
                    // Two click listeners. A row click fetches that purchase's payment history.
                    // The EMI click parks the row's values in the EMI TextViews and asks for
                    // confirmation before calling PayEmi.
                    adapterCourseTransaction = new AdapterCourseTransaction(TransactionsActivity.this,getSetCourseTransactions,new AdapterCourseTransaction.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetCourseTransaction obj) {
                            String purchaseId = obj.getPurchaseId();
                            PayHistory(purchaseId);
                            //Redirect to Payment History Dialog
                        }
                    },new AdapterCourseTransaction.OnItemClickListenerEmi()
                    {
                        @Override
                        public void onItemClick(GetSetCourseTransaction obj) {
                            //send Inputs for Make Emi Payment
                            act_transaction_courseid.setText(obj.getCourseId());
                            // The amount to pay is taken from getEmiTenure as it stands; dopayment
                            // and payment_success later read it back from this TextView.
                            act_transaction_amountpay.setText(obj.getEmiTenure());
                            act_transaction_purchaseid.setText(obj.getPurchaseId());
                            act_transaction_course_name.setText(obj.getTitle());

                            final DialogYesNo dialogYesNo = new DialogYesNo(TransactionsActivity.this);
                            dialogYesNo.setMesssge(getResources().getString(R.string.str_pay_emi_yesno));
                            dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogYesNo.cancel();
                                    PayEmi();
                                }
                            });
                            dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogYesNo.cancel();
                                    ClearEmiPay();
                                }
                            });
                            dialogYesNo.show();

                        }
                    });
                    act_transaction_course_rv.setAdapter(adapterCourseTransaction);
                    // Sets the initial course view directly; for an empty list it shows the
                    // placeholder, as ShowCourseDetails would.
                    if(getSetCourseTransactions.size()>0)
                    {
                        act_transaction_course.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        setEmptyDetails();
                    }

                    adapterStoreTransaction= new AdapterStoreTransaction(TransactionsActivity.this.getApplicationContext(),getSetStoreTransactions);
                    act_transaction_shopping_rv.setAdapter(adapterStoreTransaction);

                    getSetReferralDetails=response.body().getReferdata();
                    getSetReferralTransactions= response.body().getRefertransactions();
                    // Same wallet summary logic as in AddDonation, including the zero redeemable
                    // balance below the limit.
                    if(getSetReferralDetails.size() > 0)
                    {
                        String WalletBalance = getSetReferralDetails.get(0).getWalletBalance();
                        String MinLimit = getSetReferralDetails.get(0).getLimit();
                        act_trans_tre_amount.setText(getSetReferralDetails.get(0).getTotalEarning());
                        act_trans_twdr_amount.setText(getSetReferralDetails.get(0).getWithdrawal());
                        act_trans_wbal_amount.setText(WalletBalance);
                        act_trans_min_amount.setText(MinLimit);
                        if( Utilities.DoubleString(WalletBalance) < Utilities.DoubleString(MinLimit))
                        {
                            act_trans_rebal_amount.setText("0");
                        }
                        else
                        {
                            act_trans_rebal_amount.setText(WalletBalance);
                        }
                        String Caption1 = getString(R.string.str_min_limit_left) + " ";
                        String Caption2 = Caption1 + getString(R.string.symbol_rs) + " " + MinLimit + " ";
                        String Caption3 = Caption2 + getString(R.string.str_min_limit_right);
                        act_trans_min_caption.setText(Caption3);
                        act_trans_withdrawal_block.setVisibility(View.VISIBLE);
                        // Read once and used twice. A pending withdrawal switches to the cancel
                        // state. If element 0 also lacks bank info, the dialog is hidden early and
                        // WithdrawalFormActivity is opened while the rest of the response still
                        // fills in.
                        boolean checkWithdrawal = getSetReferralDetails.get(0).isPendingWithdrawal();
                        if(checkWithdrawal)
                        {
                            SetWithdrawalCancel();
                        }
                        if(checkWithdrawal && !getSetReferralDetails.get(0).isBankInfo())
                        {
                            appDialog.HideDialog();
                            Intent in = new Intent(TransactionsActivity.this,WithdrawalFormActivity.class);
                            startActivity(in);
                        }


                    }
                    else
                    {
                        act_trans_withdrawal_block.setVisibility(View.GONE);
                    }
                    adapterEarnings = new AdapterEarnings(TransactionsActivity.this.getApplicationContext(), getSetReferralTransactions);
                    act_transaction_earning_rv.setAdapter(adapterEarnings);
                    if(getSetReferralTransactions.size() > 0)
                    {
                        act_transaction_details_block.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_transaction_details_block.setVisibility(View.GONE);
                    }


                    // Tab selection waits until the lists are filled, since ShowShoppingDetails
                    // chooses between list and placeholder by size.
                    appDialog.HideDialog();
                    setActiveTab();

                }
                else
                {
                    // The server's refusal message becomes the body of the error screen.
                    IsNoData("Whoops!",authMessage,"Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseTransactions> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
            }
        });
    }

    /**
     * Fetches the payment history of one purchase with PAYHISTORY and shows it in
     * DialogPayHistory. No progress dialog is shown for this call, so none is hidden in its
     * callbacks.
     */
    private void PayHistory(String purchaseId) {
        String UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();

        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponsePayHistory> userCall = service.getPayHistory(UserId, "PAYHISTORY", purchaseId);
        userCall.enqueue(new Callback<ResponsePayHistory>() {
            @Override
            public void onResponse(Call<ResponsePayHistory> call, Response<ResponsePayHistory> response) {
                if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                if(authResponse.equals("success"))
                {
                    // Each history request replaces the previously stored list before the dialog
                    // is built from it.
                    getSetPayHistories=response.body().getDatalists();

                    DialogPayHistory payHistory = DialogPayHistory.getInstanceFor(getSetPayHistories);
                    payHistory.show(getSupportFragmentManager().beginTransaction(),"Pay History");


                }
                else
                {
                    SwipeMessage(authMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponsePayHistory> call, Throwable t) {
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }


    /**
     * Puts a fresh FragmentEmpty into act_transaction_data_fragment and shows that container.
     * commitAllowingStateLoss lets this run from a network callback even after the activity state
     * was saved, at the cost of the change not being restored.
     */
    private void setEmptyDetails() {
        FragmentEmpty fragmentEmpty = new FragmentEmpty();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_transaction_data_fragment, fragmentEmpty);
        fragmentTransaction.commitAllowingStateLoss();
        act_transaction_data_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * With a non-empty BACK_FLAG extra, the normal back action is replaced: a dashboard chosen by
     * IamPaid is started, and this activity is not finished here. Without extras or without the
     * flag, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        Bundle b = getIntent().getExtras();
        if( b != null)
        {
            String startAct = b.getString("BACK_FLAG");
            if( startAct != null && !startAct.isEmpty())
            {
                if(IamPaid()) {
                    Intent toDashboard =  new Intent(TransactionsActivity.this, DashboardMainActivity.class);
                    startActivity(toDashboard);
                }
                else
                {
                    Intent toDashboard =  new Intent(TransactionsActivity.this, DashboardFreeActivity.class);
                    startActivity(toDashboard);
                }
            }
            else
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }


    /**
     * Same routing as onBackPressed, applied to the on-screen back control.
     */
    @Override
    public void goBackMenu(View v) {
        Bundle b = getIntent().getExtras();
        if( b != null)
        {
            String startAct = b.getString("BACK_FLAG");
            if( startAct != null && !startAct.isEmpty())
            {
                if(IamPaid()) {
                    Intent toDashboard =  new Intent(TransactionsActivity.this, DashboardMainActivity.class);
                    startActivity(toDashboard);
                }
                else
                {
                    Intent toDashboard =  new Intent(TransactionsActivity.this, DashboardFreeActivity.class);
                    startActivity(toDashboard);
                }
            }
            else
            {
                super.goBackMenu(v);
            }
        }
        else
        {
            super.goBackMenu(v);
        }
    }

    /**
     * Shows FragmentErrorNoInternet in the full-screen container, hides the transaction content
     * and sets the status bar to WelcomeTop. A later successful download reverses all three.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_transaction_fragment, fragmentErrorNoInternet);
        fragmentTransaction.commitAllowingStateLoss();
        act_transaction.setVisibility(View.GONE);
        act_transaction_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap as IsNoInternet, but with FragmentErrorNoData. Its title, message and button text
     * are passed in a Bundle under the keys Title, Message and Button.
     */
    private void IsNoData(String title, String message, String buttonName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", buttonName);
        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_transaction_fragment, fragmentErrorNoData);
        fragmentTransaction.commitAllowingStateLoss();
        act_transaction.setVisibility(View.GONE);
        act_transaction_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * Public retry hooks. TryInternetAgain checks connectivity first and only shows str_nointernet
     * while still offline; TryAgain calls download_transactions without a check.
     */
    public void TryInternetAgain() {
        if(Utilities.isNetworkAvailable(TransactionsActivity.this)) {
            download_transactions();
        }
        else
        {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    public void TryAgain() {
        download_transactions();
    }





    /**
     * Second EMI step, run after EMICONFIRM succeeds. It builds the payment request from the
     * amount TextView, the session's email, mobile and name, and a purpose made of the course name
     * plus a fixed suffix. Any exception while reading these values shows str_payerror and starts
     * no payment.
     */
    public void  dopayment()
    {
        try
        {
            String Amount =act_transaction_amountpay.getText().toString().trim();
            String Email =SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getEmailId().trim();
            String Mobile =SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getMobile().trim();
            String Name =SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getName().trim();
            String Purpose = act_transaction_course_name.getText().toString()+ "  EMI Installment via Mobile App";
            callInstamojoPay(Email,Mobile,Amount,Purpose,Name);
        }
        catch (Exception ex)
        {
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

    /**
     * Releases the payment receiver before the superclass teardown; the field is null here if no
     * payment was started.
     */
    @Override
    protected void onDestroy() {
        release_receiver(instamojoPay);
        super.onDestroy();
    }


    /**
     * Drops any earlier receiver, registers a new InstamojoPay receiver for the library's
     * broadcast action, then builds the JSON request. initListener must run before start so that
     * the listener field is set. A JSONException is only printed, and start still runs with
     * whatever fields were put.
     */
    private void callInstamojoPay(String email, String number, String amount, String purpose, String buyername) {
        final Activity activity = this;
        release_receiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", number);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            // Both notification flags are sent as booleans; the other fields are strings.
            pay.put("send_sms", true);
            pay.put("send_email", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initListener();
        instamojoPay.start(activity, pay, listener);
    }

    /**
     * Builds the callback for the payment library. Both outcomes unregister the receiver and
     * ignore exceptions such as an already unregistered receiver. Success reaches payment_success
     * through finally even if unregistering throws; failure only shows the reason as a long toast.
     */
    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    if(instamojoPay!=null)
                    {
                        unregisterReceiver(instamojoPay);
                    }
                }
                catch (Exception ex)
                {
                }
                finally {
                    payment_success(response);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();

                try {
                    if(instamojoPay!=null)
                    {
                        unregisterReceiver(instamojoPay);
                    }
                }
                catch (Exception ex)
                {
                }
            }
        };
    }

    /**
     * Parses the result string from the payment library and, if it yields a payment id, records
     * the EMI with the server. The string is split on colons into parts expected in the order
     * status, orderId, txnId, paymentId, token. A part is kept only if it contains its key name,
     * and each kept part is then split on '='. Only Q8, the value after '=' in the paymentId part,
     * is used. Example: for status=A:orderId=B:txnId=C:paymentId=D:token=E, Q8 is D.
     */
    private void payment_success(String response)
    {
        String UserId,CourseId,PurchaseId;
        String PaymentStatus = "", orderId = "", paymentId = "", txnId = "", token = "";
        if (response.length() > 0)
        {
            String[] parts = response.split(":");
            // An empty response or fewer than five parts ends the method with no server call and
            // no message.
            if( parts.length>=5)
            {
                // matches with (.*)key(.*) acts as a contains test on the whole part.
                if (parts[0].matches("(.*)status(.*)"))
                    PaymentStatus = parts[0];
                if (parts[1].matches("(.*)orderId(.*)"))
                    orderId = parts[1];
                if (parts[2].matches("(.*)txnId(.*)"))
                    txnId = parts[2];
                if (parts[3].matches("(.*)paymentId(.*)"))
                    paymentId = parts[3];
                if (parts[4].matches("(.*)token(.*)"))
                    token = parts[4];

                // A part left empty splits into one empty element, so index 0 is always safe. A
                // part like paymentId= splits into just the key, so the ternary gives an empty
                // value instead of an index error.
                String[] status = PaymentStatus.split("=");
                String Q1 = status[0];
                String Q2 = status.length > 1 ? status[1] : "";
                String[] order = orderId.split("=");
                String Q3 = order[0];
                String Q4 = order.length > 1 ? order[1] : "";
                String[] transId = txnId.split("=");
                String Q5 = transId[0];
                String Q6 = transId.length > 1 ? transId[1] : "";
                String[] payment = paymentId.split("=");
                String Q7 = payment[0];
                String Q8 = payment.length > 1 ? payment[1] : "";
                String[] token2 = token.split("=");
                String Q9 = token2[0];
                String Q10 = token2.length > 1 ? token2[1] : "";
                String Amount = act_transaction_amountpay.getText().toString().trim();

                TransactId = Q8;
                this.Amount =Amount;
                this.CourseName = act_transaction_course_name.getText().toString();

                // An empty payment id, for example when the fourth part lacked paymentId, skips
                // the EMIPAY call entirely.
                if(TransactId.length()>0)
                {
                    UserId = SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getUserId().trim();
                    SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getName().trim();
                    SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getEmailId().trim();
                    SessionManager.getInstance(TransactionsActivity.this).getUserDetails().getMobile().trim();

                    CourseId = act_transaction_courseid.getText().toString();
                    PurchaseId = act_transaction_purchaseid.getText().toString();


                    APIService apiService = APIClient.getClient().create(APIService.class);
                    // Records the installment with EMIPAY, sending the captured amount and payment
                    // id along with the course and purchase ids from the TextViews. On success the
                    // TextViews are cleared and the success screen opens. A failure or non-2xx
                    // status shows str_payerror, and a refusal shows the server message.
                    Call<ResponseCommon> userCall = apiService.setEmiPay(UserId,"EMIPAY",CourseId,PurchaseId,this.Amount,TransactId);
                    appDialog.ShowDialog();
                    userCall.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                            if (response.body() == null) { onFailure(call, new Exception("HTTP " + response.code())); return; }
                            String authResponse = response.body().getAuthResponse();
                            String authMessage = response.body().getAuthMessage();
                            if(authResponse.equals("success"))
                            {
                                appDialog.HideDialog();
                                ClearEmiPay();
                                gopayment_success(TransactId,TransactionsActivity.this.Amount,CourseName);
                            }
                            else
                            {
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
     * Opens PaymentEmiSuccessActivity with the payment id, amount and course name under the keys
     * TransactionId, PayAmount and CourseName. FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    private void gopayment_success(String tranId, String amt, String courseName)
    {
        Intent intent;
        Bundle b = new Bundle();
        intent = new Intent(TransactionsActivity.this, PaymentEmiSuccessActivity.class);
        b.putString("TransactionId", tranId);
        b.putString("PayAmount", amt);
        b.putString("CourseName", courseName);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
