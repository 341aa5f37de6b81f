/*
 * Lists earlier class days as tappable cards, each showing a day number and a caption that appears
 * only for entries of type "R". Tapping a card opens the course category screen and passes the
 * entry's course id, topic id and title, plus a fixed route value, in the intent extras.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPreviousClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.CourseCategoryActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterPreviousClass extends RecyclerView.Adapter<AdapterPreviousClass.ViewHolder> {
    private List<GetSetPreviousClass> data;
    /**
     * Used to start the next screen from a card tap.
     */
    private Context context;

    public AdapterPreviousClass(Context context, List<GetSetPreviousClass> data) {
        this.data = data;
        this.context= context;
    }

    @NonNull
    @Override
    public AdapterPreviousClass.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_previous_class, parent, false);
        return new AdapterPreviousClass.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPreviousClass.ViewHolder rown1, int position) {
        final  GetSetPreviousClass list= data.get(position);
         rown1.adap_prev_class_day.setText(list.getDayNo());
         // The caption is shown or hidden on every bind, because a recycled row could otherwise
         // keep the visibility left by an earlier entry.
         if(list.getType().equals("R")) {
             rown1.adap_prev_class_caption.setVisibility(View.VISIBLE);
         } else {
             rown1.adap_prev_class_caption.setVisibility(View.GONE);
         }
         // The listener captures this position's entry, so each bind replaces the handler with one
         // for the current row.
         rown1.adap_prev_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String CourseId = list.getCourseId();
                String TopicId  = list.getTopicId();
                String Title    = list.getTitle();
                Bundle bundle   = new Bundle();
                // Bundle keys are case-sensitive strings, so a receiver must use CourseId,
                // TopicId, Title and Route exactly as written here, and Route is always "PC" from
                // this adapter.
                bundle.putString("CourseId", CourseId); bundle.putString("TopicId", TopicId);
                bundle.putString("Title", Title); bundle.putString("Route", "PC");
                Intent entryIntent = new Intent(context, CourseCategoryActivity.class);
                entryIntent.putExtras(bundle);
                // Android requires this flag when an activity is started from a context that is
                // not itself an activity, so the tap also works if the adapter was given such a
                // context.
                entryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(entryIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the day, caption and card views once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private TextView adap_prev_class_day, adap_prev_class_caption;
        private CardView adap_prev_class;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            adap_prev_class_day     = itemView.findViewById(R.id.adap_prev_class_day);
            adap_prev_class_caption = itemView.findViewById(R.id.adap_prev_class_caption);
            adap_prev_class         = itemView.findViewById(R.id.adap_prev_class);
        }
    }

}
