/*
 * Lists referral earnings transactions in a RecyclerView, one row per item showing date,
 * description, amount and balance as strings taken straight from the model. The amount is green
 * when the type is "C" and red for any other type. The colour is set in both branches on every
 * bind, so a recycled row never keeps the colour of an earlier item.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetReferralTransaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterEarnings extends RecyclerView.Adapter<AdapterEarnings.ViewHolder> {

    private List<GetSetReferralTransaction> data;
    private Context context;

    public AdapterEarnings(Context context, List<GetSetReferralTransaction> data) {
        this.data = data;
        this.context = context;
    }


    @Override
    public AdapterEarnings.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_earnings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterEarnings.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final GetSetReferralTransaction model= data.get(position);

        // getType must not be null here, or equals throws. The comparison is exact and
        // case-sensitive, so "c" or any other value shows red.
        if(model.getType().equals("C")){
            holder.adap_earning_amount.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        }else{
            holder.adap_earning_amount.setTextColor(context.getResources().getColor(R.color.RedJoin));
        }

        holder.adap_earning_date.setText(model.getDate());
        holder.adap_earning_details.setText(model.getDescription());
        // Amount and balance appear exactly as the strings stored on the model, with no number
        // formatting or currency sign added here.
        holder.adap_earning_amount.setText(model.getAmount());
        holder.adap_earning_balance.setText(model.getBalance());

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the four TextViews of one row, found once when the row is inflated and reused on every
     * bind.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {
        private TextView adap_earning_date, adap_earning_details, adap_earning_amount, adap_earning_balance;

        public ViewHolder(View view){
            super(view);

            adap_earning_date = view.findViewById(R.id.adap_earning_date);
            adap_earning_details = view.findViewById(R.id.adap_earning_details);
            adap_earning_amount = view.findViewById(R.id.adap_earning_amount);
            adap_earning_balance = view.findViewById(R.id.adap_earning_balance);
        }
    }
}
