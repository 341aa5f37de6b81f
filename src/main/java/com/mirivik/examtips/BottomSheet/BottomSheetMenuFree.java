/*
 * Gives free users a reduced menu on the same bottom_sheet_menu layout, with click handlers on
 * only the home and sign-out rows. Home picks the dashboard from the session status read when the
 * view is built. Sign-out opens SignoutActivity in a cleared task.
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
import com.mirivik.examtips.Activity.SignoutActivity;
import com.mirivik.examtips.R;

public class BottomSheetMenuFree extends BottomSheetDialogFragment {
    private RelativeLayout sheet_menu_home, sheet_menu_signout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_menu, container, false );
        sheet_menu_home = view.findViewById(R.id.sheet_menu_home);
        sheet_menu_signout = view.findViewById(R.id.sheet_menu_signout);
        // Read once when the view is built and captured by the home listener.
        String mystatus = SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim();
        sheet_menu_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status A opens the full dashboard and any other value opens the free one, the
                // same rule as in BottomSheetMenu.
                if (mystatus.equals("A")) {
                    startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DashboardFreeActivity.class));
                }
            }
        });
        sheet_menu_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SignoutActivity.class);
                // Clearing the task drops all activities behind the sign-out screen, so back
                // cannot return to them.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        return view;
    }
}
