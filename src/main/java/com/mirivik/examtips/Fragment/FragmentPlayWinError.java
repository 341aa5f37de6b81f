/*
 * Shows an error message with optional today and total scores, and offers a retry only after a
 * random wait. The Message, Score and Total arguments fill the texts. A CountDownTimer shows the
 * wait on screen while the retry control is hidden. When it finishes, it swaps the countdown for
 * the retry control, whose tap calls TryInternetAgain on a hosting PlayWinResultActivity.
 */
package com.mirivik.examtips.Fragment;

import Common.Utilities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirivik.examtips.Activity.PlayWinResultActivity;
import com.mirivik.examtips.R;

public class FragmentPlayWinError extends Fragment {

    private TextView frag_pw_error_message,frag_pw_error_score_today,frag_pw_error_score_total,frag_pw_error_timer;
    private LinearLayout frag_pw_error_cd;
    private RelativeLayout frag_pw_error_sync,frag_pw_error_total_block,frag_pw_error_today_block;
    private CountDownTimer countDownTimerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playwin_error, container, false);
        frag_pw_error_message = view.findViewById(R.id.frag_pw_error_message);
        frag_pw_error_score_today = view.findViewById(R.id.frag_pw_error_score_today);
        frag_pw_error_score_total = view.findViewById(R.id.frag_pw_error_score_total);
        frag_pw_error_timer = view.findViewById(R.id.frag_pw_error_timer);
        frag_pw_error_sync = view.findViewById(R.id.frag_pw_error_sync);
        frag_pw_error_total_block = view.findViewById(R.id.frag_pw_error_total_block);
        frag_pw_error_today_block = view.findViewById(R.id.frag_pw_error_today_block);
        frag_pw_error_cd = view.findViewById(R.id.frag_pw_error_cd);
        //------------------------------------------//
        if (getArguments() != null) {
            frag_pw_error_message.setText(getArguments().getString("Message"));
            String todaySCRS = getArguments().getString("Score");
            String totalSRSC = getArguments().getString("Total");
            //------------------------------------------//
            if (todaySCRS.length() > 0) {
                frag_pw_error_score_today.setText(todaySCRS);
                frag_pw_error_today_block.setVisibility(View.VISIBLE);
            }else{
                frag_pw_error_today_block.setVisibility(View.GONE);
            }
            //------------------------------------------//
            if (totalSRSC.length() > 0) {
                frag_pw_error_score_total.setText(totalSRSC);
                frag_pw_error_total_block.setVisibility(View.VISIBLE);
            }else{
                frag_pw_error_total_block.setVisibility(View.GONE);
            }
            //------------------------------------------//
            frag_pw_error_sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity mContext = getActivity();
                    // The tap does nothing when the host is not a PlayWinResultActivity.
                    if(mContext instanceof PlayWinResultActivity) { ((PlayWinResultActivity)mContext).TryInternetAgain(); }
                }
            });
            //-----------------------------------//
            frag_pw_error_cd.setVisibility(View.VISIBLE);
            frag_pw_error_sync.setVisibility(View.GONE);
            try{
                // random wait of 10 to 45 seconds before retry is offered
                long cTime = (((int)(Math.random() * (46 - 10)) + 10) * 1000);
                countDownTimerFragment = new CountDownTimer(cTime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Waits are at most 45 s, so hours and minutes stay 0 and only the seconds
                        // part changes, for example 28 at the first tick.
                        long seconds = millisUntilFinished / 1000;
                        long minutes = seconds / 60;
                        long hours = minutes / 60;
                        if(minutes > 0){ seconds = seconds % 60; }
                        if(hours > 0){ minutes = minutes % 60; }
                        //------------------------------------//
                        String hstr = Utilities.formatNumber(hours);
                        String mstr = Utilities.formatNumber(minutes);
                        String sstr = Utilities.formatNumber(seconds);
                        String timerFormat = hstr + ":" + mstr + ":" + sstr;
                        frag_pw_error_timer.setText(timerFormat);
                    }
                    public void onFinish() {
                        countDownTimerFragment.cancel();
                        // Once the wait ends, the countdown is hidden and the retry control is
                        // shown.
                        frag_pw_error_cd.setVisibility(View.GONE);
                        frag_pw_error_sync.setVisibility(View.VISIBLE);
                    }
                };
                countDownTimerFragment.start();
            } catch (Exception e) {
                // If building or starting the timer throws, the retry control is offered at once.
                frag_pw_error_cd.setVisibility(View.GONE);
                frag_pw_error_sync.setVisibility(View.VISIBLE);
            }
        }
        //------------------------------------------//
        return view;
    }

    @Override
    public void onDetach() {
        // The timer is cancelled in each teardown callback so onTick and onFinish stop changing
        // the views of a fragment that is going away.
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
