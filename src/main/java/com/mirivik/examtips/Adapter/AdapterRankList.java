/*
 * Fills a RecyclerView ranking list in which each GetSetRankList entry becomes one row of four
 * text cells (number, rank, name, mark) from adapter_ranklist. onCreateViewHolder inflates a row
 * and caches its views in ViewHolder, and onBindViewHolder copies one entry in and chooses the
 * colours. The current user's row, flagged by isMe, is all blue. Other rows are matt black, with
 * the mark green from 100 up.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetRankList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterRankList extends RecyclerView.Adapter<AdapterRankList.ViewHolder> {

    private List<GetSetRankList> data;
    private Context context;

    public AdapterRankList(Context context, List<GetSetRankList> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ranklist,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GetSetRankList ST = data.get(position);

        holder.adap_rnklst_sino.setText(ST.getNo());
        holder.adap_rnklst_rank.setText(ST.getRank());
        holder.adap_rnklst_name.setText(ST.getName());
        holder.adap_rnklst_mark.setText(ST.getMark());

        // Colours are set on every bind, in both branches, because holders are recycled: a row
        // that was last blue or green would otherwise keep that colour for another entry.
        if (ST.isMe()) {
            holder.adap_rnklst_sino.setTextColor(context.getResources().getColor(R.color.Blue));
            holder.adap_rnklst_rank.setTextColor(context.getResources().getColor(R.color.Blue));
            holder.adap_rnklst_name.setTextColor(context.getResources().getColor(R.color.Blue));
            holder.adap_rnklst_mark.setTextColor(context.getResources().getColor(R.color.Blue));
        } else {
            holder.adap_rnklst_sino.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_rnklst_rank.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_rnklst_name.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_rnklst_mark.setTextColor(context.getResources().getColor(R.color.MattBlack));

            // The mark text goes through Utilities.DoubleString before the comparison, so a mark
            // that comes out as 100 turns green and 99.5 stays black. The user's own row skips
            // this test, so its mark stays blue.
            if (Utilities.DoubleString(ST.getMark()) >= 100) {
                holder.adap_rnklst_mark.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            } else {
                holder.adap_rnklst_mark.setTextColor(context.getResources().getColor(R.color.MattBlack));
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_rnklst_sino,adap_rnklst_rank,adap_rnklst_name,adap_rnklst_mark;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_rnklst_sino = (TextView) itemView.findViewById(R.id.adap_rnklst_sino);
            adap_rnklst_rank = (TextView) itemView.findViewById(R.id.adap_rnklst_rank);
            adap_rnklst_name = (TextView) itemView.findViewById(R.id.adap_rnklst_name);
            adap_rnklst_mark = (TextView) itemView.findViewById(R.id.adap_rnklst_mark);


        }
    }

}
