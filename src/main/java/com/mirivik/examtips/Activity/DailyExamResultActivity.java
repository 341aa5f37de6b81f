/*
 * Shows the outcome of a finished daily exam. onCreate checks the session, clears the local
 * daily-exam store and, when online, calls download_dailyexam_result. That method reads the exam,
 * questions and answers from the intent extras, splits question ids into answered and unanswered
 * lists, builds the answer-key rows and computes two speeds, then posts it all to the server; the
 * callback fills the summary views or swaps in an error fragment through ShowFragment. After half
 * a second, setFocusArea sends the same three lists to a second endpoint and shows the focus list
 * only on a non-empty success.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDailyExamAnswer;
import Model.GetSetDailyExamDetails;
import Model.GetSetDailyExamQuestion;
import Model.GetSetDailyExamResult;
import Model.GetSetFocusArea;
import Model.GetSetQuestionAnswerKeys;

import ResponseModel.ResponseDailyExamResult;
import ResponseModel.ResponseFocusArea;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterFocusArea;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningModel;
import com.mirivik.examtips.FragmentDialog.DialogAnswerKeys;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteDailyExam;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a daily exam result. It submits the answers passed in its extras with dailyExamWrite and
 * shows the returned summary, the speeds and the focus areas. The answer key is built here from
 * the questions and the given answers.
 */
public class DailyExamResultActivity extends AppBaseActivity {
    /**
     * Host for error fragments; ShowFragment shows it and hides the ScrollView, and the success
     * path does the reverse, so only one of the two is visible.
     */
    private FrameLayout act_daily_result_fragment;
    private ScrollView act_daily_result;
    /**
     * Focus-area section; only setFocusArea's callbacks change its visibility.
     */
    private LinearLayout act_daily_result_focus;
    private TextView act_daily_result_name, act_daily_result_title, act_daily_result_net_score, act_daily_result_performance,
            act_daily_result_speed, act_daily_result_recommend, act_daily_result_totalquestion, act_daily_result_answered,
            act_daily_result_un_answered, act_daily_result_correct, act_daily_result_incorrect, act_daily_result_minusmark;
    private ProgressBar act_daily_result_allprogress, act_daily_result_performance_progress;
    private MaterialButton act_daily_result_answerkey, act_daily_result_done;
    private RecyclerView act_daily_result_focus_rv;

    /**
     * Answer-key rows, one per question in the order of the modelquestion extra; rebuilt on each
     * download_dailyexam_result call and handed to DialogAnswerKeys.
     */
    private ArrayList<GetSetQuestionAnswerKeys> examAnsLists;
    /**
     * Delay in milliseconds before the focus-area request.
     */
    private static int SPLASH_TIME_OUT = 500;
    /**
     * Loading dialog shown just before the dailyExamWrite call is enqueued; both callbacks hide it
     * first.
     */
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the session check, so the colour is set even when the screen redirects to
        // sign-in at once.
        setTopColor(R.color.DailyExamTop);
        // Without a logged-in session, sign-in opens and this activity finishes; the return keeps
        // setContentView and the requests from running.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_dailyexam_result);
        // The answers arrive in the extras, so the local store is cleared as the other result
        // screens do.
        new SQLiteDailyExam(this).DeleteAll();
        appDialog = new AppDialog(DailyExamResultActivity.this);
        // Exceptions thrown while the views are wired or the download is set up go to ErrorReport
        // under one tag; the network callbacks run later and are outside this try.
        try {
            init_component();
            init_events();
            if (Utilities.isNetworkAvailable(this)) {
                download_dailyexam_result();
            } else {
                IsNoInternet();
            }
        } catch (Exception ex) {
            ErrorReport("Daily Exam Res", ex.toString());
        }
    }

    private void init_component() {
        act_daily_result_fragment = (FrameLayout) findViewById(R.id.act_daily_result_fragment);
        act_daily_result = (ScrollView) findViewById(R.id.act_daily_result);
        act_daily_result_focus = (LinearLayout) findViewById(R.id.act_daily_result_focus);
        act_daily_result_name = (TextView) findViewById(R.id.act_daily_result_name);
        act_daily_result_title = (TextView) findViewById(R.id.act_daily_result_title);
        act_daily_result_net_score = (TextView) findViewById(R.id.act_daily_result_net_score);
        act_daily_result_performance = (TextView) findViewById(R.id.act_daily_result_performance);
        act_daily_result_speed = (TextView) findViewById(R.id.act_daily_result_speed);
        act_daily_result_recommend = (TextView) findViewById(R.id.act_daily_result_recommend);
        act_daily_result_totalquestion = (TextView) findViewById(R.id.act_daily_result_totalquestion);
        act_daily_result_answered = (TextView) findViewById(R.id.act_daily_result_answered);
        act_daily_result_un_answered = (TextView) findViewById(R.id.act_daily_result_un_answered);
        act_daily_result_correct = (TextView) findViewById(R.id.act_daily_result_correct);
        act_daily_result_incorrect = (TextView) findViewById(R.id.act_daily_result_incorrect);
        act_daily_result_minusmark = (TextView) findViewById(R.id.act_daily_result_minusmark);
        act_daily_result_allprogress = (ProgressBar) findViewById(R.id.act_daily_result_allprogress);
        act_daily_result_performance_progress = (ProgressBar) findViewById(R.id.act_daily_result_performance_progress);
        act_daily_result_answerkey = (MaterialButton) findViewById(R.id.act_daily_result_answerkey);
        act_daily_result_done = (MaterialButton) findViewById(R.id.act_daily_result_done);
        act_daily_result_focus_rv = (RecyclerView) findViewById(R.id.act_daily_result_focus_rv);
        // Nested scrolling is off so the list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        act_daily_result_focus_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        act_daily_result_focus_rv.setItemAnimator(new DefaultItemAnimator());
        act_daily_result_focus_rv.setNestedScrollingEnabled(false);
        // With a maximum of 100, the rounded percentage maps straight onto the bar: a percentage
        // of 73.6 becomes 74 and fills 74 of 100.
        act_daily_result_performance_progress.setMax(100);
    }

    private void init_events() {
        act_daily_result_answerkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads examAnsLists, which is filled only once
                // download_dailyexam_result has run.
                DialogAnswerKeys.getInstanceFor(examAnsLists).show(getSupportFragmentManager().beginTransaction(), "Answer Key");
            }
        });
        act_daily_result_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done behaves like back, so both reopen the daily exam list.
                onBackPressed();
            }
        });
    }

    /**
     * Reads ExamId, TimeTaken, modeldata, modelquestion and examanswer. The first modeldata entry
     * supplies the title, question count, mark total and time limit. Without extras the daily exam
     * list opens instead.
     */
    private void download_dailyexam_result() {
        String fullname = SessionManager.getInstance(this).getUserDetails().getName().trim();
        act_daily_result_name.setText("Hey, " + fullname);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            onBackPressed();
            return;
        }
        final String ExamId = bundle.getString("ExamId");
        String TimeTaken = bundle.getString("TimeTaken");
        ArrayList<GetSetDailyExamDetails> examdata = (ArrayList<GetSetDailyExamDetails>) bundle.getSerializable("modeldata");
        ArrayList<GetSetDailyExamQuestion> questions = (ArrayList<GetSetDailyExamQuestion>) bundle.getSerializable("modelquestion");
        ArrayList<GetSetDailyExamAnswer> answers = (ArrayList<GetSetDailyExamAnswer>) bundle.getSerializable("examanswer");
        // Only the first details entry is read, so the modeldata list needs at least one element.
        final GetSetDailyExamDetails exam = examdata.get(0);
        act_daily_result_title.setText(exam.getCourse() + " - " + getString(R.string.str_day) + " " + exam.getDay());

        // Parallel lists of answered ids and options; every question without an answer goes to the
        // unanswered list. The answer key row of each question carries the option chosen, or "".
        final ArrayList<String> quesattend_list = new ArrayList<>();
        final ArrayList<String> answerlist = new ArrayList<>();
        final ArrayList<String> notattend_list = new ArrayList<>();
        // Index i of quesattend_list and index i of answerlist describe the same answer, and both
        // lists are sent in this order.
        for (GetSetDailyExamAnswer answer : answers) {
            quesattend_list.add(answer.getQuestionId());
            answerlist.add(answer.getAnswerOption());
        }
        examAnsLists = new ArrayList<>();
        for (GetSetDailyExamQuestion q : questions) {
            // indexOf returns the first match, so if an id appears twice the earlier answer fills
            // the key. Example: questions q1, q2, q3 with answers q1=B and q3=D give quesattend
            // [q1, q3], answers [B, D], notattend [q2], and key rows B, "", D.
            int i = quesattend_list.indexOf(q.getQuestionId());
            if (i < 0) {
                notattend_list.add(q.getQuestionId());
            }
            examAnsLists.add(new GetSetQuestionAnswerKeys(q.getQuestionId(), q.getQuestionNo(), q.getQuestion(), q.getAnswer(),
                    q.getOptionOne(), q.getOptionTwo(), q.getOptionThree(), q.getOptionFour(), i < 0 ? "" : answerlist.get(i)));
        }

        // Speeds are seconds per question: the time taken, and the exam's whole time limit.
        final int total_question = Math.max(Utilities.IntString(exam.getTotalQuestion()), 0);
        int time_taken_seconds = Math.max(Utilities.IntString(TimeTaken), 0);
        // The time limit in seconds: 10 minutes and 30 seconds give 10 * 60 + 30 = 630.
        int time_recommended_seconds = Math.max(Utilities.IntString(exam.getTotalMinute()), 0) * 60 + Math.max(Utilities.IntString(exam.getTotalSeconds()), 0);
        // Seconds are turned into minutes and passed with the question count to SpeedQuestion; the
        // result is rounded and narrowed to int. The same formula gives recommended_speed from the
        // time limit.
        final int actual_speed = Utilities.IntLong(Math.round(Utilities.SpeedQuestion(Utilities.SecondsToMinute(time_taken_seconds), total_question)));
        final int recommended_speed = Utilities.IntLong(Math.round(Utilities.SpeedQuestion(Utilities.SecondsToMinute(time_recommended_seconds), total_question)));

        String userid = SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        // The raw total-question string from the details is sent, not the clamped total_question,
        // along with the fixed action "DAILYWRITE" and the three lists.
        Call<ResponseDailyExamResult> call = service.dailyExamWrite(userid, "DAILYWRITE", ExamId, exam.getTotalQuestion(),
                actual_speed, recommended_speed, quesattend_list, answerlist, notattend_list);
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseDailyExamResult>() {
            @Override
            public void onResponse(Call<ResponseDailyExamResult> call, Response<ResponseDailyExamResult> response) {
                appDialog.HideDialog();
                // A response with no body shows the generic warning fragment instead of the
                // result.
                if (response.body() == null) {
                    ShowModelError(getString(R.string.str_sorry_request_processed), "", "Daily Exam");
                    return;
                }
                String exam_auth_response = response.body().getAuthResponse();
                String exam_auth_message = response.body().getAuthMessage();
                // Only the exact string "success" counts; any other value shows the server's
                // message, with a space as its second line.
                if (exam_auth_response.equals("success")) {
                    ArrayList<GetSetDailyExamResult> summarydata = response.body().getSummarydata();
                    if (summarydata.size() > 0) {
                        GetSetDailyExamResult summary = summarydata.get(0);
                        act_daily_result_totalquestion.setText(summary.getTotalQuestion());
                        act_daily_result_answered.setText(summary.getAnswered());
                        act_daily_result_un_answered.setText(summary.getUnAnswered());
                        act_daily_result_correct.setText(summary.getCorrect());
                        act_daily_result_incorrect.setText(summary.getIncorrect());
                        // An empty minus-mark string is shown as "0".
                        act_daily_result_minusmark.setText(summary.getMinusMark().length() > 0 ? summary.getMinusMark() : "0");
                        act_daily_result_net_score.setText(summary.getNetScore());

                        // The bar's maximum is the exam's mark total, else the question count,
                        // else 100. A negative score leaves the bar empty.
                        int marks = Utilities.IntString(exam.getTotalMark());
                        // Example: a mark total of "50" gives a maximum of 50; a total of "0" with
                        // 25 questions gives 25; if both are 0 the maximum is 100.
                        act_daily_result_allprogress.setMax(marks > 0 ? marks : total_question > 0 ? total_question : 100);
                        // The net score string is parsed, rounded and clamped: "37.4" becomes 37
                        // of the maximum, and "-2.5" rounds to -2 and is raised to 0.
                        act_daily_result_allprogress.setProgress(Math.max(Utilities.IntLong(Math.round(Utilities.DoubleString(summary.getNetScore()))), 0));
                        int percent = Math.max(Utilities.IntLong(Math.round(Utilities.DoubleString(summary.getPercentage()))), 0);
                        act_daily_result_performance.setText(percent + "%");
                        act_daily_result_performance_progress.setProgress(percent);
                        act_daily_result_speed.setText(actual_speed + " Sec");
                        act_daily_result_recommend.setText(recommended_speed + " Sec");

                        // Restores the daily-exam colour that ShowModelError or IsNoData may have
                        // changed, for example after a retry.
                        setTopColor(R.color.DailyExamTop);
                        // Hides the error host and shows the filled result layout.
                        act_daily_result_fragment.setVisibility(View.GONE);
                        act_daily_result.setVisibility(View.VISIBLE);
                    } else {
                        // A success reply with an empty summary list shows the no-data fragment.
                        IsNoData("Whoops!", getString(R.string.str_sorry_request_processed), "Continue");
                    }
                } else {
                    ShowModelError(exam_auth_message, getString(R.string.symbol_space), "Daily Exam");
                }
            }

            @Override
            public void onFailure(Call<ResponseDailyExamResult> call, Throwable t) {
                appDialog.HideDialog();
                // A transport or conversion failure leads to the same generic warning as a missing
                // body.
                ShowModelError(getString(R.string.str_sorry_request_processed), "", "Daily Exam");
            }
        });
        // Scheduled right after enqueue, so the focus request goes out 500 ms later whatever the
        // write call returns; it uses the same three lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFocusArea(quesattend_list, answerlist, notattend_list);
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * The focus section stays hidden on a failed call, a non-success response or an empty list.
     */
    private void setFocusArea(ArrayList<String> quesattend_list, ArrayList<String> answerlist, ArrayList<String> notattend_list) {
        String userid = SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();
        Call<ResponseFocusArea> call = APIClient.getClient().create(APIService.class)
                .getExamFocus(userid, "GETFOCUS", "dlyexam", quesattend_list, answerlist, notattend_list);
        call.enqueue(new Callback<ResponseFocusArea>() {
            @Override
            public void onResponse(Call<ResponseFocusArea> call, Response<ResponseFocusArea> response) {
                // The null check on the body comes first, so the auth response and list size are
                // read only from a present body.
                if (response.body() != null && response.body().getAuthResponse().equals("success") && response.body().getFocusdata().size() > 0) {
                    ArrayList<GetSetFocusArea> focusdata = response.body().getFocusdata();
                    // Each successful reply gets a new adapter over the returned list.
                    act_daily_result_focus_rv.setAdapter(new AdapterFocusArea(getApplicationContext(), focusdata));
                    act_daily_result_focus.setVisibility(View.VISIBLE);
                } else {
                    act_daily_result_focus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseFocusArea> call, Throwable t) {
                act_daily_result_focus.setVisibility(View.GONE);
            }
        });
    }

    private void setTopColor(int color) {
        // The status bar colour can be set only on Lollipop and later; on older versions the bar
        // keeps its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * Shows the given fragment in place of the result layout.
     */
    private void ShowFragment(Fragment fragment) {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.act_daily_result_fragment, fragment);
        // commitAllowingStateLoss lets the swap go through when a callback arrives after the
        // activity state was saved; the fragment state may then be lost.
        fr.commitAllowingStateLoss();
        act_daily_result_fragment.setVisibility(View.VISIBLE);
        act_daily_result.setVisibility(View.GONE);
    }

    private void ShowModelError(String message, String messageLine2, String title) {
        // The warning fragment gets a white status bar.
        setTopColor(R.color.White);
        FragmentWarningModel errorfragment = new FragmentWarningModel();
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putString("Message", message);
        args.putString("MessageL2", messageLine2);
        // These keys are the arguments FragmentWarningModel reads; AllEmpty is always true here,
        // and the page title is the daily-exam string.
        args.putBoolean("AllEmpty", true);
        args.putString("PageTitle", getString(R.string.str_free_daily_exam));
        errorfragment.setArguments(args);
        ShowFragment(errorfragment);
    }

    private void IsNoInternet() {
        setTopColor(R.color.WelcomeTop);
        ShowFragment(new FragmentErrorNoInternet());
    }

    private void IsNoData(String title, String message, String buttontxt) {
        setTopColor(R.color.WelcomeTop);
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putString("Message", message);
        args.putString("Button", buttontxt);
        FragmentErrorNoData nodatafragment = new FragmentErrorNoData();
        nodatafragment.setArguments(args);
        ShowFragment(nodatafragment);
    }

    /**
     * Retries the whole download when a connection is back; otherwise shows the no-internet text
     * with SwipeMessage and keeps the current fragment.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_dailyexam_result();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    public void TryAgain() {
        // Re-runs the download directly, with no network check first.
        download_dailyexam_result();
    }

    /**
     * Back and the done button reopen the daily exam list, recreated so it shows this attempt.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DailyExamActivity.class);
        // CLEAR_TOP removes any activities above an existing DailyExamActivity in its task, and
        // finish then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
