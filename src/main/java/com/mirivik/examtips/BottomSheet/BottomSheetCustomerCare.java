/*
 * Lists three support phone numbers in a bottom sheet and places a call to the number in whichever
 * row is tapped. Each row's handler reads the number from its TextView, strips the spaces, adds
 * the +91 country code and starts an ACTION_CALL intent. Any failure while starting the call, such
 * as the CALL_PHONE permission not being granted, is caught and shown as a toast.
 */
package com.mirivik.examtips.BottomSheet;

import Common.SessionManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.examtips.R;

public class BottomSheetCustomerCare extends BottomSheetDialogFragment {
  private RelativeLayout sheet_cc_first,sheet_cc_second,sheet_cc_third;
  private TextView  cc_first_num, cc_second_num, cc_third_num, cc_fourth_num;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bottom_sheet_customer_care, container, false );
    sheet_cc_first = view.findViewById(R.id.sheet_cc_first);
      sheet_cc_second = view.findViewById(R.id.sheet_cc_second);
      sheet_cc_third = view.findViewById(R.id.sheet_cc_third);
      cc_first_num = view.findViewById(R.id.cc_first_num);
      cc_second_num = view.findViewById(R.id.cc_second_num);
      cc_third_num = view.findViewById(R.id.cc_third_num);
      String mystatus = SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim();
      sheet_cc_first.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  // Spaces are removed anywhere in the text, not just at the ends. For example, a
                  // displayed 12345 67890 becomes the URI tel:+911234567890.
                  String myval = cc_first_num.getText().toString().trim().replaceAll(" ","");
                  // ACTION_CALL dials at once, with no confirmation step in the dialer, and it
                  // needs the CALL_PHONE permission at runtime.
                  Intent intent = new Intent(Intent.ACTION_CALL);
                  intent.setData(Uri.parse("tel:+91"+myval));
                  startActivity(intent);
              } catch (Exception e) {
                  Toast.makeText(getActivity(),getString(R.string.str_unable_call_this_no),Toast.LENGTH_SHORT).show();
              }
          }
      });
      sheet_cc_second.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  // Same steps as the first row, reading the second number.
                  String myval = cc_second_num.getText().toString().trim().replaceAll(" ",""  );
                  Intent intent = new Intent(Intent.ACTION_CALL);
                  intent.setData(Uri.parse("tel:+91"+myval));
                  startActivity(intent);
              } catch (Exception e) {
                  Toast.makeText(getActivity(),getString(R.string.str_unable_call_this_no),Toast.LENGTH_SHORT).show();
              }
          }
      });
      sheet_cc_third.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  // Same steps again for the third row.
                  String myval = cc_third_num.getText().toString().trim().replaceAll(" ","");
                  Intent intent = new Intent(Intent.ACTION_CALL);
                  intent.setData(Uri.parse("tel:+91"+myval));
                  startActivity(intent);
              } catch (Exception e) {
                  Toast.makeText(getActivity(),getString(R.string.str_unable_call_this_no),Toast.LENGTH_SHORT).show();
              }
          }
      });
    return view;
  }
}
