/*
 * Shows a list of label rows. Each GetSetStoreLabel is inflated from adapter_store_label and bound
 * by copying its title and value into two text views.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetStoreLabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterStoreLabel extends RecyclerView.Adapter<AdapterStoreLabel.ViewHolder>{

    private List<GetSetStoreLabel> data;
    private Context context;

    public AdapterStoreLabel(Context context,List<GetSetStoreLabel> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterStoreLabel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_store_label, parent, false);
        AdapterStoreLabel.ViewHolder vh = new AdapterStoreLabel.ViewHolder(v);

        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_store_label_text;
        private TextView adap_store_label_value;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_store_label_text = (TextView)itemView.findViewById(R.id.adap_store_label_text);
            adap_store_label_value = (TextView)itemView.findViewById(R.id.adap_store_label_value);

        }
    }

    @Override
    public void onBindViewHolder(AdapterStoreLabel.ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the previous pair.
        final GetSetStoreLabel list = data.get(position);

        holder.adap_store_label_text.setText(list.getTitle());
        holder.adap_store_label_value.setText(list.getValue());
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly; the list is held by reference, not copied.
        return data.size();
    }

}
