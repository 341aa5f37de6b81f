/*
 * Shows course offers as cards with the course name, the offer price and the regular fee struck
 * through, on one of two gradient backgrounds, and opens the join screen when a card's button is
 * pressed. onBindViewHolder does all the work for a row: it fills the texts, picks the background
 * from the item's isBlue flag, and builds a click handler. That handler packs the offer's course
 * id, offer rate and offer id into an Intent for CourseJoinActivity. The context given to the
 * constructor is used both to load the drawables and to start that activity.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetOfferCourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.CourseJoinActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterOfferCourse extends RecyclerView.Adapter<AdapterOfferCourse.ViewHolder> {

    private Context context;
    /**
     * Stored as passed, not copied, so row count and contents follow this list.
     */
    private List<GetSetOfferCourse> data;

    public AdapterOfferCourse(Context context , List<GetSetOfferCourse> data){
        this.data = data;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_course_offer_course;
        private TextView adap_course_offer_price;
        private TextView adap_course_offer_fee;
        private MaterialButton adap_course_offer_join;
        private CardView adap_course_offer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_course_offer_course = itemView.findViewById(R.id.adap_course_offer_course);
            adap_course_offer_price = itemView.findViewById(R.id.adap_course_offer_price);
            adap_course_offer_fee = itemView.findViewById(R.id.adap_course_offer_fee);
            adap_course_offer_join = itemView.findViewById(R.id.adap_course_offer_join);
            adap_course_offer = itemView.findViewById(R.id.adap_course_offer);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_offer , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Final so that the anonymous click handler below can read this row's item when the button
        // is pressed later.
        final GetSetOfferCourse list = data.get(position);

        holder.adap_course_offer_course.setText(list.getCourse());
        // The rate gets "/-" appended, so a rate of 499 is displayed as 499/-.
        holder.adap_course_offer_price.setText(list.getOfferRate()+"/-");

        // The fee is wrapped in strike tags and parsed as HTML below, which also renders it struck
        // through.
        String strikeCourseFee = "<strike>"+list.getCourseFee()+"</strike>";


        // OR-ing the strike flag into the current paint flags keeps the other flags, and repeated
        // binds of a recycled row leave the result unchanged.
        holder.adap_course_offer_fee.setPaintFlags(holder.adap_course_offer_fee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.adap_course_offer_fee.setText(Html.fromHtml(strikeCourseFee, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_course_offer_fee.setText(Html.fromHtml(strikeCourseFee));
        }

        // Both gradients are loaded on every bind, though only one of them is applied.
        Drawable bluegreen = context.getDrawable(R.drawable.gradient_bluegreen_re10);
        Drawable yellow = context.getDrawable(R.drawable.gradient_yellow_re10);

        // Every bind sets one of the two backgrounds, so a recycled card never keeps the colour of
        // its previous item.
        if(list.isBlue()){
            holder.adap_course_offer.setBackground(bluegreen);
        }else{
            holder.adap_course_offer.setBackground(yellow);
        }

        holder.adap_course_offer_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.getCourseId();
                String amt = list.getOfferRate();
                String offerId = list.getOfferId();
                Intent intent = new Intent(context , CourseJoinActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CourseId",id);
                bundle.putString("Amount" , amt);
                bundle.putString("OfferId" , offerId);
                // Type is the fixed literal SO for every row of this adapter.
                bundle.putString("Type" , "SO");
                intent.putExtras(bundle);
                // NEW_TASK allows the activity to start when the stored context is not itself an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
