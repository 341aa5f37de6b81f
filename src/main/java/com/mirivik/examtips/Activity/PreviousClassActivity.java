/*
 * Shows a signed-in user's previous classes for one course in a three-column grid and lets them
 * open a class by typing its day number. onCreate sends a user with no session to sign-in;
 * otherwise it finds the views, then either requests the list from the server or shows a
 * no-internet fragment. A successful response fills the grid and stores the list in
 * listPreviousClasses, which the go button searches. Any failure swaps the content for an error
 * fragment in act_prev_cls_fragment. Back navigation goes to CourseActivity when a BACK_FLAG extra
 * is present.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPreviousClass;

import ResponseModel.ResponsePreviousClass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Adapter.AdapterPreviousClass;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousClassActivity extends AppBaseActivity {

    private EditText act_prev_cls_text;
    private FloatingActionButton act_prev_cls_go;
    private RelativeLayout act_prev_cls;
    private FrameLayout act_prev_cls_fragment;
    private LinearLayout act_prev_cls_statusbar;

    private RecyclerView act_prev_cls_rv;
    private AdapterPreviousClass adapterPreviousClass;
    /**
     * Stays null until a successful response, so a tap on the go button before then reports that
     * there are no details. It holds the same list object that is handed to the adapter.
     */
    private ArrayList<GetSetPreviousClass> listPreviousClasses;

    private TextView common_backonly_title;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw under the system bars. From Lollipop on, the status bar is made
        // transparent; older versions use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // finish() only schedules the close, so onCreate returns once the sign-in screen is started.
        if (!SessionManager.getInstance(PreviousClassActivity.this).isLoggedIn()) {
            Intent intent = new Intent(PreviousClassActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_previous_class);
        appDialog = new AppDialog(this);

        // init_component must run before the download or IsNoInternet, because both use the views
        // it finds. Any exception during setup goes to ErrorReport, and String.valueOf turns a
        // null message into the text "null" so trim cannot fail.
        try {
            init_component();

            if(Utilities.isNetworkAvailable(this))
                download_previousclass();
            else
                IsNoInternet();

            init_events();
        }catch (Exception e){ ErrorReport("Prev Class" , String.valueOf(e.getMessage()).trim()); }
    }

    private void init_component() {
        act_prev_cls = (RelativeLayout) PreviousClassActivity.this.findViewById(R.id.act_prev_cls);
        act_prev_cls_fragment = (FrameLayout) PreviousClassActivity.this.findViewById(R.id.act_prev_cls_fragment);

        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);

        act_prev_cls_go = (FloatingActionButton) findViewById(R.id.act_prev_cls_go);
        act_prev_cls_text = (EditText) findViewById(R.id.act_prev_cls_text);

        act_prev_cls_rv = (RecyclerView) findViewById(R.id.act_prev_cls_rv);
        // Three columns; setSpanCount sets the same count again.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setSpanCount(3);
        act_prev_cls_rv.setLayoutManager(gridLayoutManager);
    }

    private void init_events() {

        act_prev_cls_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field only shows a prompt; a non-empty one is searched only when a list
                // has been downloaded.
                String strday = act_prev_cls_text.getText().toString();
                if(strday.length() > 0){
                    if(listPreviousClasses != null && listPreviousClasses.size() > 0){
                        // The typed day goes through Utilities.IntString and
                        // Utilities.formatNumber, then is compared with each item's getDayNo by
                        // exact string equality. A match therefore depends on both sides producing
                        // the same text.
                        strday = Utilities.formatNumber(Utilities.IntString(strday));
                        boolean isShow = false;
                        // The first matching item wins and break stops the loop, so a later item
                        // with the same day number is never opened.
                        for (int vals = 0; vals < listPreviousClasses.size(); vals ++){
                            if(listPreviousClasses.get(vals).getDayNo().equals(strday)){
                                isShow = true;
                                String strCourseId = listPreviousClasses.get(vals).getCourseId();
                                String strTopicId = listPreviousClasses.get(vals).getTopicId();
                                String strTitle = listPreviousClasses.get(vals).getTitle();

                                Bundle bundle = new Bundle();
                                bundle.putString("CourseId" , strCourseId);
                                bundle.putString("TopicId" , strTopicId);
                                bundle.putString("Title" , strTitle);
                                bundle.putString("Route" , "PC");

                                // The intent is built from the application context rather than the
                                // activity, so FLAG_ACTIVITY_NEW_TASK is needed to start it.
                                Intent intent = new Intent(getApplicationContext(), CourseCategoryActivity.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            }
                        }

                        // Reached only when a non-empty list held no item for the typed day.
                        if(isShow == false)
                           SwipeMessage(getString(R.string.str_please_try_another_day));
                    }else
                        SwipeMessage(getString(R.string.str_sorry_no_detail_show));
                }else
                    SwipeMessage(getString(R.string.str_enter_day_number));

            }
        });

    }

    //region "DoWork"
    private void download_previousclass() {
        // With no extras, no request is made, no dialog is shown and the screen keeps its layout
        // as inflated.
        Bundle extras = getIntent().getExtras();

        // getUserDetails is only reached after onCreate's session check has passed.
        final String strUserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();

        if(extras != null){
            common_backonly_title.setText(getString(R.string.str_previous_class));

            String strCourseIdPrevious = extras.getString("CourseIdPrevious");

            // Sends the user id, the fixed action "previousclass" and the CourseIdPrevious extra,
            // which is null if that key is absent.
            Call<ResponsePreviousClass> call = APIClient.getClient().create(APIService.class).getPreviousClass(strUserId, "previousclass" , strCourseIdPrevious);
            // The dialog is shown before enqueue, and every branch of both callbacks hides it.
            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponsePreviousClass>() {
                @Override
                public void onResponse(Call<ResponsePreviousClass> call, Response<ResponsePreviousClass> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP response, so that case
                    // is shown as the same network error as onFailure.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), getString(R.string.str_goto_home));
                        return;
                    }
                    String strResponse = response.body().getAuthResponse();
                    String strMessage = response.body().getAuthMessage();
                    // Only the exact text "success" shows the grid; any other value shows the
                    // server's own message in the error fragment.
                    if (strResponse.equals("success")) {
                        adapterPreviousClass = new AdapterPreviousClass(getApplicationContext(), response.body().getDatalists());
                        act_prev_cls_rv.setAdapter(adapterPreviousClass);
                        listPreviousClasses = response.body().getDatalists();
                        act_prev_cls_fragment.setVisibility(View.GONE);
                        act_prev_cls.setVisibility(View.VISIBLE);

                        appDialog.HideDialog();
                    }
                    else {
                        IsNoData("Whoops!", strMessage, getString(R.string.str_goto_home));
                        appDialog.HideDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponsePreviousClass> call, Throwable t) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), getString(R.string.str_goto_home));
                }
            });
        }
    }
    //endregion "DoWork"

    //region "Utilities"
    private void IsNoInternet() {
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved. In that case the fragment may not be restored.
        FragmentErrorNoInternet nointernet = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_prev_cls_fragment, nointernet);
        transaction.commitAllowingStateLoss();
        act_prev_cls_fragment.setVisibility(View.VISIBLE);
        act_prev_cls.setVisibility(View.GONE);
    }

    /**
     * Retries the download only when a network is available; otherwise it shows a no-internet
     * message and the error fragment stays.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(this))
            download_previousclass();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Title, message and button text reach FragmentErrorNoData as arguments under the keys Title,
     * Message and Button. The grid is hidden while the error fragment is shown.
     */
    private void IsNoData(String strTitle, String strMessage, String strButton) {
        Bundle bundle = new Bundle();
        bundle.putString("Title" , strTitle);
        bundle.putString("Message" , strMessage);
        bundle.putString("Button" , strButton);

        FragmentErrorNoData data = new FragmentErrorNoData();
        data.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_prev_cls_fragment, data);
        transaction.commitAllowingStateLoss();
        act_prev_cls_fragment.setVisibility(View.VISIBLE);
        act_prev_cls.setVisibility(View.GONE);
    }

    /**
     * Opens the dashboard, and the flags clear the current task, so this activity and everything
     * under it are removed.
     */
    public void TryAgain() {
        Intent intent = new Intent(this, DashboardMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Any non-empty BACK_FLAG opens CourseActivity in a fresh task with BACK_FLAG set to "NO". A
     * missing or empty flag falls back to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String strBackFlag = extras.getString("BACK_FLAG");
            if (strBackFlag != null && !strBackFlag.isEmpty()) {
                Intent intent = new Intent(this, CourseActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("BACK_FLAG", "NO");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else
                super.onBackPressed();
        }
        else
            super.onBackPressed();
    }

    /**
     * Same routing as onBackPressed, applied to the on-screen back control, with the base class's
     * goBackMenu as the fallback.
     */
    @Override
    public void goBackMenu(View view) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String strBackFlag = extras.getString("BACK_FLAG");
            if (strBackFlag != null && !strBackFlag.isEmpty()) {
                Intent intent = new Intent(this, CourseActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("BACK_FLAG", "NO");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else
                super.goBackMenu(view);
        }
        else
            super.goBackMenu(view);
    }
    //endregion
}
