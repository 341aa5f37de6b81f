/*
 * Greets a newly signed-up user with the name, member id and picture held in the session, then
 * sends them to a dashboard. finishWelcome opens the main dashboard when the stored status is "A"
 * and the free dashboard otherwise, closing this screen either way. Back must be pressed twice
 * within two seconds to leave the app.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMemberData;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignupWelcomeActivity extends AppCompatActivity {
    private TextView welcome_user_name, welcome_user_memberid;
    private CircleImageView welcome_user_image;
    private RelativeLayout welcome_bottom_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_signup_welcome);

        /* Call Page Load */
        try {
            init_component();
            init_events();
        } catch (Exception e) {
            // Unlike the other setup paths, a failure here is logged so the cause can be found.
            Log.e("SignupWelcomeActivity", "Page setup failed", e);
        }
    }

    private void init_component() {
        welcome_user_name = findViewById(R.id.welcome_user_name);
        welcome_user_memberid = findViewById(R.id.welcome_user_memberid);
        welcome_user_image = findViewById(R.id.welcome_user_image);
        welcome_bottom_button = findViewById(R.id.welcome_bottom_button);

        GetSetMemberData getSetMemberData = SessionManager.getInstance(this).getUserDetails();
        welcome_user_name.setText("Hi, " + getSetMemberData.getName());
        welcome_user_memberid.setText("Your ID No: " + getSetMemberData.getMemberId());

        // The picture is loaded only when the session holds a non-empty image name; the
        // placeholder shows while loading and the error drawable replaces it if loading fails.
        String image_name = getSetMemberData.getImage();
        String img_link = Utilities.getUserImage(SignupWelcomeActivity.this);

        if(image_name.length()>0) {
            Picasso.get().load(img_link)
                    .error(R.drawable.app_nouser80px)
                    .placeholder(R.drawable.app_nouser80px)
                    .into(welcome_user_image);
        }

    }

    public void finishWelcome(View v) {
        GetSetMemberData getSetMemberData;
        getSetMemberData = SessionManager.getInstance(this).getUserDetails();
        // Status is trimmed before comparing, so padding such as " A" still counts as "A".
        String status = getSetMemberData.getStatus().trim();
        if(status.equals("A")) {
            /* Open Home Screen Here (Status A) */
            startActivity(new Intent(SignupWelcomeActivity.this, DashboardMainActivity.class));
            finish();
        } else {
            /* Open Free Tab Screen Here (Status <> A) */
            startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
            finish();
        }
    }

    /**
     * Set by the first Back press and cleared 2000 ms later by the posted Runnable; a second press
     * while it is set finishes the activity and exits the process.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed(){
        if(doubleBackToExitPressedOnce){
            finish();
            System.exit(0);
            return;
        }
        this.doubleBackToExitPressedOnce=true;
        Toast.makeText(this, getString(R.string.str_please_click_back_to_exit), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        },2000);
    }

    private void init_events() {

    }
}
