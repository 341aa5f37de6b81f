/*
 * Shows the outcome of a finished mock test. It reads the questions, the user's answers, the test
 * info and the time taken from the launching Intent, scores each question, and fills the summary
 * views and the answer review list. After a 500 ms delay, three Timer-driven counters count the
 * mark, the performance percent and the per-question speed up from zero, and each tick also
 * animates its progress bar. A performance above 79 plays a clap sound and bursts of star
 * particles. Pressing back twice within two seconds, or the try-again handler, restarts the mock
 * test in a cleared task.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMockTest;
import Model.GetSetMockTestAnswer;
import Model.GetSetMockTestQuestion;
import Model.GetSetMockTestQuestionAnswer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.plattysoft.leonids.ParticleSystem;
import com.mirivik.examtips.Adapter.AdapterMockTestAnswer;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The shared counter fields below are read and written only inside runOnUiThread blocks, so each
 * Timer's background thread never touches them or the views directly.
 */
public class MockTestResultActivity extends AppBaseActivity {

    private NestedScrollView act_mt_result;
    private FloatingActionButton act_mt_result_down;
    private ProgressBar act_mt_result_allprogress, act_mt_result_qstspeedprogress, act_mt_result_performance_progress;
    private TextView act_mt_result_name, act_mt_result_totalmark, act_mt_result_totalquestion, act_mt_result_answered, act_mt_result_un_answered, act_mt_result_correct, act_mt_result_incorrect, act_mt_result_netscore, act_mt_result_performance, act_mt_result_questionspeed;
    private RecyclerView act_mt_result_rv;
    private AdapterMockTestAnswer adapterMocktestAnswer;
    /**
     * Each *max field is the target a counter animation stops at, and each *run field is the value
     * currently shown. The *run fields start at 0 and are never reset here, so each counter counts
     * up from zero once.
     */
    private int tmarkmax = 0, tmarkrun = 0, tperformancerun = 0, tspeerun = 0, tspeerunpro = 0, tspeedmax = 0;
    MediaPlayer mp; // audio
    private float tperformancemax = 0, tspeedmaxpro = 0;
    private static int SPLASH_TIME_OUT = 500;  // Delay before the result animations start
    /**
     * Period in milliseconds between counter ticks. A mark of 7 takes 8 visible ticks (00 to 07),
     * about 480 ms, and the timer is cancelled on the ninth tick.
     */
    private int PROGRESS_RUNSPEED = 60;
    private RelativeLayout act_mt_result_platform; // PlatForm
    private FrameLayout act_mt_result_fragment; // when not connection
    AppDialog appDialog;
    /**
     * Set by the first back press and cleared again by a Handler after 2000 ms.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Sets the status bar colour first, then leaves for sign-in before any layout is inflated when
     * no user is logged in. The return stops the rest of setup from running on a finishing
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.MockTestTop));
        }

        // Redirect to sign in when not logged in
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_mock_test_result);

        // Views must be bound by init_component before download_mocktest_result writes to them.
        // The MediaPlayer can be created after the download call because the counters only start
        // from a Runnable posted 500 ms later on this same UI thread.
        appDialog = new AppDialog(this);

        try {
            init_component();
            download_mocktest_result();
            init_events();

            // Audio Clap
            mp = MediaPlayer.create(this, R.raw.audiance_clap);
            // Rewinding on completion makes the next start() replay the clap from the beginning.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp2) {
                    mp2.seekTo(0);
                }
            });

        } catch (Exception ex) {
            // Any exception during setup goes to ErrorReport with its message. The message is
            // passed through String.valueOf because getMessage() can be null.
            ErrorReport("Mock Test Res", String.valueOf(ex.getMessage()).trim());
        }
    }

    /**
     * Binds every view used later and gives the three bars their starting maxima. The total-mark
     * bar's max of 100 is replaced by the test's total mark in download_mocktest_result. The speed
     * bar keeps 60 as its ceiling.
     */
    private void init_component() {

        act_mt_result_platform = (RelativeLayout) findViewById(R.id.act_mt_result_platform);
        act_mt_result_fragment = (FrameLayout) findViewById(R.id.act_mt_result_fragment);
        act_mt_result = (NestedScrollView) findViewById(R.id.act_mt_result);

        act_mt_result_allprogress = (ProgressBar) findViewById(R.id.act_mt_result_allprogress);
        act_mt_result_performance_progress = (ProgressBar) findViewById(R.id.act_mt_result_performance_progress);
        act_mt_result_qstspeedprogress = (ProgressBar) findViewById(R.id.act_mt_result_qstspeedprogress);

        act_mt_result_name = (TextView) findViewById(R.id.act_mt_result_name);
        act_mt_result_totalmark = (TextView) findViewById(R.id.act_mt_result_totalmark);
        act_mt_result_totalquestion = (TextView) findViewById(R.id.act_mt_result_totalquestion);
        act_mt_result_answered = (TextView) findViewById(R.id.act_mt_result_answered);
        act_mt_result_un_answered = (TextView) findViewById(R.id.act_mt_result_un_answered);
        act_mt_result_correct = (TextView) findViewById(R.id.act_mt_result_correct);
        act_mt_result_incorrect = (TextView) findViewById(R.id.act_mt_result_incorrect);
        act_mt_result_netscore = (TextView) findViewById(R.id.act_mt_result_netscore);
        act_mt_result_performance = (TextView) findViewById(R.id.act_mt_result_performance);
        act_mt_result_questionspeed = (TextView) findViewById(R.id.act_mt_result_questionspeed);
        act_mt_result_down = (FloatingActionButton) findViewById(R.id.act_mt_result_down);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        act_mt_result_rv = (RecyclerView) findViewById(R.id.act_mt_result_rv);
        act_mt_result_rv.setLayoutManager(layoutManager);
        act_mt_result_rv.setItemAnimator(new DefaultItemAnimator());

        try {
            act_mt_result_allprogress.setMax(100);
            act_mt_result_performance_progress.setMax(100);
            act_mt_result_qstspeedprogress.setMax(60);
        } catch (Exception ex) {
        }

    }

    /**
     * Wires the scroll watcher and the jump-to-bottom button.
     */
    private void init_events() {
        // Check Screen Scrolll
        act_mt_result.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button shows only when the view is at the very top and hides once it has
                // scrolled past 1 px. A scrollY of exactly 1 leaves the visibility unchanged.
                if (scrollY <= 0) {
                    act_mt_result_down.setVisibility(View.VISIBLE);
                }
                if (scrollY > 1) {
                    act_mt_result_down.setVisibility(View.GONE);
                }
            }
        });

        // Set down
        act_mt_result_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls toward the bottom in several steps: a smooth scroll, an immediate full
                // scroll, and one more full scroll queued on the view.
                act_mt_result.smoothScrollTo(0, act_mt_result.getBottom());
                act_mt_result.fullScroll(NestedScrollView.FOCUS_DOWN);
                // A second full scroll is posted to run right after the current one.
                act_mt_result.post(new Runnable() {
                    @Override
                    public void run() {
                        act_mt_result.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Computes the whole result from the Intent extras and fills the summary text. It then
     * schedules the counter animations and the answer list. It runs from onCreate, and again from
     * TryInternetAgain when a connection is found.
     */
    private void download_mocktest_result() {

        // Hide Fragment show Screen
        act_mt_result_fragment.setVisibility(View.GONE);
        act_mt_result.setVisibility(View.VISIBLE);

        // UserName
        String name = SessionManager.getInstance(this).getUserDetails().getName().trim();
        act_mt_result_name.setText("Hey, " + name);

        // MockTest Info
        ArrayList<GetSetMockTestQuestion> qnlist = null;
        ArrayList<GetSetMockTestAnswer> anslist = null;
        ArrayList<GetSetMockTest> mocktesttime = null;
        ArrayList<GetSetMockTestQuestionAnswer> qstansliston = new ArrayList<GetSetMockTestQuestionAnswer>();
        String Time_Taken = "";

        Bundle extras = getIntent().getExtras();
        // Without extras the method stops here. The name is set, but the counts, the list and the
        // animations stay unset.
        if (extras == null) {
            return;
        }
        // The extras are keyed "QL" (questions), "AL" (answers), "ML" (test info) and "TimeTaken".
        // Only the first test-info entry supplies the total mark.
        qnlist = (ArrayList<GetSetMockTestQuestion>) getIntent().getSerializableExtra("QL");
        anslist = (ArrayList<GetSetMockTestAnswer>) getIntent().getSerializableExtra("AL");
        mocktesttime = (ArrayList<GetSetMockTest>) getIntent().getSerializableExtra("ML");
        Time_Taken = getIntent().getStringExtra("TimeTaken");

        int TotalMarks = Utilities.IntString(mocktesttime.get(0).getTotalMark());

        // Get Question
        int qnsize = 0;
        // A missing question or answer list counts as size 0 rather than failing.
        if (qnlist != null) {
            qnsize = qnlist.size();
        }

        // Get Answer
        int anssize = 0;
        if (anslist != null) {
            anssize = anslist.size();
        }

        // Time taken in seconds
        int totaltime = 0;
        // An empty time string leaves the total time at 0 seconds.
        if (Time_Taken.length() > 0) {
            totaltime = Integer.parseInt(Time_Taken);
        }
        String qnnn = "", anss = "", anss2 = "";
        int TotalQuestion = 0, TotalCorrectAns = 0, TotalInCorrectAns = 0, TotalUnAnswer = 0;

        TotalQuestion = qnsize;
        // Unanswered is questions minus answers. For example, 20 questions with 15 answers gives
        // 5.
        TotalUnAnswer = qnsize - anssize;

        act_mt_result_totalquestion.setText(Integer.toString(TotalQuestion));
        act_mt_result_answered.setText(Integer.toString(anssize));
        act_mt_result_un_answered.setText(Integer.toString(TotalUnAnswer));


        // loop calculation
        if (qnsize > 0) {
            // For each question, every answer is scanned for the same question id. Each match
            // counts as correct when its option equals the question's answer, and incorrect
            // otherwise. If several answers share one id, each one is counted and the last one
            // becomes the user answer.
            for (int i = 0; i < qnsize; i = i + 1) {
                qnnn = qnlist.get(i).getQuestionId();
                anss = qnlist.get(i).getAnswer();
                // Stays empty for a question the user never answered. That empty value is what
                // goes into the review row.
                String useranswer = "";
                if (anssize > 0) {
                    for (int j = 0; j < anssize; j = j + 1) {
                        anss2 = anslist.get(j).getQuestionId();

                        if (qnnn.equals(anss2)) {
                            String option = anslist.get(j).getAnswerOption();
                            if (anss.equals(option)) {
                                TotalCorrectAns = TotalCorrectAns + 1;
                            } else {
                                TotalInCorrectAns = TotalInCorrectAns + 1;
                            }
                            useranswer = option;
                        }

                    }
                }

                // add Mocktest
                qstansliston.add(new GetSetMockTestQuestionAnswer(qnlist.get(i).getQuestionNo(),
                        qnlist.get(i).getQuestionId(),
                        qnlist.get(i).getQuestion(),
                        qnlist.get(i).getOptionA(),
                        qnlist.get(i).getOptionB(),
                        qnlist.get(i).getOptionC(),
                        qnlist.get(i).getOptionD(),
                        qnlist.get(i).getAnswer(),
                        qnlist.get(i).getExplanation(), useranswer));
            }
        }

        // The adapter is built now but only attached to the RecyclerView when the delayed Runnable
        // runs.
        adapterMocktestAnswer = new AdapterMockTestAnswer(this.getApplicationContext(), qstansliston);

        // calculate Net Score
        int markreal = 0;
        float m = 0, nm = 0, performance = 0;
        // Both expressions are evaluated in int arithmetic before becoming floats, and the larger
        // is kept. For 7 correct out of 10 marks, nm = 700 / 10 = 70, so performance is 70.0. From
        // onCreate, a total mark of 0 throws ArithmeticException here, which is caught there.
        m = TotalCorrectAns / TotalMarks * 100;
        nm = TotalCorrectAns * 100 / TotalMarks;
        if (nm > m) {
            performance = nm;
        } else {
            performance = m;
        }

        // The mark shown, and the net score, is simply the number of correct answers.
        markreal = TotalCorrectAns;

        // Performance is capped at 100, so the percent bar never goes past its max of 100.
        if (performance > 100) {
            performance = 100;
        }

        // Set text
        act_mt_result_totalmark.setText(Integer.toString(markreal));
        act_mt_result_correct.setText(Integer.toString(TotalCorrectAns));
        act_mt_result_incorrect.setText(Integer.toString(TotalInCorrectAns));
        act_mt_result_netscore.setText(Integer.toString(markreal));
        // This initial text, for example "70.0%", is overwritten by the counter's whole-number
        // text, for example "70%", once the animation starts.
        act_mt_result_performance.setText(Float.toString(performance) + "%");

        // Set Proggress Bar
        try {
            act_mt_result_allprogress.setMax(TotalMarks);
        } catch (Exception ex) {
        }

        // Final copies let the anonymous Runnable capture the computed values.
        final int mymark = markreal;
        final float markprcg = performance;
        final int finalTotalquestion = qnsize;
        final int totalseconds = totaltime;
        try {

            // After SPLASH_TIME_OUT, the three counters start together and the answer list
            // appears. The Handler is created on the UI thread, so the Runnable runs there.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    setTotalMark(mymark, "", markprcg);
                    setPerformancePercent(markprcg, "%");
                    setSpeedQuestion(finalTotalquestion, totalseconds);
                    setAnswerList(adapterMocktestAnswer);
                }
            }, SPLASH_TIME_OUT);
        } catch (Exception ex) {
        }


    }

    /**
     * Attaching the adapter is what makes the review rows appear.
     */
    private void setAnswerList(AdapterMockTestAnswer adapter) {
        act_mt_result_rv.setAdapter(adapter);
    }

    /**
     * Counts the mark text from 00 up to markreal, zero-padded below 10, with setfix appended.
     * Each tick advances the total-mark bar. When the count passes the target, the timer is
     * cancelled, and the celebration runs if markprcg is above 79.
     */
    private void setTotalMark(int markreal, String setfix, float markprcg) { // Total Mark
        tmarkmax = markreal;
        try {


            final TextView tv = (TextView) findViewById(R.id.act_mt_result_totalmark);
            final String suffix = setfix;

            // scheduleAtFixedRate fires on the Timer's own thread with no initial delay. The work
            // is handed to runOnUiThread because views may only change on the UI thread.
            final Timer myTimer = new Timer();
            myTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {

                            // The check is inclusive, so a target of 0 still shows "00" once
                            // before the timer stops.
                            if (tmarkrun <= tmarkmax) {
                                String str = "00";
                                if (tmarkrun < 10) {
                                    str = "0" + Integer.toString(tmarkrun);
                                } else {
                                    str = Integer.toString(tmarkrun);
                                }

                                str = str + suffix;
                                tv.setText(str);
                                setProgressAnimate(act_mt_result_allprogress, tmarkrun);
                                tmarkrun++;

                            } else {
                                myTimer.cancel();
                                // Because this check sits in the stop branch, the sound and
                                // particles start only after the mark count has finished. A
                                // performance of 80.0 triggers it; 79.0 does not.
                                if (markprcg > 79) { // play audio clap
                                    animation_congratulation(); // congratulation
                                }
                            }

                        }
                    });

                }
            }, 0, PROGRESS_RUNSPEED);

        } catch (Exception ex) {
        }
    }

    /**
     * Works like setTotalMark but for the performance percent, with no celebration at the end. The
     * int counter is compared with the float target, so 70.5 counts up to 70 and then stops.
     */
    private void setPerformancePercent(float performance, String setfix) { //  Performance
        tperformancemax = performance;

        try {

            final TextView tv = (TextView) findViewById(R.id.act_mt_result_performance);
            final String suffix = setfix;

            final Timer myTimer = new Timer();
            myTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {

                            if (tperformancerun <= tperformancemax) {
                                String str = "00";
                                if (tperformancerun < 10) {
                                    str = "0" + Integer.toString(tperformancerun);
                                } else {
                                    str = Integer.toString(tperformancerun);
                                }

                                str = str + suffix;
                                tv.setText(str);
                                setProgressAnimate(act_mt_result_performance_progress, tperformancerun);
                                tperformancerun++;
                            } else {
                                myTimer.cancel();
                            }

                        }
                    });

                }
            }, 0, PROGRESS_RUNSPEED);

        } catch (Exception ex) {
        }
    }

    /**
     * Turns the total seconds and the question count into a per-question speed using the Utilities
     * helpers, then rounds it with Math.round. It then animates that value with an "s" suffix on
     * the speed bar, whose max is 60.
     */
    private void setSpeedQuestion(int totalQuestion, int Time) { //  Question Speed
        double secondsPerQuestion = 0.01, totaltime = 0;
        int speed = 0;

        // If any helper throws, the speed stays 0 and the counter shows only "00s".
        try {
            totaltime = Utilities.SecondsToMinute(Time);
            secondsPerQuestion = Utilities.SpeedQuestion(totaltime, totalQuestion);

            speed = Utilities.IntString(Utilities.StringDouble(Math.round(secondsPerQuestion)));
        } catch (Exception es) {
        }

        tspeedmax = speed;
        try {

            final TextView tv = (TextView) findViewById(R.id.act_mt_result_questionspeed);

            final Timer myTimer = new Timer();
            myTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {

                            if (tspeerun <= tspeedmax) {
                                String str = "00";
                                if (tspeerun < 10) {
                                    str = "0" + Integer.toString(tspeerun);
                                } else {
                                    str = Integer.toString(tspeerun);
                                }

                                str = str + "s";
                                tv.setText(str);
                                setProgressAnimate(act_mt_result_qstspeedprogress, tspeerun);
                                tspeerun++;
                            } else {
                                myTimer.cancel();
                            }

                        }
                    });

                }
            }, 0, PROGRESS_RUNSPEED);

        } catch (Exception ex) {
        }
    }

    // Animate progress bar
    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        // Each call animates from the bar's current progress to the new value over 500 ms. Ticks
        // come every 60 ms, so each new animation starts from wherever the previous one had
        // reached.
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Replaces the fragment container's content with the no-internet fragment and swaps which view
     * is visible. It also recolours the status bar.
     */
    private void IsNoInternet() { // when no internet

        // Status Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Fragment fragment = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_mt_result_fragment, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost of not restoring it.
        transaction.commitAllowingStateLoss();
        act_mt_result_fragment.setVisibility(View.VISIBLE);
        act_mt_result.setVisibility(View.GONE);
    }

    /**
     * When the network is available, it resets the status bar colour and rebuilds the result
     * screen. Otherwise it shows the no-internet message through SwipeMessage.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }

            download_mocktest_result(); // Download Mock Test Result
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Restarts the clap from the beginning if it is already playing. It then fires five one-shot
     * particle bursts (pink, gold, white, blue, green) from the platform layout, each emitting 100
     * particles. An exception here, such as a null player, skips the remaining steps silently.
     */
    private void animation_congratulation() {
        // Congratulation for performance above 79 percent
        try {
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            } else {
                mp.start();
            }

            RelativeLayout emitterContainer = act_mt_result_platform;

            // Adjusting the star size, speed and rotation
            ParticleSystem ps3 = new ParticleSystem(this, 500, R.drawable.anim_star_pink, 1500)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator());

            ps3.oneShot(emitterContainer, 100);

            // Star 2
            ParticleSystem ps2 = new ParticleSystem(this, 400, R.drawable.anim_star_gold, 1400)
                    .setScaleRange(0.5f, 1.3f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(500, new AccelerateInterpolator());

            ps2.oneShot(emitterContainer, 100);

            ParticleSystem ps1 = new ParticleSystem(this, 400, R.drawable.anim_star_white, 1400)
                    .setScaleRange(0.5f, 1.3f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(500, new AccelerateInterpolator());

            ps1.oneShot(emitterContainer, 100);

            ParticleSystem ps15 = new ParticleSystem(this, 500, R.drawable.anim_star_blue, 600)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator());

            ps15.oneShot(emitterContainer, 100);

            ParticleSystem ps4 = new ParticleSystem(this, 500, R.drawable.anim_star_green, 800)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator());

            ps4.oneShot(emitterContainer, 100);

        } catch (Exception ex) {
        }

    }

    /**
     * Stops the sound, then opens the mock test with BACK_FLAG "NO". NEW_TASK together with
     * CLEAR_TASK clears the existing task first, so this result screen is not left behind it on
     * the back stack.
     */
    private void tryagainpage() { // Open page Test
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception es) {
        }

        Intent intent = new Intent(this, MockTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BACK_FLAG", "NO");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Takes a View so it matches the signature of a view click handler.
     */
    public void gotoTryagain(View view) {
        tryagainpage();
    }

    /**
     * Releases the player and drops the reference. The null checks in the other lifecycle
     * callbacks rely on that null after destruction.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                mp = null;
            }
        } catch (Exception es) {
        }
        super.onDestroy();
    }

    /**
     * Every press stops the sound. The first press only shows a hint and arms the flag. A second
     * press within 2000 ms opens the mock test page instead of leaving.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception es) {
        }

        if (doubleBackToExitPressedOnce) {
            tryagainpage();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.str_please_click_back_to_start), Toast.LENGTH_SHORT).show();

        // Disarms the flag after two seconds, so a later single press shows the hint again.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Stops the sound when the activity is no longer visible. The player itself is kept until
     * onDestroy.
     */
    @Override
    protected void onStop() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception es) {
        }
        super.onStop();
    }

    /**
     * Stops the sound as soon as the activity loses the foreground.
     */
    @Override
    protected void onPause() {

        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception es) {
        }

        super.onPause();
    }

}
