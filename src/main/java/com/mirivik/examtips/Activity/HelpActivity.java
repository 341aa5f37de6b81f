/*
 * Shows the signed-in user's help topics as a vertical list fetched from the server, and sends a
 * user with no session to the sign-in screen instead. onCreate checks the session, wires up the
 * views, then either starts the download or shows a no-internet fragment. The download shows a
 * progress dialog, and every outcome hides it again. Success binds the list; any failure puts a
 * no-data fragment in the fragment container. The list layout and the fragment container are
 * toggled together so only one is visible, and TryAgain and TryInternetAgain re-run the download
 * from outside.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseHelpTopic;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterHelp;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends AppBaseActivity {
    //region Variables Declaration
    AppDialog appDialog;
    /**
     * Rebuilt on every successful download, so a retry replaces the previous list contents.
     */
    private AdapterHelp adapterHelp;
    //endregion
    //region Components Declaration
    private TextView common_back_title, act_help_title, act_help_cuttoff;
    private RecyclerView act_help_rv;
    private LinearLayout act_help;
    private RecyclerView.LayoutManager lm;
    private FrameLayout act_help_fragment;
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 or later; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The session is checked before setContentView; the return is needed because finish() does
        // not stop the rest of onCreate, which would otherwise inflate views and call the API.
        if (!SessionManager.getInstance(HelpActivity.this).isLoggedIn()) {
            Intent intentnotice = new Intent(HelpActivity.this, SigninActivity.class);
            startActivity(intentnotice);
            finish();
            return;
        }
        setContentView(R.layout.activity_help);
        /*
        Initial Default Values
        */
        appDialog = new AppDialog(HelpActivity.this);
        try {
            /*
            Components Initialize
            */
            init_component();
            // Without a network the API call is never made, and the no-internet fragment covers
            // the list.
            if (Utilities.isNetworkAvailable(HelpActivity.this)) {
                /*
                 *Call API Download Helps
                 */
                download_helps();
            } else {
                IsNoInternet();
            }
            /*
            Events Initialize
            */
            init_events();
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null", so the trim
            // cannot throw.
            ErrorReport("Help", String.valueOf(ex.getMessage()).trim());
        }
    }

    //region Components
    private void init_component() {
        act_help_fragment = findViewById(R.id.act_help_fragment);
        act_help = findViewById(R.id.act_help);
        common_back_title = findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_side_help));
        act_help_rv = findViewById(R.id.act_help_rv);
        // Vertical and not reversed, so topics appear top to bottom in server order.
        lm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_help_rv.setLayoutManager(lm);
        act_help_rv.setItemAnimator(new DefaultItemAnimator());
        // Scrolling is not nested, so the list does not hand scroll gestures on to an enclosing
        // scrolling parent.
        act_help_rv.setNestedScrollingEnabled(false);
        // Starting state shows the list layout; the error paths below swap these two visibilities.
        act_help_fragment.setVisibility(View.GONE);
        act_help.setVisibility(View.VISIBLE);
    }
    //endregion

    //region Call API Function
    private void download_helps() {
        String str_userid = SessionManager.getInstance(HelpActivity.this).getUserDetails().getUserId().trim();
        // The topic category is fixed to "HELPVIDEOS"; only the user id varies.
        Call<ResponseHelpTopic> helpTopicsCall = APIClient.getClient().create(APIService.class)
                .getHelpTopics(str_userid, "HELPVIDEOS");
        // Shown before enqueue; each branch of both callbacks hides it, so a new path must do the
        // same.
        appDialog.ShowDialog();
        helpTopicsCall.enqueue(new Callback<ResponseHelpTopic>() {
            @Override
            public void onResponse(@NonNull Call<ResponseHelpTopic> call, @NonNull Response<ResponseHelpTopic> responses) {
                // An unsuccessful HTTP response carries no body
                if (responses.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                // Only the exact lowercase text "success" counts; any other value shows the
                // server's own message in the no-data fragment.
                String str_response = responses.body().getAuthResponse();
                String str_message = responses.body().getAuthMessage();
                if (str_response.equals("success")) {
                    ResponseHelpTopic responseHelpTopic = responses.body();
                    adapterHelp = new AdapterHelp(HelpActivity.this, responseHelpTopic.getDatalists());
                    act_help_rv.setAdapter(adapterHelp);
                    // Restores the list view, which matters after a retry when an error fragment
                    // was covering it.
                    act_help_fragment.setVisibility(View.GONE);
                    act_help.setVisibility(View.VISIBLE);
                    appDialog.HideDialog();
                } else {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", str_message, "Continue");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseHelpTopic> call, @NonNull Throwable t) {
                // Network errors and failures to parse the body land here and show the same text
                // as a missing body.
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }
    //endregion

    //region TryAgain Button
    private void IsNoInternet() {
        FragmentErrorNoInternet sampleFragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_help_fragment, sampleFragment);
        // Allowing state loss lets the swap happen even when the callback arrives after the
        // activity has saved its state. Replace keeps at most one error fragment in the container.
        fragmentTransaction.commitAllowingStateLoss();
        act_help_fragment.setVisibility(View.VISIBLE);
        act_help.setVisibility(View.GONE);
    }
    //endregion

    private void IsNoData(String str_title, String str_message, String str_button) {
        // Title, message and button text reach the fragment as arguments under the keys "Title",
        // "Message" and "Button".
        Bundle bundle = new Bundle();
        bundle.putString("Title", str_title);
        bundle.putString("Message", str_message);
        bundle.putString("Button", str_button);
        FragmentErrorNoData sampleFragment = new FragmentErrorNoData();
        sampleFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_help_fragment, sampleFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_help_fragment.setVisibility(View.VISIBLE);
        act_help.setVisibility(View.GONE);
    }

    /**
     * Unlike TryInternetAgain, this does not check connectivity first, so an offline retry ends in
     * onFailure and shows the no-data fragment.
     */
    public void TryAgain() {
        download_helps();
    }

    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(HelpActivity.this)) {
            download_helps();
        } else {
            // The error fragment stays on screen; only a message is shown, from the base activity.
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    //region Events Method
    private void init_events() {
    }
    //endregion

}
