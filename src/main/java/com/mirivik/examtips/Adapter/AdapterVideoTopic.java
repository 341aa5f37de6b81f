/*
 * Fills RecyclerView rows from a list of GetSetVideoLists with each video's title and a thumbnail
 * that Picasso loads. onCreateViewHolder inflates adapter_video_topic, and the ViewHolder caches
 * its title and image views. onBindViewHolder reads the item at the position, builds the image URL
 * from api_config.SITE_URL plus the item's thumb path, and installs a click that passes the item
 * to the stored listener.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoTopic extends RecyclerView.Adapter<AdapterVideoTopic.ViewHolder> {
 
    /**
     * Unlike the two related adapters, this field has no empty default, so the list given to a
     * constructor must not be null: getItemCount calls size on it.
     */
    private List<GetSetVideoLists> data;
    private Context context;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(GetSetVideoLists item);
    }


    public AdapterVideoTopic(Context context, List<GetSetVideoLists> data, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener =listener;
    }

    public AdapterVideoTopic(Context context, List<GetSetVideoLists> data) {
        this.data = data;
        this.context = context;
    }
    // ================================================================= 
    // RecyclerView.Adapter methods 
    //=================================================================   
    @Override
    public AdapterVideoTopic.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_topic, parent, false);
        return new AdapterVideoTopic.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterVideoTopic.ViewHolder holder, int position) {
        GetSetVideoLists currentObj=data.get(position);

        holder.adap_video_topic_title.setText(currentObj.getTitle());
        String videothumb=currentObj.getThumbImage();
        // Plain concatenation: a thumb of videos/t.png yields SITE_URL followed by videos/t.png,
        // and an empty thumb leaves just SITE_URL, so Picasso never gets an empty path.
        String thumbImageUrl= api_config.SITE_URL+videothumb;
        // app_nobg covers both the loading period and a failed download.
        Picasso.get()
                .load(thumbImageUrl)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(holder.adap_video_topic_image);
        // Set on every bind because the holder is reused across positions.
        holder.bind(data.get(position),mListener);

    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    // ================================================================= 
    // CustomViewHolder class
    //=================================================================
 
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView adap_video_topic_title;
        private ImageView adap_video_topic_image;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_video_topic_title=(TextView) itemView.findViewById(R.id.adap_video_topic_title);
            adap_video_topic_image=(ImageView) itemView.findViewById(R.id.adap_video_topic_image);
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
