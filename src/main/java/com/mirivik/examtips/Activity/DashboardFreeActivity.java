/*
 * Runs the free member's home screen. onCreate first prepares push-token handling, then sends a
 * user with no session to SplashActivity and starts the server session check. A local-table check
 * may hand off to AppUpdateActivity. Otherwise it finds the views and fires three calls that run
 * side by side: image slider, video slider and free-class status. Each callback shows or hides
 * only its own block. With no connection the dashboard is swapped for FragmentErrorNoData, and
 * TryAgain reverses that swap. IsLogin's asynchronous answer can finish this screen at any time
 * after onCreate returns.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetFirstSlider;
import Model.GetSetFirstSliderVideo;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseFirstSlider;
import ResponseModel.ResponseFirstSliderVideo;
import ResponseModel.ResponseIsLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirivik.examtips.Adapter.AdapterFirstSlider;
import com.mirivik.examtips.AppConfig.data_config;
import com.mirivik.examtips.BottomSheet.BottomSheetCustomerCare;
import com.mirivik.examtips.BottomSheet.BottomSheetMenuFree;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.AppDBHelper;
import com.mirivik.examtips.SplashActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of the free member: the sliders, the free class when the server offers it, and tiles wired
 * in the layout to the go* handlers of AppBaseActivity. The server's session check moves a member
 * who has become paid to DashboardMainActivity.
 */
public class DashboardFreeActivity extends AppBaseActivity {

    /**
     * act_dashboard_free holds the whole dashboard and is hidden while act_dashboard_free_fragment
     * shows an error page; IsNoData and TryAgain swap the two. Each block wraps one slider and
     * turns visible only after its call returns data.
     */
    private LinearLayout act_dashboard_free, act_dashboard_free_slider_block, act_dashboard_free_video_block;
    private FrameLayout act_dashboard_free_fragment;
    private RecyclerView act_dashboard_free_slider_rv, act_dashboard_free_video_rv;
    private PageIndicator act_dashboard_free_slider_indicator;
    /**
     * Free-class tile; its visibility is set only by the free-class status callback.
     */
    private View act_dashboard_free_freeclass;
    /**
     * Created in setPushNotication and registered with LocalBroadcastManager only between onResume
     * and onPause, for the "registrationComplete" action.
     */
    private BroadcastReceiver pushBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(R.color.DashboardTop);
        setContentView(R.layout.activity_dashboard_free);
        // Built first: onResume registers this receiver even when the activity finishes below.
        setPushNotication();

        // Without a session nothing below runs: no server check, no table check and no view
        // lookup.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        // IsLogin only queues a request, so the dashboard keeps loading and may be replaced later
        // when the answer arrives.
        IsLogin();

        // Same local-table check as DashboardMainActivity; database failures never block the screen.
        try {
            AppDBHelper db = new AppDBHelper(this);
            // A table that has rows and is flagged new opens AppUpdateActivity and stops here. A
            // new table with no rows is only written by WriteTable, and the dashboard carries on.
            if (db.getMyTableCount() > 0 && db.isNewTable()) {
                startActivity(new Intent(this, AppUpdateActivity.class));
                finish();
                return;
            }
            if (db.isNewTable()) {
                WriteTable();
            }
        } catch (Exception ex) {

        }

        // init_component shares this try with the download, so an exception while finding views or
        // reading the user name also skips the download.
        try {
            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_dashboard();
            } else {
                // Offline at start: the dashboard is replaced by the error page, and TryAgain
                // loads it once a connection exists.
                IsNoData("Whoops!", getString(R.string.str_nointernet), "Try again");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Only API 21 and later can colour the status bar this way; older versions keep the theme
     * colour. IsNoData and TryAgain switch between the error and dashboard colours.
     */
    private void setStatusBar(int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * Must run before download_dashboard and IsNoData, whose code and callbacks use the views
     * found here.
     */
    private void init_component() {
        act_dashboard_free = findViewById(R.id.act_dashboard_free);
        act_dashboard_free_fragment = findViewById(R.id.act_dashboard_free_fragment);
        act_dashboard_free_slider_block = findViewById(R.id.act_dashboard_free_slider_block);
        act_dashboard_free_video_block = findViewById(R.id.act_dashboard_free_video_block);
        act_dashboard_free_slider_indicator = findViewById(R.id.act_dashboard_free_slider_indicator);
        act_dashboard_free_freeclass = findViewById(R.id.act_dashboard_free_freeclass);
        TextView name = findViewById(R.id.act_dashboard_free_name);
        TextView welcome = findViewById(R.id.act_dashboard_free_welcome);
        name.setText(SessionManager.getInstance(this).getUserDetails().getName().trim());
        welcome.setText(WelcomeMsg());

        // Both lists get the same horizontal, snapping setup; their adapters are set only when
        // data arrives.
        act_dashboard_free_slider_rv = init_slider(R.id.act_dashboard_free_slider_rv);
        act_dashboard_free_video_rv = init_slider(R.id.act_dashboard_free_video_rv);
    }

    /**
     * A horizontal list that settles one card per swipe.
     */
    private RecyclerView init_slider(int id) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        new SnapHelperFirstSlider().attachToRecyclerView(rv);
        return rv;
    }

    /**
     * Loads the image slider, the video slider and the free-class status. A block whose call fails
     * stays hidden.
     */
    private void download_dashboard() {
        // The three requests below run in parallel and finish in any order. No callback waits on
        // another, and each touches only its own block.
        String memberid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        APIService api = APIClient.getClient().create(APIService.class);

        api.firstSlider(memberid, "FSTSLIDER").enqueue(new Callback<ResponseFirstSlider>() {
            @Override
            public void onResponse(Call<ResponseFirstSlider> call, Response<ResponseFirstSlider> response) {
                // The block shows only for a body with success and at least one slide. For
                // example, success with 0 slides hides it, and so does a missing body.
                ArrayList<GetSetFirstSlider> slides = response.body() != null ? response.body().getDatalist() : null;
                if (response.body() != null && response.body().getAuthResponse().equals("success") && slides != null && slides.size() > 0) {
                    act_dashboard_free_slider_rv.setAdapter(new AdapterFirstSlider(getApplicationContext(), slides));
                    // Only the image slider gets a page indicator; the video list has none.
                    act_dashboard_free_slider_indicator.attachTo(act_dashboard_free_slider_rv);
                    act_dashboard_free_slider_block.setVisibility(View.VISIBLE);
                } else {
                    act_dashboard_free_slider_block.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseFirstSlider> call, Throwable t) {
                act_dashboard_free_slider_block.setVisibility(View.GONE);
            }
        });

        api.firstSliderVideo(memberid, "FSTSLIDERVID").enqueue(new Callback<ResponseFirstSliderVideo>() {
            @Override
            public void onResponse(Call<ResponseFirstSliderVideo> call, Response<ResponseFirstSliderVideo> response) {
                ArrayList<GetSetFirstSliderVideo> videos = response.body() != null ? response.body().getDatalist() : null;
                if (response.body() != null && response.body().getAuthResponse().equals("success") && videos != null && videos.size() > 0) {
                    // Each video shows as a slide: its thumbnail and caption.
                    ArrayList<GetSetFirstSlider> slides = new ArrayList<>();
                    for (GetSetFirstSliderVideo video : videos) {
                        // Turning each video into a GetSetFirstSlider lets the same
                        // AdapterFirstSlider serve both lists. The video id fills the first field
                        // and the third is left empty.
                        slides.add(new GetSetFirstSlider(video.getVideoId(), video.getCaption(), "", video.getImage()));
                    }
                    act_dashboard_free_video_rv.setAdapter(new AdapterFirstSlider(getApplicationContext(), slides));
                    act_dashboard_free_video_block.setVisibility(View.VISIBLE);
                } else {
                    act_dashboard_free_video_block.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseFirstSliderVideo> call, Throwable t) {
                act_dashboard_free_video_block.setVisibility(View.GONE);
            }
        });

        api.getFreeClassStatus(memberid, "FREECLSSTATUS").enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // Only the status decides: a body with success shows the tile, and a missing body
                // or any other status hides it.
                act_dashboard_free_freeclass.setVisibility(response.body() != null && response.body().getAuthResponse().equals("success") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                act_dashboard_free_freeclass.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes title, message and button text to FragmentErrorNoData under the keys Title, Message
     * and Button. commitAllowingStateLoss lets this run even after the activity state has been
     * saved, but the transaction is lost if that state is restored.
     */
    private void IsNoData(String title, String message, String button) {
        setStatusBar(R.color.WelcomeTop);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(bundle);
        FragmentTransaction ftransaction = getSupportFragmentManager().beginTransaction();
        ftransaction.replace(R.id.act_dashboard_free_fragment, fragment);
        ftransaction.commitAllowingStateLoss();

        act_dashboard_free_fragment.setVisibility(View.VISIBLE);
        act_dashboard_free.setVisibility(View.GONE);
    }

    /**
     * With a connection, it restores the dashboard colour and view and reloads all three blocks.
     * Offline, it only shows the no-internet message, and the error page stays up.
     */
    public void TryAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            setStatusBar(R.color.DashboardTop);
            act_dashboard_free_fragment.setVisibility(View.GONE);
            act_dashboard_free.setVisibility(View.VISIBLE);
            download_dashboard();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Opens FreeClassActivity; the tile is reachable only while the status call has made it
     * visible.
     */
    public void goFreeClass(View view) {
        startActivity(new Intent(this, FreeClassActivity.class));
    }

    public void openFreeMenu(View view) {
        new BottomSheetMenuFree().show(getSupportFragmentManager(), "Dialogue");
    }

    public void goCustomerCare(View view) {
        new BottomSheetCustomerCare().show(getSupportFragmentManager(), "Dialogue");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so a "registrationComplete" broadcast sent while
        // the screen is in the background is not received here.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushBroadcastReceiver, new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushBroadcastReceiver);
        super.onPause();
    }

    /**
     * Saves the device token and sends a stored one to the server. The receiver subscribes the
     * "free" topic once, on registration; "global" is left to AppBaseActivity's receiver.
     */
    private void setPushNotication() {
        try {
            // Passing the activity scopes the listener to it, so a token that arrives after the
            // activity has stopped is not stored. Errors are swallowed, and the screen works
            // without push.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String deviceToken = instanceIdResult.getToken();
                            // An empty token is not stored.
                            if (deviceToken.length() > 0) {
                                storeRegIdInPref(deviceToken);
                            }
                        }
                    });
        } catch (Exception ex) {

        }

        pushBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // setFCMFree runs right after subscribing, so later broadcasts skip the
                // subscription while the session flag stays set.
                if (!SessionManager.getInstance(getApplicationContext()).IsFCMFreeComplete()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("free");
                    SessionManager.getInstance(getApplicationContext()).setFCMFree();
                }
            }
        };
        // Only a token already stored under devicePushToken is sent here. A token found by the
        // listener above is stored, not sent, by this method.
        String regId = getApplicationContext().getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE).getString("devicePushToken", null);
        if (regId != null) {
            SetFirebaseToken(regId);
        }
    }

    /**
     * Checks the session with the server: a newer app version opens the update screen, and a
     * member the server reports as paid ("A") moves to the main dashboard. Failures are ignored.
     */
    private void IsLogin() {
        try {
            String memberid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            APIService api = APIClient.getClient().create(APIService.class);
            api.isLogin("IsLGN", memberid).enqueue(new Callback<ResponseIsLogin>() {
                @Override
                public void onResponse(Call<ResponseIsLogin> call, Response<ResponseIsLogin> response) {
                    // A null body throws inside this try and is swallowed. The status check below
                    // then runs and does nothing for that null body.
                    try {
                        String newversion = response.body().getAndroidVersion();
                        if (newversion != null && !newversion.isEmpty()) {
                            double newversioncode = Utilities.DoubleString(newversion);
                            double currentversioncode = Utilities.DoubleString(data_config.APP_VERSION);
                            // Opens the update screen only when both versions parse above 0 and
                            // the local one is lower. For example, server 2.1 against local 2.0
                            // opens it, while 2.0 against 2.0 does not.
                            if (newversioncode > 0 && currentversioncode > 0 && currentversioncode < newversioncode) {
                                Intent updateactivity = new Intent(getApplicationContext(), UpdateActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the task, so back from the
                                // update screen cannot return here.
                                updateactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(updateactivity);
                                finish();
                                return;
                            }
                        }
                    } catch (Exception ex) {

                    }

                    // Only the first member row's status is read. A success with no rows, or a
                    // status other than "A", keeps the member on this screen.
                    if (response.body() != null && response.body().getAuthResponse().equals("success")
                            && response.body().getMemberdata() != null && response.body().getMemberdata().size() > 0
                            && response.body().getMemberdata().get(0).getStatus().equals("A")) {
                        // The session's page and status change only on this branch; any other
                        // outcome leaves them unchanged.
                        SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                        SessionManager.getInstance(getApplicationContext()).setStatus("A");
                        startActivity(new Intent(DashboardFreeActivity.this, DashboardMainActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ResponseIsLogin> call, Throwable t) {

                }
            });
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it asks first.
        DialogYesNo dialogYesNo = new DialogYesNo(DashboardFreeActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
                // Yes sends the user to the launcher in a cleared new task, finishes this screen
                // and ends the process with System.exit(0). No only closes the dialog.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
                System.exit(0);
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();
    }
}
