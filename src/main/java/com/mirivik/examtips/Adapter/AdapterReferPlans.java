/*
 * Shows referral plans in the same row layout as the gift list, adapter_refer_gift, reusing its
 * view ids. Each GetSetReferPlans entry supplies the admission value, commission and bonus, which
 * onBindViewHolder copies into the row. The item count follows the held list.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetReferPlans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterReferPlans extends RecyclerView.Adapter<AdapterReferPlans.ViewHolder> {

    private List<GetSetReferPlans> data;
    private Context context;

    public AdapterReferPlans(Context context, List<GetSetReferPlans> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The gift row layout is shared here, so any change to adapter_refer_gift or its ids also
        // affects this list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refer_gift,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetReferPlans ST = data.get(position);
        holder.adap_refer_gift_admission.setText(ST.getAdmission());
        // A percent sign is appended, so a commission of 5 shows as 5%.
        holder.adap_refer_gift_commission.setText(ST.getCommission() + "%");
        // The slot named for the gift title carries the plan's bonus instead.
        holder.adap_refer_gift_title.setText(ST.getBonus());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_refer_gift_admission,adap_refer_gift_commission,adap_refer_gift_title ;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_refer_gift_admission = (TextView) itemView.findViewById(R.id.adap_refer_gift_admission);
            adap_refer_gift_commission = (TextView) itemView.findViewById(R.id.adap_refer_gift_commission);
            adap_refer_gift_title = (TextView) itemView.findViewById(R.id.adap_refer_gift_title);


        }

    }

}
