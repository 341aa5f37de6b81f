/*
 * Inflates a message screen and replaces its default text with a "Message" argument when one is
 * given. It also wires a floating home button that sends the user to one of two dashboards, chosen
 * by the status stored in the session. Apart from the two view references, nothing is kept beyond
 * onCreateView.
 */
package com.mirivik.examtips.Fragment;

import Common.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.R;

// Displays a "no data" message with a button back to the dashboard
public class FragmentPlayWinNoData extends Fragment
{
    private TextView frag_pw_nod_message;
    private FloatingActionButton frag_pw_nod_home;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_playwin_nodata,container, false);

        // Initialize Containers
        frag_pw_nod_message = (TextView) root.findViewById(R.id.frag_pw_nod_message);
        frag_pw_nod_home = (FloatingActionButton) root.findViewById(R.id.frag_pw_nod_home);

        // Process Fragment Arguments
        if (getArguments() != null) {
            String msg = getArguments().getString("Message");
            // An empty message keeps the text the layout defines, so a caller can pass "" to show
            // the default wording.
            if (msg.length() > 0) {
                frag_pw_nod_message.setText(msg);
            }
        }

        try
        {
            // Whenever User clicks on the Floating Home Button
            frag_pw_nod_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status "A" opens the main dashboard
                    if (SessionManager.getInstance(getActivity()).getUserDetails().getStatus().trim().equals("A")) {
                        startActivity(new Intent(getActivity(), DashboardMainActivity.class));
                    }
                    // Any other status opens the free dashboard
                    else {
                        startActivity(new Intent(getActivity(), DashboardFreeActivity.class));
                    }
                }
            });
        }
        catch (Exception e){}

        return root;
    }
}
