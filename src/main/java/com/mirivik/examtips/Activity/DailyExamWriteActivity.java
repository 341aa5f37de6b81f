/*
 * Runs a timed daily exam: it fetches the exam and its questions from the server, waits for the
 * user to confirm the start, then counts down while a second timer counts elapsed seconds. Answers
 * are read back from SQLiteDailyExam, which onCreate empties first. When time runs out or the user
 * submits, writeExam stops both timers and forwards the answers, exam details, questions and
 * elapsed time to the result screen. Error and warning states swap the exam layout for a fragment
 * in a shared container, stop the timers and the warning sound, and recolour the status bar.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDailyExamAnswer;
import Model.GetSetDailyExamDetails;
import Model.GetSetDailyExamQuestion;

import ResponseModel.ResponseDailyExamWrite;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterDailyExamQuestion;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningModel;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteDailyExam;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for writing one daily exam; its timers, the sound player and the fetched lists are fields
 * because the network callback, timer callbacks and lifecycle methods all share them.
 */
public class DailyExamWriteActivity extends AppBaseActivity {
    /*Local Variables*/
    AppDialog appDialog;
    /**
     * Raw minute and second strings from the first exam-details entry; they are parsed into the
     * countdown length.
     */
    private String TotalSeconds, TotalMinute;
    /*Local Variables*/
    private Timer timer;
    /**
     * TIME_TAKEN is the elapsed-seconds counter shown on screen, TIMER_SPEED is the elapsed
     * timer's period in milliseconds, and WARING_SHOW is the remaining minute at which the
     * hurry-up warning fires.
     */
    private int TIME_TAKEN = 1, TIMER_SPEED = 1000, WARING_SHOW = 3;
    /*UI Variables*/
    private TextView act_daily_write_course, act_daily_write_course_day, act_daily_write_timer, act_daily_write_total_minute,
            act_daily_write_total_question, act_daily_write_time_taken, common_backonly_title;
    private AdapterDailyExamQuestion adapterDailyExamQuestion;
    private RecyclerView rv_act_daily_write;
    private FrameLayout act_daily_write_fragment;
    private RelativeLayout act_daily_write;
    /*UI Variables*/
    /*SQLite*/
    private SQLiteDailyExam sqLiteDailyExam;
    /*SQLite*/
    private LinearLayout act_daily_write_prev_block, act_daily_write_today_block;
    /*MODEL ARRAYLIST*/
    ArrayList<GetSetDailyExamDetails> dailyExamDetailsArrayList;
    /**
     * The details and question lists from the response, kept so writeExam can pass them to the
     * result screen.
     */
    ArrayList<GetSetDailyExamQuestion> allQuestionArrayList;
    private AlertDialog.Builder builder;
    /**
     * Created only when the user confirms the start dialog, so it stays null until then; every
     * cancel site checks for null.
     */
    private CountDownTimer countDownTimer;
    /*MODEL ARRAYLIST*/
    /******SOUND ****/
    private MediaPlayer mp;

    /**
     * Checks the session, clears stored answers, prepares the warning sound, then either fetches
     * the exam or shows the no-internet fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }
        // finish() does not return from onCreate, so the method returns explicitly after the
        // redirect.
        if (!SessionManager.getInstance(DailyExamWriteActivity.this).isLoggedIn()) {
            Intent intent = new Intent(DailyExamWriteActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The layout is set only after the login check, so a redirected launch never inflates the
        // exam views.
        setContentView(R.layout.activity_daily_exam_write);
        appDialog = new AppDialog(DailyExamWriteActivity.this);
        sqLiteDailyExam = new SQLiteDailyExam(DailyExamWriteActivity.this);
        // Clears answers left from an earlier attempt, so writeExam only sees answers given in
        // this session.
        sqLiteDailyExam.DeleteAll();
        try {
            mp = MediaPlayer.create(DailyExamWriteActivity.this, R.raw.analog_watch);
            // Rewinds the clip when it finishes, so the next warning plays from the start.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.seekTo(0);
                }
            });

            // Views must be bound before the fetch, because the response callback writes into
            // them.
            init_component();

            if (Utilities.isNetworkAvailable(DailyExamWriteActivity.this)) {
                download_dailyexam();
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception e) {
            // Setup failures are not rethrown; the message goes to ErrorReport and the screen
            // stays in whatever state it reached.
            ErrorReport("Daily Exam Wrt", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_daily_write_fragment = (FrameLayout) findViewById(R.id.act_daily_write_fragment);
        act_daily_write = (RelativeLayout) findViewById(R.id.act_daily_write);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_free_daily_exam));

        act_daily_write_course = (TextView) findViewById(R.id.act_daily_write_course);
        act_daily_write_course_day = (TextView) findViewById(R.id.act_daily_write_course_day);
        act_daily_write_timer = (TextView) findViewById(R.id.act_daily_write_timer);
        act_daily_write_total_minute = (TextView) findViewById(R.id.act_daily_write_total_minute);
        act_daily_write_total_question = (TextView) findViewById(R.id.act_daily_write_total_question);
        act_daily_write_time_taken = (TextView) findViewById(R.id.act_daily_write_time_taken);

        rv_act_daily_write = (RecyclerView) findViewById(R.id.rv_act_daily_write);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        rv_act_daily_write.setLayoutManager(linearLayoutManager);
        rv_act_daily_write.setItemAnimator(new DefaultItemAnimator());
        rv_act_daily_write.setNestedScrollingEnabled(false);

    }

    /**
     * Reads the exam identity from the launch extras and requests the questions with the action
     * string "EXAMWRITE". If the intent has no extras, no request is made and nothing changes on
     * screen.
     */
    private void download_dailyexam() {

        // The user id comes from the stored session, which onCreate has already checked to be
        // logged in.
        String UserId = SessionManager.getInstance(DailyExamWriteActivity.this).getUserDetails().getUserId().trim();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String CourseName, Day, ExamId;

            // Expects the extras to hold Title, Day and ExamId strings; an empty ExamId is sent as
            // "0".
            CourseName = bundle.getString("Title").length() > 0 ? bundle.getString("Title") : "";
            Day = bundle.getString("Day").length() > 0 ? bundle.getString("Day") : "";
            ExamId = bundle.getString("ExamId").length() > 0 ? bundle.getString("ExamId") : "0";

            act_daily_write_course.setText(CourseName);
            act_daily_write_course_day.setText(getString(R.string.str_examno) + ": " + Day);

            // The progress dialog is hidden on every path the callback takes: null body, failure,
            // non-success, empty questions and the normal start.
            appDialog.ShowDialog();
            APIService apiService = APIClient.getClient().create(APIService.class);
            Call<ResponseDailyExamWrite> responseCall = apiService.getDailyExamQuestion(UserId, "EXAMWRITE", ExamId);
            responseCall.enqueue(new Callback<ResponseDailyExamWrite>() {
                @Override
                public void onResponse(Call<ResponseDailyExamWrite> call, Response<ResponseDailyExamWrite> response) {
                    // A response with no body, such as an HTTP error, is treated like a network
                    // failure.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    String authResponse = response.body().getAuthResponse();
                    String ErrMsg = response.body().getAuthMessage();
                    // Only the exact string "success" counts as success; any other value shows the
                    // server's message in the no-data fragment.
                    if (authResponse.equals("success")) {
                        act_daily_write_fragment.setVisibility(View.GONE);
                        act_daily_write.setVisibility(View.VISIBLE);

                        long durations = 0;
                        ArrayList<GetSetDailyExamDetails> getSetDailyExamDetails = null;

                        String Minute = "", Question = "";

                        // Only the first details entry is read; it holds the totals for the whole
                        // exam.
                        getSetDailyExamDetails = response.body().getExamdata();
                        dailyExamDetailsArrayList = response.body().getExamdata();
                        getSetDailyExamDetails.get(0).getTotalMark();
                        Minute = getSetDailyExamDetails.get(0).getTotalTime();
                        Question = getSetDailyExamDetails.get(0).getTotalQuestion();
                        TotalMinute = getSetDailyExamDetails.get(0).getTotalMinute();
                        TotalSeconds = getSetDailyExamDetails.get(0).getTotalSeconds();


                        // The timer label starts at zero and is filled in only once the user
                        // confirms the start.
                        act_daily_write_timer.setText("00:00:00");
                        act_daily_write_total_question.setText(Question);
                        act_daily_write_total_minute.setText(Minute);

                          /*
                         * HIDE AFTER SUBMITTED
                         *
                         * */
                        if (getSetDailyExamDetails.get(0).isWrite() == false) {
                            // An exam with no questions also leaves the screen, and returns so no
                            // timer is set up.
                            if (response.body().getQuestiondata().size() > 0) {
                                adapterDailyExamQuestion = new AdapterDailyExamQuestion(DailyExamWriteActivity.this, response.body().getQuestiondata());
                                rv_act_daily_write.setAdapter(adapterDailyExamQuestion);
                            } else {
                                appDialog.HideDialog();
                                onBackPressed();
                                return;
                            }

                            // Worked example: TotalMinute "10" and TotalSeconds "30" give 10 * 60
                            // + 30 = 630 seconds, so durations becomes 630000 ms.
                            int MINUTE = 0, SECONDS = 0;
                            MINUTE = Integer.parseInt(TotalMinute);
                            SECONDS = Integer.parseInt(TotalSeconds);
                            allQuestionArrayList = response.body().getQuestiondata();

                            // A zero length in both parts means nothing to count down, so a
                            // warning fragment is shown instead of the start dialog.
                            if (MINUTE > 0 || SECONDS > 0) {
                                if (MINUTE > 0) {
                                    MINUTE = (60 * MINUTE);
                                } else {
                                    MINUTE = 0;
                                }
                                if (SECONDS <= 0) {
                                    SECONDS = 0;
                                }
                                // The 1000L literal makes the product a long before it is passed
                                // to the countdown.
                                durations = (MINUTE + SECONDS) * 1000L;
                                appDialog.HideDialog();
                                // Does not start timing yet; it opens the confirmation dialog, and
                                // the countdown begins only on Yes.
                                CountDowntimer(durations, 1000);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = getWindow();
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(getResources().getColor(R.color.DailyExamTop));
                                }
                            } else {
                                ShowModelError(getString(R.string.str_sorry_request_processed), "", "Daily Exam", true);
                            }

                        } else {
                            onBackPressed();
                        }
                        appDialog.HideDialog();
                    } else {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", ErrMsg, "Continue");
                    }
                }

                @Override
                public void onFailure(Call<ResponseDailyExamWrite> call, Throwable t) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });
        }
    }

    /**
     * Asks the user to confirm the start; durations and INTERVAL are captured by the Yes handler,
     * which builds and starts the countdown.
     */
    public void CountDowntimer(long durations, long INTERVAL) {

        final DialogYesNo dialogYesNo = new DialogYesNo(DailyExamWriteActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_daily_warning));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
                // A new CountDownTimer is built on every Yes, and the field is replaced so later
                // cancels reach the running one.
                countDownTimer = new CountDownTimer(durations, INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into h:m:s. Example: 3725000 ms gives 3725 s,
                        // 62 min and 1 h; after the modulo steps it shows 1, 2 and 5.
                        long Seconds = millisUntilFinished / 1000;
                        long minute = Seconds / 60;
                        long hour = minute / 60;
                        if (minute > 0) {
                            Seconds = Seconds % 60;
                        }
                        if (hour > 0) {
                            minute = minute % 60;
                        }
                        String timedisplay = Utilities.formatNumber(hour) + ":" + Utilities.formatNumber(minute) + ":" + Utilities.formatNumber(Seconds);
                        act_daily_write_timer.setText(timedisplay);
                        // Fires only when exactly 3:00 remains with zero hours, for example on the
                        // tick where 180000 ms remain (180 s, 3 min, 0 s).
                        if (minute == WARING_SHOW && Seconds == 0 && hour == 0) {
                            ShowWaring();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Time running out goes through the same path as the submit button.
                        writeExam();
                    }
                };
                countDownTimer.start();
                // The elapsed-time counter starts together with the countdown, so both measure the
                // same attempt.
                time_taken();
            }
        });
        // Declining opens the daily-exam list with BACK_FLAG set to "NO"; this screen is not
        // finished, and no timer runs because none was created.
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
                Intent intent = new Intent(DailyExamWriteActivity.this.getApplicationContext(), DailyExamActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("BACK_FLAG", "NO");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        dialogYesNo.show();
    }

    /**
     * Shared by timeout and submit. It collects the stored answers and moves to the result screen,
     * or shows the no-answer warning when nothing was answered.
     */
    private void writeExam() {
        // Both timers are cancelled first so no further tick or onFinish can call back into this
        // method or update the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        /*
         *
         * THIS FUNCTION IS CALLED WHEN THE TIME RUNS OUT OR ON THE SUBMIT BUTTON
         *
         * */
        ArrayList<GetSetDailyExamAnswer> availableAnswers = sqLiteDailyExam.getAllAnswers();
        // Question ids and chosen options are gathered as parallel lists; here they only confirm
        // that at least one complete pair exists before moving on.
        ArrayList<String> QuestionId = new ArrayList<>(), Answer = new ArrayList<>();

        int SIZE = availableAnswers.size();
        if (SIZE > 0) {
            for (int i = 0; i < SIZE; i++) {
                String questionid = availableAnswers.get(i).getQuestionId();
                String answer = availableAnswers.get(i).getAnswerOption();

                QuestionId.add(questionid);
                Answer.add(answer);
            }
            if (QuestionId.size() > 0 && QuestionId.size() == Answer.size()) {

                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    String ExamId = bundle.getString("ExamId");
                    /*
                     * --------------------------------------------------------------------
                     *
                     *               GO TO NEXT SCREEN WITH VALUE OF EXAM
                     *
                     * --------------------------------------------------------------------
                     * */
                    Bundle bundles = new Bundle();
                    bundles.putString("ExamId", ExamId);
                    // The answer list and both fetched lists travel as Serializable extras; the
                    // result screen reads them under these keys.
                    bundles.putSerializable("examanswer", availableAnswers);
                    bundles.putSerializable("modeldata", dailyExamDetailsArrayList);
                    bundles.putSerializable("modelquestion", allQuestionArrayList);
                    // The elapsed time is taken from the label text, which ShowTakenTime fills
                    // with the seconds count.
                    bundles.putString("TimeTaken", act_daily_write_time_taken.getText().toString().trim());
                    Intent intent = new Intent(DailyExamWriteActivity.this.getApplicationContext(), DailyExamResultActivity.class);
                    intent.putExtras(bundles);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This screen is finished before the result screen starts, so going back from
                    // results does not return to a running exam.
                    finish();
                    startActivity(intent);
                    /*
                     * --------------------------------------------------------------------
                     *   GO TO NEXT SCREEN WITH VALUE OF EXAM
                     * --------------------------------------------------------------------
                     * */
                } else {
                    // Without launch extras there is no ExamId to forward, so the user is sent to
                    // the daily-exam list instead.
                    Intent intent = new Intent(DailyExamWriteActivity.this.getApplicationContext(), DailyExamActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            // No stored answers ends in the warning fragment, which also stops the timers and the
            // sound; this covers a timeout with nothing answered.
            ShowModelError("", getString(R.string.str_no_select), getString(R.string.str_noanswer), true);
        }
    }

    /**
     * Counts elapsed seconds on a java.util.Timer thread. The first run fires at once, with delay
     * 0, and then once every TIMER_SPEED ms.
     */
    private void time_taken() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run off the main thread, so the view update is posted to the UI
                // thread.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        // TIME_TAKEN starts at 1, so the first value shown is 1 and the counter
                        // rises by one on each run.
                        if (TIME_TAKEN > 0) {
                            ShowTakenTime(TIME_TAKEN);
                            TIME_TAKEN = TIME_TAKEN + 1;
                        } else {
                            TIME_TAKEN = TIME_TAKEN + 1;
                        }
                    }
                });
            }
        }, 0, TIMER_SPEED);
    }

    /**
     * Receives the elapsed seconds. Values above 60 are split the same way as the countdown, for
     * example 3725 gives 1 h, 2 min and 5 s.
     */
    private void ShowTakenTime(int TIMER) {
        String times = "";
        long Seconds = 0, minute = 0, hour = 0;
        if (TIMER > 60) {
            Seconds = TIMER * 1000;
            Seconds = Seconds / 1000;
            minute = Seconds / 60;
            hour = minute / 60;
            if (minute > 0) {
                Seconds = Seconds % 60;
            }
            if (hour > 0) {
                minute = minute % 60;
            }
            times = Utilities.formatNumber(hour) + ":" + Utilities.formatNumber(minute) + ":" + Utilities.formatNumber(Seconds);
        } else {
            times = "00:00:" + Utilities.formatNumber(TIMER);
        }
        // The elapsed time is shown as plain seconds
        act_daily_write_time_taken.setText(Integer.toString(TIMER));
    }

    /**
     * Plays the warning clip from the start, restarting it if it is already playing, then shows a
     * hurry-up banner through Alerter.
     */
    private void ShowWaring() {
        // Playback errors are ignored so the banner still appears.
        try {
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            } else {
                mp.start();
            }
        } catch (Exception ee) {

        }
        Alerter.create(DailyExamWriteActivity.this)
                .setTitle(getString(R.string.str_hurry_up))
                .setText(getString(R.string.str_running_out))
                .show();
    }

    /**
     * Click target for the submit button; it ends the exam early through the same path as a
     * timeout.
     */
    public void gotoSubmit(View v) {
        writeExam();
    }

    /*
     *
     *
     * ERROR GENERATE FROM SERVICE
     *
     *
     * */

    private void ShowModelError(String Message, String FMessage, String Title, boolean allEmpty) {
        // Restores the white status bar, since the exam colour is set only while the countdown
        // screen is showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        FragmentWarningModel fragmentWarningModel = new FragmentWarningModel();
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("MessageL2", FMessage);
        // The allEmpty flag travels to the fragment under the "AllEmpty" key.
        bundle.putBoolean("AllEmpty", allEmpty);
        bundle.putString("PageTitle", getString(R.string.str_free_daily_exam));
        fragmentWarningModel.setArguments(bundle);
        // commitAllowingStateLoss lets the swap happen even if it runs after the activity has
        // saved its state, for example from a late network callback.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_daily_write_fragment, fragmentWarningModel);
        fragmentTransaction.commitAllowingStateLoss();
        // The fragment container and the exam layout are shown one at a time; each error method
        // flips both.
        act_daily_write_fragment.setVisibility(View.VISIBLE);
        act_daily_write.setVisibility(View.GONE);
        // Stops the warning sound as well, with any exception ignored.
        try {
            countDownTimer.cancel();
            timer.cancel();
            if (mp != null) {
                mp.stop();
            }
        } catch (Exception ee) {

        }
    }

    /*
     *
     *
     * NO INTERET CONNECTION
     *
     *
     *
     * */

    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_daily_write_fragment, fragmentErrorNoInternet);
        fragmentTransaction.commitAllowingStateLoss();
        act_daily_write_fragment.setVisibility(View.VISIBLE);
        act_daily_write.setVisibility(View.GONE);
    }

    /**
     * Shows a message fragment with the given title, text and button label, used for both server
     * errors and failed requests.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);
        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_daily_write_fragment, fragmentErrorNoData);
        fragmentTransaction.commitAllowingStateLoss();
        act_daily_write_fragment.setVisibility(View.VISIBLE);
        act_daily_write.setVisibility(View.GONE);
    }

    /**
     * Fetches again only if a connection is now available; otherwise it shows a short no-internet
     * message and leaves the offline fragment in place.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(DailyExamWriteActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.DailyExamTop));
            }
            download_dailyexam();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Refetches without checking connectivity; a failed request ends in the no-data fragment
     * again.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.DailyExamTop));
        }
        download_dailyexam();
    }

    /*
     *
     *
     * NO INTERET CONNECTION
     *
     *
     *
     * */

    /*
     *
     *
     * ERROR GENERATE FROM SERVICE
     *
     *
     * */

    private void init_events() {
    }

    /**
     * Releases the media player and sets the field to null, and cancels both timers so no tick
     * touches the views after destruction.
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
        } catch (Exception ee) {

        }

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

    /**
     * Stops the timers and the sound before leaving; the player is stopped here but released only
     * in onDestroy. The response callback also calls this to leave when the exam cannot be
     * written.
     */
    @Override
    public void onBackPressed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception ee) {

        }
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Overrides the base class's menu-back action with the same stop sequence, so leaving by the
     * toolbar also ends timing and sound.
     */
    @Override
    public void goBackMenu(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception ee) {

        }
        super.goBackMenu(view);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
