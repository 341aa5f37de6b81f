/*
 * Update screen built on AppCompatActivity, not AppBaseActivity, so none of the base screen's
 * helpers run here; its single button is the only action.
 */
package com.mirivik.examtips.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;

/**
 * A newer version is out: the button opens the app's store page (api_config.APP_URL).
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        setContentView(R.layout.activity_update);

        findViewById(R.id.act_update_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If opening the link throws, for example because no app can handle it, the
                    // address is shown in a long toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(api_config.APP_URL)));
                } catch (Exception ex) {
                    Toast.makeText(UpdateActivity.this, api_config.APP_URL, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
