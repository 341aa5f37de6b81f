/*
 * Inflates a thank-you layout whose single OK button dismisses the dialog, and sizes the window in
 * onStart.
 */
package com.mirivik.examtips.FragmentDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

/**
 * Thanks the member after a donation from the referral wallet.
 */
public class DialogDonationSuccess extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_donation_success, container, false);
        // The window animation is set here because getDialog already holds the dialog by the time
        // the view is created.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        MaterialButton ok = rootView.findViewById(R.id.dia_donation_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is resized on every start to full width and content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
