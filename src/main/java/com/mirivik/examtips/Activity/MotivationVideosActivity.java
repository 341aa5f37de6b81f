/*
 * Shows motivation video categories for the signed-in user in a two-column grid. onCreate sets up
 * the views, then either starts download_category or, when offline, shows the no-internet
 * fragment. The request callback fills the grid when authResponse is "success" and otherwise swaps
 * in the no-data error fragment. The list layout and the error FrameLayout are toggled as a pair,
 * so after each outcome only one of them is visible. The status bar is white while content shows
 * and WelcomeTop while an error shows, and TryInternetAgain and TryAgain rerun the same request
 * behind the shared AppDialog.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseVideoCategory;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterMotivationVideoCategory;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MotivationVideosActivity extends AppBaseActivity {

    private TextView common_backonly_title, act_motivation_caption;
    /**
     * Loading dialog, shown when a request starts and hidden in every callback branch and again in
     * onDestroy.
     */
    AppDialog appDialog;
    /**
     * Hosts the error fragments; it is made visible whenever act_motivation is hidden, and the
     * reverse.
     */
    private FrameLayout act_motivation_fragment;
    private LinearLayout act_motivation;
    private AdapterMotivationVideoCategory adapterMotivationVideoCategory;
    private RecyclerView act_motivation_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and the color takes effect only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }
        setContentView(R.layout.activity_motivation_video);
        // Created before the try block so download_category, which runs inside it, already finds a
        // dialog to show.
        appDialog = new AppDialog(MotivationVideosActivity.this);
        try
        {
            init_component();
            // No request is sent while offline; the no-internet fragment is shown instead.
            if(Utilities.isNetworkAvailable(MotivationVideosActivity.this))
            {
                download_category();
            }else {
                IsNoInternet();
            }
            init_events();

            // A no-argument Handler binds to the current looper, here the main thread, so
            // ShowFlashMessage runs on it 500 ms after onCreate returns.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        }catch (Exception err)
        {
            // String.valueOf turns a null exception message into the text "null", so trim cannot
            // throw inside the catch block.
            ErrorReport("Motivation Video",String.valueOf(err.getMessage()).trim());
        }
    }
    private void init_component() {
        act_motivation_fragment = (FrameLayout)findViewById(R.id.act_motivation_fragment);
        act_motivation = (LinearLayout)findViewById(R.id.act_motivation);
        act_motivation_caption = (TextView) findViewById(R.id.act_motivation_caption);
        common_backonly_title = (TextView)findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_motivation_videos));

        act_motivation_rv = (RecyclerView)  findViewById(R.id.act_motivation_rv);
        // Two columns, so categories fill the grid left to right, two per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MotivationVideosActivity.this,2);
        act_motivation_rv.setLayoutManager(mLayoutManager);
        act_motivation_rv.setItemAnimator(new DefaultItemAnimator());
    }
    private void download_category(){
        // The user id from the session is trimmed and sent together with the fixed "MOTVCTG"
        // value.
        String strUserId = SessionManager.getInstance(MotivationVideosActivity.this).getUserDetails().getUserId().trim();
        APIService mAPIService = APIClient.getClient().create(APIService.class);
        Call<ResponseVideoCategory> def_call = mAPIService.getVideoCategory(strUserId,"MOTVCTG");
        if(appDialog!=null)
        {
            appDialog.ShowDialog();
        }

        // enqueue runs the call in the background; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so views are updated directly.
        def_call.enqueue(new Callback<ResponseVideoCategory>() {
            @Override
            public void onResponse(Call<ResponseVideoCategory> call, final Response<ResponseVideoCategory> response) {
                // Retrofit gives a null body for a non-2xx status, and that case gets the same
                // network-error screen as onFailure.
                if (response.body() == null) {
                    if(appDialog!=null)
                    {
                        appDialog.HideDialog();
                    }
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                    return;
                }
                String strResponse = response.body().getAuthResponse();
                String strMessage = response.body().getAuthMessage();
                String strCaption = response.body().getCaption();

                // The caption is applied before authResponse is checked, so it is set even when
                // the result is not "success"; an empty caption hides the view.
                if(strCaption.length()>0)
                {
                    act_motivation_caption.setVisibility(View.VISIBLE);
                    // The Html.fromHtml overload that takes a mode flag exists only from API 24;
                    // older devices use the single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        act_motivation_caption.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        act_motivation_caption.setText(Html.fromHtml(strCaption));
                    }
                }
                else
                {
                    act_motivation_caption.setVisibility(View.GONE);
                }

                // This is an exact, case-sensitive match; any other value, such as "Success",
                // shows strMessage in the error fragment.
                if (strResponse.equals("success")) {
                    // This is call for WHITE STATUS BAR FOR ANDROID 5.0 ABOVE
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Resets the status bar to white, because an earlier error screen shown
                        // before a retry leaves it WelcomeTop.
                        Window window = MotivationVideosActivity.this.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(MotivationVideosActivity.this.getResources().getColor(R.color.White));
                    }

                    act_motivation_fragment.setVisibility(View.GONE);
                    act_motivation.setVisibility(View.VISIBLE);

                    // A new adapter is built on each load, so a retry replaces the grid contents
                    // instead of adding to them.
                    adapterMotivationVideoCategory = new AdapterMotivationVideoCategory(getApplicationContext(),response.body().getDatalists());
                    act_motivation_rv.setAdapter(adapterMotivationVideoCategory);

                    if(appDialog!=null)
                    {
                        appDialog.HideDialog();
                    }


                } else {
                    IsNoData("Whoops!",strMessage,"Continue");
                    if(appDialog!=null)
                    {
                        appDialog.HideDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseVideoCategory> call, Throwable t) {
                if(appDialog!=null)
                {
                    appDialog.HideDialog();
                }
                // Retrofit calls onFailure for I/O errors and for responses that cannot be
                // converted, and both cases show the network-error message.
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
            }
        });
    }
    private void init_events() {

    }

    /**
     * replace removes any fragment already in the container, so repeated error screens replace
     * each other instead of stacking.
     */
    private void IsNoInternet()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = MotivationVideosActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivationVideosActivity.this.getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet frag_no_internet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_motivation_fragment, frag_no_internet);
        // commitAllowingStateLoss does not throw when it runs after the activity has saved its
        // state, for example when a callback arrives while the activity is in the background.
        fragmentTransaction.commitAllowingStateLoss();

        act_motivation_fragment.setVisibility(View.VISIBLE);
        act_motivation.setVisibility(View.GONE);
    }

    /**
     * Passes title, message and button text to FragmentErrorNoData under the keys "Title",
     * "Message" and "Button"; every caller here uses "Whoops!" and "Continue".
     */
    private void IsNoData(String title, String message, String button)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = MotivationVideosActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivationVideosActivity.this.getResources().getColor(R.color.WelcomeTop));
        }

        //set Fragmentclass Arguments
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData frag_no_data = new FragmentErrorNoData();
        frag_no_data.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_motivation_fragment, frag_no_data);
        fragmentTransaction.commitAllowingStateLoss();
        act_motivation_fragment.setVisibility(View.VISIBLE);
        act_motivation.setVisibility(View.GONE);

    }

    /**
     * Retries only when the network check passes; otherwise it shows the no-internet text through
     * SwipeMessage and leaves the current screen unchanged.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(MotivationVideosActivity.this))
        {
            download_category();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Resends the request without a network check; a failure ends up in onFailure and shows the
     * error fragment again.
     */
    public void TryAgain()
    {
        download_category();
    }

    /**
     * Hides the loading dialog so it does not stay attached to a window that is being destroyed;
     * any exception from hiding it is ignored.
     */
    @Override
    protected void onDestroy() {

        try
        {
            if(appDialog!= null)
            {
                appDialog.HideDialog();
            }
        }catch (Exception e)
        {
        }

        super.onDestroy();
        try
        {
            if(appDialog!= null)
            {
                appDialog.HideDialog();
            }
        }catch (Exception e)
        {
        }
    }
}
