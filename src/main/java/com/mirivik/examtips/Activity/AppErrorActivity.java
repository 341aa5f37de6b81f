/*
 * Error screen reached through AppBaseActivity.ErrorReport. A logged-out user is sent to sign-in
 * instead. The "Page" and "Error" extras decide whether a report panel is shown. Tapping the panel
 * posts the error to the server behind a progress dialog. If the reply is not "success", or the
 * call fails, an email chooser opens instead. Home and back both replace this screen with the paid
 * or free dashboard, chosen by IamPaid.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCommon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppErrorActivity extends AppBaseActivity {
    private MaterialButton act_app_error_home;
    private RelativeLayout act_app_error_report;
    private TextView act_app_error_value;
    private TextView act_app_error_page;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the status bar is drawn white to match this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The login check runs before setContentView. The return keeps the views and listeners
        // from being set up for a screen that is already finishing.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_app_error);

        //**********DEFAULTS***********//
        appDialog = new AppDialog(this);

        //*********INIT COMPONENT*********//
        try {
            // init_component must run first, because init_events attaches listeners to the views
            // it finds. An exception leaves the screen without handlers, and it is swallowed.
            init_component();
            init_events();
        } catch (Exception e) {
            /*ERROR*/
        }

    }

    private void init_component() {
        act_app_error_home = (MaterialButton) findViewById(R.id.act_app_error_home);
        act_app_error_report = (RelativeLayout) findViewById(R.id.act_app_error_report);
        act_app_error_value = (TextView) findViewById(R.id.act_app_error_value);
        act_app_error_page = (TextView) findViewById(R.id.act_app_error_page);

        // Error defaults to "" so the length check is safe when the key is missing, while Page may
        // stay null. For example, ErrorReport("No Permission", "") hides the panel.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String sPage = extra.getString("Page");
            String sError = extra.getString("Error", "");
            if (sError.length() > 0) {
                //REPORT
                act_app_error_report.setVisibility(View.VISIBLE);
                // The two text views keep the values that SendError and SendEmail later read back,
                // so they are the only copy of the report.
                act_app_error_value.setText(sError);
                act_app_error_page.setText(sPage);
            } else {
                //REPORT DISABLE
                act_app_error_report.setVisibility(View.GONE);
            }
        } else {
            //REPORT DISABLE
            act_app_error_report.setVisibility(View.GONE);
        }
    }

    private void init_events() {

        act_app_error_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paid users go to the main dashboard, others to the free one. This is the same
                // choice onBackPressed makes.
                if (AppErrorActivity.this.IamPaid()) {
                    Intent m = new Intent(AppErrorActivity.this, DashboardMainActivity.class);
                    startActivity(m);
                    finish();
                } else {
                    Intent m = new Intent(AppErrorActivity.this, DashboardFreeActivity.class);
                    startActivity(m);
                    finish();
                }
            }
        });

        act_app_error_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendError();
            }
        });
    }

    private void SendError() {
        // Without a network, the user only gets a bottom-sheet message and nothing is sent or
        // emailed.
        if (Utilities.isNetworkAvailable(this)) {
            //*********SET REMARKS*********//
            String userIDx = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            final String sError = act_app_error_value.getText().toString().trim();
            String sPage = act_app_error_page.getText().toString().trim();
            Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).setErrorReport(userIDx, "REPERROR", sPage, sError, "");
            if (appDialog != null) {
                // The progress dialog is shown before enqueue, and every callback branch hides it
                // before showing anything else.
                appDialog.ShowDialog();
            }
            call.enqueue(new Callback<ResponseCommon>() {
                @Override
                public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                    // Both the body and the response text are checked for null, so an empty reply
                    // takes the email fallback instead of crashing.
                    ResponseCommon body = response.body();
                    String strResponse = body != null ? body.getAuthResponse() : null;
                    String strMessage = body != null ? body.getAuthMessage() : null;
                    if ("success".equals(strResponse)) {
                        // Hiding the panel after success stops the same error from being sent
                        // again from this screen.
                        act_app_error_report.setVisibility(View.GONE);
                        if (appDialog != null) {
                            appDialog.HideDialog();
                        }
                        final DialogSuccess dialog = new DialogSuccess(AppErrorActivity.this, R.style.DialogCustomUi);
                        dialog.setMesssge(strMessage);//Message here
                        dialog.setButton("Done", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();


                    } else {
                        if (appDialog != null) {
                            appDialog.HideDialog();
                        }
                        // Any reply other than "success" falls back to email, so the report still
                        // has a way out.
                        SendEmail();
                    }
                }

                @Override
                public void onFailure(Call<ResponseCommon> call, Throwable t) {
                    if (appDialog != null) {
                        appDialog.HideDialog();
                    }
                    SendEmail();

                }
            });
        } else {
            //NO INTERNET
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }


    }

    //SEND EMAIL AS PLAN B
    private void SendEmail() {
        // The fallback reads the report back from the screen's text views, so it matches what the
        // server call would have sent.
        String membID = SessionManager.getInstance(this).getUserDetails().getMemberId();//get membership id
        String myName = SessionManager.getInstance(this).getUserDetails().getName();//get name
        String sError = act_app_error_value.getText().toString().trim();
        String sPage = act_app_error_page.getText().toString().trim();
        // For example, a user named Ann with member id 42 on page "Quiz" gets the subject
        // "Ann(Member ID:42) received an error at: Quiz".
        String emailSubject = myName + "(Member ID:" + membID + ") received an error at: " + sPage;
        String emailBody = sError;
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // set the type to 'email'
        emailIntent.setType("message/rfc822");
        // The message has a single fixed recipient.
        String to[] = {"errors@company.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        // the mail subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
        try {
            // The chooser lets the user pick a mail app. If no activity can take the intent, a
            // short toast is shown instead.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.str_select_email_apps)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(AppErrorActivity.this, getString(R.string.str_no_email_apps), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is hidden on destroy so it does not outlive the activity window, for
        // example when a call is still running. Any exception is swallowed.
        try {
            if (appDialog != null) {
                appDialog.HideDialog();
            }
        } catch (Exception e) {
            /**ERROR*/
        }
        super.onDestroy();
        try {
            if (appDialog != null) {
                appDialog.HideDialog();
            }
        } catch (Exception e) {
            /**ERROR*/
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced and super is not called. Back always opens a
        // dashboard and finishes this screen.
        if (IamPaid()) {
            Intent m = new Intent(AppErrorActivity.this, DashboardMainActivity.class);
            startActivity(m);
            finish();
        } else {
            Intent m = new Intent(AppErrorActivity.this, DashboardFreeActivity.class);
            startActivity(m);
            finish();
        }
    }
}
