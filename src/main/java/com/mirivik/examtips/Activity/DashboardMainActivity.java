/*
 * Runs the main dashboard for a logged-in member, sending anyone without a session to the splash
 * screen. onCreate sets up the window, re-checks the login on the server, and checks the local
 * database. It then builds the side drawer, push-token handling, the course slider and the scroll
 * helpers, and starts the offer download when a network is present. The asynchronous IsLogin and
 * download_offer_details callbacks may later reroute to an update or free dashboard, fill the
 * course slider, show a once-a-day announcement and save new flash messages. pushBroadcastReceiver
 * is created during onCreate and is registered only between onResume and onPause.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetAnnouncement;
import Model.GetSetFlashMessage;
import Model.GetSetMemberData;
import Model.GetSetPaidMenu;

import ResponseModel.ResponseIsLogin;
import ResponseModel.ResponseOfferCourse;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chahinem.pageindicator.PageIndicator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirivik.examtips.Adapter.AdapterOfferCourse;
import com.mirivik.examtips.Adapter.MenuAdapter;
import com.mirivik.examtips.AppConfig.data_config;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogAnnouncement;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.Notification.NotificationUtils;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.AppDBHelper;
import com.mirivik.examtips.SQLite.SQLiteFlashMessage;
import com.mirivik.examtips.SplashActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity also listens for NavigationView item selection. That callback only closes the
 * drawer, and the drawer's own list is handled by MenuItemClickListener.
 */
public class DashboardMainActivity extends AppBaseActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in Analytic; left null if getInstance throws there.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Root of the normal dashboard content; IsNoInternet and IsNoData hide it in favour of
     * act_dashboard_main_fragment, and TryInternetAgain shows it again.
     */
    private RelativeLayout act_dashboard_main;
    private NestedScrollView act_dashboard_main_scrollview;
    /**
     * Hidden whenever the offer request fails, returns no body or returns a non-success result;
     * shown only after a successful download.
     */
    private LinearLayout act_dashboard_main_course_block;
    /**
     * Floating button that scrolls to the bottom; its visibility is driven by the network check,
     * the scroll listener, the offer result and the error screens.
     */
    private FloatingActionButton act_dashboard_main_scroller;
    private TextView act_dashboard_main_name;
    private TextView act_dashboard_main_memberid;
    /**
     * Shown once the page scrolls past 1 pixel and hidden again at the top, by the listener in
     * init_events.
     */
    private View act_dashboard_main_effect;
    /**
     * Container that receives the error fragments; it is kept GONE while the dashboard content is
     * shown, and the reverse.
     */
    private FrameLayout act_dashboard_main_fragment;
    /**
     * Created in setPushNotication during onCreate, so it already exists by the time onResume
     * registers it.
     */
    private BroadcastReceiver pushBroadcastReceiver;
    private DrawerLayout drawer;
    private ListView act_dashboard_main_menulist;
    /**
     * Menu entries in display order; SelectMenu maps list positions 0 to 10 onto this order, so
     * the two must change together.
     */
    private List<GetSetPaidMenu> dataList;
    private MenuAdapter adapter;
    private RecyclerView act_dashboard_main_course_rv;
    private PageIndicator act_dashboard_main_course_indicator;
    /**
     * Replaced with a new adapter on every successful offer download, so a retry rebinds the
     * slider from scratch.
     */
    private AdapterOfferCourse adapterOfferCourse;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag and status bar colour are applied only on API 21 and above because
        // setStatusBarColor exists only from Lollipop.
        super.onCreate(savedInstanceState);


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.DashboardTop));
        }
        setContentView(R.layout.activity_dashboard_main);


        // Without a session the splash screen is opened instead. finish() does not end onCreate,
        // so it returns before the database, menu and component setup below.
        if (SessionManager.getInstance(DashboardMainActivity.this).isLoggedIn()) {
            // Starts an asynchronous server check; its result arrives after onCreate has finished
            // and may replace this screen.
            IsLogin();
        } else {
            Intent signIntent = new Intent(this, SplashActivity.class);
            startActivity(signIntent);
            finish();
            return;
        }


        // Any exception from the database check is swallowed so the dashboard still builds.
        try {
            //app database helper
            AppDBHelper db = new AppDBHelper(DashboardMainActivity.this);

            // When the database already holds tables and isNewTable also reports true, the
            // app-update screen is started and this activity finishes.
            if (db.getMyTableCount() > 0 && db.isNewTable()) {

                Intent appupdate = new Intent(DashboardMainActivity.this, AppUpdateActivity.class);
                startActivity(appupdate);
                finish();
            }

            // When isNewTable reports true, WriteTable runs; this check is evaluated again after
            // the branch above.
            if (db.isNewTable()) {
                WriteTable();
            }

        } catch (Exception ex) {

        }


        // The drawer is built before init_component, and the push receiver is created before
        // onResume can register it.
        init_menu();
        setPushNotication();
        appDialog = new AppDialog(this);


        // Component setup, the network check and the event listeners share one try block, so a
        // failure in init_component also skips the download and init_events.
        try {

            init_component();

            if (Utilities.isNetworkAvailable(this)) {
                // The scroller is shown at once here, before the download finishes; a failed or
                // empty download hides the course block but leaves the scroller visible.
                download_offer_details();
                act_dashboard_main_scroller.setVisibility(View.VISIBLE);

            } else {
                act_dashboard_main_scroller.setVisibility(View.GONE);
            }

            init_events();
        } catch (Exception ex) {

        }


        Analytic();
    }



    /**
     * Logs a SELECT_CONTENT event carrying the member id and name and tags the user with the
     * member id; any failure, such as missing session details, is swallowed.
     */
    private void Analytic() {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            GetSetMemberData userDetail = SessionManager.getInstance(this).getUserDetails();
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, userDetail.getMemberId());
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, userDetail.getName());
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "User");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // 2000 ms, so sessions shorter than two seconds are not counted.
            firebaseAnalytics.setMinimumSessionDuration(2000);
            // 5 * 60 * 1000 = 300000 ms, so a session ends after five minutes without activity.
            firebaseAnalytics.setSessionTimeoutDuration(5*60*1000);
            firebaseAnalytics.setUserProperty("PAID DASHBOARD",userDetail.getMemberId());
        }catch (Exception ex){

        }
    }





    /**
     * Binds the dashboard views, shows the content layout instead of the error container, and sets
     * up the horizontal course slider.
     */
    private void init_component() {
        act_dashboard_main_fragment = findViewById(R.id.act_dashboard_main_fragment);
        act_dashboard_main = findViewById(R.id.act_dashboard_main);
        act_dashboard_main_course_block = findViewById(R.id.act_dashboard_main_course_block);
        act_dashboard_main_name = findViewById(R.id.act_dashboard_main_name);
        act_dashboard_main_memberid = findViewById(R.id.act_dashboard_main_memberid);

        act_dashboard_main.setVisibility(View.VISIBLE);
        act_dashboard_main_fragment.setVisibility(View.GONE);

        act_dashboard_main_course_rv = findViewById(R.id.act_dashboard_main_course_rv);
        // Horizontal and not reversed, so the offer cards scroll sideways left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        act_dashboard_main_course_indicator = findViewById(R.id.act_dashboard_main_course_indicator);
        act_dashboard_main_course_rv.setLayoutManager(linearLayoutManager);
        act_dashboard_main_course_rv.setItemAnimator(new DefaultItemAnimator());
        // The snap helper stops each fling on a card instead of between two cards.
        SnapHelper snapHelperw = new SnapHelperFirstSlider();
        snapHelperw.attachToRecyclerView(act_dashboard_main_course_rv);

        act_dashboard_main_scrollview = findViewById(R.id.act_dashboard_main_scrollview);
        act_dashboard_main_scroller = findViewById(R.id.act_dashboard_main_scroller);
        act_dashboard_main_effect = findViewById(R.id.act_dashboard_main_effect);
        // The session name, member id and image are each trimmed, so a null field in the session
        // details throws here and ends the surrounding try block in onCreate.
        String userfullname = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getName().trim();
        String memberid = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getMemberId().trim();
        String image = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getImage().trim();
        act_dashboard_main_name.setText(userfullname);
        // The member id view shows the text from WelcomeMsg, not the member id read above.
        act_dashboard_main_memberid.setText(WelcomeMsg());

    }

    /**
     * Connects the scroll position to the scroller button and the shadow view, and makes the
     * button jump to the end of the page.
     */
    private void init_events() {
        act_dashboard_main_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The three checks overlap on purpose. For example, scrollY 0 shows the button and
                // hides the shadow, 50 shows the shadow, and 120 also hides the button. Between 2
                // and 90 the button keeps whatever state it had.
                if (scrollY <= 0) {
                    act_dashboard_main_scroller.setVisibility(View.VISIBLE);
                    act_dashboard_main_effect.setVisibility(View.GONE);
                }
                if (scrollY > 1) {
                    act_dashboard_main_effect.setVisibility(View.VISIBLE);
                }
                if (scrollY > 90) {
                    act_dashboard_main_scroller.setVisibility(View.GONE);
                }
            }
        });

        act_dashboard_main_scroller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // smoothScrollTo and fullScroll both target the end of the content. The second
                // fullScroll, 1000 ms later, also reaches the end if the content grew in the
                // meantime, for example once the offer list is bound.
                act_dashboard_main_scrollview.smoothScrollTo(0, act_dashboard_main_scrollview.getBottom());
                act_dashboard_main_scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                act_dashboard_main_scrollview.postDelayed(() -> {
                    act_dashboard_main_scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                }, 1000L);

            }
        });

    }

    /**
     * Builds the navigation drawer: the toggle, the profile header filled from the session, and
     * the custom ListView menu whose taps go to SelectMenu.
     */
    private void init_menu() {
        drawer = findViewById(R.id.act_dashboard_main_nav_drawar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.act_dashboard_main_nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // All header widgets come from header view 0, the first header of the NavigationView.
        CircleImageView profileimage = (CircleImageView) navigationView.getHeaderView(0).findViewById(R.id.mh_profile_image);
        TextView profilename = (TextView) navigationView.getHeaderView(0).findViewById(R.id.mh_profile_name);
        TextView profilememberid = (TextView) navigationView.getHeaderView(0).findViewById(R.id.mh_profile_memberid);

        FloatingActionButton profilebtn = (FloatingActionButton) navigationView.getHeaderView(0).findViewById(R.id.mh_profile_link);
        profilebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myaccount = new Intent(getApplicationContext(), MyAccountActivity.class);
                startActivity(myaccount);
            }
        });


        // Trimmed session fields fill the header; the member id is shown after the localised label
        // and a colon.
        String profile_name = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getName().trim();
        String profile_memberid = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getMemberId().trim();
        String profile_image = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getImage().trim();
        profilename.setText(profile_name);
        profilememberid.setText(getString(R.string.str_member_id) + ": " + profile_memberid);


        // Picasso shows the placeholder while loading and the no-user image if the load fails.
        String myimage = getMyImage();
        Picasso.get()
                .load(myimage)
                .error(R.drawable.app_nouser80px)
                .placeholder(R.drawable.app_nobg24)
                .into(profileimage);

        // Eleven entries are added. Their order fixes the positions SelectMenu switches on, from
        // notifications at 0 to logout at 10.
        dataList = new ArrayList<>();
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_notification), R.drawable.ic_side_notifications));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_videos), R.drawable.ic_side_video_library));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_progress), R.drawable.ic_side_progress_card));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_ranklist), R.drawable.ic_side_rank_list));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_change_password), R.drawable.ic_side_change_password));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_customercare), R.drawable.ic_side_customer_care));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_rateapp), R.drawable.ic_side_rate_app));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_settings), R.drawable.ic_side_settings_v2));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_help), R.drawable.ic_side_help_v2));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_feedback), R.drawable.ic_side_feedback));
        dataList.add(new GetSetPaidMenu(getString(R.string.str_side_logout), R.drawable.ic_side_logout));


        act_dashboard_main_menulist = findViewById(R.id.act_dashboard_main_menulist);

        adapter = new MenuAdapter(this, R.layout.menu_items, dataList);
        act_dashboard_main_menulist.setAdapter(adapter);
        act_dashboard_main_menulist.setOnItemClickListener(new MenuItemClickListener());

    }


    /**
     * Passes the tapped list position to SelectMenu, which treats it as the menu index.
     */
    private class MenuItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            SelectMenu(position);
        }
    }

    /**
     * Opens the screen for the given drawer position and then always closes the drawer. A position
     * outside 0 to 10 matches no case and only closes the drawer.
     */
    private void SelectMenu(int id) {

        switch (id) {
            case 0:
                Intent note = new Intent(this, NotificationActivity.class);
                startActivity(note);
                break;
            case 1:
                Intent videolib = new Intent(this, VideoOfflineActivity.class);
                startActivity(videolib);
                break;
            case 2:
                Intent progresscard = new Intent(this, ProgressCardActivity.class);
                startActivity(progresscard);
                break;
            case 3:
                Intent ranklist = new Intent(this, RankListActivity.class);
                startActivity(ranklist);
                break;
            case 4:
                Intent changepassword = new Intent(this, ChangePasswordActivity.class);
                startActivity(changepassword);
                break;
            case 5:
                Intent customercare = new Intent(this, CustomerCareActivity.class);
                startActivity(customercare);
                break;
            case 6:
                // Opens this app's page in a store app. FLAG_ACTIVITY_NO_HISTORY keeps the store
                // page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                // separate task.
                Uri rateapp = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, rateapp);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same listing is opened in a
                    // browser through the Play Store web address.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case 7:
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                break;
            case 8:
                Intent help = new Intent(this, HelpActivity.class);
                startActivity(help);
                break;
            case 9:
                Intent feedback = new Intent(this, FeedbackActivity.class);
                startActivity(feedback);
                break;
            case 10:
                Intent signout = new Intent(this, SignoutActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot
                // return to the dashboard after sign-out.
                signout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signout);
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Public because layouts can call it through an onClick attribute; it opens the drawer from
     * the start edge with animation.
     */
    public void showMenu(View view) {
        drawer.openDrawer(GravityCompat.START, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    /**
     * The selected item is ignored; drawer taps are handled through the ListView listener, so this
     * only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();


        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Back closes an open drawer first. Otherwise it asks for confirmation before leaving the app.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.act_dashboard_main_nav_drawar);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            DialogYesNo dialogYesNo;
            dialogYesNo = new DialogYesNo(DashboardMainActivity.this);
            dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
            dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming dismisses the dialog, opens the home screen as a new task,
                    // finishes this activity and ends the process with System.exit(0).
                    dialogYesNo.cancel();

                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    DashboardMainActivity.this.startActivity(homeIntent);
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


    /**
     * Requests the member's offer courses with action MYOFFER, sending the session user id, status
     * and saved pop count. The response fills the slider and may trigger an announcement and
     * flash-message storage.
     */
    private void download_offer_details() {

        String memberid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        String status = SessionManager.getInstance(this).getUserDetails().getStatus().trim();
        String popcount = SessionManager.getInstance(DashboardMainActivity.this).getPoPcount();

        // An empty saved pop count is sent as "0".
        if (popcount.isEmpty()) {
            popcount = "0";
        }

        //execute request
        APIService api = APIClient.getClient().create(APIService.class);

        retrofit2.Call<ResponseOfferCourse> call = api.getOfferCourse(memberid, "MYOFFER", status, popcount);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the views can be
        // changed directly inside them.
        call.enqueue(new Callback<ResponseOfferCourse>() {
            @Override
            public void onResponse(Call<ResponseOfferCourse> call, Response<ResponseOfferCourse> response) {

                // An empty or error response has no body and hides the course block, as a network
                // failure does.
                if (response.body() == null) {
                    act_dashboard_main_course_block.setVisibility(View.GONE);
                    return;
                }
                String resultResponse = response.body().getAuthResponse();
                String resultMessage = response.body().getAuthMessage();
                ArrayList<GetSetAnnouncement> responseAnnouncement = response.body().getAnnouncements();
                ArrayList<GetSetFlashMessage> responseFlashMessage = response.body().getFlashmessage();

                // Only the literal "success" fills the slider; any other result hides the course
                // block. A null auth response would throw here, because equals is called on it.
                if (resultResponse.equals("success")) {

                    adapterOfferCourse = new AdapterOfferCourse(getApplicationContext(), response.body().getDatalist());
                    act_dashboard_main_course_rv.setAdapter(adapterOfferCourse);
                    // The page indicator is attached after the adapter is set, so it counts the
                    // new item list.
                    act_dashboard_main_course_indicator.attachTo(act_dashboard_main_course_rv);
                    act_dashboard_main_scroller.setVisibility(View.VISIBLE);
                    act_dashboard_main_course_block.setVisibility(View.VISIBLE);

                    if (responseAnnouncement != null && responseAnnouncement.size() > 0) {
                        // The announcement waits 1000 ms on the main-thread handler, after the
                        // slider has been bound.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                announcement(responseAnnouncement);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }

                    // Flash messages are saved only when the list is non-empty; announcements and
                    // flash messages are handled only in the success branch.
                    if (responseFlashMessage != null && responseFlashMessage.size() > 0) {
                        setFlashMessage(responseFlashMessage);
                    }

                } else {

                    act_dashboard_main_course_block.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<ResponseOfferCourse> call, Throwable t) {
                // A network failure has the same visible result as a non-success response.
                act_dashboard_main_course_block.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Saves each received flash message to the local SQLite table unless a row with the same
     * message id already exists. The timeout is stored as its string form, and any database error
     * ends the loop silently.
     */
    private void setFlashMessage(ArrayList<GetSetFlashMessage> message) {

        try {

            SQLiteFlashMessage dbflashmessage = new SQLiteFlashMessage(DashboardMainActivity.this);
            if (message.size() > 0) {
                for (int i = 0; i < message.size(); i++) {
                    String message_id = message.get(i).getMessageId();

                    // Duplicates are skipped by id, so a second download of the same list inserts
                    // nothing new.
                    if (!dbflashmessage.isMessageExists(message_id)) {
                        dbflashmessage.InsertData(message_id,
                                message.get(i).getMessage(),
                                message.get(i).getDate(),
                                message.get(i).getStatus(),
                                String.valueOf(message.get(i).getTimeout()));
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the announcement dialog at most once per day, comparing today's ddMMyyyy string with
     * the one saved in the session.
     */
    private void announcement(ArrayList<GetSetAnnouncement> announce) {

        try {
            if (announce.size() > 0) {

                String announceDate = SessionManager.getInstance(DashboardMainActivity.this).getPoPannounce();
                String nowdate = Utilities.NowDate("ddMMyyyy");
                boolean gotoannounce = true;

                // With no saved date, or a saved date different from today, today's string is
                // saved and the dialog shown. If the saved value already equals today's string,
                // nothing is shown and nothing is written.
                if (announceDate.isEmpty()) {
                    gotoannounce = true;
                    SessionManager.getInstance(DashboardMainActivity.this).setPoPannounce(nowdate);
                } else {
                    if (announceDate.equals(nowdate)) {
                        gotoannounce = false;
                    } else {
                        gotoannounce = true;
                        SessionManager.getInstance(DashboardMainActivity.this).setPoPannounce(nowdate);
                    }
                }

                if (gotoannounce) {

                    // The dialog fragment is built from the whole announcement list and shown
                    // through a transaction with slide animations, under the tag "Announcement".
                    DialogAnnouncement drfragment = DialogAnnouncement.getInstanceFor(announce);
                    FragmentManager ft = getSupportFragmentManager();
                    FragmentTransaction ftransaction = ft.beginTransaction();
                    ftransaction.setCustomAnimations(R.anim.anim_frag_slide_left_in, R.anim.anim_frag_slide_right_out,
                            android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ftransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    drfragment.show(ftransaction, "Announcement");
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Replaces the dashboard with the no-internet fragment, switches the status bar to the
     * WelcomeTop colour on API 21 and above, and hides the content and scroller.
     */
    private void IsNoInternet() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction ftransaction = ft.beginTransaction();
        ftransaction.replace(R.id.act_dashboard_main_fragment, fragment);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, at the cost of the change not being restored.
        ftransaction.commitAllowingStateLoss();

        act_dashboard_main_fragment.setVisibility(View.VISIBLE);
        act_dashboard_main.setVisibility(View.GONE);
        act_dashboard_main_scroller.setVisibility(View.GONE);


    }

    /**
     * Shows the no-data fragment with the given title, message and button text passed as the
     * arguments Title, Message and Button, and hides the dashboard content.
     */
    private void IsNoData(String title, String message, String button) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(bundle);
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction ftransaction = ft.beginTransaction();
        ftransaction.replace(R.id.act_dashboard_main_fragment, fragment);
        ftransaction.commitAllowingStateLoss();

        act_dashboard_main_fragment.setVisibility(View.VISIBLE);
        act_dashboard_main.setVisibility(View.GONE);
        act_dashboard_main_scroller.setVisibility(View.GONE);

    }


    /**
     * When a network is present, restarts the offer download and brings the dashboard back from
     * the error container. Without one, it shows the no-internet text through SwipeMessage.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {

            download_offer_details();

            act_dashboard_main_fragment.setVisibility(View.GONE);
            act_dashboard_main.setVisibility(View.VISIBLE);
            act_dashboard_main_scroller.setVisibility(View.VISIBLE);
        } else {
            String msg = getResources().getString(R.string.str_nointernet);
            SwipeMessage(msg);
        }
    }

    /**
     * Shows the scroller and repeats the download without checking the network first; a failure
     * hides the course block again.
     */
    public void TryAgain() {
        act_dashboard_main_scroller.setVisibility(View.VISIBLE);
        download_offer_details();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered for both actions. The single unregister call in onPause
        // removes it from both filters.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushBroadcastReceiver, new IntentFilter("pushNotification"));
        // Clears the app's posted notifications each time the dashboard comes to the foreground.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so no broadcast reaches the receiver while the
        // activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushBroadcastReceiver);
        super.onPause();
    }

    /**
     * Fetches the current push token, builds the receiver for the registration and push
     * broadcasts, and resends any token already saved.
     */
    private void setPushNotication() {

        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String deviceToken = instanceIdResult.getToken();
                            if (deviceToken.length() > 0) {
                                storeRegIdInPref(deviceToken);
                            }
                        }
                    });
        }catch (Exception ex) {
            
        }


        pushBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // On registrationComplete, the session flags control topic changes: global and
                // paid are subscribed only once, and free is unsubscribed only while its flag is
                // set. The saved token is then sent again. The pushNotification action is received
                // but has no handling.
                if (intent.getAction().equals("registrationComplete")) {

                    //subscribing to global and paid topic
                    if (!SessionManager.getInstance(getApplicationContext()).IsFCMGlobalComplete()) {
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        FirebaseMessaging.getInstance().subscribeToTopic("paid");
                        SessionManager.getInstance(getApplicationContext()).setFCMGlobal();
                    }

                    if (SessionManager.getInstance(getApplicationContext()).IsFCMFreeComplete()) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("free");
                        SessionManager.getInstance(getApplicationContext()).setFCMFreeDelete();
                    }

                    sendSavedFirebaseToken();
                } else if (intent.getAction().equals("pushNotification")) {
                }
            }
        };
        // The success listener above runs later on the main thread, so this call sends the token
        // already saved under devicePushToken, if there is one.
        sendSavedFirebaseToken();
    }

    /**
     * Reads devicePushToken from the private pscext_firebase preferences and passes it to
     * SetFirebaseToken. A missing token sends nothing, and errors from the send are swallowed.
     */
    private void sendSavedFirebaseToken() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("devicePushToken", null);
        if (regId != null) {
            try {
                SetFirebaseToken(regId);
            } catch (Exception ex) {
                
            }
        }
    }


    /**
     * Re-checks the login on the server with action IsLGN. The response can force an app update or
     * move a member between the paid and free dashboards, based on the status saved in the
     * session.
     */
    private void IsLogin() {

        try {
            String memberid = SessionManager.getInstance(DashboardMainActivity.this).getUserDetails().getUserId().trim();
            // The local status is read once here. The callback compares the server status with
            // this saved copy, not with a later session value.
            final String status = SessionManager.getInstance(this).getUserDetails().getStatus().trim();
            String action = "IsLGN";

            APIService api = APIClient.getClient().create(APIService.class);
            retrofit2.Call<ResponseIsLogin> call = api.isLogin(action, memberid);
            call.enqueue(new Callback<ResponseIsLogin>() {
                @Override
                public void onResponse(Call<ResponseIsLogin> call, Response<ResponseIsLogin> response) {
                    // A response without a body leaves the session and the screen unchanged.
                    if (response.body() == null) {
                        return;
                    }
                    String resultResponse = response.body().getAuthResponse();
                    String resultMessage = response.body().getAuthMessage();


                    //apk version identifier
                    try {
                        // Both version strings are turned into numbers and compared. For example,
                        // a server version "2.5" against a local "2.4" gives 2.5 > 2.4 and opens
                        // the update screen. If either value is zero or less after conversion, no
                        // comparison is made.
                        String newversion = response.body().getAndroidVersion();
                        if (newversion != null && !newversion.isEmpty()) {
                            String currentversion = data_config.APP_VERSION;
                            if (!currentversion.isEmpty()) {
                                double newversioncode = Utilities.DoubleString(newversion);
                                double currentversioncode = Utilities.DoubleString(currentversion);
                                if (newversioncode > 0 && currentversioncode > 0) {
                                    if (currentversioncode < newversioncode) {
                                        Intent updateactivity = new Intent(getApplicationContext(), UpdateActivity.class);
                                        // NEW_TASK with CLEAR_TASK leaves the update screen as the
                                        // only activity.
                                        updateactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(updateactivity);
                                        finish();
                                        // The return skips the status handling below once the
                                        // update screen has been started.
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }


                    if (resultResponse.equals("success") && response.body().getMemberdata() != null
                            && response.body().getMemberdata().size() > 0) {
                        // Only the first member record is used; an empty list changes nothing.
                        String mystatus = ((GetSetMemberData) response.body().getMemberdata().get(0)).getStatus();

                        // The status changes only when the saved status is "P". With server "A",
                        // the session becomes page "MD" and status "A". With any other server
                        // status, it becomes "FD" and "P" and the free dashboard replaces this
                        // one. A saved status other than "P" changes nothing.
                        if (mystatus.equals("A")) {
                            if (status.equals("P")) {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                SessionManager.getInstance(getApplicationContext()).setStatus("A");
                            }
                        } else {
                            if (status.equals("P")) {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("FD");
                                SessionManager.getInstance(getApplicationContext()).setStatus("P");
                                Intent dashboard_free = new Intent(DashboardMainActivity.this, DashboardFreeActivity.class);
                                startActivity(dashboard_free);
                                finish();
                            }
                        }
                    }
                }

                // A failed login check does nothing, so the dashboard stays as built.
                @Override
                public void onFailure(Call<ResponseIsLogin> call, Throwable t) {

                }
            });
        }catch (Exception ex) {
            
        }


    }


}
