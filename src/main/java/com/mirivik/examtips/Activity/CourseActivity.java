/*
 * The screen lists the signed-in member's purchased courses. onCreate first sends a guest to
 * sign-in, then sets up the RecyclerView and either calls download_courses or shows the
 * no-internet fragment. download_courses fetches the courses while AppDialog blocks the screen.
 * Success fills the list through AdapterCourse, and every other outcome puts an error fragment
 * into act_course_fragment. TryInternetAgain and TryAgain are public entry points that repeat the
 * download. The list container and the error container are swapped by visibility so that only one
 * shows at a time.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCourse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.mirivik.examtips.Adapter.AdapterCourse;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's purchased courses. A card opens the course's day (CourseCategoryActivity). When
 * opened with "BACK_FLAG", "NoBack" or "finish", back goes to the dashboard instead of the screen
 * before.
 */
public class CourseActivity extends AppBaseActivity {

    /**
     * A new adapter is built on each successful download, replacing the previous one.
     */
    private AdapterCourse courseAdapter;
    /**
     * act_course_fragment hosts the error fragments and act_course holds the list; each path below
     * makes one visible and hides the other.
     */
    private FrameLayout act_course_fragment;
    private LinearLayout act_course;
    private RecyclerView act_course_rv;
    private TextView common_backonly_title;
    /**
     * This is created only after the sign-in check passes, so it stays null on the guest path.
     */
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour can only be set from Lollipop on. It is white for the list, and
        // the error screens switch it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // The guest check runs before setContentView. The return skips the rest of onCreate, so no
        // views or dialog exist on this path.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(CourseActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_course);
        appDialog = new AppDialog(CourseActivity.this);
        // Any exception from setup or from starting the download is reported under "Course"
        // instead of crashing; String.valueOf turns a null message into "null".
        try {
            init_component();

            if (Utilities.isNetworkAvailable(CourseActivity.this)) {
                download_courses();
            } else {
                IsNoInternet();
            }
        } catch (Exception ex) {
            this.ErrorReport("Course", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_course_fragment = findViewById(R.id.act_course_fragment);
        act_course = findViewById(R.id.act_course);

        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_myclassroom));

        act_course_rv = findViewById(R.id.act_course_rv);
        // The list scrolls vertically and is not reversed; the layout manager is built with the
        // application context.
        act_course_rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        act_course_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void download_courses() {
        // The user id reads as "" if it was never stored, and trim strips surrounding spaces
        // before it is sent.
        String StudentId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();

        Call<ResponseCourse> call = APIClient.getClient().create(APIService.class).getCourse(StudentId, "MYCOURSE");
        // The dialog is shown after the call is built and before enqueue, and every branch of both
        // callbacks hides it again.
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCourse>() {
            @Override
            public void onResponse(Call<ResponseCourse> call, Response<ResponseCourse> response) {
                // With Retrofit a non-2xx reply has a null body, which is handled here the same
                // way as a network failure.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                if (AuthResponse.equals("success")) {
                    // This restores the white bar in case an earlier error had switched it to
                    // WelcomeTop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                    }
                    act_course_fragment.setVisibility(View.GONE);
                    act_course.setVisibility(View.VISIBLE);

                    // The adapter takes the reply's datalists directly.
                    courseAdapter = new AdapterCourse(getApplicationContext(), response.body().getDatalists());
                    act_course_rv.setAdapter(courseAdapter);
                    // The dialog is hidden only after the adapter is attached.
                    appDialog.HideDialog();
                } else {
                    appDialog.HideDialog();
                    // The server's own message becomes the error text.
                    IsNoData("Whoops!", AuthMessage, "Continue");
                }
            }

            @Override
            public void onFailure(Call<ResponseCourse> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * The status bar turns WelcomeTop and the no-internet fragment replaces whatever the container
     * held.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_course_fragment, new FragmentErrorNoInternet());
        // commitAllowingStateLoss lets this run even after the activity state was saved, where
        // commit would throw.
        transaction.commitAllowingStateLoss();

        act_course_fragment.setVisibility(View.VISIBLE);
        act_course.setVisibility(View.GONE);
    }

    /**
     * The error fragment receives its texts under the keys Title, Message and Button.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Button);

        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_course_fragment, fragment);
        transaction.commitAllowingStateLoss();

        act_course_fragment.setVisibility(View.VISIBLE);
        act_course.setVisibility(View.GONE);
    }

    /**
     * The network is rechecked first; while still offline this only shows a swipe message and
     * leaves the error screen up.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_courses();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * This retries without a network check; a failure comes back through onFailure and IsNoData.
     */
    public void TryAgain() {
        download_courses();
    }

    /**
     * True when a caller asked that back leave to the dashboard: a non-empty "BACK_FLAG" (exam
     * screens), "NoBack" (payment success) or a true "finish" (exam result).
     */
    private boolean IsBackHome() {
        // Without extras, back behaves normally.
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return false;
        String strBackFlag = extras.getString("BACK_FLAG");
        String strNoBack = extras.getString("NoBack");
        // For example, BACK_FLAG "" with NoBack and finish absent gives false, because getBoolean
        // defaults to false, while NoBack "1" alone gives true.
        return (strBackFlag != null && !strBackFlag.isEmpty()) || (strNoBack != null && !strNoBack.isEmpty()) || extras.getBoolean("finish");
    }

    /**
     * IamPaid() chooses DashboardMainActivity when true and DashboardFreeActivity otherwise.
     */
    private void RoutePage() {
        Intent intent = new Intent(this, IamPaid() ? DashboardMainActivity.class : DashboardFreeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the task's existing activities, so back from the
        // dashboard cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The toolbar back (goBackMenu) comes here too.
     */
    @Override
    public void onBackPressed() {
        // When IsBackHome is false, the default back behaviour finishes this screen.
        if (IsBackHome())
            RoutePage();
        else
            super.onBackPressed();
    }
}
