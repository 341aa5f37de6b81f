/*
 * Shows the signed-in user's notifications in a list and lets them clear all of them on the
 * server. onCreate redirects signed-out users, binds views, then either requests the list with
 * action "NOTIFICATION" or shows a no-internet fragment. The screen moves among three states by
 * toggling visibility: the list with its count and clear bar, an empty panel, and an error
 * fragment in act_notif_fragment that also tints the status bar. TryAgain and TryInternetAgain
 * restore the white bar and request again. Back navigation goes to a dashboard when the screen was
 * launched with FROM "NTF_SERVER".
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseNotifications;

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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterNotification;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppBaseActivity {
    private TextView common_back_title;
    private RecyclerView act_notif_rv;
    private AdapterNotification adapterNotification;
    /**
     * Progress dialog shown while a download or clear request runs.
     */
    private AppDialog appDialog;
    /**
     * Container for the no-internet and no-data fragments; when it is visible, act_notif is
     * hidden.
     */
    private FrameLayout act_notif_fragment;
    private RelativeLayout act_notif_data,act_notif_nodata;
    /**
     * Holds the clear action; it is visible only while a list is shown, so clearing is offered
     * only with data on screen.
     */
    private CardView act_notif_clear_block;
    private MaterialButton act_notif_checknow;
    private LinearLayout act_notif;
    private TextView act_notif_count,act_notif_clear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // Checked before setContentView so a signed-out user never sees this screen; finish plus
        // return stop onCreate, whose later calls need the session's user id.
        if(!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_notifications);
        appDialog = new AppDialog(this);
        // An exception in any of these steps is reported under "Notification"; if it comes from
        // init_component, no request is made and no listeners are set.
        try{
            init_component();
            // Connectivity is checked once here; a connection lost during the request is handled
            // by onFailure.
            if (Utilities.isNetworkAvailable(NotificationActivity.this)) {
               download_notifications();
            } else {
                IsNoInternet();
            }
            init_events();

        }catch (Exception e){
            ErrorReport("Notification",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_notif_fragment = findViewById(R.id.act_notif_fragment);
        act_notif = findViewById(R.id.act_notif);
        act_notif_data = findViewById(R.id.act_notif_data);
        act_notif_nodata = findViewById(R.id.act_notif_nodata);
        act_notif_clear_block = findViewById(R.id.act_notif_clear_block);
        act_notif_checknow = findViewById(R.id.act_notif_checknow);
        common_back_title = findViewById(R.id.common_back_title);
        act_notif_clear = findViewById(R.id.act_notif_clear);
        act_notif_count = findViewById(R.id.act_notif_count);
         common_back_title.setText(getString(R.string.str_side_notification));

        //recyclerview assigning
        act_notif_rv = findViewById(R.id.act_notif_rv);
        // Vertical and not reversed, so items appear in the order the adapter receives them from
        // the server.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_notif_rv.setLayoutManager(layoutManager);
        act_notif_rv.setItemAnimator(new DefaultItemAnimator());

    }

    private void init_events() {
        // Tapping clear sends the delete request at once, with no confirmation step.
        act_notif_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear_notifications();
            }
        });

        // Retries the download directly; when offline, the request's onFailure shows the error
        // fragment.
        act_notif_checknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_notifications();
            }
        });
    }

    private void clear_notifications() {
        // Sends "DELNOTIF" for the session user; on success the screen switches to the empty panel
        // locally without downloading the list again.
        String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // Processing request
        Call<ResponseCommon> call = APIClient.getClient().create(APIService.class)
                .clearNotification(userid,"DELNOTIF");
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // A missing body shows the network error message and leaves the current list on
                // screen.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String status = response.body().getAuthResponse();
                String messsge = response.body().getAuthMessage();
                // Compared exactly, so any other status keeps the list and shows the server's
                // message.
                if (status.equals("success")) {
                    EmptyNotification();
                    appDialog.HideDialog();
                }else{
                    SwipeMessage(messsge);
                    appDialog.HideDialog();
                }
            }
            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));

            }
        });
    }

    private void download_notifications() {
        // The user id comes from the session, whose presence onCreate's login check established.
        String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseNotifications> notification = APIClient.getClient().create(APIService.class).getNotification(userid, "NOTIFICATION");
        appDialog.ShowDialog();
        notification.enqueue(new Callback<ResponseNotifications>() {
            @Override
            public void onResponse(Call<ResponseNotifications> call, Response<ResponseNotifications> response) {
               // A missing body, like onFailure, replaces the screen with the "Whoops!" no-data
               // fragment, which has a "Continue" button.
               if (response.body() == null) {
                   appDialog.HideDialog();
                   IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                   return;
               }
               String Status = response.body().getAuthResponse();
               String message = response.body().getAuthMessage();
                // Only an exact "success" shows the list; any other status shows the empty panel,
                // and the server's message is not displayed.
                if (Status.equals("success")) {
                    // Go with normal process from main UI
                    act_notif_fragment.setVisibility(View.GONE);
                    act_notif.setVisibility(View.VISIBLE);
                    act_notif_data.setVisibility(View.VISIBLE);
                    act_notif_nodata.setVisibility(View.GONE);
                    act_notif_clear_block.setVisibility(View.VISIBLE);
                    // The list size, for example 3, is converted to text by Utilities.StringInt
                    // for the counter.
                    int size = response.body().getDatalists().size();
                    act_notif_count.setText(Utilities.StringInt(size));
                    // A new adapter is built on each download, replacing any list shown before.
                    adapterNotification = new AdapterNotification(getApplicationContext(), response.body().getDatalists());
                    act_notif_rv.setAdapter(adapterNotification);
                    appDialog.HideDialog();
                }else {
                    EmptyNotification();
                    appDialog.HideDialog();
                }
            }
            @Override
            public void onFailure(Call<ResponseNotifications> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }
    /**
     * Empty state: the panel is shown and the clear bar hidden. The error container is also
     * hidden, so this works after either a clear or a non-success download.
     */
    private void EmptyNotification() {
        act_notif_nodata.setVisibility(View.VISIBLE);
        act_notif_data.setVisibility(View.GONE);
        act_notif_fragment.setVisibility(View.GONE);
        act_notif.setVisibility(View.VISIBLE);
        act_notif_clear_block.setVisibility(View.GONE);
    }

    /**
     * The status bar turns WelcomeTop while the fragment is shown. replace swaps out any fragment
     * already in the container, so repeated errors do not stack, and commitAllowingStateLoss lets
     * the commit proceed even after the activity's state has been saved.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet frg = new FragmentErrorNoInternet();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_notif_fragment, frg);
        ft.commitAllowingStateLoss();
        act_notif_fragment.setVisibility(View.VISIBLE);
        act_notif.setVisibility(View.GONE);

    }
    /**
     * Passes title, message and button text to FragmentErrorNoData as "Title", "Message" and
     * "Button" arguments, then shows it like IsNoInternet does.
     */
    private void IsNoData(String title, String text, String button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", text);
        bundle.putString("Button", button);
        FragmentErrorNoData frg = new FragmentErrorNoData();
        frg.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_notif_fragment, frg);
        ft.commitAllowingStateLoss();
        act_notif_fragment.setVisibility(View.VISIBLE);
        act_notif.setVisibility(View.GONE);
    }

    /**
     * When still offline, the error fragment and its status bar colour stay as they are and only a
     * message is shown.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(NotificationActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_notifications();
        } else {
            //No network, Staying the same page
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
    /**
     * Unlike TryInternetAgain, this skips the network check; if the request fails, onFailure shows
     * the error fragment again.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        download_notifications();
    }

    @Override
    public void goBackMenu(View view) {
        // When opened with FROM "NTF_SERVER", this goes to the dashboard matching the user's plan
        // and finishes this activity, so it is not kept beneath the dashboard. A missing bundle or
        // FROM, or any other FROM, uses the default behaviour.
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            String from = bundle.getString("FROM");
            if (from != null) {
                if(from.equals("NTF_SERVER")){
                    if(IamPaid()){
                        Intent intent = new Intent(this, DashboardMainActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(this, DashboardFreeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    super.goBackMenu(view);
                }
            }else {
                super.goBackMenu(view);
            }
        }else {
            super.goBackMenu(view);
        }

    }
    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            String from = bundle.getString("FROM");
            if (from != null) {
                if(from.equals("NTF_SERVER")){
                    if(IamPaid()){
                        Intent intent = new Intent(this, DashboardMainActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(this, DashboardFreeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    super.onBackPressed();
                }
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

}
