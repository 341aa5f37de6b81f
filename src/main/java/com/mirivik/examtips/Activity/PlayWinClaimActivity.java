/*
 * Collects a delivery address and, for some claim types, account details for a claim tied to a
 * quiz, then sends them to the server. onCreate checks the session, binds the views, and either
 * fetches stored data with the "CLAIMINFO" action or shows the no-internet fragment;
 * TryInternetAgain retries that fetch later. The fetched profile rows back the checkbox that
 * copies them into the form, and the fetched claim row prefills every input. The submit handler
 * validates fields by the claim type held in a TextView and posts everything with the "CLAIMADD"
 * action, opening PlayWinClaimSuccessActivity when the server answers "success".
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinClaim;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponsePlayWinClaim;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayWinClaimActivity extends AppBaseActivity {

    private CheckBox act_pw_clm_profile_cb;
    private LinearLayout act_pw_clm, act_pw_clm_acc_block, act_pw_clm_add_block, act_pw_clm_profile_block;
    private TextView act_pw_clm_quizid, act_pw_clm_type;
    private EditText act_pw_clm_fullname, act_pw_clm_address, act_pw_clm_district, act_pw_clm_pincode, act_pw_clm_state;
    private EditText act_pw_clm_name_acc, act_pw_clm_bank_name, act_pw_clm_acc_no, act_pw_clm_ifsc, act_pw_clm_branch, act_pw_clm_pan;
    private MaterialButton act_pw_clm_submit;
    /**
     * Profile rows from the CLAIMINFO response, assigned only when that call answers "success";
     * the checkbox listener reads only the first element.
     */
    ArrayList<GetSetPlayWinClaim> getSetBasicInfo;
    /**
     * Progress dialog opened with ShowDialog before each request and closed with HideDialog in
     * every callback branch of both requests.
     */
    AppDialog appDialog;

    /**
     * Holds the no-internet fragment; download_claim_details and IsNoInternet toggle it against
     * act_pw_clm so only one of the two is visible.
     */
    private FrameLayout act_pw_clm_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }

        // Users without a session go to SigninActivity, and the return stops onCreate before
        // setContentView, so no view is bound and nothing below runs.
        if (!SessionManager.getInstance(PlayWinClaimActivity.this).isLoggedIn()) {
            Intent in = new Intent(PlayWinClaimActivity.this, SigninActivity.class);
            startActivity(in);
            finish();
            return;
        }

        setContentView(R.layout.activity_playwin_claim);
        appDialog = new AppDialog(PlayWinClaimActivity.this);
        try {

            // init_component must run first because both the download path and IsNoInternet use
            // the views it binds; init_events runs after either path, so listeners are attached
            // even when offline.
            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_claim_details();
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // throwing inside the catch.
            ErrorReport("Play Win Clm", String.valueOf(ex.getMessage()).trim());

        }
    }

    private void init_component() {
        act_pw_clm_fragment = (FrameLayout) findViewById(R.id.act_pw_clm_fragment);
        act_pw_clm = (LinearLayout) findViewById(R.id.act_pw_clm);

        act_pw_clm_profile_block = (LinearLayout) findViewById(R.id.act_pw_clm_profile_block);
        act_pw_clm_add_block = (LinearLayout) findViewById(R.id.act_pw_clm_add_block);
        act_pw_clm_acc_block = (LinearLayout) findViewById(R.id.act_pw_clm_acc_block);

        act_pw_clm_profile_cb = (CheckBox) findViewById(R.id.act_pw_clm_profile_cb);
        act_pw_clm_quizid = (TextView) findViewById(R.id.act_pw_clm_quizid);
        act_pw_clm_type = (TextView) findViewById(R.id.act_pw_clm_type);

        act_pw_clm_submit = (MaterialButton) findViewById(R.id.act_pw_clm_submit);

        act_pw_clm_fullname = (EditText) findViewById(R.id.act_pw_clm_fullname);
        act_pw_clm_address = (EditText) findViewById(R.id.act_pw_clm_address);
        act_pw_clm_district = (EditText) findViewById(R.id.act_pw_clm_district);
        act_pw_clm_pincode = (EditText) findViewById(R.id.act_pw_clm_pincode);
        act_pw_clm_state = (EditText) findViewById(R.id.act_pw_clm_state);

        act_pw_clm_name_acc = (EditText) findViewById(R.id.act_pw_clm_name_acc);
        act_pw_clm_bank_name = (EditText) findViewById(R.id.act_pw_clm_bank_name);
        act_pw_clm_acc_no = (EditText) findViewById(R.id.act_pw_clm_acc_no);
        act_pw_clm_ifsc = (EditText) findViewById(R.id.act_pw_clm_ifsc);
        act_pw_clm_branch = (EditText) findViewById(R.id.act_pw_clm_branch);
        act_pw_clm_pan = (EditText) findViewById(R.id.act_pw_clm_pan);
        // The extras set the layout: ClaimType "ADDRESS" hides the account block and shows the
        // address block, "ALL" shows both, and any other value leaves the visibility from the
        // layout unchanged. Type and quiz id are written into TextViews so the submit handler can
        // read them back.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String quizid = "";
            if (extras.getString("QuizId").length() > 0) {
                quizid = extras.getString("QuizId");
            }
            String type = "";
            // A missing ClaimType becomes the empty string, which matches neither branch below.
            if (extras.getString("ClaimType") != null) {
                type = extras.getString("ClaimType");
            }
            act_pw_clm_type.setText(type);
            act_pw_clm_quizid.setText(quizid);
            if (type.equals("ADDRESS")) {
                act_pw_clm_acc_block.setVisibility(View.GONE);
                act_pw_clm_add_block.setVisibility(View.VISIBLE);
            }
            if (type.equals("ALL")) {
                act_pw_clm_acc_block.setVisibility(View.VISIBLE);
                act_pw_clm_add_block.setVisibility(View.VISIBLE);
            }
        } else {
            // With no extras the user is sent to the main or the free dashboard depending on
            // IamPaid(), with the task cleared.
            if (IamPaid()) {
                Intent intent = new Intent(PlayWinClaimActivity.this, DashboardMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PlayWinClaimActivity.this, DashboardFreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    private void init_events() {
        // Checking copies the first profile row's name, address, district and pincode into the
        // form. Unchecking blanks those same four fields, even if they were prefilled from claim
        // data or typed by the user. The state field is left as it is in both cases.
        act_pw_clm_profile_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (getSetBasicInfo.size() > 0) {
                        act_pw_clm_fullname.setText(getSetBasicInfo.get(0).getName());
                        act_pw_clm_address.setText(getSetBasicInfo.get(0).getAddress());
                        act_pw_clm_district.setText(getSetBasicInfo.get(0).getDistrict());
                        act_pw_clm_pincode.setText(getSetBasicInfo.get(0).getPincode());
                    }
                } else {
                    act_pw_clm_fullname.setText("");
                    act_pw_clm_address.setText("");
                    act_pw_clm_district.setText("");
                    act_pw_clm_pincode.setText("");
                }
            }
        });

        act_pw_clm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fullname = act_pw_clm_fullname.getText().toString();
                String address = act_pw_clm_address.getText().toString();
                String district = act_pw_clm_district.getText().toString();
                String pincode = act_pw_clm_pincode.getText().toString();
                String state = act_pw_clm_state.getText().toString();
                String nameAccount = act_pw_clm_name_acc.getText().toString();
                String bankName = act_pw_clm_bank_name.getText().toString();
                String AccountNo = act_pw_clm_acc_no.getText().toString();
                String IFSC = act_pw_clm_ifsc.getText().toString();
                String branch = act_pw_clm_branch.getText().toString();
                String pan = act_pw_clm_pan.getText().toString();
                String quizId = act_pw_clm_quizid.getText().toString();
                String type = act_pw_clm_type.getText().toString();
                // Other claim types are submitted without validation
                boolean bDone = true;
                // For "ADDRESS", all five address fields must be non-empty and the pincode at
                // least six characters long. The empty-field check runs first, so a blank state
                // together with pincode "123" shows only the required-all message.
                if (type.equals("ADDRESS")) {
                    if (fullname.isEmpty() || address.isEmpty() || district.isEmpty() || pincode.isEmpty() || state.isEmpty()) {
                        bDone = false;
                        SwipeMessage(PlayWinClaimActivity.this.getString(R.string.str_val_required_all));
                    } else if (pincode.length() < 6) {
                        bDone = false;
                        SwipeMessage(getString(R.string.str_invalid_pincode));
                    } else {
                        bDone = true;
                    }
                }
                // "ALL" adds the six account fields to the same checks; a type can match only one
                // of the two branches, so bDone reflects at most one of them.
                if (type.equals("ALL")) {
                    if (fullname.isEmpty() || address.isEmpty() || district.isEmpty() || pincode.isEmpty() || state.isEmpty() ||
                            nameAccount.isEmpty() || AccountNo.isEmpty() || bankName.isEmpty() || IFSC.isEmpty() || branch.isEmpty() || pan.isEmpty()) {
                        bDone = false;
                        SwipeMessage(getString(R.string.str_val_required_all));
                    } else if (pincode.length() < 6) {
                        bDone = false;
                        SwipeMessage(getString(R.string.str_invalid_pincode));
                    } else {
                        bDone = true;
                    }
                }
                // Connectivity is checked only after validation passes, so an offline user still
                // sees field errors first.
                if (bDone) {
                    if (Utilities.isNetworkAvailable(getApplicationContext())) {
                        // Argument order must match the save_details signature, where bankName
                        // comes last rather than next to nameAccount.
                        save_details(fullname, address, district, pincode, state, nameAccount, AccountNo, IFSC, branch, pan, quizId, type, bankName);
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });
    }

    private void download_claim_details() {
        Bundle extras = getIntent().getExtras();
        // The extras check is repeated here because TryInternetAgain also calls this method; with
        // no extras it redirects the same way init_component does.
        if (extras != null) {
            String quizid = "";
            if (extras.getString("QuizId").length() > 0) {
                quizid = extras.getString("QuizId");
            }
            // Swaps the offline fragment out for the form before the request, which is what
            // restores the form after a successful retry.
            act_pw_clm_fragment.setVisibility(View.GONE);
            act_pw_clm.setVisibility(View.VISIBLE);
            String userId = SessionManager.getInstance(PlayWinClaimActivity.this).getUserDetails().getUserId().trim();
            // Sends the trimmed user id, the fixed action "CLAIMINFO" and the quiz id, which stays
            // empty when the extra was empty.
            Call<ResponsePlayWinClaim> call = APIClientPW.getClient().create(APIService.class).getPlayWinClaim(userId, "CLAIMINFO", quizid);

            appDialog.ShowDialog();

            call.enqueue(new Callback<ResponsePlayWinClaim>() {
                @Override
                public void onResponse(Call<ResponsePlayWinClaim> call, Response<ResponsePlayWinClaim> response) {
                    // A null body only closes the dialog and returns, leaving the form unfilled
                    // and showing no message; Retrofit also lands here for non-2xx HTTP statuses,
                    // not in onFailure.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        return;
                    }
                    String resp = response.body().getAuthResponse();
                    response.body().getAuthMessage();
                    // Only an exact "success" fills the form. The profile block is shown only when
                    // user rows exist, and the first claim row, if there is one, fills all eleven
                    // inputs.
                    if (resp.equals("success")) {
                        appDialog.HideDialog();
                        getSetBasicInfo = response.body().getUserdata();
                        if (getSetBasicInfo.size() > 0) act_pw_clm_profile_block.setVisibility(View.VISIBLE);
                        else act_pw_clm_profile_block.setVisibility(View.GONE);
                        ArrayList<GetSetPlayWinClaim> getSetBasicClaim = response.body().getClaimdata();
                        if (getSetBasicClaim.size() > 0) {
                            act_pw_clm_fullname.setText(getSetBasicClaim.get(0).getName());
                            act_pw_clm_address.setText(getSetBasicClaim.get(0).getAddress());
                            act_pw_clm_district.setText(getSetBasicClaim.get(0).getDistrict());
                            act_pw_clm_pincode.setText(getSetBasicClaim.get(0).getPincode());
                            act_pw_clm_state.setText(getSetBasicClaim.get(0).getState());
                            act_pw_clm_name_acc.setText(getSetBasicClaim.get(0).getAccountName());
                            act_pw_clm_bank_name.setText(getSetBasicClaim.get(0).getBankName());
                            act_pw_clm_acc_no.setText(getSetBasicClaim.get(0).getAccountNo());
                            act_pw_clm_ifsc.setText(getSetBasicClaim.get(0).getIFSC());
                            act_pw_clm_branch.setText(getSetBasicClaim.get(0).getBranch());
                            act_pw_clm_pan.setText(getSetBasicClaim.get(0).getPan());
                        }
                    } else {
                        // Any other response value closes the dialog without showing a message.
                        appDialog.HideDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponsePlayWinClaim> call, Throwable t) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        } else {
            if (IamPaid()) {
                Intent intent = new Intent(PlayWinClaimActivity.this, DashboardMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PlayWinClaimActivity.this, DashboardFreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }
    }

    /**
     * Sends every field whatever the claim type, so for "ADDRESS" the account fields go as the
     * form holds them, possibly empty; "CLAIMADD" is the fixed action.
     */
    private void save_details(String fullname, String address, String district, String pincode, String state, String nameAccount, String AccountNo, String IFSC, String branch, String pan, String quizId, String type, String bankName) {
        String userId = SessionManager.getInstance(PlayWinClaimActivity.this).getUserDetails().getUserId().trim();
        Call<ResponseCommon> call = APIClientPW.getClient().create(APIService.class).setPlayWinClaim(userId, "CLAIMADD", quizId, fullname, address, district, pincode, state, nameAccount, AccountNo, IFSC, branch, pan, type, bankName);

        appDialog.ShowDialog();

        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // Unlike the CLAIMINFO call, a null body here shows the network error message.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String resp = response.body().getAuthResponse();
                String msg = response.body().getAuthMessage();
                if (resp.equals("success")) {
                    appDialog.HideDialog();
                    // On success the task is cleared and the success screen becomes its root, so
                    // back cannot return to this form; otherwise the server's message is shown as
                    // it is.
                    Intent intent = new Intent(getApplicationContext(), PlayWinClaimSuccessActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    appDialog.HideDialog();
                    SwipeMessage(msg);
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
     * Recolors the status bar and replaces the form with FragmentErrorNoInternet;
     * commitAllowingStateLoss avoids the exception a normal commit throws after the activity state
     * has been saved.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_pw_clm_fragment, fragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_pw_clm_fragment.setVisibility(View.VISIBLE);
        act_pw_clm.setVisibility(View.GONE);
    }

    /**
     * Public retry entry: when online it reruns download_claim_details, which hides the fragment
     * and shows the form again; when still offline it only shows the no-internet message and the
     * fragment stays.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_claim_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }

    }
}
