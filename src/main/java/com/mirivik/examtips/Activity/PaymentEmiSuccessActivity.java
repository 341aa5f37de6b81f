/*
 * Shows the receipt screen after an EMI payment. onCreate tints the status bar and inflates the
 * layout, then init_component fills the transaction, amount and course fields from the launching
 * intent's extras and the name and email from the user stored by SessionManager. goSuccessPay
 * moves on to CourseActivity as the root of a fresh task. onBackPressed replaces normal back
 * navigation with a yes/no prompt that sends the user home and ends the process.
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

/***
 * Payment Success For EMI Payment
 */
public class PaymentEmiSuccessActivity extends AppBaseActivity {

    private TextView act_pay_emi_transactionid,act_pay_emi_amount,act_pay_emi_course,act_pay_emi_name,act_pay_emi_email;

    boolean doubleBackToExitPressedOnce = false;
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // change the color for state bar when loding the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        setContentView(R.layout.activity_payment_emi_success);

        appDialog=new AppDialog(this);

        // An exception from either init step is caught here, so the screen still opens: fields set
        // before the throw keep their values and the rest keep their layout text.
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

        act_pay_emi_transactionid=(TextView)findViewById(R.id.act_pay_emi_transactionid);

        act_pay_emi_amount=(TextView)findViewById(R.id.act_pay_emi_amount);

        act_pay_emi_course=(TextView)findViewById(R.id.act_pay_emi_course);

        act_pay_emi_name=(TextView)findViewById(R.id.act_pay_emi_name);
        act_pay_emi_email=(TextView)findViewById(R.id.act_pay_emi_email);


        Bundle extras = getIntent().getExtras();

        // Without extras the three payment fields keep their layout text; the user fields below
        // are filled either way.
        if (extras != null) {

            String transactionId =extras.getString("TransactionId");

            String payamount =extras.getString("PayAmount");

            String coursename=extras.getString("CourseName");

            act_pay_emi_transactionid.setText(transactionId);

            // The amount is shown exactly as received, e.g. PayAmount "1500" becomes "INR 1500/-";
            // nothing is parsed or formatted.
            act_pay_emi_amount.setText("INR "+payamount+"/-");

            act_pay_emi_course.setText(coursename);

        }

        // trim() on a null name or email throws, and the catch in onCreate then leaves both user
        // fields unset.
        String LoginUserName= SessionManager.getInstance(PaymentEmiSuccessActivity.this).getUserDetails().getName().trim();
        String LoginEmailId=SessionManager.getInstance(PaymentEmiSuccessActivity.this).getUserDetails().getEmailId().trim();

        act_pay_emi_name.setText(LoginUserName);

        act_pay_emi_email.setText(LoginEmailId);


    }


    /**
     * Takes a View so it can serve as a click handler. NEW_TASK with CLEAR_TASK removes this
     * activity and everything beneath it, so CourseActivity becomes the root and back cannot
     * return here; "NoBack" set to "PAYMENT" goes along for CourseActivity to read.
     */
    public void goSuccessPay(View view)
    {
        Intent intent = new Intent(PaymentEmiSuccessActivity.this, CourseActivity.class);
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
     * super is not called, so back never simply closes this screen; it only opens the exit prompt.
     */
    @Override
    public void onBackPressed() {

        final DialogYesNo dialogYesNo = new DialogYesNo(PaymentEmiSuccessActivity.this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_exit_app));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogYesNo.cancel();
                // Yes opens the home screen, then finishes this activity and calls System.exit(0)
                // to end the whole process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This call overwrites the flags set on the line above, so NEW_TASK plus
                // CLEAR_TASK are the ones that take effect.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No only dismisses the dialog and leaves the receipt on screen.
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();

    }

}
