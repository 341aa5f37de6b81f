/*
 * Shows the categories for one revision day. Each row's title is the main category, and its
 * subtitle is the minor category or, when that is empty, the sub category. Tapping a row opens
 * CourseTopicActivity with the row's course, topic and category ids, plus the route and title the
 * adapter was built with.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.CourseTopicActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCourseRevisionCategory extends RecyclerView.Adapter<AdapterCourseRevisionCategory.ViewHolder> {

    private List<GetSetCourseCategory> data;
    private Context context;
    /**
     * Copied into every launch bundle. With the two-argument constructor both are null, so the
     * bundle holds null under Route and Title.
     */
    private String call_route, app_title;

    public AdapterCourseRevisionCategory(Context contxt, List<GetSetCourseCategory> data) {
        this.data = data;
        context = contxt;
    }

    public AdapterCourseRevisionCategory(Context contxt, List<GetSetCourseCategory> data, String call_route, String app_title) {
        this.data = data;
        context = contxt;
        this.call_route = call_route;
        this.app_title = app_title;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_revision_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetSetCourseCategory category = data.get(position);
        holder.adap_revision_category.setText(category.getMainCategory());
        String CATEGORY_SUB = category.getSubCategory();
        String CATEGORY_MINOR = category.getMinorCategory();
        String REVISION_SUB = CATEGORY_SUB;
        // getMinorCategory must not return null. Example: sub "Algebra" with minor "" shows
        // "Algebra"; with minor "Quadratics" it shows "Quadratics".
        if(CATEGORY_MINOR.length() > 0){
            REVISION_SUB = CATEGORY_MINOR;
        }
        holder.adap_revision_category_subtitle.setText(REVISION_SUB);
        // A new handler is set on each bind, so a recycled row opens the category it currently
        // shows.
        holder.adap_revision_category_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read at tap time from the item captured when the row was bound.
                String COURSE_ID = category.getCourseId();
                String TOPIC_ID = category.getTopicId();
                String CATEGORY_ID = category.getCategoryId();
                Bundle bundle = new Bundle();
                bundle.putString("CourseId", COURSE_ID);
                bundle.putString("TopicId", TOPIC_ID);
                bundle.putString("CategoryId", CATEGORY_ID);
                bundle.putString("Route", call_route);
                bundle.putString("Title", app_title);
                Intent intent = new Intent(context, CourseTopicActivity.class);
                intent.putExtras(bundle);
                // Lets startActivity work when context is not an Activity, which Android rejects
                // without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_revision_category, adap_revision_category_subtitle;
        private RelativeLayout adap_revision_category_container;

        public ViewHolder(View v) {
            super(v);
            adap_revision_category = v.findViewById(R.id.adap_revision_category);
            adap_revision_category_subtitle = v.findViewById(R.id.adap_revision_category_subtitle);
            adap_revision_category_container = v.findViewById(R.id.adap_revision_category_container);
        }
    }



}
