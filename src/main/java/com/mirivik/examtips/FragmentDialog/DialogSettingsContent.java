/*
 * Shows a full-screen list of settings entries under a header title. Unlike the other dialogs, the
 * factory also stores the list and title in the arguments bundle, and onCreate reads both back
 * from it, so a fragment rebuilt from its arguments gets them again. onCreateView sets the title
 * and hands the list to AdapterSettingsContent inside a vertical RecyclerView. A close icon
 * dismisses.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetSettingsLists;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterSettingsContent;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class DialogSettingsContent extends DialogFragment {

    private ArrayList<GetSetSettingsLists> list;
    TextView other_settings_title;
    private String headerTitle;
    public static DialogSettingsContent getInstanceFor(ArrayList<GetSetSettingsLists> list,String headerTitle)
    {
        DialogSettingsContent contents = new DialogSettingsContent();
        contents.list=list;
        contents.headerTitle=headerTitle;
        Bundle args = new Bundle();
        args.putString("header_title", headerTitle);
        // The list goes in as a Serializable, so GetSetSettingsLists items must be serializable
        // when the arguments are saved.
        args.putSerializable("list", list);
        contents.setArguments(args);
        return contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are present they replace the directly assigned fields, so both paths end
        // with the same values.
        if (getArguments() != null) {
            headerTitle = getArguments().getString("header_title");
            list = (ArrayList<GetSetSettingsLists>) getArguments().getSerializable("list");
        }
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView=inflater.inflate(R.layout.dialog_settings_content, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        other_settings_title=rootView.findViewById(R.id.other_settings_title);

        // An empty title leaves whatever text the layout defines for the header.
        if(headerTitle.length()>0){
            other_settings_title.setText(headerTitle);
        }

        ImageView close=rootView.findViewById(R.id.other_settings_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_other_settings_content);
        // The layout manager and the adapter both get the application context, not the activity.
        LinearLayoutManager recyclerLayout = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        AdapterSettingsContent adapterSettingsContent=new AdapterSettingsContent(getActivity().getApplicationContext(),list);
        recyclerView.setAdapter(adapterSettingsContent);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Unlike the other dialogs, both width and height fill the parent, giving the
            // full-screen size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
