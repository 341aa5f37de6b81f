/*
 * Uploads one locally stored Play Win quiz result to the server and clears the local store when
 * the server accepts it. onCreate sends logged-out users to sign-in; otherwise it binds the sync
 * layout and gives it a click handler. A tap reads the first row from SQLitePlayWin, derives the
 * total and attempted counts and passes everything to save_score, which enqueues a Retrofit call
 * behind a blocking dialog. On a "success" or "warning" status the local rows are cleared and a
 * dialog's Done button restarts PlayWinActivity in a fresh task. Any other status, a null body or
 * a transport failure only shows a message, so the same tap can be retried.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCommon;
import Model.GetSetPlayWinRank;
import Model.GetSetPlayWinResult;
import Model.GetSetPlayWinRewardsGift;

import ResponseModel.ResponseCommon;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mirivik.examtips.Dialog.DialogError;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePlayWin;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayWinScoreActivity extends AppBaseActivity {
    private MediaPlayer mp;
    private ArrayList<GetSetCommon> allRulesData;
    private ArrayList<GetSetPlayWinRank> topRanks;
    private ArrayList<GetSetPlayWinRewardsGift> allRewards;
    private RelativeLayout act_pw_score_sync;
    /**
     * Created in onCreate only after the login check passes; the click handler and the response
     * callback both use it.
     */
    SQLitePlayWin sqLitePlayWin;
    AppDialog appDialog;

    //************************************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinTop));
        }
        // Returning before setContentView means no views, database helper or dialog exist for a
        // logged-out user.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_playwin_score);
        sqLitePlayWin = new SQLitePlayWin(this);
        appDialog = new AppDialog(PlayWinScoreActivity.this);
        //--------------------------------------------------------------------------------------------------
        try {
            init_component();
            init_events();
        } catch (Exception ex) {
            ErrorReport("Play Win", String.valueOf(ex.getMessage()).trim());
        }
        //--------------------------------------------------------------------------------------------------
    }

    //************************************************************************************************************************
    private void init_component() {
        act_pw_score_sync = (RelativeLayout) findViewById(R.id.act_pw_score_sync);
    }

    //************************************************************************************************************************
    private void init_events() {
        act_pw_score_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, nothing is read from the database and only a message is shown.
                if (Utilities.isNetworkAvailable(getApplicationContext())) {
                    try {
                        ArrayList<GetSetPlayWinResult> get_all_sync_data = sqLitePlayWin.getAllAnswers();
                        // With no stored rows a tap does nothing at all: no request and no
                        // message.
                        if (get_all_sync_data.size() > 0) {
                            // Only the first row is uploaded; any other rows stay in the table
                            // until DeleteAll runs after an accepted upload.
                            String QuizId = get_all_sync_data.get(0).getQuizId();
                            String Day = get_all_sync_data.get(0).getDayId();
                            String wrongAns = get_all_sync_data.get(0).getWrong();
                            String rightAns = get_all_sync_data.get(0).getRight();
                            String unAttended = get_all_sync_data.get(0).getUnattended();
                            String Score = get_all_sync_data.get(0).getScore();
                            // Example: right "7", wrong "3" and unattended "5" give att 10 and
                            // total 15, so TQues is "15" and TAtmp is "10".
                            int att = Utilities.IntString(rightAns) + Utilities.IntString(wrongAns);
                            int total = Utilities.IntString(unAttended) + att;
                            String TQues = String.valueOf(total);
                            String TAtmp = String.valueOf(att);
                            save_score(QuizId, Day, TQues, TAtmp, unAttended, rightAns, wrongAns, Score);

                        }
                    } catch (Exception e) {
                        ErrorReport("PWS", e.toString());
                    }
                } else {
                    SwipeMessage(getResources().getString(R.string.str_nointernet));
                }

            }
        });
    }

    //************************************************************************************************************************
    private void save_score(String QuizId, String Day, String TotalQ, String Attempted, String Unattended, String RightQ, String WrongQ, String Score) {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // The argument order must match the setPlayWinQuizScoreUpdate declaration, and
        // "UPDATESCORE" is sent as the action parameter.
        Call<ResponseCommon> request = APIClientPW.getClient().create(APIService.class)
                .setPlayWinQuizScoreUpdate(UserId, "UPDATESCORE", QuizId, Day, TotalQ, Attempted, Unattended, RightQ, WrongQ, Score);
        // The dialog is shown before enqueue, and every branch of both callbacks hides it.
        appDialog.ShowDialog();
        request.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // Retrofit gives a null body for non-2xx responses; this is reported like a
                // network error and the local rows are kept for another tap.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getString(R.string.str_error_network));
                    return;
                }
                String responsestatus = response.body().getAuthResponse();
                String responsemessage = response.body().getAuthMessage();
                if (responsestatus.equals("success")) {
                    appDialog.HideDialog();
                    // The store is cleared before the dialog appears, so the rows are removed even
                    // if the user never presses Done.
                    sqLitePlayWin.DeleteAll();
                    final DialogSuccess dialog = new DialogSuccess(PlayWinScoreActivity.this, R.style.DialogCustomUi);
                    dialog.setMesssge(responsemessage);
                    dialog.setButton("Done", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            try {
                                // This repeats the clear; any exception is swallowed so that
                                // navigation still happens.
                                sqLitePlayWin.DeleteAll();
                            } catch (Exception e) {
                            }
                            Intent Home = new Intent(getApplicationContext(), PlayWinActivity.class);
                            // NEW_TASK with CLEAR_TASK makes PlayWinActivity the root of a new
                            // task, removing this screen from the back stack.
                            Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(Home);
                        }
                    });
                    dialog.show();
                } else if (responsestatus.equals("warning")) {
                    appDialog.HideDialog();
                    sqLitePlayWin.DeleteAll();
                    final DialogError dialog = new DialogError(PlayWinScoreActivity.this, R.style.DialogCustomUi);
                    dialog.setMesssge(responsemessage);
                    dialog.setButton("Done", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            try {
                                sqLitePlayWin.DeleteAll();
                            } catch (Exception e) {
                            }
                            Intent Home = new Intent(getApplicationContext(), PlayWinActivity.class);
                            Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(Home);
                        }
                    });
                    dialog.show();
                } else {
                    // For any other status the local rows stay, so the user can press sync again.
                    appDialog.HideDialog();
                    SwipeMessage(responsemessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                // Transport failures are handled exactly like a null body.
                appDialog.HideDialog();
                SwipeMessage(getString(R.string.str_error_network));
            }
        });
    }

}
