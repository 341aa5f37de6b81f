/*
 * Verifies the user's mobile number with a one-time code. On a fresh start, onCreate sends the
 * code two seconds after setup; send_otp stores the returned OTP id as a tag on the code field.
 * The verify button sends the typed code together with that id and moves to SignupWelcomeActivity
 * on success. Every send outcome starts a 150-second countdown whose end reveals the resend link,
 * and the shared countDownTimer is cancelled before each restart and on exit. SMS text delivered
 * through OTPReceivers is matched for digits to fill the code field, and MobileUpdate announces a
 * changed number and sends a fresh code.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetOTP;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseOTPSend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.FragmentDialog.DialogMobileUpdate;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Handlers.APIClientOTP;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.Interface.OTPListener;
import com.mirivik.examtips.R;
import com.mirivik.examtips.Receivers.OTPReceivers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyMobileActivity extends AppBaseActivity {
    /**
     * Request code passed with the READ_SMS permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 6062;

    private LinearLayout resend_otp, resend_otp_block;
    private TextView resend_otp_timer, verify_mobile_caption, resend_otp_mobile_change;
    private TextInputEditText txtOtpKey;
    private MaterialButton btnVerifyMobile;

    AppDialog appDialog;
    /**
     * Countdown length before the resend link reappears: 150000 ms is 2 minutes 30 seconds.
     */
    int  RESEND_OTP_VIEWAFTER = 150000;//in milliseconds
    CountDownTimer countDownTimer;
    /**
     * Matches a run of one to six digits; setOTP then only accepts runs of five or six.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        setContentView(R.layout.activity_verify_mobile);
        appDialog = new AppDialog(this);

        try {
            init_component();

            if (Utilities.isNetworkAvailable(this)) {

                // The code is sent only on a fresh start, so recreating the activity with saved
                // state does not send another code; the send begins 2000 ms after setup. When
                // offline, the resend link is shown at once so the user can send the code later.
                if (savedInstanceState == null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            send_otp();
                        }
                    }, 2000);
                }
            } else {
                SwipeMessage(getResources().getString(R.string.str_nointernet));
                resend_otp.setVisibility(View.VISIBLE);
            }
            init_events();
        } catch (Exception ex) {
        }
    }

    /**
     * Codes shorter than five characters are ignored and the field keeps its content. Example:
     * "48291" or "482913" fill the field, but "42" does not.
     */
    private void setOTP(String otp) {
        if(otp.length()>=5){
            txtOtpKey.setText(otp);
        }
    }

    private void requestPermission() {
        // Runtime permission requests exist only from API 23 (M). Below that, isReadSMSAccess
        // reports true, because permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,},
                    PERMISSION_REQUEST_CODE);
        }
    }

    public boolean isReadSMSAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private void init_component() {
        resend_otp = (LinearLayout) findViewById(R.id.resend_otp);
        resend_otp_block = (LinearLayout) findViewById(R.id.resend_otp_block);
        resend_otp_timer = (TextView) findViewById(R.id.resend_otp_timer);
        verify_mobile_caption = (TextView) findViewById(R.id.verify_mobile_caption);
        resend_otp_mobile_change = (TextView) findViewById(R.id.resend_otp_mobile_change);

        txtOtpKey = (TextInputEditText) findViewById(R.id.txtOtpKey);
        btnVerifyMobile = (MaterialButton) findViewById(R.id.btnVerifyMobile);

        String mob = SessionManager.getInstance(this).getUserDetails().getMobile().trim();
        // substring(7) keeps the characters from index 7 on, so a ten-digit number "0123456789"
        // shows as "789"; the number must have at least seven characters.
        String caption = getString(R.string.str_verify_caption) + mob.substring(7);
        verify_mobile_caption.setText(caption);
    }

    private void init_events() {
        // The user id is read once here, and the verify request uses this captured value for every
        // click.
        final String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        resend_otp_mobile_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The change-number dialog is seeded with the number currently in the session.
                    DialogMobileUpdate dialogFragment =DialogMobileUpdate.getInstanceFor(SessionManager.getInstance(getApplicationContext()).getUserDetails().getMobile().trim());
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    dialogFragment.show(ft, "Mobile Show");
                } catch (Exception ex) {
                }
            }
        });
        btnVerifyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the typed code and the OTP id left by the last successful send_otp; before
                // any successful send, the id is an empty string.
                String userOTPKEY = txtOtpKey.getText().toString().trim();
                // The OTP id tag is only set once an OTP has been sent successfully
                Object otpTag = txtOtpKey.getTag(R.string.TAG_OTPKEY);
                String otpid = otpTag != null ? otpTag.toString().trim() : "";

                // An empty code never reaches the server; only a swipe message is shown.
                if (userOTPKEY.length() > 0) {
                    Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).verifyOTP("OTPVERIFY", userid, userOTPKEY, otpid);
                    appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponseCommon>() {
                        @Override
                        public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                            // A non-2xx response or a missing body is reported as the generic
                            // network error.
                            if (!response.isSuccessful() || response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                return;
                            }
                            String status = response.body().getAuthResponse();
                            String message = response.body().getAuthMessage();

                            // On "success" the activity finishes after starting
                            // SignupWelcomeActivity, so pressing back does not return to
                            // verification.
                            if (status.equals("success")) {
                                appDialog.HideDialog();
                                startActivity(new Intent(VerifyMobileActivity.this, SignupWelcomeActivity.class));
                                finish();
                            } else {
                                appDialog.HideDialog();
                                SwipeMessage(message);
                            }
                        }


                        @Override
                        public void onFailure(Call<ResponseCommon> call, Throwable t) {
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        }
                    });
                } else {
                    SwipeMessage(getString(R.string.str_enter_otp));
                }
            }
        });
        resend_otp_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity before resending; send_otp itself hides the link again.
                if (Utilities.isNetworkAvailable(getApplicationContext())) {
                    send_otp();
                } else {
                    SwipeMessage(getResources().getString(R.string.str_nointernet));
                }
            }
        });
        // An incoming SMS with the code fills it in (OTPReceivers passes the message on).
        if (!isReadSMSAccess()) {
            // READ_SMS is requested only when missing, and the SMS listener below is bound either
            // way.
            requestPermission();
        }
        OTPReceivers.bindListener(new OTPListener() {
            @Override
            public void messageReceived(String message) {
                // find() takes the first run of digits in the message. Example: "Your code is
                // 482913" yields "482913", but in "Step 1: code 482913" the first run is "1",
                // which setOTP rejects.
                Matcher otp = Pattern.compile(OTP_REGEX).matcher(message);
                if (otp.find()) {
                    setOTP(otp.group());
                }
            }
        });
    }

    /**
     * Shows a short toast about the updated number and sends a new code; send_otp rereads the
     * number from the session.
     */
    public void MobileUpdate() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.str_mobile_update), Toast.LENGTH_SHORT).show();
            send_otp();
        } catch (Exception ex) {
        }
    }

    /*Resend OTP Management*/
    private void ShowTimer() {
        try {
            resend_otp_timer.setVisibility(View.VISIBLE);
            // Cancels any running countdown, so repeated sends never leave two timers updating the
            // same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(RESEND_OTP_VIEWAFTER, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats the remaining time as minutes within the hour and seconds within the
                    // minute. Example: 150000 ms gives "02 : 30", and 61000 ms gives "01 : 01".
                    String hms = String.format("%02d : %02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    resend_otp_timer.setText(hms);
                }

                @Override
                public void onFinish() {
                    // The timer hides itself, and the resend link appears only when the full
                    // countdown ends.
                    resend_otp_timer.setVisibility(View.GONE);
                    resend_otp.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception ex) {
        }
    }

    private void send_otp() {
        // Hides both the timer and the resend link while the request runs, so no second send can
        // be started from the link.
        resend_otp_timer.setVisibility(View.GONE);
        resend_otp.setVisibility(View.GONE);

        String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        String mob = SessionManager.getInstance(this).getUserDetails().getMobile().trim();
        // Rereads the mobile number from the session, so a number changed since onCreate is both
        // shown and sent.
        String caption = getString(R.string.str_verify_caption) + mob.substring(7);
        verify_mobile_caption.setText(caption);

        // Sending goes through APIClientOTP, while verification uses APIClient.
        final Call<ResponseOTPSend> call = APIClientOTP.getClient().create(APIService.class).sendOTP("OTP", userid, mob);

        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseOTPSend>() {
            @Override
            public void onResponse(Call<ResponseOTPSend> call, Response<ResponseOTPSend> response) {
                // Every outcome (error, rejection or success) ends with ShowTimer, so the resend
                // link returns only after the countdown.
                if (!response.isSuccessful() || response.body() == null) {
                    appDialog.HideDialog();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_unnetwork), Toast.LENGTH_SHORT).show();
                    ShowTimer();
                    return;
                }
                String status = response.body().getAuthResponse();
                String message = response.body().getAuthMessage();

                if (status.equals("success")) {
                    ArrayList<GetSetOTP> getSetOTPArrayList = response.body().getOtpdata();
                    getSetOTPArrayList.get(0).getOTP();
                    // The OTP id from the first otpdata entry is kept as a tag on the code field,
                    // where the verify handler reads it.
                    String otpid = getSetOTPArrayList.get(0).getOTPID();
                    txtOtpKey.setTag(R.string.TAG_OTPKEY, otpid);

                    appDialog.HideDialog();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    ShowTimer();
                    try {
                        call.cancel();
                    } catch (Exception ex) {
                    }
                } else {
                    appDialog.HideDialog();
                    SwipeMessage(message);
                    ShowTimer();
                }
            }

            @Override
            public void onFailure(Call<ResponseOTPSend> call, Throwable t) {
                appDialog.HideDialog();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_unnetwork), Toast.LENGTH_SHORT).show();
                ShowTimer();
            }
        });
    }

    /**
     * Asks for confirmation before leaving; "No" only closes the dialog.
     */
    public void onBackPressed() {
        final DialogYesNo dialogYesNo = new DialogYesNo(this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
                try {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } catch (Exception ex) {
                }
                // The second setFlags replaces the flags set before it, so the home intent carries
                // NEW_TASK and CLEAR_TASK; finish and System.exit(0) then end the process.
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

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish do not touch the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ex) {
        }
    }
}
