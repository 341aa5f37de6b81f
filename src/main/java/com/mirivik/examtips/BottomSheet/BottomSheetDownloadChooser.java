/*
 * Offers a choice between downloading a PDF to the phone or into the app, then hands that choice
 * back to the hosting activity. Each option calls PhoneDownloader or AppDownloader on the host
 * when the host is a FreePdfActivity. Every button ends by dismissing the sheet.
 */
package com.mirivik.examtips.BottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.examtips.Activity.FreePdfActivity;
import com.mirivik.examtips.R;

public class BottomSheetDownloadChooser extends BottomSheetDialogFragment {
    private LinearLayout bs_dc_phone, bs_dc_app;
    private ImageView bs_dc_close;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_download_chooser, container, false );
        bs_dc_close = view.findViewById(R.id.bs_dc_close);
        bs_dc_phone = view.findViewById(R.id.bs_dc_phone);
        bs_dc_app = view.findViewById(R.id.bs_dc_app);
        bs_dc_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        bs_dc_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity mAct = getActivity();
                // The instanceof check lets the sheet be shown from another activity without a
                // cast failure. In that case the tap only closes the sheet.
                if (mAct instanceof FreePdfActivity){
                    ((FreePdfActivity) mAct).PhoneDownloader();
                }
                // Dismissal comes after the callback, so the sheet closes whether or not the host
                // handled the choice.
                getDialog().dismiss();
            }
        });
        bs_dc_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity mAct = getActivity();
                // Same host check for the in-app download option.
                if (mAct instanceof FreePdfActivity){
                    ((FreePdfActivity) mAct).AppDownloader();
                }
                getDialog().dismiss();
            }
        });
        return view;
    }
}
