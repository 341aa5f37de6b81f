/*
 * Collects a short title and a remarks text from the user and sends them to the server as
 * feedback. A click on the submit button checks that both fields are non-empty and that a network
 * is available, then calls save_details. save_details reads the student id from the session and
 * enqueues an APIService.setFeedback call, with the blocking progress dialog shown while it runs.
 * On a "success" reply a DialogSuccess shows the server's message, and its Continue button clears
 * the form and opens the paid or free dashboard depending on IamPaid(). Every other outcome is
 * reported through SwipeMessage.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppBaseActivity {
    private MaterialButton act_feed_submit;
    private EditText act_feed_title;
    private EditText act_feed_remarks;
    private TextView common_backonly_title;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, and it takes effect only when the window
        // draws the system bar backgrounds, so the flag is added first.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // The layout must be set before init_component runs, because findViewById searches this
        // content view and would return null before it.
        setContentView(R.layout.activity_feedback);
        appDialog = new AppDialog(FeedbackActivity.this);
        try {

            init_component();
            init_events();

        } catch (Exception ex) {
            // String.valueOf turns a null exception message into "null", so trim() never runs on
            // null here.
            this.ErrorReport("Feedback", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component(){
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_feedback_suggestion));

        act_feed_submit = findViewById(R.id.act_feed_submit);
        act_feed_title = findViewById(R.id.act_feed_title);
        act_feed_remarks = findViewById(R.id.act_feed_remarks);
    }

    private void init_events(){

        act_feed_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = act_feed_title.getText().toString();
                String remarks = act_feed_remarks.getText().toString();

                // The fields are not trimmed, so whitespace-only input passes; for example a title
                // of "  " has length 2 and is sent. The title is checked first, so when both
                // fields are empty only the title error is shown.
                if(title.length() > 0 && remarks.length() > 0){

                    // Without a network nothing is sent and only a message is shown; the typed
                    // text stays in the fields.
                    if(Utilities.isNetworkAvailable(FeedbackActivity.this)){
                        save_details(title,remarks);
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }

                } else if(title.length() <= 0){
                    SwipeMessage(getString(R.string.str_fs_experience_error));
                    act_feed_title.setFocusable(true);
                } else if(remarks.length() <= 0){
                    SwipeMessage(getString(R.string.str_fs_remark_error));
                    act_feed_remarks.setFocusable(true);
                }
            }
        });

    }

    private void save_details(String title, String remarks){

        SessionManager manager = SessionManager.getInstance(this);
        // The trimmed user id from the stored session identifies the student on the server.
        String StudentId = manager.getUserDetails().getUserId().trim();

        APIService REQUEST = APIClient.getClient().create(APIService.class);
        Call<ResponseCommon> call = REQUEST.setFeedback(StudentId,"FEEDBACK",title,remarks);
        // The dialog is shown before the request is queued, and each callback branch below hides
        // it.
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // Retrofit gives a null body for non-2xx responses and for empty bodies, so both
                // are reported as a network error.
                if(response.body() == null){
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                // Only the exact lowercase "success" counts as success; any other value shows the
                // server's AuthMessage instead.
                if(AuthResponse.equals("success")){
                    appDialog.HideDialog();

                    //Show Success Dialog after operation complete
                    DialogSuccess dialogSuccess = new DialogSuccess(FeedbackActivity.this, R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(AuthMessage);
                    // Continue clears both inputs before leaving. This activity is not finished
                    // here, so it stays on the back stack under the dashboard.
                    dialogSuccess.setButton("Continue", new View.OnClickListener(){
                        public void onClick(View v) {

                            dialogSuccess.dismiss();

                            act_feed_title.setText("");
                            act_feed_remarks.setText("");

                            if(IamPaid()){
                                startActivity(new Intent(getApplicationContext(), DashboardMainActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
                            }
                        }
                    });
                    dialogSuccess.show();

                } else {
                    appDialog.HideDialog();
                    SwipeMessage(AuthMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection, where no
                // server reply exists.
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }


}
