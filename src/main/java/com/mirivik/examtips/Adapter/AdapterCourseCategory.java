/*
 * Shows course categories as cards with a title, a subtitle and a thumbnail, and opens
 * CourseTopicActivity for the tapped category. The three constructors differ only in how many of
 * the route and title strings they set. A field that is not set stays null and is passed on as a
 * null extra. onBindViewHolder chooses the subtitle, loads the thumbnail from SITE_URL plus the
 * record's path, and wires a click. The click combines the record's three ids with the
 * adapter-wide route and title into one Bundle. The caller's list is used directly for both
 * binding and counting.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mirivik.examtips.Activity.CourseTopicActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCourseCategory extends RecyclerView.Adapter<AdapterCourseCategory.ViewHolder>
{
    private Context context;
    private List<GetSetCourseCategory> data;
    /**
     * These are per adapter, not per record, so every row opened from one list carries the same
     * Route and Title.
     */
    private String call_route,app_title;

    /**
     * With this constructor, call_route and app_title stay null.
     */
    public AdapterCourseCategory(Context cxt, List<GetSetCourseCategory> data){
        this.data = data;
        this.context = cxt;
    }

    /**
     * With this constructor, app_title stays null.
     */
    public AdapterCourseCategory(Context cxt, List<GetSetCourseCategory> data, String call_route){
        this.data = data;
        this.context = cxt;
        this.call_route = call_route;
    }

    public AdapterCourseCategory(Context cxt, List<GetSetCourseCategory> data, String call_route, String app_title){
        this.data = data;
        this.context = cxt;
        this.call_route = call_route;
        this.app_title = app_title;
    }
    @NonNull
    @Override
    public AdapterCourseCategory.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_category,parent,false);
        return new AdapterCourseCategory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCourseCategory.ViewHolder holder, int position) {
        // The record is captured as final so the click listener below can read it when the card is
        // tapped.
        final GetSetCourseCategory list = data.get(position);

        String main_category, sub_category, minor_category, image_link;

        main_category = list.getMainCategory();
        holder.adap_cc_title.setText(main_category);

        sub_category = list.getSubCategory();
        minor_category = list.getMinorCategory();
        // A non-empty minor category replaces the sub category. For example, minor "Algebra" with
        // sub "Maths" shows "Algebra", and minor "" shows "Maths". The length call needs a
        // non-null minor category, so the model must give an empty string when there is none.
        sub_category = (minor_category.length() > 0) ? minor_category : sub_category;
        holder.adap_cc_subtitle.setText(sub_category);

        image_link = list.getThumbImage();
        image_link = api_config.SITE_URL + image_link;
        // The app_nobg drawable stands in both while loading and after a failed load.
        Picasso.get().load(image_link)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(holder.adap_cc_image);

        // A fresh listener replaces the old one on each bind, so recycled cards open the category
        // they currently show.
        holder.adap_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String course_id = list.getCourseId();
                String topic_id = list.getTopicId();
                // CategoryId is sent in addition to the course and topic ids that the course list
                // sends.
                String category_id = list.getCategoryId();

                Bundle bundle = new Bundle();
                bundle.putString("CourseId", course_id);
                bundle.putString("TopicId", topic_id);
                bundle.putString("CategoryId", category_id);
                // The route and title come from the adapter fields and may be null, depending on
                // which constructor built the adapter.
                bundle.putString("Route", call_route);
                bundle.putString("Title", app_title);

                Intent courseTopicIntent = new Intent(context, CourseTopicActivity.class);
                courseTopicIntent.putExtras(bundle);
                // NEW_TASK allows launching from a context that is not an Activity.
                courseTopicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(courseTopicIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views so that binding does not repeat the findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        //Object Initialization
        private TextView adap_cc_title,adap_cc_subtitle;
        private RelativeLayout adap_cc_goc;
        private ImageView adap_cc_image;
        private MaterialCardView adap_cc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The casts must match the widget types in adapter_course_category.
            adap_cc_title = (TextView) itemView.findViewById(R.id.adap_cc_title);
            adap_cc_subtitle = (TextView) itemView.findViewById(R.id.adap_cc_subtitle);
            adap_cc_goc = (RelativeLayout) itemView.findViewById(R.id.adap_cc_goc);
            adap_cc_image = (ImageView) itemView.findViewById(R.id.adap_cc_image);
            adap_cc = (MaterialCardView) itemView.findViewById(R.id.adap_cc);

        }
    }
}
