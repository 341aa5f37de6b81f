package com.mirivik.examtips.Fragment;

import Model.GetSetStoreType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterStoreType;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * One tab of the online store: its item types, each with its own item grid (AdapterStoreType).
 * The data arrives through InitData before the view is created; the context given is the store
 * activity, which the adapter's dialogs need.
 */
public class FragmentStore extends Fragment {
    private Context context;
    private ArrayList<GetSetStoreType> storeTypes;

    public void InitData(Context con, ArrayList<GetSetStoreType> storeTypes) {
        context = con;
        this.storeTypes = storeTypes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_store, container, false);
        RecyclerView frag_store_rv = v.findViewById(R.id.frag_store_rv);
        frag_store_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        frag_store_rv.setAdapter(new AdapterStoreType(context, storeTypes));
        return v;
    }
}
