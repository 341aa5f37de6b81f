/*
 * Shows the logged-in user's daily exams in two lists, a horizontal one for current exams and a
 * vertical one for previous exams, both filled from one API request. onCreate sends a logged-out
 * user to sign-in. Otherwise it binds the views and then either starts the download or shows the
 * no-internet screen. The download callback switches between the content layout and a shared error
 * container, which IsNoInternet and IsNoData fill with a fragment. The public TryInternetAgain and
 * TryAgain methods start the download again, and back handling can return to a dashboard chosen by
 * IamPaid.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.LinearLayoutManagerNoEvent;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseDailyExam;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterDailyExamActive;
import com.mirivik.examtips.Adapter.AdapterDailyExamPrevious;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyExamActivity extends AppBaseActivity {
    /**
     * Created in onCreate and shown before each download; every callback path hides it again.
     */
    AppDialog appDialog;

    private RecyclerView act_daily_today_rv,act_daily_prev_rv;
    private AdapterDailyExamActive adapterDailyExamActive;
    private AdapterDailyExamPrevious adapterDailyExamPrevious;
    private FrameLayout act_daily_fragment;
    private RelativeLayout act_daily;
    private LinearLayout act_daily_today_block,act_daily_prev_block;
    private TextView common_backonly_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.DailyExamTop));
        }

        // This check runs before setContentView, and the return stops onCreate, so a logged-out
        // user never inflates the layout or triggers a download.
        if(!SessionManager.getInstance(this).isLoggedIn()) {   //CHECK TO ENSURE USER IS STILL LOGGED IN
            Intent i = new Intent(DailyExamActivity.this, SigninActivity.class);
            startActivity(i);
            DailyExamActivity.this.finish();
            return;
        }

        setContentView(R.layout.activity_daily_exam);

        appDialog = new AppDialog(this);


        // A failure in view binding or in starting the download is reported through ErrorReport;
        // String.valueOf turns a null exception message into the text "null" instead of throwing.
        try {
            init_component();

            // Without a network the request is never sent and the no-internet fragment replaces
            // the content at once.
            if(Utilities.isNetworkAvailable(DailyExamActivity.this)) {
                download_dailyexam();
            } else {
                IsNoInternet();
            }

            init_events();

            // A Handler built with no arguments uses the current thread's looper, which is the
            // main thread here, so ShowFlashMessage runs on the UI thread about 500 ms after
            // onCreate.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);

        } catch (Exception e) {
            ErrorReport("Daily Exam", String.valueOf(e.getMessage()).trim());
        }

    }


    /**
     * Must run before download_dailyexam, IsNoInternet and IsNoData, because all of them use the
     * view fields assigned here.
     */
    private void init_component() {
        act_daily_fragment = (FrameLayout) findViewById(R.id.act_daily_fragment);
        act_daily = (RelativeLayout) findViewById(R.id.act_daily);

        act_daily_today_block = (LinearLayout) findViewById(R.id.act_daily_today_block);
        act_daily_prev_block = (LinearLayout) findViewById(R.id.act_daily_prev_block);

        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_free_daily_exam));

        //CURRENT DAILY EXAM
        act_daily_today_rv =  (RecyclerView) findViewById(R.id.act_daily_today_rv);
        // The current-exam list scrolls horizontally through the project's own layout manager,
        // while the previous-exam list below uses a standard vertical one.
        LinearLayoutManagerNoEvent pmLayoutManager = new LinearLayoutManagerNoEvent(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        act_daily_today_rv.setLayoutManager(pmLayoutManager);
        act_daily_today_rv.setItemAnimator(new DefaultItemAnimator());
        act_daily_today_rv.setNestedScrollingEnabled(false);

        //ALL THE PREVIOUS DAILY EXAM
        act_daily_prev_rv =  (RecyclerView) findViewById(R.id.act_daily_prev_rv);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_daily_prev_rv.setLayoutManager(mLayoutManager2);
        act_daily_prev_rv.setItemAnimator(new DefaultItemAnimator());
        act_daily_prev_rv.setNestedScrollingEnabled(false);

    }




    /**
     * Sends the session user id, trimmed, with the fixed type "DAILYEXAM", and shows the progress
     * dialog before the asynchronous call is queued.
     */
    private void download_dailyexam() {
        String user_id = SessionManager.getInstance(DailyExamActivity.this).getUserDetails().getUserId().trim();

        Call<ResponseDailyExam> call = APIClient.getClient().create(APIService.class).getDailyExam(user_id, "DAILYEXAM");
        appDialog.ShowDialog();

        call.enqueue(new Callback<ResponseDailyExam>() {
            @Override
            public void onResponse(Call<ResponseDailyExam> call, Response<ResponseDailyExam> response) {

                String responseCode, responseMessage;


                // Retrofit leaves the body null for unsuccessful HTTP responses, so that case
                // shows the same network-error screen as a transport failure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }

                responseCode = response.body().getAuthResponse();
                responseMessage = response.body().getAuthMessage();

                // Any code other than "success" shows the server's own message on the no-data
                // screen.
                if(responseCode.equals("success"))
                {
                    //hide no internet and data
                    act_daily_fragment.setVisibility(View.GONE);
                    act_daily.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(DailyExamActivity.this.getResources().getColor(R.color.DailyExamTop));
                    }

                    //ACTIVE EXAM
                    if(response.body().getCurlists().size() > 0) {
                        adapterDailyExamActive = new AdapterDailyExamActive(DailyExamActivity.this, response.body().getCurlists());
                        act_daily_today_rv.setAdapter(adapterDailyExamActive);
                        act_daily_today_block.setVisibility(View.VISIBLE);
                    } else {
                        act_daily_today_block.setVisibility(View.GONE);
                    }

                    //PREVIOUS EXAM
                    if(response.body().getDatalists().size() > 0) {
                        adapterDailyExamPrevious = new AdapterDailyExamPrevious(DailyExamActivity.this, response.body().getDatalists());
                        act_daily_prev_rv.setAdapter(adapterDailyExamPrevious);
                        act_daily_prev_block.setVisibility(View.VISIBLE);
                    } else {
                        act_daily_prev_block.setVisibility(View.GONE);
                    }



                    appDialog.HideDialog();
                }
                else {

                    IsNoData("Whoops!", responseMessage, "Continue");

                    // Both blocks are hidden so that stale rows from an earlier success are not
                    // shown if the content layout becomes visible again.
                    act_daily_today_block.setVisibility(View.GONE);
                    act_daily_prev_block.setVisibility(View.GONE);

                    appDialog.HideDialog();
                }


            }

            @Override
            public void onFailure(Call<ResponseDailyExam> call, Throwable t) {
                // A transport failure, such as a timeout or no connection, ends on the same
                // network-error screen as a null body.
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Public so that callers outside this activity can show the already-attempted message as a
     * swipe message.
     */
    public void ShowMessageAttempted() {
        SwipeMessage(getString(R.string.str_error_attempt_dailyexam));
    }

    /**
     * Sets the status bar to WelcomeTop, puts the no-internet fragment into the container and
     * hides the content. commitAllowingStateLoss lets the replace go through even after the
     * activity state has been saved, where a plain commit would throw.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.act_daily_fragment, fragmentErrorNoInternet);
        trans.commitAllowingStateLoss();

        act_daily_fragment.setVisibility(View.VISIBLE);
        act_daily.setVisibility(View.GONE);
    }

    /**
     * Passes the title, message and button text as fragment arguments under the keys "Title",
     * "Message" and "Button". Each call replaces the previous fragment, so only one error screen
     * is in the container at a time.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }

        Bundle errorSet = new Bundle();
        errorSet.putString("Title", Title);
        errorSet.putString("Message", Message);
        errorSet.putString("Button", Button);

        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(errorSet);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.act_daily_fragment, fragmentErrorNoData);
        trans.commitAllowingStateLoss();

        act_daily_fragment.setVisibility(View.VISIBLE);
        act_daily.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity again before retrying; if the device is still offline, only a swipe
     * message appears and the current screen stays.
     */
    public void TryInternetAgain() {
        if(Utilities.isNetworkAvailable(DailyExamActivity.this)) {
            download_dailyexam();
        } else {
            SwipeMessage(this.getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Skips the connectivity check, so an offline retry ends in onFailure and the no-data screen.
     */
    public void TryAgain() {
        download_dailyexam();
    }



    /**
     * Called in onCreate after the download starts but registers nothing.
     */
    private void init_events() {

    }

    @Override
    public void onBackPressed() {
        // If FROM equals "NTF_SERVER", the activity opens the paid or free dashboard and finishes.
        // If FROM has any other value, the default back behaviour runs, and BACK_FLAG is not
        // checked. Without FROM, a non-empty BACK_FLAG opens the dashboard. For example, FROM "X"
        // with BACK_FLAG "1" still goes back normally.
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            //From Notification
            if(extras.getString("FROM") != null) {
                if(extras.getString("FROM").equals("NTF_SERVER")) {
                    if(IamPaid()) { Intent i = new Intent(DailyExamActivity.this, DashboardMainActivity.class); startActivity(i); this.finish(); } else { Intent i = new Intent(DailyExamActivity.this, DashboardFreeActivity.class); startActivity(i); this.finish(); }
                } else {
                    super.onBackPressed();
                }
            } else {
                if(extras.getString("BACK_FLAG") != null && !extras.getString("BACK_FLAG").isEmpty()) {
                    if(IamPaid()) { Intent i = new Intent(DailyExamActivity.this, DashboardMainActivity.class); startActivity(i); this.finish(); } else { Intent i = new Intent(DailyExamActivity.this, DashboardFreeActivity.class); startActivity(i); this.finish(); }
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    //Click Back
    @Override
    public void goBackMenu(View v) {
        // Unlike onBackPressed, this ignores FROM and does not finish the activity after starting
        // the dashboard, so this screen stays on the back stack below it.
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            if(extras.getString("BACK_FLAG") != null && !extras.getString("BACK_FLAG").isEmpty()) {
                if(IamPaid()) { Intent i = new Intent(DailyExamActivity.this, DashboardMainActivity.class); startActivity(i); } else { Intent i = new Intent(DailyExamActivity.this, DashboardFreeActivity.class); startActivity(i); }
            } else {
                super.goBackMenu(v);
            }
        } else {
            super.goBackMenu(v);
        }

    }

}
