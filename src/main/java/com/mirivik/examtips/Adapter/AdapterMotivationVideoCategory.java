/*
 * Lists motivation video categories in a RecyclerView as cards, each with a title and an image
 * loaded from the server through Picasso. Tapping a card starts MotivationVideosDetailActivity and
 * passes the category id and title in a Bundle. The adapter reads the list passed to its
 * constructor directly and keeps no selection state.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoCategory;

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

import com.mirivik.examtips.Activity.MotivationVideosDetailActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterMotivationVideoCategory extends RecyclerView.Adapter<AdapterMotivationVideoCategory.ViewHolder> {

    private List<GetSetVideoCategory> data;
    private Context context;

    @NonNull
    @Override
    public AdapterMotivationVideoCategory.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each item view itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_motivation_video, parent, false);
        AdapterMotivationVideoCategory.ViewHolder viewHolder = new AdapterMotivationVideoCategory.ViewHolder(listItem);
        return viewHolder;
    }

    public AdapterMotivationVideoCategory(Context context, List<GetSetVideoCategory> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMotivationVideoCategory.ViewHolder holder, final int position) {

        // Declared final so the click listener can read this item's id and title when the card is
        // tapped.
        final GetSetVideoCategory list = data.get(position);
        holder.adap_motivation_title.setText(list.getTitle());

        // Plain string concatenation with nothing added in between, so the image path from the
        // model must fit onto SITE_URL exactly, including any separating slash.
        String imageUrl = api_config.SITE_URL + list.getImage();

        // The same gradient drawable serves as placeholder while loading and as fallback on error,
        // so a failed load leaves the card with the gradient instead of an empty image.
        Picasso.get().load(imageUrl)
                .error(R.drawable.gradient_yellow)
                .placeholder(R.drawable.gradient_yellow)
                .into(holder.adap_motivation_image);

        // The listener is set again on each bind, replacing the one a recycled holder carried, so
        // a tap always opens the category currently shown.
        holder.adap_motivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = list.getCategoryId();
                Bundle bundle = new Bundle();
                // The id and title go under the keys "CategoryId" and "Title"; the receiving
                // activity has to read exactly these keys.
                bundle.putString("CategoryId", id);
                bundle.putString("Title", list.getTitle());
                Intent nextpageIntent = new Intent(context, MotivationVideosDetailActivity.class);
                nextpageIntent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is
                // not an Activity, such as an application context.
                nextpageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(nextpageIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView adap_motivation_image;
        private TextView adap_motivation_title;
        private CardView adap_motivation;

        /**
         * The three ids must exist in adapter_motivation_video; a missing one leaves its field
         * null and makes the first bind throw.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_motivation_image = (ImageView) itemView.findViewById(R.id.adap_motivation_image);
            adap_motivation_title = (TextView) itemView.findViewById(R.id.adap_motivation_title);
            adap_motivation = (CardView) itemView.findViewById(R.id.adap_motivation);
        }
    }

}
