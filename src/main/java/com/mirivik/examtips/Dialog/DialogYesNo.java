/*
 * Asks a yes/no question in a title-less dialog that cannot be cancelled, showing one message and
 * two buttons. Each button's text and listener come from setPositveButton and setNegativeButton or
 * the text setters, and the message comes from setMesssge. All of these must be called before the
 * first show(), because onCreate reads them only once.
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

public class DialogYesNo extends Dialog {

    //Content Appear in Dialog
    private String Messsge, btYesText, btNoText;

    //For Click Listern
    private View.OnClickListener btnListenerYes = null;
    private View.OnClickListener btYesListener = null;
    private View.OnClickListener btNoListener = null;

    public DialogYesNo(Context context) {
        super(context);
    }

    public DialogYesNo(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogYesNo(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps do nothing, so only the yes and no listeners can end the
        // dialog.
        setCancelable(false);
        setContentView(com.mirivik.examtips.R.layout.dialog_custom_yesno);

        Window window = getWindow();
        // Full width, content height and centered, with a transparent background so the layout
        // draws its own shape.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(com.mirivik.examtips.R.color.Transparent);
        window.setGravity(Gravity.CENTER);

        TextView frag_empty_title=(TextView) findViewById(com.mirivik.examtips.R.id.dailog_custom_yesno_title);
        frag_empty_title.setText(getMesssge());

        com.google.android.material.button.MaterialButton dailog_try_button_yes=(com.google.android.material.button.MaterialButton) findViewById(com.mirivik.examtips.R.id.dailog_custom_yesno_button_yes);
        com.google.android.material.button.MaterialButton dailog_try_button_no=(com.google.android.material.button.MaterialButton) findViewById(com.mirivik.examtips.R.id.dailog_custom_yesno_button_no);

        // Texts left unset are null and show as empty buttons.
        dailog_try_button_yes.setText(btYesText);
        dailog_try_button_no.setText(btNoText);

        // A button whose listener was never set reacts to no click; each listener must dismiss the
        // dialog itself if the dialog should close.
        dailog_try_button_yes.setOnClickListener(btYesListener);
        dailog_try_button_no.setOnClickListener(btNoListener);

    }

    public void setPositveButton(String buttonText,View.OnClickListener btnListener) {
        // dismiss() closes the dialog only if it is already showing; the values are read by
        // onCreate, which runs on the first show only.
        dismiss();
        this.btYesText=buttonText;
        this.btYesListener=btnListener;
    }

    public void setNegativeButton(String buttonText,View.OnClickListener btnListener) {
        dismiss();
        this.btNoText=buttonText;
        this.btNoListener=btnListener;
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
