/*
 * Renders settings content, where each GetSetSettingsLists entry becomes a row with an optional
 * heading and a description parsed as HTML. onBindViewHolder hides the heading when the title is
 * empty and formats the description through Html.fromHtml, choosing the call form by Android
 * version.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetSettingsLists;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterSettingsContent extends RecyclerView.Adapter<AdapterSettingsContent.ViewHolder> {

    private List<GetSetSettingsLists> data;
    private Context context;

    public AdapterSettingsContent(Context context, List<GetSetSettingsLists> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_settings_content,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetSettingsLists ST = data.get(position);

        // An empty title hides the heading with GONE so it takes no space. VISIBLE must be set
        // again in the other branch because a recycled holder may have been hidden for an earlier
        // entry.
        if (ST.getTitle().length() > 0) {
            holder.adap_settings_content_title.setText(ST.getTitle());
            holder.adap_settings_content_title.setVisibility(View.VISIBLE);
        } else {
            holder.adap_settings_content_title.setVisibility(View.GONE);
        }

        // The two-argument fromHtml exists only from API 24 (N), where compact mode is chosen;
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_settings_content_description.setText(Html.fromHtml(ST.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_settings_content_description.setText(Html.fromHtml(ST.getDescription()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_settings_content_title,adap_settings_content_description;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_settings_content_title = (TextView) itemView.findViewById(R.id.adap_settings_content_title);
            adap_settings_content_description = (TextView) itemView.findViewById(R.id.adap_settings_content_description);


        }
    }

}
