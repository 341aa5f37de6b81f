/*
 * Builds a title-less, non-cancelable payment confirmation dialog that shows a course title, a
 * payment mode, a price line and a message, with a yes and a no button. Callers fill it through
 * the setters and the two button methods before the first show(). onCreate reads every value only
 * once, when the dialog first builds its views, so later changes do not reach views that are
 * already set. The price line picks one of two suffixes from the EMI flag.
 */
package com.mirivik.examtips.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class DialogConfirmPayment extends Dialog {

    /**
     * These five default to empty strings or false, so an unset value shows as blank text and the
     * price line takes the non-EMI suffix.
     */
    private String CourseTitle="";
    private String Amount="";
    private String Mode="";
    private String EmiCaption="";
    private boolean IsEmi=false;

    //Content Appear in Dialog
    private String Messsge, btYesText, btNoText;

    //For Click Listern
    private View.OnClickListener btnListenerYes = null;
    private View.OnClickListener btYesListener = null;
    private View.OnClickListener btNoListener = null;

    public DialogConfirmPayment(Context context) {
        super(context);
    }

    public DialogConfirmPayment(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogConfirmPayment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps cannot close the dialog, so only the button listeners can
        // end it.
        setCancelable(false);
        setContentView(com.mirivik.examtips.R.layout.dialog_confirm_payment);

        Window window = getWindow();
        // Full screen width, height sized to the layout, centered; the transparent background lets
        // the layout's own shape show instead of the default dialog frame.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(com.mirivik.examtips.R.color.Transparent);
        window.setGravity(Gravity.CENTER);

        TextView frag_empty_title=(TextView) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_title);
        TextView frag_empty_course=(TextView) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_course);
        TextView frag_empty_price=(TextView) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_price);
        TextView frag_empty_mode=(TextView) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_mode);

        frag_empty_mode.setText(getMode());
        frag_empty_course.setText(getCourseTitle());

        frag_empty_title.setText(getMesssge());

        String amount = getAmount();
        // With amount "4999" and EMI on with caption "3 months", the price reads "4999 / 3
        // months"; with EMI off it reads "4999/-". The amount is shown as given, with no number
        // formatting.
        frag_empty_price.setText(amount+(isEmi()?" / "+getEmiCaption():"/-"));

        com.google.android.material.button.MaterialButton dailog_try_button_yes=(com.google.android.material.button.MaterialButton) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_button_yes);
        com.google.android.material.button.MaterialButton dailog_try_button_no=(com.google.android.material.button.MaterialButton) findViewById(com.mirivik.examtips.R.id.dailog_confirm_payment_button_no);

        dailog_try_button_yes.setText(btYesText);
        dailog_try_button_no.setText(btNoText);

        // The listeners are passed on as stored, so a button whose listener was never set has
        // none.
        dailog_try_button_yes.setOnClickListener(btYesListener);
        dailog_try_button_no.setOnClickListener(btNoListener);

    }

    public void setPositveButton(String buttonText,View.OnClickListener btnListener) {
        // dismiss() closes the dialog if it is showing; the new text and listener take effect only
        // when onCreate runs, which happens on the first show.
        dismiss();
        this.btYesText=buttonText;
        this.btYesListener=btnListener;
    }

    public void setNegativeButton(String buttonText,View.OnClickListener btnListener) {
        dismiss();
        this.btNoText=buttonText;
        this.btNoListener=btnListener;
    }

    public String getEmiCaption() {
        return EmiCaption;
    }

    public void setEmiCaption(String emiCaption) {
        EmiCaption = emiCaption;
    }

    public boolean isEmi() {
        return IsEmi;
    }

    public void setEmi(boolean emi) {
        IsEmi = emi;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    public String getMesssge() {
        return Messsge;
    }

    public void setMesssge(String messsge) {
        Messsge = messsge;
    }

    public String getBtYesText() {
        return btYesText;
    }

    public void setBtYesText(String btYesText) {
        this.btYesText = btYesText;
    }

    public String getBtNoText() {
        return btNoText;
    }

    public void setBtNoText(String btNoText) {
        this.btNoText = btNoText;
    }
}
