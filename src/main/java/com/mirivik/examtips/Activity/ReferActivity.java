/*
 * Referral hub: after the login check it shows three buttons, each opening its own referral
 * activity. Half a second after creation it calls ShowFlashMessage from the base class.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

public class ReferActivity extends AppBaseActivity
{
    private MaterialButton act_refer_button_launch, act_refer_button_refer, act_refer_more;

    AppDialog appDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.PlayWinWriteTop));
        }

        // The login check runs before setContentView, so a signed-out user goes to SigninActivity
        // and the return skips the rest of onCreate.
        if (!SessionManager.getInstance(ReferActivity.this).isLoggedIn())
        {
            startActivity(new Intent(ReferActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_refer);

        appDialog = new AppDialog(ReferActivity.this);

        try
        {
            init_component();
            init_events();

            // The Handler is created on the main thread in onCreate, so ShowFlashMessage runs on
            // that thread about 500 ms later, after the layout and listeners are in place.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ShowFlashMessage();
                }
            }, 500);
        }
        catch (Exception e)
        {
            // Errors during setup are reported under the tag "Refer".
            ErrorReport("Refer", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component()
    {
        act_refer_button_launch = (MaterialButton) findViewById(R.id.act_refer_button_launch);
        act_refer_button_refer = (MaterialButton) findViewById(R.id.act_refer_button_refer);
        act_refer_more = (MaterialButton) findViewById(R.id.act_refer_more);
    }

    /**
     * Each button starts a separate activity and leaves this one on the back stack: launch opens
     * ReferGiftActivity, refer opens ReferCourseActivity and more opens ReferMoreActivity.
     */
    private void init_events()
    {
        act_refer_button_launch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(ReferActivity.this, ReferGiftActivity.class));
            }
        });

        act_refer_button_refer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(ReferActivity.this, ReferCourseActivity.class));
            }
        });

        act_refer_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(ReferActivity.this, ReferMoreActivity.class));
            }
        });
    }
}
