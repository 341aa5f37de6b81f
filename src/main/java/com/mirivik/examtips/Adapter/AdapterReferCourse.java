/*
 * Lists referable courses as one card per GetSetReferCourses entry showing its course name, and
 * forwards taps on a row's share card to an OnItemClickListener given at construction.
 * onBindViewHolder sets the title and then calls bind, which wires the click to that row's item.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetReferCourses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterReferCourse extends RecyclerView.Adapter<AdapterReferCourse.ViewHolder> {

    private List<GetSetReferCourses> data;
    private Context context;
    private OnItemClickListener mListener;

    /**
     * With this constructor mListener stays null, so share taps are ignored by the null check in
     * bind.
     */
    public AdapterReferCourse(Context context, List<GetSetReferCourses> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterReferCourse(Context context, List<GetSetReferCourses> data, OnItemClickListener mListener) {
        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refer_course,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetReferCourses ST = data.get(position);
        holder.adap_refer_course_title.setText(ST.getCourse());
        holder.bind(data.get(position), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_refer_course_title;
        private CardView adap_refer_course_share;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_refer_course_title = (TextView) itemView.findViewById(R.id.adap_refer_course_title);
            adap_refer_course_share = (CardView) itemView.findViewById(R.id.adap_refer_course_share);


        }

        /**
         * Called on every bind, so the click handler is replaced each time a recycled holder shows
         * a new entry. The captured item is therefore the one from the latest bind, not the one
         * the holder was first made for.
         */
        public void bind(final GetSetReferCourses item, final OnItemClickListener listener) {

            adap_refer_course_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }


    }

    /**
     * Callback that receives the GetSetReferCourses entry whose share card was tapped.
     */
    public  interface OnItemClickListener{
        void onItemClick(GetSetReferCourses item);
    }

}
