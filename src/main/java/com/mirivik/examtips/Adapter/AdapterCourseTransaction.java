/*
 * Lists a user's course purchases. Each row shows a title, validity period, price or free badge,
 * an optional offer with the original fee struck through, EMI amount, payment status, validity end
 * and joining date. The item's purchase mode, status codes and boolean flags decide which blocks
 * show, and each block is set in both directions on every bind so a recycled row carries nothing
 * over. Three taps are wired: the more button opens CourseCategoryActivity itself with route "DC",
 * while the pay-history and pay-EMI buttons hand the item to the two listeners the caller
 * supplies.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCourseTransaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.CourseCategoryActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCourseTransaction extends RecyclerView.Adapter<AdapterCourseTransaction.ViewHolder> {

    private List<GetSetCourseTransaction> data;
    private Context context;
    /**
     * Receives taps on the pay-history button; it stays null with the two-argument constructor.
     */
    private OnItemClickListener mListener;
    /**
     * Receives taps on the pay-EMI card; only the four-argument constructor sets it.
     */
    private OnItemClickListenerEmi emiListener;



    public AdapterCourseTransaction(Context contxt, List<GetSetCourseTransaction> name) {
        data = name;
        context = contxt;
    }



    public AdapterCourseTransaction(Context contxt, List<GetSetCourseTransaction> name, OnItemClickListener mListener) {
        data = name;
        context = contxt;
        this.mListener = mListener;
    }


    public AdapterCourseTransaction(Context contxt, List<GetSetCourseTransaction> name, OnItemClickListener mListener, OnItemClickListenerEmi emiListener) {
        data = name;
        context = contxt;
        this.mListener = mListener;
        this.emiListener = emiListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_transaction, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(GetSetCourseTransaction item);
    }

    /**
     * Has the same signature as OnItemClickListener but is a separate type, so the EMI handler is
     * passed and stored apart from the history handler.
     */
    public interface OnItemClickListenerEmi {
        void onItemClick(GetSetCourseTransaction item);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetSetCourseTransaction transaction = data.get(position);
        String TITLE = transaction.getTitle();
        // Example: duration "6" and period type "Months" give ": 6 Months".
        String VALIDITY = ": " + transaction.getDuration() + " " + transaction.getPeriodType();
        String COURSE_MODE = transaction.getPurchaseMode();
        // getPurchaseMode must not be null. Mode "F" shows the free block instead of the price;
        // every other mode, "O" included, shows the price.
        if(COURSE_MODE.equals("F")){
            holder.adap_trans_price_block.setVisibility(View.GONE);
            holder.adap_trans_free_block.setVisibility(View.VISIBLE);
        }else {
            holder.adap_trans_price_block.setVisibility(View.VISIBLE);
            holder.adap_trans_free_block.setVisibility(View.GONE);
        }
        // Only mode "O" shows the offer block, where the course fee is struck through both by the
        // paint flag and by the HTML strike tag.
        if(COURSE_MODE.equals("O")){
            holder.adap_trans_offer_block.setVisibility(View.VISIBLE);
            String HIDE_ACTUAL = "<strike>" + transaction.getCourseFee() + "</strike>";
            holder.adap_trans_offer.setPaintFlags(holder.adap_trans_offer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // API 24 and later take the compact mode flag; older versions have only the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.adap_trans_offer.setText(Html.fromHtml(HIDE_ACTUAL,Html. FROM_HTML_MODE_COMPACT));
            } else {
                holder.adap_trans_offer.setText(Html.fromHtml(HIDE_ACTUAL));
            }
        }else {
            holder.adap_trans_offer_block.setVisibility(View.GONE);
        }
        boolean DC_further = transaction.isShowMore();
        if(DC_further){
            holder.adap_trans_more.setVisibility(View.VISIBLE);
        }else {
            holder.adap_trans_more.setVisibility(View.GONE);
        }
        boolean DP_further = transaction.isShowHistory();
        if(DP_further){
            holder.adap_trans_payhistory.setVisibility(View.VISIBLE);
        }else {
            holder.adap_trans_payhistory.setVisibility(View.GONE);
        }
        boolean EMI_active = transaction.isEMI();
        if(EMI_active){
            holder.adap_trans_emi_block.setVisibility(View.VISIBLE);
            // Example: an EMI tenure value of 1500 gives "EMI 1500 /Month".
            String EMI_text = "EMI " + transaction.getEmiTenure() + " /Month";
            holder.adap_trans_emi.setText(EMI_text);
        }else {
            holder.adap_trans_emi_block.setVisibility(View.GONE);
        }
        // Status 0 shows the closed text on a green block. Every other status turns the block
        // yellow, and then 1 and 2 set the active or pending text; any other value changes the
        // colour but sets no text here.
        if(transaction.getStatus() == 0){
            holder.adap_trans_pay_status.setText(context.getString(R.string.str_pay_closed));
            holder.adap_trans_pay_status_block.setBackgroundColor(context.getResources().getColor(R.color.GreenAnswer));
        }else {
            holder.adap_trans_pay_status_block.setBackgroundColor(context.getResources().getColor(R.color.Yellow));
        }
        if(transaction.getStatus() == 1){
            holder.adap_trans_pay_status.setText(context.getString(R.string.str_pay_active));
        }
        if(transaction.getStatus() == 2){
            holder.adap_trans_pay_status.setText(context.getString(R.string.str_pay_pending));
        }
        boolean Emi_further = transaction.isEmiPay();
        if(Emi_further){
            holder.adap_trans_payemi.setVisibility(View.VISIBLE);
        }else {
            holder.adap_trans_payemi.setVisibility(View.GONE);
        }
        // Runs after the isEmiPay check, so a pay status of 1 hides the EMI card even when
        // isEmiPay is true.
        if (transaction.getPayStatus() == 1) {
            holder.adap_trans_payemi.setVisibility(View.GONE);
        }
        // The price is shown as the item gives it, with no formatting here.
        holder.adap_trans_price.setText(transaction.getShowPrice());
        holder.adap_trans_course.setText(TITLE);
        holder.adap_trans_validity.setText(VALIDITY);
        holder.adap_trans_valid_till.setText(transaction.getValidityTill());
        holder.adap_trans_joining_date.setText(transaction.getJoiningDate());

        // Opens the category screen directly, without going through a listener, with Route fixed
        // to "DC"; the NEW_TASK flag lets context be something other than an Activity.
        holder.adap_trans_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String COURSE_ID = transaction.getCourseId();
                String TOPIC_ID = transaction.getTopicId();
                Bundle bundle = new Bundle();
                bundle.putString("CourseId", COURSE_ID);
                bundle.putString("TopicId", TOPIC_ID);
                bundle.putString("Title", transaction.getTitle());
                bundle.putString("Route", "DC");
                Intent intent = new Intent(context, CourseCategoryActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Both buttons get new handlers on each bind, replacing the ones from the row this holder
        // showed before.
        holder.bind(data.get(position), mListener);
        holder.bindemi(data.get(position), emiListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_trans_course, adap_trans_validity, adap_trans_price, adap_trans_offer, adap_trans_pay_status, adap_trans_valid_till, adap_trans_joining_date, adap_trans_emi;
        private LinearLayout adap_trans_price_block, adap_trans_offer_block, adap_trans_free_block;
        private RelativeLayout adap_trans_emi_block;
        private MaterialButton adap_trans_more, adap_trans_payhistory;
        private CardView adap_trans_pay_status_block, adap_trans_payemi;


        public ViewHolder(View v) {
            super(v);
            adap_trans_course = v.findViewById(R.id.adap_trans_course);
            adap_trans_validity = v.findViewById(R.id.adap_trans_validity);
            adap_trans_price = v.findViewById(R.id.adap_trans_price);
            adap_trans_offer = v.findViewById(R.id.adap_trans_offer);
            adap_trans_pay_status = v.findViewById(R.id.adap_trans_pay_status);
            adap_trans_valid_till = v.findViewById(R.id.adap_trans_valid_till);
            adap_trans_joining_date = v.findViewById(R.id.adap_trans_joining_date);
            adap_trans_emi = v.findViewById(R.id.adap_trans_emi);
            adap_trans_price_block = v.findViewById(R.id.adap_trans_price_block);
            adap_trans_offer_block = v.findViewById(R.id.adap_trans_offer_block);
            adap_trans_free_block = v.findViewById(R.id.adap_trans_free_block);
            adap_trans_emi_block = v.findViewById(R.id.adap_trans_emi_block);
            adap_trans_more = v.findViewById(R.id.adap_trans_more);
            adap_trans_payhistory = v.findViewById(R.id.adap_trans_payhistory);
            adap_trans_pay_status_block = v.findViewById(R.id.adap_trans_pay_status_block);
            adap_trans_payemi = v.findViewById(R.id.adap_trans_payemi);
        }

        /**
         * The handler calls the adapter's mListener field with the item captured at this bind.
         */
        public void bind(final GetSetCourseTransaction item, final OnItemClickListener listener) {

            adap_trans_payhistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });


        }



        /**
         * Works the same way as bind, but for the EMI card and the adapter's emiListener field.
         */
        public void bindemi(final GetSetCourseTransaction emi, final OnItemClickListenerEmi listener) {

            adap_trans_payemi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emiListener.onItemClick(emi);
                }
            });


        }


    }



}
