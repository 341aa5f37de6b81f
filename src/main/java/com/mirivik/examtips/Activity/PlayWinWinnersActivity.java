/*
 * Shows the winners of one Play Win quiz, whose id arrives as the "QuizId" intent extra. onCreate
 * sends logged-out users to sign-in, binds the views, then either calls download_winners or shows
 * the no-internet fragment. download_winners enqueues a Retrofit request; on success it fills the
 * quiz-number and participants headers and a RecyclerView whose item click opens
 * PlayWinClaimActivity. On failure IsNoData puts an error fragment in the frame container. The
 * frame act_pw_wnr_fragment and the content layout act_pw_wnr are toggled so that each code path
 * leaves exactly one of them visible. TryInternetAgain retries the download, while TryAgain leaves
 * for the dashboard.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinWinners;

import ResponseModel.ResponsePlayWinWinners;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterPlayWinWinners;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClientPW;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayWinWinnersActivity extends AppBaseActivity {
    /**
     * Holds the error fragments; it is shown only while act_pw_wnr is hidden.
     */
    private FrameLayout act_pw_wnr_fragment;
    private LinearLayout act_pw_wnr;
    private RecyclerView act_pw_wnr_rv;
    private AdapterPlayWinWinners adapterPlayWinWinners;
    private TextView act_pw_wnr_quizno;
    /**
     * Besides display, this view stores the quiz id that item clicks read back later.
     */
    private TextView act_pw_wnr_quizid;
    private TextView act_pw_wnr_participants;
    AppDialog appDialog;

    //************************************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }
        // Returning before setContentView leaves every view field null for a logged-out user.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_playwin_winners);
        appDialog = new AppDialog(this);
        //--------------------------------------------------------------------------------------------------
        try {
            init_component();
            // Connectivity is checked once here; when offline the user retries through
            // TryInternetAgain.
            if (Utilities.isNetworkAvailable(PlayWinWinnersActivity.this)) {
                download_winners();
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception ex) {
            ErrorReport("Play Win Wnr", String.valueOf(ex.getMessage()).trim());
        }
        //--------------------------------------------------------------------------------------------------
    }

    //************************************************************************************************************************
    private void init_component() {
        act_pw_wnr_fragment = (FrameLayout) findViewById(R.id.act_pw_wnr_fragment);
        act_pw_wnr = (LinearLayout) findViewById(R.id.act_pw_wnr);
        act_pw_wnr_rv = (RecyclerView) findViewById(R.id.act_pw_wnr_rv);
        // Vertical and not reversed, so winners are listed top to bottom in the order the adapter
        // receives them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_pw_wnr_rv.setLayoutManager(layoutManager);
        act_pw_wnr_rv.setItemAnimator(new DefaultItemAnimator());
        act_pw_wnr_quizid = (TextView) findViewById(R.id.act_pw_wnr_quizid);
        act_pw_wnr_quizno = (TextView) findViewById(R.id.act_pw_wnr_quizno);
        act_pw_wnr_participants = (TextView) findViewById(R.id.act_pw_wnr_participants);
    }

    //************************************************************************************************************************
    private void init_events() {

    }

    //************************************************************************************************************************
    private void download_winners() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the user goes straight to a dashboard chosen by
        // IamPaid, with the task cleared.
        if (bundle != null) {
            String QuizId = "";
            // Only a non-empty extra is copied. Otherwise QuizId stays empty, the request still
            // goes out with it, and item clicks later refuse to navigate.
            if (bundle.getString("QuizId").length() > 0) {
                QuizId = bundle.getString("QuizId");
            }
            // Setting this text is what makes the id available to onItemClick below.
            act_pw_wnr_quizid.setText(QuizId);
            String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            // "WINNERS" is the action parameter; the same quiz id is sent that was shown in the
            // header.
            Call<ResponsePlayWinWinners> request = APIClientPW.getClient().create(APIService.class).getPlayWinWinners(UserId, "WINNERS", QuizId);
            // Every path through both callbacks hides this dialog.
            appDialog.ShowDialog();
            request.enqueue(new Callback<ResponsePlayWinWinners>() {
                @Override
                public void onResponse(Call<ResponsePlayWinWinners> call, Response<ResponsePlayWinWinners> response) {
                    // A null body (for example a non-2xx reply) shows the no-data fragment instead
                    // of the list.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getString(R.string.str_error_unable_process), "Goto Home");
                        return;
                    }
                    String responsestatus = response.body().getAuthResponse();
                    String responsemessage = response.body().getAuthMessage();
                    if (responsestatus.equals("success")) {
                        // Needed on a retry, because an earlier IsNoInternet or IsNoData hid the
                        // list and showed the frame.
                        act_pw_wnr_fragment.setVisibility(View.GONE);
                        act_pw_wnr.setVisibility(View.VISIBLE);
                        // This restores the Play Win colour, since both error screens switch the
                        // status bar to WelcomeTop.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
                        }
                        appDialog.HideDialog();
                        // With quiz number 12 this reads "<quiz no label>: 12 <winners label>".
                        String qno = getString(R.string.str_quiz_no) + ": " + response.body().getQuizNo() + " " + getString(R.string.str_winners);
                        // This local holds the participants line, for example "<total participants
                        // label> - 40".
                        String participants = getString(R.string.str_total_participants)+" - "+response.body().getParticipants();
                        act_pw_wnr_quizno.setText(qno);
                        act_pw_wnr_participants.setText(participants);
                        // A new adapter is built on every successful download and replaces any
                        // previous one on the RecyclerView.
                        adapterPlayWinWinners = new AdapterPlayWinWinners(PlayWinWinnersActivity.this, response.body().getWinnerdata()
                                , new AdapterPlayWinWinners.OnItemClickListener() {
                            @Override
                            public void onItemClick(GetSetPlayWinWinners item) {
                                try {
                                    // The id is read from the header view, not from the local
                                    // captured earlier, so an empty header blocks navigation.
                                    String QuizId = act_pw_wnr_quizid.getText().toString();
                                    if (!QuizId.isEmpty()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("QuizId", QuizId);
                                        // The claim type comes from the tapped winner row; the
                                        // claim screen receives both keys through the extras
                                        // bundle.
                                        bundle.putString("ClaimType", item.getClaimType());

                                        Intent intent = new Intent(PlayWinWinnersActivity.this, PlayWinClaimActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        SwipeMessage(getString(R.string.str_error_unable_process));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        act_pw_wnr_rv.setAdapter(adapterPlayWinWinners);

                    } else {
                        // For a non-success status the server's own message is shown in the
                        // no-data fragment and the list stays hidden.
                        appDialog.HideDialog();
                        IsNoData("Whoops!", responsemessage, "Goto Home");
                    }
                }

                @Override
                public void onFailure(Call<ResponsePlayWinWinners> call, Throwable t) {
                    appDialog.HideDialog();
                    // A transport failure uses the same no-data screen, but with the network error
                    // text.
                    IsNoData("Whoops!", getString(R.string.str_error_unnetwork), "Goto Home");
                }
            });
        } else {
            // Paid users go to DashboardMainActivity and all others to DashboardFreeActivity; both
            // clear the task, so Back cannot return here.
            if (IamPaid()) {
                Intent intent = new Intent(this, DashboardMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, DashboardFreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    //************************************************************************************************************************
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // This replaces whatever fragment the frame held, so repeated errors do not stack
        // fragments.
        Fragment nf = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_pw_wnr_fragment, nf);
        // commitAllowingStateLoss lets this run from a network callback after the activity state
        // was saved, at the cost of the change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        act_pw_wnr_fragment.setVisibility(View.VISIBLE);
        act_pw_wnr.setVisibility(View.GONE);
    }

    //************************************************************************************************************************
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // The keys "Title", "Message" and "Button" must match what FragmentErrorNoData reads from
        // its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);
        Fragment nf = new FragmentErrorNoData();
        nf.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_pw_wnr_fragment, nf);
        fragmentTransaction.commitAllowingStateLoss();
        act_pw_wnr_fragment.setVisibility(View.VISIBLE);
        act_pw_wnr.setVisibility(View.GONE);
    }

    //************************************************************************************************************************
    // Try Button Click
    //************************************************************************************************************************
    public void TryInternetAgain() {
        // A retry reuses the activity's original intent extras, so it downloads the same quiz;
        // while still offline only a message appears.
        if (Utilities.isNetworkAvailable(PlayWinWinnersActivity.this)) {
            download_winners();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    //************************************************************************************************************************
    // Try Button Click
    //************************************************************************************************************************
    public void TryAgain() {
        // Unlike TryInternetAgain, this does not retry the request; it leaves for the dashboard
        // just as the missing-extras branch does.
        if (IamPaid()) {
            Intent intent = new Intent(this, DashboardMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DashboardFreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

}
