/*
 * Binds one graph-report day per row, setting a day label with the day number and, for days that
 * earned stars, a star count. Only the two texts are set from the item at each position.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetGraphReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Day labels under the bars of the graphical report, one column per day as wide as a bar column,
 * with the stars the day earned.
 */
public class AdapterGraphReportDays extends RecyclerView.Adapter<AdapterGraphReportDays.ViewHolder> {

    private Context context;
    private ArrayList<GetSetGraphReport> data;

    public AdapterGraphReportDays(Context context, ArrayList<GetSetGraphReport> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_graph_report_days, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetSetGraphReport list = data.get(position);
        // The label is the localized str_day text, a space, then the day number; day number 4
        // gives the str_day text followed by " 4".
        holder.adap_graph_days_day.setText(context.getString(R.string.str_day) + " " + list.getDayNo());
        // The star text is set only when Utilities.IntString gives more than zero for the star
        // value, so a star value of 3 shows "★ 3"; otherwise it is set to "", which also clears
        // text a recycled row still holds.
        holder.adap_graph_days_star.setText(Utilities.IntString(list.getStar()) > 0 ? "\u2605 " + list.getStar() : "");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_graph_days_day, adap_graph_days_star;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_graph_days_day = itemView.findViewById(R.id.adap_graph_days_day);
            adap_graph_days_star = itemView.findViewById(R.id.adap_graph_days_star);
        }
    }
}
