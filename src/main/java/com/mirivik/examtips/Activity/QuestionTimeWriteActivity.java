/*
 * Runs a timed quiz round: after a login check it shows the stored question-time score, fetches a
 * question set through Retrofit, and lists its options in a RecyclerView under a 30-second
 * countdown. Each countdown tick updates the seconds label and an animated progress bar, and when
 * the time runs out the answer dialog opens. The Next button, getNextQuestion and
 * getNextFromQuestion reset the bar and fetch another set. The shared countDownTimer field is
 * cancelled and set to null wherever no countdown should come back after a pause, because onResume
 * restarts any non-null timer. The score lives in SessionManager: the first sync can only raise
 * it, setQuestionTime adds one per call, and each later fetch sends it to the server.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetQuestionTimeOptions;

import ResponseModel.ResponseQuestionTime;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterQuestionTime;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogQuestionTimeAnswer;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionTimeWriteActivity extends AppBaseActivity {

   //quest fragment layout
    private FrameLayout act_ques_time_wrt_fragment;
    //question layout
    private RelativeLayout act_ques_time_wrt;
    //user details layout
    private TextView act_ques_time_wrt_name;
    /**
     * Score label showing the string stored by SessionManager.getQuestionTime, refreshed by
     * ShowQuestionScore and getQuestionScore.
     */
    private TextView act_ques_time_wrt_score;
    /**
     * Avatar loaded by Picasso from getMyImage, with a placeholder while it loads and a default
     * user image on error.
     */
    private CircleImageView act_ques_time_wrt_image;
    //next and quit buttons
    private MaterialButton act_ques_time_wrt_btn_next;
    /**
     * Quit button, which confirms through a yes/no dialog before leaving for a dashboard.
     */
    private MaterialButton act_ques_time_wrt_btn_quit;
    //progress layout
    private ProgressBar act_ques_time_wrt_progress;
    /**
     * Remaining-seconds label, written on every countdown tick and reset to PROGRESS_TIMER
     * whenever a new question is requested.
     */
    private TextView act_ques_time_wrt_text;
    //adapter layout
    private RecyclerView act_ques_time_wrt_rv;
    //list data
    private ArrayList<GetSetQuestionTimeOptions> listQuestionData;

    //class object
    private CountDownTimer countDownTimer;
    //adapter object
    private AdapterQuestionTime adapterQuestionTime;
    //timer
    private static int HANDLER_TIME_OUT = 500;
    /**
     * Seconds per question. It sets the length of each countdown (times 1000 ms), the progress
     * bar's max, and the base of the progress value computed in onTick.
     */
    private static int PROGRESS_TIMER = 30;

    /**
     * Loading dialog shown around each question request and hidden again on every response path.
     */
    AppDialog appDialog;
    //media player
    private MediaPlayer mperror;//error click sound
    /**
     * Both players are created once in onCreate, rewound after each playback by their completion
     * listeners, and released in onDestroy.
     */
    private MediaPlayer mpsuccess;//Success click sound

    /**
     * Set by the first back press and cleared by a runnable posted 2 s later; a second press
     * inside that window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //status bar color change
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

        // Without a logged-in session the screen opens SigninActivity and finishes before
        // setContentView, so none of the view fields are assigned on that path.
        boolean login_status = SessionManager.getInstance(this).isLoggedIn();
        if (!login_status) {
            Intent activity = new Intent(this, SigninActivity.class);
            startActivity(activity);
            finish();
            return;
        }
        setContentView(R.layout.activity_question_time_write);
        appDialog = new AppDialog(this);
        // An exception anywhere in setup goes to ErrorReport with its message and skips the
        // remaining steps, including init_events.
        try {
            init_component();

            mperror = MediaPlayer.create(this, R.raw.error_click);
            // Rewinding on completion lets the next start() play the clip from its beginning.
            mperror.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            });
            mperror.setLooping(false);


            mpsuccess = MediaPlayer.create(this, R.raw.success_click);
            mpsuccess.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            });
            mpsuccess.setLooping(false);


            // The stored score shows at once, before the server sync may raise it.
            ShowQuestionScore();
            // Online, the first fetch runs 500 ms later (HANDLER_TIME_OUT) on a Handler bound to
            // the main thread's Looper. Offline, the no-internet fragment replaces the question
            // layout instead.
            if (Utilities.isNetworkAvailable(QuestionTimeWriteActivity.this)) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sync_score();
                        }
                    }, HANDLER_TIME_OUT);
                }
                catch (Exception ex){

                }
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception ex) {
            ErrorReport("Question Time Wrt", String.valueOf(ex.getMessage()).trim());
        }
    }


    private void init_component() {
        act_ques_time_wrt_fragment = findViewById(R.id.act_ques_time_wrt_fragment);
        act_ques_time_wrt = findViewById(R.id.act_ques_time_wrt);
        act_ques_time_wrt_name = findViewById(R.id.act_ques_time_wrt_name);
        String name = SessionManager.getInstance(this).getUserDetails().getName().trim();
        act_ques_time_wrt_name.setText(name);
        act_ques_time_wrt_image = findViewById(R.id.act_ques_time_wrt_image);
        String imgpath=getMyImage();
        Picasso.get().load(imgpath).error(R.drawable.app_nouser80px).placeholder(R.drawable.app_nobg24).into(act_ques_time_wrt_image);

        act_ques_time_wrt_score = findViewById(R.id.act_ques_time_wrt_score);
        act_ques_time_wrt_btn_next = findViewById(R.id.act_ques_time_wrt_btn_next);
        act_ques_time_wrt_btn_quit=findViewById(R.id.act_ques_time_wrt_btn_quit);

        // The bar counts whole seconds: its max is set to PROGRESS_TIMER (30) below, matching the
        // progress values computed in onTick.
        act_ques_time_wrt_progress = findViewById(R.id.act_ques_time_wrt_progress);
        act_ques_time_wrt_text = findViewById(R.id.act_ques_time_wrt_text);

        act_ques_time_wrt_rv = findViewById(R.id.act_ques_time_wrt_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_ques_time_wrt_rv.setLayoutManager(layoutManager);
        act_ques_time_wrt_rv.setItemAnimator(new DefaultItemAnimator());
        act_ques_time_wrt_rv.setNestedScrollingEnabled(false);

        //progress
        act_ques_time_wrt_progress.setMax(PROGRESS_TIMER);


    }
    private void init_events(){
        //next button
       act_ques_time_wrt_btn_next.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The countdown is stopped before the network check. When offline, the question
               // therefore stays on screen with the timer halted and only a message shown.
               if (countDownTimer!=null)
               {
                   countDownTimer.cancel();
               }
               //checking internet connection
               if (Utilities.isNetworkAvailable(getApplicationContext())) {
                   //get question
                   getNextQuestion();
               } else {
                   SwipeMessage(getResources().getString(R.string.str_nointernet));
               }
           }
       });

       //Quit Button
        act_ques_time_wrt_btn_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Yes the audio is rewound, the countdown cancelled and this activity finished
                // before the dashboard chosen by IamPaid opens. No only closes the dialog and
                // leaves the timer running.
                final DialogYesNo dialogYesNo=new DialogYesNo(QuestionTimeWriteActivity.this);
                dialogYesNo.setMesssge(getResources().getString(R.string.str_questtime_warning));
                dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogYesNo.cancel();
                        distroy_audio();
                        if (countDownTimer!=null)
                        {
                            countDownTimer.cancel();
                        }
                        finish();
                        boolean isPaid=IamPaid();
                        if(isPaid) {
                            startActivity(new Intent(getApplicationContext(), DashboardMainActivity.class));
                        }
                        else {
                            startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
                        }
                    }
                });
                dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogYesNo.cancel();
                    }
                });
                dialogYesNo.show();
            }
        });

    }

    /**
     * First fetch of the round. It forces the question layout visible, may raise the stored score
     * from the reply, then loads the question set and starts the countdown.
     */
    private void sync_score() {
        try {
            act_ques_time_wrt_fragment.setVisibility(View.GONE);
            act_ques_time_wrt.setVisibility(View.VISIBLE);
            String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();

            appDialog.ShowDialog();
            // The third argument is an empty string here, whereas download_question sends the
            // locally stored score.
            Call<ResponseQuestionTime> call = APIClient.getClient().create(APIService.class).getQuestionTime(user_id, "QUESTIONTIME", "");
            call.enqueue(new Callback<ResponseQuestionTime>() {
                @Override
                public void onResponse(Call<ResponseQuestionTime> call, Response<ResponseQuestionTime> response) {
                    // Replies that arrive after the activity is finishing or destroyed are
                    // dropped, so no view or dialog of a dead activity is touched.
                    if (isFinishing() || isDestroyed()) return;
                    // A reply without a body is handled exactly like a network failure; onFailure
                    // does not read its Throwable, so passing null works.
                    if (response.body() == null) { onFailure(call, null); return; }
                    //check auth response
                    String auth_response = response.body().getAuthResponse();
                    String auth_msg = response.body().getAuthMessage();

                    // The server score can only raise the local one. With local "9", a reply of
                    // "12" stores "12" while a reply of "5" leaves "9". A missing or blank score
                    // skips this block and leaves the label as it is.
                    String score = response.body().getScore() == null ? "" : response.body().getScore().trim();
                    if (score.length() > 0) {
                        int newscore = Utilities.IntString(score);
                        int oldscore = 0;
                        String val = SessionManager.getInstance(QuestionTimeWriteActivity.this).getQuestionTime();
                        if (val.length() > 0) {
                            oldscore = Utilities.IntString(val);
                        }

                        if (newscore > oldscore) {
                            SessionManager.getInstance(QuestionTimeWriteActivity.this).setQuestionTime(score);
                        }

                        ShowQuestionScore();
                    }

                    // Only the auth response decides whether questions load; the score block above
                    // runs for any reply that has a body.
                    if (auth_response.equals("success")) {



                        // The list is kept in listQuestionData because ShowAnswer later hands this
                        // same list to the answer dialog.
                        listQuestionData = response.body().getDatalists();
                        adapterQuestionTime = new AdapterQuestionTime(QuestionTimeWriteActivity.this, listQuestionData);
                        //set to recycler adapter
                        act_ques_time_wrt_rv.setAdapter(adapterQuestionTime);

                        // The first countdown tick overwrites this label with the remaining
                        // seconds.
                        act_ques_time_wrt_text.setText("60");
                        appDialog.HideDialog();
                        //start timer
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long timeInMilliseconds = PROGRESS_TIMER * 1000;
                                setProgressText(timeInMilliseconds, 1000);
                            }
                        },10L);
                        act_ques_time_wrt_btn_next.setEnabled(true);

                    } else {
                        appDialog.HideDialog();
                        // A rejected first request sends the user to QuestionTimeActivity through
                        // download_error rather than showing the server message.
                        download_error();
                    }
                }

                @Override
                public void onFailure(Call<ResponseQuestionTime> call, Throwable t) {
                    if (isFinishing() || isDestroyed()) return;
                    appDialog.HideDialog();
                    download_error();
                }
            });
        } catch (Exception ex) {
            // An exception while building or enqueueing the call ends the same way as a failed
            // response.
            appDialog.HideDialog();
            download_error();
        }


    }

    /**
     * Fetches the next set. It first cancels and clears the timer, so an onResume during the
     * request starts nothing.
     */
    private void download_question() {
        try {
            if (countDownTimer!=null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            String oldscore = SessionManager.getInstance(this).getQuestionTime();

            appDialog.ShowDialog();
            // The third argument is the locally stored question-time score, an empty string when
            // none has been saved yet.
            Call<ResponseQuestionTime> call = APIClient.getClient().create(APIService.class).getQuestionTime(user_id, "QUESTIONTIME",oldscore);
            call.enqueue(new Callback<ResponseQuestionTime>() {
                @Override
                public void onResponse(Call<ResponseQuestionTime> call, Response<ResponseQuestionTime> response) {
                    if (isFinishing() || isDestroyed()) return;
                    if (response.body() == null) { onFailure(call, null); return; }
                    //check auth response
                    String auth_response = response.body().getAuthResponse();
                    String auth_msg = response.body().getAuthMessage();
                    if (auth_response.equals("success")) {

                        listQuestionData = response.body().getDatalists();
                        adapterQuestionTime = new AdapterQuestionTime(QuestionTimeWriteActivity.this, listQuestionData);
                        //set to recycler adapter
                        act_ques_time_wrt_rv.setAdapter(adapterQuestionTime);

                        act_ques_time_wrt_text.setText("60");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long timeInMilliseconds = PROGRESS_TIMER * 1000;
                                setProgressText(timeInMilliseconds, 1000);
                            }
                        },10L);

                        appDialog.HideDialog();

                        // The question layout is shown and the no-internet fragment hidden here,
                        // so a retry from TryInternetAgain brings back the normal view once a set
                        // arrives.
                        act_ques_time_wrt_fragment.setVisibility(View.GONE);
                        act_ques_time_wrt.setVisibility(View.VISIBLE);

                        act_ques_time_wrt_btn_next.setEnabled(true);
                    } else {
                        appDialog.HideDialog();
                        // A non-success reply shows the server message; Next asks again.
                        act_ques_time_wrt_btn_next.setEnabled(true);

                        Toast.makeText(getApplicationContext(), auth_msg, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseQuestionTime> call, Throwable t) {
                    if (isFinishing() || isDestroyed()) return;
                    appDialog.HideDialog();
                    // Unlike sync_score, a failed follow-up fetch keeps the user on this screen,
                    // with a message and no timer running.
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        } catch (Exception ex) {
            appDialog.HideDialog();
            download_error();
        }
    }

    /**
     * Resets the bar and label, then fetches after a 5 s pause. The timer is only cancelled here;
     * download_question clears the field when it runs.
     */
    public void getNextFromQuestion() {
        //cancel timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //change progress and text
        //set progress
        setProgressAnimate(act_ques_time_wrt_progress, 0);
        //set text
        act_ques_time_wrt_text.setText(Utilities.StringInt(PROGRESS_TIMER));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //new question data
                download_question();
            }
        },5000);

    }
    /**
     * Stops and clears the countdown, resets the bar and label, and enables Next without fetching,
     * so the next set comes only when the user presses it.
     */
    public void getNextFromQuestionDisable() {
        //cancel timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //change progress and text
        //set progress
        setProgressAnimate(act_ques_time_wrt_progress, 0);
        //set text
        act_ques_time_wrt_text.setText(Utilities.StringInt(PROGRESS_TIMER));

        act_ques_time_wrt_btn_next.setEnabled(true);

    }
    /**
     * Same reset as getNextFromQuestion, but the fetch follows after 10 ms; the Next button uses
     * this path.
     */
    public void getNextQuestion() {
        //cancel timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //change progress and text
        //set progress
        setProgressAnimate(act_ques_time_wrt_progress, 0);
        //set text
        act_ques_time_wrt_text.setText(Utilities.StringInt(PROGRESS_TIMER));

        //next question
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //new question data
                download_question();
            }
        },10);

    }

    //Show ANSWER
    private void ShowAnswer(){
        // Clearing the field keeps onResume from restarting a countdown behind the answer dialog.
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The dialog receives the current list and is not cancelable, so back presses and outside
        // touches do not dismiss it.
        DialogQuestionTimeAnswer dialog = DialogQuestionTimeAnswer.getInstanceFor(QuestionTimeWriteActivity.this, listQuestionData);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager().beginTransaction(), "Show Answer");
    }

    /**
     * Each call creates and starts a fresh timer in countDownTimer; it does not cancel the timer
     * that field held before.
     */
    private void setProgressText(long timeInMilliseconds, long timeInterval) {
        countDownTimer = new CountDownTimer(timeInMilliseconds, timeInterval) {
            @Override
            public void onTick(long l) {
                long totalSecs, totalMins, totalHour;

                // Worked ticks: l = 30000 gives totalSecs 30 and progress 31 − 30 = 1; l = 5000
                // gives 5 and progress 26. The bar therefore fills while the label counts down.
                totalSecs = l / 1000;
                totalMins = totalSecs / 60;
                totalHour = totalMins / 60;
                long new_totalSecs = (PROGRESS_TIMER+1) - totalSecs;

                // Minutes appear only for 60 s or more: l = 90000 gives 1 minute and 30 seconds,
                // joined by a colon. With PROGRESS_TIMER at 30 only the seconds branch runs. Hours
                // are never shown; they only wrap the minutes.
                if (totalMins > 0) {
                    totalSecs %= 60;
                }
                if (totalHour > 0) {
                    totalMins %= 60;
                }

                String duration;
                if (totalMins > 0) {
                    duration = Utilities.formatNumber(totalMins) + ":" + Utilities.formatNumber(totalSecs);
                } else {
                    duration = Utilities.formatNumber(totalSecs);
                }

                act_ques_time_wrt_text.setText(duration);
                //set progress
                setProgressAnimate(act_ques_time_wrt_progress, Utilities.IntLong(new_totalSecs));
            }

            // When time runs out, ShowAnswer opens the answer dialog and clears the timer field.
            @Override
            public void onFinish() {
                //time up, show answer
                ShowAnswer();
            }
        };
        countDownTimer.start();
    }

    /**
     * Animates the bar from its current progress to the target over 500 ms on a decelerating
     * curve. ObjectAnimator reaches ProgressBar.setProgress through the "progress" property name.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    //Score Earn
    public void setQuestionScore(){
        // Adds one point to the stored score, where an empty value counts as 0: "" becomes "1" and
        // "4" becomes "5". The label is not refreshed here.
        int newscore=0;
        String oldscore = SessionManager.getInstance(this).getQuestionTime();
        if (oldscore.length()>0)
        {
            newscore=Utilities.IntString(oldscore);
        }
        newscore=(newscore+1);
        SessionManager.getInstance(this).setQuestionTime(Utilities.StringInt(newscore));
    }
    /**
     * Shows the stored score on the label with the push animations loaded from resources.
     */
    public void getQuestionScore(){
        String oldscore = SessionManager.getInstance(this).getQuestionTime();
        act_ques_time_wrt_score.setAnimation(AnimationUtils.loadAnimation(this,R.anim.text_push_up));
        act_ques_time_wrt_score.setAnimation(AnimationUtils.loadAnimation(this,R.anim.text_push_down));
        act_ques_time_wrt_score.setText(oldscore);
    }
    public void ShowQuestionScore(){
        // Plain refresh of the label from storage, with no animation.
        String oldscore = SessionManager.getInstance(this).getQuestionTime();
        act_ques_time_wrt_score.setText(oldscore);
    }



//click sound
    public void play_success() {
        // A click during playback rewinds and restarts the clip, so rapid clicks each sound from
        // the start. A null player, as after onDestroy, is skipped.
        if (mpsuccess != null) {
            if (mpsuccess.isPlaying()) {
                mpsuccess.pause();
                mpsuccess.seekTo(0);
                mpsuccess.start();
            } else {
                mpsuccess.start();
            }
        }
    }

    public void play_error() {
        if (mperror != null) {
            if (mperror.isPlaying()) {
                mperror.pause();
                mperror.seekTo(0);
                mperror.start();
            } else {
                mperror.start();
            }
        }
    }

    /**
     * Stops both clips by pausing and rewinding. The players stay allocated for reuse until
     * onDestroy releases them.
     */
    private void distroy_audio() {
        distroy_error();
        distroy_success();
    }

    private void distroy_error() {
        if (mperror != null) {
            if (mperror.isPlaying()) {
                mperror.pause();
                mperror.seekTo(0);
            } else {
                mperror.seekTo(0);
            }
        }
    }

    private void distroy_success() {
        if (mpsuccess != null) {
            if (mpsuccess.isPlaying()) {
                mpsuccess.pause();
                mpsuccess.seekTo(0);
            } else {
                mpsuccess.seekTo(0);
            }
        }
    }
//error message
    private void download_error() {
        // Audio and countdown are stopped before the toast and the jump to QuestionTimeActivity,
        // which receives BACK_FLAG set to "NO" in its extras.
        distroy_audio();
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
        Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_error_unnetwork),Toast.LENGTH_LONG).show();
        //back to previous activity
        Intent intent = new Intent(QuestionTimeWriteActivity.this, QuestionTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BACK_FLAG", "NO");
        intent.putExtras(bundle);
        startActivity(intent);
    }

//Internet connection message
    private void IsNoInternet() {
        // The countdown is cancelled but the field is kept. commitAllowingStateLoss lets the
        // fragment swap commit even after the activity state has been saved.
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
        //status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the WelcomeTop color while the fragment shows; TryInternetAgain
            // sets it back to White on retry.
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Fragment fragment = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_ques_time_wrt_fragment, fragment);
        transaction.commitAllowingStateLoss();

        act_ques_time_wrt_fragment.setVisibility(View.VISIBLE);
        act_ques_time_wrt.setVisibility(View.GONE);
    }

//Try Again
    public void TryInternetAgain() {
        // Online, it retries through download_question with a white status bar; offline, it only
        // shows a message and the fragment stays.
        if (Utilities.isNetworkAvailable(QuestionTimeWriteActivity.this)) {
            //status bar color change
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_question();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Audio and timer are stopped before the players are released. Setting the players to
            // null makes the null checks in play_success and play_error skip them.
            distroy_audio();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } catch (Exception ex) {

        }
        if (mperror != null) { mperror.release(); mperror = null; }
        if (mpsuccess != null) { mpsuccess.release(); mpsuccess = null; }
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onBackPressed() {

    // Even the first back press stops the audio and cancels the countdown; only a second press
    // within 2 s leaves the screen.
    try {
            distroy_audio();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }


        } catch (Exception ex) {

        }
        if (doubleBackToExitPressedOnce) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
            boolean isPaid=IamPaid();

            if (isPaid){
                Intent intent = new Intent(this, DashboardMainActivity.class);
                // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in a new task,
                // clearing this screen and everything behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }else{
                Intent intent = new Intent(this, DashboardFreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            return;
        }
        // The first press arms the flag, and the runnable posted 2000 ms later disarms it.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.str_please_click_back_to_db), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    @Override
    protected void onStop() {
        // onStop cancels the countdown but keeps the field, which is what lets onResume start it
        // again.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } catch (Exception ex) {

        }
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    protected void onResume() {
        try {
            if (countDownTimer != null) {
                // CountDownTimer.start() begins again from the full duration, so a timer cancelled
                // in onStop restarts at 30 s on return rather than resuming where it stopped.
                // Before the first question loads, while one loads, after a pick and once the
                // answer shows, the field is null and nothing starts.
                countDownTimer.start();
            }

        } catch (Exception ex) {

        }
        super.onResume();

    }
}
