/*
 * Shows the list of motivators for the signed-in user and opens a profile dialog when one is
 * tapped. onCreate first sends users without a session to SigninActivity; otherwise it sets up the
 * views and either calls download_motivators or shows the no-internet fragment. The response
 * callback sets the server caption, then on "success" fills an AdapterTeachersList whose item
 * clicks go to ShowTeacherProfile; any other result swaps in the no-data fragment. The list layout
 * and the error container are toggled as a pair, the status bar is white for content and
 * WelcomeTop for errors, and TryInternetAgain and TryAgain rerun the same request.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetTeachersList;

import ResponseModel.ResponseTeachers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterTeachersList;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogTeacherProfile;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MotivatorsActivity extends AppBaseActivity {

    /**
     * Created only after the login check passes, so on the sign-in redirect it stays null; every
     * use of it is on the logged-in path.
     */
    AppDialog appDialog;
    private LinearLayout act_motivators;
    private FrameLayout act_motivators_fragment;
    private TextView common_backonly_title,act_motivators_caption;

    //Recycler View
    AdapterTeachersList adapterTeachersList;
    private  RecyclerView act_motivators_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from API 21, and it needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to
        // take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }
        // finish() only schedules closing, so onCreate returns at once after the sign-in
        // screen is started.
        if(!SessionManager.getInstance(this).isLoggedIn())
        {
            Intent intentFallBack = new Intent(MotivatorsActivity.this, SigninActivity.class);
            startActivity(intentFallBack);
            finish();
            return;
        }
        // The layout is inflated only after the login check, so the redirect path never builds
        // views.
        setContentView(R.layout.activity_motivators);
        appDialog = new AppDialog(MotivatorsActivity.this);
        try
        {
            init_component();
            // When offline, no request is sent and the no-internet fragment is shown instead.
            if(Utilities.isNetworkAvailable(MotivatorsActivity.this))
            {
                download_motivators();
            }else {
                IsNoInternet();
            }
            init_events();

            // The Handler is bound to the main looper because onCreate runs there, and
            // ShowFlashMessage runs 500 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        }
        catch (Exception err)
        {
            // String.valueOf turns a null message into "null" before trim, so the report step
            // cannot throw.
            ErrorReport("Teachers",String.valueOf(err.getMessage()).trim());
        }
    }
    private void init_component() {
        act_motivators_fragment=(FrameLayout)findViewById(R.id.act_motivators_fragment);
        act_motivators=(LinearLayout)findViewById(R.id.act_motivators);
        common_backonly_title=(TextView)findViewById(R.id.common_backonly_title);
        act_motivators_caption=(TextView)findViewById(R.id.act_motivators_caption);
        common_backonly_title.setText(getString(R.string.str_menu_motivators));
        // A vertical list that is not reversed, so the server's first motivator appears at the
        // top.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MotivatorsActivity.this, LinearLayoutManager.VERTICAL, false);
        act_motivators_rv =(RecyclerView) findViewById(R.id.act_motivators_rv);
        act_motivators_rv.setLayoutManager(mLayoutManager);
        act_motivators_rv.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list does not pass nested-scroll events to its
        // parent views.
        act_motivators_rv.setNestedScrollingEnabled(false);
    }

    private void init_events() {

    }
    private void download_motivators(){

        // The session is known to be logged in here, because onCreate returns early otherwise.
        String strUserId = SessionManager.getInstance(MotivatorsActivity.this).getUserDetails().getUserId().trim();

        APIService mAPIService = APIClient.getClient().create(APIService.class);
        // The trimmed user id is sent together with the fixed "MOTIVATORS" value.
        Call<ResponseTeachers> def_call = mAPIService.getMotivators(strUserId,"MOTIVATORS");
        appDialog.ShowDialog();

        def_call.enqueue(new Callback<ResponseTeachers>() {
            @Override
            public void onResponse(Call<ResponseTeachers> call, final Response<ResponseTeachers> response) {
                // Retrofit gives a null body for a non-2xx status, and that case gets the same
                // network-error screen as onFailure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                    return;
                }
                String strResponse = response.body().getAuthResponse();
                String strMessage = response.body().getAuthMessage();
                String strCaption = response.body().getCaption();

                // The caption is set before the success check, so it is updated whatever
                // authResponse is; an empty caption hides the view.
                if(strCaption.length()>0)
                {
                    act_motivators_caption.setVisibility(View.VISIBLE);
                    // The flag-taking fromHtml overload exists only from API 24; older devices
                    // fall back to the single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        act_motivators_caption.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        act_motivators_caption.setText(Html.fromHtml(strCaption));
                    }
                }
                else
                {
                    act_motivators_caption.setVisibility(View.GONE);
                }

                // An exact, case-sensitive match; for any other value, strMessage is shown in the
                // error fragment.
                if (strResponse.equals("success")) {

                    act_motivators_fragment.setVisibility(View.GONE);
                    act_motivators.setVisibility(View.VISIBLE);
                    // This is call for WHITE STATUS BAR FOR ANDROID 5.0 ABOVE
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Resets the status bar to white after any earlier error screen set it to
                        // WelcomeTop.
                        Window window = MotivatorsActivity.this.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(MotivatorsActivity.this.getResources().getColor(R.color.White));
                    }

                    // A fresh adapter on each load replaces the previous list; each item tap
                    // passes that item to ShowTeacherProfile.
                    adapterTeachersList = new AdapterTeachersList(MotivatorsActivity.this,response.body().getDatalists(), new AdapterTeachersList.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetTeachersList teacher) {
                            ShowTeacherProfile(teacher);
                        }
                    });
                    act_motivators_rv.setAdapter(adapterTeachersList);
                    appDialog.HideDialog();


                } else {
                    IsNoData("Whoops!",strMessage,"Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseTeachers> call, Throwable t) {
                // Retrofit reports I/O and conversion errors here, and both show the network-error
                // text.
                appDialog.HideDialog();
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
            }
        });
    }

    /**
     * Creates the profile dialog for the tapped motivator with the "MOT" value; show(transaction,
     * tag) commits the transaction itself under the tag "Profile".
     */
    private void ShowTeacherProfile(GetSetTeachersList obj_TEacher)
    {
        DialogFragment newFragment;
        newFragment = DialogTeacherProfile.getInstanceFor(obj_TEacher,"MOT");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        newFragment.show(transaction,"Profile");
    }

    /**
     * Colors the status bar WelcomeTop and puts the no-internet fragment in place of the list
     * layout.
     */
    private void IsNoInternet()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window =MotivatorsActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivatorsActivity.this.getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet frag_no_internet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_motivators_fragment, frag_no_internet);
        // commitAllowingStateLoss does not throw if the activity has already saved its state,
        // where commit would.
        fragmentTransaction.commitAllowingStateLoss();

        act_motivators_fragment.setVisibility(View.VISIBLE);
        act_motivators.setVisibility(View.GONE);
    }

    /**
     * Hands "Title", "Message" and "Button" to FragmentErrorNoData; replace drops any earlier
     * error fragment in the same container.
     */
    private void IsNoData(String title, String message, String button)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = MotivatorsActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivatorsActivity.this.getResources().getColor(R.color.WelcomeTop));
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
        fragmentTransaction.replace(R.id.act_motivators_fragment, frag_no_data);
        fragmentTransaction.commitAllowingStateLoss();
        act_motivators_fragment.setVisibility(View.VISIBLE);
        act_motivators.setVisibility(View.GONE);
    }

    /**
     * Requests again only when the network check passes; otherwise it shows the no-internet text
     * through SwipeMessage.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(MotivatorsActivity.this))
        {
            download_motivators();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Resends the request directly, with no network check; a failure shows the error fragment
     * again through onFailure.
     */
    public void TryAgain()
    {
        download_motivators();
    }
}
