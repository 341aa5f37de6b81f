/*
 * Shows winner rows with a rank caption, name, HTML gift text, total score, image and a claim
 * button that appears only for claimable entries. A caller may pass a click listener through the
 * three-argument constructor. Binding fills the views for a position and then wires the claim
 * button to hand that row's entry back to the listener. Images load through Picasso after relative
 * paths are joined to the site base URL, with the cache policy chosen by whether a network is
 * available.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetPlayWinWinners;

import Validation.TextInput;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterPlayWinWinners extends RecyclerView.Adapter<AdapterPlayWinWinners.ViewHolder> {
    private List<GetSetPlayWinWinners> data;
    private Context context;
    /**
     * Receiver for claim-button taps, set only by the three-argument constructor.
     */
    private OnItemClickListener mListener;

    public AdapterPlayWinWinners(Context context, List<GetSetPlayWinWinners> data) {
        this.data = data;
        this.context= context;
    }

    public AdapterPlayWinWinners(Context context, List<GetSetPlayWinWinners> data, OnItemClickListener mListener) {
        this.data = data;
        this.context= context;
        this.mListener= mListener;
    }

    // interface for click events
    public interface OnItemClickListener {
        /**
         * Called with the full entry of the row whose claim button was tapped.
         */
        void onItemClick(GetSetPlayWinWinners list);
    }

    @NonNull
    @Override
    public AdapterPlayWinWinners.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_playwin_winners, parent, false);
        return new AdapterPlayWinWinners.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPlayWinWinners.ViewHolder rown1, int position) {
        final GetSetPlayWinWinners list= data.get(position);

        // A rank of 2 gives "2 " followed by the localized prize word.
        rown1.adap_pw_winner_prize.setText(list.getRank()+" "+context.getString(R.string.str_prize));
        rown1.adap_pw_winner_name.setText(list.getName());
        String reward = list.getReward();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rown1.adap_pw_winner_gift.setText(Html.fromHtml(reward, Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
        } else {
            rown1.adap_pw_winner_gift.setText(Html.fromHtml(reward)); // or for older api
        }
        // With a score of 45, the label reads the localized total-score text followed by " - 45".
        String scoreText= context.getString(R.string.str_total_score) + " - "+list.getScore();
        rown1.adap_pw_winner_score.setText(scoreText);

        TextInput validImageUrl= new TextInput();
        String userImage= list.getImage();
        if(!validImageUrl.IsUrl(userImage)) {
            userImage= api_config.SITE_URL + list.getImage();
        }
        // Online the request bypasses the disk cache, and offline it reads only from that cache.
        // Either way, a failed load shows the blank image, which is also the placeholder.
        Picasso.get().load(userImage).error(R.drawable.app_nobg)
                .networkPolicy(Utilities.isNetworkAvailable(context)? NetworkPolicy.NO_CACHE: NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.app_nobg).into(rown1.adap_pw_winner_image);

        // Visibility is set in both branches because holders are recycled, and a button shown for
        // one claimable entry must be hidden again for the next one.
        if(list.isClaim()) {
            rown1.adap_pw_winner_claim_button.setVisibility(View.VISIBLE);
        } else {
            rown1.adap_pw_winner_claim_button.setVisibility(View.GONE);
        }
        // Wiring happens on every bind so the button always reports the entry now at this
        // position, not one from an earlier bind.
        rown1.bind(data.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        // Yields the list size, which is 0 for an empty list.
        return (data.size()>0)? data.size(): 0;
    }

    /**
     * Caches the four text views, the image and the claim button once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // initialize the views
        private TextView adap_pw_winner_prize, adap_pw_winner_name, adap_pw_winner_score, adap_pw_winner_gift;
        private ImageView adap_pw_winner_image;
        private MaterialButton adap_pw_winner_claim_button;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_pw_winner_prize    = itemView.findViewById(R.id.adap_pw_winner_prize);
            adap_pw_winner_gift     = itemView.findViewById(R.id.adap_pw_winner_gift);
            adap_pw_winner_name     = itemView.findViewById(R.id.adap_pw_winner_name);
            adap_pw_winner_score    = itemView.findViewById(R.id.adap_pw_winner_score);
            adap_pw_winner_image    = itemView.findViewById(R.id.adap_pw_winner_image);
            adap_pw_winner_claim_button     = itemView.findViewById(R.id.adap_pw_winner_claim_button);
        }

        /**
         * Replaces any earlier click handler on the button with one that passes this item to the
         * adapter's listener.
         */
        public void bind(final GetSetPlayWinWinners item, final OnItemClickListener listener) {
            adap_pw_winner_claim_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(item);
                }
            });
        }

    }

}
