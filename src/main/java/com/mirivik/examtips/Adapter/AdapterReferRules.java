/*
 * Lists referral rules as plain text, one adapter_refer_rules row per GetSetCommon entry showing
 * its item title. Rows are inflated in onCreateViewHolder, the single text view is cached in
 * ViewHolder, and onBindViewHolder fills it. The item count is the size of the list held by
 * reference.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterReferRules extends RecyclerView.Adapter<AdapterReferRules.ViewHolder> {

    private List<GetSetCommon> data;
    private Context context;

    public AdapterReferRules(Context context, List<GetSetCommon> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refer_rules,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetCommon ST = data.get(position);

        // Only getItemTitle is read, so each row shows just one piece of text.
        holder.adap_refer_rule.setText(ST.getItemTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_refer_rule;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_refer_rule = (TextView) itemView.findViewById(R.id.adap_refer_rule);


        }

    }

}
