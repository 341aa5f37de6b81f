/*
 * Runs a timed previous-exam session: it reads exam parameters (PL) and questions (QL) from the
 * launching intent, lists the questions in a RecyclerView, and one second later starts a countdown
 * built from the exam's minutes and seconds. Starting the countdown also starts a once-per-second
 * elapsed counter, and a sound plus banner warn when three minutes remain. When the countdown ends
 * or the user submits, writeExam stops both timers, reads the answers held in SQLitePreviousExam
 * and hands questions, answers, parameters and elapsed time to PreviousExamResultActivity. Without
 * a network connection a no-internet fragment replaces the exam layout until TryInternetAgain
 * finds a connection.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPreviousExam;
import Model.GetSetPreviousExamAnswer;
import Model.GetSetPreviousExamQuestion;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterPreviousExamQuestion;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePreviousExam;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PreviousExamWriteActivity extends AppBaseActivity {
    private RelativeLayout act_preexm_write_button;
    private RelativeLayout act_preexm_write;
    private TextView act_preexm_write_title;
    private TextView act_preexm_write_caption;
    private TextView act_preexm_write_timer;
    private TextView act_preexm_write_time_taken;
    private TextView act_preexm_write_total_question;
    private TextView act_preexm_write_total_minute;
    private RecyclerView rv_act_preexm_writeexam;
    private RecyclerView.LayoutManager layoutManager;
    private AdapterPreviousExamQuestion adapterPreviousExamQuestion;
    private CountDownTimer countDownTimer;
    private TextView common_back_title;
    ArrayList<GetSetPreviousExam> previousExamArrayList;
    ArrayList<GetSetPreviousExamQuestion> previousExamQuestions;
    /**
     * Answer store for this attempt; onCreate empties it and writeExam reads every stored answer
     * back from it.
     */
    public SQLitePreviousExam sqLitePreviousExam;
    private Timer timer;
    /**
     * Main-thread handler holding the delayed start of the countdown; onDestroy clears it so a
     * pending start cannot run after the activity is gone.
     */
    private final android.os.Handler startTimer = new android.os.Handler();
    /**
     * Elapsed-seconds counter shown by ShowTakenTime; it starts at 1 so the first tick displays
     * one second, and it is only ever incremented.
     */
    private int TIME_TAKEN = 1;
    /**
     * Period in milliseconds of the elapsed-time task scheduled in time_taken.
     */
    private int TIMER_SPEED = 1000;
    private MediaPlayer mp;
    /**
     * Minute mark for the warning: onTick plays it on the tick that reads 00:03:00.
     */
    private int WARING_SHOW = 3;
    private FrameLayout act_preexm_write_fragment;
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and later the status bar takes the exam colour; IsNoInternet and
        // TryInternetAgain later switch it to other colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PreviousExamTop));
        }

        /* Check login */
        if(!SessionManager.getInstance(this).isLoggedIn()){
            // Users without a session are sent to sign-in, and this activity ends before any
            // layout, store or timer is created.
            startActivity(new Intent(PreviousExamWriteActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_previous_exam_write);
        sqLitePreviousExam = new SQLitePreviousExam(this);
        // Answers stored before this screen opened are cleared, so getAllAnswers in writeExam sees
        // only rows written after this point.
        sqLitePreviousExam.DeleteAll();
        appDialog = new AppDialog(PreviousExamWriteActivity.this);
        // Any exception during setup is reported through ErrorReport instead of crashing the
        // screen; the steps after the failing one are skipped.
        try {
            init_component();
            if(Utilities.isNetworkAvailable(PreviousExamWriteActivity.this)){
                download_previousexam();
            } else {
                IsNoInternet();
            }
            init_events();
            // Ticking sound used by ShowWaring; the completion listener rewinds it to the start so
            // the next start plays from the beginning.
            mp = MediaPlayer.create(this, R.raw.analog_watch);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                }
            });
        } catch (Exception e){
            this.ErrorReport("Prev Exam Wrt",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_preexm_write_fragment = (FrameLayout) findViewById(R.id.act_preexm_write_fragment);
        act_preexm_write = (RelativeLayout) findViewById(R.id.act_preexm_write);
        common_back_title = (TextView) findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_previos_exam));
        act_preexm_write_title = (TextView) findViewById(R.id.act_preexm_write_title);
        act_preexm_write_caption = (TextView) findViewById(R.id.act_preexm_write_caption);
        act_preexm_write_timer = (TextView) findViewById(R.id.act_preexm_write_timer);
        act_preexm_write_time_taken = (TextView) findViewById(R.id.act_preexm_write_time_taken);
        act_preexm_write_total_question = (TextView) findViewById(R.id.act_preexm_write_total_question);
        act_preexm_write_total_minute = (TextView) findViewById(R.id.act_preexm_write_total_minute);

        rv_act_preexm_writeexam = (RecyclerView) findViewById(R.id.rv_act_preexm_writeexam);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv_act_preexm_writeexam.setLayoutManager(layoutManager);
        rv_act_preexm_writeexam.setItemAnimator(new DefaultItemAnimator());
        rv_act_preexm_writeexam.setNestedScrollingEnabled(false);
    }
    private void download_previousexam(){
        // Shows the exam layout and hides the error container, which undoes IsNoInternet when this
        // runs again from TryInternetAgain.
        act_preexm_write_fragment.setVisibility(View.GONE);
        act_preexm_write.setVisibility(View.VISIBLE);
        Bundle data = getIntent().getExtras();
        // Without extras nothing is shown or timed. PL must hold at least one element, because its
        // first entry supplies every exam setting below.
        if(data != null ){
            ArrayList<GetSetPreviousExam> arrayPramList = (ArrayList<GetSetPreviousExam>) data.getSerializable("PL");
            ArrayList<GetSetPreviousExamQuestion> arrayQuestionList = (ArrayList<GetSetPreviousExamQuestion>) data.getSerializable("QL");

            this.previousExamQuestions = arrayQuestionList;
            this.previousExamArrayList = arrayPramList;

            int totalQuestion = Utilities.IntString(arrayPramList.get(0).getTotalQuestion());
            int totalFound = arrayQuestionList.size();
            // The displayed count is capped at the questions actually received: 100 expected but
            // 80 in QL shows 80.
            if(totalFound < totalQuestion){
                totalQuestion = totalFound;
            }

            String totalTime = arrayPramList.get(0).getTotalTime();
            final String TotalMinute = arrayPramList.get(0).getTotalMinute();
            final String TotalSeconds = arrayPramList.get(0).getTotalSecond();

            String examTitle = arrayPramList.get(0).getPostName();
            String examCaption = arrayPramList.get(0).getYear() + " " + arrayPramList.get(0).getDistrict();

            act_preexm_write_title.setText(examTitle);
            act_preexm_write_caption.setText(examCaption);
            act_preexm_write_total_question.setText(Utilities.StringInt(totalQuestion));
            act_preexm_write_total_minute.setText(totalTime);

            adapterPreviousExamQuestion = new AdapterPreviousExamQuestion(PreviousExamWriteActivity.this, arrayQuestionList);
            rv_act_preexm_writeexam.setAdapter(adapterPreviousExamQuestion);
            /* Implement timer */
            try {
                // The countdown starts one second after the list is set up, through the startTimer
                // handler.
                startTimer.postDelayed(
                        new Runnable() {
                            public void run() {
                                /* counter start */
                                int int_min_value = Integer.parseInt(TotalMinute);
                                int int_sec_value = Integer.parseInt(TotalSeconds);
                                // Only a positive minute or second value starts the countdown, and
                                // a negative part counts as zero. For 30 minutes and 15 seconds:
                                // 30*60+15 = 1815 s, so 1,815,000 ms with one tick per second.
                                // With both at zero neither the countdown nor the elapsed counter
                                // starts.
                                if(int_min_value > 0 || int_sec_value > 0){
                                    if(int_min_value > 0) { int_min_value = int_min_value * 60; } else { int_min_value = 0; }
                                    if(int_sec_value <= 0) { int_sec_value = 0; }
                                    long total_seconds = (long) int_min_value + int_sec_value;
                                    long total_miliseconds = total_seconds * 1000L;
                                    PreviousExamWriteActivity.this.CountDowntimer(total_miliseconds,1000);
                                }
                                /* counter end */
                            }
                        },
                        1000);
            } catch (Exception e) {

            }

        }
    }
    private void ShowWaring(){
        // If the sound is already playing it is rewound and restarted, so each warning plays from
        // the start; playback errors are ignored and the banner still shows.
        try {
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            } else {
                mp.start();
            }
        }catch (Exception e){

        }
        Alerter.create(PreviousExamWriteActivity.this)
                .setTitle(getString(R.string.str_hurry_up))
                .setText(getString(R.string.str_running_out))
                .show();
    }
    /**
     * Starts a CountDownTimer of _total_milisecond with _remain_milisecond as its tick interval,
     * then starts the elapsed counter via time_taken; the field keeps the timer so every exit path
     * can cancel it.
     */
    public void CountDowntimer(long _total_milisecond, long _remain_milisecond){
        countDownTimer = new CountDownTimer(_total_milisecond, _remain_milisecond) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into hh:mm:ss: 3,725,000 ms gives 3725 s, 62 min and 1
                // h, reduced to 5 s and 2 min, shown as 01:02:05.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;

                if(minutes > 0){ seconds = seconds % 60; }
                if(hours > 0){ minutes = minutes % 60; }
                // Used for formatting digit to be in 2 digits only
                String hours_string = Utilities.formatNumber(hours);
                String minutes_string = Utilities.formatNumber(minutes);
                String seconds_string = Utilities.formatNumber(seconds);

                String textmessage = hours_string + ":" + minutes_string + ":" + seconds_string;
                act_preexm_write_timer.setText(textmessage);

                // Matches at most one tick per countdown: the one whose whole-second value is
                // exactly 0 hours, 3 minutes and 0 seconds.
                if(minutes == PreviousExamWriteActivity.this.WARING_SHOW && seconds == 0 && hours == 0){
                    PreviousExamWriteActivity.this.ShowWaring();
                }
            }
            public void onFinish() {
                // Time is up, so the exam is submitted automatically with whatever answers are
                // stored.
                writeExam();
            }
        }.start();
        time_taken();
    }
    private void writeExam(){
        // Both timers are cancelled first so neither ticks nor submits again once the result
        // screen is started.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(timer != null){
            timer.cancel();
        }
        Intent PreviousExamResult = new Intent(PreviousExamWriteActivity.this, PreviousExamResultActivity.class);
        Bundle arrayPreviousExam = new Bundle();
        PreviousExamResult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Answers come from SQLite, while questions and parameters are the same lists received in
        // the intent extras.
        ArrayList<GetSetPreviousExamAnswer> answerLists = sqLitePreviousExam.getAllAnswers();

        arrayPreviousExam.putSerializable("QL",previousExamQuestions);
        arrayPreviousExam.putSerializable("AL",answerLists);
        arrayPreviousExam.putSerializable("PL",previousExamArrayList);
        // TimeTaken is the text of the elapsed-time view, which ShowTakenTime fills with a plain
        // count of seconds.
        arrayPreviousExam.putString("TimeTaken", act_preexm_write_time_taken.getText().toString().trim());

        PreviousExamResult.putExtras(arrayPreviousExam);
        // The exam screen finishes before the result starts, so back from the result does not
        // return to a running exam.
        finish();
        startActivity(PreviousExamResult);
    }
    private void time_taken(){
        // Each call creates a new java.util.Timer; the task runs at once and then every
        // TIMER_SPEED ms on the timer's background thread.
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // Views may only be changed on the main thread, so each tick is posted there;
                // TIME_TAKEN is read and incremented only on that thread.
                PreviousExamWriteActivity.this.runOnUiThread(new TimerTask() {
                    public void run() {
                        if(PreviousExamWriteActivity.this.TIME_TAKEN > 0) {
                            PreviousExamWriteActivity.this.ShowTakenTime(PreviousExamWriteActivity.this.TIME_TAKEN);
                            PreviousExamWriteActivity.this.TIME_TAKEN++;
                        }else {
                            PreviousExamWriteActivity.this.TIME_TAKEN++;
                        }
                    }
                });
            }
        };
        timer.scheduleAtFixedRate(doAsynchronousTask, 0, TIMER_SPEED);
    }
    private void ShowTakenTime(int TimeTakenSec){
        String resultTime = "00:00:00";
        if(TimeTakenSec > 60) {
            long total_miliseconds = (TimeTakenSec * 1000);
            long seconds = total_miliseconds / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;

            if (minutes > 0) { seconds = seconds % 60; }
            if (hours > 0) { minutes = minutes % 60; }

            String hours_string = Utilities.formatNumber(hours);
            String minutes_string = Utilities.formatNumber(minutes);
            String seconds_string = Utilities.formatNumber(seconds);

            resultTime = hours_string + ":" + minutes_string + ":" + seconds_string;
        }else {
            String seconds_string = Utilities.formatNumber(TimeTakenSec);
            resultTime = "00:00:" + seconds_string;
        }
        // The view gets the elapsed whole seconds as an integer, e.g. 125, not a clock format.
        act_preexm_write_time_taken.setText(Integer.toString(TimeTakenSec));
    }
    /**
     * Stops both timers and replaces the exam layout with the no-internet fragment, tinting the
     * status bar to match.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        Fragment fragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_preexm_write_fragment, fragment);
        // commitAllowingStateLoss lets the swap go through even when the activity state is already
        // saved, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();

        act_preexm_write_fragment.setVisibility(View.VISIBLE);
        act_preexm_write.setVisibility(View.GONE);
    }
    public void TryInternetAgain(){
        // Reloads the exam only when a network is now available; otherwise it shows the
        // no-internet message and the error fragment stays visible.
        if(Utilities.isNetworkAvailable(PreviousExamWriteActivity.this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_previousexam();
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
    @Override
    protected void onDestroy() {
        // Drops a countdown start still waiting in the handler, so no timer begins after
        // destruction.
        startTimer.removeCallbacksAndMessages(null);
        /* MP Release */
        try{
            // The player is stopped, released and the field cleared here; the back handlers only
            // stop it.
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
                mp.release();
                mp = null;
            }

        } catch (Exception e){}

        // Cancelling stops further onTick and onFinish callbacks and the elapsed-time task, so
        // writeExam cannot run from a destroyed activity.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
    }

    /* back press and go back event */
    @Override
    public void onBackPressed() {
        // Leaving with back stops the countdown and elapsed counter without submitting, so no
        // result screen opens.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
        /* MP Release */
        try{
            // Playback is only stopped here; releasing the player is left to onDestroy.
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
            }

        } catch (Exception e){}
        super.onBackPressed();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void goBackMenu(View view) {
        // Same shutdown as onBackPressed before the base class handles the menu back action; the
        // exam is not submitted.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
        /* MP Release */
        try{
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
            }

        } catch (Exception e){}
        super.goBackMenu(view);
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * Takes a View so it can serve as a layout click handler; it submits the exam at once with the
     * answers stored so far.
     */
    public void gotoTryagain(View view) {
        writeExam();
    }

    /**
     * Called from onCreate but registers no listeners.
     */
    private void init_events() {}
}
