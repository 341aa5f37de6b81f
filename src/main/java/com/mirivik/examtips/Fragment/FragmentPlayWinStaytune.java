/*
 * Shows when the next round begins as a highlighted "date - time" caption, with an entry for rules
 * and rewards and a home button. Start values can come from "StartTime"/"StartDate" arguments or
 * from InitData, which must be called before the view is created for its values to be used. When
 * both sources are filled, the InitData values win because they are applied second and overwrite
 * the caption. The rules and rewards lists are only held here and handed to
 * DialogPlayWinRulesRewards when the entry is tapped.
 */
package com.mirivik.examtips.Fragment;

import Common.SessionManager;

import Model.GetSetCommon;
import Model.GetSetPlayWinRewardsGift;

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
import com.mirivik.examtips.FragmentDialog.DialogPlayWinRulesRewards;
import com.mirivik.examtips.R;

import java.util.ArrayList;

// Displays the upcoming start date and time with rules and rewards
public class FragmentPlayWinStaytune extends Fragment
{
    private TextView frag_pw_stay_caption;
    private FloatingActionButton frag_pw_stay_home;
    private RelativeLayout frag_pw_stay_rules;
    private ArrayList<GetSetCommon> allRules;
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private Context context;
    /**
     * These start as empty strings, so without InitData the second caption block is skipped and
     * does not write an empty " - " caption.
     */
    String starttime="",startdate="";

    /**
     * Keeps the passed list references as they are, so the dialog shows the lists as they stand
     * when it is opened.
     */
    public void InitData(Context ctx,
                         ArrayList<GetSetCommon> rules,
                         ArrayList<GetSetPlayWinRewardsGift> rewards,
                         String st,String sd)
    {
        this.context=ctx;
        this.allRules=rules;
        this.allRewards=rewards;
        this.starttime=st;
        this.startdate=sd;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_playwin_staytune,container, false);

        // Initialize Containers
        frag_pw_stay_caption = (TextView) root.findViewById(R.id.frag_pw_stay_caption);
        frag_pw_stay_home = (FloatingActionButton) root.findViewById(R.id.frag_pw_stay_home);
        frag_pw_stay_rules = (RelativeLayout) root.findViewById(R.id.frag_pw_stay_rules);

        // Process Fragment Arguments
        if (getArguments() != null) {
            String strtime = getArguments().getString("StartTime");
            String strdate = getArguments().getString("StartDate");

            // if Start Time Is Correct - Then Show Message
            if (strtime.length() > 0 && strdate.length() > 0) {
                String caption=" <font color=#EB3B62><b>" + strdate + " - " + strtime+ "</b></font> ";
                // FROM_HTML_MODE_COMPACT exists from API 24 (N); older versions fall back to the
                // single-argument fromHtml.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    frag_pw_stay_caption.setText(Html.fromHtml(caption, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    frag_pw_stay_caption.setText(Html.fromHtml(caption));
                }
            }
        }
        // Process Values Passed Through InitData.
        if (starttime != null && startdate != null) {
            if (starttime.length() > 0 && startdate.length() > 0) {
                String caption=" <font color=#EB3B62><b>" + startdate + " - " + this.starttime + "</b></font> ";
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    frag_pw_stay_caption.setText(Html.fromHtml(caption, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    frag_pw_stay_caption.setText(Html.fromHtml(caption));
                }

            }
        }

        // Rules And Rewards Container Visibility - Shown When Either List Has Items
        if (allRules!=null)
        {
            // This block only sets a first state; the rewards block below settles the final
            // visibility.
            if (allRules.size()>0)
            {
                // Show
                frag_pw_stay_rules.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide
                frag_pw_stay_rules.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hide
            frag_pw_stay_rules.setVisibility(View.GONE);
        }

        // Rewards show the container too. For example, 3 rules with 0 rewards and 0 rules with 2
        // rewards both show it.
        if (allRewards!=null)
        {
            if (allRewards.size()>0)
            {
                // Show
                frag_pw_stay_rules.setVisibility(View.VISIBLE);

            }
            else
            {
                // Hide, unless there are rules
                frag_pw_stay_rules.setVisibility(allRules != null && allRules.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        else
        {
            // Hide, unless there are rules
            frag_pw_stay_rules.setVisibility(allRules != null && allRules.size() > 0 ? View.VISIBLE : View.GONE);
        }

        // The listener reads allRules and allRewards at tap time, so it passes whatever InitData
        // last stored.
        frag_pw_stay_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Rules And Rewards Dialog
                DialogPlayWinRulesRewards.getInstanceFor(allRules,allRewards).show(getActivity().getSupportFragmentManager().beginTransaction(), "Rules Rewards");
            }
        });

        try
        {
            // Whenever User clicks on the Floating Home Button
            frag_pw_stay_home.setOnClickListener(new View.OnClickListener() {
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
