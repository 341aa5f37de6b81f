package com.mirivik.examtips.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

/**
 * Tells a free member that the free daily exams are used up. The button leaves through the
 * host's back handling, which opens the dashboard.
 */
public class FragmentWarningDailyExam extends Fragment {

    private MaterialButton frag_warning_daily_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning_daily_exam, container, false);
        frag_warning_daily_back = view.findViewById(R.id.frag_warning_daily_back);
        frag_warning_daily_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
