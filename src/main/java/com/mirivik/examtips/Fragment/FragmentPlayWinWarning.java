/*
 * Shows a daily start-time caption and three optional entries: rules and rewards, top ranks, and
 * scores. Each entry is visible only when its list has items, and there is also a home button.
 * Data comes from one of three InitData overloads, each filling a larger set of fields, called
 * before the view is created. A "StartTime" argument can also set the caption, but a non-empty
 * start time from InitData overwrites it. Tapping rules or scores opens a dialog on the host
 * activity, tapping ranks starts PlayWinRanksActivity with the day, quiz id and ranks list, and
 * the home button picks a dashboard by session status.
 */
package com.mirivik.examtips.Fragment;

import Common.SessionManager;

import Model.GetSetCommon;
import Model.GetSetPlayWinRank;
import Model.GetSetPlayWinRewardsGift;
import Model.GetSetPlayWinScore;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.PlayWinRanksActivity;
import com.mirivik.examtips.FragmentDialog.DialogPlayWinRulesRewards;
import com.mirivik.examtips.FragmentDialog.DialogPlayWinScores;
import com.mirivik.examtips.R;

import java.util.ArrayList;

// Displays the start time warning with rules, ranks and scores
public class FragmentPlayWinWarning extends Fragment
{
    private TextView frag_pw_war_caption,frag_pw_war_rank_time;
    private FloatingActionButton frag_pw_war_home;
    private RelativeLayout frag_pw_war_rules,frag_pw_war_rank,frag_pw_war_score;
    private ArrayList<GetSetCommon> allRules;
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private ArrayList<GetSetPlayWinRank> topTenRank;
    private ArrayList<GetSetPlayWinScore> allscores ;
    private Context context;
    /**
     * RankTime starts empty so the rank-time label stays hidden unless the nine-argument overload
     * supplies one, and DayNo and QuizId go into the ranks intent as "" when the shorter overloads
     * leave them unset.
     */
    String starttime="",QuizId="",DayNo="",RankTime="";

    /**
     * The six-argument form leaves DayNo, allscores and RankTime at their defaults, so the scores
     * entry and the rank-time label stay hidden.
     */
    public void InitData(Context ctx,
                         ArrayList<GetSetCommon> rules,
                         ArrayList<GetSetPlayWinRewardsGift> rewards,
                         String st,
                         ArrayList<GetSetPlayWinRank> rnk,
                         String qzId)
    {
        this.context=ctx;
        this.allRules=rules;
        this.allRewards=rewards;
        this.starttime=st;
        this.topTenRank=rnk;
        this.QuizId=qzId;
    }

    /**
     * Adds the day number, which the ranks entry forwards as "Day"; scores and rank time remain
     * unset.
     */
    public void InitData(Context ctx,
                         ArrayList<GetSetCommon> rules,
                         ArrayList<GetSetPlayWinRewardsGift> rewards,
                         String st,
                         ArrayList<GetSetPlayWinRank> rnk,
                         String qzId,
                         String day)
    {
        this.context=ctx;
        this.allRules=rules;
        this.allRewards=rewards;
        this.starttime=st;
        this.topTenRank=rnk;
        this.QuizId=qzId;
        this.DayNo=day;
    }

    /**
     * Only this overload supplies scores and a rank time, so it is the only way to make the scores
     * entry or the rank-time label appear.
     */
    public void InitData(Context ctx,
                         ArrayList<GetSetCommon> rules,
                         ArrayList<GetSetPlayWinRewardsGift> rewards,
                         String st,
                         ArrayList<GetSetPlayWinRank> rnk,
                         String qzId,
                         String day,
                         ArrayList<GetSetPlayWinScore> scrs,
                         String rnkTime)
    {
        this.context=ctx;
        this.allRules=rules;
        this.allRewards=rewards;
        this.starttime=st;
        this.topTenRank=rnk;
        this.QuizId=qzId;
        this.DayNo=day;
        this.allscores=scrs;
        this.RankTime=rnkTime;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_playwin_warning,container, false);

        // Initialize Containers
        frag_pw_war_caption = (TextView) root.findViewById(R.id.frag_pw_war_caption);
        frag_pw_war_rank_time = (TextView) root.findViewById(R.id.frag_pw_war_rank_time);
        frag_pw_war_home = (FloatingActionButton) root.findViewById(R.id.frag_pw_war_home);
        frag_pw_war_rules = (RelativeLayout) root.findViewById(R.id.frag_pw_war_rules);
        frag_pw_war_rank = (RelativeLayout) root.findViewById(R.id.frag_pw_war_rank);
        frag_pw_war_score = (RelativeLayout) root.findViewById(R.id.frag_pw_war_score);

        // Process Fragment Arguments
        if (getArguments() != null) {
            String sd = getArguments().getString("StartTime");
            // if Start Time Is Correct - Then Show Message
            if (sd.length() > 0) {
                String caption = "<font color=#333333>"+getString(R.string.str_will_startat)+"</font>" + " <font color=#EB3B62><b>" + sd+ "</b></font> ";
                caption+="<font color=#333333>"+getString(R.string.str_pw_every_day)+"</font>";
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    frag_pw_war_caption.setText(Html.fromHtml(caption, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    frag_pw_war_caption.setText(Html.fromHtml(caption));
                }
            }
        }
        // Process Values Passed Through InitData.
        if (starttime != null) {
            if (starttime.length() > 0) {
                String caption = "<font color=#333333>" + getString(R.string.str_will_startat) + "</font>" + " <font color=#EB3B62><b>" + this.starttime + "</b></font> ";
                caption+="<font color=#333333>"+getString(R.string.str_pw_every_day)+"</font>";
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    frag_pw_war_caption.setText(Html.fromHtml(caption, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    frag_pw_war_caption.setText(Html.fromHtml(caption));
                }

            }
        }

        // Set Rank Time If Present Or Hide
        if (RankTime.isEmpty())
        {
            // The label is shown only when a rank time is set, but the rank block below hides it
            // again whenever ranks exist. For example, rank time "9 PM" with no ranks shows the
            // label, while the same rank time with 10 ranks hides it.
            frag_pw_war_rank_time.setVisibility(View.GONE);
        }
        else {
            frag_pw_war_rank_time.setText(RankTime);
            frag_pw_war_rank_time.setVisibility(View.VISIBLE);
        }

        // Show Rank Container Only If Ranks Are Present (Rank Time Is Then Hidden)
        if (topTenRank!=null)
        {
            if (topTenRank.size()>0)
            {
                // Show
                frag_pw_war_rank.setVisibility(View.VISIBLE);
                // The ranks entry takes the label's place, so the ranks entry and the rank-time
                // label are never visible together.
                frag_pw_war_rank_time.setVisibility(View.GONE);
            }
            else
            {
                // Hide
                frag_pw_war_rank.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hide
            frag_pw_war_rank.setVisibility(View.GONE);
        }

        // Rules And Rewards Container Visibility - Shown If Either List Has Items
        if (allRules!=null)
        {
            if (allRules.size()>0)
            {
                // Show
                frag_pw_war_rules.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide
                frag_pw_war_rules.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hide
            frag_pw_war_rules.setVisibility(View.GONE);
        }

        // Rewards are checked after rules, but without rewards the rules decide. 5 rules with no
        // rewards leaves the container visible.
        if (allRewards!=null)
        {
            if (allRewards.size()>0)
            {
                // Show
                frag_pw_war_rules.setVisibility(View.VISIBLE);

            }
            else
            {
                // Hide Unless Rules Are Present
                frag_pw_war_rules.setVisibility((allRules!=null && allRules.size()>0) ? View.VISIBLE : View.GONE);
            }
        }
        else
        {
            // Hide Unless Rules Are Present
            frag_pw_war_rules.setVisibility((allRules!=null && allRules.size()>0) ? View.VISIBLE : View.GONE);
        }

        // Show Scores Container Only If Scores Are Present
        if (allscores!=null)
        {
            if (allscores.size()>0)
            {
                // Show
                frag_pw_war_score.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide
                frag_pw_war_score.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hide
            frag_pw_war_score.setVisibility(View.GONE);
        }

        // A GONE view receives no taps, so in practice the dialog opens only when at least one of
        // the two lists has items.
        frag_pw_war_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Rules And Rewards Dialog
                DialogPlayWinRulesRewards.getInstanceFor(allRules,allRewards).show(getActivity().getSupportFragmentManager().beginTransaction(), "Rules Rewards");
            }
        });

        frag_pw_war_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create/Open Activity
                Bundle bun = new Bundle();
                // Get Activity Reference
                Intent intent = new Intent(getActivity(), PlayWinRanksActivity.class);

                // Add Day, QuizId And Ranks
                bun.putString("Day",DayNo);
                // DayNo and QuizId are "" unless the seven- or nine-argument overload set them.
                bun.putString("QuizId",QuizId);
                // The ranks list travels as a Serializable extra under "RLKLST", so its elements
                // must be serializable when the intent is sent.
                bun.putSerializable("RLKLST", topTenRank);
                // Insert Data Into Intent
                intent.putExtras(bun);
                startActivity(intent);
            }
        });

        frag_pw_war_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Scores Dialog
                DialogPlayWinScores.getInstanceFor(allscores).show(getActivity().getSupportFragmentManager().beginTransaction(), "Scores");
            }
        });

        try
        {
            // Whenever User clicks on the Floating Home Button
            frag_pw_war_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status "A" opens the main dashboard
                    if (SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim().equals("A")) {
                        startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                    }
                    // Any other status opens the free dashboard
                    else {
                        startActivity(new Intent(getActivity(), DashboardFreeActivity.class));
                    }
                }
            });
        }
        catch (Exception e){}

        return root;
    }

}
