/*
 * Presents the app's main menu as a bottom sheet and opens the matching screen for each row: home,
 * my account, notifications, feedback and sign-out. The user's status is read once from
 * SessionManager when the view is built. The home row uses that status to pick between the full
 * dashboard and the free one. The account, notification and feedback rows close the sheet before
 * starting their activity, and sign-out starts SignoutActivity in a fresh task.
 */
package com.mirivik.examtips.BottomSheet;

import Common.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.FeedbackActivity;
import com.mirivik.examtips.Activity.MyAccountActivity;
import com.mirivik.examtips.Activity.NotificationActivity;
import com.mirivik.examtips.Activity.SignoutActivity;
import com.mirivik.examtips.R;

public class BottomSheetMenu extends BottomSheetDialogFragment {
    private RelativeLayout sheet_menu_home, sheet_menu_signout, sheet_menu_myaccount, sheet_menu_notification, sheet_menu_feedback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_menu, container, false );
        sheet_menu_home = view.findViewById(R.id.sheet_menu_home);
        sheet_menu_signout = view.findViewById(R.id.sheet_menu_signout);
        sheet_menu_myaccount = view.findViewById(R.id.sheet_menu_myaccount);
        sheet_menu_notification = view.findViewById(R.id.sheet_menu_notification);
        sheet_menu_feedback = view.findViewById(R.id.sheet_menu_feedback);
        // Read once here and captured by the home listener. A status change while the sheet is
        // open is not seen until the view is rebuilt.
        String mystatus = SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim();
        sheet_menu_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact trimmed value A opens DashboardMainActivity. Any other status,
                // including an empty one, opens DashboardFreeActivity.
                if (mystatus.equals("A")) {
                    // Unlike the other rows, home starts its activity without dismissing the
                    // sheet.
                    startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DashboardFreeActivity.class));
                }
            }
        });
        sheet_menu_myaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // getDialog() is null if the fragment is not shown as a dialog. The empty
                    // catch lets navigation go ahead in that case.
                    getDialog().dismiss();
                }catch (Exception ex){
                }
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
            }
        });
        sheet_menu_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    getDialog().dismiss();
                }catch (Exception ex){
                }
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });
        sheet_menu_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    getDialog().dismiss();
                }catch (Exception ex){
                }
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
        sheet_menu_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SignoutActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // pressing back on the sign-out screen cannot return to the screens that were
                // behind it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        return view;
    }
}
