/*
 * Binds a list of ranking entries into rows that show a name, score, rank number, optional ID and
 * a round avatar. The adapter keeps the caller's list and a context. onCreateViewHolder inflates
 * the row layout, the ViewHolder looks up its views once, and onBindViewHolder fills them for each
 * position. Avatars load through Picasso, with a relative image path first joined to the site base
 * URL, and the first three ranks each get their own text color.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetPlayWinRank;

import Validation.TextInput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterPlayWinRank extends RecyclerView.Adapter<AdapterPlayWinRank.ViewHolder> {
    /**
     * The caller's list is stored by reference, so later changes to it appear only after the
     * adapter is notified.
     */
    private List<GetSetPlayWinRank> data = null;
    /**
     * Used for color resources and for the network check made during binding.
     */
    private Context context;

    public AdapterPlayWinRank(Context context, List<GetSetPlayWinRank> data) {
        this.data = data;
        this.context= context;
    }


    @NonNull
    @Override
    public AdapterPlayWinRank.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_playwin_ranks, parent, false);
        return new AdapterPlayWinRank.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPlayWinRank.ViewHolder rown1, int position) {
        final GetSetPlayWinRank list= data.get(position);
        final String winnerId  = list.getId();
        final int rank= list.getRank();

        rown1.adap_pw_rank_pn.setText(list.getName());
        rown1.adap_pw_rank_score.setText(list.getScore());
        rown1.adap_pw_rank_rank.setText(String.valueOf(rank));
        // The ID line is written only when the item's ID is non-empty, and cleared otherwise.
        if(winnerId.length() > 0)
            rown1.adap_pw_rank_id.setText("ID:"+list.getId());
        else
            rown1.adap_pw_rank_id.setText("");


        // If TextInput does not accept the stored image value as a full URL, it is treated as a
        // path on the site, so "img/u.png" becomes SITE_URL followed by "img/u.png".
        TextInput validInput= new TextInput();
        String preurl_image= list.getImage();
        if(!validInput.IsUrl(preurl_image))
            preurl_image= api_config.SITE_URL + list.getImage();

        // With a connection the request skips the disk cache and fetches fresh data; offline it
        // reads only from the disk cache. A failed load shows the default avatar, which also
        // serves as the placeholder while loading, and the image is scaled to 100 by 100 before
        // display.
        Picasso.get().load(preurl_image).error(R.drawable.app_nouser80px)
                .networkPolicy(Utilities.isNetworkAvailable(context) ? NetworkPolicy.NO_CACHE : NetworkPolicy.OFFLINE)
                .resize(100,100)
                .placeholder(R.drawable.app_nouser80px).into(rown1.adap_pw_rank_image);

        // Ranks 1, 2 and 3 each color all four text views, while a rank such as 5 falls through to
        // the last branch.
        if(rank == 1) {
            rown1.adap_pw_rank_pn.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            rown1.adap_pw_rank_score.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            rown1.adap_pw_rank_rank.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            rown1.adap_pw_rank_id.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        } else if(rank == 2) {
            rown1.adap_pw_rank_pn.setTextColor(context.getResources().getColor(R.color.Pink));
            rown1.adap_pw_rank_score.setTextColor(context.getResources().getColor(R.color.Pink));
            rown1.adap_pw_rank_rank.setTextColor(context.getResources().getColor(R.color.Pink));
            rown1.adap_pw_rank_id.setTextColor(context.getResources().getColor(R.color.Pink));
        } else if(rank == 3) {
            rown1.adap_pw_rank_pn.setTextColor(context.getResources().getColor(R.color.YellowBottom));
            rown1.adap_pw_rank_score.setTextColor(context.getResources().getColor(R.color.YellowBottom));
            rown1.adap_pw_rank_rank.setTextColor(context.getResources().getColor(R.color.YellowBottom));
            rown1.adap_pw_rank_id.setTextColor(context.getResources().getColor(R.color.YellowBottom));
        } else {
            // Every other rank resets to the plain color, because rows are recycled and a row that
            // last showed rank 1 would otherwise keep its green text.
            rown1.adap_pw_rank_pn.setTextColor(context.getResources().getColor(R.color.MattBlack));
            rown1.adap_pw_rank_score.setTextColor(context.getResources().getColor(R.color.MattBlack));
            rown1.adap_pw_rank_rank.setTextColor(context.getResources().getColor(R.color.MattBlack));
            rown1.adap_pw_rank_id.setTextColor(context.getResources().getColor(R.color.MattBlack));
        }

    }

    @Override
    public int getItemCount() {
        // One row for each entry in the held list.
        return data.size();
    }

    /**
     * Defers to the base implementation, which reports no stable ids for the rows.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Looks up each row view once, when the holder is created, so that binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private TextView adap_pw_rank_pn, adap_pw_rank_id, adap_pw_rank_score, adap_pw_rank_rank;
        private CircleImageView adap_pw_rank_image;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            adap_pw_rank_pn         = itemView.findViewById(R.id.adap_pw_rank_pn);
            adap_pw_rank_id = itemView.findViewById(R.id.adap_pw_rank_id);
            adap_pw_rank_score      = itemView.findViewById(R.id.adap_pw_rank_score);
            adap_pw_rank_rank       = itemView.findViewById(R.id.adap_pw_rank_rank);
            adap_pw_rank_image      = itemView.findViewById(R.id.adap_pw_rank_image);
        }
    }
}
