/*
 * Shows referral gift tiers, where each GetSetReferGifts entry fills one adapter_refer_gift row
 * with its admission value, commission and gift title. Rows are inflated in onCreateViewHolder,
 * their three text views are cached once in ViewHolder, and onBindViewHolder refills them for each
 * position. The row count is the size of the held list.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetReferGifts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterReferGift extends RecyclerView.Adapter<AdapterReferGift.ViewHolder> {

    private List<GetSetReferGifts> data;
    private Context context;

    public AdapterReferGift(Context context, List<GetSetReferGifts> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refer_gift,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetReferGifts ST = data.get(position);
        holder.adap_refer_gift_admission.setText(ST.getAdmission());
        // A percent sign is appended to the commission, so a commission of 10 shows as 10%.
        holder.adap_refer_gift_commission.setText(ST.getCommission() + "%");
        holder.adap_refer_gift_title.setText(ST.getGift());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_refer_gift_admission,adap_refer_gift_commission,adap_refer_gift_title ;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder here so that binding does not repeat
            // findViewById.
            adap_refer_gift_admission = (TextView) itemView.findViewById(R.id.adap_refer_gift_admission);
            adap_refer_gift_commission = (TextView) itemView.findViewById(R.id.adap_refer_gift_commission);
            adap_refer_gift_title = (TextView) itemView.findViewById(R.id.adap_refer_gift_title);


        }

    }

}
