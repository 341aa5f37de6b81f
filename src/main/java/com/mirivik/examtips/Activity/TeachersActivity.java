/*
 * Shows the logged-in user's teachers grouped by category in a vertical list. onCreate sends the
 * user to sign-in when there is no session; otherwise it binds the views and either downloads the
 * data or shows the no-internet screen. download_teachers runs the TEACHERS request and renders
 * the optional HTML caption. On success it hands the category and teacher lists to setTeachers,
 * which nests each teacher under its category for AdapterTeachersCategory; any other outcome swaps
 * the list for an error fragment in the same container. The error container and the list layout
 * are toggled as a pair, so only one of them is visible.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.LinearLayoutManagerNoSwipeHorizontal;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetTeachersCategory;
import Model.GetSetTeachersList;

import ResponseModel.ResponseTeachers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterTeachersCategory;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogTeacherProfile;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachersActivity extends AppBaseActivity {
    /**
     * Holds the error fragments; visible only while act_teachers, the list layout, is hidden, and
     * the other way round.
     */
    private FrameLayout act_teachers_fragment;
    private LinearLayout act_teachers;
    private RecyclerView act_teachers_rv;
    private TextView common_backonly_title, act_teachers_caption;

    AppDialog appDialog;
    AdapterTeachersCategory adapterTeachersCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar for the normal list screen; the error screens switch it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The session check comes before setContentView, and the return skips all view setup, so
        // nothing touches the layout of an activity that is already finishing.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(TeachersActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_teachers);
        appDialog = new AppDialog(this);

        try {
            init_component();

            if (Utilities.isNetworkAvailable(this)) {
                download_teachers();
            } else {
                IsNoInternet();
            }

            init_events();
            // Runs ShowFlashMessage 500 ms after setup on the main thread, whether or not the
            // download has finished by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null", so trim never
            // fails here.
            ErrorReport("Teachers", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_teachers_fragment = (FrameLayout) findViewById(R.id.act_teachers_fragment);
        act_teachers = (LinearLayout) findViewById(R.id.act_teachers);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        act_teachers_caption = (TextView) findViewById(R.id.act_teachers_caption);

        common_backonly_title.setText(getString(R.string.str_menu_teachers));

        // Vertical list manager; nested scrolling is switched off below, so the list does not
        // dispatch nested scroll events to a parent.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerNoSwipeHorizontal(this, LinearLayoutManager.VERTICAL, false);

        act_teachers_rv = (RecyclerView) findViewById(R.id.act_teachers_rv);
        act_teachers_rv.setLayoutManager(layoutManager);
        act_teachers_rv.setItemAnimator(new DefaultItemAnimator());
        act_teachers_rv.setNestedScrollingEnabled(false);
    }

    private void init_events() {

    }

    private void download_teachers() {
        // The session's user id is sent with the fixed action "TEACHERS". The loading dialog is
        // shown before enqueueing, and each callback path hides it again.
        String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseTeachers> call = APIClient.getClient().create(APIService.class).getTeachers(userid, "TEACHERS");
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseTeachers>() {
            @Override
            public void onResponse(Call<ResponseTeachers> call, Response<ResponseTeachers> response) {
                // A missing body is treated like a network failure and ends on the no-data screen
                // with the generic network error text.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String status = response.body().getAuthResponse();
                String message = response.body().getAuthMessage();
                String teacherscaption = response.body().getCaption();

                // The caption is applied before the status check, so a server caption is rendered
                // even when the status is not success; an empty caption hides the view. On N and
                // later FROM_HTML_MODE_COMPACT is used, and older versions fall back to the
                // single-argument fromHtml.
                if (teacherscaption.length() > 0) {
                    act_teachers_caption.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        act_teachers_caption.setText(Html.fromHtml(teacherscaption, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        act_teachers_caption.setText(Html.fromHtml(teacherscaption));
                    }
                } else {
                    act_teachers_caption.setVisibility(View.GONE);
                }

                // Only the exact lowercase string "success" counts; any other status shows the
                // server message on the error screen.
                if (status.equals("success")) {
                    act_teachers_fragment.setVisibility(View.GONE);
                    act_teachers.setVisibility(View.VISIBLE);

                    // Restores the white status bar, since an error screen shown before a retry
                    // may have left it WelcomeTop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                    }
                    setTeachers(response.body().getCategory(), response.body().getDatalists());

                    appDialog.HideDialog();
                } else {
                    IsNoData("Whoops!", message, "Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseTeachers> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Builds one GetSetTeachersCategory per incoming category, in the server's order, each holding
     * copies of the teachers whose category id matches. Example: categories A, B with teachers
     * x(A), y(B), z(A) give A→[x, z], B→[y]. A category with no matching teachers keeps an empty
     * sublist, and teachers whose id matches no category are dropped. If either list is empty, the
     * adapter receives an empty list.
     */
    private void setTeachers(ArrayList<GetSetTeachersCategory> category, ArrayList<GetSetTeachersList> listdata) {
        ArrayList<GetSetTeachersCategory> getSetTeachersCategoryArrayList = new ArrayList<GetSetTeachersCategory>();

        if (category.size() > 0 && listdata.size() > 0) {
            for (int p = 0; p < category.size(); p++) {
                String temp_categoryid = category.get(p).getCategoryId();
                String temp_title = category.get(p).getTitle();

                ArrayList<GetSetTeachersList> getSetTeachersArrayListSub = new ArrayList<GetSetTeachersList>();
                for (int q = 0; q < listdata.size(); q++) {
                    String temp_categoryidSub = listdata.get(q).getCategoryId();

                    // equals is called on the category's id, so a null id in the category list
                    // throws, while a null id in the teacher list simply fails to match.
                    if(temp_categoryid.equals(temp_categoryidSub)){
                        getSetTeachersArrayListSub.add(new GetSetTeachersList(listdata.get(q).getId(), listdata.get(q).getCategoryId(),
                                listdata.get(q).getName(), listdata.get(q).getDetails(), listdata.get(q).getImage()));
                    }
                }
                getSetTeachersCategoryArrayList.add(new GetSetTeachersCategory(temp_categoryid,temp_title,getSetTeachersArrayListSub));
            }
        }
        // A new adapter is created on every successful load, so a retry replaces the previous list
        // rather than appending to it.
        adapterTeachersCategory = new AdapterTeachersCategory(this,getSetTeachersCategoryArrayList);
        act_teachers_rv.setAdapter(adapterTeachersCategory);
    }

    /**
     * Shows the given teacher in a DialogTeacherProfile; show(ft, tag) commits the transaction
     * itself, under the tag "Profile".
     */
    public void ShowTeacherProfile(GetSetTeachersList getSetTeachersList){
        DialogTeacherProfile dialogFragment = DialogTeacherProfile.getInstanceFor(getSetTeachersList);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        dialogFragment.show(ft, "Profile");
    }

    /*Fragment Error Management*/


    private void IsNoInternet() {
        // Error screens use the WelcomeTop status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet frag = new FragmentErrorNoInternet();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_teachers_fragment, frag);
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // which can happen when a network callback arrives while the activity is in the
        // background.
        ft.commitAllowingStateLoss();
        act_teachers_fragment.setVisibility(View.VISIBLE);
        act_teachers.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoData frag = new FragmentErrorNoData();

        Bundle bundle = new Bundle();
        // The title, message and button text reach the fragment as arguments under these three
        // keys.
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);
        frag.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_teachers_fragment, frag);
        ft.commitAllowingStateLoss();
        act_teachers_fragment.setVisibility(View.VISIBLE);
        act_teachers.setVisibility(View.GONE);
    }

    /**
     * Retry entry point that checks connectivity first. When offline it only shows a swipe message
     * and leaves the current screen; when online it reruns the download.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_teachers();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Retries without a connectivity check; if the network is down, the request's onFailure brings
     * back the no-data screen.
     */
    public void TryAgain() {
        download_teachers();
    }

}
