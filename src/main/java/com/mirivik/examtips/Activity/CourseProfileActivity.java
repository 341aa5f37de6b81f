/*
 * Lists the signed-in user's courses vertically, fetched by user id, and lets a tap share a course
 * link through the system share sheet. onCreate redirects signed-out users to SigninActivity and
 * calls BecomePaid when IamPaid reports false. It then loads the list or, when offline, shows the
 * no-internet fragment. The status bar is White for the list, both error screens switch it to
 * WelcomeTop, and TryInternetAgain and TryAgain set it back to White before downloading again. The
 * content layout and the error container act_course_profile_fragment are switched together so only
 * one shows.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCourseProfile;

import ResponseModel.ResponseCourseProfile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterCourseProfile;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseProfileActivity extends AppBaseActivity {

    private FrameLayout act_course_profile_fragment;
    private RelativeLayout act_course_profile;

    private TextView common_backonly_title;

    private RecyclerView act_course_profile_rv;
    private AdapterCourseProfile courseAdapter;

    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21 (Lollipop); the list screen uses White, unlike the error
        // screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        // Returns before setContentView so nothing below runs for a signed-out user.
        if(!SessionManager.getInstance(this).isLoggedIn()) {
            Intent ii = new Intent(CourseProfileActivity.this, SigninActivity.class);
            startActivity(ii);
            finish();
            return;
        }
        setContentView(R.layout.activity_course_profile);

        appDialog = new AppDialog(this);

        try {

            // BecomePaid is called only when IamPaid reports false; setup and loading carry on
            // afterwards either way.
            if(!IamPaid()){
                BecomePaid();
            }

            init_component();

            if(Utilities.isNetworkAvailable(this)){
                download_courses();
            }else {
                IsNoInternet();
            }

            init_events();
        }catch (Exception ex) {
            // Uses the trimmed message when there is one, else the exception's toString, so the
            // report does not carry a bare "null".
            ErrorReport("Course Profile", ex.getMessage() != null ? String.valueOf(ex.getMessage()).trim() : ex.toString());
        }
    }

    private void init_component() {
        act_course_profile_fragment = (FrameLayout) findViewById(R.id.act_course_profile_fragment);
        act_course_profile = (RelativeLayout) findViewById(R.id.act_course_profile);

        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_myclassroom));

        act_course_profile_rv = findViewById(R.id.act_course_profile_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_course_profile_rv.setLayoutManager(linearLayoutManager);
        act_course_profile_rv.setItemAnimator(new DefaultItemAnimator());
        act_course_profile_rv.setNestedScrollingEnabled(false);
    }

    /**
     * Requests the "courseprof" list for the trimmed user id; the progress dialog stays up until a
     * callback hides it.
     */
    private void download_courses() {
        String id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        final Call<ResponseCourseProfile> courseProfileCall = APIClient.getClient().create(APIService.class).getCourseProfile(id,"courseprof");
        appDialog.ShowDialog();
        courseProfileCall.enqueue(new Callback<ResponseCourseProfile>() {
            @Override
            public void onResponse(Call<ResponseCourseProfile> call, Response<ResponseCourseProfile> response) {
                // Reads the body once and guards each field. A null body gives a null status,
                // which fails the "success" check below, plus the network-error string as its
                // message, so it lands on the no-data screen. Putting the literal first in equals
                // keeps a null status from throwing.
                ResponseCourseProfile body = response.body();
                String AuthResponse = body != null ? body.getAuthResponse() : null;
                String AuthMessage = body != null ? body.getAuthMessage() : getResources().getString(R.string.str_error_unnetwork);

                if ("success".equals(AuthResponse)) {
                    act_course_profile_fragment.setVisibility(View.GONE);
                    act_course_profile.setVisibility(View.VISIBLE);

                    ArrayList<GetSetCourseProfile>datalists = response.body().getDatalists();

                    // Each row's click builds the share text from the caption, ": ",
                    // SHARE_COURSE_URL and the item's share key, in that order, and sends it as
                    // plain text through ACTION_SEND.
                    courseAdapter = new AdapterCourseProfile(getApplicationContext(), datalists, new AdapterCourseProfile.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetCourseProfile item) {
                            String share = getString(R.string.str_share_course_caption)+": ";
                            String shareKey = item.getShareKey();
                            share = share+api_config.SHARE_COURSE_URL+shareKey;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                    });
                    act_course_profile_rv.setAdapter(courseAdapter);

                    if (appDialog != null){
                        appDialog.HideDialog();
                    }
                }
                else {
                    IsNoData("Whoops!", AuthMessage, "Continue");
                    if (appDialog != null){
                        appDialog.HideDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCourseProfile> call, Throwable t) {
                if (appDialog != null){
                    appDialog.HideDialog();
                }
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Swaps FragmentErrorNoInternet into the error container and hides the list. The status bar
     * turns WelcomeTop here, and the retry methods restore White. commitAllowingStateLoss avoids
     * the exception commit would raise once state is saved.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragInternet = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_course_profile_fragment, mFragInternet);
        fragmentTransaction.commitAllowingStateLoss();
        act_course_profile_fragment.setVisibility(View.VISIBLE);
        act_course_profile.setVisibility(View.GONE);
    }

    /**
     * Same swap with FragmentErrorNoData, passing its texts under "Title", "Message" and "Button";
     * the status bar likewise turns WelcomeTop.
     */
    private void IsNoData(String Title, String Message, String Buttons){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Buttons);
        FragmentErrorNoData mFragNoData = new FragmentErrorNoData();
        mFragNoData.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_course_profile_fragment, mFragNoData);
        fragmentTransaction.commitAllowingStateLoss();
        act_course_profile_fragment.setVisibility(View.VISIBLE);
        act_course_profile.setVisibility(View.GONE);
    }

    //Retry loading when the network is available, otherwise show a message
    public void TryInternetAgain() {
        // Only when a connection is found is the White status bar restored and the download
        // restarted; otherwise a message is shown and the error screen stays in place.
        if(Utilities.isNetworkAvailable(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_courses();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Restores the White status bar and downloads again with no connectivity check; a network
     * failure returns to the no-data screen through onFailure.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        download_courses();
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden both before and after super.onDestroy, each attempt in its own try
        // with errors ignored, so a failing hide cannot stop destruction.
        try {
            if (appDialog != null){
                appDialog.HideDialog();
            }
        }catch (Exception ex){
        }
        super.onDestroy();
        try {
            if (appDialog != null){
                appDialog.HideDialog();
            }
        }catch (Exception ex){
        }
    }

    private void init_events(){

    }
}
