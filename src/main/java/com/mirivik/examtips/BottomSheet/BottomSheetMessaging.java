/*
 * Renders a message passed in the Message argument as formatted HTML, inside a bottom sheet with a
 * transparent background and its own close button.
 */
package com.mirivik.examtips.BottomSheet;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.examtips.R;

public class BottomSheetMessaging extends BottomSheetDialogFragment {
    private TextView sheet_message_val_message;
    private ImageView sheet_message_val_close;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogBottomSheetNoBg);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.bottom_sheet_messaging, container, false );
        // The dialog already exists when onCreateView runs. Its window can therefore be set here
        // to span the full width at the bottom and to drop its default background.
        getDialog().getWindow().setGravity(Gravity.FILL_HORIZONTAL|Gravity.BOTTOM);
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sheet_message_val_message = view.findViewById(R.id.sheet_message_val_message);
        sheet_message_val_close = view.findViewById(R.id.sheet_message_val_close);
        sheet_message_val_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog()!=null){
                    getDialog().dismiss();
                }
            }
        });
        Bundle mArgs = getArguments();
        if (mArgs != null){
            String msgvalue = mArgs.getString("Message");
            // From API 24 the two-argument fromHtml with compact mode is used. Older versions only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                sheet_message_val_message.setText(Html.fromHtml(msgvalue,Html.FROM_HTML_MODE_COMPACT));
            }
            else{
                sheet_message_val_message.setText(Html.fromHtml(msgvalue));
            }
        }
        return view;
    }
}
