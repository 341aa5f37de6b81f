/*
 * Shows a list of GetSetCourse records as cards with a title and a remote image, and opens
 * CourseCategoryActivity for the card that is tapped. onCreateViewHolder inflates adapter_course,
 * and the ViewHolder looks up its views once. onBindViewHolder fills those views for a position
 * and attaches a click listener that captures that position's record. The constructor stores the
 * caller's list reference, which is read on every bind and by getItemCount, so changes to that
 * list appear only after the adapter is notified.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mirivik.examtips.Activity.CourseCategoryActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCourse extends RecyclerView.Adapter<AdapterCourse.ViewHolder>
{
    private Context context;
    private List<GetSetCourse> data;

    public AdapterCourse(Context cxt, List<GetSetCourse> data){
        this.data = data;
        this.context = cxt;
    }

    @NonNull
    @Override
    public AdapterCourse.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course,parent,false);
        return new AdapterCourse.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCourse.ViewHolder holder, int position) {
        // RecyclerView passes only positions from 0 to getItemCount()-1, so this lookup stays in
        // range while the list is unchanged between notifications.
        final GetSetCourse list = data.get(position);

        String title, course_img;
        final String topic_id;

        title = list.getTitle();
        holder.adap_cl_title.setText(title);

        course_img = list.getImage();
        // The stored path is joined to SITE_URL with no separator added, so exactly one of the two
        // must supply the joining slash.
        course_img = api_config.SITE_URL + course_img;
        // The gradient shows while the image loads and stays if the load fails, so a missing or
        // bad path still leaves a filled card.
        Picasso.get().load(course_img)
                .error(R.drawable.gradient_blue_green)
                .placeholder(R.drawable.gradient_blue_green)
                .into(holder.adap_course_image);

        topic_id =list.getTopicId();
        // set click event listener
        holder.adap_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record is read when the card is tapped, not when it is bound, so later
                // changes to the same record object are picked up.
                String course_id = list.getCourseId();
                String topic_id = list.getTopicId();

                Bundle bundle = new Bundle();
                bundle.putString("CourseId", course_id);
                bundle.putString("TopicId", topic_id);
                bundle.putString("Title", list.getTitle());
                // Every course opened from this list passes the fixed route "DC". The extras use
                // the same key names as the category adapter.
                bundle.putString("Route", "DC");

                Intent courseIntent = new Intent(context, CourseCategoryActivity.class);
                courseIntent.putExtras(bundle);
                // NEW_TASK lets startActivity succeed even when context is not an Activity, for
                // example an application context.
                courseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(courseIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class, so it could reach adapter state; here it only caches the card's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        //Object Initialization
        private ImageView adap_course_image;
        private TextView adap_cl_title,adap_cl_validity;
        private MaterialCardView adap_course;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each cast must match the view type declared for that id in adapter_course, or
            // construction fails with a ClassCastException.
            adap_course_image = (ImageView) itemView.findViewById(R.id.adap_course_image);
            adap_cl_title = (TextView) itemView.findViewById(R.id.adap_course_title);
            adap_course = (MaterialCardView) itemView.findViewById(R.id.adap_course);
        }
    }
}
