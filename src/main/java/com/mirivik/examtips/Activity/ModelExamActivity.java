/*
 * Runs a timed model exam. After a login check, it requests the exam for the course and topic ids
 * passed in the launching intent. The server's first exam record decides whether the user sees the
 * daily attempt limit, a wait timer or the question list. Once the user confirms, a CountDownTimer
 * shows the remaining time and a java.util.Timer counts elapsed seconds into a label. The submit
 * block or the end of the countdown calls writeExam, which reads the saved answers from
 * SQLiteModelExam and hands them, with the exam data, to the result screen. Error and wait states
 * replace the exam views with a fragment in act_model_fragment and stop both timers and the
 * warning sound.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetModelExam;
import Model.GetSetModelExamAnswer;
import Model.GetSetModelExamQuestion;

import ResponseModel.ResponseModelExam;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterModelExamQuestion;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentModelTimer;
import com.mirivik.examtips.Fragment.FragmentWarningModel;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteModelExam;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelExamActivity extends AppBaseActivity {

    /**
     * The header labels are filled from the first exam record in the download callback.
     * act_model_timer shows the remaining time, and act_model_time_taken holds the elapsed-second
     * count that writeExam forwards.
     */
    private TextView common_backonly_title, act_model_course, act_model_course_day, act_model_timer, act_model_time_taken,
            act_model_total_question, act_model_total_mark, act_model_total_time, act_model_total_minute;
    private RecyclerView rv_act_modelexam;

    /**
     * act_model and act_model_button_block are visible only while the exam itself is shown. Every
     * error or wait screen hides them and shows act_model_fragment instead.
     */
    private RelativeLayout act_model, act_model_button_block;
    private FrameLayout act_model_fragment;
    /**
     * Both lists are set in the success callback and later passed as Serializable extras by
     * writeExam. modelExamArrayList is set whenever auth succeeds. allQuestionArrayList is set
     * only when the exam branch runs.
     */
    private ArrayList<GetSetModelExam> modelExamArrayList;
    private ArrayList<GetSetModelExamQuestion> allQuestionArrayList;

    /**
     * Local answer store. onCreate empties it and writeExam reads it back through getAllAnswers.
     */
    private SQLiteModelExam sqLiteModelExam;
    private AlertDialog.Builder builder;
    private AdapterModelExamQuestion adapterModelExamQuestion;
    AppDialog appDialog;

    /**
     * TIME_TAKEN is the elapsed-second counter advanced once per TIMER_SPEED milliseconds by
     * time_taken. WARING_SHOW is the remaining-minute value at which onTick raises the hurry-up
     * warning.
     */
    private int TIME_TAKEN = 1, TIMER_SPEED = 1000, WARING_SHOW = 3;
    /**
     * countDownTimer is created only when the user answers Yes in CountDowntimer. Every exit path
     * cancels it so that onFinish cannot submit the exam after the screen has changed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Background timer that drives the elapsed-time label. It is created in time_taken and
     * cancelled alongside countDownTimer.
     */
    private Timer timer;
    /**
     * Warning sound used by ShowWaring. onDestroy releases it and sets it to null.
     */
    private MediaPlayer mp;

    /**
     * Raw minute and second strings from the server. The exam branch parses them with
     * Integer.parseInt, so they must hold integer text there.
     */
    private String TotalMinute, TotalSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tints the status bar with the exam colour. Later code switches this colour back and
        // forth as it moves between the exam view and the error or wait screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ModelTop));
        }

        // A user who is not logged in is sent to sign-in. The return skips setContentView, so none
        // of the views or fields below are initialised for that case.
        if (!SessionManager.getInstance(ModelExamActivity.this).isLoggedIn()) {
            Intent intent = new Intent(ModelExamActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_modelexam);

        sqLiteModelExam = new SQLiteModelExam(ModelExamActivity.this);
        // Runs before any question is shown, so that writeExam reads only answers stored after
        // this point.
        sqLiteModelExam.DeleteAll();

        appDialog = new AppDialog(ModelExamActivity.this);

        builder = new AlertDialog.Builder(ModelExamActivity.this, R.style.ModelDialogStyle);

        try {
            // The completion listener rewinds the player to the start, so the next start call
            // plays the whole clip again.
            mp = MediaPlayer.create(ModelExamActivity.this, R.raw.analog_watch);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            });

            // Views must be bound before the download or offline path runs, because both touch
            // act_model and act_model_fragment.
            init_component();
            if (Utilities.isNetworkAvailable(ModelExamActivity.this)) {
                download_modelexam();
            } else {
                IsNoInternet();
            }

            init_events();
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null", so trim cannot
            // fail here.
            ErrorReport("Model Exam", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        // On the first call from onCreate both timers are still null. The cancels matter only if
        // init_component is called again while timers are running.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();

        act_model_fragment = findViewById(R.id.act_model_fragment);
        act_model = findViewById(R.id.act_model);
        act_model_button_block = findViewById(R.id.act_model_button_block);

        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_model_exam));

        act_model_course = findViewById(R.id.act_model_course);
        act_model_course_day = findViewById(R.id.act_model_course_day);
        act_model_timer = findViewById(R.id.act_model_timer);

        act_model_time_taken = findViewById(R.id.act_model_time_taken);
        act_model_total_question = findViewById(R.id.act_model_total_question);
        act_model_total_minute = findViewById(R.id.act_model_total_minute);

        rv_act_modelexam = findViewById(R.id.rv_act_modelexam);
        // Vertical list with nested scrolling turned off, so the question list scrolls together
        // with its parent layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv_act_modelexam.setLayoutManager(layoutManager);
        rv_act_modelexam.setItemAnimator(new DefaultItemAnimator());
        rv_act_modelexam.setNestedScrollingEnabled(false);
    }

    private void init_events() {
        // The submit block ends the exam early through the same writeExam path that the
        // countdown's onFinish uses.
        act_model_button_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeExam();
            }
        });
    }

    /**
     * Fetches the exam asynchronously and shows a progress dialog until the response or failure
     * arrives. Every callback branch hides that dialog before it returns. Both ids come from the
     * intent extras. Without extras no request is made and the user is sent to CourseActivity
     * instead.
     */
    private void download_modelexam() {
        final String USERID = SessionManager.getInstance(ModelExamActivity.this)
                .getUserDetails().getUserId().trim();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appDialog.ShowDialog();

            String EXAMCOURSEID = extras.getString("ExamCourseId");
            final String EXAMTOPICID = extras.getString("ExamTopicId");
            String CHECKFILE = "modelexam";
            APIService apiService = APIClient.getClient().create(APIService.class);
            Call<ResponseModelExam> modelExamCall = apiService.modelExam(USERID, CHECKFILE, EXAMCOURSEID,
                    EXAMTOPICID);
            modelExamCall.enqueue(new Callback<ResponseModelExam>() {
                @Override
                public void onResponse(Call<ResponseModelExam> call, Response<ResponseModelExam> response) {

                    //Here, check auth_response, else show error message
                    final String AUTH_RESPONSE, AUTH_MESSAGE;
                    String COURSE_ID, TOPIC_ID, TITLE, DAY_NO, TOTAL_TIME, TOTAL_QUESTION, TIME_WAIT;
                    boolean isExam, isModelCheck;

                    // A response with no body is treated like a network error and shows the
                    // no-data fragment with the network error text.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!",
                                getResources().getString(R.string.str_error_unnetwork),
                                "Continue");
                        return;
                    }

                    AUTH_RESPONSE = response.body().getAuthResponse();
                    AUTH_MESSAGE = response.body().getAuthMessage();

                    // Only the exact string success proceeds. Any other value shows the server's
                    // own AUTH_MESSAGE in the no-data fragment.
                    if (AUTH_RESPONSE.equals("success")) {
                        act_model.setVisibility(View.VISIBLE);
                        act_model_button_block.setVisibility(View.VISIBLE);
                        act_model_fragment.setVisibility(View.GONE);

                        final ArrayList<GetSetModelExam> getSetModelExamArrayList = response.body().getExamdata();

                        modelExamArrayList = response.body().getExamdata();

                        // All header and state values are read from index 0, so the exam data list
                        // must contain at least one record whenever auth succeeds.
                        COURSE_ID = getSetModelExamArrayList.get(0).getCourseId();
                        TOPIC_ID = getSetModelExamArrayList.get(0).getTopicId();
                        TITLE = getSetModelExamArrayList.get(0).getTitle();
                        DAY_NO = getSetModelExamArrayList.get(0).getDayNo();
                        TOTAL_TIME = getSetModelExamArrayList.get(0).getTotalTime();
                        TOTAL_QUESTION = getSetModelExamArrayList.get(0).getTotalQuestion();
                        TotalMinute = getSetModelExamArrayList.get(0).getTotalMinute();
                        TotalSeconds = getSetModelExamArrayList.get(0).getTotalSeconds();

                        act_model_course.setText(TITLE);
                        act_model_course_day.setText("Day " + DAY_NO);
                        act_model_timer.setText("00:00:00");
                        act_model_total_question.setText(TOTAL_QUESTION);
                        act_model_total_minute.setText(TOTAL_TIME);

                        isExam = getSetModelExamArrayList.get(0).isExam();
                        isModelCheck = getSetModelExamArrayList.get(0).isTimeCheck();
                        TIME_WAIT = getSetModelExamArrayList.get(0).getTimeWaitInMin();

                        // The daily attempt count must parse as an integer. At three or more, the
                        // limit screen is shown and both flags are cleared, so neither the wait
                        // timer nor the exam can start afterwards.
                        int MODEL_SOLD = Integer.parseInt(getSetModelExamArrayList.get(0).getModelToday().trim());
                        if (MODEL_SOLD >= 3) {
                            ShowModelError(
                                    "",
                                    ModelExamActivity.this.getResources().getString(R.string.str_cometomorrow),
                                    ModelExamActivity.this.getResources().getString(R.string.str_attemptcompl),
                                    false
                            );

                            isExam = false;
                            isModelCheck = false;
                        }

                        // The wait-timer check runs after the limit check and clears isExam. The
                        // three screens are therefore mutually exclusive, in the priority order
                        // limit, wait, exam.
                        if (isModelCheck) {
                            //check last model timer
                            ShowModelTimer(
                                    TIME_WAIT,
                                    COURSE_ID,
                                    TOPIC_ID
                            );

                            isExam = false;
                        }


                        if (isExam) {
                            final ArrayList<GetSetModelExamQuestion> getSetModelExamQuestionArrayList = response.body().getQuestiondata();

                            // The adapter receives the question list from the response. A second
                            // copy of the same list is kept in allQuestionArrayList for the result
                            // screen.
                            adapterModelExamQuestion = new AdapterModelExamQuestion(
                                    ModelExamActivity.this,
                                    getSetModelExamQuestionArrayList
                            );
                            rv_act_modelexam.setAdapter(adapterModelExamQuestion);

                            int minutes = Integer.parseInt(TotalMinute);
                            int seconds = Integer.parseInt(TotalSeconds);

                            allQuestionArrayList = response.body().getQuestiondata();

                            // Converts the server duration to milliseconds. For example,
                            // TotalMinute 2 and TotalSeconds 30 give 2*60 + 30 = 150 seconds,
                            // which is 150000 ms. Values that are zero or negative in both fields
                            // show the request-not-processed warning instead of starting an exam.
                            if (minutes > 0 || seconds > 0) {
                                // total duration in seconds
                                if (minutes > 0)
                                    minutes = minutes * 60;
                                else
                                    minutes = 0;

                                if (seconds > 0)
                                    minutes = minutes + seconds;

                                long millis = minutes * 1000L;

                                appDialog.HideDialog();

                                // This only shows the Yes/No confirmation. The countdown and
                                // elapsed timer start later, from its Yes handler.
                                CountDowntimer(millis, 1000);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = getWindow();
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(getResources().getColor(R.color.ModelTop));
                                }
                            } else {
                                ShowModelError(
                                        ModelExamActivity.this.getString(R.string.str_sorry_request_processed),
                                        "",
                                        "Model Exam",
                                        true);
                            }
                        }

                        // Dismisses the progress dialog on success paths that did not hide it
                        // earlier, such as the limit or wait-timer screens. Calling it again after
                        // an earlier hide is part of the normal flow.
                        appDialog.HideDialog();
                    } else {
                        appDialog.HideDialog();

                        IsNoData("Whoops!",
                                AUTH_MESSAGE,
                                "Continue");
                    }
                }

                @Override
                public void onFailure(Call<ResponseModelExam> call, Throwable t) {

                    appDialog.HideDialog();
                    IsNoData("Whoops!",
                            getResources().getString(R.string.str_error_unnetwork),
                            "Continue");
                }
            });
        } else {
            //Is error, please go back
            Intent intent = new Intent(getApplicationContext(), CourseActivity.class);
            Bundle b = new Bundle();
            b.putString("BACK_FLAG", "NO");
            intent.putExtras(b);
            startActivity(intent);
        }

    }

    private void ShowWaring () {
        try {
            // If the sound is already playing, it is paused and rewound so the warning starts
            // from the beginning. Playback errors are ignored so the visual alert still shows.
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            } else {
                mp.start();
            }
        } catch (Exception ex) {
        }

        // The banner is shown even when sound playback failed in the try block above.
        Alerter
                .create(ModelExamActivity.this)
                .setTitle(getString(R.string.str_hurry_up))
                .setText(getString(R.string.str_running_out))
                .show();
    }

    /**
     * Asks the user to confirm before the exam clock starts. Yes creates and starts a
     * CountDownTimer for duration, ticking every interval ms, and then starts the elapsed-time
     * counter. No sends the user to CourseActivity without starting any timer.
     */
    public void CountDowntimer(long duration, long interval) {
        final DialogYesNo dialogYesNo = new DialogYesNo(ModelExamActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_modelwarning));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();

                countDownTimer = new CountDownTimer(duration, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timerDuration;
                        // Splits the remaining time into h:m:s. For example, 3725000 ms gives 3725
                        // s, 62 min and 1 h. After the modulo steps, the display reads 01:02:05.
                        // The modulo is skipped when the larger unit is zero, because the smaller
                        // value is then already below 60.
                        long second = millisUntilFinished / 1000;
                        long minute = second / 60;
                        long hour = minute / 60;
                        if (minute > 0) {
                            second = second % 60;
                        }
                        if (hour > 0) {
                            minute = minute % 60;
                        }

                        timerDuration = Utilities.formatNumber(hour) + ":" +
                                Utilities.formatNumber(minute) + ":" +
                                Utilities.formatNumber(second);

                        act_model_timer.setText(timerDuration);

                        // Fires only on a tick that displays exactly 00:03:00 with WARING_SHOW at
                        // 3, so the warning plays at most once per countdown.
                        if (minute == WARING_SHOW) {
                            if (second == 0 && hour == 0) {
                                ShowWaring();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the exam is submitted automatically with whatever
                        // answers have been stored so far.
                        writeExam();
                    }
                };
                // Both clocks start together, so the elapsed count and the remaining time stay in
                // step.
                countDownTimer.start(); // start countdownTimer
                time_taken();
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();

                Intent intent = new Intent(getApplicationContext(), CourseActivity.class);
                Bundle b = new Bundle();
                b.putString("BACK_FLAG", "NO");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        dialogYesNo.show();
    }

    /**
     * Stops both clocks first, so a late tick or onFinish cannot call this method a second time.
     * It then collects question ids and chosen options from the local answer store. If at least
     * one answer exists, it opens the result screen with the answers, exam data, question list and
     * elapsed seconds. With no stored answers, it shows the warning fragment with empty texts and
     * the AllEmpty flag set to false.
     */
    private void writeExam() {
        //Stop level timer & model timer
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();
        ArrayList<GetSetModelExamAnswer> examanswerArrayList = sqLiteModelExam.getAllAnswers();
        ArrayList<String> questionAnswer = new ArrayList<>();
        ArrayList<String> answerOption = new ArrayList<>();
        String question_id, answer_option;
        String lastTimeTaken = act_model_time_taken.getText().toString().trim();

        if (examanswerArrayList.size() > 0) {

            // Builds two parallel lists that each gain one entry per stored answer, so index i in
            // both lists refers to the same answer.
            for (int i = 0; i < examanswerArrayList.size(); i++) {
                question_id = examanswerArrayList.get(i).getQuestionId();
                answer_option = examanswerArrayList.get(i).getAnswerOption();

                questionAnswer.add(question_id);
                answerOption.add(answer_option);
            }

            if (questionAnswer.size() > 0 && questionAnswer.size() == answerOption.size()) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String ExamCourseId = extras.getString("ExamCourseId");
                    final String ExamTopicId = extras.getString("ExamTopicId");
                    Bundle bundle = new Bundle();
                    bundle.putString("ExamCourseId", ExamCourseId);
                    bundle.putString("ExamTopicId", ExamTopicId);
                    bundle.putSerializable("examanswer", examanswerArrayList);
                    bundle.putSerializable("modeldata", modelExamArrayList);
                    bundle.putSerializable("modelquestion", allQuestionArrayList);
                    // TimeTaken is the plain elapsed-second count that ShowTakenTime last wrote
                    // into the label. For example, after 75 ticks it holds 75.
                    bundle.putString("TimeTaken", lastTimeTaken);

                    Intent intent = new Intent(getApplicationContext(), ModelExamResultActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // finish is called before startActivity, so this exam screen is not left on
                    // the back stack behind the results.
                    finish();
                    startActivity(intent);
                } else {
                    //Is error, please go back
                    Intent intent = new Intent(getApplicationContext(), CourseActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            ShowModelError(
                    "",
                    "",
                    "",
                    false);
        }
    }

    /**
     * Schedules a task every TIMER_SPEED ms with no initial delay. The task runs on a background
     * thread, so it posts to the UI thread before touching the label. TIME_TAKEN starts at 1, so
     * the label shows 1, 2, 3 and so on, one per second.
     */
    private void time_taken() {
        timer = new Timer();
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                if (TIME_TAKEN > 0) {
                                    ShowTakenTime(TIME_TAKEN);

                                    TIME_TAKEN++;
                                } else {
                                    TIME_TAKEN++;
                                }
                            }
                        });
                    }
                },
                0,
                TIMER_SPEED
        );

    }

    /**
     * The value written to the label is the raw integer argument. For example, 125 is shown as
     * 125, not as a clock string.
     */
    private void ShowTakenTime(int elapsedSeconds) {
        if (elapsedSeconds > 60) {
            long second = elapsedSeconds * 1000 / 1000;
            long minute = (second / 60);
            long hour = minute / 60;
            if (minute > 0) {
                second = second % 60;
            }
            if (hour > 0) {
                minute = minute % 60;
            }

            String duration = Utilities.formatNumber(hour) + ":" +
                    Utilities.formatNumber(minute) + ":" +
                    Utilities.formatNumber(second);
        } else {
            int second = elapsedSeconds;
            String duration = "00:00:" +
                    Utilities.formatNumber(second);
        }

        act_model_time_taken.setText(Integer.toString(elapsedSeconds));
    }

    /**
     * Replaces the exam area with FragmentWarningModel, passing the title, two message lines and
     * the AllEmpty flag as arguments. It also stops both timers and the warning sound. The status
     * bar turns white to match the fragment.
     */
    private void ShowModelError (String message, String messageLine2, String title, boolean allEmpty) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        //Don't forget to close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        Fragment fragment = new FragmentWarningModel();
        Bundle bundle = new Bundle();
        //Here set the parameter
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("MessageL2", messageLine2);
        bundle.putBoolean("AllEmpty", allEmpty);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.act_model_fragment, fragment);
        // commitAllowingStateLoss lets this run from the network callback even if the activity's
        // state has already been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
        act_model.setVisibility(View.GONE);
        act_model_button_block.setVisibility(View.GONE);
        act_model_fragment.setVisibility(View.VISIBLE);
        try {
            countDownTimer.cancel();
            timer.cancel();

            if(mp != null) {
                mp.stop();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Shows the wait screen. FragmentModelTimer receives the remaining wait time from the server,
     * plus the course and topic ids under the GobackCourse and GobackTopic keys.
     */
    private void ShowModelTimer (String time_left, String course_id, String topic_id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        //Don't forget to close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        Fragment fragment = new FragmentModelTimer();
        Bundle bundle = new Bundle();
        //Here set the parameter
        bundle.putString("RemainTime", time_left);
        bundle.putString("GobackCourse", course_id);
        bundle.putString("GobackTopic", topic_id);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.act_model_fragment, fragment);
        ft.commitAllowingStateLoss();
        act_model.setVisibility(View.GONE);
        act_model_button_block.setVisibility(View.GONE);
        act_model_fragment.setVisibility(View.VISIBLE);
        try {
            countDownTimer.cancel();
            timer.cancel();

            if(mp != null) {
                mp.stop();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Shown when there is no connection at start-up. It carries no arguments, and TryInternetAgain
     * is the retry entry point that leaves this screen.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        //Don't forget to close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        Fragment fragment = new FragmentErrorNoInternet();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.act_model_fragment, fragment);
        ft.commitAllowingStateLoss();
        act_model.setVisibility(View.GONE);
        act_model_button_block.setVisibility(View.GONE);
        act_model_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * Shows FragmentErrorNoData with a title, message and button label. It covers a null body, a
     * non-success auth response and a network failure.
     */
    private void IsNoData(String title, String message, String button) {
        //Is nodata, so after hide dialog, show message here

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        //Don't forget to close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        Bundle arguments = new Bundle();
        arguments.putString("Title", title); // Setup the information for Message 1 on the Fragment
        arguments.putString("Message", message); //Setup the information for Message 2 on the Frament
        arguments.putString("Button", button);

        Fragment fragment = new FragmentErrorNoData();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.act_model_fragment, fragment);
        ft.commitAllowingStateLoss();
        act_model.setVisibility(View.GONE);
        act_model_button_block.setVisibility(View.GONE);
        act_model_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * Retries only when a connection is available. The download then resets the views itself on
     * success. Otherwise it just shows the no-internet message and stays on the error screen.
     */
    public void TryInternetAgain () {
        //Need to check internet connect here
        if(Utilities.isNetworkAvailable(ModelExamActivity.this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.ModelTop));
            }

            download_modelexam();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Restores the exam status-bar colour and repeats the download without checking connectivity.
     * A failure will route back to IsNoData through onFailure.
     */
    public void TryAgain () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ModelTop));
        }

        download_modelexam();
    }

    @Override
    protected void onDestroy() {
        try {
            // stop is wrapped in a try block because the player may already be in a state where
            // stop is not allowed. release runs regardless, and the field is set to null so later
            // null checks skip it.
            if(mp != null && mp.isPlaying()) {
                mp.stop();
            }
        } catch (Exception ex) {
            //nothing
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }

        // Cancelling the countdown and the background timer here stops ticks and posted UI updates
        // from reaching this activity once it is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();

        super.onDestroy();

        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onBackPressed() {
        //Now close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        try {
            if(mp != null && mp.isPlaying()) {
                mp.stop();
            }
        } catch (Exception ex) {
            //nothing
        }

        // A non-empty BACK_FLAG extra sends the user to a dashboard chosen by IamPaid. Otherwise
        // the default back behaviour runs. Both timers and the sound are already stopped, so
        // nothing keeps running.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("BACK_FLAG") != null && !extras.getString("BACK_FLAG").isEmpty()) {
                if (IamPaid()) {
                    Intent intent = new Intent(ModelExamActivity.this, DashboardMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ModelExamActivity.this, DashboardFreeActivity.class);
                    startActivity(intent);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void goBackMenu(View view) {
        //Now close timer
        if(countDownTimer != null)
            countDownTimer.cancel();

        if(timer != null)
            timer.cancel();
        try {
            if(mp != null && mp.isPlaying()) {
                mp.stop();
            }
        } catch (Exception ex) {
            //nothing
        }

        // Same routing as onBackPressed: a non-empty BACK_FLAG picks the paid or free dashboard
        // through IamPaid, and otherwise the base menu action runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("BACK_FLAG") != null && !extras.getString("BACK_FLAG").isEmpty()) {
                if (IamPaid()) {
                    Intent intent = new Intent(ModelExamActivity.this, DashboardMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ModelExamActivity.this, DashboardFreeActivity.class);
                    startActivity(intent);
                }
            } else {
                super.goBackMenu(view);
            }
        } else {
            super.goBackMenu(view);
        }

        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timer != null)
            timer.cancel();
    }

}
