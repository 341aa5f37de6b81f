/*
 * Runs a timed, four-option quiz round, one question at a time, and records the player's results
 * in a local SQLite tally keyed by quiz id and day id. onCreate reads the question list and quiz
 * details from the intent extras into views. It then posts the first question, and a
 * CountDownTimer runs for each question. The player taps an option and locks it with the lock
 * button. When the timer finishes, ShowAnswer scores the pick, colours the wrong pick red and the
 * right one green, and refreshes the scores. After a 5 second pause it either loads the next
 * question or opens the result screen. State is shared between methods through plain TextViews:
 * isLocked holds "" or "LOCKED", selected holds the picked option "1"–"4", answer holds the
 * correct option, and quizid, dayid, time and oldtotal keep the round's settings.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinQuestion;
import Model.GetSetPlayWinResult;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirivik.examtips.Adapter.AdapterPlayWinQuestion;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePlayWin;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;

/**
 * Back-navigation is blocked for the whole round, and the round ends only through setGameOver.
 */
public class PlayWinWriteActivity extends AppBaseActivity {
    /**
     * Multiplied by 10 to give the 5000 ms pause between revealing an answer and moving on.
     */
    private static int HANDLER_TIME_OUT = 500;
    /**
     * Holds one tally row per quiz/day pair, with right, wrong, unattempted and score counts that
     * ShowAnswer increments.
     */
    SQLitePlayWin sqLitePlayWin;
    AppDialog appDialog;
    private ProgressBar act_pw_wrt_progress;
    /**
     * Besides display, several of these views act as the activity's state, and later methods read
     * them back as text instead of using fields.
     */
    private TextView act_pw_wrt_progress_text,
            act_pw_wrt_question,
            act_pw_wrt_won,
            act_pw_wrt_lost,
            act_pw_wrt_score_today,
            act_pw_wrt_score_total,
            act_pw_wrt_rank,
            act_pw_wrt_isLocked,
            act_pw_wrt_quizid,
            act_pw_wrt_dayid,
            act_pw_wrt_selected,
            act_pw_wrt_answer,
            act_pw_wrt_time,
            act_pw_wrt_startat,
            act_pw_wrt_oldtotal,
            act_ques_time_wrt_day;
    private RelativeLayout act_pw_wrt_lock;
    /**
     * Replaced for every question; its onFinish is what drives ShowAnswer and so the whole
     * question sequence.
     */
    private CountDownTimer countDownTimer;
    /**
     * Runs the delayed first question, the between-question pause and the game-over step on the
     * main thread; onDestroy clears it.
     */
    private final Handler answerHandler = new Handler();
    private ImageView act_ques_time_wrt_lock;

    /**
     * Views of the single question card, bound in init_questions and reused for every question.
     */
    private TextView adap_playwin_qno,
            adap_playwin_question,
            adap_playwin_opt_one,
            adap_playwin_opt_two,
            adap_playwin_opt_three,
            adap_playwin_opt_four,
            adap_playwin_opt_capa,
            adap_playwin_opt_capb,
            adap_playwin_opt_capc,
            adap_playwin_opt_capd;

    private AdapterPlayWinQuestion adapterPlayWinQuestion;
    private ArrayList<GetSetPlayWinQuestion> allQuestions;

    /**
     * Zero-based index into allQuestions; only ShowAnswer advances it.
     */
    private int ACTIVE_QUESTION = 0;
    /**
     * Size of the received list; its last index decides when ShowAnswer ends the round.
     */
    private int TOTAL_RECEIVED_QUESTION = 0;
    /**
     * Numeric form of the current question's number, parsed in setQuestion.
     */
    private int QUESTION_NO = 0;

    private RelativeLayout
            adap_playwin_opta_block,
            adap_playwin_optb_block,
            adap_playwin_optc_block,
            adap_playwin_optd_block;

    /**
     * setContentView must run before any findViewById in the init methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }

        // finish() only schedules closing, so setup returns here to keep the quiz from starting.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_playwin_write);
        sqLitePlayWin = new SQLitePlayWin(this);
        appDialog = new AppDialog(this);
        // Order matters: init_component binds the top views and posts the first question 10 ms
        // later. init_questions then binds the card views synchronously, so they exist before that
        // posted runnable reads them. Any exception during setup is sent to ErrorReport;
        // String.valueOf turns a null message into the text "null".
        try {
            init_component();
            init_questions();
            init_question_click();
            init_events();
        } catch (Exception e) {
            ErrorReport("Play Win Wrt", String.valueOf(e.getMessage()).trim());
        }
    }


    private void init_component() {
        //+++++++++++++++ Top ++++++++++++++++++
        act_pw_wrt_progress = (ProgressBar) findViewById(R.id.act_pw_wrt_progress);
        act_pw_wrt_progress_text = (TextView) findViewById(R.id.act_pw_wrt_progress_text);
        act_pw_wrt_question = (TextView) findViewById(R.id.act_pw_wrt_question);
        act_pw_wrt_won = (TextView) findViewById(R.id.act_pw_wrt_won);
        act_pw_wrt_lost = (TextView) findViewById(R.id.act_pw_wrt_lost);
        act_pw_wrt_score_today = (TextView) findViewById(R.id.act_pw_wrt_score_today);
        act_pw_wrt_score_total = (TextView) findViewById(R.id.act_pw_wrt_score_total);
        act_pw_wrt_rank = (TextView) findViewById(R.id.act_pw_wrt_rank);
        act_pw_wrt_isLocked = (TextView) findViewById(R.id.act_pw_wrt_isLocked);
        act_pw_wrt_quizid = (TextView) findViewById(R.id.act_pw_wrt_quizid);
        act_pw_wrt_dayid = (TextView) findViewById(R.id.act_pw_wrt_dayid);
        act_pw_wrt_selected = (TextView) findViewById(R.id.act_pw_wrt_selected);
        act_pw_wrt_answer = (TextView) findViewById(R.id.act_pw_wrt_answer);
        act_pw_wrt_time = (TextView) findViewById(R.id.act_pw_wrt_time);
        act_pw_wrt_startat = (TextView) findViewById(R.id.act_pw_wrt_startat);
        act_pw_wrt_oldtotal = (TextView) findViewById(R.id.act_pw_wrt_oldtotal);
        act_ques_time_wrt_day = (TextView) findViewById(R.id.act_ques_time_wrt_day);

        act_ques_time_wrt_lock = (ImageView) findViewById(R.id.act_ques_time_wrt_lock);
        // Each question starts with the open-lock icon, and the lock button later switches it to
        // green.
        act_ques_time_wrt_lock.setImageResource(R.drawable.ic_lock_open_red);

        Bundle extras = getIntent().getExtras();
        // Without extras no question is posted, and the quiz-list screen is opened instead.
        if (extras != null) {
            // If "QL" is missing, getSerializable gives null and size() throws; onCreate's catch
            // then reports it.
            allQuestions = (ArrayList) extras.getSerializable("QL");
            TOTAL_RECEIVED_QUESTION = allQuestions.size();

            String quizId = extras.getString("QuizId");
            String dayId = extras.getString("DayId");
            String total_question = extras.getString("TotalQuestion");
            String timePerQue = extras.getString("TimePerQuestion");
            String netScore = extras.getString("TotalScore");
            String netRank = extras.getString("NetRank");
            String realTime = extras.getString("RealTime");
            String realday = extras.getString("Day");

            // Copies the extras into views that later methods read back. Both score_total and
            // oldtotal start from the same total, but only score_total is rewritten; oldtotal
            // keeps the starting value that ShowTotalScore adds to.
            act_pw_wrt_rank.setText(netRank);
            act_pw_wrt_question.setText(total_question);
            act_pw_wrt_score_total.setText(netScore);
            act_pw_wrt_quizid.setText(quizId);
            act_pw_wrt_dayid.setText(dayId);
            act_pw_wrt_time.setText(timePerQue);
            act_pw_wrt_startat.setText(realTime);
            act_pw_wrt_oldtotal.setText(netScore);
            act_ques_time_wrt_day.setText(realday);

            // The bar's max is the seconds per question, and onTick gets that plus one. With 30 s,
            // a tick at 29,600 ms left gives 29 whole seconds and bar value 31 − 29 = 2. Near the
            // end, 0 seconds gives 31, which setProgress clamps to the max of 30, a full bar.
            final int timeperques = Utilities.IntString(timePerQue);
            final int maxprogress = timeperques + 1;
            act_pw_wrt_progress.setMax(timeperques);
            ACTIVE_QUESTION = 0;
            // Posted to the main looper, so it runs only after onCreate returns and all views and
            // listeners are in place.
            answerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Seconds per question are multiplied in int arithmetic, then widened to long
                    // for the timer.
                    long milliseconds = timeperques * 1000;
                    setProgressText(milliseconds, 1000, maxprogress);
                    setQuestion(ACTIVE_QUESTION);
                }

            }, 10);
            String quizid = act_pw_wrt_quizid.getText().toString().trim();
            String dayid = act_pw_wrt_dayid.getText().toString().trim();
            // Creates a zeroed tally row only once per quiz/day pair, so the Update calls in
            // ShowAnswer always have a row to change. Reopening the same quiz and day keeps the
            // existing tallies.
            if (!sqLitePlayWin.isQuizExists(quizid, dayid)) {
                sqLitePlayWin.InsertData(quizid, dayid, 0, 0, 0, 0);
            }
        } else {
            startActivity(new Intent(this, PlayWinActivity.class));
        }

        act_pw_wrt_lock = (RelativeLayout) findViewById(R.id.act_pw_wrt_lock);
    }

    private void init_events() {
        // Locking needs a selected answer. isLocked is set to "LOCKED" on every tap, but the green
        // icon and the alert appear only on the first lock, when the previous value was empty.
        act_pw_wrt_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myans=act_pw_wrt_selected.getText().toString().trim();
                if(myans.length()>0){
                    String pre_locked = act_pw_wrt_isLocked.getText().toString();
                    act_pw_wrt_isLocked.setText("LOCKED");
                    if (pre_locked.length() <= 0) {
                        act_ques_time_wrt_lock.setImageResource(R.drawable.ic_lock_green);
                        String title = getString(R.string.str_play_win_competition);
                        String text = getString(R.string.str_pw_locked_ans);
                        Alerter.create(PlayWinWriteActivity.this)
                                .setTitle(title)
                                .setText(text)
                                .show();
                    }
                }
                else {
                    SwipeMessage(getString(R.string.str_pw_select_ans));
                }
            }
        });
    }


    /**
     * Writes the selection only when no lock is in place. An empty isLocked, or any value other
     * than "LOCKED", counts as unlocked.
     */
    public void setMyAnswer(String myAnswer) {
        String pre_locked = act_pw_wrt_isLocked.getText().toString().trim();
        if (pre_locked.length() > 0) {
            if (!pre_locked.equals("LOCKED")) {
                act_pw_wrt_selected.setText(myAnswer);
            }
        } else {
            act_pw_wrt_selected.setText(myAnswer);
        }
    }

    private String getMyAnswer() {
        String myAnswer = act_pw_wrt_selected.getText().toString().trim();
        return myAnswer;
    }

    /**
     * Shows today's score, right and wrong counts from the first tally row for this quiz/day, and
     * updates the running total from that score. With no row, the three fields show "0" and the
     * total is left as it was.
     */
    private void ShowScore() {
        String quizId = act_pw_wrt_quizid.getText().toString().trim();
        String dayId = act_pw_wrt_dayid.getText().toString().trim();

        ArrayList<GetSetPlayWinResult>
                AnswerList = sqLitePlayWin.getAllAnswers(quizId, dayId);

        if (AnswerList.size() > 0) {
            String score = AnswerList.get(0).getScore();
            act_pw_wrt_score_today.setText(score);
            act_pw_wrt_won.setText(AnswerList.get(0).getRight());
            act_pw_wrt_lost.setText(AnswerList.get(0).getWrong());

            int score_int = Utilities.IntString(score);
            ShowTotalScore(score_int);

        } else {
            act_pw_wrt_score_today.setText("0");
            act_pw_wrt_won.setText("0");
            act_pw_wrt_lost.setText("0");
        }
    }

    /**
     * Adds today's score to the total saved at entry, not to the shown total, so repeated calls
     * never double count. For example, an entry total of "12" and today's 3 shows "15". An empty
     * entry total is read as 0.
     */
    private void ShowTotalScore(int todayScore) {
        String oldTotalScore = act_pw_wrt_oldtotal.getText().toString();
        String newTotalScore = "";
        if (oldTotalScore.length() <= 0) {
            oldTotalScore = "0";
        }
        int oldTotLScore_int = Utilities.IntString(oldTotalScore);
        int totalscore_int = oldTotLScore_int + todayScore;
        newTotalScore = Utilities.StringInt(totalscore_int);
        act_pw_wrt_score_total.setText(newTotalScore);
    }

    /**
     * Passes the round's details and the updated total to the result screen, then finishes this
     * activity so it is not returned to.
     */
    private void setGameOver() {
        String quizId = act_pw_wrt_quizid.getText().toString().trim();
        String dayId = act_pw_wrt_dayid.getText().toString().trim();

        String netRank = act_pw_wrt_rank.getText().toString().trim();
        String netScore = act_pw_wrt_score_total.getText().toString().trim();
        String ttl_ques = act_pw_wrt_question.getText().toString().trim();
        String realTime = act_pw_wrt_startat.getText().toString().trim();
        String realday = act_ques_time_wrt_day.getText().toString().trim();

        Intent result = new Intent(PlayWinWriteActivity.this, PlayWinResultActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("QuizId", quizId);
        bundle.putString("DayId", dayId);
        bundle.putString("TotalScore", netScore);
        bundle.putString("TotalQuestion", ttl_ques);
        bundle.putString("NetRank", netRank);
        bundle.putString("RealTime", realTime);
        bundle.putString("Day", realday);

        result.putExtras(bundle);
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(result);
        finish();
    }

    /**
     * Reached from the timer's onFinish. Cancelling first stops the timer if it is somehow still
     * running.
     */
    private void ShowAnswer() {//onFinish
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        String lockState = act_pw_wrt_isLocked.getText().toString().trim();
        String correctAns = act_pw_wrt_answer.getText().toString();
        String myAnswer = act_pw_wrt_selected.getText().toString();
        String quizId = act_pw_wrt_quizid.getText().toString().trim();
        String dayId = act_pw_wrt_dayid.getText().toString().trim();

        //++++++++++++SAVE+SCORE++++++++++++
        try {
            if (myAnswer.length() > 0) {
                if (correctAns.equals(myAnswer)) {
                    if(lockState.length()>0){
                        if(lockState.equals("LOCKED")){
                            sqLitePlayWin.UpdateRight(quizId, dayId, 1);
                            sqLitePlayWin.UpdateScore(quizId, dayId, 1);
                        }
                        else{
                            sqLitePlayWin.UpdateUnattend(quizId, dayId, 1);
                        }
                    }
                    else{
                        sqLitePlayWin.UpdateUnattend(quizId, dayId, 1);
                    }

                } else {
                    sqLitePlayWin.UpdateWrong(quizId, dayId, 1);
                    if (myAnswer == null || myAnswer.isEmpty()) {

                    }else{
                        // Marks the player's wrong option red; the correct option is coloured
                        // green afterwards.
                        switch (myAnswer) {
                            case "1":
                                adap_playwin_opta_block.setBackgroundResource(R.drawable.background_playwin_red);
                                adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.White));
                                adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.White));
                                break;

                            case "2":
                                adap_playwin_optb_block.setBackgroundResource(R.drawable.background_playwin_red);
                                adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.White));
                                adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.White));
                                break;

                            case "3":
                                adap_playwin_optc_block.setBackgroundResource(R.drawable.background_playwin_red);
                                adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.White));
                                adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.White));
                                break;

                            case "4":
                                adap_playwin_optd_block.setBackgroundResource(R.drawable.background_playwin_red);
                                adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.White));
                                adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.White));
                                break;
                        }
                    }
                }
            } else {
                sqLitePlayWin.UpdateUnattend(quizId, dayId, 1);
            }
            //SHOW ANSWERS

            if (correctAns == null || correctAns.isEmpty()) {

            }else{
                // Shows the correct option in green whatever was picked. Any exception in scoring
                // or colouring is swallowed, so the round still moves on below.
                switch (correctAns) {
                    case "1":
                        adap_playwin_opta_block.setBackgroundResource(R.drawable.background_playwin_green);
                        adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.White));
                        adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.White));
                        break;

                    case "2":
                        adap_playwin_optb_block.setBackgroundResource(R.drawable.background_playwin_green);
                        adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.White));
                        adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.White));
                        break;

                    case "3":
                        adap_playwin_optc_block.setBackgroundResource(R.drawable.background_playwin_green);
                        adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.White));
                        adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.White));
                        break;

                    case "4":
                        adap_playwin_optd_block.setBackgroundResource(R.drawable.background_playwin_green);
                        adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.White));
                        adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.White));
                        break;
                }
            }
        } catch (Exception ignored) {
        }

        // Index of the last question. With 10 questions this is 9, so the round ends after the
        // answer for index 9 is shown.
        final int new_last = TOTAL_RECEIVED_QUESTION - 1;

        // Snapshot taken before ACTIVE_QUESTION may be incremented below.
        final int activeQuestion = ACTIVE_QUESTION;
        // Seconds per question are re-read from the view that init_component filled.
        final int timeperques = Utilities.IntString(act_pw_wrt_time.getText().toString().trim());
        final int maxprogress = timeperques + 1;
        final long milliseconds = timeperques * 1000;
        // Empties the bar and shows "00" during the reveal pause. ShowScore then shows the tallies
        // just written.
        setProgressAnimate(act_pw_wrt_progress, 0);
        act_pw_wrt_progress_text.setText("00");
        ShowScore();

        // The 5000 ms delay keeps the red and green colours on screen before the result screen or
        // the next question appears.
        if (activeQuestion >= new_last) {
            answerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setGameOver();
                }
            }, (HANDLER_TIME_OUT * 10));
        } else {
            // Incremented before posting, so the runnable loads the next question; setQuestion
            // then clears the colours and state.
            ACTIVE_QUESTION = ACTIVE_QUESTION + 1;
            answerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgressText(milliseconds, 1000, maxprogress);
                    setQuestion(ACTIVE_QUESTION);
                }

            }, (HANDLER_TIME_OUT * 10));
        }
    }

    /**
     * Clears the previous answer, selection and lock before loading the question at the given
     * index. reset_question restores the default option colours. With an empty list only the
     * clearing and ShowScore take place.
     */
    private void setQuestion(int active_question) {
        act_pw_wrt_answer.setText("");
        act_pw_wrt_selected.setText("");
        act_pw_wrt_isLocked.setText("");
        if (allQuestions.size() > 0) {
            GetSetPlayWinQuestion q = allQuestions.get(active_question);
            String ques_no = q.getQuestionNo();
            adap_playwin_qno.setText(ques_no);
            QUESTION_NO = Utilities.IntString(ques_no);

            // Question text is HTML; API 24 and up use the compact-mode overload, older versions
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                adap_playwin_question.setText(Html.fromHtml(q.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                adap_playwin_question.setText(Html.fromHtml(q.getQuestion()));
            }

            adap_playwin_opt_one.setText(q.getOptionOne());
            adap_playwin_opt_two.setText(q.getOptionTwo());
            adap_playwin_opt_three.setText(q.getOptionThree());
            adap_playwin_opt_four.setText(q.getOptionFour());
            // The correct option number is stored in a view for ShowAnswer to compare against.
            act_pw_wrt_answer.setText(q.getAnswer());
            reset_question();
        }
        ShowScore();
    }

    /**
     * Counts down from milliseconds, ticking every millis_minus. Each tick shows the remaining
     * time and moves the bar toward full as time elapses; when the count ends, onFinish hands over
     * to ShowAnswer.
     */
    private void setProgressText(long milliseconds, long millis_minus, final int maxlimit) {
        //ProgressBar wrt
        countDownTimer = new CountDownTimer(milliseconds, millis_minus) {
            @Override
            public void onTick(long millis) {
                long seconds = millis / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;

                // Taken from the total seconds before they are reduced below 60, so the bar uses
                // total elapsed time. With 90 s, a tick at 75,400 ms left gives 91 − 75 = 16 on
                // the bar.
                long secondsDisplay = maxlimit - seconds;
                if (minutes > 0)
                    seconds = seconds % 60;
                if (hours > 0)
                    minutes = minutes % 60;

                // At one minute or more, minutes and seconds are joined with ":". For 75 s this is
                // formatNumber(1) + ":" + formatNumber(15). Below a minute only the seconds are
                // shown.
                String c = minutes > 0 ? Utilities.formatNumber(minutes) + ":" + Utilities.formatNumber(seconds) : Utilities.formatNumber(seconds);

                act_pw_wrt_progress_text.setText(c);
                setProgressAnimate(act_pw_wrt_progress, Utilities.IntLong(secondsDisplay));
            }

            @Override
            public void onFinish() {
                ShowAnswer();
            }
        };
        // The field is overwritten here; the earlier timer has already finished or been cancelled
        // by ShowAnswer.
        countDownTimer.start();
    }

    /**
     * Binds the question card views; these must be bound before setQuestion or ShowAnswer touches
     * them.
     */
    private void init_questions() {
        adap_playwin_qno = (TextView) findViewById(R.id.adap_playwin_qno);
        adap_playwin_question = (TextView) findViewById(R.id.adap_playwin_question);
        adap_playwin_opt_one = (TextView) findViewById(R.id.adap_playwin_opt_one);
        adap_playwin_opt_two = (TextView) findViewById(R.id.adap_playwin_opt_two);
        adap_playwin_opt_three = (TextView) findViewById(R.id.adap_playwin_opt_three);
        adap_playwin_opt_four = (TextView) findViewById(R.id.adap_playwin_opt_four);
        adap_playwin_opta_block = (RelativeLayout) findViewById(R.id.adap_playwin_opta_block);
        adap_playwin_optb_block = (RelativeLayout) findViewById(R.id.adap_playwin_optb_block);
        adap_playwin_optc_block = (RelativeLayout) findViewById(R.id.adap_playwin_optc_block);
        adap_playwin_optd_block = (RelativeLayout) findViewById(R.id.adap_playwin_optd_block);
        adap_playwin_opt_capa = (TextView) findViewById(R.id.adap_playwin_opt_capa);
        adap_playwin_opt_capb = (TextView) findViewById(R.id.adap_playwin_opt_capb);
        adap_playwin_opt_capc = (TextView) findViewById(R.id.adap_playwin_opt_capc);
        adap_playwin_opt_capd = (TextView) findViewById(R.id.adap_playwin_opt_capd);
    }

    /**
     * Returns all four options to white backgrounds and black text, and the lock icon to open.
     * This removes the rose, red and green marks left by the previous question.
     */
    private void reset_question() {
        adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.MattBlack));
        adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.MattBlack));

        act_ques_time_wrt_lock.setImageResource(R.drawable.ic_lock_open_red);
    }


    /**
     * All four option handlers follow one pattern. While unlocked, a tap marks the tapped option
     * rose and restores the previously picked option to the default look, then records the tapped
     * option. Tapping the already-picked option matches no case, so it stays rose. Once "LOCKED",
     * taps are ignored.
     */
    private void init_question_click() {
        adap_playwin_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pre_locked = act_pw_wrt_isLocked.getText().toString();
                boolean islocked = false;
                if (pre_locked.length() > 0) {
                    if (pre_locked.equals("LOCKED")) {
                        islocked = true;
                    }
                }
                if (!islocked) {
                    adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.Rose));
                    adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.Rose));
                    try {
                        String get_previous_ans = getMyAnswer();
                        if (get_previous_ans == null || get_previous_ans.isEmpty()) {

                        }else{
                            switch (get_previous_ans) {
                                case "2":
                                    adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.MattBlack));

                                    // This rewrites the old choice only briefly; the setMyAnswer
                                    // call after the try block overwrites it with this option.
                                    setMyAnswer("2");
                                    break;

                                case "3":
                                    adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("3");
                                    break;

                                case "4":
                                    adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("4");
                                    break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Records option one as the current pick.
                    setMyAnswer("1");
                }
            }
        });

        // Same flow as option one, for option two.
        adap_playwin_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pre_locked = act_pw_wrt_isLocked.getText().toString();
                boolean islocked = false;
                if (pre_locked.length() > 0) {
                    if (pre_locked.equals("LOCKED")) {
                        islocked = true;
                    }
                }
                if (!islocked) {
                    adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.Rose));
                    adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.Rose));
                    try {
                        String get_previous_ans = getMyAnswer();
                        if (get_previous_ans == null || get_previous_ans.isEmpty()) {

                        }else{
                            switch (get_previous_ans) {
                                case "1":
                                    adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("1");
                                    break;

                                case "3":
                                    adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("3");
                                    break;

                                case "4":
                                    adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("4");
                                    break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    setMyAnswer("2");
                }
            }
        });

        // Same flow as option one, for option three.
        adap_playwin_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pre_locked = act_pw_wrt_isLocked.getText().toString();
                boolean islocked = false;
                if (pre_locked.length() > 0) {
                    if (pre_locked.equals("LOCKED")) {
                        islocked = true;
                    }
                }
                if (!islocked) {
                    adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.Rose));
                    adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.Rose));
                    try {
                        String get_previous_ans = getMyAnswer();
                        if (get_previous_ans == null || get_previous_ans.isEmpty()) {

                        }else{
                            switch (get_previous_ans) {
                                case "1":
                                    adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("1");
                                    break;

                                case "2":
                                    adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("2");
                                    break;
                                case "4":
                                    adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("4");
                                    break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    setMyAnswer("3");
                }
            }
        });

        // Same flow as option one, for option four.
        adap_playwin_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pre_locked = act_pw_wrt_isLocked.getText().toString();
                boolean islocked = false;
                if (pre_locked.length() > 0) {
                    if (pre_locked.equals("LOCKED")) {
                        islocked = true;
                    }
                }
                if (!islocked) {
                    adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    adap_playwin_opt_four.setTextColor(getResources().getColor(R.color.Rose));
                    adap_playwin_opt_capd.setTextColor(getResources().getColor(R.color.Rose));
                    try {
                        String get_previous_ans = getMyAnswer();
                        if (get_previous_ans == null || get_previous_ans.isEmpty()) {

                        }else{
                            switch (get_previous_ans) {
                                case "1":
                                    adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_one.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capa.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("1");
                                    break;

                                case "2":
                                    adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_two.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capb.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("2");
                                    break;

                                case "3":
                                    adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    adap_playwin_opt_three.setTextColor(getResources().getColor(R.color.MattBlack));
                                    adap_playwin_opt_capc.setTextColor(getResources().getColor(R.color.MattBlack));

                                    setMyAnswer("3");
                                    break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    setMyAnswer("4");
                }
            }
        });

    }

    /**
     * Animates the bar through its "progress" property from the current value to the target over
     * 500 ms, slowing toward the end. Each timer tick therefore glides instead of jumping.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Cancelling the timer and removing pending runnables keeps ShowAnswer, setQuestion and
     * setGameOver from running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        answerHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Not calling super keeps the activity open during a round; the player only sees a toast.
        Toast.makeText(getApplicationContext(), getString(R.string.str_pw_ongoing), Toast.LENGTH_SHORT).show();
    }

}
