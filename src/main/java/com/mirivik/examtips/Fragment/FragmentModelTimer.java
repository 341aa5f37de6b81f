/*
 * Shows a countdown until a model exam can be taken and then moves on. The remaining minutes come
 * from the "RemainTime" argument, and each tick rewrites the text as hours, minutes and seconds.
 * When time runs out, the exam activity opens for the course and topic given in the arguments, or
 * the course list opens if either is empty. An empty remaining time, or a tap on the button, goes
 * straight back to the course list in a fresh task. The teardown callbacks cancel the timer so it
 * does not fire after the fragment is gone.
 */
package com.mirivik.examtips.Fragment;

import Common.Utilities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirivik.examtips.Activity.CourseActivity;
import com.mirivik.examtips.Activity.ModelExamActivity;
import com.mirivik.examtips.R;

public class FragmentModelTimer extends Fragment {


    private TextView model_timer_title,model_timer_text;
    private RelativeLayout model_timer_button;
    /**
     * Kept as a field so onFinish and the teardown callbacks can cancel it.
     */
    private CountDownTimer countDownTimerFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_model_timer, container, false);
        // On Lollipop and later the window must draw the system bar backgrounds for
        // setStatusBarColor to take effect.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        model_timer_title=(TextView)v.findViewById(R.id.model_timer_title);
        model_timer_text=(TextView)v.findViewById(R.id.model_timer_text);
        model_timer_button=(RelativeLayout)v.findViewById(R.id.model_timer_button);
        if (getArguments() != null) {
            // Each value is trimmed right away, so all three keys must be present whenever
            // arguments are set; a missing one throws.
            String remain_min=getArguments().getString("RemainTime").trim();
            final String gotocourse=getArguments().getString("GobackCourse").trim();
            final String gototopic=getArguments().getString("GobackTopic").trim();

            long next_activ_min=0;
            if (remain_min.length()>0){
                // A value that is not a whole number makes parseInt throw. Zero or negative
                // minutes start no timer and leave the text as laid out.
                int next_min=Integer.parseInt(remain_min);
                if (next_min>0){
                    if(next_min>0){
                        next_activ_min=next_min*60;
                    }

                    // Minutes become seconds and then milliseconds: 5 minutes gives 300 s, then
                    // 300000 ms, counted down in one-second ticks.
                    long mill=next_activ_min*1000;
                    final String active_txt= getResources().getString(R.string.str_actvafter);
                    // CountDownTimer Method Definition Start.
                    countDownTimerFragment= new CountDownTimer(mill, 1000) {
                        public void onTick(long millisUntilFinished) {
                            long second=millisUntilFinished / 1000;
                            long minutes = second / 60;
                            long hours=(minutes) / 60;
                            // Example: 3725000 ms left gives 3725 s, 62 min and 1 h; the
                            // remainders give 5 s and 2 min, shown as 01:02:05. The guards only
                            // skip a modulo that would change nothing.
                            if(minutes>0){
                                second = second % 60;
                            }

                            if (hours>0){
                                minutes = (minutes) % 60;
                            }

                            String twodigit_hours= Utilities.formatNumber(hours);
                            String twodigit_minutes= Utilities.formatNumber(minutes);
                            String twodigit_second=Utilities.formatNumber(second);


                            String the_time=twodigit_hours+":"+twodigit_minutes+":"+
                                    twodigit_second;

                            // The time is wrapped in HTML so it shows bold and coloured inside the
                            // sentence.
                            String format= active_txt+" <font color=#EB3B62><b>"+the_time+"</b></font> "+"Minutes ";

                            // The flag form of fromHtml exists from Android N; older versions use
                            // the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                model_timer_text.setText(Html.fromHtml(format, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                model_timer_text.setText(Html.fromHtml(format));
                            }
                        }

                        public void onFinish() {
                            countDownTimerFragment.cancel();

                            // Both ids must be non-empty to open the exam; they are passed on with
                            // BACK_FLAG set to NO.
                            if (gotocourse.length()>0 && gototopic.length()>0){

                                Bundle bundle = new Bundle();
                                bundle.putString("ExamCourseId", gotocourse);
                                bundle.putString("ExamTopicId", gototopic);
                                bundle.putString("BACK_FLAG", "NO");

                                Intent intent = new Intent(getContext(), ModelExamActivity.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                startActivity(new Intent(getContext(), CourseActivity.class));
                            }


                        }
                    };
                    countDownTimerFragment.start();
                }
            }else{

                // No remaining time was given: return to the course list, clearing the task so
                // this screen is not left behind.
                Bundle bundle = new Bundle();
                bundle.putString("BACK_FLAG","NO");

                Intent go_back_course=new Intent(getActivity(), CourseActivity.class);
                go_back_course.putExtras(bundle);
                go_back_course.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(go_back_course);
            }

            try{
                model_timer_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putString("BACK_FLAG","NO");

                        Intent go_back_course=new Intent(getActivity(), CourseActivity.class);
                        go_back_course.putExtras(bundle);
                        go_back_course.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(go_back_course);
                    }
                });
            }catch (Exception e){
                // If setting the listener fails, the course list is opened instead.
                startActivity(new Intent(getContext(), CourseActivity.class));
            }
        }


        return v;
    }

    @Override
    public void onDestroyView()
    {

        // Each teardown callback cancels before and after the superclass call, so the timer stops
        // at whichever step comes first; cancelling a stopped timer again does nothing more.
        if(countDownTimerFragment!=null)
            countDownTimerFragment.cancel();
        super.onDestroyView();

        if (countDownTimerFragment!=null){
            countDownTimerFragment.cancel();
        }
    }

    @Override
    public void onDestroy()
    {
        if(countDownTimerFragment!=null)
            countDownTimerFragment.cancel();
        super.onDestroy();

        if (countDownTimerFragment!=null){
            countDownTimerFragment.cancel();
        }
    }

    @Override
    public void onDetach()
    {
        if(countDownTimerFragment!=null)
            countDownTimerFragment.cancel();
        super.onDetach();

        if (countDownTimerFragment!=null){
            countDownTimerFragment.cancel();
        }
    }
}
