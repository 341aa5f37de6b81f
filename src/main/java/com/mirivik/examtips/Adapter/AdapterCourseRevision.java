/*
 * Lists revision days, each row showing "Day N" over a collapsible nested list of the course
 * categories whose topic id matches that day's. Each bind filters the full categories list by the
 * day's topic id, wraps the matches in an AdapterCourseRevisionCategory that carries call_route
 * and app_title on, and starts the row collapsed. Tapping the header expands the nested list with
 * a slide-down animation when the day's count is above zero. Tapping it again collapses the list
 * with a slide-up animation and asks RecyclerView to rebind the row.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseCategory;
import Model.GetSetRevisionDay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterCourseRevision extends RecyclerView.Adapter<AdapterCourseRevision.ViewHolder> {

    private List<GetSetRevisionDay> data;
    private Context context;
    /**
     * Every category across all days; each bind scans it in full and keeps only the entries for
     * that row's topic.
     */
    private ArrayList<GetSetCourseCategory> categories;
    /**
     * Overwritten on every bind and handed to the holder being bound, so afterwards it holds the
     * nested adapter of whichever row was bound last.
     */
    private AdapterCourseRevisionCategory revisionCategoryAdapter;
    /**
     * Position of the row expanded last. It is NO_POSITION before any row has been expanded.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;
    /**
     * Passed unchanged to each nested adapter; both stay null with the three-argument constructor.
     */
    private String call_route, app_title;



    public AdapterCourseRevision(Context contxt, List<GetSetRevisionDay> data, ArrayList<GetSetCourseCategory> categories) {
        this.data = data;
        context = contxt;
        this.categories = categories;
    }

    public AdapterCourseRevision(Context contxt, List<GetSetRevisionDay> data, ArrayList<GetSetCourseCategory> categories, String call_route, String app_title) {
        this.data = data;
        context = contxt;
        this.categories = categories;
        this.call_route = call_route;
        this.app_title = app_title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_revision_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetSetRevisionDay day = data.get(position);
        holder.adap_revision_day.setText("Day "+day.getDayNo());
        // Every bind starts the row collapsed with the down arrow, whatever state the recycled
        // holder was left in.
        holder.adap_revision_rv.setVisibility(View.GONE);
        holder.adap_revision_day_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_drop_down));
        final String TOPIC_ID = day.getTopicId();
        // Cleared first so a row with an empty topic id gets a null adapter instead of the one
        // built for an earlier row.
        revisionCategoryAdapter = null;
        // getTopicId must not be null. An empty id leaves the nested list without an adapter.
        if(TOPIC_ID.length() > 0){
            ArrayList<GetSetCourseCategory> chlook = new ArrayList<>();
            // Example: with category topic ids "A", "B", "A" and a day topic "A", the first and
            // third entries are rebuilt as new objects from their fields and added to chlook in
            // list order.
            for (int go = 0; go < categories.size(); go++){
                String CATEGORY_TOPIC = categories.get(go).getTopicId();
                if(CATEGORY_TOPIC.equals(TOPIC_ID)){
                    chlook.add(new GetSetCourseCategory(categories.get(go).getCourseId(), CATEGORY_TOPIC, categories.get(go).getCategoryId(), categories.get(go).getMainCategory(),
                            categories.get(go).getSubCategory(), categories.get(go).getMinorCategory(), categories.get(go).getThumbImage()));
                }
            }
            revisionCategoryAdapter = new AdapterCourseRevisionCategory(context, chlook, call_route, app_title);
        }
        holder.adap_revision_rv.setAdapter(revisionCategoryAdapter);
        // getDataCount must hold a decimal integer, or parseInt throws NumberFormatException
        // during binding. A count of zero or less hides the arrow, and the click handler then
        // never expands the row.
        final int COUNT = Integer.parseInt(day.getDataCount());
        if(COUNT > 0){
            holder.adap_revision_day_icon.setVisibility(View.VISIBLE);
        }else {
            holder.adap_revision_day_icon.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.adap_revision_rv);

        holder.adap_revision_day_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the row is open is read from the nested list's visibility, not from
                // expandedPosition.
                if(holder.adap_revision_rv.getVisibility() == View.GONE){
                    if(COUNT > 0){
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_object_slide_down);
                        holder.adap_revision_rv.setVisibility(View.VISIBLE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_up);
                        holder.adap_revision_day_icon.setImageDrawable(drawable);
                        holder.adap_revision_rv.startAnimation(animation);
                        expandedPosition = position;
                    }
                }else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_down);
                    holder.adap_revision_day_icon.setImageDrawable(drawable);
                    holder.adap_revision_rv.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_object_slide_up);
                    holder.adap_revision_rv.startAnimation(animation);
                    // Rebinding runs onBindViewHolder again for this row, which resets it to
                    // collapsed and rebuilds its nested adapter from the categories list.
                    notifyItemChanged(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_revision_day;
        private RecyclerView adap_revision_rv;
        private RelativeLayout adap_revision_day_c;
        private ImageView adap_revision_day_icon;

        public ViewHolder(View v) {
            super(v);
            adap_revision_day = v.findViewById(R.id.adap_revision_day);
            adap_revision_rv = v.findViewById(R.id.adap_revision_rv);
            adap_revision_day_c = v.findViewById(R.id.adap_revision_day_c);
            adap_revision_day_icon = v.findViewById(R.id.adap_revision_day_icon);


            // Set once per holder, so later binds only swap the nested adapter.
            adap_revision_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            adap_revision_rv.setItemAnimator(new DefaultItemAnimator());
        }
    }



}
