/*
 * Shows the signed-in user's new courses as a horizontal, snapping slider with a page indicator,
 * fetched from the server by user id. onCreate sends signed-out users to SigninActivity, then
 * either starts download_details or, when offline, shows the no-internet fragment.
 * download_details fills the slider on success. On a null body, a non-success status or a network
 * failure it swaps in the no-data fragment instead. The content layout and the error container
 * act_course_new_fragment are switched together so one of them shows at a time, and
 * TryInternetAgain and TryAgain run the download again from the error state.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetCourseNew;

import ResponseModel.ResponseCourseNew;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.mirivik.examtips.Adapter.AdapterCourseNew;
import com.mirivik.examtips.Adapter.AdapterCourseNewSingle;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseNewActivity extends AppBaseActivity {

    private FrameLayout act_course_new_fragment;
    private LinearLayout act_course_new;
    private TextView common_backonly_title;
    AppDialog appDialog;
    private RecyclerView act_course_new_rv;
    private PageIndicator act_course_new_rv_indicator;
    private AdapterCourseNew adapterCourseNew;
    private AdapterCourseNewSingle adapterCourseNewSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), so the tint is applied only there;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // Checked before setContentView, and the return ends onCreate here, so no view below is
        // looked up for a signed-out user whose activity is finishing.
        if(!SessionManager.getInstance(this).isLoggedIn()) {
            Intent ii = new Intent(CourseNewActivity.this, SigninActivity.class);
            startActivity(ii);
            finish();
            return;
        }
        setContentView(R.layout.activity_course_new);
        appDialog = new AppDialog(this);

        // Any exception during setup is reported instead of crashing; String.valueOf turns a null
        // message into the text "null", so trim cannot throw.
        try {
            init_component();
            if(Utilities.isNetworkAvailable(this)){
                download_details();
            }else {
                IsNoInternet();
            }

            init_events();

            // The Handler is bound to the main thread's looper, so ShowFlashMessage runs on the UI
            // thread about 500 ms after setup.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        }catch (Exception ex){
            ErrorReport("Course New", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component(){
        act_course_new_fragment = (FrameLayout) findViewById(R.id.act_course_new_fragment);
        act_course_new = (LinearLayout) findViewById(R.id.act_course_new);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_newcourses));

        act_course_new_rv = findViewById(R.id.act_course_new_rv);

        // Items scroll sideways, and the snap helper attached below makes each swipe settle on an
        // item. The indicator is bound only later, once an adapter exists.
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        act_course_new_rv.setLayoutManager(HorizontalLayout);
        act_course_new_rv.setItemAnimator(new DefaultItemAnimator());
        act_course_new_rv_indicator = findViewById(R.id.act_course_new_rv_indicator);
        new SnapHelperFirstSlider().attachToRecyclerView(act_course_new_rv);
    }

    private void init_events(){

    }

    /**
     * Fetches the "NEWCOURSE" list for the trimmed user id from the session. The progress dialog
     * is shown before enqueue and hidden on every callback path. Retrofit delivers these callbacks
     * on the main thread, so views are changed directly.
     */
    private void download_details() {
        String id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();

        final Call<ResponseCourseNew> newcourse = APIClient.getClient().create(APIService.class).getCourseNew(id,"NEWCOURSE");
        appDialog.ShowDialog();
        newcourse.enqueue(new Callback<ResponseCourseNew>() {
            @Override
            public void onResponse(Call<ResponseCourseNew> call, Response<ResponseCourseNew> response) {
                // A response with no parsed body, such as an HTTP error, is treated like a network
                // error.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                if (AuthResponse.equals("success")) {
                    act_course_new_fragment.setVisibility(View.GONE);
                    act_course_new.setVisibility(View.VISIBLE);

                    ArrayList<GetSetCourseNew> slists = response.body().getDatalists();
                    // Chosen by item count: 3 courses use AdapterCourseNew, while 1 or 0 courses
                    // use AdapterCourseNewSingle.
                    if(slists.size()>1){
                        adapterCourseNew = new AdapterCourseNew(CourseNewActivity.this, slists);
                        act_course_new_rv.setAdapter(adapterCourseNew);
                    }else{
                        adapterCourseNewSingle = new AdapterCourseNewSingle(CourseNewActivity.this, slists);
                        act_course_new_rv.setAdapter(adapterCourseNewSingle);
                    }
                    // Attached after setAdapter so the indicator reads the item count of the
                    // adapter just set.
                    act_course_new_rv_indicator.attachTo(act_course_new_rv);

                    appDialog.HideDialog();
                }
                else {
                    IsNoData("Whoops!", AuthMessage, "Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseCourseNew> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Puts FragmentErrorNoInternet into the error container and hides the content.
     * commitAllowingStateLoss lets the swap happen even after the activity's state is saved, where
     * commit would throw.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragInternet = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_course_new_fragment, mFragInternet);
        fragmentTransaction.commitAllowingStateLoss();
        act_course_new_fragment.setVisibility(View.VISIBLE);
        act_course_new.setVisibility(View.GONE);
    }

    /**
     * Passes title, message and button label to FragmentErrorNoData under the keys "Title",
     * "Message" and "Button", then shows the error container in place of the content.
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
        fragmentTransaction.replace(R.id.act_course_new_fragment, mFragNoData);
        fragmentTransaction.commitAllowingStateLoss();
        act_course_new_fragment.setVisibility(View.VISIBLE);
        act_course_new.setVisibility(View.GONE);
    }

    //Retry loading when the network is available, otherwise show a message
    public void TryInternetAgain() {
        if(Utilities.isNetworkAvailable(this)){
            download_details();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Runs the download again straight away with no connectivity check; a failure comes back
     * through onFailure as the no-data screen.
     */
    public void TryAgain() {
        download_details();
    }
}
