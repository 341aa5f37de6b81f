/*
 * Lets a logged-in user choose a course from a spinner filled by a server call, then opens
 * GraphStatisticsViewActivity for that course. onCreate shows either the course form or, when
 * offline, a no-internet fragment in a frame. TryInternetAgain checks the network again and
 * reloads. download_courselist replaces getSetCourseList with the server list and builds the
 * spinner from its titles in the same order, so the selected position indexes that list directly.
 * The item at position 0 is never opened.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDropDownList;

import ResponseModel.ResponseCourseProgressList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressCardActivity extends AppBaseActivity {
    private FrameLayout act_pro_card_fragment;
    private LinearLayout act_pro_card;
    private TextView common_backonly_title;
    AppDialog appDialog;
    private Spinner act_pro_card_course;
    private RelativeLayout act_pro_card_button;
    /**
     * Indexes match the spinner positions because the adapter is built from these titles in order;
     * the list is empty until the first successful download.
     */
    private ArrayList<GetSetDropDownList> getSetCourseList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_progress_card);
        // The dialog is built with the application context, and every use below checks it for null
        // first.
        appDialog = new AppDialog(getApplicationContext());
        try{
            init_component();
            // The network check decides between loading the list and showing the offline fragment;
            // init_events runs in both cases.
            if(Utilities.isNetworkAvailable(ProgressCardActivity.this)){
                download_courselist();
            }else {
                IsNoInternet();
            }
            init_events();
        }catch (Exception e){
            ErrorReport("Progress Card",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component(){
        act_pro_card_fragment = findViewById(R.id.act_pro_card_fragment);
        act_pro_card = findViewById(R.id.act_pro_card);
        act_pro_card_button = findViewById(R.id.act_pro_card_button);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_progress_card));
        act_pro_card_course = findViewById(R.id.act_pro_card_course);
    }

    private void init_events(){
        act_pro_card_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is rejected with a "select course" message. For example, with server
                // list [prompt, Maths, Physics], choosing Physics gives position 2, and
                // getSetCourseList.get(2) supplies its id and title.
                int selectitem = act_pro_card_course.getSelectedItemPosition();
                if(selectitem>0){
                    try{
                        String courseid = getSetCourseList.get(selectitem).getItemId();
                        String coursetitle = getSetCourseList.get(selectitem).getTitle();
                        Bundle bundle = new Bundle();
                        // The graph screen gets Active "PRO", the course title and id, and an
                        // empty TopicId.
                        bundle.putString("Active","PRO");
                        bundle.putString("Title",coursetitle);
                        bundle.putString("CourseId",courseid);
                        bundle.putString("TopicId","");
                        Intent i = new Intent(ProgressCardActivity.this, GraphStatisticsViewActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }catch (Exception e){

                    }
                }else{
                    SwipeMessage(getString(R.string.str_please_select_course));
                }

            }
        });

    }

    // Download Course List

    private void download_courselist(){
        // Shows the form and hides the fragment frame, so a retry from the offline state switches
        // the views back.
        act_pro_card_fragment.setVisibility(View.GONE);
        act_pro_card.setVisibility(View.VISIBLE);
        String getUserid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseCourseProgressList> call =
                APIClient.getClient().create(APIService.class).getCourseProgress(getUserid,"procardlist");
        if(appDialog!=null){
            appDialog.ShowDialog();
        }
        // A fresh title list is made on each download, so a retry does not duplicate entries.
        final ArrayList<String> category = new ArrayList<String>();
        call.enqueue(new Callback<ResponseCourseProgressList>() {
            @Override
            public void onResponse(Call<ResponseCourseProgressList> call, Response<ResponseCourseProgressList> response) {
                // With a null body the dialog is hidden and the spinner keeps its previous
                // adapter.
                if (response.body() == null) {
                    if(appDialog!=null){
                        appDialog.HideDialog();
                    }
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();
                if (AuthResponse.equals("success")) {
                    // The list field is replaced as a whole, and the click handler reads this new
                    // list at click time.
                    getSetCourseList = response.body().getDatalists();
                    if (getSetCourseList.size() > 0) {
                        for (int i = 0; i < getSetCourseList.size(); i++) {
                           category.add(getSetCourseList.get(i).getTitle());
                        }
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProgressCardActivity.this,
                                    R.layout.app_spinner_item, android.R.id.text1,category) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getDropDownView(position, convertView, parent);

                                    // let long course titles wrap in the drop-down list
                                    v.post(new Runnable() {
                                        public void run() {
                                            TextView textView = (TextView) v.findViewById(android.R.id.text1);
                                            textView.setSingleLine(false);
                                        }

                                    });
                                    return v;
                                }

                            };

                    // The drop-down layout is set before and after setAdapter; the overridden
                    // getDropDownView still applies the wrapping either way.
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    act_pro_card_course.setAdapter(adapter);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    if(appDialog!=null){
                        appDialog.HideDialog();
                    }
                }else{
                    if(appDialog!=null){
                        appDialog.HideDialog();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseCourseProgressList> call, Throwable t) {
                if(appDialog!=null){
                    appDialog.HideDialog();
                }
            }
        });


        // This runs right after enqueue, before the response arrives, so it selects position 0 of
        // whatever adapter the spinner has at that moment.
        act_pro_card_course.setSelection(0, true);
    }

    /**
     * Puts FragmentErrorNoInternet into the frame and hides the form. commitAllowingStateLoss lets
     * the commit go through even after the activity state has been saved.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_pro_card_fragment, mFragment); // replace a Fragment with Frame Layout
        fragmentTransaction.commitAllowingStateLoss(); // commit the changes
        act_pro_card_fragment.setVisibility(View.VISIBLE);
        act_pro_card.setVisibility(View.GONE);
    }

    /**
     * Public so it can be called from outside the activity. Once the network is back,
     * download_courselist restores the form view.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(ProgressCardActivity.this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
            }
            download_courselist();
        }else{
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden both before and after super.onDestroy, and any exception from
        // either call is swallowed.
        try {
            if(appDialog!=null) {
                appDialog.HideDialog();
            }
        }catch (Exception e){

        }
            super.onDestroy();
        try {
            if(appDialog!=null) {
                appDialog.HideDialog();
            }
        }catch (Exception e){

        }
    }
}
