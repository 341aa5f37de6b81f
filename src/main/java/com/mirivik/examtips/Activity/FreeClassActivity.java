/*
 * Loads and shows the student's free-class course list. onCreate downloads the list when a network
 * is available and otherwise shows the no-internet page, and it shows a flash message 500 ms after
 * setup. download_courses requests the courses with the "FREECLASS" code. A "success" reply fills
 * the RecyclerView, an "expire" reply shows the free-expiry warning, and any other outcome shows
 * the no-data page. The list container act_fcls and the fragment container act_fcls_fragment are
 * toggled so that one is visible and the other is gone after each outcome. The status bar turns
 * white for the list and WelcomeTop for the error pages. TryInternetAgain and TryAgain retry the
 * download, and both back actions route to a dashboard that replaces the task.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCourse;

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

import com.mirivik.examtips.Adapter.AdapterCourse;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningFreeExpire;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeClassActivity extends AppBaseActivity {

    private AdapterCourse courseAdapter;
    private FrameLayout act_fcls_fragment;
    private LinearLayout act_fcls;
    private RecyclerView act_fcls_rv;
    private TextView common_backonly_title;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        setContentView(R.layout.activity_free_class);
        appDialog = new AppDialog(FreeClassActivity.this);
        try {

            init_component();

            //Download courses from API
            if(Utilities.isNetworkAvailable(FreeClassActivity.this)){
                download_courses();
            } else {
                IsNoInternet();
            }

            init_events();

            // The no-argument Handler posts to the looper of the thread running onCreate, which is
            // the main thread. ShowFlashMessage runs half a second later whether or not the
            // download has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);

        } catch (Exception ex) {
            this.ErrorReport("Course Free", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component(){
        act_fcls_fragment = findViewById(R.id.act_fcls_fragment);
        act_fcls = findViewById(R.id.act_fcls);

        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_myclassroom));

        act_fcls_rv = findViewById(R.id.act_fcls_rv);
        // The list is vertical and not reversed, so the first course is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_fcls_rv.setLayoutManager(linearLayoutManager);
        act_fcls_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void init_events(){

    }

    private void download_courses(){

        SessionManager manager = SessionManager.getInstance(this);
        String StudentId = manager.getUserDetails().getUserId().trim();

        APIService REQUEST = APIClient.getClient().create(APIService.class);
        // The trimmed session user id and the "FREECLASS" code select which courses the server
        // returns.
        Call<ResponseCourse> call = REQUEST.getCourse(StudentId, "FREECLASS");
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCourse>() {
            @Override
            public void onResponse(Call<ResponseCourse> call, Response<ResponseCourse> response) {
                // Retrofit gives a null body for non-2xx or empty responses, and that case shows
                // the generic no-data page with a network error text.
                if(response.body() == null){
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                if(AuthResponse.equals("success")){

                    // The error pages set the status bar to WelcomeTop, so a successful retry
                    // after an error switches it back to white.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.White));
                    }

                    // Hiding the fragment container and showing the list container undoes whatever
                    // error page a previous attempt left visible.
                    act_fcls_fragment.setVisibility(View.GONE);
                    act_fcls.setVisibility(View.VISIBLE);

                    // Each success builds a new adapter from getDatalists() and replaces the
                    // previous one, so a retry does not append duplicate rows.
                    courseAdapter = new AdapterCourse(getApplicationContext(), response.body().getDatalists());
                    act_fcls_rv.setAdapter(courseAdapter);

                    appDialog.HideDialog();

                } else if(AuthResponse.equals("expire")){
                    appDialog.HideDialog();
                    FreeExpire(AuthMessage);

                } else {
                    appDialog.HideDialog();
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

    private void IsNoInternet(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_fcls_fragment,fragment);
        // commitAllowingStateLoss lets the replace run even if a callback arrives after
        // onSaveInstanceState, where commit() would throw IllegalStateException; the cost is that
        // the change may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

        act_fcls_fragment.setVisibility(View.VISIBLE);
        act_fcls.setVisibility(View.GONE);
    }

    private void FreeExpire(String Message){
        // The free-expiry page takes no arguments, so the server's message is not shown here.
        FragmentWarningFreeExpire fragment = new FragmentWarningFreeExpire();

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_fcls_fragment,fragment);
        fragmentTransaction.commitAllowingStateLoss();

        act_fcls_fragment.setVisibility(View.VISIBLE);
        act_fcls.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        // Title, message and button text reach FragmentErrorNoData through its arguments under the
        // keys "Title", "Message" and "Button".
        Bundle args = new Bundle();
        args.putString("Title",Title);
        args.putString("Message", Message);
        args.putString("Button", Button);

        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_fcls_fragment,fragment);
        fragmentTransaction.commitAllowingStateLoss();

        act_fcls_fragment.setVisibility(View.VISIBLE);
        act_fcls.setVisibility(View.GONE);
    }

    //Retries the download when the internet is available again
    public void TryInternetAgain(){
        // When still offline it only shows a message and leaves the current error page in place.
        if(Utilities.isNetworkAvailable(this)){
            download_courses();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    //Retries the download request
    public void TryAgain(){
        // There is no network check here, so an offline retry goes through onFailure and shows the
        // no-data page again.
        download_courses();
    }

    //Override hardware back button command
    @Override
    public void onBackPressed() {
        RoutePage();
    }

    //Override toolbar back button command
    @Override
    public void goBackMenu(View v) {
        RoutePage();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes this activity and everything below it in the task,
     * so the dashboard becomes the only screen and Back from it leaves the app. For example, a
     * user for whom IamPaid() is false lands on DashboardFreeActivity.
     */
    private void RoutePage(){
        if(!IamPaid()){
            Intent intent = new Intent(this, DashboardFreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DashboardMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
