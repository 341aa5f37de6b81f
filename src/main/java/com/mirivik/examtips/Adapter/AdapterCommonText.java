/*
 * Lists items as plain text rows, one per item, each showing the item's title. There are no click
 * handlers, and no other item fields are shown.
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

public class AdapterCommonText extends RecyclerView.Adapter<AdapterCommonText.ViewHolder> {

    /**
     * The caller's list, read by position.
     */
    private List<GetSetCommon> data;
    private Context context;

    public AdapterCommonText(Context context, List<GetSetCommon> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterCommonText.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_common_text, parent, false);

        return new AdapterCommonText.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterCommonText.ViewHolder holder, int position) {
        final GetSetCommon list = data.get(position);
        // Only the item title is used. The declared final local is read once and never captured.
        holder.adap_common_text_content.setText(list.getItemTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the single text view of the adapter_common_text row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_common_text_content;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_common_text_content = (TextView)itemView.findViewById(R.id.adap_common_text_content);
        }
    }
}
