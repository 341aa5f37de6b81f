/*
 * Lists past payments, one row per entry, with its serial number, amount, date and payment mode
 * copied straight from the item into four text views. Rows are for display only: no click handling
 * is set. The adapter keeps the list it was given and reads it on each count and bind.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPayHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterPayHistory extends  RecyclerView.Adapter<AdapterPayHistory.ViewHolder> {

    private Context context;
    private List<GetSetPayHistory> data;

    /**
     * Keeps the list reference as given, so later changes to it show up once the RecyclerView is
     * told to refresh.
     */
    public AdapterPayHistory(Context context , List<GetSetPayHistory> data){
        this.data = data;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_pay_his_sino;
        private TextView adap_pay_his_amount;
        private TextView adap_pay_his_date;
        private TextView adap_pay_his_mode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_pay_his_sino = itemView.findViewById(R.id.adap_pay_his_sino);
            adap_pay_his_amount = itemView.findViewById(R.id.adap_pay_his_amount);
            adap_pay_his_date = itemView.findViewById(R.id.adap_pay_his_date);
            adap_pay_his_mode = itemView.findViewById(R.id.adap_pay_his_mode);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pay_history , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The item is read again on every bind, because one holder is reused for different
        // positions as the list scrolls.
        GetSetPayHistory list = data.get(position);

        holder.adap_pay_his_sino.setText(list.getNo());
        holder.adap_pay_his_amount.setText(list.getAmount());
        holder.adap_pay_his_date.setText(list.getDate());
        holder.adap_pay_his_mode.setText(list.getPayMode());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
