/*
 * Shows the outcome of a finished model exam. It rebuilds the attended and skipped question lists
 * from the intent extras, posts the answers to the server and fills the result card from the
 * returned summary. onCreate checks the session, binds views in init_component, starts
 * download_modelexam_result (or the no-internet fragment) and then wires clicks in init_events.
 * The write response starts up to four counter animations, each driven by its own Timer that posts
 * ticks to the UI thread; all of them are kept in the shared timers list so onDestroy can cancel
 * them. A focus-area request, posted 500 ms after the write call is queued, fills a second list.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetFocusArea;
import Model.GetSetModelExam;
import Model.GetSetModelExamAnswer;
import Model.GetSetModelExamQuestion;
import Model.GetSetModelExamSummaryScore;
import Model.GetSetModelExamWrite;
import Model.GetSetQuestionAnswerKeys;

import ResponseModel.ResponseFocusArea;
import ResponseModel.ResponseModelExamWrite;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.plattysoft.leonids.ParticleSystem;
import com.mirivik.examtips.Adapter.AdapterFocusArea;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningModel;
import com.mirivik.examtips.FragmentDialog.DialogAnswerKeys;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteModelExam;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result screen for one model exam. ErrorReport, SwipeMessage and IamPaid are not declared here,
 * so they come from AppBaseActivity.
 */
public class ModelExamResultActivity extends AppBaseActivity {
    //widget
    private FrameLayout act_model_result_fragment;
    /**
     * act_model_result is the whole result layout and is toggled against
     * act_model_result_fragment, which hosts the error fragments. Of the two button rows, next-day
     * is shown on a pass and try-again on a fail, never both.
     */
    private RelativeLayout act_model_result,act_model_result_platform,act_model_result_tryagain_button,act_model_result_nextday_button;
    private LinearLayout act_model_result_focus,result_recommend_block;
    /**
     * textView_courseid, textView_topicid and textView_title hold the course id, topic id and
     * title from the intent. The statistics buttons read them back, so they stay empty until
     * download_modelexam_result has filled them.
     */
    private TextView result_recommend_caption,result_recommend,result_question_speed_caption,result_question_speed,result_performance,act_model_result_totalmark,act_model_result_totalquestion,
            act_model_result_answered,act_model_result_un_answered,act_model_result_correct,act_model_result_incorrect,act_model_result_minusmark,act_model_result_net_score,
            act_model_result_status,act_model_result_bottom_msg,act_model_result_bottom_title,textView_courseid,textView_topicid,textView_title,act_model_result_name;
    private MaterialButton act_model_result_procard_button,act_model_result_grarep_button;
    private RecyclerView act_model_result_focus_rv;
    /**
     * The overall bar starts with a maximum of 100 and gets the exam's mark total once the summary
     * arrives. The two speed bars are capped at 60, and the performance bar at 100.
     */
    private ProgressBar result_recommend_progress,result_question_speed_progress,result_performance_progress,act_model_result_allprogress;
    private ImageView result_recommend_image;
    private CardView act_model_result_answerkey;
    // variable section

    private AdapterFocusArea adapterFocusArea;
    private SQLiteModelExam sqLiteModelExam;
    /**
     * Exam metadata from the "modeldata" extra. Only index 0 is read, for the title, total mark
     * and allowed minutes and seconds, so this list must hold at least one entry.
     */
    private ArrayList<GetSetModelExam> modelExamArrayList;
    /**
     * Answer-key rows from the write response. This field is assigned only in that callback, so
     * the answer-key dialog receives null if it is opened before a successful response.
     */
    private ArrayList<GetSetQuestionAnswerKeys> examAnsLists;
    /**
     * Clap sound played by animation_congratulation. It is stopped in onPause, onStop and
     * onBackPressed, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Every counter Timer is added here when created, so onDestroy can cancel the ones still
     * running and stop their ticks from touching views afterwards.
     */
    private final ArrayList<Timer> timers=new ArrayList<>();
    /**
     * Delay in milliseconds between queuing the write call and sending the focus-area request.
     */
    private static int SPLASH_TIME_OUT=500;
    AppDialog appDialog;
    //Congratulation
    private  int PROGRESS_RUNSPEED=60;

    /**
     * Target and current values for the overall, performance, speed and recommended counters. The
     * *run fields only ever increase and are not reset anywhere in this class, so a repeated
     * download continues each count from where the previous one stopped.
     */
    private int time_allmax=0, time_allrun=0,time_perfmax=0,time_perfrun=0,time_speedmax=0,time_speedrun=0,time_recmax=0,time_recrun=0;
    /**
     * Set by the first back press and cleared 2 seconds later. A second press while it is true
     * leaves for the dashboard.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. The
        // same pair of calls is repeated wherever the screen switches between result and error
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
        }
        // A signed-out user is sent to SigninActivity. The return skips setContentView and every
        // view binding, so nothing below runs for that user.
        if (SessionManager.getInstance(ModelExamResultActivity.this).isLoggedIn()){
        }else{
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_modelexam_result);

        sqLiteModelExam=new SQLiteModelExam(ModelExamResultActivity.this);
        // DeleteAll is called on the local model-exam store every time this screen is created,
        // before the result is fetched.
        sqLiteModelExam.DeleteAll();
        appDialog =new AppDialog(ModelExamResultActivity.this);
        try {
            mp=MediaPlayer.create(this, R.raw.audiance_clap);
            // Rewinding to 0 when playback completes makes the next start play the clap from the
            // beginning.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            });
            // Views must be bound before the download runs, because the download writes to them
            // and may replace the layout with an error fragment.
            init_component();
            if(Utilities.isNetworkAvailable(ModelExamResultActivity.this)){
                download_modelexam_result();
            }else{
                IsNoInternet();
            }
            init_events();
        }catch (Exception ex){
            // Any exception during setup is reported under the tag "Model Exam Res", using the
            // exception message. A null message becomes the text "null" through String.valueOf.
            ErrorReport("Model Exam Res",String.valueOf(ex.getMessage()).trim());
        }
    }
    /**
     * Looks up every view once and stores it in the fields. It also sets up the focus-area
     * RecyclerView with a vertical LinearLayoutManager.
     */
    private void init_component(){
        act_model_result_fragment=(FrameLayout)findViewById(R.id.act_model_result_fragment);
        act_model_result =(RelativeLayout)findViewById(R.id.act_model_result);
        act_model_result_platform =(RelativeLayout)findViewById(R.id.act_model_result_platform);
        act_model_result_focus=(LinearLayout)findViewById(R.id.act_model_result_focus);
        result_recommend_block=(LinearLayout)findViewById(R.id.result_recommend_block);
        act_model_result_name =(TextView)findViewById(R.id.act_model_result_name);
        act_model_result_answerkey=(CardView)findViewById(R.id.act_model_result_answerkey);

        textView_courseid=(TextView) findViewById(R.id.act_model_result_courseid);
        textView_topicid=(TextView) findViewById(R.id.act_model_result_topicid);
        textView_title=(TextView) findViewById(R.id.act_model_result_title);

        result_recommend_caption=(TextView) findViewById(R.id.result_recommend_caption);
        result_recommend=(TextView) findViewById(R.id.result_recommend);
        result_recommend_progress=(ProgressBar)findViewById(R.id.result_recommend_progress);

        result_question_speed_caption=(TextView) findViewById(R.id.result_question_speed_caption);
        result_question_speed=(TextView) findViewById(R.id.result_question_speed);
        result_question_speed_progress=(ProgressBar) findViewById(R.id.result_question_speed_progress);

        result_performance=(TextView) findViewById(R.id.result_performance);
        result_performance_progress=(ProgressBar) findViewById(R.id.result_performance_progress);

        act_model_result_totalmark=(TextView)findViewById(R.id.act_model_result_totalmark);
        act_model_result_allprogress=(ProgressBar) findViewById(R.id.act_model_result_allprogress);

        act_model_result_totalquestion=(TextView)findViewById(R.id.act_model_result_totalquestion);
        act_model_result_answered=(TextView)findViewById(R.id.act_model_result_answered);
        act_model_result_un_answered=(TextView)findViewById(R.id.act_model_result_un_answered);

        act_model_result_correct=(TextView)findViewById(R.id.act_model_result_correct);
        act_model_result_incorrect=(TextView)findViewById(R.id.act_model_result_incorrect);
        act_model_result_minusmark=(TextView)findViewById(R.id.act_model_result_minusmark);
        act_model_result_net_score=(TextView)findViewById(R.id.act_model_result_net_score);

        act_model_result_status=(TextView)findViewById(R.id.act_model_result_status);
        act_model_result_bottom_msg=(TextView)findViewById(R.id.act_model_result_bottom_msg);
        act_model_result_bottom_title=(TextView)findViewById(R.id.act_model_result_bottom_title);

        act_model_result_tryagain_button=(RelativeLayout) findViewById(R.id.act_model_result_tryagain_button);
        act_model_result_nextday_button=(RelativeLayout) findViewById(R.id.act_model_result_nextday_button);
        result_recommend_image=(ImageView) findViewById(R.id.result_recommend_image);

        act_model_result_focus_rv=(RecyclerView) findViewById(R.id.act_model_result_focus_rv);
        LinearLayoutManager layoutManager_focus_area = new LinearLayoutManager(ModelExamResultActivity.this,LinearLayoutManager.VERTICAL,false);
        act_model_result_focus_rv.setLayoutManager(layoutManager_focus_area);
        act_model_result_focus_rv.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling turned off, the focus list does not take a nested scroll of its
        // own and moves with its parent layout.
        act_model_result_focus_rv.setNestedScrollingEnabled(false);

        act_model_result_procard_button=(MaterialButton)findViewById(R.id.act_model_result_procard_button);
        act_model_result_grarep_button=(MaterialButton)findViewById(R.id.act_model_result_grarep_button);
        try {
            // These are the starting maxima. The overall bar's maximum is replaced by the exam's
            // mark total once the summary arrives.
            act_model_result_allprogress.setMax(100);
            result_question_speed_progress.setMax(60);
            result_performance_progress.setMax(100);
            result_recommend_progress.setMax(60);
        }catch (Exception ex){}

    }
    /**
     * Wires the two statistics buttons and the answer-key card. The next-day and try-again buttons
     * are wired later, inside the write response, because their targets depend on the result.
     */
    private void init_events(){
        // Both statistics buttons open GraphStatisticsViewActivity with the same title, course id
        // and topic id. Only the "Active" value differs: "GRA" here and "PRO" below.
        act_model_result_grarep_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("Active","GRA");
                bundle.putString("Title", textView_title.getText().toString().trim());
                bundle.putString("CourseId", textView_courseid.getText().toString().trim());
                bundle.putString("TopicId", textView_topicid.getText().toString().trim());
                Intent intent = new Intent(ModelExamResultActivity.this, GraphStatisticsViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        act_model_result_procard_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("Active","PRO");
                bundle.putString("Title", textView_title.getText().toString().trim());
                bundle.putString("CourseId", textView_courseid.getText().toString().trim());
                bundle.putString("TopicId", textView_topicid.getText().toString().trim());
                Intent intent = new Intent(ModelExamResultActivity.this, GraphStatisticsViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        act_model_result_answerkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer-key dialog with whatever examAnsLists holds at the moment of
                // the tap. It is filled only by a successful write response.
                DialogAnswerKeys.getInstanceFor(examAnsLists).show(getSupportFragmentManager().beginTransaction(),"Answer Key");
            }
        });
    }
    /**
     * Reads the exam data from the intent, works out which questions were answered and which were
     * not, and posts the answers. On success it fills the result card. It is also rerun by
     * TryAgain and TryInternetAgain.
     */
    private void download_modelexam_result(){

        // call here server download process
        String fullname= SessionManager.getInstance(ModelExamResultActivity.this)
                .getUserDetails().getName().trim();
        // getName() is trimmed directly, so the session's user details must carry a name.
        act_model_result_name.setText("Hey, "+fullname);

        Bundle bundle =getIntent().getExtras();
        // Without extras there is nothing to show, so the user is sent to CourseActivity. This
        // screen stays open behind it.
        if (bundle!=null){
            final String finalCourseid = bundle.getString("ExamCourseId");
            final String finalTopicid = bundle.getString("ExamTopicId");
            final String TimeTaken = bundle.getString("TimeTaken");
            textView_courseid.setText(finalCourseid);
            textView_topicid.setText(finalTopicid);

            // The three serialized lists carry the exam metadata, every question of the exam, and
            // the answers the user chose. The casts assume the sender stored ArrayLists of these
            // element types.
            modelExamArrayList=(ArrayList<GetSetModelExam>)bundle.getSerializable("modeldata");
            final ArrayList<GetSetModelExamQuestion> modelquestion=(ArrayList<GetSetModelExamQuestion>)bundle.getSerializable("modelquestion");
            final ArrayList<GetSetModelExamAnswer> modelanswer=(ArrayList<GetSetModelExamAnswer>)bundle.getSerializable("examanswer");
            textView_title.setText(modelExamArrayList.get(0).getTitle());
            final ArrayList<String> quesattend_list=new ArrayList<>();
            final ArrayList<String> answerlist=new ArrayList<>();
            final ArrayList<String> notattend_list=new ArrayList<>();
            final ArrayList<String> QuestionTypeList=new ArrayList<>();
            try {
                // Removing these keys is wrapped in an empty catch, so a failure here never stops
                // the result from loading.
                bundle.remove("ExamCourseId");
                bundle.remove("ExamTopicId");
                bundle.remove("examanswer");
                getIntent().removeExtra("key");
            }catch (Exception ex){}

            // With no answers at all, the else branch near the end shows the warning fragment with
            // empty texts and no request is sent.
            final int size=modelanswer.size();
            if(size>0){
                // The three lists are filled together in one pass, so index i in each refers to
                // the same answer: the question id, the chosen option and the question type.
                for(int i=0; i<size; i++){
                    String QuestionId=modelanswer.get(i).getQuestionId();
                    String AnswerOption=modelanswer.get(i).getAnswerOption();
                    String QuestionType=modelanswer.get(i).getQuestionType();
                    quesattend_list.add(QuestionId);
                    answerlist.add(AnswerOption);
                    QuestionTypeList.add(QuestionType);
                }
                // A question is added to notattend_list when at least one non-empty attended id
                // differs from it. contains() keeps each id to one entry. Example: questions A, B,
                // C with attended [A, B]: A is added (B differs), B is added (A differs), C is
                // added. The removal loop below then leaves [C].
                for(int j=0; j<modelquestion.size(); j++){
                    String QuestionId=modelquestion.get(j).getQuestionId();
                    if(quesattend_list.size()>0){
                        for(int k=0; k<quesattend_list.size(); k++){
                            String quesidattend=quesattend_list.get(k);
                            if(quesidattend.length()>0&&!quesidattend.equals(QuestionId)){
                                if(notattend_list.size()>0){
                                    if(!notattend_list.contains(QuestionId)){
                                        notattend_list.add(QuestionId);
                                    }
                                }else{
                                    notattend_list.add(QuestionId);
                                }
                            }
                        }
                    }else{
                        if(notattend_list.size()>0){
                            if(!notattend_list.contains(QuestionId)){
                                notattend_list.add(QuestionId);
                            }
                        }else{
                            notattend_list.add(QuestionId);
                        }
                    }
                }
                // Takes every attended id back out, leaving only unanswered questions.
                // remove(Object) drops a single entry, which is enough because the loop above
                // never adds an id twice.
                for(int w=0; w<quesattend_list.size(); w++){
                    notattend_list.remove(quesattend_list.get(w));
                }

                // Both lists are filled in the same loop, so their sizes match whenever answers
                // exist.
                if(quesattend_list.size()>0&&quesattend_list.size()==answerlist.size()){
                    // Doing this Online Exam Writing
                    String userid= SessionManager.getInstance(getApplicationContext())
                            .getUserDetails()
                            .getUserId().trim();
                    APIService service= APIClient.getClient().create(APIService.class);
                    // The request carries the user id, the action "modelwrite", the course and
                    // topic ids, and the three index-aligned lists.
                    Call<ResponseModelExamWrite> call=service.modelExamWrite(userid,"modelwrite",finalCourseid,
                            finalTopicid,quesattend_list,answerlist,QuestionTypeList);
                // The progress dialog is shown before the call is queued. Every path of both
                // callbacks hides it again.
                appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponseModelExamWrite>() {
                        @Override
                        public void onResponse(Call<ResponseModelExamWrite> call, Response<ResponseModelExamWrite> response) {
                            // An empty body counts as a failed request: the warning fragment
                            // replaces the result layout.
                            if(response.body()==null){
                                appDialog.HideDialog();
                                ShowModelError(getString(R.string.str_sorry_request_processed),"","Model Exam");
                                return;
                            }
                            String exam_auth_response=response.body().getAuthResponse();
                            String exam_auth_message=response.body().getAuthMessage();
                            // exam_auth_response is compared with equals on the received value, so
                            // a success body must include it. Any other value shows the server's
                            // own message.
                            if(exam_auth_response.equals("success")) {
                                new Intent(getApplicationContext(), ModelExamResultActivity.class);
                                final ArrayList<GetSetModelExamWrite> examdata = response.body().getExamdata();
                                final ArrayList<GetSetModelExamSummaryScore> summarydata = response.body().getSummarydata();
                                // Kept in the field so the answer-key card can open the dialog
                                // later.
                                examAnsLists =response.body().getAnswerdata();
                                    //Ok Data Showing
                                    if (summarydata.size()>0){
                                        // examdata is read at index 0 only after summarydata is
                                        // known to be non-empty, so a successful response must
                                        // carry both lists.
                                        boolean exam_status=examdata.get(0).isExamStatus();

                                        String submit_message,status_caption,default_caption,stringpercent;
                                        String total_exammark=modelExamArrayList.get(0).getTotalMark();

                                        String total_question=summarydata.get(0).getTotalQuestion();
                                        String answered=summarydata.get(0).getAttended();
                                        String unanswered=summarydata.get(0).getNotAttended();
                                        String correctque=summarydata.get(0).getRightAnswer();
                                        String incorrectque=summarydata.get(0).getWrongAnswer();
                                        String minusmarkque=summarydata.get(0).getMinusMark();
                                        summarydata.get(0).getYourAttempt();
                                        submit_message=summarydata.get(0).getMessage();
                                        status_caption=summarydata.get(0).getStatusCaption();
                                        stringpercent=summarydata.get(0).getYourMark();
                                        // The "your mark" string goes through
                                        // Utilities.DoubleString and DoublePointUP with 2 places.
                                        // Math.round gives a long, and IntLong turns it into an
                                        // int. Example: "72.456" becomes 72.46, then 72. Negative
                                        // results are shown as 0 on the performance counter.
                                        int percent=Utilities.IntLong(Math.round(Utilities.DoublePointUP(Utilities.DoubleString(stringpercent),2)));
                                        int r_percent=percent>0?percent:0;
                                        setPerformance(r_percent);
                                        if(exam_status){//Sucess
                                            act_model_result_status.setText(getString(R.string.str_passed));
                                            act_model_result_status.setTextColor(getResources().getColor(R.color.GreenAnswer));
                                            act_model_result_bottom_msg.setText(submit_message);
                                            act_model_result_bottom_msg.setTextColor(getResources().getColor(R.color.GreenAnswer));
                                            default_caption=getString(R.string.str_model_botcaption_congrats);
                                        }else{//Failed
                                            act_model_result_status.setText(getString(R.string.str_failed));
                                            act_model_result_status.setTextColor(getResources().getColor(R.color.Red));
                                            act_model_result_bottom_msg.setText(submit_message);
                                            act_model_result_bottom_msg.setTextColor(getResources().getColor(R.color.Red));
                                            default_caption=getString(R.string.str_model_botcaption_failed);

                                        }
                                        // The server's status caption wins when it is non-empty.
                                        // Otherwise the pass or fail default chosen above is used.
                                        status_caption=status_caption.length()>0?status_caption:default_caption;

                                        act_model_result_bottom_title.setText(status_caption);
                                        String net_score=summarydata.get(0).getNetScore();
                                        // The bar maximum is the exam's total mark, or else the
                                        // question count, or else 100. Example: an empty total
                                        // mark with total_question "50" gives a maximum of 50.
                                        int marks=total_exammark.length()>0?Utilities.IntString(total_exammark):total_question.length()>0?Utilities.IntString(total_question):100;
                                        act_model_result_allprogress.setMax(marks);
                                        act_model_result_net_score.setText(net_score);
                                        // A negative net score is written straight into the
                                        // total-mark text, rounded through DoublePointUP with 0
                                        // places. No counter runs and the overall bar keeps its
                                        // current progress. A non-negative score is counted up by
                                        // setAllProgress, which also triggers the celebration on a
                                        // pass.
                                        if(Utilities.IsNegativeString(net_score)){
                                            double d_per=Utilities.DoublePointUP(Utilities.DoubleString(net_score),0);
                                            act_model_result_totalmark.setText(Utilities.StringDouble(d_per));
                                        }else{
                                            int per=Utilities.IntLong(Math.round(Utilities.DoublePointUP(Utilities.DoubleString(net_score),2)));
                                            int r_per=per>0?per:0;
                                            setAllProgress(r_per,exam_status);
                                        }


                                        String totalminute=modelExamArrayList.get(0).getTotalMinute();
                                        String totalseconds=modelExamArrayList.get(0).getTotalSeconds();
                                        int minutes,seconds;
                                        minutes=totalminute.length()>0?Utilities.IntString(totalminute):0;
                                        seconds=totalseconds.length()>0?Utilities.IntString(totalseconds):0;
                                        // Allowed exam time in seconds, with missing or negative
                                        // parts counted as 0. Example: "30" minutes and "15"
                                        // seconds give 1815.
                                        long totalexam_seconds=(minutes>0?minutes*60:0)+(seconds>0?seconds:0);
                                       // TimeTaken comes from the intent extras. Values that are
                                       // not positive are treated as 0.
                                       int time_taken_seconds=Utilities.IntString(TimeTaken)>0?Utilities.IntString(TimeTaken):0;
                                       int time_recommended_seconds=Utilities.IntLong(totalexam_seconds)>0?Utilities.IntLong(totalexam_seconds):0;

                                       int time_question=Utilities.IntString(total_question);
                                       time_question=time_question>0?time_question:0;
                                       int actual_speed=0,recommended_speed=0;
                                        try {
                                            // The taken time is converted with SecondsToMinute and
                                            // combined with the question count through
                                            // SpeedQuestion, then rounded and turned into an int.
                                            // If any step throws, the speed stays 0.
                                            actual_speed=Utilities.IntString(Utilities.StringDouble(Math.round(Utilities.SpeedQuestion(Utilities.SecondsToMinute(time_taken_seconds),time_question))));
                                        }catch (Exception ex){}
                                        setQuestionSpeed(actual_speed);

                                        try {
                                            // This is the same formula as above, using the allowed
                                            // exam time instead of the time taken.
                                            recommended_speed=Utilities.IntString(Utilities.StringDouble(Math.round(Utilities.SpeedQuestion(Utilities.SecondsToMinute(time_recommended_seconds),time_question))));
                                        }catch (Exception ex){}
                                        setRecommendedSpeed(recommended_speed);

                                        // When the user's figure is below the recommended one, the
                                        // image is shown instead of the recommended-speed block.
                                        // Otherwise the block with its counter is shown.
                                        if(actual_speed<recommended_speed){
                                            result_recommend_image.setVisibility(View.VISIBLE);
                                            result_recommend_block.setVisibility(View.GONE);
                                        }else{
                                            result_recommend_image.setVisibility(View.GONE);
                                            result_recommend_block.setVisibility(View.VISIBLE);
                                        }

                                        // The counts go to the info card as the server returned
                                        // them.
                                        setInfoCardDetails(total_question,answered,unanswered,correctque,incorrectque,minusmarkque);

                                        // A pass shows only the next-day button, which uses the
                                        // new topic id from the response. A fail shows only
                                        // try-again, which reuses the ids this exam was taken
                                        // with.
                                        if(exam_status){
                                            act_model_result_nextday_button.setVisibility(View.VISIBLE);
                                            act_model_result_tryagain_button.setVisibility(View.GONE);
                                            final String topicidnew=examdata.get(0).getNewTopicId();
                                            final String courseidnew=examdata.get(0).getCourseId();
                                            final String courseTitle=examdata.get(0).getTitle();
                                            act_model_result_nextday_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString("CourseId", courseidnew);
                                                        bundle.putString("TopicId", topicidnew);
                                                        bundle.putString("Title",courseTitle);
                                                        bundle.putString("Route","DC");
                                                        bundle.putString("BACK_FLAG","YES");

                                                        Intent intent=new Intent(getApplicationContext(), CourseCategoryActivity.class);
                                                        intent.putExtras(bundle);
                                                        // NEW_TASK together with CLEAR_TASK clears the
                                                        // existing back stack, so back from the course
                                                        // category does not return here.
                                                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        finish();
                                                    }catch (Exception ex){
                                                        // If building or starting the course-category screen
                                                        // throws, the user is sent to CourseActivity
                                                        // instead. The "finish" extra is set, and the flags
                                                        // clear the activities above it.
                                                        Intent intent=new Intent(getApplicationContext(), CourseActivity.class);
                                                        intent.putExtra("finish", true);
                                                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }
                                            });
                                        }else{
                                            act_model_result_tryagain_button.setVisibility(View.VISIBLE);
                                            act_model_result_nextday_button.setVisibility(View.GONE);
                                            act_model_result_tryagain_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString("ExamCourseId", finalCourseid);
                                                        bundle.putString("ExamTopicId", finalTopicid);
                                                        // Restarts the same exam in ModelExamActivity with
                                                        // the original course and topic ids. CLEAR_TOP
                                                        // removes the activities above an existing instance,
                                                        // and NO_HISTORY keeps it off the back stack.
                                                        Intent intent=new Intent(getApplicationContext(), ModelExamActivity.class);
                                                        intent.putExtras(bundle);
                                                        intent.putExtra("finish", true);
                                                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                        startActivity(intent);
                                                        finish();
                                                    }catch (Exception ex){
                                                        Intent intent=new Intent(getApplicationContext(), CourseActivity.class);
                                                        intent.putExtra("finish", true);
                                                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }
                                            });
                                        }
                                        // The result layout is revealed only after all fields and
                                        // listeners are set, and the fragment container is hidden
                                        // again.
                                        act_model_result_fragment.setVisibility(View.GONE);
                                        act_model_result.setVisibility(View.VISIBLE);
                                        appDialog.HideDialog();
                                    }else{
                                        //Failed List Nor Downloaded //ERROR
                                        appDialog.HideDialog();
                                        // A success response with an empty summary shows the
                                        // no-data fragment rather than the warning fragment.
                                        IsNoData("Whoops!",getString(R.string.str_sorry_request_processed),"Continue");
                                    }
                            }else{
                                //Failed List Nor Downloaded //ERROR
                                appDialog.HideDialog();
                                // The server's auth message becomes the warning text, and a space
                                // string resource is used as the second line.
                                ShowModelError(exam_auth_message,getResources().getString(R.string.symbol_space),"Model Exam");
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseModelExamWrite> call, Throwable t) {
                            appDialog.HideDialog();
                            ShowModelError(getString(R.string.str_sorry_request_processed),"","Model Exam");
                        }
                    });
                    /** delay set to download the focus area **/
                    new Handler().postDelayed(new Runnable() {
                        // Runs 500 ms after the write call is queued, whatever that call's
                        // outcome, and fetches the focus areas from the same three lists. The two
                        // requests do not depend on each other.
                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            setFocusArea(quesattend_list,answerlist,notattend_list);
                        }
                    }, SPLASH_TIME_OUT);
                }
            }else{
                //No Data found(Most Rare Time)
                appDialog.HideDialog();
                // Reached when the intent carried an empty answer list. The warning fragment is
                // shown with an empty title and message.
                ShowModelError("","","");
            }
        }else{
            appDialog.HideDialog();
            // The intent carried no extras at all, so this screen has nothing to display.
            Intent course_cat = new Intent(getApplicationContext(), CourseActivity.class);
            startActivity(course_cat);
        }
    }
    /**
     * Asks the server for focus areas built from the answered ids, their answers and the
     * unanswered ids, using the action "GETFOCUS" and the type "mdlexam". The focus section stays
     * visible only when a success response brings at least one row.
     */
    private void setFocusArea(ArrayList<String> quesattend_list, ArrayList<String> answerlist, ArrayList<String> notattend_list){
        // Retrieving the userid from the session
        String userid= SessionManager.getInstance(getApplicationContext())
                .getUserDetails()
                .getUserId().trim();
        APIService service= APIClient.getClient().create(APIService.class);
        Call<ResponseFocusArea> call=service.getExamFocus(userid,"GETFOCUS","mdlexam",quesattend_list,answerlist,notattend_list);
        call.enqueue(new Callback<ResponseFocusArea>() {
            @Override
            public void onResponse(Call<ResponseFocusArea> call, Response<ResponseFocusArea> response) {
                // Every failure path here hides the focus section quietly. The main result is
                // never replaced because of this request.
                if(response.body()==null){
                    act_model_result_focus.setVisibility(View.GONE);
                    return;
                }
                String exam_auth_response=response.body().getAuthResponse();
                response.body().getAuthMessage();
                if(exam_auth_response.equals("success")){
                    ArrayList<GetSetFocusArea> focusdata=response.body().getFocusdata();
                    if(focusdata.size()>0){
                        //Receiving Data
                        act_model_result_focus.setVisibility(View.VISIBLE);
                        // A new adapter is created for each response, so a repeated request
                        // replaces the list instead of adding to it.
                        adapterFocusArea = new AdapterFocusArea(getApplicationContext(), focusdata);
                        act_model_result_focus_rv.setAdapter(adapterFocusArea);
                    }else{
                        // No Data Rceiving Failure
                        act_model_result_focus.setVisibility(View.GONE);
                    }
                }else{
                    // Failure To Receiving data
                    act_model_result_focus.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<ResponseFocusArea> call, Throwable t) {
                act_model_result_focus.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Fills the info card from the summary strings. An empty minus-mark value is shown as "0",
     * while the other values are written as they are.
     */
    private void setInfoCardDetails(String total,String attended,String unattended,String rightans,String wrongans,String minusmark){

            act_model_result_totalquestion.setText(total);
            act_model_result_answered.setText(attended);
            act_model_result_un_answered.setText(unattended);
            act_model_result_correct.setText(rightans);
            act_model_result_incorrect.setText(wrongans);
            act_model_result_minusmark.setText(minusmark.length()>0?minusmark:"0");
    }
    /**
     * Counts the total-mark text and overall bar from 0 up to showval, one step per tick. When the
     * count passes showval, the timer stops and, if the exam was passed, the celebration plays.
     * Example: showval 3 writes "00", "01", "02", "03", then cancels on the fifth tick.
     */
    private void setAllProgress(int showval,final boolean success){
        time_allmax=showval;
        try {
            // The view is looked up again here; it is the same view as the
            // act_model_result_totalmark field.
            final TextView tv = (TextView) findViewById(R.id.act_model_result_totalmark);
            Timer timer = new Timer();
            // Registered so onDestroy can cancel it if the screen closes mid-count.
            timers.add(timer);
            // The first tick runs at once (delay 0), and later ticks follow every
            // PROGRESS_RUNSPEED ms on the Timer's own background thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Views may only be changed on the UI thread, so each tick hands its work
                    // over. A TimerTask works here because it implements Runnable.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (time_allrun<=time_allmax) {
                                String value;
                                // Values below 10 get a leading zero so the counter always shows
                                // at least two digits.
                                if(time_allrun<10){
                                    value="0"+ Utilities.StringInt(time_allrun);
                                }else{
                                    value= Utilities.StringInt(time_allrun);
                                }
                                tv.setText(value);
                                // Each step animates the bar from its current progress to the new
                                // value over 500 ms. Ticks come every 60 ms, so a new animation
                                // starts while the previous one is still running.
                                setProgressAnimate(act_model_result_allprogress,time_allrun);
                                time_allrun++;
                            }else{
                                // This branch is reached one tick after the last value is written.
                                // The celebration therefore starts once the count has finished,
                                // and only when success was passed in.
                                timer.cancel();
                                if(success){
                                    animation_congratulation();
                                }
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception ex){

        }
    }
    /**
     * Counts the performance text and bar from 0 up to the rounded mark percentage. It works the
     * same way as setAllProgress, but adds a "%" sign and plays no celebration.
     */
    private void setPerformance(int showval){
        time_perfmax=showval;
        try {
            final TextView tv = (TextView) findViewById(R.id.result_performance);
            Timer timer = new Timer();
            timers.add(timer);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (time_perfrun<=time_perfmax) {
                                String value;
                                if(time_perfrun<10){
                                    // Example: a count of 7 is shown as "07%" and a count of 72 as
                                    // "72%".
                                    value="0"+Utilities.StringInt(time_perfrun)+"%";
                                }else{
                                    value=Utilities.StringInt(time_perfrun)+"%";
                                }
                                tv.setText(value);
                                setProgressAnimate(result_performance_progress,time_perfrun);
                                time_perfrun++;
                            }else{
                                timer.cancel();
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception ex){

        }
    }
    /**
     * Counts the user's speed figure from 0 up to showval and labels it "Sec". The bar's maximum
     * is 60, so values above 60 leave it full while the text keeps counting.
     */
    private void setQuestionSpeed(int showval){
        result_question_speed_caption.setText("Sec");
        time_speedmax=showval;
        try {
            final TextView tv = (TextView) findViewById(R.id.result_question_speed);
            Timer timer = new Timer();
            timers.add(timer);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (time_speedrun<=time_speedmax) {
                                String value;
                                if(time_speedrun<10){
                                    value="0"+Utilities.StringInt(time_speedrun);
                                }else{
                                    value=Utilities.StringInt(time_speedrun);
                                }
                                tv.setText(value);
                                setProgressAnimate(result_question_speed_progress,time_speedrun);
                                time_speedrun++;
                            }else{
                                timer.cancel();
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);



        }catch (Exception ex){

        }
    }
    /**
     * Counts the recommended speed figure the same way as setQuestionSpeed, into its own text, bar
     * and *rec counter fields.
     */
    private void setRecommendedSpeed(int showval){
        result_recommend_caption.setText("Sec");
        time_recmax=showval;
        try {
            final TextView tv = (TextView) findViewById(R.id.result_recommend);
            Timer timer = new Timer();
            timers.add(timer);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (time_recrun<=time_recmax) {
                                String value;
                                if(time_recrun<10){
                                    value="0"+Utilities.StringInt(time_recrun);
                                }else{
                                    value=Utilities.StringInt(time_recrun);
                                }
                                tv.setText(value);
                                setProgressAnimate(result_recommend_progress,time_recrun);
                                time_recrun++;
                            }else{
                                timer.cancel();
                            }
                        }
                    });
                }
            }, 0, PROGRESS_RUNSPEED);
        }catch (Exception ex){

        }
    }
    /**
     * Animates the bar's "progress" property from its current value to progressTo over 500 ms,
     * slowing down toward the end. Values above the bar's maximum show as a full bar.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
    /**
     * Plays the clap from the start and fires five one-shot star bursts from the platform view.
     * Any exception, such as a released player, is swallowed so the result screen stays up.
     */
    private void animation_congratulation(){
        try{
            // If the clap is already playing, it is paused and rewound so the sound restarts from
            // the beginning.
            if(mp.isPlaying()){
                mp.pause();
                mp.seekTo(0);
                mp.start();
            }else{
                mp.start();
            }
            // Each burst uses its own ParticleSystem: up to 500 pink stars living 1500 ms. oneShot
            // emits 100 particles from the platform view's position, and the fade-out covers each
            // star's last 1000 ms.
            ParticleSystem ps = new ParticleSystem(ModelExamResultActivity.this, 500, R.drawable.anim_star_pink, 1500);
            ps.setScaleRange(0.1f, 1.0f);
            ps.setSpeedRange(0.1f, 0.25f);
            ps.setRotationSpeedRange(45, 180);
            ps.setFadeOut(1000, new AccelerateInterpolator());
            ps.oneShot(act_model_result_platform, 100);

            // Larger gold stars (scale 0.5 to 1.3) with a shorter 500 ms fade.
            ParticleSystem ps2 = new ParticleSystem(ModelExamResultActivity.this, 400, R.drawable.anim_star_gold, 1400);
            ps2.setScaleRange(0.5f, 1.3f);
            ps2.setSpeedRange(0.1f, 0.25f);
            ps2.setRotationSpeedRange(45, 180);
            ps2.setFadeOut(500, new AccelerateInterpolator());
            ps2.oneShot(act_model_result_platform, 100);

            // White stars use the same settings as the gold ones.
            ParticleSystem ps3 = new ParticleSystem(ModelExamResultActivity.this, 400, R.drawable.anim_star_white, 1400);
            ps3.setScaleRange(0.5f, 1.3f);
            ps3.setSpeedRange(0.1f, 0.25f);
            ps3.setRotationSpeedRange(45, 180);
            ps3.setFadeOut(500, new AccelerateInterpolator());
            ps3.oneShot(act_model_result_platform, 100);

            // Blue stars live only 600 ms, so this burst is the first to vanish.
            ParticleSystem ps4 = new ParticleSystem(ModelExamResultActivity.this, 500, R.drawable.anim_star_blue, 600);
            ps4.setScaleRange(0.1f, 1.0f);
            ps4.setSpeedRange(0.1f,0.25f);
            ps4.setRotationSpeedRange(45,180);
            ps4.setFadeOut(1000,new AccelerateInterpolator());
            ps4.oneShot(act_model_result_platform,100);

            // Green stars live 800 ms, and their fade covers 1000 ms, longer than that life.
            ParticleSystem ps5 = new ParticleSystem(ModelExamResultActivity.this, 500, R.drawable.anim_star_green, 800);
            ps5.setScaleRange(0.1f, 1.0f);
            ps5.setSpeedRange(0.1f,0.25f);
            ps5.setRotationSpeedRange(45,180);
            ps5.setFadeOut(1000,new AccelerateInterpolator());
            ps5.oneShot(act_model_result_platform,100);
        }catch (Exception ex){

        }

    }
    /**
     * Shows the warning fragment in place of the result layout.
     */
    private void ShowModelError(String message,String messageLine2,String title){
        FragmentWarningModel errorfragment=new FragmentWarningModel();
        Bundle args=new Bundle();
        args.putString("Title", title);
        args.putString("Message", message);
        args.putString("MessageL2", messageLine2);
        args.putBoolean("AllEmpty",true);
        // The texts reach FragmentWarningModel through its arguments bundle, under the keys
        // "Title", "Message" and "MessageL2".
        errorfragment.setArguments(args);
        FragmentTransaction fr=getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.act_model_result_fragment,errorfragment);
        // commitAllowingStateLoss is used because this can run from a network callback after the
        // activity has saved its state, when a plain commit would throw an IllegalStateException.
        fr.commitAllowingStateLoss();

        // The container is shown and the result layout hidden, so the fragment takes the whole
        // screen.
        act_model_result_fragment.setVisibility(View.VISIBLE);
        act_model_result.setVisibility(View.GONE);
    }
    /**
     * Switches the status bar to the welcome colour and puts the no-internet fragment in place of
     * the result layout.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet internet_error_fragment=new FragmentErrorNoInternet();
        FragmentTransaction fr=getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.act_model_result_fragment,internet_error_fragment);
        fr.commitAllowingStateLoss();

        act_model_result_fragment.setVisibility(View.VISIBLE);
        act_model_result.setVisibility(View.GONE);
    }
    /**
     * Shows the no-data fragment with the given title, message and button text. The status bar
     * gets the same welcome colour as the no-internet case.
     */
    private void IsNoData(String title,String message, String buttontxt){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle args=new Bundle();
        args.putString("Title", title);
        args.putString("Message", message);
        args.putString("Button", buttontxt);
        FragmentErrorNoData nodatafragment=new FragmentErrorNoData();
        nodatafragment.setArguments(args);
        FragmentTransaction fr=getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.act_model_result_fragment,nodatafragment);
        fr.commitAllowingStateLoss();

        act_model_result_fragment.setVisibility(View.VISIBLE);
        act_model_result.setVisibility(View.GONE);
    }
    /**
     * Public entry for retrying from the no-internet state. When the network is back, it restores
     * the result colour and reruns the whole download; otherwise it shows the no-internet message
     * through SwipeMessage.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
            }
            download_modelexam_result();
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
    /**
     * Reruns the download without checking the network first. A failure then shows the request
     * warning rather than the no-internet fragment.
     */
    public void TryAgain(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.ModelResultTop));
        }
        download_modelexam_result();
    }
    @Override
    protected void onDestroy() {
        // Every counter Timer is cancelled so that no pending tick posts view updates to a
        // destroyed activity.
        for(Timer t : timers){
            t.cancel();
        }
        timers.clear();
        try{
            // The player is stopped if needed, then released and set to null. After that,
            // animation_congratulation's call on mp would throw inside its try block.
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
                mp.release();
                mp=null;
            }
        }catch (Exception ex){

        }
        super.onDestroy();
    }
    /**
     * The first press only stops the clap, shows a toast and arms doubleBackToExitPressedOnce. A
     * second press within 2 seconds opens the paid or free dashboard with a cleared task. super is
     * never called, so back never simply closes this screen.
     */
    @Override
    public void onBackPressed(){
        try{
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
            }
        }catch (Exception ex){

        }
        if (doubleBackToExitPressedOnce){
            // IamPaid chooses between the paid and the free dashboard. Both intents clear the
            // task, so this screen is not kept behind the dashboard.
            if (IamPaid()){
                Intent intent=new Intent(this, DashboardMainActivity.class);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else{
                Intent intent=new Intent(this, DashboardFreeActivity.class);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.str_please_click_back_to_db), Toast.LENGTH_SHORT).show();
        // The flag is cleared after 2000 ms, so two presses further apart than that only show the
        // toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * Stops the clap when the screen leaves the foreground. The player is only released in
     * onDestroy.
     */
    @Override
    protected void onPause() {
        try{
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
            }
        }catch (Exception ex){

        }
        super.onPause();
    }
    /**
     * Stops the clap again on stop, for the case where playback began after onPause.
     */
    @Override
    protected void onStop() {
        try{
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                }
            }
        }catch (Exception ex){}
        super.onStop();
    }

}
