/*
 * Shows a horizontally paged list of current-affairs items fetched from the API. Previous and next
 * buttons step through it one item at a time, and a large header image follows the active item.
 * onCreate sends users without a session to sign-in; otherwise it binds views, then either
 * downloads or shows the no-internet fragment, wires the click handlers, and posts a flash message
 * after 500 ms. download_current_affairs fills the list, the adapter and the
 * TOTAL_DATA/ACTIVE_DATA counters that the button handlers read. Each failure path swaps the
 * content layout for an error fragment in act_current_affairs_fragment, and TryInternetAgain and
 * TryAgain re-run the download.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.LinearLayoutManagerNoSwipeHorizontal;
import Common.SessionManager;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetCurrentAffairs;

import ResponseModel.ResponseCurrentAffairs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterCurrentAffair;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogCurrentAffairMore;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentAffairsActivity extends AppBaseActivity {

    /**
     * Items from the last successful download; null until one succeeds, and indexed by ACTIVE_DATA
     * to pick the header image.
     */
    private ArrayList<GetSetCurrentAffairs> allCurrentAffairs;
    //Frame
    private FrameLayout act_current_affairs_fragment;
    //Linear
    private LinearLayout act_current_affairs, act_current_affairs_previous, act_current_affairs_next;
    //Text
    private TextView common_backonly_title;
    //Image
    private ImageView act_current_affairs_image;
    //Button
    private MaterialButton act_current_affairs_viewall;
    //RecyclerView
    private RecyclerView act_current_affairs_rv;
    //Adapter
    private AdapterCurrentAffair adapterCurrentAffair;
    //Layout Manager
    private RecyclerView.LayoutManager layoutManager;
    //Global
    private int TOTAL_DATA = 0, ACTIVE_DATA = 0;
    /**
     * Loading dialog shown when a download starts and hidden on the success, error and failure
     * paths of its callback.
     */
    AppDialog appDialog;


    /**
     * The session check runs before setContentView, so a logged-out user never inflates this
     * layout; finish plus return stops the rest of setup.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop; the error screens later switch the bar to
        // WelcomeTop, and a successful load sets White again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent logoutIntent = new Intent(this, SigninActivity.class);
            startActivity(logoutIntent);
            finish();
            return;
        }

        setContentView(R.layout.activity_current_affairs);
        appDialog = new AppDialog(CurrentAffairsActivity.this);
        try {
            init_component();
            // The network check chooses the first screen: a download behind the loading dialog, or
            // the no-internet fragment with no request made.
            if (Utilities.isNetworkAvailable(this)) {
                download_current_affairs();
            } else {
                IsNoInternet();
            }
            // Events are wired in both branches, so the buttons already have listeners before any
            // data has arrived.
            init_events();
            (new Handler()).postDelayed(new Runnable() {
                // Runs once on the main thread 500 ms after setup.
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so trim cannot throw here.
            ErrorReport("Current Affair", String.valueOf(e.getMessage()).trim());
        }
    }

    @SuppressLint("SetTextI18n")
    private void init_component() {
        act_current_affairs_fragment = findViewById(R.id.act_current_affairs_fragment);
        act_current_affairs = findViewById(R.id.act_current_affairs);
        act_current_affairs_previous = findViewById(R.id.act_current_affairs_previous);
        act_current_affairs_next = findViewById(R.id.act_current_affairs_next);

        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_currentaffr));

        act_current_affairs_image = findViewById(R.id.act_current_affairs_image);
        act_current_affairs_viewall = findViewById(R.id.act_current_affairs_viewall);
        //RecyclerView SetUp
        layoutManager = new LinearLayoutManagerNoSwipeHorizontal(CurrentAffairsActivity.this, RecyclerView.HORIZONTAL, false);
        act_current_affairs_rv = findViewById(R.id.act_current_affairs_rv);
        // The list is moved by smoothScrollToPosition calls from the two buttons; the layout
        // manager is horizontal and not reversed.
        act_current_affairs_rv.setLayoutManager(layoutManager);
        act_current_affairs_rv.setItemAnimator(new DefaultItemAnimator());
        act_current_affairs_rv.setNestedScrollingEnabled(false);

        //Snap
        SnapHelperFirstSlider snapHelper = new SnapHelperFirstSlider();
        // Attached after the layout manager is set, because a snap helper computes snap positions
        // through the RecyclerView's layout manager.
        snapHelper.attachToRecyclerView(act_current_affairs_rv);
    }

    private void init_events() {

        // Opens the search screen for all current affairs; this screen stays on the back stack.
        act_current_affairs_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent currAffr = new Intent(CurrentAffairsActivity.this,CurrentAffairSearchActivity.class);
                startActivity(currAffr);
            }
        });

        // Steps back one item only when there are at least two items and the last visible position
        // is above 0, clamping ACTIVE_DATA at 0. Example: TOTAL_DATA 5, ACTIVE_DATA 2 → 1, the
        // list scrolls to 1 and previous stays enabled; the next click gives 0, which disables
        // previous at half alpha.
        act_current_affairs_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( TOTAL_DATA>1) {
                    // The cast requires layoutManager to be a LinearLayoutManager; the last
                    // visible index gates the backward step.
                    int linearSnapLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (linearSnapLastVisibleItemPosition > 0) {
                        ACTIVE_DATA = ACTIVE_DATA - 1;
                        if (ACTIVE_DATA <= 0) {
                            ACTIVE_DATA = 0;
                        }
                        act_current_affairs_rv.smoothScrollToPosition(ACTIVE_DATA);
                        act_current_affairs_rv.getAdapter().notifyDataSetChanged();
                    }
                }

                // Button states are recomputed only with two or more items, so with zero or one
                // item both keep whatever state the layout gave them.
                if( TOTAL_DATA>1) {
                    if( ACTIVE_DATA ==0){
                        act_current_affairs_previous.setEnabled(false);
                        act_current_affairs_previous.setAlpha(0.5f);
                    }else{
                        act_current_affairs_previous.setEnabled(true);
                        act_current_affairs_previous.setAlpha(1f);
                    }

                    if(ACTIVE_DATA >= TOTAL_DATA){
                        act_current_affairs_next.setEnabled(false);
                        act_current_affairs_next.setAlpha(0.5f);
                    }else{
                        act_current_affairs_next.setEnabled(true);
                        act_current_affairs_next.setAlpha(1f);
                    }
                }

                // The header image is reloaded from ACTIVE_DATA on every click, even when the
                // index did not move at either end.
                String image = allCurrentAffairs.get(ACTIVE_DATA).getImage();
                setImage(image);

            }
        });

        // Advances only while ACTIVE_DATA + 1 < TOTAL_DATA. Example: TOTAL_DATA 3, ACTIVE_DATA 1 →
        // 2; then 2 + 1 ≥ 3 disables next, and previous is enabled because 2 ≠ 0.
        act_current_affairs_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( TOTAL_DATA>1) {
                    if ((ACTIVE_DATA + 1) < TOTAL_DATA) {
                        ACTIVE_DATA = ACTIVE_DATA + 1;
                        act_current_affairs_rv.smoothScrollToPosition(ACTIVE_DATA);
                        act_current_affairs_rv.getAdapter().notifyDataSetChanged();
                    }
                }

                if( TOTAL_DATA>1) {
                    if( ACTIVE_DATA ==0){
                        act_current_affairs_previous.setEnabled(false);
                        act_current_affairs_previous.setAlpha(0.5f);
                    }else{
                        act_current_affairs_previous.setEnabled(true);
                        act_current_affairs_previous.setAlpha(1f);
                    }

                    // Next is disabled once the active item is the last index.
                    if((ACTIVE_DATA + 1) >= TOTAL_DATA){
                        act_current_affairs_next.setEnabled(false);
                        act_current_affairs_next.setAlpha(0.5f);
                    }else{
                        act_current_affairs_next.setEnabled(true);
                        act_current_affairs_next.setAlpha(1f);
                    }
                }

                String image = allCurrentAffairs.get(ACTIVE_DATA).getImage();
                setImage(image);
            }
        });
    }

    /**
     * Sends the session user id with the fixed type CURRENTAFFAIRS. Retrofit runs the callbacks on
     * Android's main thread, so they can touch views directly.
     */
    private void download_current_affairs() {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseCurrentAffairs> loadCurrentAffairs = APIClient.getClient().create(APIService.class).getCurrentAffairs(UserId, "CURRENTAFFAIRS");
        appDialog.ShowDialog();
        loadCurrentAffairs.enqueue(new Callback<ResponseCurrentAffairs>() {
            @Override
            public void onResponse(Call<ResponseCurrentAffairs> call, Response<ResponseCurrentAffairs> response) {
                // Retrofit leaves the body null for non-2xx statuses or an empty body; these get
                // the same network-error screen as onFailure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String MainMsg = response.body().getAuthMessage();
                // Only an exact, case-sensitive "success" shows the list; any other value shows
                // the server's message in the no-data fragment.
                if (AuthResponse.equals("success")) {
                    act_current_affairs_fragment.setVisibility(View.GONE);
                    act_current_affairs.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                    }
                    allCurrentAffairs = response.body().getDatalists();
                    // A new adapter is built on each successful download, replacing the one from
                    // any earlier try.
                    adapterCurrentAffair = new AdapterCurrentAffair(getApplicationContext(), allCurrentAffairs, new AdapterCurrentAffair.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetCurrentAffairs item) {
                            ArrayList<GetSetCurrentAffairs> currentAffairs = new ArrayList<>();
                            // The dialog gets a fresh object holding the item's six fields,
                            // wrapped in a one-element list, not the adapter's own instance.
                            GetSetCurrentAffairs currentAffair = new GetSetCurrentAffairs(item.getQuestionNo(),item.getDate(),
                                    item.getQuestion(),item.getAnswer(),item.getDescription(),item.getImage());
                            currentAffairs.add(currentAffair);

                            DialogCurrentAffairMore dialogCurrentAffairMore = DialogCurrentAffairMore.getInstanceFor(currentAffairs);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            dialogCurrentAffairMore.show(transaction, "More Content");
                        }
                    });
                    act_current_affairs_rv.setAdapter(adapterCurrentAffair);


                    // The header starts on the first item, and both counters are reset, so a retry
                    // starts the buttons from position 0.
                    String image = allCurrentAffairs.get(0).getImage();
                    setImage(image);

                    TOTAL_DATA = allCurrentAffairs.size();
                    ACTIVE_DATA = 0;
                    appDialog.HideDialog();
                } else {
                    IsNoData("Whoops!", MainMsg, "Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseCurrentAffairs> call, Throwable t) {
                appDialog.HideDialog();
                String errorMessage = getResources().getString(R.string.str_error_unnetwork);
                IsNoData("Whoops!", errorMessage, "Continue");
            }
        });
    }

    /**
     * The image value is a path appended to SITE_URL. The placeholder and error drawables are both
     * app_nobg, so loading and failure look the same.
     */
    private void setImage(String image){
        String url = api_config.SITE_URL + image;
        Picasso.get().load(url).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg).into(act_current_affairs_image);
    }

    /**
     * Shows the no-internet fragment and hides the content layout, with the status bar in the
     * error colour.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Fragment noInternetFragmentObj = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_current_affairs_fragment, noInternetFragmentObj);
        // commitAllowingStateLoss does not throw if the state was already saved; the fragment
        // change may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        act_current_affairs_fragment.setVisibility(View.VISIBLE);
        act_current_affairs.setVisibility(View.GONE);
    }

    /**
     * Passes title, message and button text to the no-data fragment as string arguments under the
     * keys Title, Message and Button.
     */
    private void IsNoData(String title, String message, String button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);
        Fragment noDataFragmentObj = new FragmentErrorNoData();
        noDataFragmentObj.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_current_affairs_fragment, noDataFragmentObj);
        // Called from network callbacks that can arrive after onSaveInstanceState, where a plain
        // commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        act_current_affairs_fragment.setVisibility(View.VISIBLE);
        act_current_affairs.setVisibility(View.GONE);
    }

    /**
     * Re-checks connectivity first; when still offline it shows a swipe message and leaves the
     * current error screen in place.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_current_affairs();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Downloads again with no connectivity check; a network error ends in onFailure and shows the
     * no-data screen again.
     */
    public void TryAgain() {
        download_current_affairs();
    }
}
