package com.mirivik.examtips;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMemberData;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.Activity.AppUpdateActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.SigninActivity;
import com.mirivik.examtips.Activity.SignupActivity;
import com.mirivik.examtips.SQLite.AppDBHelper;

/**
 * Launcher. After TIME_OUT it checks the local tables, then opens the screen the session calls for.
 * Sign-out starts it with "finish"=true: the user is sent on at once, without the pause.
 */
public class SplashActivity extends AppCompatActivity {
    int TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_splash);

        if (getIntent().getBooleanExtra("finish", false)) {
            RoutePage();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RoutePage();
                }
            }, TIME_OUT);
        }
    }

    /**
     * A missing local table opens the update screen, which comes back here. Signed out: sign-up as
     * the first screen. Signed in: the dashboard of the stored app page and status; a session that
     * has not reached a dashboard yet (no app page) goes to sign-in, which rechecks it with the server.
     */
    private void RoutePage() {
        if (isFinishing()) {
            return;
        }
        Intent intent;
        boolean newTable = false;
        try {
            newTable = new AppDBHelper(SplashActivity.this).isNewTable();
        } catch (Exception ex) {

        }
        SessionManager session = SessionManager.getInstance(SplashActivity.this);
        if (newTable) {
            intent = new Intent(SplashActivity.this, AppUpdateActivity.class);
        } else if (!session.isLoggedIn()) {
            intent = new Intent(SplashActivity.this, SignupActivity.class);
            intent.putExtra("callFrom", "SRT_SCREEN");
        } else {
            GetSetMemberData member = session.getUserDetails();
            if (member.getPage().trim().isEmpty()) {
                intent = new Intent(SplashActivity.this, SigninActivity.class);
            } else if (Utilities.IamPaid(SplashActivity.this)) {
                intent = new Intent(SplashActivity.this, DashboardMainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, DashboardFreeActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }
}
