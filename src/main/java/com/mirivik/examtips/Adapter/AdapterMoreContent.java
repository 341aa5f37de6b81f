/*
 * Shows a list of topic entries in a RecyclerView, one row per GetSetTopicLists item, each with a
 * plain-text heading and an HTML-rendered content body. It has no click handling or state beyond
 * the list passed to the constructor, which getItemCount and onBindViewHolder read directly.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetTopicLists;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterMoreContent extends RecyclerView.Adapter<AdapterMoreContent.ViewHolder> {

    private List<GetSetTopicLists> data;
    private Context context;

    @NonNull
    @Override
    public AdapterMoreContent.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_content_more, parent, false);
        AdapterMoreContent.ViewHolder viewHolder = new AdapterMoreContent.ViewHolder(listItem);
        return viewHolder;
    }

    public AdapterMoreContent(Context context, List<GetSetTopicLists> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMoreContent.ViewHolder holder, final int position) {

        GetSetTopicLists list = data.get(position);
        // The heading is set as plain text, so any HTML tags in it would show literally; only the
        // contents are parsed as HTML.
        holder.adap_content_more_title.setText(list.getHeading());

        // FROM_HTML_MODE_COMPACT needs Android N (API 24) or later; older releases use the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_content_more_description.setText(Html.fromHtml(list.getContents(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_content_more_description.setText(Html.fromHtml(list.getContents()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_content_more_title,adap_content_more_description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_content_more_title = (TextView) itemView.findViewById(R.id.adap_content_more_title);
            adap_content_more_description = (TextView) itemView.findViewById(R.id.adap_content_more_description);
        }
    }

}
