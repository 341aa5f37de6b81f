/*
 * getInstanceFor keeps the coupon list and the fee string in fields and in the arguments, and
 * onCreate restores both from the arguments after a re-creation. onCreateView reads the first
 * coupon only, works out the discount and the amount due with Utilities, and fills four text
 * views. Both buttons report back to the host activity through toHost and then dismiss the dialog.
 */
package com.mirivik.examtips.FragmentDialog;

import Common.Utilities;

import Model.GetSetCouponCode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.AnnouncementActivity;
import com.mirivik.examtips.Activity.CourseJoinActivity;
import com.mirivik.examtips.Activity.CourseNewJoinActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Shows an accepted coupon: the fee, the discount (Discount per cent of the fee, rounded to two
 * places as the hosts do) and the amount left to pay. Paying calls the host's dopayment_coupon(),
 * cancelling its coupon_clear().
 */
public class DialogCouponCode extends DialogFragment {

    private ArrayList<GetSetCouponCode> list;
    private String amount;
    private TextView dia_coupon_code, dia_coupon_fee, dia_coupon_discount, dia_coupon_pay;
    private MaterialButton dia_coupon_apply, dia_coupon_cancel;

    public static DialogCouponCode getInstanceFor(ArrayList<GetSetCouponCode> list, String amount) {
        DialogCouponCode dialog = new DialogCouponCode();
        dialog.list = list;
        dialog.amount = amount;
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        args.putString("amount", amount);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are restored together, keyed only on the list field being null, since
        // getInstanceFor always sets them as a pair.
        if (list == null && getArguments() != null) {
            list = (ArrayList<GetSetCouponCode>) getArguments().getSerializable("list");
            amount = getArguments().getString("amount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_coupon_code, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        dia_coupon_code = rootView.findViewById(R.id.dia_coupon_code);
        dia_coupon_fee = rootView.findViewById(R.id.dia_coupon_fee);
        dia_coupon_discount = rootView.findViewById(R.id.dia_coupon_discount);
        dia_coupon_pay = rootView.findViewById(R.id.dia_coupon_pay);
        dia_coupon_apply = rootView.findViewById(R.id.dia_coupon_apply);
        dia_coupon_cancel = rootView.findViewById(R.id.dia_coupon_cancel);

        String rs = getString(R.string.symbol_rs);
        // fee is the amount passed in, converted from text; every figure below derives from it and
        // from the first coupon's Discount text.
        double fee = Utilities.DoubleString(amount);
        // By the class's rule, a fee of 500 and a Discount of 12 give 60 off; the rounding to two
        // places happens before the discount is either shown or subtracted.
        double discount = Utilities.DoublePointUP(Utilities.Percentage(Utilities.DoubleString(list.get(0).getDiscount()), fee), 2);
        dia_coupon_code.setText(list.get(0).getCode());
        dia_coupon_fee.setText(rs + Utilities.StringDouble(fee));
        dia_coupon_discount.setText("- " + rs + Utilities.StringDouble(discount) + " (" + list.get(0).getDiscount() + "%)");
        // The amount due subtracts the already rounded discount and is rounded again, so with the
        // example above it shows 440.
        dia_coupon_pay.setText(rs + Utilities.StringDouble(Utilities.DoublePointUP(fee - discount, 2)));

        dia_coupon_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told first and the dialog closed after, so the host's method runs
                // while this fragment is still attached.
                toHost(true);
                getDialog().dismiss();
            }
        });
        dia_coupon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHost(false);
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    /**
     * Pays with the coupon, or clears it, on whichever of the three join screens shows this dialog.
     */
    private void toHost(boolean pay) {
        // Each instanceof check is independent: a host that is none of the three gets no call, and
        // the dialog still closes.
        FragmentActivity activity = getActivity();
        if (activity instanceof CourseJoinActivity) {
            if (pay) ((CourseJoinActivity) activity).dopayment_coupon(); else ((CourseJoinActivity) activity).coupon_clear();
        }
        if (activity instanceof AnnouncementActivity) {
            if (pay) ((AnnouncementActivity) activity).dopayment_coupon(); else ((AnnouncementActivity) activity).coupon_clear();
        }
        if (activity instanceof CourseNewJoinActivity) {
            if (pay) ((CourseNewJoinActivity) activity).dopayment_coupon(); else ((CourseNewJoinActivity) activity).coupon_clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window takes full width but only as much height as its content, and no
            // full-screen style is set in onCreate.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
