/*
 * Shows the scored result of a finished previous-year exam to a signed-in user, then asks a server
 * which areas the user should focus on. onCreate binds the views, and download_previous_result
 * then reads the question, answer and exam lists from the launching Intent. From these it counts
 * correct, wrong and skipped answers, works out the mark, percentage and both speeds, and starts
 * Timer-driven counters that raise the text and progress bars to those values. About half a second
 * later setFocusArea sends the answered and unanswered ids to the API and fills the focus list
 * from the reply. A clapping sound and particle bursts play when the percentage is above 95, and
 * pausing, stopping, destroying, pressing back or using the try-again button stops that sound.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetFocusArea;
import Model.GetSetPreviousExam;
import Model.GetSetPreviousExamAnswer;
import Model.GetSetPreviousExamQuestion;
import Model.GetSetQuestionAnswerKeys;

import ResponseModel.ResponseFocusArea;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.plattysoft.leonids.ParticleSystem;
import com.mirivik.examtips.Adapter.AdapterFocusArea;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningModel;
import com.mirivik.examtips.FragmentDialog.DialogAnswerKeys;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePreviousExam;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousExamResultActivity extends AppBaseActivity {

    AppDialog appDialog;

    /**
     * Clap sound played by animation_congratulation. Its completion listener rewinds it to 0.
     * onDestroy releases it and sets the field to null, which the other stop paths check for.
     */
    private MediaPlayer mp;
    /**
     * Delay in ms between filling in the results and calling setFocusArea.
     */
    private static int SPLASH_TIME_OUT = 500;
    /**
     * Period in ms of every counter Timer. Each tick raises a counter by 1, so counting from 0 to
     * 42 takes 43 ticks, about 2.6 s.
     */
    private int PROGRESS_RUNSPEED = 60;

    private FrameLayout act_pre_exam_result_fragment;
    private RelativeLayout act_pre_exam_result;
    private ProgressBar act_pre_exam_result_allprogress;
    private TextView act_pre_exam_result_name;
    private TextView act_pre_exam_result_totalmark;
    private TextView result_question_speed_caption;
    private TextView result_question_speed;
    private ProgressBar result_question_speed_progress;

    private TextView result_recommend_caption;
    private TextView result_recommend;
    private ProgressBar result_recommend_progress;

    private TextView result_performance;
    private ProgressBar result_performance_progress;
    private TextView act_pre_exam_result_totalquestion;
    private TextView act_pre_exam_result_answered;
    private TextView act_pre_exam_result_un_answered;
    private TextView act_pre_exam_result_correct;
    private TextView act_pre_exam_result_incorrect;
    private TextView act_pre_exam_result_minusmark;
    private RelativeLayout act_pre_exam_result_tryagain_button;

    private RelativeLayout act_pre_exam_result_platform;

    /**
     * Target and running values for the four counters: total mark, performance, question speed and
     * recommended speed. Each *max field is set by its set* method. Each *run field starts at 0,
     * is only ever increased on the UI thread, and is never reset, so a later count for the same
     * field starts from where the earlier one stopped.
     */
    private int time_allmax = 0;
    private int time_allrun = 0;
    private int time_perfmax = 0;
    private int time_perfrun = 0;
    private int time_speedmax = 0;
    private int time_speedrun = 0;
    private int time_recmax = 0;
    private int time_recrun = 0;

    private TextView textView_title;
    private TextView textView_courseid;
    private TextView textView_topicid;

    private ImageView result_recommend_image;

    private RecyclerView act_pre_exam_result_focus_rv;
    private LinearLayout act_pre_exam_result_focus;

    private AdapterFocusArea adapterFocusArea;

    private CardView act_pre_exam_result_answerkey;
    private LinearLayout result_recommend_block;

    /**
     * Per-question rows for the answer-key dialog. This is assigned only when the exam has at
     * least one question and stays null otherwise.
     */
    private ArrayList<GetSetQuestionAnswerKeys> answer_key_lists;

    private SQLitePreviousExam sqLitePreviousExam;


    /**
     * Setup runs in a fixed order: status bar colour, sign-in check, layout, SQLite clear, sound,
     * view binding, first load or the no-internet screen, then the click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On API 21 and above the status bar takes the result colour. IsNoInternet and IsNoData
        // switch it to the welcome colour, and both retry methods set this colour back.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
        }
        // A signed-out user is sent to sign in, and the layout and setup below are skipped.
        if (!SessionManager.getInstance(this).isLoggedIn()){
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_previous_exam_result);

        // DeleteAll on the previous-exam SQLite helper runs each time this screen is created,
        // before any result is read.
        sqLitePreviousExam = new SQLitePreviousExam(this);
        sqLitePreviousExam.DeleteAll();

        appDialog = new AppDialog(this);

        try {

            mp = MediaPlayer.create(this, R.raw.audiance_clap);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                }
            });

            // The views must be bound before download_previous_result or IsNoInternet touch them.
            // Anything thrown in this block goes to ErrorReport, and the steps after the throw are
            // skipped, including init_events.
            init_component();

            if (Utilities.isNetworkAvailable(this)){
                download_previous_result();
            }else {
                IsNoInternet();
            }

            init_events();

        } catch (Exception e) {
            ErrorReport("Prev Exam Res", String.valueOf(e.getMessage()).trim());
        }

    }

    /**
     * Binds every view field used later and sets the bar ranges. The total-mark and performance
     * bars run to 100 and both speed bars to 60, so a counter value above a bar's max leaves that
     * bar full.
     */
    private void init_component(){

        act_pre_exam_result_fragment = (FrameLayout) findViewById(R.id.act_pre_exam_result_fragment);
        act_pre_exam_result = (RelativeLayout) findViewById(R.id.act_pre_exam_result);
        act_pre_exam_result_platform = (RelativeLayout) findViewById(R.id.act_pre_exam_result_platform);
        act_pre_exam_result_focus = (LinearLayout) findViewById(R.id.act_pre_exam_result_focus);
        result_recommend_block = (LinearLayout) findViewById(R.id.result_recommend_block);
        act_pre_exam_result_name = (TextView) findViewById(R.id.act_pre_exam_result_name);
        act_pre_exam_result_answerkey = (CardView) findViewById(R.id.act_pre_exam_result_answerkey);

        textView_courseid = (TextView) findViewById(R.id.act_pre_exam_result_courseid);
        textView_topicid = (TextView) findViewById(R.id.act_pre_exam_result_topicid);
        textView_title = (TextView) findViewById(R.id.act_pre_exam_result_title);

        result_recommend_caption = (TextView) findViewById(R.id.result_recommend_caption);
        result_recommend = (TextView) findViewById(R.id.result_recommend);
        result_recommend_progress = (ProgressBar) findViewById(R.id.result_recommend_progress);

        result_question_speed_caption = (TextView) findViewById(R.id.result_question_speed_caption);
        result_question_speed = (TextView) findViewById(R.id.result_question_speed);
        result_question_speed_progress = (ProgressBar) findViewById(R.id.result_question_speed_progress);

        result_performance = (TextView) findViewById(R.id.result_performance);
        result_performance_progress = (ProgressBar) findViewById(R.id.result_performance_progress);

        act_pre_exam_result_totalmark = (TextView) findViewById(R.id.act_pre_exam_result_totalmark);
        act_pre_exam_result_allprogress = (ProgressBar) findViewById(R.id.act_pre_exam_result_allprogress);

        act_pre_exam_result_totalquestion = (TextView) findViewById(R.id.act_pre_exam_result_totalquestion);
        act_pre_exam_result_answered = (TextView) findViewById(R.id.act_pre_exam_result_answered);
        act_pre_exam_result_un_answered = (TextView) findViewById(R.id.act_pre_exam_result_un_answered);
        act_pre_exam_result_correct = (TextView) findViewById(R.id.act_pre_exam_result_correct);
        act_pre_exam_result_incorrect = (TextView) findViewById(R.id.act_pre_exam_result_incorrect);
        act_pre_exam_result_minusmark = (TextView) findViewById(R.id.act_pre_exam_result_minusmark);

        act_pre_exam_result_tryagain_button = (RelativeLayout) findViewById(R.id.act_pre_exam_result_tryagain_button);

        result_recommend_image = (ImageView) findViewById(R.id.result_recommend_image);

        // The focus-area list is only filled later, by the callback in setFocusArea.
        act_pre_exam_result_focus_rv = (RecyclerView) findViewById(R.id.act_pre_exam_result_focus_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_pre_exam_result_focus_rv.setLayoutManager(layoutManager);
        act_pre_exam_result_focus_rv.setItemAnimator(new DefaultItemAnimator());
        act_pre_exam_result_focus_rv.setNestedScrollingEnabled(false);


        try{
            act_pre_exam_result_allprogress.setMax(100);
            result_question_speed_progress.setMax(60);
            result_performance_progress.setMax(100);
            result_recommend_progress.setMax(60);
        }catch (Exception e){}


    }

    /**
     * Attaches the two click handlers. onCreate calls this after the first data load.
     */
    private void init_events(){

        act_pre_exam_result_tryagain_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trynext();
            }
        });

        act_pre_exam_result_answerkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // answer_key_lists is passed as download_previous_result built it. It is still
                // null when the exam had no questions or the load never ran.
                DialogAnswerKeys dialogAnswerKeys = DialogAnswerKeys.getInstanceFor(answer_key_lists);
                dialogAnswerKeys.show(transaction, "Answer Key");

            }
        });

    }

    /**
     * Stops the clap if it is playing, then opens PreviousExamActivity with BACK_FLAG set to "NO".
     * This activity is not finished here.
     */
    private void trynext(){
        try{
            if(mp != null){
                if(mp.isPlaying()) {
                    mp.stop();
                }
            }
        }catch (Exception e){}

        Intent intent = new Intent(PreviousExamResultActivity.this, PreviousExamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BACK_FLAG","NO");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds every result from the Intent extras and starts the counters. onCreate calls it, and
     * so do both retry methods. With no extras it opens the paid or free dashboard, as IamPaid
     * decides, and leaves this activity open.
     */
    private void download_previous_result(){

        act_pre_exam_result_fragment.setVisibility(View.GONE);
        act_pre_exam_result.setVisibility(View.VISIBLE);

        // Greets the user by the trimmed name held in the session.
        String str_username = SessionManager.getInstance(this).getUserDetails().getName().trim();
        act_pre_exam_result_name.setText("Hey, " + str_username);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int question_total=0;
            int question_answered=0;
            int question_correct=0;
            int question_wrong=0;
            int question_skip=0;

            double dbl_score=0;
            double dbl_score_percent=0;
            double dbl_score_minus=0;
            double dbl_score_final=0;

            int int_score=0;
            int int_totmarks=0;

            String str_title ="";
            String str_totminutes = "";
            String str_totseconds = "";

            int total_seconds_exam=0;
            int total_seconds_solve=0;

            int str_totq=0;

            String str_Speed_question = "";
            String str_Recommend_question = "";

            int parsint_speed = 0;
            int parsint_recomm = 0;

            String str_qid ="";
            String str_sanskey ="";
            String str_userans ="";

            ArrayList<String> answeredQuestions_list = new ArrayList<>();
            ArrayList<String> answeredQuestionsAns_list = new ArrayList<>();
            ArrayList<String> unansweredQuestions_list = new ArrayList<>();
            ArrayList<GetSetQuestionAnswerKeys> ansKeys_list = new ArrayList<>();


            String timetakensolve = extras.getString("TimeTaken");

            // QL holds the exam questions, AL the user's answers and PL the exam details. Only the
            // first PL entry is read, so PL must hold at least one element.
            ArrayList<GetSetPreviousExamQuestion> getSetPreviousExamQuestions = (ArrayList<GetSetPreviousExamQuestion>) extras.getSerializable("QL");
            ArrayList<GetSetPreviousExamAnswer> getSetPreviousExamAnswers = (ArrayList<GetSetPreviousExamAnswer>) extras.getSerializable("AL");
            ArrayList<GetSetPreviousExam> getSetPreviousExams = (ArrayList<GetSetPreviousExam>) extras.getSerializable("PL");

            str_title = getSetPreviousExams.get(0).getPostName();
            textView_title.setText(str_title);

            //Question Max Mark
            int_totmarks = Utilities.IntString(getSetPreviousExams.get(0).getTotalMark());
            //Question Minus Mark
            dbl_score_minus = Utilities.DoubleString(getSetPreviousExams.get(0).getMinusMark());

            //Total Questions
            question_total = getSetPreviousExamQuestions != null ? getSetPreviousExamQuestions.size() : 0;
            question_answered = getSetPreviousExamAnswers != null ? getSetPreviousExamAnswers.size() : 0;
            // Skipped is total questions minus answer entries, not minus matched answers, so an
            // answer whose id matches no question still lowers it.
            question_skip = question_total - question_answered;

            if(question_total > 0){

                // Each question is compared with every answer entry, and each match is counted. If
                // several answer entries share one question id, each of them is counted and
                // recorded, and the last one becomes the user's answer in the key row.
                for (int i = 0; i < question_total; i++) {

                    //--Loop Question
                    str_qid = getSetPreviousExamQuestions.get(i).getQuestionId();
                    // The stored answer key and the user's option are compared as exact strings
                    // with equals, so any difference in case or spacing counts as wrong.
                    str_sanskey = getSetPreviousExamQuestions.get(i).getAnswer();

                    //loop answer
                    str_userans = "";
                    for (int j = 0; j < question_answered; j++) {
                        String str_uqid = getSetPreviousExamAnswers.get(j).getQuestionId();
                        String str_uans = getSetPreviousExamAnswers.get(j).getAnswerOption();

                        if (str_qid.equals(str_uqid)) {

                            if (str_sanskey.equals(str_uans)) {
                                question_correct++;
                            } else {
                                question_wrong++;
                            }
                            str_userans = str_uans;

                            // Each matched answer's id and option are recorded for the focus-area
                            // request.
                            answeredQuestions_list.add(str_uqid);
                            answeredQuestionsAns_list.add(str_uans);
                        }
                    }
                    //loop end


                    ansKeys_list.add(new GetSetQuestionAnswerKeys(
                            getSetPreviousExamQuestions.get(i).getQuestionId(),
                            getSetPreviousExamQuestions.get(i).getQuestionNo(),
                            getSetPreviousExamQuestions.get(i).getQuestion(),
                            getSetPreviousExamQuestions.get(i).getAnswer(),
                            getSetPreviousExamQuestions.get(i).getOptionA(),
                            getSetPreviousExamQuestions.get(i).getOptionB(),
                            getSetPreviousExamQuestions.get(i).getOptionC(),
                            getSetPreviousExamQuestions.get(i).getOptionD(),
                            str_userans
                    ));

                }

                answer_key_lists = ansKeys_list;
            }

            // find unanswered question
            for (int i = 0; i < getSetPreviousExamQuestions.size(); i++) {
                String str_question_id = getSetPreviousExamQuestions.get(i).getQuestionId();

                if (answeredQuestions_list.size() > 0) {

                    for (int j = 0; j < answeredQuestions_list.size(); j++) {
                        if (answeredQuestions_list.get(j).length() > 0) {
                            String str_ansq_id = answeredQuestions_list.get(j);
                            if (str_ansq_id.equals(str_question_id) == false) {
                                if (unansweredQuestions_list.size() > 0) {
                                    if (unansweredQuestions_list.contains(str_question_id) == false)
                                        unansweredQuestions_list.add(str_question_id);
                                } else {
                                    unansweredQuestions_list.add(str_question_id);
                                }
                            }

                        }
                    }

                } else {

                    // With no answers at all, every distinct question id counts as unanswered.
                    if (unansweredQuestions_list.size() > 0) {
                        if (unansweredQuestions_list.contains(str_question_id) == false)
                            unansweredQuestions_list.add(str_question_id);
                    } else {
                        unansweredQuestions_list.add(str_question_id);
                    }

                }

            }
            // drop the answered questions from the unanswered list
            for (int i = 0; i < answeredQuestions_list.size(); i++) {
                // remove(Object) drops only the first match. The contains checks above keep each
                // id at most once, so one removal per answered id is enough.
                unansweredQuestions_list.remove(answeredQuestions_list.get(i));
            }

            // The per-question minus mark from PL is multiplied by the wrong count. With no wrong
            // answers the penalty is 0.
            if (question_wrong > 0)
                dbl_score_minus = dbl_score_minus * question_wrong;
            else
                dbl_score_minus = 0;

            // calculate mark
            dbl_score = (question_correct - dbl_score_minus);
            // Worked case: 50 total marks, 20 correct, 10 wrong and a minus mark of 0.25 give a
            // penalty of 2.5, a score of 17.5 and 35 percent here.
            dbl_score_percent = (dbl_score / int_totmarks) * 100;

            // percentage from correct answers only (integer division)
            if (question_correct < int_totmarks) {
                // Continuing the case above: 20 < 50, so the percentage becomes 2000 / 50 = 40 and
                // ignores the penalty. When correct is not below the total, the penalty-based
                // value is kept.
                dbl_score_percent = ((question_correct * 100) / int_totmarks);
            }

            // The percentage is capped at 100 or else rounded to a whole number. Anything above 95
            // counts as full mark and triggers the celebration once the total counter finishes.
            if (dbl_score_percent > 100) {
                dbl_score_percent = 100;
            } else {
                dbl_score_percent = Math.round(dbl_score_percent);
            }

            boolean isfullmark =false;
            if (dbl_score_percent > 95){
                isfullmark = true;
            }

            // Scores that Utilities.IsNegativeString flags are written straight to the text, with
            // no counting and no celebration. Other scores are kept to two places, rounded to an
            // int and floored at 0, then counted up. For example, 17.5 counts up to 18.
            if (Utilities.IsNegativeString(String.valueOf(dbl_score))){
                dbl_score_final = Utilities.DoublePointUP(dbl_score, 0);
                act_pre_exam_result_totalmark.setText(Utilities.StringDouble(dbl_score_final));
            }else{
                dbl_score_final = Utilities.DoublePointUP(dbl_score, 2);

                int_score = Utilities.IntLong(Math.round(dbl_score_final));
                if (int_score <=0) { int_score = 0; }

                // The total-mark bar is driven by the mark itself, not the percentage, against its
                // max of 100.
                setAllProgress(int_score, isfullmark);
            }

            //---------------//
            str_totminutes = getSetPreviousExams.get(0).getTotalMinute();
            str_totseconds = getSetPreviousExams.get(0).getTotalSecond();

            if (str_totminutes.length() > 0){ total_seconds_exam = Utilities.IntString(str_totminutes); }else{ total_seconds_exam = 0; }
            if (str_totseconds.length() > 0){ total_seconds_solve = Utilities.IntString(str_totseconds); }else{ total_seconds_solve = 0; }

            //TOTAL SECOND PAPER (MINUTES*60) + SECOND
            if (total_seconds_exam > 0){ total_seconds_exam = total_seconds_exam * 60; }else{ total_seconds_exam = 0; }
            if (total_seconds_solve > 0){ total_seconds_exam+=total_seconds_solve; }else{ total_seconds_exam+=0; }

            //TIME TAKEN BY USER
            total_seconds_solve = 0;

            // From here total_seconds_solve is reused for the seconds the user took, read from the
            // TimeTaken extra. Values that are not positive become 0.
            if (Utilities.IntString(timetakensolve) > 0){ total_seconds_solve = Utilities.IntString(timetakensolve); }else{ total_seconds_solve = 0; }

            if (Utilities.IntLong(total_seconds_exam) > 0){ total_seconds_exam = Utilities.IntLong(total_seconds_exam); }else{ total_seconds_exam = 0; }

            if (question_total > 0){ str_totq = question_total; }else{ str_totq = 0; }

            //-------------Speed Solve------------//

            try{ str_Speed_question = Utilities.StringDouble(Math.round(
                    Utilities.SpeedQuestion(Utilities.SecondsToMinute(total_seconds_solve), str_totq))); }catch(Exception e){ str_Speed_question = "0"; }

            // Both speeds come from the same Utilities.SpeedQuestion call over the question count:
            // the user's speed from the time taken, the recommended one from the allotted time.
            // Each is rounded and kept as text, and any exception turns it into "0".
            try{ str_Recommend_question = Utilities.StringDouble(Math.round(
                    Utilities.SpeedQuestion(Utilities.SecondsToMinute(total_seconds_exam), str_totq))); }catch(Exception e){ str_Recommend_question = "0"; }


            //-------------Check solve speed------------//
            parsint_speed = 0;
            parsint_recomm = 0;

            // Each speed is parsed back to an int for the counters. A failed parse leaves 0.
            try { parsint_speed = Utilities.IntString(str_Speed_question); }catch (Exception e){}
            try { parsint_recomm = Utilities.IntString(str_Recommend_question); }catch (Exception e){}

            // Both counters run at the same time on separate Timers, and both captions read "Sec".
            setQuestionSpeed(parsint_speed);
            setRecommendedSpeed(parsint_recomm);

            // faster than the recommended speed: show the image instead of the recommendation block
            if (parsint_speed < parsint_recomm) {
                // Equal speeds go to the else branch and show the recommendation block.
                result_recommend_image.setVisibility(View.VISIBLE);
                result_recommend_block.setVisibility(View.GONE);

            } else {
                result_recommend_image.setVisibility(View.GONE);
                result_recommend_block.setVisibility(View.VISIBLE);

            }

            // The rounded percentage drives the performance counter, which adds a "%" suffix.
            int performance = Utilities.IntDouble(dbl_score_percent);
            setPerformance(performance);

            //Show Data Card
            setInfoCardDetails(
                    Utilities.StringInt(question_total),
                    Utilities.StringInt(question_answered),
                    Utilities.StringInt(question_skip),
                    Utilities.StringInt(question_correct),
                    Utilities.StringInt(question_wrong),
                    Utilities.StringDouble(Utilities.DoublePointUP(dbl_score_minus, 2))
            );


            // load Focal Questions
            // A Handler built without a looper binds to the current thread's looper, which is the
            // main thread here, so setFocusArea starts on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The three lists are locals captured by the Runnable, and nothing changes
                    // them after this method returns.
                    setFocusArea(answeredQuestions_list, answeredQuestionsAns_list, unansweredQuestions_list);
                }
            }, SPLASH_TIME_OUT);

            //-----------------------------------------------//
            act_pre_exam_result_fragment.setVisibility(View.GONE);
            act_pre_exam_result.setVisibility(View.VISIBLE);

        }else{
            if (IamPaid()){
                startActivity(new Intent(PreviousExamResultActivity.this, DashboardMainActivity.class));
            }else{
                startActivity(new Intent(PreviousExamResultActivity.this, DashboardFreeActivity.class));
            }
        }

    }

    /**
     * Sends the user id, the fixed values "GETFOCUS" and "prvexam", and the three id lists to
     * getExamFocus. The focus card is shown only when the reply's auth response is "success" and
     * its list is not empty. Retrofit on Android delivers these callbacks on the main thread, so
     * the views are changed directly. A network failure also hides the card.
     */
    private void setFocusArea(ArrayList<String> finalAnsweredQuestions_list,
                              ArrayList<String> finalAnsweredQuestionsAns_list,
                              ArrayList<String> finalUnansweredQuestions_list){

        final String str_userid = SessionManager.getInstance(getApplicationContext()).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseFocusArea> call = apiService.getExamFocus(str_userid, "GETFOCUS", "prvexam", finalAnsweredQuestions_list, finalAnsweredQuestionsAns_list, finalUnansweredQuestions_list);

        call.enqueue(new Callback<ResponseFocusArea>() {
            @Override
            public void onResponse(Call<ResponseFocusArea> call, Response<ResponseFocusArea> response) {

                // A reply with no body hides the card and returns before any auth field is read.
                if (response.body() == null){
                    act_pre_exam_result_focus.setVisibility(View.GONE);
                    return;
                }

                String authResponse = response.body().getAuthResponse();
                response.body().getAuthMessage();

                if (authResponse.equals("success")){

                    ArrayList<GetSetFocusArea> getSetFoculAreas = response.body().getFocusdata();

                    if (getSetFoculAreas.size() > 0){

                        act_pre_exam_result_focus.setVisibility(View.VISIBLE);
                        // Each successful reply installs a new adapter in place of any earlier
                        // one.
                        adapterFocusArea = new AdapterFocusArea(getApplicationContext(), getSetFoculAreas);
                        act_pre_exam_result_focus_rv.setAdapter(adapterFocusArea);

                    }else{
                        act_pre_exam_result_focus.setVisibility(View.GONE);
                    }
                }else{
                    act_pre_exam_result_focus.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ResponseFocusArea> call, Throwable t) {
                act_pre_exam_result_focus.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the six count fields with text that is already formatted. An empty minus-mark string
     * shows as "0".
     */
    private void setInfoCardDetails(String totalQuestion, String answered,
                                    String un_answered, String correct,
                                    String incorrect,String minusmark){

        act_pre_exam_result_totalquestion.setText(totalQuestion);
        act_pre_exam_result_answered.setText(answered);
        act_pre_exam_result_un_answered.setText(un_answered);
        act_pre_exam_result_correct.setText(correct);
        act_pre_exam_result_incorrect.setText(incorrect);
        act_pre_exam_result_minusmark.setText(minusmark.length() > 0 ? minusmark : "0");

    }

    /**
     * Counts the total-mark text and bar from time_allrun up to maxvalue, one step every
     * PROGRESS_RUNSPEED ms, and pads values under 10 with a leading zero, so 7 shows as "07". The
     * Timer thread only posts work to the UI thread, and the check and the increment both happen
     * there. Example: maxvalue 18 shows 00 to 18 over 19 ticks, and the 20th tick cancels the
     * timer and, if ispass, plays the celebration. Setup exceptions are swallowed.
     */
    private void setAllProgress(int maxvalue, final boolean ispass){

        this.time_allmax = maxvalue;

        try{
            final TextView tv = (TextView) findViewById(R.id.act_pre_exam_result_totalmark);
            final Timer t = new Timer();

            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // when the task active then call this method
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // this method runs in UI thread
                            if (time_allrun <= time_allmax) {

                                String str_time = time_allrun < 10 ? "0" + Utilities.StringInt(time_allrun) : Utilities.StringInt(time_allrun);
                                tv.setText(str_time);
                                // Each tick starts a new 500 ms animation from the bar's current
                                // progress. With 60 ms ticks the animations overlap, so the bar
                                // follows the text with a lag.
                                setProgressAnimate(act_pre_exam_result_allprogress, time_allrun);
                                time_allrun += 1;

                            } else {
                                t.cancel();

                                if (ispass){

                                    animation_congratulation();

                                }

                            }

                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception e){}


    }

    /**
     * Uses the same counting scheme as setAllProgress, on the performance fields, and ends without
     * a celebration.
     */
    private void setPerformance(int maxvalue){

        this.time_perfmax = maxvalue;
        try{
            final TextView tv = (TextView) findViewById(R.id.result_performance);
            final Timer t = new Timer();

            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // when the task active then call this method
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // this method runs in UI thread
                            if (time_perfrun <= time_perfmax) {

                                String str_time = time_perfrun < 10 ? "0" + Utilities.StringInt(time_perfrun) : Utilities.StringInt(time_perfrun);
                                tv.setText(str_time + "%");
                                setProgressAnimate(result_performance_progress, time_perfrun);
                                time_perfrun += 1;

                            } else {
                                t.cancel();
                            }

                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception e){}

    }

    /**
     * Uses the same scheme for the user's speed. The bar's max is 60, so above 60 the bar stays
     * full while the text keeps counting.
     */
    private void setQuestionSpeed(int maxvalue){

        result_question_speed_caption.setText("Sec");
        this.time_speedmax = maxvalue;
        try{
            final TextView tv = (TextView) findViewById(R.id.result_question_speed);
            final Timer t = new Timer();

            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // when the task active then call this method
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // this method runs in UI thread
                            if (time_speedrun <= time_speedmax) {

                                String str_time = time_speedrun < 10 ? "0" + Utilities.StringInt(time_speedrun) : Utilities.StringInt(time_speedrun);
                                tv.setText(str_time);
                                setProgressAnimate(result_question_speed_progress, time_speedrun);
                                time_speedrun += 1;

                            } else {
                                t.cancel();
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception e){}

    }

    /**
     * Uses the same scheme for the recommended speed, also against a bar max of 60.
     */
    private void setRecommendedSpeed(int maxvalue){

        result_recommend_caption.setText("Sec");

        this.time_recmax = maxvalue;
        try{
            final TextView tv = (TextView) findViewById(R.id.result_recommend);
            final Timer t = new Timer();

            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // when the task active then call this method
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // this method runs in UI thread
                            if (time_recrun <= time_recmax) {

                                String str_time = time_recrun < 10 ? "0" + Utilities.StringInt(time_recrun) : Utilities.StringInt(time_recrun);
                                tv.setText(str_time);
                                setProgressAnimate(result_recommend_progress, time_recrun);
                                time_recrun += 1;

                            } else {
                                t.cancel();
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception e){}

    }

    /**
     * Works on any of the four bars. A ProgressBar clamps progressTo to its own max, so the
     * animation ends at the max for larger values.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Plays the clap from the start and fires five one-shot particle bursts from the platform
     * view. A clip that is already playing is paused, rewound and restarted rather than
     * overlapped. Any exception is swallowed, including the one thrown when mp has been set to
     * null, so the result screen stays up.
     */
    private void animation_congratulation(){

        try{

            if(mp.isPlaying()){
                mp.pause();
                mp.seekTo(0);
                mp.start();
            }else{
                mp.start();
            }

            //animation
            // Each system emits 100 particles once from act_pre_exam_result_platform. The last
            // constructor argument is the particle lifetime in ms.
            new ParticleSystem(PreviousExamResultActivity.this, 500, R.drawable.anim_star_pink, 1500)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator())
                    .oneShot(act_pre_exam_result_platform, 100);

            new ParticleSystem(PreviousExamResultActivity.this, 400, R.drawable.anim_star_gold, 1400)
                    .setScaleRange(0.5f, 1.3f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(500, new AccelerateInterpolator())
                    .oneShot(act_pre_exam_result_platform, 100);


            new ParticleSystem(PreviousExamResultActivity.this, 400, R.drawable.anim_star_white, 1400)
                    .setScaleRange(0.5f, 1.3f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(500, new AccelerateInterpolator())
                    .oneShot(act_pre_exam_result_platform, 100);


            new ParticleSystem(PreviousExamResultActivity.this, 500, R.drawable.anim_star_blue, 600)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator())
                    .oneShot(act_pre_exam_result_platform, 100);

            new ParticleSystem(PreviousExamResultActivity.this, 500, R.drawable.anim_star_green, 800)
                    .setScaleRange(0.1f, 1.0f)
                    .setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(45, 180)
                    .setFadeOut(1000, new AccelerateInterpolator())
                    .oneShot(act_pre_exam_result_platform, 100);

        }catch (Exception e){}


    }

    /**
     * Shows FragmentWarningModel with the given title and two message lines in the shared
     * container, and hides the result layout. commitAllowingStateLoss lets the swap go through
     * even after the activity state has been saved, but the transaction may then be lost on
     * restore.
     */
    private void ShowModelError(String str_message, String str_message_l2, String str_title){
        Bundle bundle = new Bundle();

        //..Using fragment to show errors
        bundle.putString("Title", str_title);
        bundle.putString("Message", str_message);
        bundle.putString("MessageL2", str_message_l2);
        bundle.putBoolean("AllEmpty",true);

        FragmentWarningModel fragmentWarning = new FragmentWarningModel();
        fragmentWarning.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_pre_exam_result_fragment, fragmentWarning);
        fragmentTransaction.commitAllowingStateLoss();

        act_pre_exam_result_fragment.setVisibility(View.VISIBLE);
        act_pre_exam_result.setVisibility(View.GONE);
    }

    /**
     * Shows the no-internet fragment in the container, hides the results and switches the status
     * bar to the welcome colour. TryInternetAgain reverses this once a network is available.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_pre_exam_result_fragment, fragmentErrorNoInternet);
        fragmentTransaction.commitAllowingStateLoss();

        act_pre_exam_result_fragment.setVisibility(View.VISIBLE);
        act_pre_exam_result.setVisibility(View.GONE);
    }

    /**
     * Does the same container swap for the no-data fragment, passing its title, message and button
     * text as arguments.
     */
    private void IsNoData(String title, String message, String button){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_pre_exam_result_fragment, fragmentErrorNoData);
        fragmentTransaction.commitAllowingStateLoss();

        act_pre_exam_result_fragment.setVisibility(View.VISIBLE);
        act_pre_exam_result.setVisibility(View.GONE);
    }

    /**
     * Public retry entry point. With a network it restores the result colour and reloads from the
     * Intent extras. Without one it shows the no-internet text through SwipeMessage and leaves the
     * current container state as it is.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)){
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
            }
            download_previous_result();
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads without checking the network. download_previous_result itself reads only the Intent
     * extras, and only the delayed setFocusArea call uses the network.
     */
    public void TryAgain() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
        }
        download_previous_result();
    }

    /**
     * Stops and releases the player before the base teardown. The field is set to null so that the
     * null checks in the other stop paths skip it.
     */
    @Override
    protected void onDestroy() {
        try{
            if(mp != null){
                if(mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                mp = null;
            }
        }catch (Exception e){}

        super.onDestroy();
    }

    /**
     * Stays true for 2000 ms after a first back press.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * A first press stops the clap, shows a toast and sets the flag for 2 seconds. A second press
     * within that window opens the paid or free dashboard as a new task and clears the existing
     * one. The base onBackPressed is never called, so back never simply closes this screen.
     */
    @Override
    public void onBackPressed() {
        try {

            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }

        } catch (Exception e) {
        }

        if (doubleBackToExitPressedOnce) {

            if (IamPaid()) {
                Intent startMain = new Intent(PreviousExamResultActivity.this, DashboardMainActivity.class);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
            }else{
                Intent startMain = new Intent(PreviousExamResultActivity.this, DashboardFreeActivity.class);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
            }

            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(PreviousExamResultActivity.this,
                getString(R.string.str_please_click_back_to_db),
                Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Stops the clap whenever the screen leaves the foreground. The player itself is released only
     * in onDestroy.
     */
    @Override
    protected void onPause() {
        try{
            if(mp != null){
                if(mp.isPlaying()) {
                    mp.stop();
                }
            }
        }catch (Exception e){}

        super.onPause();
    }

    /**
     * Does the same stop in onStop, for exits that reach this callback.
     */
    @Override
    protected void onStop() {
        try{
            if(mp != null){
                if(mp.isPlaying()) {
                    mp.stop();
                }
            }
        }catch (Exception e){}

        super.onStop();
    }

}
