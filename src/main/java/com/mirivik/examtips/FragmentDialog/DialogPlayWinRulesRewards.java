/*
 * Shows the play-and-win rules and the rewards as two vertical lists in a full-screen dialog that
 * cannot be cancelled. An OK control dismisses it. The two lists reach onCreateView either through
 * the fields set by getInstanceFor or, for a re-created fragment, through the serialized arguments
 * read back in onCreate. On Lollipop and later the status bar is tinted with the PlayWinTop colour
 * while the dialog is shown.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetCommon;
import Model.GetSetPlayWinRewardsGift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterPlayWinRewards;
import com.mirivik.examtips.Adapter.AdapterPlayWinRules;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link DialogPlayWinRulesRewards#getInstanceFor} factory method to
 * create an instance of this fragment.
 */
public class DialogPlayWinRulesRewards extends DialogFragment
{
    private RelativeLayout dia_pw_rule_ok;
    private RecyclerView dia_pw_rule_reward_rv, dia_pw_rule_rulreg_rv;
    /**
     * Rewards feed the reward RecyclerView and rules feed the rules RecyclerView. Both must be
     * non-null by onCreateView, or the catch there dismisses the dialog.
     */
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private ArrayList<GetSetCommon> allRules;
    private AdapterPlayWinRewards adapterPlayWinReward;
    private AdapterPlayWinRules adapterPlayWinRules;

    public DialogPlayWinRulesRewards() {
        // Required empty public constructor
    }

    /**
     * Both lists are kept in the fields and in the arguments, so a dialog that the system
     * re-creates gets them back in onCreate.
     */
    public static DialogPlayWinRulesRewards getInstanceFor(ArrayList<GetSetCommon> allRules, ArrayList<GetSetPlayWinRewardsGift> allRewards)
    {
        DialogPlayWinRulesRewards d = new DialogPlayWinRulesRewards();
        d.allRules = allRules;
        d.allRewards = allRewards;
        Bundle args = new Bundle();
        // The keys "Rules" and "Rewards" must match the ones read in onCreate. ArrayList is
        // Serializable, but the elements must be too for the bundle to be written when state is
        // saved.
        args.putSerializable("Rules", allRules);
        args.putSerializable("Rewards", allRewards);
        d.setArguments(args);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A fresh instance from getInstanceFor already has its fields, so only a fragment rebuilt
        // through the empty constructor reads them back here. The casts are unchecked and rely on
        // the factory having stored these list types.
        if (allRules == null && getArguments() != null) {
            allRules = (ArrayList<GetSetCommon>) getArguments().getSerializable("Rules");
            allRewards = (ArrayList<GetSetPlayWinRewardsGift>) getArguments().getSerializable("Rewards");
        }
        // Unlike the other dialogs, this one uses STYLE_NO_TITLE, so no title area is reserved.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_playwin_rules, container, false);
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCancelable(false);

        // setStatusBarColor exists only from API 21. The colour is drawn only when the window has
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinTop));
        }

        try {
            dia_pw_rule_reward_rv = (RecyclerView) rootView.findViewById(R.id.dia_pw_rule_reward_rv);
            dia_pw_rule_rulreg_rv = (RecyclerView) rootView.findViewById(R.id.dia_pw_rule_rulreg_rv);

            // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
            // attached to two RecyclerViews.
            LinearLayoutManager RulesManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dia_pw_rule_rulreg_rv.setLayoutManager(RulesManager);
            dia_pw_rule_rulreg_rv.setItemAnimator(new DefaultItemAnimator());
            dia_pw_rule_rulreg_rv.setNestedScrollingEnabled(false);

            LinearLayoutManager RewardsManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dia_pw_rule_reward_rv.setLayoutManager(RewardsManager);
            dia_pw_rule_reward_rv.setItemAnimator(new DefaultItemAnimator());
            dia_pw_rule_reward_rv.setNestedScrollingEnabled(false);

            dia_pw_rule_ok = (RelativeLayout) rootView.findViewById(R.id.dia_pw_rule_ok);
            dia_pw_rule_ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    getDialog().dismiss();
                }
            });

            // An empty list gets no adapter. For a non-empty one, the scroll to position 0 makes
            // the list start at its first row.
            if(allRules.size()>0) {
                adapterPlayWinRules = new AdapterPlayWinRules(getActivity(), allRules);
                dia_pw_rule_rulreg_rv.setAdapter(adapterPlayWinRules);
                dia_pw_rule_rulreg_rv.smoothScrollToPosition(0);
            }
            if(allRewards.size()>0) {
                adapterPlayWinReward = new AdapterPlayWinRewards(getActivity(), allRewards);
                dia_pw_rule_reward_rv.setAdapter(adapterPlayWinReward);
                dia_pw_rule_reward_rv.smoothScrollToPosition(0);
            }

        } catch (Exception e) {
            // Any failure while wiring views dismisses the dialog instead of showing it half
            // built.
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
            // Applied in onStart, when the window exists, so the dialog fills the screen.
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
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
