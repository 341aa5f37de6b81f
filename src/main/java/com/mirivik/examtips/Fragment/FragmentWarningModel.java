/*
 * Builds a warning page from its arguments: setText writes each given text into its view and, for
 * a missing or empty one, hides the view only when AllEmpty is set, otherwise leaving the layout's
 * text. The page title view changes only for a non-empty PageTitle. The button restarts the app at
 * the dashboard that Utilities.IamPaid selects, clearing the task.
 */
package com.mirivik.examtips.Fragment;

import Common.Utilities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.R;

/**
 * Warning page shown in place of an exam screen, from the arguments "Title", "Message",
 * "MessageL2", "AllEmpty" and the optional "PageTitle" (shown only when given). A given text
 * replaces the layout's text; an empty one is hidden when "AllEmpty" is true, and otherwise keeps
 * the layout's "no answer" text. The button goes back to the dashboard.
 */
public class FragmentWarningModel extends Fragment {

    private TextView frag_warning_model_page_title, frag_warning_model_title, frag_warning_model_message, frag_warning_model_message_l2;
    private MaterialButton frag_warning_model_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning_model, container, false);
        frag_warning_model_page_title = view.findViewById(R.id.frag_warning_model_page_title);
        frag_warning_model_title = view.findViewById(R.id.frag_warning_model_title);
        frag_warning_model_message = view.findViewById(R.id.frag_warning_model_message);
        frag_warning_model_message_l2 = view.findViewById(R.id.frag_warning_model_message_l2);
        frag_warning_model_button = view.findViewById(R.id.frag_warning_model_button);

        // Without arguments, every view keeps the layout's texts and visibility.
        if (getArguments() != null) {
            // getBoolean gives false when AllEmpty is absent, so empty texts then keep the
            // layout's text.
            boolean allEmpty = getArguments().getBoolean("AllEmpty");
            setText(frag_warning_model_title, getArguments().getString("Title"), allEmpty);
            setText(frag_warning_model_message, getArguments().getString("Message"), allEmpty);
            setText(frag_warning_model_message_l2, getArguments().getString("MessageL2"), allEmpty);
            String pageTitle = getArguments().getString("PageTitle");
            // Both null and "" leave the page title as the layout has it.
            if (pageTitle != null && pageTitle.length() > 0) {
                frag_warning_model_page_title.setText(pageTitle);
                frag_warning_model_page_title.setVisibility(View.VISIBLE);
            }
        }

        frag_warning_model_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DashboardMainActivity opens when Utilities.IamPaid returns true,
                // DashboardFreeActivity otherwise.
                Intent intent = new Intent(getActivity(), Utilities.IamPaid(getActivity()) ? DashboardMainActivity.class : DashboardFreeActivity.class);
                // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task, removing this
                // warning and every screen below it from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * For example, Message "" with AllEmpty true hides the message view; with AllEmpty false the
     * view stays visible with its layout text.
     */
    private void setText(TextView view, String text, boolean allEmpty) {
        if (text != null && text.length() > 0) {
            view.setText(text);
        } else if (allEmpty) {
            view.setVisibility(View.GONE);
        }
    }
}
