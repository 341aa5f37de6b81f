/*
 * Shows titled course description sections whose HTML content can be collapsed to five lines or
 * expanded, using "more" and "less" toggles. The expanded flag lives in each record through isMore
 * and setMore, not in the holder, so a section keeps its state when it scrolls away and is bound
 * again. onBindViewHolder reads the flag to set the line limit, the ellipsis and which toggle
 * shows. The two toggle listeners write the flag and change the same views at once, so no rebind
 * is needed.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseNewContent;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCourseNewContent extends RecyclerView.Adapter<AdapterCourseNewContent.ViewHolder>
{
    private Context context;
    private List<GetSetCourseNewContent> data;

    public AdapterCourseNewContent(Context cxt, List<GetSetCourseNewContent> data){
        this.data = data;
        this.context = cxt;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_details,parent,false);
        return new AdapterCourseNewContent.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCourseNewContent.ViewHolder holder, int position) {
        // The record is final because the toggle listeners below change its expanded flag.
        final GetSetCourseNewContent list = data.get(position);

        String title, content;

        title = list.getTitle();

        holder.adap_course_detail_title.setText(title);

        content = list.getContent();

        // Counts the raw string, markup included, so 200 visible characters plus 100 characters of
        // tags (300) show the toggles. The content must be non-null for this call.
        if(content.length() > 280){
            holder.adap_course_detail_block_action.setVisibility(View.VISIBLE);
        }
        else {
            holder.adap_course_detail_block_action.setVisibility(View.GONE);
        }

        // The stored flag decides the layout on every bind, so a recycled holder takes the state
        // of its new record.
        if(list.isMore()){
            holder.adap_course_detail_content.setMaxLines(Integer.MAX_VALUE);
            holder.adap_course_detail_content.setEllipsize(null);
            holder.adap_course_detail_more.setVisibility(View.GONE);
            holder.adap_course_detail_less.setVisibility(View.VISIBLE);
        }
        else {
            // In collapsed mode the text is cut to five lines with a trailing ellipsis. This
            // happens even when the toggles are hidden.
            holder.adap_course_detail_content.setMaxLines(5);
            holder.adap_course_detail_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.adap_course_detail_more.setVisibility(View.VISIBLE);
            holder.adap_course_detail_less.setVisibility(View.GONE);
        }

        // The two-argument fromHtml with a mode flag exists only from API 24 (N). Older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_course_detail_content.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_course_detail_content.setText(Html.fromHtml(content));
        }

        holder.adap_course_detail_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written first, so a later rebind shows the same expanded state the
                // user chose.
                list.setMore(true);

                holder.adap_course_detail_content.setMaxLines(Integer.MAX_VALUE);
                holder.adap_course_detail_content.setEllipsize(null);
                // Setting new layout params makes the view measure again under the new line limit.
                // Any margins or weight set on it earlier are dropped.
                holder.adap_course_detail_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                holder.adap_course_detail_more.setVisibility(View.GONE);
                holder.adap_course_detail_less.setVisibility(View.VISIBLE);
            }
        });

        holder.adap_course_detail_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag so that later binds show this section collapsed.
                list.setMore(false);

                holder.adap_course_detail_content.setMaxLines(5);
                holder.adap_course_detail_content.setEllipsize(TextUtils.TruncateAt.END);
                // Layout params are reset for the same reason as when expanding, so the height
                // shrinks back to five lines.
                holder.adap_course_detail_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                holder.adap_course_detail_more.setVisibility(View.VISIBLE);
                holder.adap_course_detail_less.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the section's views so that binding and the toggle listeners can reach them without
     * new lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        //Object Initialization
        private TextView adap_course_detail_title, adap_course_detail_content, adap_course_detail_more, adap_course_detail_less;
        private RelativeLayout adap_course_detail_block_action;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The casts must match the widget types in adapter_course_details.
            adap_course_detail_title = (TextView) itemView.findViewById(R.id.adap_course_detail_title);
            adap_course_detail_content = (TextView) itemView.findViewById(R.id.adap_course_detail_content);
            adap_course_detail_more = (TextView) itemView.findViewById(R.id.adap_course_detail_more);
            adap_course_detail_less = (TextView) itemView.findViewById(R.id.adap_course_detail_less);
            adap_course_detail_block_action = (RelativeLayout) itemView.findViewById(R.id.adap_course_detail_block_action);
        }
    }
}
