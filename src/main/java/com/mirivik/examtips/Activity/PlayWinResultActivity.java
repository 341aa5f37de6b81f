/*
 * Sends today's stored result to the server and shows the answer. onCreate redirects a user with
 * no session, then reads the intent extras to show provisional values. With a connection it calls
 * save_score; otherwise it shows the no-network page. save_score reads the stored row, shows the
 * local score and posts it behind a progress dialog. A success fills in the server's values; any
 * failure swaps in an error page, whose retry calls TryInternetAgain. topRanks is shared by the
 * server response, the ranks button and UpdateTopRank.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinRank;
import Model.GetSetPlayWinResult;

import ResponseModel.ResponsePlayWinQuizScore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Fragment.FragmentPlayWinError;
import com.mirivik.examtips.Fragment.FragmentPlayWinNoNetwork;
import com.mirivik.examtips.FragmentDialog.DialogPlayWinRank;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePlayWin;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends today's quiz result, stored by PlayWinWriteActivity in SQLitePlayWin, to the server and
 * shows the day's score and rank and the total score. The local result is cleared once the server
 * accepts it; otherwise it stays for PlayWinScoreActivity to sync later.
 */
public class PlayWinResultActivity extends AppBaseActivity {
    /**
     * Hosts the error and no-network pages in place of act_pw_result; setPage and the success
     * branch of save_score swap the two.
     */
    private FrameLayout act_pw_result_fragment;
    private LinearLayout act_pw_result;
    private TextView act_pw_result_day, act_pw_result_score_today, act_pw_result_rank, act_pw_result_score_total, act_pw_result_time;
    private MaterialButton act_pw_result_ranks, act_pw_result_done;
    /**
     * Starts empty and is replaced by the server's list or by UpdateTopRank; the ranks button
     * passes whatever it holds at click time.
     */
    private ArrayList<GetSetPlayWinRank> topRanks;
    /**
     * Start as empty strings and keep those values when the intent carries no extras.
     */
    private String QuizId = "", DayId = "", Day = "", TotalQuestion = "";
    SQLitePlayWin sqLitePlayWin;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinTop));
        }
        // A missing session goes to SigninActivity before the layout is inflated.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_playwin_result);
        // Created before init_component and save_score, which use them.
        sqLitePlayWin = new SQLitePlayWin(this);
        appDialog = new AppDialog(PlayWinResultActivity.this);
        try {
            init_component();
            init_events();
            if (Utilities.isNetworkAvailable(this)) {
                save_score();
            } else {
                setPageNoInternet();
            }
        } catch (Exception ex) {
            // Any exception during setup or the first send is passed to ErrorReport, and the
            // screen is left as inflated.
            ErrorReport("Play Win Res", ex.toString());
        }
    }

    /**
     * The extras come from PlayWinWriteActivity. TotalScore already includes today's score and
     * NetRank is the rank before today; both are replaced by the server's values.
     */
    private void init_component() {
        act_pw_result_fragment = (FrameLayout) findViewById(R.id.act_pw_result_fragment);
        act_pw_result = (LinearLayout) findViewById(R.id.act_pw_result);
        act_pw_result_day = (TextView) findViewById(R.id.act_pw_result_day);
        act_pw_result_score_today = (TextView) findViewById(R.id.act_pw_result_score_today);
        act_pw_result_rank = (TextView) findViewById(R.id.act_pw_result_rank);
        act_pw_result_score_total = (TextView) findViewById(R.id.act_pw_result_score_total);
        act_pw_result_time = (TextView) findViewById(R.id.act_pw_result_time);
        act_pw_result_ranks = (MaterialButton) findViewById(R.id.act_pw_result_ranks);
        act_pw_result_done = (MaterialButton) findViewById(R.id.act_pw_result_done);
        topRanks = new ArrayList<GetSetPlayWinRank>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            QuizId = extras.getString("QuizId");
            DayId = extras.getString("DayId");
            Day = extras.getString("Day");
            TotalQuestion = extras.getString("TotalQuestion");
            act_pw_result_day.setText(getString(R.string.str_day) + " " + Day);
            act_pw_result_score_total.setText(extras.getString("TotalScore"));
            act_pw_result_rank.setText(extras.getString("NetRank"));
            act_pw_result_time.setText(extras.getString("RealTime"));
        }
    }

    private void init_events() {
        act_pw_result_ranks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QuizId goes to the dialog converted with Utilities.IntString, together with the
                // current topRanks and Day.
                DialogPlayWinRank.getInstanceFor(topRanks, Utilities.IntString(QuizId), Day, true)
                        .show(getSupportFragmentManager().beginTransaction(), "Top Ranks");
            }
        });
        act_pw_result_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done takes the same route to the lobby as back.
                onBackPressed();
            }
        });
    }

    /**
     * Sends the stored row of this quiz and day, the same way PlayWinScoreActivity does: attempted
     * is right plus wrong. Without a stored row there is nothing to send and the lobby opens.
     */
    private void save_score() {
        // Only the first row returned is used.
        ArrayList<GetSetPlayWinResult> result = sqLitePlayWin.getAllAnswers(QuizId, DayId);
        if (result.size() == 0) {
            onBackPressed();
            return;
        }
        String rightAns = result.get(0).getRight();
        String wrongAns = result.get(0).getWrong();
        String unAttended = result.get(0).getUnattended();
        String Score = result.get(0).getScore();
        // For example, right "7" and wrong "2" give Attempted "9". The unattended count is read
        // from the row, not derived.
        String Attempted = Utilities.StringInt(Utilities.IntString(rightAns) + Utilities.IntString(wrongAns));
        // The local score is shown at once, so an error page built before any server answer still
        // has a score to carry.
        act_pw_result_score_today.setText(Score);

        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponsePlayWinQuizScore> request = APIClientPW.getClient().create(APIService.class)
                .setPlayWinQuizScore(UserId, "QUIZSCORE", QuizId, DayId, TotalQuestion, Attempted, unAttended, rightAns, wrongAns, Score);
        // Both callbacks hide the dialog, so it is dismissed on every outcome.
        appDialog.ShowDialog();
        request.enqueue(new Callback<ResponsePlayWinQuizScore>() {
            @Override
            public void onResponse(Call<ResponsePlayWinQuizScore> call, Response<ResponsePlayWinQuizScore> response) {
                appDialog.HideDialog();
                // A response with no body, as Retrofit gives for an HTTP error, is handled like a
                // network failure, and the stored row is kept.
                if (response.body() == null) {
                    setPageError(getString(R.string.str_error_network));
                    return;
                }
                String responsestatus = response.body().getAuthResponse();
                if (responsestatus.equals("success")) {
                    // The stored result is cleared only on success, so any failure leaves it in
                    // place for a retry.
                    sqLitePlayWin.DeleteAll();
                    act_pw_result_score_today.setText(response.body().getDayScore());
                    act_pw_result_rank.setText(response.body().getDayRank());
                    act_pw_result_score_total.setText(response.body().getNetScore());
                    topRanks = response.body().getToprank();
                    act_pw_result_fragment.setVisibility(View.GONE);
                    act_pw_result.setVisibility(View.VISIBLE);
                } else {
                    // A refusal keeps the stored row and shows the server's own message.
                    setPageError(response.body().getAuthMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponsePlayWinQuizScore> call, Throwable t) {
                appDialog.HideDialog();
                setPageError(getString(R.string.str_error_network));
            }
        });
    }

    /**
     * The error page shows the local scores and offers a retry after a random wait.
     */
    private void setPageError(String message) {
        FragmentPlayWinError fragment = new FragmentPlayWinError();
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        // Score and total are read back from the text views: the local score set in save_score and
        // the total taken from the extras.
        bundle.putString("Score", act_pw_result_score_today.getText().toString().trim());
        bundle.putString("Total", act_pw_result_score_total.getText().toString().trim());
        fragment.setArguments(bundle);
        setPage(fragment);
    }

    private void setPageNoInternet() {
        setPage(new FragmentPlayWinNoNetwork());
    }

    /**
     * commitAllowingStateLoss lets a late callback still swap the page after the activity state
     * has been saved. The container is then shown and the result view hidden.
     */
    private void setPage(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
        ft.replace(R.id.act_pw_result_fragment, fragment);
        ft.commitAllowingStateLoss();
        act_pw_result_fragment.setVisibility(View.VISIBLE);
        act_pw_result.setVisibility(View.GONE);
    }

    /**
     * Retry from the error and no-network pages.
     */
    public void TryInternetAgain() {
        // Each retry runs save_score again, which rereads the stored row. A result cleared after a
        // success is therefore not sent twice, and with no row left the lobby opens instead.
        if (Utilities.isNetworkAvailable(this)) {
            save_score();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Called by DialogPlayWinRank after a rank sync, so the next opening shows the new ranks.
     */
    public void UpdateTopRank(ArrayList<GetSetPlayWinRank> ranks) {
        topRanks = ranks;
    }

    /**
     * Back and done open the lobby in a fresh task. A result the server has not taken is still
     * stored, so the lobby sends the user on to PlayWinScoreActivity to sync it.
     */
    @Override
    public void onBackPressed() {
        Intent Home = new Intent(getApplicationContext(), PlayWinActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the current task, so back from the
        // lobby cannot return to this result.
        Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Home);
        finish();
    }
}
