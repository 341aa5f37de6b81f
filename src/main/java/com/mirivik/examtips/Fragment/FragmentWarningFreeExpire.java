package com.mirivik.examtips.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

/**
 * Tells that the free class trial has ended. The button leaves through the host's back
 * handling, which opens the dashboard.
 */
public class FragmentWarningFreeExpire extends Fragment {

    private MaterialButton frag_warning_free_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning_free_expire, container, false);
        frag_warning_free_back = view.findViewById(R.id.frag_warning_free_back);
        frag_warning_free_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
