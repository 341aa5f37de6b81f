package com.mirivik.examtips.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.CourseNewActivity;
import com.mirivik.examtips.R;

/**
 * Tells a free member that the page is for members. Joining leads to the course list to buy a
 * course; back leaves through the host's back handling, which opens the dashboard.
 */
public class FragmentWarningBecomePaid extends Fragment {

    private MaterialButton frag_warning_paid_join, frag_warning_paid_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning_become_paid, container, false);
        frag_warning_paid_join = view.findViewById(R.id.frag_warning_paid_join);
        frag_warning_paid_back = view.findViewById(R.id.frag_warning_paid_back);
        frag_warning_paid_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CourseNewActivity.class));
            }
        });
        frag_warning_paid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
