/*
 * Shows a list of pay history entries in a full-screen dialog that back-press and outside taps
 * cannot cancel. getInstanceFor hands the list straight to a field, and onCreateView binds it to a
 * vertical RecyclerView when it has entries. The close button dismisses the dialog. onStart then
 * stretches the window to fill the screen.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetPayHistory;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Adapter.AdapterPayHistory;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link DialogPayHistory#getInstanceFor} factory method to
 * create an instance of this fragment.
 */
public class DialogPayHistory extends DialogFragment
{
    private FloatingActionButton close;
    private RecyclerView dia_pay_history_rv;
    /**
     * Set only by getInstanceFor and read in onCreateView. If it is null, the size check throws
     * inside the try, and the catch there dismisses the dialog.
     */
    ArrayList<GetSetPayHistory> list;
    private AdapterPayHistory adapterPayHistory;

    public DialogPayHistory() {
        // Required empty public constructor
    }

    /**
     * The list goes into the field only, not into the fragment arguments.
     */
    public static DialogPayHistory getInstanceFor(ArrayList<GetSetPayHistory> list) {
        DialogPayHistory d = new DialogPayHistory();
        d.list = list;
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the Dialog is built, so that the full-screen
        // theme applies to it.
        setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.FullScreenDialogStyle
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_pay_history, container, false);
        // getDialog() already exists when onCreateView runs, so its window animation and cancel
        // behaviour can be set here.
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCancelable(false);
        try {
            close = (FloatingActionButton) rootView.findViewById(R.id.dia_pay_history_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    getDialog().dismiss();
                }
            });

            // With an empty list no adapter is attached, so the RecyclerView shows nothing.
            if(list.size()>0) {
                dia_pay_history_rv = (RecyclerView) rootView.findViewById(R.id.dia_pay_history_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                dia_pay_history_rv.setLayoutManager(layoutManager);
                dia_pay_history_rv.setItemAnimator(new DefaultItemAnimator());
                // Nested scrolling is turned off so the list does not pass its scroll gestures on
                // to a scrolling parent.
                dia_pay_history_rv.setNestedScrollingEnabled(false);
                adapterPayHistory = new AdapterPayHistory(getActivity(), list);
                dia_pay_history_rv.setAdapter(adapterPayHistory);
            }
        } catch (Exception e) {
            // Any failure while binding views dismisses the whole dialog instead of leaving it
            // half set up.
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // The size is set in onStart because the dialog window is in place by then. The
            // theme's default size is replaced by match-parent in both directions.
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
