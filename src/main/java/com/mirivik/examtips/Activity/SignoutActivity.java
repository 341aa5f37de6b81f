/*
 * Logs the user out on the server and, on a "success" reply, clears the local session and two
 * SQLite stores and restarts at SplashActivity in a fresh task. onCreate creates the two SQLite
 * helpers, queues the logout call, and separately sends a user who is already logged out straight
 * to the splash screen. A non-success reply, a network failure or an exception while starting the
 * call all show the same non-cancelable dialog. Its Ok button opens DashboardMainActivity when the
 * stored status is "A" and DashboardFreeActivity otherwise. onBackPressed allows normal back
 * navigation only while a session exists.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;

import ResponseModel.ResponseCommon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteFlashMessage;
import com.mirivik.examtips.SQLite.SQLitePlayWin;
import com.mirivik.examtips.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * This activity is used for user log out - the user clicks
 * the logout menu option this class is fired
 * User is using here for server manual logout
 *
 */

public class SignoutActivity extends AppCompatActivity
{
    /**
     * Created in onCreate before Signout_server runs, because the success callback uses them to
     * clear local data.
     */
    SQLitePlayWin sqLitePlayWin;
    SQLiteFlashMessage sqLiteFlashMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setTheme is called before super.onCreate so the theme is in place when the window is set
        // up.
        setTheme(R.style.SignOut);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
            getWindow().setFlags (WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        setContentView(R.layout.activity_signout);

        try
        {
            sqLitePlayWin = new SQLitePlayWin(SignoutActivity.this);
            sqLiteFlashMessage = new SQLiteFlashMessage(SignoutActivity.this);

            // The logout request is only queued here; its reply arrives later through the
            // callbacks in Signout_server.
            Signout_server();

            // Because the reply has not arrived yet, this check sees the session as it was on
            // entry, so it only catches users who were already logged out.
            boolean chkUserStarted = SessionManager.getInstance(SignoutActivity.this).isLoggedIn();

            if(!chkUserStarted)
            {
                finish();
                Intent parentActivityIntent = new Intent(SignoutActivity.this, SplashActivity.class);
                parentActivityIntent.putExtra("finish",true);
                parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // CLEAR_TOP and NO_HISTORY are added to the NEW_TASK and CLEAR_TASK bits set above.
                parentActivityIntent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
                parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(parentActivityIntent);
            }
        }
        catch (Exception ex)
        {
            // If anything above throws, the user gets a way back to a dashboard instead of being
            // left on this screen.
            String strSignOutMsg = getResources().getString(R.string.str_signoutreason);

            String strSumApkJnt = SessionManager.getInstance(SignoutActivity.this).getUserDetails().getStatus().trim();

            AlertDialog.Builder nodata = new AlertDialog.Builder(SignoutActivity.this, R.style.ModelDialogStyle);
            nodata.setMessage(strSignOutMsg).setCancelable(false).setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    // Status "A" selects the main dashboard and any other value the free one; both
                    // intents clear the current task and start a new one.
                    if(strSumApkJnt.equals("A"))
                    {
                        Intent intent = new Intent(SignoutActivity.this, DashboardMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(SignoutActivity.this, DashboardFreeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });
            AlertDialog dialog = nodata.create();
            dialog.show();
        }
    }

    /**
     * Reason for finish the application and clear all Shared Preference
     */
    private void Signout_server()
    {
        String strSignOutMsg = getResources().getString(R.string.str_signoutreason);
        // Read before the try and declared final so the callbacks and the catch-block dialog can
        // all use it.
        final String strStatus = SessionManager.getInstance(SignoutActivity.this).getUserDetails().getStatus().trim();

        try
        {
            String strUserId = SessionManager.getInstance(SignoutActivity.this).getUserDetails().getUserId().trim();

            // With an empty user id no request is made and no dialog is shown; nothing else in
            // this method runs.
            if (strUserId != null && strUserId.length() > 0)
            {
                APIService apiService = APIClient.getClient().create(APIService.class);
                Call<ResponseCommon> call = apiService.userLogout(strUserId,"OUT");
                call.enqueue(new Callback<ResponseCommon>()
                {
                    @Override
                    public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response)
                    {
                        // A missing body gives null strings, and the constant-first equals treats
                        // null as not success, so such a reply falls into the failure dialog.
                        String strResponse = response.body() != null ? response.body().getAuthResponse() : null;
                        String strMessage = response.body() != null ? response.body().getAuthMessage() : null;

                        if ("success".equals(strResponse))
                        {
                            // The local session is cleared only after the server confirms the
                            // logout.
                            SessionManager.getInstance(getApplicationContext()).setLogout();
                            SessionManager.getInstance(getApplicationContext()).setAppRunState();

                            // Errors while clearing the two SQLite stores are ignored so that the
                            // restart to the splash screen still happens.
                            try {
                                sqLitePlayWin.DeleteAll();
                                sqLiteFlashMessage.DeleteAll();
                            }
                            catch (Exception ex){}

                            Toast.makeText(getApplicationContext(),getString(R.string.str_success_logout),Toast.LENGTH_LONG).show();

                            // The combined flags remove every activity of the task before
                            // SplashActivity starts, and the "finish" extra is set to true.
                            Intent parentActivityIntent = new Intent(SignoutActivity.this, SplashActivity.class);
                            parentActivityIntent.putExtra("finish",true);
                            parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK); //clear all activity and start new
                            parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //This flag will help us to clear everything.
                            startActivity(parentActivityIntent);
                            finish();
                        }
                        else
                        {
                            // The session is left as it was, so the user goes back to a dashboard
                            // still logged in.
                            AlertDialog.Builder nodata = new AlertDialog.Builder(SignoutActivity.this, R.style.ModelDialogStyle);
                            nodata.setMessage(strSignOutMsg).setCancelable(false).setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    if(strStatus.equals("A"))
                                    {
                                        Intent intent = new Intent(SignoutActivity.this, DashboardMainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        Intent intent = new Intent(SignoutActivity.this, DashboardFreeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            });
                            AlertDialog dialog = nodata.create();
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCommon> call, Throwable t)
                    {
                        // A network failure leads to the same dialog and the same choice of
                        // dashboard as a non-success reply.
                        AlertDialog.Builder nodata = new AlertDialog.Builder(SignoutActivity.this, R.style.ModelDialogStyle);
                        nodata.setMessage(strSignOutMsg).setCancelable(false).setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                if(strStatus.equals("A"))
                                {
                                    Intent intent = new Intent(SignoutActivity.this, DashboardMainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                                else
                                {
                                    Intent intent = new Intent(SignoutActivity.this, DashboardFreeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                        AlertDialog dialog = nodata.create();
                        dialog.show();
                    }
                });
            }
        }
        catch (Exception ex)
        {
            // Reached when reading the user id or queuing the call throws; the user gets the same
            // way back to a dashboard.
            AlertDialog.Builder nodata = new AlertDialog.Builder(SignoutActivity.this, R.style.ModelDialogStyle);
            nodata.setMessage(strSignOutMsg).setCancelable(false).setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    if(strStatus.equals("A"))
                    {
                        Intent intent = new Intent(SignoutActivity.this, DashboardMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(SignoutActivity.this, DashboardFreeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });
            AlertDialog dialog = nodata.create();
            dialog.show();
        }

    }

    @Override
    public void onBackPressed()
    {
        // While a session exists, back behaves normally. After logout, the app restarts at
        // SplashActivity with the task cleared, so back cannot return into the logged-in screens.
        boolean chkUserStarted = SessionManager.getInstance(SignoutActivity.this).isLoggedIn();
        if(chkUserStarted)
        {
            super.onBackPressed();
        }
        else
        {
            finish();
            Intent parentActivityIntent = new Intent(SignoutActivity.this, SplashActivity.class);
            parentActivityIntent.putExtra("finish",true);
            parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parentActivityIntent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
            parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(parentActivityIntent);
            finish();
        }
    }
}
