/*
 * Shows a user's statistics for one course in two tabs: a progress card at position 0 and a
 * graphical report at position 1. Each is fetched from the server and placed in a shared data
 * container. The intent extras supply the heading, the tab to open first ("Active") and the course
 * id; without extras a dashboard is opened instead. Each tab selection sends a new request. Each
 * reply checks that its own tab is still selected before replacing the container, so a late reply
 * cannot overwrite the other tab. No-internet and no-data screens use a separate frame shown in
 * place of the main layout.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetGraphReport;
import Model.GetSetProgressCard;

import ResponseModel.ResponseGraphicalReport;
import ResponseModel.ResponseProgressCard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mirivik.examtips.Fragment.FragmentEmpty;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentGraphReport;
import com.mirivik.examtips.Fragment.FragmentProgressReport;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GraphStatisticsViewActivity extends AppBaseActivity {
    /**
     * The frame holds error fragments and the relative layout holds the tabs and data container.
     * Each error path and each successful load shows one of the two and hides the other.
     */
    private FrameLayout act_gra_statview_fragment;
    private RelativeLayout act_gra_statview;
    private RelativeLayout act_gra_statview_datafragment;
    private TextView act_gra_statview_title,common_backonly_title;
    private TabLayout tabLayout;
    /**
     * These hold the list from the latest successful reply of each kind. Being static, they are
     * shared by every instance of this activity.
     */
    static ArrayList<GetSetProgressCard> listProgressCards;
    static ArrayList<GetSetGraphReport> listBarchartStars;
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen's status-bar colour. The error screens replace it, and the retry methods set
        // it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.StatisticsTop));
        }
        // The login check runs before setContentView. If it fails, sign-in opens, the activity
        // finishes and the return skips the rest of onCreate.
        SessionManager sessionManager =SessionManager.getInstance(this);
        if(!sessionManager.isLoggedIn()){
            startActivity(new Intent(GraphStatisticsViewActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_graph_statistics_view);
        appDialog = new AppDialog(this);
        try {
            init_component();
            if(Utilities.isNetworkAvailable(this)){
                // init_events runs in both branches, so tab taps work after a no-internet screen
                // too. In the online branch it runs after download_statistics, so the tab
                // selection made there does not fire the listener.
                download_statistics(); init_events();
            }else{
                IsNoInternet(); init_events();
            }
        }catch (Exception ex){
            // Setup exceptions are reported under "Graph". String.valueOf turns a null message
            // into "null" before trim.
            ErrorReport("Graph",String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_gra_statview_fragment =(FrameLayout)findViewById(R.id.act_gra_statview_fragment);
        act_gra_statview =(RelativeLayout)findViewById(R.id.act_gra_statview);
        act_gra_statview_datafragment =(RelativeLayout)findViewById(R.id.act_gra_statview_datafragment);
        common_backonly_title =(TextView)findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_statistics));
        act_gra_statview_title =(TextView)findViewById(R.id.act_gra_statview_title);

        // Tabs are added in order, progress first, so positions 0 and 1 match the listener and the
        // reply guards. TabLayout selects the first tab added.
        tabLayout = (TabLayout) findViewById(R.id.act_gra_statview_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.str_progress_card)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.str_graphical_report)));
    }

    private void init_events() {
        // Only a change of selection loads data; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){
                    setProgressReport();
                }
                if(tab.getPosition() == 1){
                    setGraphicalReport();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the main layout first, then uses the intent extras to set the heading and pick the
     * starting tab.
     */
    private void download_statistics(){
        act_gra_statview_fragment.setVisibility(View.GONE); act_gra_statview.setVisibility(View.VISIBLE);
        Bundle b =getIntent().getExtras();
        if(b!=null){
            String sTitle =b.getString("Title").length()>0 ? b.getString("Title") : "";
            String sActive =b.getString("Active").length()>0 ? b.getString("Active") : "";
            act_gra_statview_title.setText(sTitle);

            // "PRO" opens the progress card; any other value, including empty, opens the graphical
            // report. Retrofit delivers replies on the main thread after this method returns, so
            // the tab is selected by the time a reply's guard checks it, whichever order the calls
            // run in.
            if(sActive.equals("PRO")){
                setProgressReport(); tabLayout.getTabAt(0).select();
            }else {
                tabLayout.getTabAt(1).select(); setGraphicalReport();
            }
        }else{
            // With no extras there is no course to show, so the paid or free dashboard opens
            // depending on IamPaid.
            if(IamPaid()){ startActivity(new Intent(GraphStatisticsViewActivity.this, DashboardMainActivity.class)); }
            else{ startActivity(new Intent(GraphStatisticsViewActivity.this, DashboardFreeActivity.class)); }
        }
    }

    /**
     * Puts FragmentEmpty into the data container. Every reply without usable rows ends here: no
     * body, non-success, empty list or failure.
     */
    private void setEmptyReport(){
        FragmentEmpty mFragment =new FragmentEmpty();
        FragmentManager fmprf = getSupportFragmentManager();
        FragmentTransaction ftprf = fmprf.beginTransaction();
        ftprf.replace(R.id.act_gra_statview_datafragment, mFragment);
        ftprf.commitAllowingStateLoss(); act_gra_statview_datafragment.setVisibility(View.VISIBLE);
    }
    /**
     * Requests action "GRAREPO" for the user and course, with an empty course id when there are no
     * extras and an empty last argument.
     */
    private void setGraphicalReport(){
        String User_Id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Bundle b =getIntent().getExtras();
        String CourseId = b != null ? b.getString("CourseId") : "";
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseGraphicalReport> responseCall = service.getGraphicalReport(User_Id, "GRAREPO", CourseId,"");
        responseCall.enqueue(new Callback<ResponseGraphicalReport>() {
            @Override
            public void onResponse(Call<ResponseGraphicalReport> call, Response<ResponseGraphicalReport> response){
                // Drops a stale reply. For example, a request is made on tab 1 and the user taps
                // tab 0 before it returns; the position is now 0, so nothing is replaced.
                if(tabLayout.getSelectedTabPosition() != 1) return;
                if(response.body() == null){ setEmptyReport(); return; }
                String sResponse = response.body().getAuthResponse();
                String sMessage = response.body().getAuthMessage();
                if(sResponse.equals("success")){
                    listBarchartStars =response.body().getDatalist();
                    // A non-empty list goes to FragmentGraphReport through InitData, with the
                    // total star count converted by Utilities.IntString, before the fragment is
                    // committed.
                    if(listBarchartStars.size()>0){
                        Bundle b  = new Bundle();//create bundle instance
                        b.putSerializable("AL", listBarchartStars);
                        int iStars =Utilities.IntString(response.body().getTotal_star());
                        FragmentGraphReport appfrg =new FragmentGraphReport();
                        appfrg.InitData(GraphStatisticsViewActivity.this,listBarchartStars,iStars);
                        FragmentManager prfFragment = getSupportFragmentManager();
                        FragmentTransaction prftrans = prfFragment.beginTransaction();
                        prftrans.replace(R.id.act_gra_statview_datafragment, appfrg); prftrans.commitAllowingStateLoss();
                        act_gra_statview_datafragment.setVisibility(View.VISIBLE);
                    }else{
                        setEmptyReport();
                    }
                }else{
                    setEmptyReport();
                }}
            @Override
            public void onFailure(Call<ResponseGraphicalReport> call, Throwable t) {
                // A failure also respects the tab guard, so it cannot blank the other tab's
                // content.
                if(tabLayout.getSelectedTabPosition() != 1) return;
                setEmptyReport();
            }
        });

    }
    /**
     * Follows the same steps as setGraphicalReport, using action "PROCARD", guarding on tab 0, and
     * using FragmentProgressReport with no star count.
     */
    private void setProgressReport(){
        String User_Id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Bundle b =getIntent().getExtras();
        String CourseId = b != null ? b.getString("CourseId") : "";
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseProgressCard> responseCall = service.getProgressCard(User_Id, "PROCARD", CourseId, "");
        responseCall.enqueue(new Callback<ResponseProgressCard>() {
            @Override
            public void onResponse(Call<ResponseProgressCard> call, Response<ResponseProgressCard> response){
                // Drops the reply when the user has moved to the graphical tab since this request
                // was sent.
                if(tabLayout.getSelectedTabPosition() != 0) return;
                if(response.body() == null){ setEmptyReport(); return; }
                String sResponse = response.body().getAuthResponse();
                String sMessage = response.body().getAuthMessage();
                if(sResponse.equals("success")){
                    listProgressCards =response.body().getDatalist();
                    if(listProgressCards.size()>0){
                        Bundle b  = new Bundle();//create bundle instance
                        b.putSerializable("AL", listProgressCards);
                        FragmentProgressReport appfrg =new FragmentProgressReport();
                        appfrg.InitData(GraphStatisticsViewActivity.this,listProgressCards);
                        FragmentManager prfFragment = getSupportFragmentManager();
                        FragmentTransaction prftrans = prfFragment.beginTransaction();
                        prftrans.replace(R.id.act_gra_statview_datafragment, appfrg); prftrans.commitAllowingStateLoss();
                        act_gra_statview_datafragment.setVisibility(View.VISIBLE);
                    }else{
                        setEmptyReport();
                    }
                }else{
                    setEmptyReport();
                }}
            @Override
            public void onFailure(Call<ResponseProgressCard> call, Throwable t) {
                if(tabLayout.getSelectedTabPosition() != 0) return;
                setEmptyReport();
            }
        });

    }

    /**
     * Shows the no-internet fragment in the error frame, hides the main layout and uses the
     * welcome colour. commitAllowingStateLoss lets the swap run after state is saved.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_gra_statview_fragment, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_gra_statview.setVisibility(View.GONE); act_gra_statview_fragment.setVisibility(View.VISIBLE);
    }
    /**
     * Passes the title, message and button text to FragmentErrorNoData under "Title", "Message"
     * and "Button", then swaps the frames in the same way as IsNoInternet.
     */
    private void IsNoData(String sTitle, String sMessage, String sButtonText){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle b = new Bundle();
        b.putString("Title",sTitle);
        b.putString("Message",sMessage);
        b.putString("Button",sButtonText);
        FragmentErrorNoData mFragment = new FragmentErrorNoData();
        mFragment.setArguments(b);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_gra_statview_fragment, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_gra_statview.setVisibility(View.GONE); act_gra_statview_fragment.setVisibility(View.VISIBLE);
    }
    /**
     * Restores the statistics colour that the error screens replaced. It then reruns
     * download_statistics, which shows the main layout again and reloads the chosen tab.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.StatisticsTop));
            }
            download_statistics();
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }}
    /**
     * Same as TryInternetAgain but without the network check.
     */
    public void TryAgain(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.StatisticsTop));
        }
        download_statistics();
    }
}
