/*
 * Shows reward entries as rows with a plain title and a prize line whose text is parsed as HTML.
 * The adapter keeps the caller's list, inflates one row layout per holder and fills the two text
 * views on each bind.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPlayWinRewardsGift;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterPlayWinRewards extends RecyclerView.Adapter<AdapterPlayWinRewards.ViewHolder> {
    private List<GetSetPlayWinRewardsGift> data;
    private Context context;

    public AdapterPlayWinRewards(Context context, List<GetSetPlayWinRewardsGift> data) {
        this.data = data;
        this.context= context;
    }

    @NonNull
    @Override
    public AdapterPlayWinRewards.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_playwin_rewards_gift, parent, false);
        return new AdapterPlayWinRewards.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPlayWinRewards.ViewHolder rown1, int position) {
        GetSetPlayWinRewardsGift list = data.get(position);

        rown1.adap_pw_rg_title.setText(list.getTitle());
        String reward = list.getReward();
        // API 24 and later take a mode flag for HTML parsing, while older releases only offer the
        // single-argument form, so the version check picks whichever exists. Markup such as bold
        // tags in the reward string shows as styled text rather than literal tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rown1.adap_pw_rg_prize.setText(Html.fromHtml(reward, Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
        } else {
            rown1.adap_pw_rg_prize.setText(Html.fromHtml(reward)); // or for older api
        }
    }

    @Override
    public int getItemCount() {
        // One row for each reward entry in the held list.
        return data.size();
    }

    /**
     * Holds the title and prize views, found once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_pw_rg_title, adap_pw_rg_prize;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            adap_pw_rg_title    = itemView.findViewById(R.id.adap_pw_rg_title);
            adap_pw_rg_prize    = itemView.findViewById(R.id.adap_pw_rg_prize);
        }
    }

}
