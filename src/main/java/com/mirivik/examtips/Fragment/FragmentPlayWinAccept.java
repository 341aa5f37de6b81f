/*
 * Shows the Play & Win rules and rewards lists and lets the user accept the quiz whose quiz and
 * day ids arrive as fragment arguments. The host passes rule and reward lists through InitData
 * before the view is built. onCreateView binds those lists to two vertical lists and copies the
 * ids into two text views. Tapping accept reads the ids back and sends an ACCEPTQUIZ request with
 * the session user id. The join, timer and running flags of the first returned quiz then decide
 * whether to call back into PlayWinActivity or open PlayWinWriteActivity.
 */
package com.mirivik.examtips.Fragment;

import Common.AppDialog;
import Common.SessionManager;

import Model.GetSetCommon;
import Model.GetSetPlayWinQuiz;
import Model.GetSetPlayWinRewardsGift;
import Model.GetSetPlayWinScore;

import ResponseModel.ResponsePlayWinQuizAccept;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.PlayWinActivity;
import com.mirivik.examtips.Activity.PlayWinWriteActivity;
import com.mirivik.examtips.Adapter.AdapterPlayWinRewards;
import com.mirivik.examtips.Adapter.AdapterPlayWinRules;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlayWinAccept extends Fragment {

    private Context context;
    private TextView frag_pw_rule_quizid,frag_pw_rule_dayid;
    private RelativeLayout frag_pw_rule_accept;
    private RecyclerView frag_pw_rule_rulreg_rv,frag_pw_rule_reward_rv;
    /**
     * Filled by InitData and left null when InitData is never called, in which case the rules list
     * gets no adapter.
     */
    private ArrayList<GetSetCommon> allRules;
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private AdapterPlayWinRules adapterPlayWinRules;
    private AdapterPlayWinRewards adapterPlayWinReward;

    /**
     * Must run before onCreateView, because the lists are read only there, and a later call does
     * not update adapters already set. The lists are kept by reference.
     */
    public void InitData(Context context, ArrayList<GetSetCommon> allRules, ArrayList<GetSetPlayWinRewardsGift> allRewards) {
        this.context = context;
        this.allRules = allRules;
        this.allRewards = allRewards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playwin_rules, container, false);
        frag_pw_rule_quizid = view.findViewById(R.id.frag_pw_rule_quizid);
        frag_pw_rule_dayid = view.findViewById(R.id.frag_pw_rule_dayid);
        frag_pw_rule_accept = view.findViewById(R.id.frag_pw_rule_accept);
        frag_pw_rule_reward_rv = view.findViewById(R.id.frag_pw_rule_reward_rv);
        frag_pw_rule_rulreg_rv = view.findViewById(R.id.frag_pw_rule_rulreg_rv);
        //---------------------------------------------------------------------//
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        frag_pw_rule_rulreg_rv.setLayoutManager(llm);
        frag_pw_rule_rulreg_rv.setItemAnimator(new DefaultItemAnimator());
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with a scrolling parent.
        frag_pw_rule_rulreg_rv.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager recyce = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        frag_pw_rule_reward_rv.setLayoutManager(recyce);
        frag_pw_rule_reward_rv.setItemAnimator(new DefaultItemAnimator());
        frag_pw_rule_reward_rv.setNestedScrollingEnabled(false);
        //---------------------------------------------------------------------//
        try {
            frag_pw_rule_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are read from the text views at tap time. They hold whatever the
                    // arguments set, or the layout's own text when the arguments lack them.
                    String quizid = frag_pw_rule_quizid.getText().toString().trim();
                    String dayid = frag_pw_rule_dayid.getText().toString().trim();
                    String user_id = SessionManager.getInstance(getActivity()).getUserDetails().getUserId().trim();
                    // The activity is captured once here so the callback still reaches it if the
                    // fragment is detached before the response arrives, when getActivity() would
                    // return null.
                    Activity activityPlayWinActivity = getActivity();
                    //----------------------------------------------------------//
                    if (quizid.length() > 0 && dayid.length() > 0) {
                        AppDialog appDialog = new AppDialog(getActivity());
                        //----------------------------------------------------------//
                        Call<ResponsePlayWinQuizAccept> doPlayWinQuizAcceptCall =
                                APIClientPW.getClient().create(APIService.class).setPlayWinQuizFirst(user_id,"ACCEPTQUIZ",quizid,dayid);
                        // The dialog is shown before enqueue and hidden in each outcome below:
                        // missing body, success, non-success status and network failure.
                        appDialog.ShowDialog();
                        doPlayWinQuizAcceptCall.enqueue(new Callback<ResponsePlayWinQuizAccept>() {
                            @Override
                            public void onResponse(Call<ResponsePlayWinQuizAccept> call, Response<ResponsePlayWinQuizAccept> response) {
                                // error responses carry no body
                                if (response.body() == null) {
                                    // A response without a body is reported with the same network
                                    // error text as onFailure.
                                    appDialog.HideDialog();
                                    if (activityPlayWinActivity instanceof PlayWinActivity) {
                                        ((PlayWinActivity)activityPlayWinActivity).ShowSwiper(activityPlayWinActivity.getResources().getString(R.string.str_error_unnetwork));
                                    }
                                    return;
                                }
                                // The status is compared case-sensitively with success, and any
                                // other value shows the server's message through ShowSwiper.
                                String isStatus = response.body().getAuthResponse();
                                String message = response.body().getAuthMessage();
                                //---------------------------------//
                                if (isStatus.equals("success")) {
                                    appDialog.HideDialog();
                                    ArrayList<GetSetPlayWinQuiz> getSetPlayWinQuizes = response.body().getQuizdata();
                                    //--------------------------------------------//
                                    String nextQuizId = getSetPlayWinQuizes.get(0).getQuizId();
                                    boolean joinStatus = getSetPlayWinQuizes.get(0).isJoinStatus();
                                    boolean runStatus = getSetPlayWinQuizes.get(0).isRunningStatus();
                                    boolean timerStatus = getSetPlayWinQuizes.get(0).isTimerStatus();
                                    String day = getSetPlayWinQuizes.get(0).getDay();
                                    String rankTime = getSetPlayWinQuizes.get(0).getRankTime();
                                    //--------------------------------------------//
                                    if (joinStatus == false) {
                                        if (activityPlayWinActivity instanceof PlayWinActivity) {
                                            ((PlayWinActivity) activityPlayWinActivity).StartAgain();
                                        }
                                    } else {
                                        //--------------------------------------------//
                                        if (timerStatus == true) {
                                            // Minutes and seconds are passed as strings, together
                                            // with the full quiz and question lists from the body
                                            // rather than only the first quiz.
                                            int minute = getSetPlayWinQuizes.get(0).getDiffMinute();
                                            int seconds = getSetPlayWinQuizes.get(0).getDiffSeconds();
                                            if (activityPlayWinActivity instanceof PlayWinActivity) {
                                                ((PlayWinActivity) activityPlayWinActivity).RunTimer(String.valueOf(minute),
                                                        String.valueOf(seconds), response.body().getQuizdata(), response.body().getQuestiondata(), day);
                                            }
                                        } else {
                                            //------------------------------------//
                                            if (joinStatus == true && timerStatus == false && runStatus == true) {
                                                //GO TO THE WRITE PAGE
                                                String quizDayId = getSetPlayWinQuizes.get(0).getQuizDayId();
                                                String qTotalQuestions = getSetPlayWinQuizes.get(0).getTotalQuestion();
                                                String qTimePerQuestion = getSetPlayWinQuizes.get(0).getTimePerQuestion();
                                                String qTotalScore = getSetPlayWinQuizes.get(0).getTotalScore();
                                                String qNetRank = getSetPlayWinQuizes.get(0).getNetRank();
                                                String realTime = getSetPlayWinQuizes.get(0).getRealTime();
                                                // The countdown fragment puts these same keys when
                                                // its timer ends, so both routes hand the write page
                                                // identical extras. QuizId comes from the returned
                                                // quiz, not from the id the user accepted, and the
                                                // question list travels as a Serializable under QL.
                                                Bundle bundle = new Bundle();
                                                Intent i = new Intent(activityPlayWinActivity, PlayWinWriteActivity.class);
                                                bundle.putString("QuizId",nextQuizId);
                                                bundle.putString("DayId", quizDayId);
                                                bundle.putString("TotalQuestion",qTotalQuestions);
                                                bundle.putString("TimePerQuestion",qTimePerQuestion);
                                                bundle.putString("TotalScore",qTotalScore);
                                                bundle.putString("NetRank",qNetRank);
                                                bundle.putString("RealTime",realTime);
                                                bundle.putSerializable("QL",response.body().getQuestiondata());
                                                bundle.putString("Day", day);
                                                i.putExtras(bundle);
                                                activityPlayWinActivity.startActivity(i);
                                            } else {
                                                //------------------------------------//
                                                if (joinStatus == true && timerStatus == false && runStatus == false) {
                                                    String realTime = getSetPlayWinQuizes.get(0).getRealTime();
                                                    // An empty score list is passed, because this
                                                    // response carries no scores.
                                                    ArrayList<GetSetPlayWinScore> allScores = new ArrayList<>();
                                                    if (activityPlayWinActivity instanceof PlayWinActivity) {
                                                        ((PlayWinActivity) activityPlayWinActivity).RunWarningTime(realTime,
                                                                nextQuizId, day, allScores, rankTime);
                                                    }
                                                } else {
                                                    //------------------------------------//
                                                    if (activityPlayWinActivity instanceof PlayWinActivity) {
                                                        ((PlayWinActivity) activityPlayWinActivity).StartAgain();
                                                    }
                                                }
                                            }
                                            //------------------------------------//
                                        }
                                    }
                                } else {
                                    appDialog.HideDialog();
                                    if (activityPlayWinActivity instanceof PlayWinActivity) {
                                        ((PlayWinActivity)activityPlayWinActivity).ShowSwiper(message);
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponsePlayWinQuizAccept> call, Throwable t) {
                                // A network failure hides the dialog and shows the generic network
                                // error, the same text used for a response with no body.
                                appDialog.HideDialog();
                                if (activityPlayWinActivity instanceof PlayWinActivity) {
                                    ((PlayWinActivity)activityPlayWinActivity).ShowSwiper(activityPlayWinActivity.getResources().getString(R.string.str_error_unnetwork));
                                }
                            }
                        });
                    }
                    //----------------------------------------------------------//
                }
            });
            //---------------------------------------------------------------------//
            if (allRules != null && allRules.size() > 0) {
                adapterPlayWinRules = new AdapterPlayWinRules(getActivity(),allRules);
                frag_pw_rule_rulreg_rv.setAdapter(adapterPlayWinRules);
            }
            //---------------------------------------------------------------------//
            if (allRewards != null && allRewards.size() > 0) {
                adapterPlayWinReward = new AdapterPlayWinRewards(getActivity(),allRewards);
                frag_pw_rule_reward_rv.setAdapter(adapterPlayWinReward);
            }
            //---------------------------------------------------------------------//
            if (getArguments() != null) {
                String quizId = getArguments().getString("QuizId");
                String dayId = getArguments().getString("DayId");
                if (quizId != null && quizId.length() > 0) { frag_pw_rule_quizid.setText(quizId); }
                if (dayId != null && dayId.length() > 0) { frag_pw_rule_dayid.setText(dayId); }
            }
        } catch (Exception e) {}
        return view;
    }

}
