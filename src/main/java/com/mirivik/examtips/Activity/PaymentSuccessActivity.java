/*
 * Shows the receipt screen after a one-off course payment. It uses the same layout-filling path as
 * the EMI receipt but with its own layout and view ids. Transaction id, amount and course come
 * from the intent extras, and name and email come from the SessionManager user. The continue
 * action restarts navigation at CourseActivity, and back asks before leaving the app entirely.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.R;

public class PaymentSuccessActivity extends AppBaseActivity {

    private TextView act_pay_transactionid,act_pay_amount,act_pay_course,act_pay_name,act_pay_email;

    AppDialog appDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // change the color for state bar when loding the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        setContentView(R.layout.activity_payment_success);

        appDialog=new AppDialog(this);

        // Swallowing exceptions here means a missing extra or user field never stops the activity
        // from opening; later setText calls are just skipped.
        try {
            init_component();
            init_events();

        } catch (Exception ex) {

        }


    }

    /**
     * Common Intialization Component here
     */
    private void init_component() {

        act_pay_transactionid=(TextView)findViewById(R.id.act_pay_transactionid);

        act_pay_amount=(TextView)findViewById(R.id.act_pay_amount);

        act_pay_course=(TextView)findViewById(R.id.act_pay_course);

        act_pay_name=(TextView)findViewById(R.id.act_pay_name);
        act_pay_email=(TextView)findViewById(R.id.act_pay_email);


        Bundle extras = getIntent().getExtras();

        // A launch without extras leaves transaction, amount and course showing whatever the
        // layout defines.
        if (extras != null) {

            String transactionId =extras.getString("TransactionId");

            String payamount =extras.getString("PayAmount");

            String coursename=extras.getString("CourseName");

            act_pay_transactionid.setText(transactionId);

            // The amount string is wrapped, not converted: "999" displays as "INR 999/-".
            act_pay_amount.setText("INR "+payamount+"/-");

            act_pay_course.setText(coursename);

        }

        // Name and email are trimmed before display; a null value throws, and the catch in
        // onCreate stops the remaining setText calls.
        String LoginUserName= SessionManager.getInstance(PaymentSuccessActivity.this).getUserDetails().getName().trim();
        String LoginEmailId=SessionManager.getInstance(PaymentSuccessActivity.this).getUserDetails().getEmailId().trim();

        act_pay_name.setText(LoginUserName);

        act_pay_email.setText(LoginEmailId);


    }


    /**
     * Clearing the task means this receipt and the payment screens before it are gone once
     * CourseActivity starts. The "NoBack" extra carries "PAYMENT" for CourseActivity to act on.
     */
    public void goSuccessPay(View view)
    {
        Intent intent = new Intent(PaymentSuccessActivity.this, CourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("NoBack", "PAYMENT");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /***
     * Intialization Event Here to handler on the view.
     */
    private void init_events() {
    }


    /**
     * Back is handled only through the confirmation dialog; the default finish never runs.
     */
    @Override
    public void onBackPressed() {

        final DialogYesNo dialogYesNo = new DialogYesNo(PaymentSuccessActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
                // Yes sends the user to the home screen, finishes this activity and terminates the
                // process with System.exit(0).
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Because setFlags replaces the earlier value, only NEW_TASK and CLEAR_TASK remain
                // on the home intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No closes the prompt and keeps the user on this screen.
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();

    }
}
