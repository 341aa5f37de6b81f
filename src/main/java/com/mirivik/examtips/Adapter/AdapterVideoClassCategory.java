/*
 * Shows video class categories as cards with a title and a cover image, and opens the detail
 * screen for a tapped category. Each bind sets the title, loads the image from SITE_URL plus the
 * category's image path and attaches a card click handler that captures that row's category. The
 * tap packs the category id and the title into a Bundle and starts VideoClassesDetailActivity with
 * them as extras.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.VideoClassesDetailActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoClassCategory extends RecyclerView.Adapter<AdapterVideoClassCategory.ViewHolder> {

    private List<GetSetVideoCategory> data;
    private Context context;

    public AdapterVideoClassCategory(Context context, List<GetSetVideoCategory> data) {

        this.data = data;
        this.context = context;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_vid_class_ctg_image;
        private TextView adap_vid_class_ctg_title;
        private CardView adap_vid_class_ctg;

        public ViewHolder(View view) {
            super(view);

            adap_vid_class_ctg_image = view.findViewById(R.id.adap_vid_class_ctg_image);
            adap_vid_class_ctg_title = view.findViewById(R.id.adap_vid_class_ctg_title);
            adap_vid_class_ctg = view.findViewById(R.id.adap_vid_class_ctg);


        }

    }

    @Override
    public AdapterVideoClassCategory.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_class_category, viewGroup, false);
        return new AdapterVideoClassCategory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoClassCategory.ViewHolder viewHolder, int i) {

        final GetSetVideoCategory list = data.get(i);

        viewHolder.adap_vid_class_ctg_title.setText(list.getTitle());

        String image_path = list.getImage();
        // The image path is concatenated without a separator, so the stored path has to fit
        // directly after SITE_URL; a null path becomes the text null.
        String image_url = api_config.SITE_URL+image_path;

        // gradient_yellow stands in while the image loads and when the load fails.
        Picasso.get()
                .load(image_url)
                .error(R.drawable.gradient_yellow)
                .placeholder(R.drawable.gradient_yellow)
                .into(viewHolder.adap_vid_class_ctg_image);

        // The listener is set again on every bind, so it always reads the category captured for
        // this row's current item when the card is tapped.
        viewHolder.adap_vid_class_ctg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category_id = list.getCategoryId();
                Bundle args = new Bundle();
                // The extra keys are exact, case-sensitive strings, so any reader must use
                // CategoryId and Title spelled exactly the same.
                args.putString("CategoryId", category_id);
                args.putString("Title", list.getTitle());

                Intent intent = new Intent(context, VideoClassesDetailActivity.class);
                intent.putExtras(args);
                // NEW_TASK lets startActivity run from a context that is not an Activity, such as
                // the application context, and Android refuses such a start without it.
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
