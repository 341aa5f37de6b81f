/*
 * Presents a title-less success dialog that cannot be cancelled, with a message and a single
 * button. Everything shown comes from fields the caller fills before the first show(), because
 * onCreate reads them once. The stored click listener is set on the whole button container.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogSuccess extends Dialog {

    //Content Appear in Dialog
    private String Messsge, ButtonText;

    //For Click Listern
    private View.OnClickListener btnListener = null;


    public DialogSuccess(Context context) {
        super(context);
    }

    public DialogSuccess(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogSuccess(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps are ignored, so the button's listener is the way out.
        setCancelable(false);
        setContentView(com.mirivik.examtips.R.layout.dialog_custom_success);

        Window window = getWindow();
        // Stretches to full width, wraps content height, sits centered, and hides the default
        // window frame behind a transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(com.mirivik.examtips.R.color.Transparent);
        window.setGravity(Gravity.CENTER);


        TextView frag_success_nodata_message=(TextView) findViewById(com.mirivik.examtips.R.id.dialog_success_message);
        // A message that was never set is null here, and TextView shows null as empty text.
        frag_success_nodata_message.setText(getMesssge());

        TextView frag_success_nodata_button_text=(TextView) findViewById(com.mirivik.examtips.R.id.dialog_success_button_text);
        frag_success_nodata_button_text.setText(getButtonText());

        RelativeLayout frag_success_nodata_button=(RelativeLayout) findViewById(com.mirivik.examtips.R.id.dialog_success_button);

        //Calling Listner
        frag_success_nodata_button.setOnClickListener(btnListener);

    }

    public void setButton(String buttonText,View.OnClickListener btnListener) {
        // Calls dismiss() before storing the values; they reach the button only when onCreate
        // builds it on the first show.
        dismiss();
        this.ButtonText=buttonText;
        this.btnListener=btnListener;
    }

    public String getMesssge() {
        return Messsge;
    }

    public void setMesssge(String messsge) {
        Messsge = messsge;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }
}
