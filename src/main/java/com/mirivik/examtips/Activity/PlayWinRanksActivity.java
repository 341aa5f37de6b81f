/*
 * Shows a ranking list passed in by the caller, and lets the user refresh it from the server for
 * the same quiz. onCreate sends users who are not logged in to sign-in. For a logged-in user it
 * fills the views from the intent extras, then wires the sync button. On sync, the quiz id is read
 * back from the label that init_component filled. The server call fetches the top ranks, and a
 * successful reply swaps in a new adapter. A progress dialog in appDialog covers the request and
 * is hidden on every callback path.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponsePlayWinQuizRank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Adapter.AdapterPlayWinRank;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayWinRanksActivity extends AppBaseActivity {
    private FloatingActionButton act_pw_rank_sync;
    private FloatingActionButton close;
    private TextView act_pw_rank_quizid,act_pw_rank_day;
    private RecyclerView act_pw_rank_rv;
    private AdapterPlayWinRank adapterPlayWinRank;
    AppDialog appDialog;
    private int quizid = 0;
    private String DayNo = "";
    /**
     * While false, the day label is moved back one day in init_component.
     */
    private boolean live = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The check runs before setContentView, so a signed-out user gets no layout. The return
        // stops the view lookups that would otherwise follow finish().
        if (!SessionManager.getInstance(PlayWinRanksActivity.this).isLoggedIn()) {
            Intent intent = new Intent(PlayWinRanksActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_playwin_ranks);

        appDialog = new AppDialog(this);
        // Any exception during setup is sent to ErrorReport instead of crashing the activity.
        // Views set before the failure stay as they are.
        try
        {
            init_component();
            init_events();
        }
        catch (Exception ex)
        {
            ErrorReport("Play Win Ranks", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_pw_rank_sync = findViewById(R.id.act_pw_rank_sync);
        act_pw_rank_quizid = findViewById(R.id.act_pw_rank_quizid);
        act_pw_rank_day = findViewById(R.id.act_pw_rank_day);
        act_pw_rank_rv = findViewById(R.id.act_pw_rank_rv);
        LinearLayoutManager manager = new LinearLayoutManager(PlayWinRanksActivity.this, LinearLayoutManager.VERTICAL, false);
        act_pw_rank_rv.setLayoutManager(manager);
        act_pw_rank_rv.setItemAnimator(new DefaultItemAnimator());
        act_pw_rank_rv.setNestedScrollingEnabled(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist, setup expects non-null "RLKLST", "QuizId" and "Day" values. The
            // rank list is given to the adapter unchanged.
            ArrayList ranks = (ArrayList) extras.getSerializable("RLKLST");
            String QuizId = extras.getString("QuizId");
            DayNo = extras.getString("Day");
            act_pw_rank_quizid.setText(QuizId);
            if(DayNo.length() > 0) {
                // The day text is parsed to a number so it can be shifted and padded again.
                int Day = Utilities.IntString(DayNo);
                // Unless live, the ranks shown are for the previous day (zero-padded to two digits)
                if (!live && Day > 1) {
                    // For example, Day "07" becomes 6 and is shown as "06", and "12" becomes "11".
                    // "01" is left as it is because the shift needs Day > 1.
                    if (Day - 1 > 9)
                        DayNo = Utilities.StringInt((Day - 1));
                    else
                        DayNo = "0" + Utilities.StringInt((Day - 1));
                }
                act_pw_rank_day.setText(getString(R.string.str_day) + " " + DayNo);
            }
            else
                act_pw_rank_day.setText("");

            // An empty list leaves the RecyclerView without an adapter, so nothing is drawn.
            if (ranks.size() > 0) {
                adapterPlayWinRank = new AdapterPlayWinRank(PlayWinRanksActivity.this, ranks);
                act_pw_rank_rv.setAdapter(adapterPlayWinRank);
            }
            // The sync request sends this quiz id, so the button is hidden when there is none.
            if (QuizId.isEmpty())
                act_pw_rank_sync.setVisibility(View.GONE);
            else
                act_pw_rank_sync.setVisibility(View.VISIBLE);
        }
    }

    private void init_events() {
        act_pw_rank_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = SessionManager.getInstance(PlayWinRanksActivity.this.getApplicationContext()).getUserDetails().getUserId().trim();
                String day = "";
                // The quiz id comes from the label, not from a field, so sync uses whatever
                // init_component put there.
                String qid = act_pw_rank_quizid.getText().toString();
                Toast.makeText(PlayWinRanksActivity.this.getApplicationContext(), getString(R.string.str_sync_started), Toast.LENGTH_SHORT).show();
                APIService apiService = APIClientPW.getClient().create(APIService.class);
                // The request kind is "TOPRANK" and the day is sent as an empty string.
                Call<ResponsePlayWinQuizRank> responseCall = apiService.getPlayWinQuizRank(uid, "TOPRANK", qid, day);
                // The dialog is shown before the call is queued. Each branch of the callback hides
                // it again.
                appDialog.ShowDialog();
                responseCall.enqueue(new Callback<ResponsePlayWinQuizRank>() {
                    @Override
                    public void onResponse(Call<ResponsePlayWinQuizRank> call, Response<ResponsePlayWinQuizRank> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP response or an empty
                        // reply, and both count as a failed sync.
                        if (response.body() == null) {
                            appDialog.HideDialog();
                            Toast.makeText(PlayWinRanksActivity.this.getApplicationContext(), getString(R.string.str_sync_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String authResponse = response.body().getAuthResponse();
                        String authMessage = response.body().getAuthMessage();
                        // Only an exact "success" counts as success. Any other value shows the
                        // server's authMessage instead.
                        if (authResponse.equals("success")) {
                            Toast.makeText(PlayWinRanksActivity.this.getApplicationContext(), getString(R.string.str_sync_success), Toast.LENGTH_SHORT).show();
                            appDialog.HideDialog();
                            // An empty top-rank list keeps the current adapter, so the rows
                            // already shown stay on screen.
                            if (response.body().getToprank().size() > 0) {
                                adapterPlayWinRank = new AdapterPlayWinRank(PlayWinRanksActivity.this.getApplicationContext(), response.body().getToprank());
                                act_pw_rank_rv.setAdapter(adapterPlayWinRank);
                            }
                        } else {
                            Toast.makeText(PlayWinRanksActivity.this.getApplicationContext(), authMessage, Toast.LENGTH_SHORT).show();
                            appDialog.HideDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePlayWinQuizRank> call, Throwable t) {
                        // Called on network errors or when the reply cannot be converted, and
                        // shows the same failure toast as a null body.
                        appDialog.HideDialog();
                        Toast.makeText(PlayWinRanksActivity.this.getApplicationContext(), getString(R.string.str_sync_failed), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

}
