/*
 * Shows a list of course profiles, each row with a title, a validity line, an expired marker and a
 * share area. RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill
 * it from the list item at that position. A tap on the share area hands that row's item to the
 * adapter's OnItemClickListener.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCourseProfile extends RecyclerView.Adapter<AdapterCourseProfile.ViewHolder> {

    /**
     * Held exactly as passed in, not copied, so edits to the caller's list only show after the
     * caller notifies this adapter.
     */
    private List<GetSetCourseProfile> data;
    private Context context;
    private OnItemClickListener mListener;



    /**
     * Leaves mListener null; only the three-argument constructor sets it.
     */
    public AdapterCourseProfile(Context contxt, List<GetSetCourseProfile> name) {
        data = name;
        context = contxt;
    }

    /**
     * One listener serves every row; each call receives the item of the row whose share area was
     * tapped.
     */
    public AdapterCourseProfile(Context contxt, List<GetSetCourseProfile> name, OnItemClickListener mListener) {
        data = name;
        context = contxt;
        this.mListener = mListener;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_profile, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(GetSetCourseProfile item);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetSetCourseProfile categories = data.get(position);
        holder.adap_course_profile_title.setText(categories.getTitle());
        // With validity value V, the text is the str_validity_upto resource, one space, then V.
        String VALIDITYUPTO = context.getString(R.string.str_validity_upto) + " " + categories.getValidity();
        holder.adap_course_profile_validity.setText(VALIDITYUPTO);

        // Both views are set in either branch because a recycled holder keeps the visibility an
        // earlier row gave it; expired rows show the expired marker in place of the validity text.
        boolean IS_EXPIRED = categories.isExpired();
        if(IS_EXPIRED){
            holder.adap_course_profile_validity.setVisibility(View.GONE);
            holder.adap_course_profile_expired.setVisibility(View.VISIBLE);
        }else {
            holder.adap_course_profile_validity.setVisibility(View.VISIBLE);
            holder.adap_course_profile_expired.setVisibility(View.GONE);
        }
        holder.bind(data.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_course_profile_title, adap_course_profile_validity;
        private RelativeLayout adap_course_profile_share, adap_course_profile_expired;

        public ViewHolder(View v) {
            super(v);
            adap_course_profile_title = v.findViewById(R.id.adap_course_profile_title);
            adap_course_profile_validity = v.findViewById(R.id.adap_course_profile_validity);
            adap_course_profile_share = v.findViewById(R.id.adap_course_profile_share);
            adap_course_profile_expired = v.findViewById(R.id.adap_course_profile_expired);
        }

        /**
         * Calls the adapter's mListener with the item captured at this bind. A new handler is set
         * on every bind and replaces the old one, so a recycled holder reports the row it now
         * shows.
         */
        public void bind(final GetSetCourseProfile item, final OnItemClickListener listener) {

            adap_course_profile_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });


        }
    }



}
