/*
 * Shows a title-less, non-cancelable error dialog with one message and one button, built from
 * values the caller sets before the first show(). onCreate copies the message and button text into
 * the layout and attaches the single stored listener to the whole button area.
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

public class DialogError extends Dialog {

    //Content Appear in Dialog
    private String Messsge, ButtonText;

    //For Click Listern
    private View.OnClickListener btnListener = null;


    public DialogError(Context context) {
        super(context);
    }

    public DialogError(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogError(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without cancel, the dialog stays until the button listener or other code dismisses it.
        setCancelable(false);
        setContentView(com.mirivik.examtips.R.layout.dialog_custom_error);

        Window window = getWindow();
        // Full width, content height and centered, with a transparent background so only the
        // layout's drawn background appears.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(com.mirivik.examtips.R.color.Transparent);
        window.setGravity(Gravity.CENTER);


        TextView frag_error_nodata_message=(TextView) findViewById(com.mirivik.examtips.R.id.dialog_error_message);
        frag_error_nodata_message.setText(getMesssge());

        TextView frag_error_nodata_button_text=(TextView) findViewById(com.mirivik.examtips.R.id.dialog_error_button_text);
        frag_error_nodata_button_text.setText(getButtonText());

        // The listener goes on the RelativeLayout container, so a tap anywhere in the button area
        // triggers it, not only a tap on its text.
        RelativeLayout frag_error_nodata_button=(RelativeLayout) findViewById(com.mirivik.examtips.R.id.dialog_error_button);

        //Calling Listner
        frag_error_nodata_button.setOnClickListener(btnListener);

    }

    public void setButton(String buttonText,View.OnClickListener btnListener) {
        // dismiss() first closes the dialog if it is showing; the stored text and listener are
        // read only by onCreate on the first show.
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
