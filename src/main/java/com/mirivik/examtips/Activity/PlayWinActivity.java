/*
 * Entry screen for a daily quiz game: after a login check it either forwards to the score screen,
 * when the local store already holds answers, or fetches the quiz state from the server and shows
 * one of several fragments in a single container. The server response flags decide the page. The
 * rules, rewards and ranks lists from the latest fetch are kept in fields, so later page switches
 * can reuse them. Fragments call the public methods to switch pages, refetch or raise a warning. A
 * sound player is created on start and released on destroy.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCommon;
import Model.GetSetMemberData;
import Model.GetSetPlayWinComplete;
import Model.GetSetPlayWinQuestion;
import Model.GetSetPlayWinQuiz;
import Model.GetSetPlayWinRank;
import Model.GetSetPlayWinRewardsGift;
import Model.GetSetPlayWinScore;

import ResponseModel.ResponsePlayWinQuiz;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirivik.examtips.Fragment.FragmentPlayWinAccept;
import com.mirivik.examtips.Fragment.FragmentPlayWinCountDown;
import com.mirivik.examtips.Fragment.FragmentPlayWinNoData;
import com.mirivik.examtips.Fragment.FragmentPlayWinNoNetwork;
import com.mirivik.examtips.Fragment.FragmentPlayWinStaytune;
import com.mirivik.examtips.Fragment.FragmentPlayWinWarning;
import com.mirivik.examtips.Fragment.FragmentPlayWinWinners;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePlayWin;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayWinActivity extends AppBaseActivity {

    /**
     * Container that every setPage method fills; it is hidden until the first page is shown, and
     * from then on it and act_play_win are never both visible.
     */
    private FrameLayout act_play_win_fragment;
    /**
     * Default layout shown while the quiz state is loading; each setPage method hides it once a
     * fragment takes over.
     */
    private RelativeLayout act_play_win;
    /**
     * Rules, rewards and ranks from the last successful fetch; RunWarningTime reuses them, so they
     * start as empty lists in init_component rather than null.
     */
    private ArrayList<GetSetCommon> allRulesData;
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private ArrayList<GetSetPlayWinRank> topRanks;
    private ArrayList<GetSetPlayWinScore> allscores;
    /**
     * Delay in milliseconds used both before each server request and by StartAgain before it
     * refetches.
     */
    int SPLASH_TIME_OUT = 1000;
    /**
     * Sound used by ShowWaring; on completion it is rewound to the start but not restarted, so the
     * next start plays it from the beginning.
     */
    private MediaPlayer mp;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Local store of answers; any stored answer means the quiz was already played, which sends
     * onCreate straight to the score screen.
     */
    SQLitePlayWin sqLitePlayWin;
    /**
     * Progress dialog shown for the length of each server request and hidden on every response or
     * failure path.
     */
    AppDialog appDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour call needs API 21 (Lollipop), hence the version check; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.PlayWinTop));

        }

        // Not logged in: the return skips setContentView, the player, the fetch and Analytic, so
        // none of the other fields are set on this path.
        if (!SessionManager.getInstance(PlayWinActivity.this).isLoggedIn()) {
            Intent intent = new Intent(PlayWinActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_playwin);
        this.sqLitePlayWin = new SQLitePlayWin(this);
        appDialog = new AppDialog(this);

        try {

            // MediaPlayer.create returns null when the resource cannot be prepared; the
            // setOnCompletionListener call would then throw and land in the catch below, skipping
            // the fetch.
            mp = MediaPlayer.create(this, R.raw.analog_watch);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                }
            });

            init_component();
            init_events();

            // The message is posted 500 ms later, so it appears after the layout is shown; the
            // server request below waits a further 1000 ms inside download_playwin.
            Handler handlerStart = new Handler();
            handlerStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);

            boolean IsPlayed = false;
            if (sqLitePlayWin.getAllAnswers().size() > 0) {
                IsPlayed = true;
            }

            // The clear-task flag starts the score screen in a fresh task, which drops this
            // activity along with the rest of the task without an explicit finish.
            if (IsPlayed == true) {

                Intent intent = new Intent(PlayWinActivity.this, PlayWinScoreActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                if (Utilities.isNetworkAvailable(this)) {
                    download_playwin();
                } else {
                    setPageNoInternet();
                }
            }

        } catch (Exception ex) {
            // String.valueOf turns a null message into the text "null", so the report always gets
            // a string; trim then cannot fail.
            ErrorReport("Play Win", String.valueOf(ex.getMessage()).trim());
        }

        // Runs after the try block whether or not it failed, so analytics are set up even when
        // loading threw.
        Analytic();

    }

    /**
     * Enables analytics collection and tags the user with the member id; sessions need 2000 ms (2
     * s) to count and end after 300000 ms (5 minutes) idle. Any error, such as missing user
     * details, is swallowed.
     */
    private void Analytic() {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(PlayWinActivity.this);
            GetSetMemberData getSetMemberData = SessionManager.getInstance(PlayWinActivity.this).getUserDetails();
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            firebaseAnalytics.setMinimumSessionDuration(2000);
            firebaseAnalytics.setSessionTimeoutDuration(300000);
            firebaseAnalytics.setUserProperty("PLAY WIN", getSetMemberData.getMemberId());
        } catch (Exception ex) {
        }
    }

    /**
     * Binds the two views, shows the loading layout and gives the shared lists empty defaults;
     * onCreate calls it before any page switch, which needs both views bound.
     */
    private void init_component() {
        act_play_win_fragment = findViewById(R.id.act_play_win_fragment);
        act_play_win = findViewById(R.id.act_play_win);
        act_play_win_fragment.setVisibility(View.GONE);
        act_play_win.setVisibility(View.VISIBLE);
        allRulesData = new ArrayList<GetSetCommon>();
        allRewards = new ArrayList<GetSetPlayWinRewardsGift>();
        topRanks = new ArrayList<GetSetPlayWinRank>();
    }


    /**
     * Reads the user id at once, then sends the request 1000 ms later with a fixed quiz id
     * literal. Every path of the callback hides the dialog and either shows a page or starts the
     * writing screen.
     */
    private void download_playwin() {
        final String userid = SessionManager.getInstance(PlayWinActivity.this).getUserDetails().getUserId().trim();
        final String QuizId = "QUIZID";

        Handler handlerMessage = new Handler();
        handlerMessage.postDelayed(new Runnable() {
            @Override
            public void run() {

                final APIService api = APIClientPW.getClient().create(APIService.class);
                // Retrofit delivers the callback on the main thread on Android, so the fragment
                // transactions and view changes inside it are allowed there.
                Call<ResponsePlayWinQuiz> callModule = api.getPlayWinQuiz(userid, QuizId);
                appDialog.ShowDialog();
                callModule.enqueue(new Callback<ResponsePlayWinQuiz>() {
                    @Override
                    public void onResponse(Call<ResponsePlayWinQuiz> call, Response<ResponsePlayWinQuiz> response) {
                        // A missing body shows the network error page. Otherwise the auth response
                        // decides the page: "success" goes to quiz routing, "completed" to the
                        // winners page, anything else to the no-data page with the server message.
                        if (response.body() == null) {
                            appDialog.HideDialog();
                            setPageNoData(getResources().getString(R.string.str_error_network));
                            return;
                        }
                        String AuthRes = response.body().getAuthResponse();
                        String AuthMsg = response.body().getAuthMessage();

                        if (AuthRes.equals("success")) {

                            // Only the first quiz entry is read, so a success response must carry
                            // at least one; an empty list throws inside onResponse.
                            ArrayList<GetSetPlayWinQuiz> quizData = response.body().getQuizdata();
                            String QId = quizData.get(0).getQuizId();
                            boolean joinStatus = quizData.get(0).isJoinStatus();
                            boolean runningStatus = quizData.get(0).isRunningStatus();
                            boolean timerStatus = quizData.get(0).isTimerStatus();
                            boolean newGameStatus = quizData.get(0).isNewGameStatus();
                            String Day = quizData.get(0).getDay();
                            String RankTime = quizData.get(0).getRankTime();
                            // The lists are saved into fields so that RunWarningTime, called later
                            // by a fragment, shows the same rules, rewards and ranks without
                            // another fetch.
                            allRulesData = response.body().getRulesdata();
                            allRewards = response.body().getRewarddata();
                            topRanks = response.body().getToprank();
                            allscores = response.body().getScoredata();

                            // Not yet joined: the rules page lets the user accept, with the quiz
                            // id and day id passed as arguments.
                            if (joinStatus == false) // Accept Rules Page
                            {
                                setPageRules(allRulesData, allRewards, quizData.get(0).getQuizId(), quizData.get(0).getQuizDayId());
                            } else {
                                if (joinStatus == true) {
                                    // For a joined user the flags are checked in a fixed order:
                                    // new game first, then timer, then running. Example:
                                    // new=false, timer=false, running=true launches the writing
                                    // screen; all three false shows the warning page.
                                    if (newGameStatus == true) {
                                        String RealTime = quizData.get(0).getRealTime();
                                        String ExamDate = quizData.get(0).getExamDate();
                                        setPageStayTuned(RealTime, ExamDate, allRulesData, allRewards);
                                    } else if (timerStatus == true) {
                                        int diffMinute = quizData.get(0).getDiffMinute();
                                        int diffSeconds = quizData.get(0).getDiffSeconds();
                                        // The minute and second counts are turned into strings
                                        // because the countdown fragment reads them from its
                                        // argument Bundle.
                                        setPageCountDown(String.valueOf(diffMinute), String.valueOf(diffSeconds), response.body().getQuizdata(), response.body().getQuestiondata(), Day);
                                    } else {
                                        if (timerStatus == false && runningStatus == true) {
                                            String DayId = quizData.get(0).getQuizDayId();
                                            String TotalQuestion = quizData.get(0).getTotalQuestion();
                                            String TimePerQuestion = quizData.get(0).getTimePerQuestion();
                                            String TotalScore = quizData.get(0).getTotalScore();
                                            String NetRank = quizData.get(0).getNetRank();
                                            String RealTime = quizData.get(0).getRealTime();

                                            Bundle bundle = new Bundle();
                                            // Everything the writing screen needs travels in the
                                            // Bundle; the question list goes as a Serializable
                                            // under "QL".
                                            Intent intent = new Intent(PlayWinActivity.this, PlayWinWriteActivity.class);
                                            bundle.putString("QuizId", QId);
                                            bundle.putString("DayId", DayId);
                                            bundle.putString("TotalQuestion", TotalQuestion);
                                            bundle.putString("TimePerQuestion", TimePerQuestion);
                                            bundle.putString("TotalScore", TotalScore);
                                            bundle.putString("NetRank", NetRank);
                                            bundle.putString("RealTime", RealTime);
                                            bundle.putSerializable("QL", response.body().getQuestiondata());
                                            bundle.putString("Day", Day);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            if (timerStatus == false && runningStatus == false) {
                                                String RealTime = quizData.get(0).getRealTime();
                                                setPageWarning(RealTime, allRulesData, allRewards, topRanks, QId, Day, allscores, RankTime);
                                            } else {
                                                String RealTime = quizData.get(0).getRealTime();
                                                setPageWarning(RealTime, allRulesData, allRewards, topRanks, QId, Day, allscores, RankTime);
                                            }
                                        }
                                    }
                                } else {
                                    String RealTime = quizData.get(0).getRealTime();
                                    setPageWarning(RealTime, allRulesData, allRewards, topRanks, QId, Day, allscores, RankTime);
                                }
                            }
                            // Hidden after routing, so when the writing screen is launched the
                            // dialog is also dismissed on this screen behind it.
                            appDialog.HideDialog();
                        } else if (AuthRes.equals("completed")) {
                            appDialog.HideDialog();
                            // A finished quiz shows the top ranks with the winner data; the shared
                            // rules and rewards fields keep their previous values.
                            topRanks = response.body().getToprank();
                            ArrayList<GetSetPlayWinComplete> winComplete = response.body().getWinnerdata();
                            setPageWinners(topRanks, winComplete);
                        } else {
                            appDialog.HideDialog();
                            // Any other auth response shows the server's own message on the
                            // no-data page.
                            setPageNoData(AuthMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePlayWinQuiz> call, Throwable t) {
                        appDialog.HideDialog();
                        // A transport failure or a parse error both show the same network error
                        // text as a missing body.
                        setPageNoData(getResources().getString(R.string.str_error_network));
                    }
                });
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Retry hook for the no-network page: refetch only when a connection is present, otherwise
     * show a swipe message and stay on the current page.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_playwin();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Each setPage method follows the same steps: build the fragment, pass data through InitData
     * and/or an argument Bundle, replace the container with slide animations, then show the
     * container over the loading layout.
     */
    private void setPageWinners(ArrayList<GetSetPlayWinRank> rankArrayList, ArrayList<GetSetPlayWinComplete> completeArrayList) {
        FragmentPlayWinWinners fragment_playWinWinners = new FragmentPlayWinWinners();
        fragment_playWinWinners.InitData(PlayWinActivity.this, rankArrayList, completeArrayList);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinWinners);
        // commitAllowingStateLoss does not throw when the response arrives after the activity
        // state was saved, which a plain commit would.
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * The message goes in the arguments under "Message"; it is either the server text or the
     * network error string.
     */
    private void setPageNoData(String message) {
        FragmentPlayWinNoData fragment_playWinNoData = new FragmentPlayWinNoData();
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        fragment_playWinNoData.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinNoData);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * The start time and date are passed twice, through InitData and again as "StartTime" and
     * "StartDate" arguments.
     */
    private void setPageStayTuned(String RealTime, String ExamDate, ArrayList<GetSetCommon> commonArrayList, ArrayList<GetSetPlayWinRewardsGift> rewardsArrayList) {
        FragmentPlayWinStaytune fragment_playWinStaytune = new FragmentPlayWinStaytune();
        fragment_playWinStaytune.InitData(PlayWinActivity.this, commonArrayList, rewardsArrayList, RealTime, ExamDate);
        Bundle bundle = new Bundle();
        bundle.putString("StartTime", RealTime);
        bundle.putString("StartDate", ExamDate);
        fragment_playWinStaytune.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinStaytune);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * Only the start time travels as an argument; the lists, ids and rank time are handed over
     * through InitData.
     */
    private void setPageWarning(String StartTime, ArrayList<GetSetCommon> commonArrayList, ArrayList<GetSetPlayWinRewardsGift> rewardsArrayList, ArrayList<GetSetPlayWinRank> rankArrayList, String QuizId, String Day, ArrayList<GetSetPlayWinScore> scoreArrayList, String RankTime) {
        FragmentPlayWinWarning fragment_playWinWarning = new FragmentPlayWinWarning();
        fragment_playWinWarning.InitData(PlayWinActivity.this, commonArrayList, rewardsArrayList, StartTime, rankArrayList, QuizId, Day, scoreArrayList, RankTime);
        Bundle bundle = new Bundle();
        bundle.putString("StartTime", StartTime);
        fragment_playWinWarning.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinWarning);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * Quiz and question lists go through InitData, while minute, seconds and day go as string
     * arguments.
     */
    private void setPageCountDown(String minute, String seconds, ArrayList<GetSetPlayWinQuiz> quizArrayList, ArrayList<GetSetPlayWinQuestion> questionArrayList, String Day) {
        FragmentPlayWinCountDown fragment_playWinCountDown = new FragmentPlayWinCountDown();
        fragment_playWinCountDown.InitData(PlayWinActivity.this, quizArrayList, questionArrayList);
        Bundle bundle = new Bundle();
        bundle.putString("Minute", minute);
        bundle.putString("Seconds", seconds);
        bundle.putString("Day", Day);
        fragment_playWinCountDown.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinCountDown);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }


    /**
     * The quiz id and day id are passed as arguments, and the rules and rewards lists through
     * InitData.
     */
    private void setPageRules(ArrayList<GetSetCommon> commonArrayList, ArrayList<GetSetPlayWinRewardsGift> rewardsArrayList, String QuizId, String DayId) {
        FragmentPlayWinAccept fragment_playWinAccept = new FragmentPlayWinAccept();
        fragment_playWinAccept.InitData(PlayWinActivity.this, commonArrayList, rewardsArrayList);
        Bundle bundle = new Bundle();
        bundle.putString("QuizId", QuizId);
        bundle.putString("DayId", DayId);
        fragment_playWinAccept.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinAccept);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * Shown by onCreate when no connection is present; its fragment takes no data, and
     * TryInternetAgain is the way back.
     */
    private void setPageNoInternet() {
        FragmentPlayWinNoNetwork fragment_playWinNoNetwork = new FragmentPlayWinNoNetwork();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_play_win_fragment, fragment_playWinNoNetwork);
        ft.commitAllowingStateLoss();
        act_play_win_fragment.setVisibility(View.VISIBLE);
        act_play_win.setVisibility(View.GONE);
    }

    /**
     * Public entry for fragments to show the countdown page with new timing values.
     */
    public void RunTimer(String minute, String seconds, ArrayList<GetSetPlayWinQuiz> quizArrayList, ArrayList<GetSetPlayWinQuestion> questionArrayList, String Day) {
        setPageCountDown(minute, seconds, quizArrayList, questionArrayList, Day);
    }

    /**
     * Refetches after a 1000 ms wait; since download_playwin waits another 1000 ms, the request is
     * sent about 2000 ms after this call.
     */
    public void StartAgain() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                download_playwin();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Lets fragments show the same swipe message the activity uses.
     */
    public void ShowSwiper(String Message) {
        SwipeMessage(Message);
    }

    /**
     * Shows the warning page with the rules, rewards and ranks saved by the last fetch; before any
     * fetch these are the empty lists from init_component.
     */
    public void RunWarningTime(String RealTime, String QuizId, String DayId, ArrayList<GetSetPlayWinScore> scoreArrayList, String RankTime) {
        setPageWarning(RealTime, allRulesData, allRewards, topRanks, QuizId, DayId, scoreArrayList, RankTime);
    }

    /**
     * A playing sound is paused, rewound and started again so the alert always plays from the
     * beginning. A player that was never created causes an exception that is ignored, and the
     * banner is still shown.
     */
    public void ShowWaring() {
        try {
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
                mp.start();
            } else {
                mp.start();
            }
        } catch (Exception ex) {
        }
        Alerter.create(this)
                .setTitle(getString(R.string.str_play_win_competition))
                .setText(getString(R.string.str_pw_brna))
                .show();
    }

    /**
     * The player is stopped and released before super.onDestroy, and the later stop then finds no
     * player. Each stop is guarded against a null player and ignores errors.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // After release any call on the player throws, which is why the field is set to
                // null right after.
                mp.release();
                mp = null;
            }
        } catch (Exception ex) {
        }

        super.onDestroy();

        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {

        // The sound is stopped before navigating so it does not keep playing while the next screen
        // opens.
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception ex) {
        }

        Intent intentFrom = getIntent();
        Bundle b_thx = intentFrom.getExtras();
        if (b_thx != null) {
            // FROM is checked before BACK_FLAG; any FROM other than "NTF_SERVER" takes the default
            // back action.
            if (b_thx.getString("FROM") != null) {
                if (b_thx.getString("FROM").equals("NTF_SERVER")) {
                    // Paid users go to the main dashboard, others to the free one; both start a
                    // cleared task and finish this screen.
                    if (IamPaid()) {
                        Intent mailIntent = new Intent(PlayWinActivity.this, DashboardMainActivity.class);
                        mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mailIntent);
                        finish();
                    } else {
                        Intent mailIntent = new Intent(PlayWinActivity.this, DashboardFreeActivity.class);
                        mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mailIntent);
                        finish();
                    }
                } else {
                    super.onBackPressed();
                }
            } else if (b_thx.getString("BACK_FLAG") != null) {
                if (IamPaid()) {
                    Intent mailIntent = new Intent(PlayWinActivity.this, DashboardMainActivity.class);
                    mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mailIntent);
                    finish();
                } else {
                    Intent mailIntent = new Intent(PlayWinActivity.this, DashboardFreeActivity.class);
                    mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mailIntent);
                    finish();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

        // Runs after whichever navigation was taken; the isPlaying check means stop is only called
        // on a player that is still sounding.
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Called once from onCreate after the views are bound; it registers nothing, so the screen's
     * interactions come from the fragments.
     */
    private void init_events() {

    }
}
