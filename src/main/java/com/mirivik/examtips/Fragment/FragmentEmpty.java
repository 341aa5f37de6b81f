/*
 * Inflates an empty-state screen and, when arguments are given, replaces its title and message
 * with the trimmed "Title" and "Message" strings.
 */
package com.mirivik.examtips.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FragmentEmpty extends Fragment {

    private TextView frag_empty_title,frag_empty_message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.mirivik.examtips.R.layout.fragment_empty_message, container, false);

        frag_empty_title=(TextView) view.findViewById(com.mirivik.examtips.R.id.frag_empty_title);
        frag_empty_message=(TextView) view.findViewById(com.mirivik.examtips.R.id.frag_empty_message);

        // When an arguments Bundle exists, both keys are expected to hold strings; without
        // arguments the layout's own texts stay.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            String message =  getArguments().getString("Message");

            // The length test runs before trim, so a value of "  " (length 2) passes and leaves
            // the title empty; only "" keeps the default.
            if (title.length()>0) {
                frag_empty_title.setText(title.trim());
            }

            if (message.length()>0) {
                frag_empty_message.setText(message.trim());
            }

        }

        return view;
    }
}
