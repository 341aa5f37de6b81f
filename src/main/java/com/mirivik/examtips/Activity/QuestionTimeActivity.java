/*
 * Opens the question-time screen, fetches the user's score from the server, and keeps the higher
 * of the server score and the one stored in the session. goQuestionWrite opens
 * QuestionTimeWriteActivity, but only while online. Back navigation with a non-empty BACK_FLAG
 * goes to the paid or the free dashboard, depending on IamPaid. init_component and init_events
 * contain no code.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseQuestionTime;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionTimeActivity extends AppBaseActivity {
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the layout edge to edge: no layout limits from KitKat, a transparent status bar
        // from Lollipop, and a translucent status bar on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_question_time);
        appDialog = new AppDialog(this);
        try {
            init_component();
            if(Utilities.isNetworkAvailable(QuestionTimeActivity.this)){
                sync_score();
            }else {
                SwipeMessage(getResources().getString(R.string.str_nointernet));
            }
            init_events();
        }catch (Exception e){
            ErrorReport("Question Time",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component(){

    }

    private void init_events(){

    }

    private void sync_score(){
        try{
            String getUserid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            appDialog.ShowDialog();
            Call<ResponseQuestionTime> call =
                    APIClient.getClient().create(APIService.class).getQuestionTime(getUserid,"QUESTIONTIME","");
            call.enqueue(new Callback<ResponseQuestionTime>() {
                @Override
                public void onResponse(Call<ResponseQuestionTime> call, Response<ResponseQuestionTime> response) {
                    // A missing body or score stops here after hiding the dialog, and the stored
                    // score stays unchanged.
                    if(response.body() == null || response.body().getScore() == null){
                        appDialog.HideDialog();
                        return;
                    }
                    String getAuthResponse = response.body().getAuthResponse();
                    String getAuthMessage = response.body().getAuthMessage();
                    String getScore = response.body().getScore().trim();
                    // Keeps the maximum, with both values converted by Utilities.IntString. For
                    // example, server "12" against stored "9" stores "12"; server "5" against "9"
                    // changes nothing; an empty stored value counts as 0.
                    if(getScore.length()>0){
                        int newscore = Utilities.IntString(getScore);
                        String getTimeScore = SessionManager.getInstance(QuestionTimeActivity.this).getQuestionTime();
                        int score = 0;
                        if(getTimeScore.length()>0){
                            score = Utilities.IntString(getTimeScore);
                        }
                        if(newscore>score){
                            SessionManager.getInstance(QuestionTimeActivity.this).setQuestionTime(getScore);
                        }

                    }
                    appDialog.HideDialog();
                }

                @Override
                public void onFailure(Call<ResponseQuestionTime> call, Throwable t) {
                    appDialog.HideDialog();
                }
            });
        }catch (Exception e){

            // The same dialog hide is also done if building or enqueuing the call throws.
            appDialog.HideDialog();
        }
    }

    /**
     * Takes a View, so it matches the signature of a view click handler. It checks the network
     * again at click time rather than trusting the check made in onCreate.
     */
    public void goQuestionWrite(View vs){
        if(Utilities.isNetworkAvailable(QuestionTimeActivity.this)){
            Intent intent = new Intent(QuestionTimeActivity.this, QuestionTimeWriteActivity.class);
            startActivity(intent);
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    // GO BACK BUTTON
    public void onBackPressed() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String getBackcontrol = b.getString("BACK_FLAG");
            // Any non-empty BACK_FLAG, including "NO", sends the user to a dashboard chosen by
            // IamPaid instead of the normal back behaviour. This activity is not finished here.
            if(getBackcontrol!=null&&!getBackcontrol.isEmpty()) {
                boolean mIsPaid = IamPaid();
                Intent intent;
                if (mIsPaid) {
                    intent = new Intent(getApplicationContext(), DashboardMainActivity.class);
                }else{
                    intent = new Intent(getApplicationContext(), DashboardFreeActivity.class);
                }
                startActivity(intent);
            }else{
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();

        }
    }


}
