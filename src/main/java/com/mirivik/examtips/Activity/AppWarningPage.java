/*
 * Shows one warning screen, picked by the "PAGE" extra of the launching intent, and sends the user
 * to a dashboard when they leave. onCreate first sends a logged-out user to SigninActivity.
 * Otherwise it inflates the layout and calls init_component, which reads the extra and puts the
 * matching fragment into the single act_app_warning_fragment container. Each warning method
 * recolours the status bar and replaces whatever fragment the container held. onBackPressed picks
 * the paid or free dashboard through the inherited IamPaid check and clears the task.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentWarningBecomePaid;
import com.mirivik.examtips.Fragment.FragmentWarningDailyExam;
import com.mirivik.examtips.Fragment.FragmentWarningUsbStop;
import com.mirivik.examtips.R;

public class AppWarningPage extends AppBaseActivity {

    AppDialog appDialog;

    private FrameLayout act_app_warning_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The login check runs before setContentView, so a logged-out user never sees this layout;
        // the return keeps the rest of onCreate from running after finish.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_app_warning);
        appDialog = new AppDialog(this);
        // Setup errors are reported through ErrorReport under "App Warning" instead of crashing;
        // String.valueOf turns a null message into "null", so trim cannot throw.
        try {

            init_component();
            init_events();

        } catch (Exception e) {
            ErrorReport("App Warning", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {

        act_app_warning_fragment = (FrameLayout) findViewById(R.id.act_app_warning_fragment);

        // "FREE_DAILY_EXAM", "BECOME_MEMBER" and "VIDEO_STOP" each choose one fragment. The values
        // are distinct, so at most one branch runs. Any other value leaves the container empty.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String xPage = extras.getString("PAGE");
            if (xPage.equals("FREE_DAILY_EXAM")) {
                WarningDailyExamLimitExceed();
            }
            if (xPage.equals("BECOME_MEMBER")) {
                WarningBecomePaid();
            }

            if (xPage.equals("VIDEO_STOP")) {
                WarningVideoStop();
            }
        }else{
            // With no extras at all, the page leaves at once through onBackPressed, which means
            // going to a dashboard.
            onBackPressed();
        }

    }

    /**
     * commitAllowingStateLoss lets the replace go through even after the activity state has been
     * saved, instead of throwing.
     */
    private void WarningVideoStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentWarningUsbStop mFragmentWarningUsbStop = new FragmentWarningUsbStop();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_app_warning_fragment, mFragmentWarningUsbStop);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void WarningDailyExamLimitExceed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentWarningDailyExam mFragmentWarningDailyExam = new FragmentWarningDailyExam();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_app_warning_fragment, mFragmentWarningDailyExam);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void WarningBecomePaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentWarningBecomePaid mFragmentWarningBecomeMember = new FragmentWarningBecomePaid();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_app_warning_fragment, mFragmentWarningBecomeMember);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Follows the same pattern as the other warning methods, with the no-internet fragment and the
     * WelcomeTop status bar colour.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragmentError = new FragmentErrorNoInternet();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_app_warning_fragment, mFragmentError);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Both branches set NEW_TASK | CLEAR_TASK, which empties the back stack, so pressing back on
     * the dashboard does not return here.
     */
    @Override
    public void onBackPressed() {
        if (IamPaid()) {
            Intent intentdtsh = new Intent(AppWarningPage.this, DashboardMainActivity.class);
            intentdtsh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentdtsh);
            finish();
        } else {
            Intent intentdtsh = new Intent(AppWarningPage.this, DashboardFreeActivity.class);
            intentdtsh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentdtsh);
            finish();
        }
    }

    private void init_events() {


    }
}
