/*
 * Shows a referral page to a logged-in user. onCreate sends users without a session to sign-in;
 * otherwise it binds the views and either fetches the referral data or shows the no-internet
 * fragment. download_more sends one Retrofit request, and its callback fills the share code, the
 * title and three lists, or swaps the main layout for an error fragment through IsNoData.
 * IsNoInternet and IsNoData both put a fragment into act_refer_more_fragment and hide
 * act_refer_more, and a successful response reverses that. TryInternetAgain and TryAgain run the
 * fetch again, so a retry from an error screen goes through the same callback.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseReferMore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterCommonText;
import com.mirivik.examtips.Adapter.AdapterReferPlans;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferMoreActivity extends AppBaseActivity
{
    /**
     * Main content root. Every path that changes its visibility also sets act_refer_more_fragment
     * to the opposite state, so only one of the two is shown at a time.
     */
    private RelativeLayout act_refer_more;
    /**
     * Container that IsNoInternet and IsNoData place their error fragment into.
     */
    private FrameLayout act_refer_more_fragment;
    private MaterialButton act_refer_more_button_refer;
    private TextView act_refer_more_title, act_refer_more_code;
    private RecyclerView act_refer_more_rv, act_refer_more_top, act_refer_more_bottom;
    private LinearLayout act_refer_more_plan_block;
    private CardView act_refer_more_block;
    /**
     * Adapters are created again on each successful response, but only for lists that have items;
     * an empty list leaves the older adapter attached and only hides the view.
     */
    private AdapterReferPlans adapterReferPlans;
    private AdapterCommonText adapterTop,adapterBottom;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }

        // The session check runs before setContentView, and the return after finish() keeps the
        // rest of onCreate from touching views that were never inflated.
        boolean chkUserStarted = SessionManager.getInstance(ReferMoreActivity.this).isLoggedIn();

        if(!chkUserStarted)
        {
            startActivity(new Intent(ReferMoreActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_refer_more);

        appDialog = new AppDialog(ReferMoreActivity.this);

        try
        {
            // Views must be bound first, because both the download callback and the error helpers
            // use these fields.
            init_component();

            if (Utilities.isNetworkAvailable(ReferMoreActivity.this))
            {
                download_more();
            }
            else
            {
                IsNoInternet();
            }

            init_events();
        }
        catch (Exception e)
        {
            // String.valueOf turns a null exception message into the text "null", so trim() cannot
            // throw here.
            ErrorReport("Refer Gift", String.valueOf(e.getMessage()).trim());
        }
    }

    /**
     * Init Layout controls
     */
    private void init_component()
    {
        act_refer_more_fragment = findViewById(R.id.act_refer_more_fragment);
        act_refer_more = findViewById(R.id.act_refer_more);
        act_refer_more_plan_block=findViewById(R.id.act_refer_more_plan_block);
        act_refer_more_button_refer = findViewById(R.id.act_refer_more_button_refer);
        act_refer_more_code = findViewById(R.id.act_refer_more_code);
        act_refer_more_title = findViewById(R.id.act_refer_more_title);
        act_refer_more_block = findViewById(R.id.act_refer_more_block);
        act_refer_more_rv = findViewById(R.id.act_refer_more_rv);
        // Each of the three lists gets its own vertical LinearLayoutManager, because a layout
        // manager can be attached to only one RecyclerView at a time.
        LinearLayoutManager referMoreLayout = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_refer_more_rv.setLayoutManager(referMoreLayout);
        act_refer_more_rv.setItemAnimator(new DefaultItemAnimator());
        act_refer_more_rv.setNestedScrollingEnabled(false);
        act_refer_more_top = findViewById(R.id.act_refer_more_top);
        LinearLayoutManager refer_more_Layout = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_refer_more_top.setLayoutManager(refer_more_Layout);
        act_refer_more_top.setItemAnimator(new DefaultItemAnimator());
        act_refer_more_top.setNestedScrollingEnabled(false);
        act_refer_more_bottom = findViewById(R.id.act_refer_more_bottom);
        LinearLayoutManager referMoreBottomLayout = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_refer_more_bottom.setLayoutManager(referMoreBottomLayout);
        act_refer_more_bottom.setItemAnimator(new DefaultItemAnimator());
        act_refer_more_bottom.setNestedScrollingEnabled(false);
    }

    /**
     * List Events
     */
    private void init_events()
    {
        act_refer_more_button_refer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This button is visible only when the last response carried a non-empty share
                // code, so this screen opens only after a code is known.
                startActivity(new Intent(ReferMoreActivity.this, ReferCourseActivity.class));
            }
        });
    }

    private void download_more()
    {
        // Both ids come from the stored session and are sent together with the fixed action string
        // "REFMORE".
        String strUserId = SessionManager.getInstance(ReferMoreActivity.this).getUserDetails().getUserId().trim();
        String strMemberId = SessionManager.getInstance(ReferMoreActivity.this).getUserDetails().getMemberId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseReferMore> call = apiService.getReferralMore(strUserId, "REFMORE", strMemberId);

        // The progress dialog opened here is closed on every onResponse path and in onFailure.
        // Any new path through the callback must close it too.
        appDialog.ShowDialog();

        call.enqueue(new Callback<ResponseReferMore>()
        {
            @Override
            public void onResponse(Call<ResponseReferMore> call, Response<ResponseReferMore> response)
            {
                // A missing body, as Retrofit gives for a non-2xx HTTP status, gets the same
                // network error text as onFailure.
                if (response.body() == null)
                {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }

                String strResponse = response.body().getAuthResponse();
                String strMessage = response.body().getAuthMessage();
                String strCode = response.body().getShareCode();
                String strTitle = response.body().getMoreTitle();

                // The share code and title are applied before the success check, so they are set
                // even when the reply then leads to the error fragment. An empty code hides the
                // refer button.
                if(strCode.length()>0)
                {
                    act_refer_more_code.setText(strCode);
                    act_refer_more_button_refer.setVisibility(View.VISIBLE);
                }
                else
                {
                    act_refer_more_button_refer.setVisibility(View.GONE);
                }

                if(strTitle.length()>0)
                {
                    act_refer_more_title.setText(strTitle);
                    act_refer_more_title.setVisibility(View.VISIBLE);
                }
                else
                {
                    act_refer_more_title.setVisibility(View.GONE);
                }

                if (strResponse.equals("success"))
                {
                    act_refer_more.setVisibility(View.VISIBLE);
                    act_refer_more_fragment.setVisibility(View.GONE);
                    // Set true by any non-empty list. For example, no plans, two top items and no
                    // bottom items give true, so the card shows; three empty lists hide the whole
                    // card.
                    boolean isAnyList =false;

                    // Restores the page's status bar colour, since an earlier IsNoData or
                    // IsNoInternet, shown before a retry, switched it to WelcomeTop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
                    }

                    if (response.body().getCarearplan().size() > 0)
                    {
                        isAnyList =true;
                        adapterReferPlans = new AdapterReferPlans(getApplicationContext(), response.body().getCarearplan());
                        act_refer_more_rv.setAdapter(adapterReferPlans);
                        act_refer_more_plan_block.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_refer_more_plan_block.setVisibility(View.GONE);
                    }

                    if (response.body().getTop().size() > 0)
                    {
                        adapterTop = new AdapterCommonText(getApplicationContext(), response.body().getTop());
                        act_refer_more_top.setAdapter(adapterTop);
                        isAnyList =true;
                        act_refer_more_top.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_refer_more_top.setVisibility(View.GONE);
                    }

                    if (response.body().getBottom().size() > 0)
                    {
                        adapterBottom = new AdapterCommonText(getApplicationContext(), response.body().getBottom());
                        act_refer_more_bottom.setAdapter(adapterBottom);
                        isAnyList =true;
                        act_refer_more_bottom.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_refer_more_bottom.setVisibility(View.GONE);
                    }

                    if(isAnyList)
                    {
                        act_refer_more_block.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        act_refer_more_block.setVisibility(View.GONE);
                    }

                    appDialog.HideDialog();
                }
                else
                {
                    // On a non-success reply the server's own auth message is shown, not the
                    // generic network text.
                    appDialog.HideDialog();
                    IsNoData("Whoops!", strMessage, "Continue");
                }
            }

            @Override
            public void onFailure(Call<ResponseReferMore> call, Throwable t)
            {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * No Internet Connectivity Fragment
     */
    private void IsNoInternet()
    {
        // Error screens switch the status bar to WelcomeTop; a later successful fetch sets it back
        // to PlayWinWriteTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet erroFragment = new FragmentErrorNoInternet();
        FragmentTransaction errofragmentTransaction = getSupportFragmentManager().beginTransaction();
        errofragmentTransaction.replace(R.id.act_refer_more_fragment, erroFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, as can happen when a network callback arrives in the background; the fragment may
        // then not survive a restore, but nothing throws.
        errofragmentTransaction.commitAllowingStateLoss();

        act_refer_more_fragment.setVisibility(View.VISIBLE);
        act_refer_more.setVisibility(View.GONE);
    }

    /**
     * Reusable No Data Found Fragment(Error)
     * @param Title
     * @param Message
     * @param Button
     */
    private void IsNoData(String Title, String Message, String Button)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        // The three strings reach FragmentErrorNoData through its arguments bundle under the keys
        // "Title", "Message" and "Button"; every caller here passes "Whoops!" and "Continue".
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);
        FragmentErrorNoData erroFragment = new FragmentErrorNoData();
        erroFragment.setArguments(bundle);
        FragmentTransaction errofragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Using replace instead of add keeps a single error fragment in the container across
        // repeated failures.
        errofragmentTransaction.replace(R.id.act_refer_more_fragment, erroFragment);
        errofragmentTransaction.commitAllowingStateLoss();

        act_refer_more_fragment.setVisibility(View.VISIBLE);
        act_refer_more.setVisibility(View.GONE);
    }

    // Try Clicked Again
    public void TryInternetAgain()
    {
        // Connectivity is checked again first; if the device is still offline, only a message is
        // shown and the no-internet fragment stays in place.
        if (Utilities.isNetworkAvailable(ReferMoreActivity.this))
        {
            download_more();
        }
        else
        {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    // Try Clicked Again
    public void TryAgain()
    {
        // Refetches without checking connectivity; if it fails, onFailure shows the no-data
        // fragment again.
        download_more();
    }
}
