/*
 * Lists previous daily exams with a course title, a day label and two buttons, showing one button
 * or the other depending on whether the exam was attended. onBindViewHolder sets the text, toggles
 * the buttons, and attaches to the go button the same routing used for active exams. A free member
 * at data_config.FREE_MEMBER_DAILY_EXAM goes to AppWarningPage. Otherwise an unattempted exam
 * opens DailyExamWriteActivity with ExamId, Title and Day extras, and an attempted one calls
 * ShowMessageAttempted on a DailyExamActivity context. No image is loaded for these rows, unlike
 * the active list.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetDailyExam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.DailyExamActivity;
import com.mirivik.examtips.Activity.DailyExamWriteActivity;
import com.mirivik.examtips.AppConfig.data_config;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterDailyExamPrevious extends RecyclerView.Adapter<AdapterDailyExamPrevious.ViewHolder> {
    /**
     * Held by reference, and read at bind time and by getItemCount.
     */
    private List<GetSetDailyExam> data;
    private Context context;


    public AdapterDailyExamPrevious(Context context, List<GetSetDailyExam> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterDailyExamPrevious.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a separate layout from the active list, which holds the go and attended buttons
        // instead of an image.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_exam_pre, parent, false);
        return new AdapterDailyExamPrevious.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDailyExamPrevious.ViewHolder holder, int position) {

        final GetSetDailyExam list = data.get(position);
        holder.adap_daily_pre_title.setText(list.getCourse());

        String adap_daily_text = context.getString(R.string.str_dialy_mdl_exam)+" - ";
        // The label is the string resource, then " - ", then the day string converted by
        // Utilities.IntString and Utilities.formatNumber.
        String final_text = adap_daily_text+Utilities.formatNumber(Utilities.IntString(list.getDay()));

        holder.adap_daily_pre_dayno.setText(final_text);

        // Both branches set enablement and visibility, because a recycled holder can still carry
        // the state of a row it showed before.
        if(list.isAttendStatus()){
            holder.adap_daily_pre_go.setEnabled(false);
            holder.adap_daily_pre_attended.setVisibility(View.VISIBLE);
            holder.adap_daily_pre_go.setVisibility(View.GONE);
        }else{
            // An unattended row needs the go button re-enabled, because it may have been disabled
            // for an attended item bound earlier.
            holder.adap_daily_pre_go.setEnabled(true);
            holder.adap_daily_pre_attended.setVisibility(View.GONE);
            holder.adap_daily_pre_go.setVisibility(View.VISIBLE);
        }

        // Only the go button reacts to taps, not the whole row.
        holder.adap_daily_pre_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check is this member is a paid member
                if(!(Utilities.IamPaid(context))){
                    //free
                    if((list.getAttendCount() >= data_config.FREE_MEMBER_DAILY_EXAM)){
                        //ITS FREE MEMBER AND ALLOWABLE LIMIT ALREADY EXIST
                        Bundle bundle=new Bundle();
                        // The paid and limit checks run before the attend status is looked at, so
                        // a free member at the limit sees the warning page for any exam.
                        bundle.putString("PAGE","FREE_DAILY_EXAM");
                        Intent intent=new Intent(context, AppWarningPage.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        context.startActivity(intent);

                    }else{

                        // A free member under the limit reaches the exam screen only when the item
                        // is unattempted.
                        if(!list.isAttendStatus()){
                            //UNATTEMPTED MODEL
                            Bundle bundle=new Bundle();
                            bundle.putString("ExamId",list.getExamId());
                            bundle.putString("Title",list.getCourse());
                            // Day goes out as the raw model string, not the formatted text shown
                            // in the row.
                            bundle.putString("Day",list.getDay());

                            Intent intent=new Intent(context, DailyExamWriteActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }else{
                            //ALREADY ATTENDED
                            if(context instanceof DailyExamActivity){
                                ((DailyExamActivity)context).ShowMessageAttempted();
                            }


                        }

                    }

                }else{

                    //PAID
                    if(!list.isAttendStatus()){
                        //UNATTEMPTED MODEL
                        Bundle bundle=new Bundle();
                        // Paid members skip the attend-count limit and go straight to the attempt
                        // check.
                        bundle.putString("ExamId",list.getExamId());
                        bundle.putString("Title",list.getCourse());
                        bundle.putString("Day",list.getDay());

                        Intent intent=new Intent(context, DailyExamWriteActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Same flags and extras as the free path, so the exam screen gets
                        // identical input whatever the membership.
                        context.startActivity(intent);

                    }else{
                        //ALREADY ATTENDED
                        if(context instanceof DailyExamActivity){
                            ((DailyExamActivity)context).ShowMessageAttempted();
                        }

                    }

                }



            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if data is null, since the constructor stores the list without a check.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_daily_pre_title, adap_daily_pre_dayno;
        /**
         * The attended button has no click listener here and acts as a status marker next to the
         * go button.
         */
        private MaterialButton adap_daily_pre_go,adap_daily_pre_attended;

        /**
         * Finds the four views once per inflated row, so binding does not search the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            adap_daily_pre_title = view.findViewById(R.id.adap_daily_pre_title);
            adap_daily_pre_dayno = view.findViewById(R.id.adap_daily_pre_dayno);
            adap_daily_pre_go = view.findViewById(R.id.adap_daily_pre_go);
            adap_daily_pre_attended = view.findViewById(R.id.adap_daily_pre_attended);

        }
    }
}
