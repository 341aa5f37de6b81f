/*
 * Collects a signed-in user's basic profile (first and last name, mobile, email, gender), prefills
 * it from the server and sends edits back. onCreate binds the views, starts an asynchronous fetch
 * that fills the fields, then attaches the submit listener; both requests share one progress
 * dialog. On submit the form is validated, the checked radio button becomes a one-letter gender
 * code, and an update is sent with the user id held in the session. A successful reply overwrites
 * the stored session login, then a success dialog routes the user by member status and the reply's
 * complete and mobiledata flags.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMemberData;
import Model.GetSetUserData;

import ResponseModel.ResponseProfileBasic;
import ResponseModel.ResponseUserData;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupDetailsActivity extends AppBaseActivity {
    private EditText acti_userdetail_firstname, acti_userdetail_lastname, acti_userdetail_mobile, acti_userdetail_email;
    private RadioButton acti_userdetail_male, acti_userdetail_female, acti_userdetail_trans;
    private MaterialButton acti_userdetail_button;

    /**
     * Single progress dialog shared by the profile fetch and the update; it is shown before each
     * request and hidden on every callback path.
     */
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so the status-bar colouring is skipped on
        // older devices.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_signup_userdetails);

        /* Declare Object */
        appDialog = new AppDialog(this);

        /* Call Page Load */
        try {
            // init_component must run first because BindProfile and init_events use the view
            // fields it assigns; BindProfile only enqueues its request, so the submit listener is
            // attached before the prefill data arrives.
            init_component();
            BindProfile();

            init_events();
        } catch (Exception e) { }
    }



    private void init_component() {
        acti_userdetail_firstname = findViewById(R.id.acti_userdetail_firstname);
        acti_userdetail_lastname = findViewById(R.id.acti_userdetail_lastname);
        acti_userdetail_mobile = findViewById(R.id.acti_userdetail_mobile);
        acti_userdetail_email = findViewById(R.id.acti_userdetail_email);

        acti_userdetail_male = findViewById(R.id.acti_userdetail_male);
        acti_userdetail_female = findViewById(R.id.acti_userdetail_female);
        acti_userdetail_trans = findViewById(R.id.acti_userdetail_trans);
        acti_userdetail_button = findViewById(R.id.acti_userdetail_button);

    }

    private void init_events() {
        GetSetMemberData getSetMemberData;
        // The user id is read from the session once, when the listener is attached, and that same
        // value is sent on every later submit.
        getSetMemberData = SessionManager.getInstance(this).getUserDetails();
        String student_id = getSetMemberData.getUserId().trim();

        acti_userdetail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IsFormValid shows its own error message, so an invalid form simply sends
                // nothing.
                if(IsFormValid()) {
                    String first_name = acti_userdetail_firstname.getText().toString().trim();
                    String last_name = acti_userdetail_lastname.getText().toString().trim();
                    String email = acti_userdetail_email.getText().toString().trim();
                    String mobile = acti_userdetail_mobile.getText().toString().trim();
                    // The checks run in order, so if more than one button were checked the last
                    // one wins ("T" over "F" over "M"); with none checked gender stays empty,
                    // which IsFormValid already rejects.
                    String gender = "";
                    if(acti_userdetail_male.isChecked() ) { gender = "M"; }
                    if(acti_userdetail_female.isChecked()) { gender = "F"; }
                    if(acti_userdetail_trans.isChecked()) { gender = "T"; }

                    // Without a connection the no-internet message is shown and no request is
                    // made.
                    boolean network = Utilities.isNetworkAvailable(getApplicationContext());
                    if (network) {
                        /* Call Update Function */
                        Call<ResponseProfileBasic> call = APIClient.getClient().create(APIService.class).addBasicProfile(
                                "PRFUPD", student_id, first_name, last_name, mobile, email, gender
                        );
                        // The dialog is shown before enqueue and hidden in both onResponse and
                        // onFailure, which Retrofit calls on the main thread, so the UI calls
                        // inside them are allowed.
                        appDialog.ShowDialog();
                        call.enqueue(new Callback<ResponseProfileBasic>() {
                            @Override
                            public void onResponse(Call<ResponseProfileBasic> call, Response<ResponseProfileBasic> response) {
                                // Retrofit gives a null body for non-2xx replies or an empty body;
                                // both are reported with the same network-error text as a
                                // transport failure.
                                if (response.body() == null) {
                                    appDialog.HideDialog();
                                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                    return;
                                }
                                String authResponse = response.body().getAuthResponse();
                                String authMessage = response.body().getAuthMessage();
                                // mobiledata decides between going on to a dashboard and going to
                                // mobile verification.
                                boolean mobiledata = response.body().isMobiledata();
                                // Any authResponse other than "success" falls to the else branch,
                                // which shows the server's own message.
                                if(authResponse.equals("success")) {
                                    ArrayList<GetSetMemberData> memberdata = response.body().getMemberdata();
                                    // Only the first member record is read; its complete flag and
                                    // status drive the routing below.
                                    boolean complete    = memberdata.get(0).isComplete();
                                    String  status      = memberdata.get(0).getStatus();

                                    /*  Set / Update to Session */
                                    GetSetMemberData getSetMemberData;
                                    SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
                                    // Rebuilds the session record from the server's reply so later
                                    // screens read the updated name, email, mobile and status.
                                    getSetMemberData = new GetSetMemberData(
                                            memberdata.get(0).getUserId(),
                                            memberdata.get(0).getMemberId(),
                                            memberdata.get(0).getName(),
                                            memberdata.get(0).getEmailId(),
                                            memberdata.get(0).getMobile(),
                                            memberdata.get(0).getLoginVia(),
                                            memberdata.get(0).getStatus(),
                                            memberdata.get(0).getImage()
                                    );
                                    // The session is written before any navigation so that the
                                    // next activity already sees the new data.
                                    sessionManager.setLogin(getSetMemberData);

                                    /* Redirect to Next Page */
                                    appDialog.HideDialog();
                                    // Routing: status "A" with complete and mobiledata opens
                                    // DashboardMainActivity; any other status with the same flags
                                    // opens DashboardFreeActivity; complete without mobiledata
                                    // opens VerifyMobileActivity in both cases. When complete is
                                    // false no dialog is shown and the user stays on this form.
                                    if(status.equals("A")) {
                                        if (complete && mobiledata) {
                                            final DialogSuccess dialogSuccess = new DialogSuccess(SignupDetailsActivity.this, R.style.DialogCustomUi);
                                            dialogSuccess.setMesssge(getString(R.string.str_success_basic));
                                            // Navigation waits until Continue is tapped; finish()
                                            // then removes this form so Back does not return to
                                            // it.
                                            dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogSuccess.dismiss();
                                                    startActivity(new Intent(SignupDetailsActivity.this, DashboardMainActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialogSuccess.show();
                                        } else if (complete && !mobiledata) {
                                            final DialogSuccess dialogSuccess = new DialogSuccess(SignupDetailsActivity.this, R.style.DialogCustomUi);
                                            dialogSuccess.setMesssge(getString(R.string.str_success_basic_mobile_update));
                                            dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogSuccess.dismiss();
                                                    startActivity(new Intent(SignupDetailsActivity.this, VerifyMobileActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialogSuccess.show();
                                        }
                                    } else {
                                        // Same two cases as above; only the dashboard target
                                        // differs for a complete profile with mobile data.
                                        if (complete && mobiledata) {
                                            final DialogSuccess dialogSuccess = new DialogSuccess(SignupDetailsActivity.this, R.style.DialogCustomUi);
                                            dialogSuccess.setMesssge(getString(R.string.str_success_basic));
                                            dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogSuccess.dismiss();
                                                    startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialogSuccess.show();
                                        } else if (complete && !mobiledata) {
                                            final DialogSuccess dialogSuccess = new DialogSuccess(SignupDetailsActivity.this, R.style.DialogCustomUi);
                                            dialogSuccess.setMesssge(getString(R.string.str_success_basic_mobile_update));
                                            dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogSuccess.dismiss();
                                                    startActivity(new Intent(SignupDetailsActivity.this, VerifyMobileActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialogSuccess.show();
                                        }
                                    }
                                } else {
                                    // The dialog must be closed here too, or it would stay on
                                    // screen over the form.
                                    appDialog.HideDialog();
                                    SwipeMessage(authMessage);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseProfileBasic> call, Throwable t) {
                                appDialog.HideDialog();
                                // A transport failure gets the same text as a null body, so the
                                // user sees one network error either way.
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });
    }

    /* To Check Validations */
    private boolean IsFormValid() {
        // Reads the same fields as the submit handler but checks all of them instead of stopping
        // at the first error. Each failure adds one <p> paragraph, and the joined text is shown
        // once; for example, a blank first name plus a malformed email gives two paragraphs in one
        // message.
        String first_name = acti_userdetail_firstname.getText().toString().trim();
        String last_name = acti_userdetail_lastname.getText().toString().trim();
        String email = acti_userdetail_email.getText().toString().trim();
        String mobile = acti_userdetail_mobile.getText().toString().trim();
        // Same radio-to-code mapping as the submit handler, used here only to check that some
        // gender is selected.
        String gender = "";
        if(acti_userdetail_male.isChecked() ) { gender = "M"; }
        if(acti_userdetail_female.isChecked()) { gender = "F"; }
        if(acti_userdetail_trans.isChecked()) { gender = "T"; }

        boolean valid = true;

        String msg_error = "";
        TextInput textInput = new TextInput();
        if(first_name.isEmpty()) {
            valid = false;
            msg_error += "<p>"+getString(R.string.str_first_name_blank)+"</p>";
        }
        if(last_name.isEmpty()) {
            valid = false;
            msg_error += "<p>"+getString(R.string.str_last_name_blank)+"</p>";
        }
        // Format is checked only when the field is not blank, so an empty mobile shows just the
        // blank message and not both. Email follows the same pattern.
        if(mobile.isEmpty()) {
            valid = false;
            msg_error += "<p>"+getString(R.string.str_mobile_blank)+"</p>";
        } else {
            if(!textInput.IsMobile(mobile)) {
                valid = false;
                msg_error += "<p>"+getString(R.string.str_invalid_mobile)+"</p>";
            }
        }

        if(email.isEmpty()) {
            valid = false;
            msg_error += "<p>"+getString(R.string.str_email_blank)+"</p>";
        } else {
            if(!textInput.IsEmail(email)) {
                valid = false;
                msg_error += "<p>"+getString(R.string.str_invalid_email)+"</p>";
            }
        }

        if(gender.isEmpty()) {
            valid = false;
            msg_error += "<p>"+getString(R.string.str_please_select_gender)+"</p>";
        }

        // The message is shown only on failure; a valid form returns true silently.
        if(!valid) { SwipeMessage(msg_error); }
        return valid;
    }

    // Fetch Data
    private void BindProfile() {
        // Fetches the stored profile for the session user id so the form opens prefilled; fields
        // stay empty if the fetch fails or the body is null.
        String studentid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseUserData> call = APIClient.getClient().create(APIService.class).getUserProfile(
                "PRFFIND",
                studentid
        );
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {
                // A null body only closes the dialog and shows no message, leaving the form blank
                // for manual entry.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    return;
                }
                String authResponse = response.body().getAuthResponse();
                response.body().getAuthMessage();

                if(authResponse.equals("success")) {
                    ArrayList<GetSetUserData> getSetUserData = response.body().getUserdata();
                    // Only the first user record is used to fill the form.
                    String first_name = getSetUserData.get(0).getFirstName();
                    String last_name = getSetUserData.get(0).getLastName();
                    String email = getSetUserData.get(0).getEmail();
                    String mobile = getSetUserData.get(0).getMobile();
                    String gender = getSetUserData.get(0).getGender();

                    acti_userdetail_firstname.setText(first_name);
                    acti_userdetail_lastname.setText(last_name);
                    acti_userdetail_email.setText(email);
                    acti_userdetail_mobile.setText(mobile);

                    // A gender value other than "M", "F" or "T" leaves every button unchecked, so
                    // the user must pick one before submitting.
                    if(gender.equals("M")) { acti_userdetail_male.setChecked(true); }
                    if(gender.equals("F")) { acti_userdetail_female.setChecked(true); }
                    if(gender.equals("T")) { acti_userdetail_trans.setChecked(true); }

                    // A stored email that passes IsEmail is locked (not focusable, disabled, no
                    // key listener), so submit sends that address unchanged; an empty or malformed
                    // email stays editable.
                    if(email.length()>0) {
                        TextInput textInput = new TextInput();
                        if(textInput.IsEmail(email)) {
                            acti_userdetail_email.setFocusable(false);
                            acti_userdetail_email.setEnabled(false);
                            acti_userdetail_email.setCursorVisible(false);
                            acti_userdetail_email.setKeyListener(null);
                        }
                    }
                    appDialog.HideDialog();
                } else {
                    // A non-success reply is ignored apart from closing the dialog.
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                appDialog.HideDialog();
            }
        });
    }
}
