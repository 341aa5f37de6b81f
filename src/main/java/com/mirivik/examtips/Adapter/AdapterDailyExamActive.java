/*
 * Shows daily model exams as tappable cards with a course title, a day label and an image, and
 * decides what a tap does from membership and attempt state. onBindViewHolder fills the card and
 * attaches a click handler that first checks Utilities.IamPaid. A free member whose item attend
 * count has reached data_config.FREE_MEMBER_DAILY_EXAM is sent to AppWarningPage. Otherwise, an
 * unattempted exam opens DailyExamWriteActivity with ExamId, Title and Day extras, and an
 * attempted one calls ShowMessageAttempted when the context is a DailyExamActivity. The
 * constructor's context is used both for string resources and for starting activities.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.AppWarningPage;
import com.mirivik.examtips.Activity.DailyExamActivity;
import com.mirivik.examtips.Activity.DailyExamWriteActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.AppConfig.data_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterDailyExamActive extends RecyclerView.Adapter<AdapterDailyExamActive.ViewHolder> {
    /**
     * Held by reference, so getItemCount and onBindViewHolder see whatever the list holds at call
     * time.
     */
    private List<GetSetDailyExam> data;
    private Context context;


    public AdapterDailyExamActive(Context context, List<GetSetDailyExam> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterDailyExamActive.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_exam, parent, false);
        return new AdapterDailyExamActive.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDailyExamActive.ViewHolder holder, int position) {

        final GetSetDailyExam list = data.get(position);
        holder.adap_daily_title.setText(list.getCourse());
        // The label is the string resource, then " - ", then the day string passed through
        // Utilities.IntString and then Utilities.formatNumber.
        String adap_daily_text = context.getString(R.string.str_dialy_mdl_exam)+" - ";
        String final_text = adap_daily_text+Utilities.formatNumber(Utilities.IntString(list.getDay()));
        holder.adap_daily_dayno.setText(final_text);

        // SITE_URL prefixed to the item's image path, with the same drawable used as both
        // placeholder and error image.
        String imgpath = ""+api_config.SITE_URL+list.getImage();
        Picasso.get().load(imgpath).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg).into(holder.adap_daily_image);


        // The listener captures the final item for this position, so a tap acts on the exam that
        // was bound, and rebinding replaces the old listener.
        holder.adap_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check is this member is a paid member
                if(!(Utilities.IamPaid(context))){
                    //free
                    if((list.getAttendCount() >= data_config.FREE_MEMBER_DAILY_EXAM)){
                        //ITS FREE MEMBER AND ALLOWABLE LIMIT ALREADY EXIST
                        Bundle bundle=new Bundle();
                        // The limit is compared with >=, so the count that equals the limit is
                        // already blocked. For example, with a limit of 2, a count of 1 passes and
                        // a count of 2 opens the warning page.
                        bundle.putString("PAGE","FREE_DAILY_EXAM");
                        Intent intent=new Intent(context, AppWarningPage.class);
                        intent.putExtras(bundle);
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK. It is set on every start here, whatever the
                        // context is.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }else{

                        // A free member under the limit still cannot reopen an attempted exam. If
                        // the context is not a DailyExamActivity, that tap does nothing at all.
                        if(!list.isAttendStatus()){
                            //UNATTEMPTED MODEL
                            Bundle bundle=new Bundle();
                            bundle.putString("ExamId",list.getExamId());
                            bundle.putString("Title",list.getCourse());
                            // Day is passed as the raw string from the model, not the formatted
                            // label shown on the card.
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
                        // Paid members skip the attend-count check entirely. Apart from that they
                        // follow the same attempted and unattempted split as the free branch.
                        bundle.putString("ExamId",list.getExamId());
                        bundle.putString("Title",list.getCourse());
                        bundle.putString("Day",list.getDay());

                        Intent intent=new Intent(context, DailyExamWriteActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The flag is set here too, so the paid path behaves the same as the free
                        // path when the context is not an Activity.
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
        // Throws if data is null, since the constructor stores whatever list it is given.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_daily_title,adap_daily_dayno;
        /**
         * The whole card is the tap target, not a separate button.
         */
        private CardView adap_daily;
        private ImageView adap_daily_image;
        public ViewHolder(View view) {
            super(view);
            adap_daily_image = view.findViewById(R.id.adap_daily_image);
            adap_daily_title = view.findViewById(R.id.adap_daily_title);
            adap_daily_dayno = view.findViewById(R.id.adap_daily_dayno);
            adap_daily = view.findViewById(R.id.adap_daily);
        }
    }
}
