/*
 * Loads the signed-in user's referral offer, showing their share code, a list of gifts and a list
 * of rules, and offers a button that opens the course referral screen. onCreate checks the login
 * state, binds the views, then either requests the offer or shows the no-internet fragment. The
 * response callback fills the share code first, and on "success" fills the two lists, hiding each
 * list's block when it comes back empty. Errors replace the main layout with a fragment in a
 * separate container, and the retry methods re-run the same request.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseReferGift;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterReferGift;
import com.mirivik.examtips.Adapter.AdapterReferRules;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferGiftActivity extends AppBaseActivity {

    /**
     * Root content layout that is toggled against act_refer_gift_fragment, so only one of the two
     * is visible.
     */
    private RelativeLayout act_refer_gift;
    /**
     * Wrapper around the gift list, hidden when the server sends no gifts.
     */
    private LinearLayout act_refer_gift_block;
    private FrameLayout act_refer_gift_fragment;
    private MaterialButton act_refer_gift_button_refer;
    private TextView act_refer_gift_code;

    /**
     * Card holding the rules list, hidden when the server sends no rules.
     */
    private CardView act_refer_gift_rules_block;
    private RecyclerView act_refer_gift_rules_rv;

    private RecyclerView act_refer_gift_rv;



    AppDialog appDialog;
    private AdapterReferGift adapterReferGift;
    private AdapterReferRules adapterReferRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content colour for the status bar; the error screens change it and a successful load
        // sets it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }

        SessionManager sessionManager = SessionManager.getInstance(this);
        // Signed-out users go to sign-in and the method returns before the layout is set, so no
        // view fields are bound.
        if (!sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_refer_gift);

        // Must exist before download_gifts runs, since the request shows it immediately.
        appDialog = new AppDialog(this);

        try {

            // Binds the views before the request starts, because the callbacks write to them.
            init_component();

            if (Utilities.isNetworkAvailable(this)) {
                download_gifts();
            } else {
                IsNoInternet();
            }

            // Wires the refer button after the views are bound; if an earlier step throws, the
            // catch skips this too.
            init_events();
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null" so trim() cannot
            // throw here.
            ErrorReport("Refer Gift", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {

        act_refer_gift_fragment =  findViewById(R.id.act_refer_gift_fragment);
        act_refer_gift  = findViewById(R.id.act_refer_gift);
        act_refer_gift_block  = findViewById(R.id.act_refer_gift_block);
        act_refer_gift_button_refer  = findViewById(R.id.act_refer_gift_button_refer);
        act_refer_gift_code  = findViewById(R.id.act_refer_gift_code);

        act_refer_gift_rules_block = findViewById(R.id.act_refer_gift_rules_block);

        act_refer_gift_rv = findViewById(R.id.act_refer_gift_rv);
        // Both lists are vertical and have nested scrolling off, so they scroll with the page
        // instead of independently.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_refer_gift_rv.setLayoutManager(linearLayoutManager);
        act_refer_gift_rv.setItemAnimator(new DefaultItemAnimator());
        act_refer_gift_rv.setNestedScrollingEnabled(false);


        act_refer_gift_rules_rv = findViewById(R.id.act_refer_gift_rules_rv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_refer_gift_rules_rv.setLayoutManager(linearLayoutManager1);
        act_refer_gift_rules_rv.setItemAnimator(new DefaultItemAnimator());
        act_refer_gift_rules_rv.setNestedScrollingEnabled(false);



    }

    private void init_events() {



        // The button opens the course referral screen on top of this one; this activity stays on
        // the back stack.
        act_refer_gift_button_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReferGiftActivity.this,ReferCourseActivity.class));
            }
        });



    }


    private void download_gifts() {

        // Ids are read from the stored session on every call, so retries use the current user.
        String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        String member_id = SessionManager.getInstance(this).getUserDetails().getMemberId().trim();

        APIService service = APIClient.getClient().create(APIService.class);
        // "REFOFFER" is sent with the user and member ids; unlike the course screen, the share
        // code displayed here comes back in the response rather than from the session.
        Call<ResponseReferGift> userReferGiftCall = service.getReferralOffer(user_id,"REFOFFER",member_id);
        appDialog.ShowDialog();
        userReferGiftCall.enqueue(new Callback<ResponseReferGift>() {

            @Override
            public void onResponse(@NonNull Call<ResponseReferGift> call, @NonNull Response<ResponseReferGift> response) {

                // error responses carry no body
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }

                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();
                // The share code is read before the success check, so the code text and the button
                // visibility are updated even when the response reports failure.
                String get_share_code = response.body().getShareCode();


                // A non-empty code is shown and enables the refer button; an empty code hides the
                // button and leaves whatever text was shown before.
                if(get_share_code.length() >0){
                    act_refer_gift_code.setText(get_share_code);
                    act_refer_gift_button_refer.setVisibility(View.VISIBLE);
                }
                else{
                    act_refer_gift_button_refer.setVisibility(View.GONE);
                }

                // Only an exact "success" shows the lists; any other value shows authMessage on
                // the error screen.
                if (authResponse.equals("success")) {

                    // Show the content and hide the fragment container, which reverses an earlier
                    // error screen after a retry.
                    act_refer_gift.setVisibility(View.VISIBLE);
                    act_refer_gift_fragment.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
                    }




                    // Each list gets a new adapter on every successful load; with zero items the
                    // adapter is not replaced and the block is just hidden, so a retry that
                    // returns an empty list hides stale rows instead of clearing them.
                    if(response.body().getGift().size() >0){
                        adapterReferGift = new AdapterReferGift(getApplicationContext(),response.body().getGift());
                        act_refer_gift_rv.setAdapter(adapterReferGift);
                        act_refer_gift_block.setVisibility(View.VISIBLE);
                    }
                    else{
                        act_refer_gift_block.setVisibility(View.GONE);
                    }

                    if(response.body().getRule().size()>0){
                        adapterReferRules = new AdapterReferRules(getApplicationContext(),response.body().getRule());
                        act_refer_gift_rules_rv.setAdapter(adapterReferRules);
                        act_refer_gift_rules_block.setVisibility(View.VISIBLE);
                    }
                    else{
                        act_refer_gift_rules_block.setVisibility(View.GONE);
                    }

                    // The dialog is hidden only after both lists are set, so the user sees the
                    // finished screen.
                    appDialog.HideDialog();

                } else {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", authMessage, "Continue");
                }
            }

            @Override
            public void onFailure(Call<ResponseReferGift> call, Throwable t) {
                appDialog.HideDialog();
                // Network or conversion failures show the same generic message as an empty body.
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Swaps the no-internet fragment into the fragment container and hides the main layout; no
     * request is made.
     */
    private void IsNoInternet() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.act_refer_gift_fragment, fragmentErrorNoInternet);
        // Allowing state loss keeps a late callback from throwing IllegalStateException when the
        // activity has already saved its state.
        ft.commitAllowingStateLoss();
        act_refer_gift_fragment.setVisibility(View.VISIBLE);
        act_refer_gift.setVisibility(View.GONE);

    }

    /**
     * Shows the generic error fragment with the given title, message and button label.
     */
    private void IsNoData(String Title, String Message, String Button) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        // The fragment receives its text under these three keys, so they must match on both sides.
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);

        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.act_refer_gift_fragment, fragmentErrorNoData);
        ft.commitAllowingStateLoss();

        act_refer_gift_fragment.setVisibility(View.VISIBLE);
        act_refer_gift.setVisibility(View.GONE);

    }

    /**
     * Reloads only when a network check passes; otherwise it shows a short no-internet message and
     * keeps the current error screen.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_gifts();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads straight away without a network check; a failed request ends up in onFailure again.
     */
    public void TryAgain() {
        download_gifts();
    }
}
