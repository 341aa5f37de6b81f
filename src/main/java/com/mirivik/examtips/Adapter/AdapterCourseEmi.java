/*
 * Shows payment options as radio rows, each built from a period and a monthly amount, and tracks
 * one chosen row by its index in mSelectedItem. A tap on a row or on its radio stores the holder's
 * adapter position, then rebinds every row so that only the matching position is checked, then
 * passes the record to the row listener or the check listener. The ViewHolder constructor installs
 * listeners that only change the selection. onBindViewHolder then calls bind and bindcheck, which
 * replace those listeners with versions that also fire the callbacks. Because only one index is
 * kept, at most one row is checked at a time.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseEmi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCourseEmi extends RecyclerView.Adapter<AdapterCourseEmi.ViewHolder>
{
    private Context context;
    private List<GetSetCourseEmi> data;

    /**
     * A value of NO_POSITION means no row is checked.
     */
    public int mSelectedItem = RecyclerView.NO_POSITION;

    /**
     * Either listener can be null when a shorter constructor is used. The click handlers check for
     * null before calling them.
     */
    private OnItemClickListener mListener;
    private OnItemCheckListener checkListener;

    public AdapterCourseEmi(Context cxt, List<GetSetCourseEmi> data){
        this.data = data;
        this.context = cxt;
    }

    public AdapterCourseEmi(Context cxt, List<GetSetCourseEmi> data, OnItemClickListener listener){
        this.data = data;
        this.context = cxt;
        mListener = listener;
    }

    public AdapterCourseEmi(Context cxt, List<GetSetCourseEmi> data, OnItemClickListener listener, OnItemCheckListener checklistener){
        this.data = data;
        this.context = cxt;
        mListener = listener;
        checkListener = checklistener;
    }

    @NonNull
    @Override
    public AdapterCourseEmi.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_emi,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCourseEmi.ViewHolder holder, int position) {
        final GetSetCourseEmi list = data.get(position);

        String emi_period, emi_amount;

        emi_period = list.getEmiPeriod();

        emi_amount = list.getEmiAmount();

        // Builds the caption. For period "6" and amount "1500", with M the str_month text, the
        // result is "6 M - 1500/M". Both values are shown exactly as the model returns them.
        String emi_option_string = emi_period + " " + context.getResources().getString(R.string.str_month) + " - ";
        emi_option_string = emi_option_string + emi_amount + "/" + context.getResources().getString(R.string.str_month);

        holder.adap_course_emi_caption.setText(emi_option_string);

        // setButtonTintList exists only from API 21, so older devices keep the default radio
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.adap_course_emi_radio.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.MattBlack))); // set the color tint list
        }

        holder.adap_course_emi_radio.setHighlightColor(context.getResources().getColor(R.color.MattBlack));

        // The checked state is recomputed on every bind, so a recycled holder never keeps a check
        // from its previous row.
        holder.adap_course_emi_radio.setChecked(position == mSelectedItem);
        // These calls replace the listeners set in the constructor on the same two views.
        holder.bind(data.get(position), mListener);
        holder.bindcheck(data.get(position), checkListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Called when the body of a row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetCourseEmi item);
    }

    /**
     * Called when the radio button itself is tapped.
     */
    public interface OnItemCheckListener {
        void onItemCheck(GetSetCourseEmi item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        //Object Initialization
        private RadioButton adap_course_emi_radio;
        private TextView  adap_course_emi_caption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_course_emi_radio = (RadioButton) itemView.findViewById(R.id.adap_course_emi_radio);
            adap_course_emi_caption = (TextView) itemView.findViewById(R.id.adap_course_emi_caption);

            // Selection-only handler. It stays active only until the first bind replaces it.
            View.OnClickListener itemlistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating old as well as new positions
                    mSelectedItem = getAdapterPosition();

                    // The previous index is not kept, so rebinding the whole range is what
                    // unchecks the old row. With 4 options, tapping row 2 after row 0 rebinds rows
                    // 0 to 3, and only row 2 matches.
                    notifyItemRangeChanged(0, data.size());


                }
            };
            itemView.setOnClickListener(itemlistener);
            adap_course_emi_radio.setOnClickListener(itemlistener);

        }

       /**
        * Updates the selection, requests a refresh, and then reports the captured item through the
        * adapter's mListener.
        */
       public void bind(final GetSetCourseEmi item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Updating old as well as new positions
                    mSelectedItem = getAdapterPosition();

                    notifyItemRangeChanged(0, data.size());

                    // The callback runs after mSelectedItem is updated, so a listener that reads
                    // it already sees the new row.
                    if (mListener != null) mListener.onItemClick(item);
                }
            });
        }
        /**
         * Same order as bind, but for taps on the radio, and it reports through checkListener.
         */
        public void bindcheck(final GetSetCourseEmi item, final OnItemCheckListener listener) {
            adap_course_emi_radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating old as well as new positions
                    mSelectedItem = getAdapterPosition();

                    notifyItemRangeChanged(0, data.size());

                    if (checkListener != null) checkListener.onItemCheck(item);
                }
            });
        }

    }
}
