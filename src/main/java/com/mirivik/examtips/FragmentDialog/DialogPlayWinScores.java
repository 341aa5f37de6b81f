/*
 * Shows one player's play-and-win score card: the day's score and rank, and the total score and
 * rank. It appears in a dialog that cannot be cancelled, spans the screen width and is only as
 * tall as its content. getInstanceFor copies five strings from the first list entry into the
 * fragment arguments, and onCreateView fills the text views from those arguments alone. A rank
 * block is hidden when its rank text is empty.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetPlayWinScore;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class DialogPlayWinScores extends DialogFragment
{
    private MaterialButton dia_pw_score_close;
    private TextView dia_pw_score_day, dia_pw_score_today, dia_pw_score_today_cap,dia_pw_score_today_rank_cap,
            dia_pw_score_today_rank, dia_pw_score_total, dia_pw_score_total_rank;
    private RelativeLayout dia_pw_score_today_rank_block, dia_pw_score_total_rank_block;

    private ArrayList<GetSetPlayWinScore> list;

    public DialogPlayWinScores() {
        // Required empty public constructor
    }

    /**
     * Here a null list is allowed. No arguments are then set, and onCreateView leaves the layout's
     * default texts.
     */
    public static DialogPlayWinScores getInstanceFor(ArrayList<GetSetPlayWinScore> list)
    {
        // Only element 0 is read, and any further entries are ignored.
        DialogPlayWinScores d = new DialogPlayWinScores();
        d.list = list;
        if(list!=null && list.size()>0)
        {
            Bundle args = new Bundle();
            args.putString("DayNo", list.get(0).getDayNo());
            args.putString("TodayScore", list.get(0).getTodayScore());
            args.putString("TotalScore", list.get(0).getTotalScore());
            args.putString("TodayRank", list.get(0).getTodayRank());
            args.putString("TotalRank", list.get(0).getTotalRank());
            d.setArguments(args);
        }
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_playwin_score, container, false);
        final Window window = getDialog().getWindow();
        // The window background is made transparent, so only the inflated layout's own background
        // is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCancelable(false);

        try {
            dia_pw_score_close = (MaterialButton) rootView.findViewById(R.id.dia_pw_score_close);
            dia_pw_score_day = (TextView) rootView.findViewById(R.id.dia_pw_score_day);
            dia_pw_score_today = (TextView) rootView.findViewById(R.id.dia_pw_score_today);
            dia_pw_score_total = (TextView) rootView.findViewById(R.id.dia_pw_score_total);
            dia_pw_score_today_rank = (TextView) rootView.findViewById(R.id.dia_pw_score_today_rank);
            dia_pw_score_total_rank = (TextView) rootView.findViewById(R.id.dia_pw_score_total_rank);
            dia_pw_score_today_cap = (TextView) rootView.findViewById(R.id.dia_pw_score_today_cap);
            dia_pw_score_today_rank_cap = (TextView) rootView.findViewById(R.id.dia_pw_score_today_rank_cap);
            dia_pw_score_today_rank_block = (RelativeLayout) rootView.findViewById(R.id.dia_pw_score_today_rank_block);
            dia_pw_score_total_rank_block = (RelativeLayout) rootView.findViewById(R.id.dia_pw_score_total_rank_block);

            dia_pw_score_close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    getDialog().dismiss();
                }
            });

            // Every text comes from the arguments, so a re-created fragment shows the same values
            // without the list.
            Bundle args = getArguments();
            if(args!=null)
            {
                String DayNo=args.getString("DayNo");
                String TodayScore=args.getString("TodayScore");
                String TotalScore=args.getString("TotalScore");
                String TodayRank=args.getString("TodayRank");
                String TotalRank=args.getString("TotalRank");
                // The captions place DayNo between two string resources. For DayNo "03", the day
                // score caption is the str_your_day text, " 03 ", then the str_score text. A null
                // DayNo would print as "null".
                String Cap_your_day_score=getString(R.string.str_your_day)+" "+DayNo+" "+getString(R.string.str_score);
                String Cap_your_day_rank=getString(R.string.str_your_day)+" "+DayNo+" "+getString(R.string.str_rank);

                dia_pw_score_today.setText(TodayScore);
                dia_pw_score_total.setText(TotalScore);

                dia_pw_score_today_rank.setText(TodayRank);
                dia_pw_score_total_rank.setText(TotalRank);

                dia_pw_score_today_cap.setText(Cap_your_day_score);
                dia_pw_score_today_rank_cap.setText(Cap_your_day_rank);

                // An empty rank hides its whole block, caption included. A null rank makes isEmpty
                // throw, and the catch then dismisses the dialog.
                if(TodayRank.isEmpty())
                    dia_pw_score_today_rank_block.setVisibility(View.GONE);
                else
                    dia_pw_score_today_rank_block.setVisibility(View.VISIBLE);

                if(TotalRank.isEmpty())
                    dia_pw_score_total_rank_block.setVisibility(View.GONE);
                else
                    dia_pw_score_total_rank_block.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {
            // Any failure while filling the views dismisses the dialog.
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Height is WRAP_CONTENT, unlike the full-screen dialogs, so the transparent window is
            // only as tall as the score card.
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
