package com.mirivik.examtips;

import Common.SessionManager;
import Common.Utilities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.Activity.DailyExamActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.NotificationActivity;
import com.mirivik.examtips.Activity.PlayWinActivity;

/**
 * Target of a server notification tap; shows nothing. The push's "route" names the screen:
 * "DAILY_EXAM", "PLAY_WIN" or "NOTIFICATION", opened with FROM "NTF_SERVER" so that back leads to
 * the dashboard. Any other route opens the member's dashboard; without a session, the splash.
 */
public class StartPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        String route = getIntent().getStringExtra("route");
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            intent = new Intent(this, SplashActivity.class);
        } else if ("DAILY_EXAM".equals(route)) {
            intent = new Intent(this, DailyExamActivity.class).putExtra("FROM", "NTF_SERVER");
        } else if ("PLAY_WIN".equals(route)) {
            intent = new Intent(this, PlayWinActivity.class).putExtra("FROM", "NTF_SERVER");
        } else if ("NOTIFICATION".equals(route)) {
            intent = new Intent(this, NotificationActivity.class).putExtra("FROM", "NTF_SERVER");
        } else if (Utilities.IamPaid(this)) {
            intent = new Intent(this, DashboardMainActivity.class);
        } else {
            intent = new Intent(this, DashboardFreeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
