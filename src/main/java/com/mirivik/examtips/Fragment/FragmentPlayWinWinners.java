/*
 * Shows the result of a finished quiz, read from the first winner entry: quiz number, an HTML
 * message, the user's rank if they joined, and the quiz id. It also offers an entry for the top
 * ranks. InitData must supply the rank and winner lists before the view is created; with no winner
 * data these views keep their layout defaults. On API 21 and above it recolours the host
 * activity's status bar. The quiz id text view also stores the id: the winners button reads it
 * back to pass "QuizId" to PlayWinWinnersActivity, and the back button picks a dashboard by
 * session status.
 */
package com.mirivik.examtips.Fragment;

import Common.SessionManager;

import Model.GetSetPlayWinComplete;
import Model.GetSetPlayWinRank;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.PlayWinRanksActivity;
import com.mirivik.examtips.Activity.PlayWinWinnersActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

// Displaying Winners Details
public class FragmentPlayWinWinners extends Fragment
{
    private TextView frag_pw_win_quizno,frag_pw_win_caption,frag_pw_win_rank,frag_pw_win_quizid;
    private FloatingActionButton frag_pw_win_back;
    private RelativeLayout frag_pw_win_winners,frag_pw_win_rank_container,frag_pw_win_topranks;
    private ArrayList<GetSetPlayWinRank> topTenRank;
    private ArrayList<GetSetPlayWinComplete> winnerdata;
    private Context context;

    /**
     * Keeps the list references; onCreateView reads only the first element of the winner list.
     */
    public void InitData(Context ctx,
                         ArrayList<GetSetPlayWinRank> rnk,
                         ArrayList<GetSetPlayWinComplete> winner)
    {
        this.context=ctx;
        this.topTenRank=rnk;
        this.winnerdata=winner;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_playwin_winners,container, false);

        // Update Status Bar For API Level 21 Or Above Only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // For Classic Activity
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            // Both calls change the host activity's window, not just this fragment's views.
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));

        }

        // Initialize Containers
        frag_pw_win_quizno = (TextView) root.findViewById(R.id.frag_pw_win_quizno);
        frag_pw_win_caption = (TextView) root.findViewById(R.id.frag_pw_win_caption);
        frag_pw_win_rank = (TextView) root.findViewById(R.id.frag_pw_win_rank);
        frag_pw_win_quizid = (TextView) root.findViewById(R.id.frag_pw_win_quizid);
        frag_pw_win_back = (FloatingActionButton) root.findViewById(R.id.frag_pw_win_back);
        frag_pw_win_winners = (RelativeLayout) root.findViewById(R.id.frag_pw_win_winners);
        frag_pw_win_rank_container = (RelativeLayout) root.findViewById(R.id.frag_pw_win_rank_container);

        // Get Top Ranks Container
        frag_pw_win_topranks=(RelativeLayout)root.findViewById(R.id.frag_pw_win_topranks);

        // Process Winner Data If Present
        if (winnerdata!=null && winnerdata.size()>0)
        {
            // Only index 0 is read; any further winner entries are ignored.
            String quizid=winnerdata.get(0).getQuizID();
            boolean jStatus=winnerdata.get(0).isJoinStatus();
            String rank=winnerdata.get(0).getMyRank();
            String qzno=winnerdata.get(0).getQuizNo();
            String msg=winnerdata.get(0).getMessage();

            // Show Quiz NO If Present
            if (!qzno.isEmpty())
            {
                // For example, qzno "12" shows the localized quiz-number label followed by ": 12";
                // an empty number clears the text to "".
                frag_pw_win_quizno.setText(getString(R.string.str_quiz_no)+": "+qzno);

            }else{frag_pw_win_quizno.setText("");}

            // Setup Message If Present
            if (!msg.isEmpty())
            {
                // Parse HTML Based On API Level
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // An empty message leaves the caption's layout text in place, unlike the quiz
                    // number, which is cleared.
                    frag_pw_win_caption.setText((Html.fromHtml(msg,Html.FROM_HTML_MODE_COMPACT)));
                } else {
                    frag_pw_win_caption.setText(Html.fromHtml(msg));
                }
            }

            // Show Rank Details Only If User Joined Quiz
            if (jStatus)
            {
                // Check If Rank Is Present
                if (!rank.isEmpty())
                {
                    // Show Rank Container
                    frag_pw_win_rank_container.setVisibility(View.VISIBLE);
                    // The rank shows only when the user joined and the rank is non-empty. For
                    // example, joined with rank "" or not joined with rank "5" both hide the
                    // container.
                    frag_pw_win_rank.setText(rank);

                }else{
                    // Hide Rank Container
                    frag_pw_win_rank_container.setVisibility(View.GONE);
                }
            }
            else
            {
                // Hide Rank Container
                frag_pw_win_rank_container.setVisibility(View.GONE);
            }

            // Setup QuizID
            frag_pw_win_quizid.setText(quizid);
        }

        // Show Top Ranks Container Only If Ranks Are Present
        if (topTenRank!=null)
        {
            // The top-ranks entry is visible only when at least one rank exists, so its listener
            // can only fire then.
            if (topTenRank.size()>0)
            {
                // Show
                frag_pw_win_topranks.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide
                frag_pw_win_topranks.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hide
            frag_pw_win_topranks.setVisibility(View.GONE);
        }

        frag_pw_win_topranks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create/Open Activity
                Bundle bun = new Bundle();
                // Get Activity Reference
                Intent intent = new Intent(getActivity(), PlayWinRanksActivity.class);
                // Add Data
                bun.putString("Day","");
                // Day and QuizId are sent empty here, so only the ranks list under "RLKLST"
                // carries data to PlayWinRanksActivity.
                bun.putString("QuizId","");
                bun.putSerializable("RLKLST", topTenRank);
                // Insert Data Into Intent
                intent.putExtras(bun);
                startActivity(intent);
            }
        });

        try
        {
            // Whenever User clicks on [WINNERS] Button
            frag_pw_win_winners.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start PlayWin Winners Activity
                    String qzid=frag_pw_win_quizid.getText().toString();

                    // Create/Open Activity
                    Intent intent = new Intent(getActivity(), PlayWinWinnersActivity.class);
                    // Create Bundle
                    Bundle b = new Bundle();
                    // Add Data
                    b.putString("QuizId",qzid);
                    // Add Bundle To Intent
                    intent.putExtras(b);
                    // The quiz id comes from the text view at tap time. That is the id set in
                    // onCreateView, or the layout's default text when no winner data was given.
                    startActivity(intent);
                }
            });

            // Whenever User clicks on [Back] Button
            frag_pw_win_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status "A" opens the main dashboard
                    if (SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim().equals("A")) {
                        // Status "A" opens DashboardMainActivity; any other status opens
                        // DashboardFreeActivity.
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
