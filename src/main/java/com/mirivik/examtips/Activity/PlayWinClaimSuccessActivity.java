/*
 * Confirmation screen opened after a claim is saved. goSuccess, a View-taking click handler, goes
 * to the main or the free dashboard depending on IamPaid(), and onBackPressed asks through
 * DialogYesNo whether to leave the app instead of going back.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.R;

public class PlayWinClaimSuccessActivity extends AppBaseActivity {

    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinTop));
        }

        setContentView(R.layout.activity_playwin_claim_success);
        appDialog = new AppDialog(PlayWinClaimSuccessActivity.this);
        // init_component and init_events are empty, and any exception here is caught and dropped
        // without a report.
        try {
            init_component();
            init_events();
        } catch (Exception ex) {
        }
    }

    private void init_component() {
    }

    private void init_events() {
    }

    /**
     * The task is cleared, so the chosen dashboard becomes the only entry and back cannot reach
     * this screen or the claim form.
     */
    public void goSuccess(View View) {
        if (IamPaid()) {
            Intent intent = new Intent(PlayWinClaimSuccessActivity.this, DashboardMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PlayWinClaimSuccessActivity.this, DashboardFreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // "Yes" opens the home screen in a new, cleared task, finishes this activity and ends the
        // process with System.exit(0); "No" only closes the dialog.
        final DialogYesNo dialogYesNo = new DialogYesNo(PlayWinClaimSuccessActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        });

        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();
    }
}
