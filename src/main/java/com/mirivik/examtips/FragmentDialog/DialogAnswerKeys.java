/*
 * getInstanceFor hands the answer key list straight to a field, and onCreateView shows it in a
 * vertical RecyclerView through AdapterAnswerKeys, with a close icon that dismisses the dialog.
 * The list is held only in that field and is not copied into the fragment arguments. onStart
 * stretches the window over the full screen.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetQuestionAnswerKeys;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterAnswerKeys;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Full-screen answer key of an exam: every question with the right option and the option chosen.
 */
public class DialogAnswerKeys extends DialogFragment {

    private ArrayList<GetSetQuestionAnswerKeys> list;

    public static DialogAnswerKeys getInstanceFor(ArrayList<GetSetQuestionAnswerKeys> list) {
        DialogAnswerKeys dialog = new DialogAnswerKeys();
        dialog.list = list;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style must be applied in onCreate, before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_answer_keys, container, false);
        // Window animations can be set here because the dialog already exists by the time
        // onCreateView runs.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        ImageView close = rootView.findViewById(R.id.dia_answer_keys_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.dia_answer_keys_rv);
        // Rows stack from top to bottom, not reversed, in the order of the given list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The key is null until the result has loaded; the list then stays empty.
        if (list != null) {
            recyclerView.setAdapter(new AdapterAnswerKeys(getActivity(), list));
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width and height both match the parent, so the answer key fills the screen each time
            // the dialog starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
