/*
 * Shows the rank list that RankListActivity passed in its extras: a title built from course and
 * day, the cut-off marks, and the rank entries. init_component fills the header and the
 * RecyclerView from those extras and records where the user's own entry sits. init_events wires
 * the button that scrolls to that entry. Nothing is downloaded here, so the screen shows only what
 * the previous activity sent.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetRankList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterRankList;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class RankListViewActivity extends AppBaseActivity
{
    private FrameLayout act_rank_lstview_fragment;
    private LinearLayout act_rank_lstview;
    private TextView common_backonly_title;

    private TextView act_rank_lstview_title, act_rank_lstview_cuttoff;
    private MaterialButton act_rank_lstview_myrank;

    private RecyclerView act_rank_lstview_rv;
    private RecyclerView.LayoutManager lm;
    AdapterRankList adapterRankList;

    /**
     * Index of the first entry whose isMe is true; it stays 0 when no entry matches, so the
     * my-rank button then scrolls to the top.
     */
    int myposition = 0;

    AppDialog appDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }

        // Signed-out users are sent to SigninActivity before the layout is set, and the return
        // skips everything else.
        if (!SessionManager.getInstance(RankListViewActivity.this).isLoggedIn())
        {
            startActivity(new Intent(RankListViewActivity.this, SigninActivity.class));
            finish();
            return;
        }


        setContentView(R.layout.activity_ranklist_view);
        appDialog = new AppDialog(RankListViewActivity.this);

        try
        {
            init_component();

            Utilities.isNetworkAvailable(RankListViewActivity.this);

            init_events();
        }
        catch (Exception e)
        {
            // Any exception while reading the extras or binding views is reported under the tag
            // "Rank List All".
            ErrorReport("Rank List All", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component()
    {
        act_rank_lstview_fragment = (FrameLayout) findViewById(R.id.act_rank_lstview_fragment);
        act_rank_lstview = (LinearLayout) findViewById(R.id.act_rank_lstview);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_side_ranklist));

        act_rank_lstview_title = (TextView) findViewById(R.id.act_rank_lstview_title);
        act_rank_lstview_cuttoff = (TextView) findViewById(R.id.act_rank_lstview_cuttoff);
        act_rank_lstview_myrank = (MaterialButton) findViewById(R.id.act_rank_lstview_myrank);
        act_rank_lstview_rv = (RecyclerView) findViewById(R.id.act_rank_lstview_rv);

        lm = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_rank_lstview_rv.setLayoutManager(lm);
        act_rank_lstview_rv.setItemAnimator(new DefaultItemAnimator());
        act_rank_lstview_rv.setNestedScrollingEnabled(false);

        act_rank_lstview_fragment.setVisibility(View.GONE);
        act_rank_lstview.setVisibility(View.VISIBLE);

        // When there are no extras, the title, cut-off and list keep their layout defaults.
        Bundle b = getIntent().getExtras();

        if(b!=null)
        {
            ArrayList<GetSetRankList> getSetRankList = (ArrayList<GetSetRankList>) b.getSerializable("RL");

            String Course = b.getString("Course");
            String Day = b.getString("Day");
            String CutOff = b.getString("CutOff");

            // E.g. a Course of "Maths" and a Day of "Day 3" give the title "Maths - Day 3".
            String s = Course + " - " + Day;
            act_rank_lstview_title.setText(s);

            // An empty CutOff shows the label followed by " --- "; a CutOff of "45" shows the
            // label followed by " - 45".
            if(CutOff.length()>0)
            {
                s = getString(R.string.str_cutoff_marks) + " - " + CutOff;
                act_rank_lstview_cuttoff.setText(s);
            }
            else
            {
                s = getString(R.string.str_cutoff_marks) +  " --- ";
                act_rank_lstview_cuttoff.setText(s);
            }

            // The adapter is attached only when at least one entry exists, so an empty list leaves
            // the RecyclerView without an adapter.
            if(getSetRankList.size()>0)
            {
                boolean is_found = false;

                for(int i=0;i<getSetRankList.size();i++)
                {
                    // The is_found flag keeps the first match; later entries marked as the user do
                    // not move myposition.
                    if(getSetRankList.get(i).isMe() && !is_found)
                    {
                        is_found = true;
                        myposition = i;
                    }
                }

                adapterRankList = new AdapterRankList(this, getSetRankList);
                act_rank_lstview_rv.setAdapter(adapterRankList);
            }
        }
    }

    private void init_events()
    {
        act_rank_lstview_myrank.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Scrolls to the position found when the screen was built; the list is not
                // searched again.
                act_rank_lstview_rv.smoothScrollToPosition(myposition);
            }
        });
    }
}
