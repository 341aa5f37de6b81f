/*
 * Shows a bank-details form for a credit withdrawal to a logged-in user and posts it to the server
 * through Retrofit. onCreate sends users with no session to sign-in, binds the views, then chooses
 * between the form and a no-internet fragment. Both share one screen and are swapped by toggling
 * visibility, and TryInternetAgain switches back to the form once a network is found. The submit
 * handler checks that the four required fields are filled, gathering one paragraph per blank field
 * into a single message, and only then calls save_details. save_details shows a progress dialog,
 * hides it on every response path, and on success opens a dialog that leads on to
 * MyAccountActivity.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCommon;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalFormActivity extends AppBaseActivity {

    /**
     * Progress dialog built after setContentView; save_details shows it before the request and
     * every callback branch hides it.
     */
    AppDialog appDialog;

    private FrameLayout act_wd_form_fragment;
    private LinearLayout act_wd_form;

    private EditText act_wd_form_acc_no, act_wd_form_ifsc, act_wd_form_branch,
            act_wd_form_pan, act_wd_form_upi;

    private MaterialButton act_wd_form_submit, act_wd_form_cancel;

    private TextView common_backonly_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The form screen uses a white status bar; IsNoInternet recolours it and TryInternetAgain
        // restores white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        // The session check runs before any layout is set, and the return stops the rest of
        // onCreate for a user who is not logged in.
        if (!SessionManager.getInstance(WithdrawalFormActivity.this).isLoggedIn()) {
            Intent intent = new Intent(WithdrawalFormActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_withdrawal_form);

        appDialog = new AppDialog(WithdrawalFormActivity.this);

        // init_component must run first because show_form and IsNoInternet both touch the bound
        // views; any exception here goes to ErrorReport instead of crashing the activity.
        try {
            init_component();

            if (Utilities.isNetworkAvailable(WithdrawalFormActivity.this)) {
                show_form();
            } else {
                IsNoInternet();
            }

            // Listeners are attached even when offline, so the buttons already work once
            // TryInternetAgain brings the form back.
            init_events();
        } catch (Exception e) {
            ErrorReport("Withdrawal Form", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {

        act_wd_form_fragment = (FrameLayout) findViewById(R.id.act_wd_form_fragment);
        act_wd_form = (LinearLayout) findViewById(R.id.act_wd_form);

        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_credit_withdrawal));

        act_wd_form_acc_no = (EditText) findViewById(R.id.act_wd_form_acc_no);
        act_wd_form_ifsc = (EditText) findViewById(R.id.act_wd_form_ifsc);
        act_wd_form_branch = (EditText) findViewById(R.id.act_wd_form_branch);
        act_wd_form_pan = (EditText) findViewById(R.id.act_wd_form_pan);
        act_wd_form_upi = (EditText) findViewById(R.id.act_wd_form_upi);

        act_wd_form_submit = (MaterialButton) findViewById(R.id.act_wd_form_submit);
        act_wd_form_cancel = (MaterialButton) findViewById(R.id.act_wd_form_cancel);
    }

    private void init_events() {
        act_wd_form_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each blank field adds its own HTML paragraph, so an empty account number and PAN
                // give "<p>…</p><p>…</p>" in one message; UPI is optional and never checked.
                String message = "";
                boolean datavalid = true;

                String str_acc_no = act_wd_form_acc_no.getText().toString().trim();
                String str_ifsc = act_wd_form_ifsc.getText().toString().trim();
                String str_branch = act_wd_form_branch.getText().toString().trim();
                String str_pan = act_wd_form_pan.getText().toString().trim();
                String str_upi = act_wd_form_upi.getText().toString().trim();

                if (str_acc_no.isEmpty()) {
                    message += "<p>" + getString(R.string.str_account_no_blank) + "</p>";
                    datavalid = false;
                }

                if (str_ifsc.isEmpty()) {
                    message += "<p>" + getString(R.string.str_ifsc_blank) + "</p>";
                    datavalid = false;
                }

                if (str_branch.isEmpty()) {
                    message += "<p>" + getString(R.string.str_branch_blank) + "</p>";
                    datavalid = false;
                }

                if (str_pan.isEmpty()) {
                    message += "<p>" + getString(R.string.str_pan_blank) + "</p>";
                    datavalid = false;
                }

                if (!datavalid) {
                    SwipeMessage(message);
                } else {
                    // The network is checked again at submit time because the connection may have
                    // dropped after the form was shown.
                    if (Utilities.isNetworkAvailable(WithdrawalFormActivity.this)) {
                        save_details(str_acc_no, str_ifsc, str_branch, str_pan, str_upi);
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });

        act_wd_form_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackPressed();
            }
        });
    }

    /**
     * Posts the bank details with mode "BANKINFO" and the trimmed user id as authuser.
     */
    private void save_details(String str_acc_no, String str_ifsc, String str_branch, String str_pan, String str_upi) {
        // The user id comes from the stored session and is trimmed before being sent as authuser.
        String user_id = SessionManager.getInstance(WithdrawalFormActivity.this).getUserDetails().getUserId();
        String mode = "BANKINFO";
        String authUser = user_id.trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        retrofit2.Call<ResponseCommon> call = apiService.setBankInfo(authUser, mode, str_acc_no, str_ifsc, str_branch, str_pan, str_upi);

        // The dialog is shown before enqueue, and each path in onResponse and onFailure hides it
        // before showing any message.
        appDialog.ShowDialog();

        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommon> call,
                                   @NonNull Response<ResponseCommon> response) {

                // Retrofit gives a null body for an unsuccessful HTTP response, which is reported
                // the same way as a network failure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }

                String authVal = response.body().getAuthResponse();
                String responseText = response.body().getAuthMessage();

                // Only the exact string "success" counts as success; any other value shows the
                // server's message and leaves the form open.
                if (authVal.equals("success")) {
                    appDialog.HideDialog();
                    final DialogSuccess dialogSuccess = new DialogSuccess(WithdrawalFormActivity.this, R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(responseText);
                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSuccess.dismiss();
                            // This activity is not finished here, so the form stays below
                            // MyAccountActivity in the back stack.
                            Intent intent = new Intent(WithdrawalFormActivity.this, MyAccountActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("BACK_FLAG", "NO");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    dialogSuccess.show();
                } else {
                    appDialog.HideDialog();
                    SwipeMessage(responseText);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommon> call, @NonNull Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    /**
     * Hides the no-internet container and shows the form; the two are never visible together.
     */
    private void show_form() {
        act_wd_form_fragment.setVisibility(View.GONE);
        act_wd_form.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the fragment container with the no-internet fragment and recolours the status bar to
     * match it.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet internet = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_wd_form_fragment, internet);
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
        act_wd_form.setVisibility(View.GONE);
        act_wd_form_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * Public so it can be called from outside this class; it leaves the fragment in its hidden
     * container and only toggles visibility through show_form.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(WithdrawalFormActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.White));
            }

            show_form();
        } else {
            // While still offline the user stays on the no-internet screen and only gets a
            // message.
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
}
