/*
 * Shows the signed-in user's referable courses in a two-column grid and lets them share a referral
 * link for any course. onCreate first checks the login state, then binds the views and either
 * starts the network request or shows the no-internet screen. The request callback swaps between
 * the course list container and a fragment container that holds an error screen, so exactly one of
 * the two is visible at a time. TryInternetAgain and TryAgain re-run the same download, and each
 * response rebuilds the adapter from scratch.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetReferCourses;

import ResponseModel.ResponseReferCourse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterReferCourse;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferCourseActivity extends AppBaseActivity {

    // layout views
    private LinearLayout act_refer_course;
    private RecyclerView act_refer_course_rv;
    private FrameLayout act_refer_course_fragment;
    private MaterialButton act_refer_course_button_refer;
    private TextView act_refer_course_code;


    /**
     * Progress dialog shown while the course request is in flight; every callback branch hides it
     * before changing the screen.
     */
    AppDialog appDialog;
    AdapterReferCourse adapterReferCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar uses the content colour here; the error screens switch it to a different
        // colour and a successful load sets it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
        }

        SessionManager sessionManager = SessionManager.getInstance(this);
        // Signed-out users are sent to sign-in and the method returns before setContentView, so
        // none of the view fields are ever bound in that case.
        if (!sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_refer_course);

        // Created before the try block so the dialog exists for download_courses, which
        // init_component must precede because the callbacks write to the views it binds.
        appDialog = new AppDialog(this);

        try {

            init_component();

            if (Utilities.isNetworkAvailable(this)) {
                download_courses();
            } else {
                IsNoInternet();
            }

            init_events();
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null", so trim() cannot
            // throw inside the handler.
            ErrorReport("Refer Course", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {

        act_refer_course_fragment =  findViewById(R.id.act_refer_course_fragment);
        act_refer_course  = findViewById(R.id.act_refer_course);
        act_refer_course_code  = findViewById(R.id.act_refer_course_code);
        act_refer_course_rv = findViewById(R.id.act_refer_course_rv);
        // Two columns per row; nested scrolling is turned off below so the list scrolls with its
        // parent layout rather than on its own.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        act_refer_course_rv.setLayoutManager(gridLayoutManager);
        act_refer_course_rv.setItemAnimator(new DefaultItemAnimator());
        act_refer_course_rv.setNestedScrollingEnabled(false);

        // The member id from the stored session is shown as the user's share code, and the same
        // value is sent to the server as member_id.
        String share_code = SessionManager.getInstance(this).getUserDetails().getMemberId().trim();
        act_refer_course_code.setText(share_code);
    }


    private void download_courses() {

        // Reads both ids from the session on each call, so a retry always uses the current stored
        // user.
        String user_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        String member_id = SessionManager.getInstance(this).getUserDetails().getMemberId().trim();

        APIService service = APIClient.getClient().create(APIService.class);
        // "REFCOURSE" is sent as the second argument alongside the user and member ids; the
        // response type for this call is ResponseReferCourse.
        Call<ResponseReferCourse> referCourseCall = service.getReferralCourse(user_id,"REFCOURSE",member_id);
        appDialog.ShowDialog();
        referCourseCall.enqueue(new Callback<ResponseReferCourse>() {

            @Override
            public void onResponse(@NonNull Call<ResponseReferCourse> call, @NonNull Response<ResponseReferCourse> response) {

                // error responses carry no body
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }

                String authResponse = response.body().getAuthResponse();
                String authMessage = response.body().getAuthMessage();

                // Only an exact "success" shows the list; any other value, including a different
                // letter case, shows the server's authMessage on the error screen.
                if (authResponse.equals("success")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.PlayWinWriteTop));
                    }

                    // Show the list container and hide the fragment container, undoing any earlier
                    // error screen after a retry.
                    act_refer_course.setVisibility(View.VISIBLE);
                    act_refer_course_fragment.setVisibility(View.GONE);

                    // A new adapter is built on every successful load, so a retry replaces the
                    // whole list rather than appending to it.
                    adapterReferCourse = new AdapterReferCourse(ReferCourseActivity.this, response.body().getDatalists(),new AdapterReferCourse.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetReferCourses item) {
                            // To share a link

                           String course_details_id = item.getCourseDetailsId();
                           String refer_code = item.getReferCode();

                           String miss_share = getString(R.string.str_refer_share_caption)+": ";
                           // The course id and refer code are appended directly to the URL
                           // constant with no separator before the id; for id "12" and code "AB1"
                           // the text is the caption, ": ", the URL, then "12&share=AB1".
                           String message = miss_share+ api_config.SHARE_REFERRAL_COURSE_URL+course_details_id+"&share="+refer_code;

                            // A plain-text ACTION_SEND intent with no target package, so the
                            // system picks the receiving app.
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_TEXT, message);
                            i.setType("text/plain");
                            startActivity(i);
                        }
                    });
                    act_refer_course_rv.setAdapter(adapterReferCourse);
                    appDialog.HideDialog();

                } else {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", authMessage, "Continue");
                }
            }

            @Override
            public void onFailure(Call<ResponseReferCourse> call, Throwable t) {
                // Network or parsing failures get the same generic unnetwork message as an empty
                // body.
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Puts the no-internet fragment into the fragment container and hides the course list; it
     * makes no request of its own.
     */
    private void IsNoInternet() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.act_refer_course_fragment, fragmentErrorNoInternet);
        // Allowing state loss lets the swap happen even after the activity has saved its state,
        // which a late callback can hit; a plain commit() would throw IllegalStateException there.
        ft.commitAllowingStateLoss();
        act_refer_course_fragment.setVisibility(View.VISIBLE);
        act_refer_course.setVisibility(View.GONE);

    }

    /**
     * Shows the generic error fragment with a title, message and button label passed through its
     * arguments bundle.
     */
    private void IsNoData(String Title, String Message, String Button) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        // The keys "Title", "Message" and "Button" are the names the fragment receives its text
        // under; renaming them here breaks that link.
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);

        FragmentErrorNoData fragmentErrorNoData = new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.act_refer_course_fragment, fragmentErrorNoData);
        ft.commitAllowingStateLoss();

        act_refer_course_fragment.setVisibility(View.VISIBLE);
        act_refer_course.setVisibility(View.GONE);

    }

    /**
     * Retries only when a network check passes; otherwise it shows a short no-internet message and
     * leaves the current error screen in place.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_courses();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Retries without checking the network first; a failure simply lands in onFailure again.
     */
    public void TryAgain() {
        download_courses();
    }
    private void init_events() {


    }

}
