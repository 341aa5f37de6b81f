/*
 * Lets a signed-in user change their password, and sends anyone not signed in to the sign-in
 * screen instead. onCreate binds the views in init_component, which decides from the session's
 * login mode whether the current-password block is shown; for other modes it asks the server
 * through isChanged, which may reveal the block later. init_events wires the submit button, which
 * validates all fields and then calls change_password, plus a live length hint on the new-password
 * field. After a successful change, and on back navigation when the launching intent carries a
 * non-empty BACK_FLAG extra, the user goes to the paid or free dashboard chosen by IamPaid.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponsePasswordChange;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are null until init_component runs, so init_events and both network callbacks
 * depend on onCreate calling init_component first.
 */
public class ChangePasswordActivity extends AppBaseActivity {
    /*Initialise Handlers*/
    TextInput textInput;

    /*Initialise Common Controls*/
    private LinearLayout act_pass_old_block;
    private TextView common_backonly_title;
    /**
     * The hint block is shown while the typed new password is outside the allowed length, and is
     * hidden again once it fits.
     */
    private RelativeLayout act_pass_new_hint_block;
    private TextView act_pass_new_hint;
    private RelativeLayout act_pass_submit;
    TextInputEditText act_pass_current;
    TextInputEditText act_pass_new;
    TextInputEditText act_pass_confirm;
    /**
     * A loading dialog, shown before each network call and hidden on every response and failure
     * branch so it never stays on screen.
     */
    AppDialog appDialog;

    /**
     * ********************************************************
     * Activity Overrides
     * *********************************************************
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, and the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // flag must be set for the colour to take effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ChangePasswordActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ChangePasswordActivity.this.getResources().getColor(R.color.White));
        }
        // finish() does not end onCreate, so when the user is not logged in the sign-in screen is
        // started and onCreate returns without running the lines below.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The layout is inflated only after the login check, so the findViewById calls in
        // init_component run against this layout.
        setContentView(R.layout.activity_change_password);

        // Instantiating the textInput class
        textInput = new TextInput();
        // appDialog is created before init_component because isChanged, called from there for
        // non-direct login modes, shows it immediately.
        appDialog = new AppDialog(ChangePasswordActivity.this);

        try {
            /**
             * Call to Methods
             * * // Init Components
             * * // Init Event
             * **/
            init_component();
            init_events();
        } catch (Exception e) {
            // Any exception while binding views or wiring events is reported rather than crashing;
            // String.valueOf turns a null message into the text "null" so trim cannot throw.
            ErrorReport("Change Password", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_side_change_password));
        act_pass_current = (TextInputEditText) findViewById(R.id.act_pass_current);
        act_pass_new = (TextInputEditText) findViewById(R.id.act_pass_new);
        act_pass_confirm = (TextInputEditText) findViewById(R.id.act_pass_confirm);
        act_pass_submit = (RelativeLayout) findViewById(R.id.act_pass_submit);
        act_pass_new_hint_block = (RelativeLayout) findViewById(R.id.act_pass_new_hint_block);
        act_pass_old_block = (LinearLayout) findViewById(R.id.act_pass_old_block);
        act_pass_new_hint = (TextView) findViewById(R.id.act_pass_new_hint);
        // equals is called on the returned mode, so the session must hold a non-null login mode at
        // this point.
        String loginMode = SessionManager.getInstance(this).getLoginMode();
        if (loginMode.equals("DIRECT") || loginMode.equals("ADMIN")) {
            act_pass_old_block.setVisibility(View.VISIBLE);
        } else {
            // For any mode other than DIRECT or ADMIN, the current-password field starts hidden,
            // and the server's answer in isChanged decides whether it appears.
            act_pass_old_block.setVisibility(View.GONE);
            /* Hide Current Password for other login modes */
            isChanged();
        }
    }

    /**
     * ********************************************************
     * Set Button Events
     * *********************************************************
     */
    private void init_events() {
        // Every failed check appends its own <p> paragraph to msg and sets correct_flag to 0, so
        // one tap reports all problems together in a single message.
        act_pass_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Reading Text Input Values */
                String c_pass = act_pass_current.getText().toString().trim();
                String n_pass = act_pass_new.getText().toString().trim();
                String candi_con_pass = act_pass_confirm.getText().toString().trim();
                /* Initialising Variables */
                String msg = "";
                int correct_flag = 1;
                TextInput textInput = new TextInput();

                /* Current Password Validation */
                String loginMode = SessionManager.getInstance(getApplicationContext()).getLoginMode();
                // The current password is required only in DIRECT and ADMIN modes; in other modes
                // an empty c_pass passes even when isChanged has made the block visible.
                if (loginMode.equals("DIRECT") || loginMode.equals("ADMIN")) {
                    if (c_pass.isEmpty()) {
                        msg += "<p>" + getString(R.string.str_enter_curr_password) + "</p>";
                        correct_flag = 0;
                    }
                }

                /* New Password Validation*/
                if (n_pass.isEmpty()) {
                    msg += "<p>" + getString(R.string.str_enter_new_password) + "</p>";
                    correct_flag = 0;
                } else {
                    /* Password Validation After UpperCase, LowerCase, Special and Digit Validation*/
                    if (!n_pass.isEmpty()) {
                        boolean u_flag = textInput.IsUpperChar(n_pass);
                        boolean l_flag = textInput.IsLowerChar(n_pass);
                        boolean d_flag = textInput.IsDigit(n_pass);
                        boolean s_flag = textInput.IsSpecialChar(n_pass);
                        int pswd_length = n_pass.length();
                        String pass_con_msg = "";
                        // The range is inclusive: a 7- or 13-character password fails, while 8 and
                        // 12 characters pass.
                        if (pswd_length < 8 || pswd_length > 12) {
                            pass_con_msg = "<p>" + getString(R.string.str_password_contain) + "</p>";
                            correct_flag = 0;
                        }
                        if (pass_con_msg.length() > 0) {
                            msg += pass_con_msg;
                        } else {
                            // When the length is valid, any live hint left from typing is cleared
                            // so it does not contradict a successful check.
                            if (act_pass_new_hint_block.getVisibility() == View.VISIBLE) {
                                act_pass_new_hint_block.setVisibility(View.GONE);
                                act_pass_new_hint.setText("");
                            }
                        }
                    }
                }

                /* Confirm Password Validation */
                if (candi_con_pass.isEmpty()) {
                    msg += "<p>" + getString(R.string.str_enter_confirm_password) + "</p>";
                    correct_flag = 0;
                } else {
                    // Both values were trimmed first, so "Secret12 " and "Secret12" count as
                    // matching.
                    if (!n_pass.equals(candi_con_pass)) {
                        msg += "<p>" + getString(R.string.str_password_not_match) + "</p>";
                        correct_flag = 0;
                    }
                }

                /* Current Password & New Password Validation*/
                if (!n_pass.isEmpty() && !c_pass.isEmpty()) {
                    // This check runs only when both fields have text, so a hidden, empty
                    // current-password field never triggers it.
                    if (c_pass.equals(n_pass)) {
                        msg += "<p>" + getString(R.string.str_password_same_current) + "</p>";
                        correct_flag = 0;
                    }
                }

                if (correct_flag == 0) {
                    SwipeMessage(msg);
                } else {
                    // The network check comes only after validation passes, so offline users still
                    // see field errors first.
                    if (Utilities.isNetworkAvailable(ChangePasswordActivity.this)) {
                        // The trimmed values are sent, not the raw field text.
                        change_password(c_pass, n_pass);
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });

        /** Onchange Password after Validation Conditions */
        act_pass_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field and trimmed instead of taken from s, so a field
                // holding only spaces counts as empty and hides the hint.
                String passView = act_pass_new.getText().toString().trim();
                if (passView.isEmpty()) {
                    act_pass_new_hint_block.setVisibility(View.GONE);
                } else {
                    boolean u_flag = textInput.IsUpperChar(passView);
                    boolean l_flag = textInput.IsLowerChar(passView);
                    boolean d_flag = textInput.IsDigit(passView);
                    boolean s_flag = textInput.IsSpecialChar(passView);
                    int pswd_length = passView.length();
                    String pass_msg = getString(R.string.str_password_contain);
                    if (passView.isEmpty()) {
                        act_pass_new_hint_block.setVisibility(View.VISIBLE);
                        act_pass_new_hint.setText(pass_msg);
                    }
                    // For example, typing "abc" (3 characters) shows the hint, the 8th character
                    // hides it, and a 13th character shows it again.
                    if (pswd_length >= 8 && pswd_length <= 12) {
                        act_pass_new_hint_block.setVisibility(View.GONE);
                        act_pass_new_hint.setText("");
                    } else {
                        if (passView.isEmpty()) {
                            act_pass_new_hint.setText(pass_msg);
                        } else {
                            act_pass_new_hint.setText(getString(R.string.str_password_contain));
                        }
                        act_pass_new_hint_block.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * ********************************************************
     * Show and Hide Current Passsword
     * *********************************************************
     */
    private void isChanged() {
        // Sends the session user id with the action code "PWDISCHNG" to learn whether the
        // current-password field should be offered.
        String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // Retrofit Call the method
        Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).getPasswordChanged(user_id, "PWDISCHNG");
        // Show Loaded
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; the dialog is hidden
                // and the block stays hidden without any message.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    return;
                }
                String auth_respone = response.body().getAuthResponse();
                String auth_message = response.body().getAuthMessage();
                // Only an authResponse of exactly "success" reveals the current-password block;
                // any other value leaves it as init_component set it.
                if (auth_respone.equals("success")) {
                    appDialog.HideDialog();
                    act_pass_old_block.setVisibility(View.VISIBLE);
                } else {
                    appDialog.HideDialog();
                }
            }

            // A transport failure only hides the loading dialog, so the current-password block
            // stays hidden and the user gets no notice.
            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                // Hide Loaded
                appDialog.HideDialog();

            }
        });

    }

    /**********************************************************
     *  Change Password Method Call
     * **********************************************************/
    private void change_password(String c_pass, String n_pass) {
        // The user id and email come from the stored session and are sent with both passwords
        // under the action code "USERPWDCHNG".
        String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        String emailid = SessionManager.getInstance(this).getUserDetails().getEmailId().trim();
        // Retrofit Call the method
        Call<ResponsePasswordChange> call = APIClient.getClient().create(APIService.class).setNewPassword(user_id, "USERPWDCHNG", c_pass, n_pass, emailid);
        // Show Loaded
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponsePasswordChange>() {
            @Override
            public void onResponse(Call<ResponsePasswordChange> call, Response<ResponsePasswordChange> response) {
                // A null body is reported with the same generic network message as a transport
                // failure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String auth_respone = response.body().getAuthResponse();
                String auth_message = response.body().getAuthMessage();
                String auth_call = response.body().getAuthCall();
                if (auth_respone.equals("success")) {
                    // Hide Loaded
                    appDialog.HideDialog();
                    // On success the server's message is shown in a dialog; its Continue button
                    // dismisses the dialog and opens the dashboard, and this activity is not
                    // finished here.
                    DialogSuccess dialogSuccess = new DialogSuccess(ChangePasswordActivity.this, R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(auth_message);
                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSuccess.dismiss();
                            // IamPaid selects the paid dashboard; otherwise the free dashboard
                            // opens.
                            if (IamPaid()) {
                                Intent intent = new Intent(getApplicationContext(), DashboardMainActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), DashboardFreeActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    dialogSuccess.show();

                } else {
                    // An authCall of "OLDPWD" reveals the current-password block so the user can
                    // fill it in and submit again; the server's message is shown in either case.
                    if (auth_call.equals("OLDPWD")) {
                        act_pass_old_block.setVisibility(View.VISIBLE);
                    }
                    // Hide Loaded
                    appDialog.HideDialog();
                    SwipeMessage(auth_message);
                }
            }

            @Override
            public void onFailure(Call<ResponsePasswordChange> call, Throwable t) {
                // Hide Loaded
                appDialog.HideDialog();

                // Network failures show a generic message; the entered fields are kept so the user
                // can retry.
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A non-empty BACK_FLAG extra sends the user to the paid or free dashboard instead of the
        // previous screen, and this activity is not finished. A missing bundle or an empty flag
        // falls back to normal back behaviour.
        Bundle bundleGet = getIntent().getExtras();
        if (bundleGet != null) {
            String backAction = bundleGet.getString("BACK_FLAG");
            if (backAction != null && !backAction.isEmpty()) {
                if (IamPaid()) {
                    Intent intent = new Intent(this, DashboardMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DashboardFreeActivity.class);
                    startActivity(intent);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void goBackMenu(View view) {
        // Uses the same BACK_FLAG routing as onBackPressed, and otherwise defers to
        // AppBaseActivity's goBackMenu.
        Bundle bundleGet = getIntent().getExtras();
        if (bundleGet != null) {
            String backAction = bundleGet.getString("BACK_FLAG");
            if (backAction != null && !backAction.isEmpty()) {
                if (IamPaid()) {
                    Intent intent = new Intent(this, DashboardMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DashboardFreeActivity.class);
                    startActivity(intent);
                }
            } else {
                super.goBackMenu(view);
            }
        } else {
            super.goBackMenu(view);
        }
    }

    @Override
    protected void onResume() {
        // Only calls super; no state is refreshed when the screen resumes.
        super.onResume();
    }
}
