/*
 * Shows the welcome screen for a free member after checking the session: a logged-out user is sent
 * to sign-in instead. Otherwise the greeting is built from the session's user name, and the button
 * and both retry hooks all go through goDashboard, which opens the free dashboard and closes this
 * screen.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirivik.examtips.R;

/**
 * Greets a new free member by name; its button opens the free dashboard.
 */
public class WelcomeFreeMemberActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, and the window must draw the system bar
        // backgrounds for the colour to show, so both calls run only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // The session is checked before any layout is set; finish and return end onCreate here, so
        // nothing below reads the user details of a logged-out user.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome_free_member);

        TextView name = findViewById(R.id.act_welcome_free_name);
        // The stored name is trimmed, so leading or trailing spaces don't appear after "Hi, ".
        name.setText("Hi, " + SessionManager.getInstance(this).getUserDetails().getName().trim());
        findViewById(R.id.act_welcome_free_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goDashboard();
            }
        });
    }

    /**
     * Finishing after the start takes the welcome screen off the back stack, so back from the
     * dashboard does not return here.
     */
    private void goDashboard() {
        startActivity(new Intent(this, DashboardFreeActivity.class));
        finish();
    }

    // The error fragments' retry buttons lead on to the dashboard, this screen's one action.
    public void TryAgain() {
        goDashboard();
    }

    public void TryInternetAgain() {
        goDashboard();
    }
}
