/*
 * Shows a vertical list of teacher categories, each row holding the category title and a nested
 * vertical list of that category's teachers built with AdapterTeachersList. The outer adapter
 * reads the category list it is given and neither copies nor changes it. Each bind replaces the
 * inner adapter, so a recycled row never keeps the teachers of the category it showed before. A
 * tap on a teacher reaches TeachersActivity.ShowTeacherProfile only when the adapter's context is
 * that activity.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetTeachersCategory;
import Model.GetSetTeachersList;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.TeachersActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTeachersCategory extends RecyclerView.Adapter<AdapterTeachersCategory.ViewHolder> {
    private List<GetSetTeachersCategory> data;
    /**
     * Used for the inner layout managers and as the target of teacher taps, so profile taps do
     * nothing unless it is a TeachersActivity.
     */
    private Context context;

    public AdapterTeachersCategory(Context context, List<GetSetTeachersCategory> data) {

        this.data = data;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_teach_cat_title;
        private RecyclerView adap_teach_cat_rv;

        public ViewHolder(View view) {
            super(view);

            adap_teach_cat_title = view.findViewById(R.id.adap_teach_cat_title);
            adap_teach_cat_rv = view.findViewById(R.id.adap_teach_cat_rv);
            // The layout manager and animator are set once per holder here rather than on every
            // bind, because only the inner adapter changes between binds.
            adap_teach_cat_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adap_teach_cat_rv.setItemAnimator(new DefaultItemAnimator());
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with its parent, which leaves scrolling to the enclosing list.
            adap_teach_cat_rv.setNestedScrollingEnabled(false);

        }
    }

    @Override
    public AdapterTeachersCategory.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_teachers_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterTeachersCategory.ViewHolder viewHolder, int i) {

        GetSetTeachersCategory list = data.get(i);

        viewHolder.adap_teach_cat_title.setText(list.getTitle());


        ArrayList<GetSetTeachersList> teachersLists = list.getTeachersLists();
        // A null or empty teacher list clears and hides the row's inner list.
        viewHolder.adap_teach_cat_rv.setAdapter(null);
        viewHolder.adap_teach_cat_rv.setVisibility(View.GONE);
        if(teachersLists != null) {
            if (teachersLists.size() > 0) {

                // A fresh inner adapter is built on every bind and given the category's own
                // teacher list by reference.
                AdapterTeachersList adapterTeachersList = new AdapterTeachersList(context, teachersLists, new AdapterTeachersList.OnItemClickListener() {
                    @Override
                    public void onItemClick(GetSetTeachersList item) {
                        try {
                            // The instanceof check keeps the cast from failing when the adapter
                            // was created with some other context, and in that case the tap is
                            // dropped.
                            if (context instanceof TeachersActivity) {
                                ((TeachersActivity) context).ShowTeacherProfile(item);
                            }
                        } catch (Exception e) {
                            // An exception thrown while opening the profile is logged with its
                            // stack trace and swallowed, so a failing profile screen does not
                            // crash the list.
                            Log.e("AdapterTeachersCategory", "ShowTeacherProfile failed", e);
                        }
                    }
                });
                viewHolder.adap_teach_cat_rv.setAdapter(adapterTeachersList);
                viewHolder.adap_teach_cat_rv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
