/*
 * Fetches the video class categories for the signed-in user and shows them in a two-column grid,
 * with an optional HTML caption above it. onCreate builds the views and then either starts the
 * download or shows the no-internet screen. The Retrofit callback either fills the grid or puts a
 * no-data fragment into the frame. The frame and the content layout are toggled so that one is
 * visible and the other hidden, and the status bar colour follows whichever is shown. Two public
 * retry methods run the download again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseVideoCategory;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterVideoClassCategory;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoClassesActivity extends AppBaseActivity {

    /**
     * Holds the error fragments. Whenever an error screen is up it is visible and act_vid_clss is
     * hidden; a successful load reverses this.
     */
    private FrameLayout act_vid_clss_fragment;
    private LinearLayout act_vid_clss;
    private RecyclerView act_vid_clss_rv;
    private AdapterVideoClassCategory adapterVideoClassCategory;
    /**
     * Loading dialog. download_category shows it before enqueueing, and hides it in each branch of
     * onResponse and in onFailure.
     */
    AppDialog appDialog;

    private TextView common_backonly_title, act_vid_clss_caption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar starts white. The error screens switch it to WelcomeTop, and a successful
        // load sets it back to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }

        setContentView(R.layout.activity_video_classes);
        appDialog = new AppDialog(this);

        // An exception during setup is reported under the tag "Video Class" instead of crashing
        // the screen. String.valueOf turns a null message into the text "null" so that trim() has
        // something to work on.
        try{
            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_category();
            } else {
                IsNoInternet();
            }
            init_events();

            // ShowFlashMessage runs about half a second later on the main thread, whose looper
            // this Handler picks up. By then the category request has already been enqueued.
            Handler ReviewMessage = new Handler();
            ReviewMessage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        }catch (Exception e){
            ErrorReport("Video Class", String.valueOf(e.getMessage()).trim());
        }


    }

    private void init_component() {
        act_vid_clss_fragment = (FrameLayout) findViewById(R.id.act_vid_clss_fragment);
        act_vid_clss = (LinearLayout) findViewById(R.id.act_vid_clss);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        act_vid_clss_caption = (TextView) findViewById(R.id.act_vid_clss_caption);
        common_backonly_title.setText(getString(R.string.str_menu_video_classes));

        act_vid_clss_rv = (RecyclerView) findViewById(R.id.act_vid_clss_rv);
        GridLayoutManager LayoutManager = new GridLayoutManager(VideoClassesActivity.this, 2);
        act_vid_clss_rv.setLayoutManager(LayoutManager);
        act_vid_clss_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void init_events() {

    }

    /**
     * Requests the categories for the stored user id, with request code "VDCCTG". The result
     * arrives asynchronously, so the grid is filled only inside the callback and never here.
     */
    private void download_category() {
        String getStudentId = SessionManager.getInstance(VideoClassesActivity.this).getUserDetails().getUserId().trim();

        String RequestFor = "VDCCTG";
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseVideoCategory> responseCall = apiService.getVideoCategory(getStudentId, RequestFor);
        appDialog.ShowDialog();
        responseCall.enqueue(new Callback<ResponseVideoCategory>() {
            @Override
            public void onResponse(Call<ResponseVideoCategory> call, Response<ResponseVideoCategory> response) {

                // Retrofit gives a null body for non-2xx responses. That case shows the generic
                // network error rather than a server message.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String ResponseCode = response.body().getAuthResponse();
                String ResponseMessage = response.body().getAuthMessage();
                String ResponseCaption = response.body().getCaption();

                // Runs before the result code is checked, so the caption is updated even for a
                // failed response. A non-empty caption is rendered as HTML, in compact mode on
                // Android N and later and with the older single-argument call before that. An
                // empty caption hides the view.
                if(ResponseCaption.length() > 0){
                    act_vid_clss_caption.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        act_vid_clss_caption.setText(Html.fromHtml(ResponseCaption, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        act_vid_clss_caption.setText(Html.fromHtml(ResponseCaption));
                    }
                }else{
                    act_vid_clss_caption.setVisibility(View.GONE);
                }

                // Only the exact code "success" fills the grid. Any other code shows the server's
                // message on the no-data screen.
                if (ResponseCode.equals("success")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ContextCompat.getColor(VideoClassesActivity.this, R.color.White));
                    }

                    act_vid_clss_fragment.setVisibility(View.GONE);
                    act_vid_clss.setVisibility(View.VISIBLE);
                    // A new adapter is built on every successful load, so a retry replaces the
                    // previous data rather than adding to it.
                    adapterVideoClassCategory = new AdapterVideoClassCategory(getApplicationContext(), response.body().getDatalists());
                    act_vid_clss_rv.setAdapter(adapterVideoClassCategory);

                    appDialog.HideDialog();
                } else {
                    IsNoData("Whoops!", ResponseMessage, "Continue");
                    appDialog.HideDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseVideoCategory> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Puts the no-internet fragment into the frame, replacing any fragment already there.
     * commitAllowingStateLoss lets the commit go through even if the activity state was already
     * saved.
     */
    private void IsNoInternet() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(VideoClassesActivity.this, R.color.WelcomeTop));
        }

        FragmentErrorNoInternet NoInternetFrgment = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vid_clss_fragment, NoInternetFrgment);
        transaction.commitAllowingStateLoss();

        act_vid_clss_fragment.setVisibility(View.VISIBLE);
        act_vid_clss.setVisibility(View.GONE);
    }

    /**
     * The title, message and button text reach the fragment as arguments under the keys "Title",
     * "Message" and "Button".
     */
    private void IsNoData(String strTitle, String strMessage, String strButton) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(VideoClassesActivity.this, R.color.WelcomeTop));
        }

        Bundle NoDataBundle = new Bundle();
        NoDataBundle.putString("Title", strTitle);
        NoDataBundle.putString("Message", strMessage);
        NoDataBundle.putString("Button", strButton);

        FragmentErrorNoData NoDataFragment = new FragmentErrorNoData();
        NoDataFragment.setArguments(NoDataBundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vid_clss_fragment, NoDataFragment);
        transaction.commitAllowingStateLoss();

        act_vid_clss_fragment.setVisibility(View.VISIBLE);
        act_vid_clss.setVisibility(View.GONE);
    }

    /**
     * Checks the network again before retrying. If the device is still offline, the current screen
     * stays and only a message is shown.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_category();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Retries with no network check. If the device is offline, the request ends in onFailure and
     * the no-data screen appears again.
     */
    public void TryAgain() {
        download_category();
    }
}
