/*
 * Counts down to the start of a joined quiz and then opens PlayWinWriteActivity with that quiz's
 * details. The host supplies the quiz and question lists through InitData, and the remaining
 * minutes, seconds and day as the Minute, Seconds and Day string arguments. onCreateView turns
 * these into a CountDownTimer that redraws an hours:minutes:seconds label every second and asks
 * PlayWinActivity to show a warning at one minute left. The home button and each teardown callback
 * cancel the timer so it cannot fire after the user leaves.
 */
package com.mirivik.examtips.Fragment;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinQuestion;
import Model.GetSetPlayWinQuiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.PlayWinActivity;
import com.mirivik.examtips.Activity.PlayWinWriteActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class FragmentPlayWinCountDown extends Fragment {

    private Context context;
    private ArrayList<GetSetPlayWinQuiz> pw;
    private ArrayList<GetSetPlayWinQuestion> questions;
    private FloatingActionButton frag_pw_cnd_home;
    private TextView frag_pw_cnd_timer,frag_pw_cnd_day;
    private CountDownTimer countDownTimerFragment;

    /**
     * Must be called before the timer ends. If either list is null or empty at that point,
     * PlayWinActivity.StartAgain is called instead of opening the write page.
     */
    public void InitData(Context c,ArrayList<GetSetPlayWinQuiz> mypw, ArrayList<GetSetPlayWinQuestion> mq) {
        this.context = c;
        this.pw = mypw;
        this.questions = mq;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playwin_countdown, container, false);
        //----------------------------------//
        frag_pw_cnd_timer = view.findViewById(R.id.frag_pw_cnd_timer);
        frag_pw_cnd_day = view.findViewById(R.id.frag_pw_cnd_day);
        frag_pw_cnd_home = view.findViewById(R.id.frag_pw_cnd_home);
        //-----------------------------------//
        if (getArguments() != null) {
            String minute = getArguments().getString("Minute").trim();
            String seconds = getArguments().getString("Seconds").trim();
            String mday = getArguments().getString("Day").trim();
            if(mday.length() > 0){ frag_pw_cnd_day.setText(getString(R.string.str_day) + " " + mday); }
            int tminute = 0;
            int tseconds = 0;
            // An empty string counts as zero; any other text must parse as an int.
            if (minute.length() > 0) { tminute = Integer.parseInt(minute); }
            if (seconds.length() > 0) { tseconds = Integer.parseInt(seconds); }
            //-----------------------------------//
            //RUN TIMER
            long cTime = 0;
            // Only positive parts are added, so negative values count as zero. For Minute 2 and
            // Seconds 5, cTime = 120 + 5 = 125 and mTime = 125000 ms. With both at zero, the timer
            // starts at 0 ms and finishes almost at once.
            if (tminute > 0) { cTime = (tminute * 60); }
            if (tseconds > 0) { cTime = cTime + tseconds; }
            long mTime = (cTime * 1000);
            //-----------------------------------//
            final Activity mContext = getActivity();
            countDownTimerFragment = new CountDownTimer(mTime, 1000) {
                public void onTick(long mills) {
                    // Splits the remaining milliseconds into parts. At 125000, seconds = 125,
                    // minutes = 2 and hours = 0, then seconds becomes 125 % 60 = 5. The parts 0, 2
                    // and 5 then go through formatNumber and are joined with colons. The modulo is
                    // applied only when the larger unit is non-zero, which gives the same result
                    // as always applying it.
                    long seconds = mills / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    if(minutes > 0){ seconds = seconds % 60; }
                    if(hours > 0){ minutes = minutes % 60; }
                    //------------------------------------//
                    String hstr = Utilities.formatNumber(hours);
                    String mstr = Utilities.formatNumber(minutes);
                    String sstr = Utilities.formatNumber(seconds);
                    String timerFormat = hstr + ":" + mstr + ":" + sstr;
                    frag_pw_cnd_timer.setText(timerFormat);
                    //------------------------------------//
                    if (minutes == 1 && seconds == 0 && hours == 0) {
                        if(mContext instanceof PlayWinActivity) { ((PlayWinActivity)mContext).ShowWaring(); }
                    }
                    //------------------------------------//
                }
                public void onFinish() {
                    countDownTimerFragment.cancel();
                    if(pw != null && questions != null) {
                        if (pw.size() > 0 && questions.size() > 0) {
                            // Uses only the first quiz. The extras match those the accept fragment
                            // sends when a quiz is already running.
                            String quizId = pw.get(0).getQuizId();
                            String quizDayId = pw.get(0).getQuizDayId();
                            String qTotalQuestions = pw.get(0).getTotalQuestion();
                            String qTimePerQuestion = pw.get(0).getTimePerQuestion();
                            String qTotalScore = pw.get(0).getTotalScore();
                            String qNetRank = pw.get(0).getNetRank();
                            String realTime = pw.get(0).getRealTime();
                            String day = pw.get(0).getDay();
                            Bundle b = new Bundle();
                            Intent intent2 = new Intent(getActivity(), PlayWinWriteActivity.class);
                            b.putString("QuizId", quizId);
                            b.putString("DayId", quizDayId);
                            b.putString("TotalQuestion", qTotalQuestions);
                            b.putString("TimePerQuestion", qTimePerQuestion);
                            b.putString("TotalScore", qTotalScore);
                            b.putString("NetRank", qNetRank);
                            b.putString("RealTime", realTime);
                            b.putSerializable("QL", questions);
                            b.putString("Day", day);
                            intent2.putExtras(b);
                            startActivity(intent2);
                        }else{
                            if(mContext instanceof PlayWinActivity) { ((PlayWinActivity)mContext).StartAgain(); }
                        }
                        //------------------------------------------//
                    }else {
                        if(mContext instanceof PlayWinActivity) { ((PlayWinActivity)mContext).StartAgain(); }
                    }
                }
            };
            countDownTimerFragment.start();
            //-----------------------------------//
        }
        //------------------------------------------//
        try {
            frag_pw_cnd_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A status of exactly A opens DashboardMainActivity, and any other status
                    // opens DashboardFreeActivity. In both cases the timer is cancelled first, so
                    // onFinish cannot open the write page after the user has left.
                    String status = SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim();
                    if (status.equals("A")) {
                        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
                        Intent i1 = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(i1);
                    } else {
                        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
                        Intent i1 = new Intent(getActivity(), DashboardFreeActivity.class);
                        startActivity(i1);
                    }
                }
            });
        } catch (Exception e) {}
        //-------------------------------------------//
        return view;
    }

    @Override
    public void onDetach() {
        // Each teardown callback cancels the timer, so ticks stop writing to frag_pw_cnd_timer and
        // onFinish stops calling into the activity once the fragment goes away.
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
        super.onDetach();
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
    }

    @Override
    public void onDestroy() {
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
        super.onDestroy();
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
        super.onDestroyView();
        if (countDownTimerFragment != null) { countDownTimerFragment.cancel(); }
    }
}
