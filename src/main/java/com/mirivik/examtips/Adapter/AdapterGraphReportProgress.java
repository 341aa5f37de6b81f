package com.mirivik.examtips.Adapter;

import Model.GetSetGraphReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Bars of the graphical report. FragmentGraphReport hands each day over with its bar height in
 * pixels as the point; the bar stands on the bottom of its column.
 */
public class AdapterGraphReportProgress extends RecyclerView.Adapter<AdapterGraphReportProgress.ViewHolder> {

    private Context context;
    private ArrayList<GetSetGraphReport> data;

    public AdapterGraphReportProgress(Context context, ArrayList<GetSetGraphReport> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_graph_report_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetSetGraphReport list = data.get(position);
        ViewGroup.LayoutParams params = holder.adap_graph_progress_bar.getLayoutParams();
        params.height = list.getPoint();
        holder.adap_graph_progress_bar.setLayoutParams(params);
        // The active day's bar stands out, as its row does on the progress card.
        holder.adap_graph_progress_bar.setBackgroundResource(list.getActiveDay().equals(list.getDayNo()) ? R.color.Rose : R.color.Blue);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View adap_graph_progress_bar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_graph_progress_bar = itemView.findViewById(R.id.adap_graph_progress_bar);
        }
    }
}
