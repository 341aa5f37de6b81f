/*
 * Shows the progress card as a vertical list: onCreateView hands the list and context stored by
 * InitData to a new AdapterProgressCard. InitData must run before the view is created, and the
 * values live only in plain fields, so nothing here saves them across the fragment being rebuilt.
 */
package com.mirivik.examtips.Fragment;

import Model.GetSetProgressCard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterProgressCard;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Progress card: one row of model-exam marks per day. Like FragmentGraphReport, its data arrives
 * through InitData before the view is created, not through arguments.
 */
public class FragmentProgressReport extends Fragment {
    private Context context;
    private ArrayList<GetSetProgressCard> progressCards;

    /**
     * Stores the references as given; the list is not copied, so later changes to it reach the
     * adapter only when the adapter is notified.
     */
    public void InitData(Context con, ArrayList<GetSetProgressCard> progressCards) {
        context = con;
        this.progressCards = progressCards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_report, container, false);
        RecyclerView frag_progress_report_rv = v.findViewById(R.id.frag_progress_report_rv);
        frag_progress_report_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on every onCreateView, so a recreated view rebinds the same
        // stored list.
        frag_progress_report_rv.setAdapter(new AdapterProgressCard(context, progressCards));
        return v;
    }
}
