/*
 * Shows GetSetVideoLists items as RecyclerView rows, each with a title, a thumbnail and a star
 * rating. onCreateViewHolder inflates adapter_video_related, and the ViewHolder finds its three
 * views once. onBindViewHolder then fills those views for the item at a position and installs a
 * click that hands that item to the stored OnItemClickListener. The row count is the size of the
 * list passed to the constructor, and Picasso loads each thumbnail from api_config.SITE_URL plus
 * the item's path.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class AdapterVideoRelated extends RecyclerView.Adapter<AdapterVideoRelated.ViewHolder> {

    /**
     * Both constructors replace this empty default with the caller's list, which every bind and
     * count then read.
     */
    private List<GetSetVideoLists> data = Collections.emptyList();
    private Context context;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(GetSetVideoLists item);
    }

    public AdapterVideoRelated(Context context, List<GetSetVideoLists> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterVideoRelated(Context context, List<GetSetVideoLists> data, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener =listener;
    }
    // ================================================================= 
    // RecyclerView.Adapter methods 
    //=================================================================   
    @Override
    public AdapterVideoRelated.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_related, parent, false);
        return new AdapterVideoRelated.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterVideoRelated.ViewHolder holder, int position) {
        GetSetVideoLists currentObj=data.get(position);

        holder.adap_video_related_title.setText(currentObj.getTitle());
        String videothumb=currentObj.getThumbImage();
        // The thumb value is a path relative to the site, so images/a.jpg is loaded from SITE_URL
        // followed by images/a.jpg.
        String thumbImageUrl= api_config.SITE_URL+videothumb;
        Picasso.get()
                .load(thumbImageUrl)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(holder.adap_video_related_image);

        // Set again on every bind so that a recycled row reports the item now at this position.
        holder.bind(data.get(position),mListener);
        // The rating must parse as a float, since null or non-numeric text makes parseFloat throw.
        // Only values above zero are shown, so 3.5 gives three and a half stars, while 0, -1 or
        // NaN clear the bar.
        String rrating=currentObj.getRating();
        if (Float.parseFloat(rrating)>0) {
            float rr=Float.parseFloat(rrating);
            holder.adap_video_related_rating.setRating(rr);
        }else{
            holder.adap_video_related_rating.setRating(0f);
        }

    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    // ================================================================= 
    // CustomViewHolder class
    //=================================================================

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView adap_video_related_title;
        private ImageView adap_video_related_image;
        private RatingBar adap_video_related_rating;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_video_related_title=(TextView) itemView.findViewById(R.id.adap_video_related_title);
            adap_video_related_image=(ImageView) itemView.findViewById(R.id.adap_video_related_image);
            adap_video_related_rating=(RatingBar)itemView.findViewById(R.id.adap_video_related_rating);
        }
        public void bind(final GetSetVideoLists item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }

    }
}
