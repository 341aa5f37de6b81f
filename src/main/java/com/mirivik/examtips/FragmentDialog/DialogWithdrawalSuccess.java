/*
 * getInstanceFor keeps the wallet details list in a field. onCreateView reads only the first entry
 * of that list to decide whether to reveal the bank caption and a button that opens
 * WithdrawalFormActivity. The OK button only dismisses.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetReferralDetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.WithdrawalFormActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Confirms a withdrawal request. When the wallet details say no bank details are on file, it also
 * offers the bank details form the payout needs.
 */
public class DialogWithdrawalSuccess extends DialogFragment {

    private ArrayList<GetSetReferralDetails> list;

    public static DialogWithdrawalSuccess getInstanceFor(ArrayList<GetSetReferralDetails> list) {
        DialogWithdrawalSuccess dialog = new DialogWithdrawalSuccess();
        // The list is held only in this field, and no copy goes into the fragment arguments.
        dialog.list = list;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_withdrawal_success, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        MaterialButton ok = rootView.findViewById(R.id.dia_withdrawal_ok);
        MaterialButton bank = rootView.findViewById(R.id.dia_withdrawal_bank);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // A null or empty list, or a first entry with bank info, leaves the caption and bank
        // button as the layout defines them, with no click handler.
        if (list != null && list.size() > 0 && !list.get(0).isBankInfo()) {
            rootView.findViewById(R.id.dia_withdrawal_bank_caption).setVisibility(View.VISIBLE);
            bank.setVisibility(View.VISIBLE);
            bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The form opens as a new activity on top of the host, and the dialog closes
                    // behind it.
                    startActivity(new Intent(getActivity(), WithdrawalFormActivity.class));
                    getDialog().dismiss();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is resized on each start to full width and content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
