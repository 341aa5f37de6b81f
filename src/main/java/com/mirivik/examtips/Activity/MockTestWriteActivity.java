/*
 * Runs a timed mock test. After a login check it empties the answer store and reads the test
 * summary ("ML") and question list ("QL") from the launching intent. Questions are shown one page
 * at a time in a horizontal list. One second after loading, a countdown and an elapsed-seconds
 * counter start. Next moves one page forward until the last question, where the submit button
 * takes its place. Submitting, or the countdown running out, cancels both timers and passes
 * questions, stored answers, summary and elapsed seconds to the result screen. Without a network
 * an error fragment replaces the test, and TryInternetAgain reloads it.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.LinearLayoutManagerNoSwipeHorizontal;
import Common.SessionManager;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetMockTest;
import Model.GetSetMockTestAnswer;
import Model.GetSetMockTestQuestion;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterMockTestQuestion;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteMockTest;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MockTestWriteActivity extends AppBaseActivity  {

    private FrameLayout act_mt_write_fragment;
    private LinearLayout act_mt_write;
    private RelativeLayout act_mt_write_button_block;
    private TextView common_backonly_title;
    private TextView act_mtw_exam_category;
    private TextView act_mtw_time_taken;
    private TextView act_mtw_timer;
    private TextView act_mtw_total_marks;
    private TextView act_mtw_total_time;
    private MaterialButton act_mt_write_cc_button;
    private MaterialButton act_mt_write_next_button;
    private RecyclerView act_mtw_exam_question_rv;
    /**
     * Questions from the intent's "QL" extra; they feed the adapter and are passed on unchanged to
     * the result screen.
     */
    public ArrayList<GetSetMockTestQuestion> myMocktestQuestions;
    public ArrayList<GetSetMockTestAnswer> setMocktestAnswer;
    public ArrayList<GetSetMockTest> myMocktestData;
    /**
     * Answer store. onCreate empties it before any question is shown, and writeExam reads it back
     * when the test is submitted.
     */
    public SQLiteMockTest sqLiteMockTest;
    /**
     * Question count taken from the summary's total-question text, not from the size of the
     * question list; it bounds paging and decides when submit appears.
     */
    private int TOTAL_QUESTION =0;
    /**
     * Index of the current page, advanced by NextQuestion and reset by the scroll listener to the
     * last visible position.
     */
    private int ACTIVE_QUESTION =0;
    /**
     * Counts Next steps taken since the test was loaded; download_mocktest resets it to 0 and
     * NextQuestion uses it to enable or disable Next.
     */
    private int REACH_QUESTION =0;
    /**
     * Elapsed seconds for the time-taken counter; it starts at 1, so the first timer run displays
     * 1.
     */
    private int TIME_TAKEN =1;
    private RecyclerView.LayoutManager layoutManager;
    private CountDownTimer countDownTimer;
    private Timer timer;
    private Handler startTime;
    private AdapterMockTestQuestion adapterMocktestQuestion;
    /**
     * Period in ms of the elapsed-time timer, so each run adds one second.
     */
    private int TIMER_SPEED =1000;
    /**
     * Minute mark of the remaining time at which the warning sound and banner fire.
     */
    private int WARING_SHOW =3;
    MediaPlayer mp;
    AppDialog appDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent loginPage = new Intent(this, SigninActivity.class);
            startActivity(loginPage);
            // finish() does not return from onCreate, so the return below skips the setup for a
            // user who is not logged in.
            finish();
            return;
        }

        setContentView(R.layout.activity_mock_test_write);
        sqLiteMockTest = new SQLiteMockTest(this);
        // Emptied here so answers stored before this screen opened are not collected by writeExam.
        sqLiteMockTest.DeleteAll();
        appDialog = new AppDialog(this);

        try {
            mp = MediaPlayer.create(this, R.raw.analog_watch);
            // Rewinding on completion lets the next ShowWaring call play the clip from its start.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            });


            // Views must be bound before download_mocktest or IsNoInternet, because both change
            // their visibility; listeners are attached after loading.
            init_component();

                if(Utilities.isNetworkAvailable(MockTestWriteActivity.this)) {
                    download_mocktest();
                }
                else{
                    IsNoInternet();
                }
                init_events();
        }
        catch (Exception er){
            // String.valueOf turns a null message into the text "null", so trim never meets a
            // null.
            ErrorReport("Mock Test Wrt",String.valueOf(er.getMessage()).trim());
        }


    }

    private void init_component(){
        act_mt_write_fragment     = (FrameLayout) findViewById(R.id.act_mt_write_fragment);
        act_mt_write              = (LinearLayout) findViewById(R.id.act_mt_write);
        act_mt_write_button_block =(RelativeLayout) findViewById(R.id.act_mt_write_button_block);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_mocktest));
        act_mtw_exam_category      = (TextView) findViewById(R.id.act_mtw_exam_category);
        act_mtw_total_marks        = (TextView) findViewById(R.id.act_mtw_total_marks);
        act_mtw_total_time         = (TextView) findViewById(R.id.act_mtw_total_time);
        act_mtw_time_taken         = (TextView) findViewById(R.id.act_mtw_time_taken);
        act_mtw_timer              = (TextView) findViewById(R.id.act_mtw_timer);
        act_mt_write_next_button   = (MaterialButton) findViewById(R.id.act_mt_write_next_button);
        act_mt_write_cc_button     = (MaterialButton) findViewById(R.id.act_mt_write_cc_button);
        // Submit stays hidden until NextQuestion reaches the last question.
        act_mt_write_cc_button.setVisibility(View.GONE);
        // Horizontal and not reversed, so position 0 is the first question at the left.
        layoutManager              = new LinearLayoutManagerNoSwipeHorizontal(MockTestWriteActivity.this,  LinearLayoutManager.HORIZONTAL, false);
        act_mtw_exam_question_rv   = (RecyclerView) findViewById(R.id.act_mtw_exam_question_rv);
        act_mtw_exam_question_rv.setLayoutManager(layoutManager);
        act_mtw_exam_question_rv.setItemAnimator(new DefaultItemAnimator());
        act_mtw_exam_question_rv.setNestedScrollingEnabled(false);
        SnapHelperFirstSlider snapHelper = new SnapHelperFirstSlider();
        snapHelper.attachToRecyclerView(act_mtw_exam_question_rv);
    }

    private void init_events(){
        act_mt_write_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NextQuestion();
            }
        });
        act_mt_write_cc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeExam();
            }
        });
        act_mtw_exam_question_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once a scroll changes state, the current index follows the page actually visible
                // rather than the one requested.
                ACTIVE_QUESTION = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            }
        });
    }

    public void NextQuestion(){
        // With one question or none there is nothing to page to, so only the button states below
        // are updated.
        if (TOTAL_QUESTION > 1) {
            if (ACTIVE_QUESTION+1 < TOTAL_QUESTION) {
                // For example, with 5 questions and index 3, the index becomes 4, the list scrolls
                // there and the step count rises.
                ACTIVE_QUESTION = ACTIVE_QUESTION + 1;
                act_mtw_exam_question_rv.smoothScrollToPosition(ACTIVE_QUESTION);
                REACH_QUESTION++;
            }
        }
        // With 5 questions, Next is disabled after the fourth step, when the count reaches 4 and 4
        // + 1 >= 5.
        if ((REACH_QUESTION +1) >= TOTAL_QUESTION) {
            act_mt_write_next_button.setEnabled(false);
        }
        else{
            act_mt_write_next_button.setEnabled(true);
        }
        // The target position is kept while the scroll is still running, since the layout manager
        // may not have reached it yet; it decides whether Next or the submit button is shown.
        ACTIVE_QUESTION = Math.max(ACTIVE_QUESTION, ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition());
        // At index 4 of 5 questions, 4 + 1 >= 5, so Next is hidden and submit is shown.
        if ((ACTIVE_QUESTION +1) >= TOTAL_QUESTION) {
            act_mt_write_next_button.setVisibility(View.GONE);
            act_mt_write_cc_button.setVisibility(View.VISIBLE);
        }
        else{
            act_mt_write_next_button.setVisibility(View.VISIBLE);
            act_mt_write_cc_button.setVisibility(View.GONE);

        }
    }


    private void download_mocktest(){
        // Shows the test and hides the error container. TryInternetAgain also calls this method,
        // to leave the no-internet screen.
        act_mt_write_fragment.setVisibility(View.GONE);
        act_mt_write.setVisibility(View.VISIBLE);
        act_mt_write_next_button.setVisibility(View.VISIBLE);
        Bundle mocktest = getIntent().getExtras();
        // Without extras nothing is filled in; the test view stays visible but empty.
        if (mocktest != null) {
            myMocktestData = (ArrayList<GetSetMockTest>) mocktest.getSerializable("ML");
            myMocktestQuestions = (ArrayList<GetSetMockTestQuestion>) mocktest.getSerializable("QL");
            myMocktestData.get(0).getMocktestId();
            String Category     = myMocktestData.get(0).getCategory();
            String Subcategory  = myMocktestData.get(0).getSubcategory();
            String Minor        = myMocktestData.get(0).getMinorcategory();
            // Marks are shown with ".00" appended, e.g. "50" becomes "50.00".
            String TotalMarks   = myMocktestData.get(0).getTotalMark()+".00";
            String TotalQuesion = myMocktestData.get(0).getTotalQuestion();
            myMocktestData.get(0).getTotalTime();
            String Mintues      = myMocktestData.get(0).getTotalMinute();
            String Seconds      = myMocktestData.get(0).getTotalSecond();
            act_mtw_total_marks.setText(TotalMarks);
            // Non-numeric text throws here; when reached from onCreate, its catch reports the
            // error.
            TOTAL_QUESTION     =Integer.parseInt(TotalQuesion);
            REACH_QUESTION=0;
            String CMS = Category;
            // Empty parts are skipped, so "A", "" and "C" give "A - C".
            if (Subcategory.length() > 0) CMS = CMS+" - "+Subcategory;
            if (Minor.length() > 0) CMS = CMS+" - "+Minor;
            act_mtw_exam_category.setText(CMS);
            // The adapter, the buttons and the timers are set up only for a positive question
            // count.
            if(TOTAL_QUESTION>0) {
                adapterMocktestQuestion = new AdapterMockTestQuestion(this, myMocktestQuestions);
                act_mtw_exam_question_rv.setAdapter(adapterMocktestQuestion);
                act_mt_write_button_block.setVisibility(View.VISIBLE);
                try{
                    // Handler() binds to the main thread's looper, so the runnable and the timers
                    // it starts run on the UI thread; onDestroy removes it if still pending.
                    startTime = new Handler();
                    startTime.postDelayed(new Runnable() {
                        public void run() {
                            // The total is 60 * minutes + seconds in ms. For example, "30" and
                            // "15" give (1800 + 15) * 1000 = 1815000 ms.
                            int minutes = Integer.parseInt(Mintues);
                            int sec = Integer.parseInt(Seconds);
                            long presentTime =0;
                            if(minutes>0){
                                presentTime = 60*minutes;
                            }
                            if(sec>0){
                                presentTime = presentTime+sec;
                            }
                            presentTime = (presentTime*1000);
                            // A total of zero minutes and zero seconds starts neither timer, so
                            // the test has no automatic submit and no elapsed count.
                            if(minutes >0 ||sec>0) {
                                CountDowntimer(presentTime, 1000);
                                time_taken();
                            }
                        }
                    }, 1000);
                }catch (Exception ex){}

            }
        }
    }

    private void writeExam(){
        // Both timers are cancelled first, so neither ticks or submits again after submission;
        // this also runs when the countdown itself finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        Intent showResult = new Intent(this, MockTestResultActivity.class);
        Bundle data = new Bundle();
        showResult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The answers come from the store, not from setMocktestAnswer.
        ArrayList<GetSetMockTestAnswer> ListofAnswers = sqLiteMockTest.getAllAnswers();
        data.putSerializable("QL",myMocktestQuestions);
        data.putSerializable("AL",ListofAnswers);
        data.putSerializable("ML",myMocktestData);
        // This text is the raw elapsed-seconds count that ShowTakenTime writes, not the formatted
        // clock.
        String taken = act_mtw_time_taken.getText().toString().trim();
        data.putString("TimeTaken",taken);
        showResult.putExtras(data);
        // Finishing before starting the result screen removes this screen from the back stack, so
        // Back from the results does not return to the test.
        finish();
        startActivity(showResult);
    }

    private void time_taken() {
        timer = new Timer();
        // java.util.Timer runs its task on a background thread, so each update is posted to the UI
        // thread before any view is touched.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        // TIME_TAKEN starts at 1 and only grows, so each run shows the current
                        // count and then adds one.
                        if (TIME_TAKEN > 0) {
                            ShowTakenTime(TIME_TAKEN);
                            TIME_TAKEN++;
                        }
                        else
                            TIME_TAKEN++;
                    }
                });
            }
        }, 0, TIMER_SPEED);
    }

    private void ShowTakenTime(int time){
        String timeText ="";
        // This splits the seconds into hours, minutes and seconds from 60 up. For example, 3725
        // gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5.
        if (time >= 60){
            long millis = (time*1000);
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            if (minutes > 0) {
                seconds = (seconds % 60);
            }
            if(hours>0){
                minutes = (minutes % 60);
            }
            timeText = Utilities.formatNumber(hours)+":"+Utilities.formatNumber(minutes)+":"+Utilities.formatNumber(seconds);
        }
        else
        {
            // Under a minute only the seconds vary, e.g. 42 gives "00:00:" followed by the
            // formatted 42.
            timeText = "00:00:"+ Utilities.formatNumber(time);

        }

        // The formatted clock goes to one view and the raw count to another; writeExam reads the
        // raw count.
        act_mtw_total_time.setText(timeText);
        act_mtw_time_taken.setText(Integer.toString(time));
    }

    private void ShowWaring(){
        try{
            // A clip still playing is rewound and restarted, so each warning plays from its start.
            if(mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            }
            else{
                mp.start();
            }
        }catch (Exception ex){
        }

        // The banner appears even when sound playback throws, since that exception is caught
        // above.
        Alerter.create(MockTestWriteActivity.this)
                .setTitle(getString(R.string.str_hurry_up))
                .setText(getString(R.string.str_running_out))
                .show();
    }

    private void CountDowntimer(long Time, long interval){
        // The timer ticks every interval (1000 ms as called), and its text shows hours, minutes
        // and seconds left.
        countDownTimer = new CountDownTimer(Time, interval) {
            @Override
            public void onTick(long millisUntilFinished){
                // Whole seconds left. For example, 185000 ms gives 185 s, then minutes 3 and
                // seconds 5, shown as hours 0, minutes 3, seconds 5.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                if (minutes > 0) {
                    seconds = (seconds % 60);
                }
                if(hours>0){
                    minutes = (minutes % 60);
                }
                String counter = Utilities.formatNumber(hours)+":"+Utilities.formatNumber(minutes)+":"+Utilities.formatNumber(seconds);
                act_mtw_timer.setText(counter);
                // Warn once when exactly WARING_SHOW minutes remain
                if(minutes==WARING_SHOW && seconds==0 && hours==0) {
                    ShowWaring();
                }
            }
            @Override
            public void onFinish(){
                // When time runs out the test is submitted automatically with whatever answers are
                // stored.
                writeExam();
            }
        };
        countDownTimer.start();
    }

    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the WelcomeTop colour while the error shows; TryInternetAgain
            // sets it back to White.
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        // Timers stop while the test is hidden, so the countdown cannot submit behind the error
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        final FragmentErrorNoInternet pickupFragment = new FragmentErrorNoInternet();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.act_mt_write_fragment, pickupFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, at the cost of the change being lost if that state is restored.
        trans.commitAllowingStateLoss();
        act_mt_write_fragment.setVisibility(View.VISIBLE);
        act_mt_write.setVisibility(View.GONE);
        act_mt_write_button_block.setVisibility(View.GONE);

    }

    /**
     * On success the test reloads from the intent. The countdown restarts at the full time, while
     * TIME_TAKEN keeps its value and the elapsed count resumes from there.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(MockTestWriteActivity.this)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_mocktest();
        }
        else
        {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    @Override
    protected void onDestroy() {
        // The sound is stopped and released and both timers are stopped, so nothing ticks, plays
        // or submits after the screen is gone.
        if (startTime != null) {
            // Passing null clears every pending post on this handler, including the delayed timer
            // start if the screen closes within its first second.
            startTime.removeCallbacksAndMessages(null);
        }
        try{
            if(mp!=null && mp.isPlaying()) {
                mp.stop();
            }
            if(mp!=null) {
                // Setting the field to null after release makes the later null checks skip the
                // released player.
                mp.release();
                mp = null;
            }
        }catch (Exception ex){}
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        try{
            // Here the sound is only stopped; the player is released in onDestroy.
            if(mp!=null && mp.isPlaying()) {
                mp.stop();
            }
        }catch (Exception ex){}
        // Timers are cancelled before and again after the base back handling runs.
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void goBackMenu(View view) {
        // Same stop sequence as Back: both timers cancelled and the sound stopped before the base
        // navigation runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        try{
            if(mp!=null && mp.isPlaying()) {
                mp.stop();
            }
        }catch (Exception ex){}
        super.goBackMenu(view);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }


    }



}
