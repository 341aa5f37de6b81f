/*
 * Settings menu for a logged-in user. After the session check it binds four rows, starts fetching
 * the About and Privacy content, and attaches click handlers. The About and Privacy rows read
 * aboutList and privacyList, which stay null until the fetch callback stores them from a "success"
 * reply. The profile and feedback rows only open their activities. A click that comes before the
 * data arrives, or after a failed fetch, ends in a not-found message instead of a dialog.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import Model.GetSetSettingsLists;

import ResponseModel.ResponseSettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirivik.examtips.FragmentDialog.DialogSettingsContent;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppBaseActivity
{
    private TextView common_backonly_title;
    private AppDialog appDialog;
    private RelativeLayout act_settings_myprofile, act_settings_about, act_settings_privacy, act_settings_feedback;
    /**
     * Filled only by a successful settings response and null until then; a later success replaces
     * both lists together.
     */
    private ArrayList<GetSetSettingsLists> aboutList,privacyList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        // Users without a session are redirected before setContentView, and the return keeps the
        // rest of onCreate from running.
        boolean chkUserStarted = SessionManager.getInstance(SettingsActivity.this).isLoggedIn();

        if(!chkUserStarted)
        {
            startActivity(new Intent(SettingsActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_settings);

        appDialog = new AppDialog(SettingsActivity.this);

        try
        {
            init_component();
            // The fetch only queues a request, so the rows become clickable before the content
            // arrives.
            download_settings();
            init_events();
        }
        catch (Exception e)
        {
            ErrorReport("Settings", String.valueOf(e.getMessage()).trim());
        }
    }

    /**
     * Init Layout controls
     */
    private void init_component()
    {
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_side_settings));

        act_settings_myprofile = findViewById(R.id.act_settings_myprofile);
        act_settings_about = findViewById(R.id.act_settings_about);
        act_settings_privacy = findViewById(R.id.act_settings_privacy);
        act_settings_feedback = findViewById(R.id.act_settings_feedback);
    }

    /**
     * List Events
     */
    private void init_events()
    {
        act_settings_feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(SettingsActivity.this, FeedbackActivity.class));
            }
        });

        act_settings_myprofile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(SettingsActivity.this, MyProfileEditActivity.class));
            }
        });

        act_settings_about.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // While aboutList is still null, size() throws, and the catch shows the same
                    // not-found text as an empty list, so to the user both cases look alike.
                    if(aboutList.size()>0)
                    {
                        DialogSettingsContent fragment = DialogSettingsContent.getInstanceFor(aboutList, getString(R.string.str_about_us));
                        // The dialog gets the fetched list and the localized title; "About
                        // Content" is only the fragment tag.
                        fragment.show(getSupportFragmentManager().beginTransaction(), "About Content");
                    }
                    else
                    {
                        String strNoDetails = getString(R.string.str_about_us) +" " + getString(R.string.str_details_not_found);
                        SwipeMessage(strNoDetails);
                    }
                }
                catch(Exception ex)
                {
                    String strNoDetails = getString(R.string.str_about_us) +" " + getString(R.string.str_details_not_found);
                    SwipeMessage(strNoDetails);
                }
            }
        });

        act_settings_privacy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Same handling as the About row: a null list and an empty list both lead to
                    // the not-found message.
                    if(privacyList.size()>0)
                    {
                        DialogSettingsContent fragment = DialogSettingsContent.getInstanceFor(privacyList, getString(R.string.str_privacy_terms));
                        fragment.show(getSupportFragmentManager().beginTransaction(), "Privacy Content");
                    }
                    else
                    {
                        String strNoDetails = getString(R.string.str_privacy_terms) +" " + getString(R.string.str_details_not_found);
                        SwipeMessage(strNoDetails);
                    }
                }
                catch(Exception ex)
                {
                    String strNoDetails = getString(R.string.str_privacy_terms) +" " + getString(R.string.str_details_not_found);
                    SwipeMessage(strNoDetails);
                }
            }
        });
    }

    /**
     * Fetch Settings Details from server
     */
    private void download_settings()
    {
        // No request is sent without a non-empty user id; both lists then stay null and both rows
        // report not found.
        String strUserId = SessionManager.getInstance(SettingsActivity.this).getUserDetails().getUserId().trim();

        if (strUserId != null && strUserId.length() > 0)
        {
            APIService apiService = APIClient.getClient().create(APIService.class);
            Call<ResponseSettings> call = apiService.listSettings(strUserId, "settingscontent");

            appDialog.ShowDialog();

            call.enqueue(new Callback<ResponseSettings>()
            {
                @Override
                public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response)
                {
                    // A null body, a non-success reply and onFailure all only close the progress
                    // dialog: the lists keep their previous value and no message appears until a
                    // row is clicked.
                    if (response.body() == null)
                    {
                        appDialog.HideDialog();
                        return;
                    }

                    String strResponse = response.body().getAuthResponse();
                    String strMessage = response.body().getAuthMessage();

                    if (strResponse.equals("success"))
                    {
                        aboutList = response.body().getAboutdata();
                        privacyList = response.body().getPrivacydata();
                        appDialog.HideDialog();
                    }
                    else
                    {
                        appDialog.HideDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponseSettings> call, Throwable t)
                {
                    appDialog.HideDialog();
                }
            });
        }
    }
}
