/*
 * Shows a scrolling list of videos, each row with a title and a thumbnail fetched over the
 * network, and reports a tap on a row back to the screen that built the adapter. RecyclerView
 * calls onCreateViewHolder to inflate a row once per holder, then onBindViewHolder for each
 * visible position. Binding fills the views from the item at that position and attaches a click
 * handler that passes that same item to the OnItemClickListener given to the constructor.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoClassLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterMotivationVideoLists extends RecyclerView.Adapter<AdapterMotivationVideoLists.ViewHolder> {

    private Context context;
    private List<GetSetVideoClassLists> data;
    /**
     * Receives the item of each tapped row; the handlers that bind attaches call this field.
     */
    private OnItemClickListener mListener;

    public AdapterMotivationVideoLists(Context context , List<GetSetVideoClassLists> data , OnItemClickListener listener){
        this.data = data;
        this.context = context;
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_mot_vid_list_title;
        private ImageView adap_mot_vid_list_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_mot_vid_list_title = itemView.findViewById(R.id.adap_mot_vid_list_title);
            adap_mot_vid_list_image = itemView.findViewById(R.id.adap_mot_vid_list_image);
        }

        public void bind(final GetSetVideoClassLists item, final OnItemClickListener listener) {
            // Set again on every bind, so a recycled row replaces its old handler and a tap
            // reports the item it shows now, not one bound earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_motivation_video_list , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GetSetVideoClassLists list = data.get(position);

        holder.adap_mot_vid_list_title.setText(list.getTitle());

        String img = list.getThumbImage();
        // The thumbnail path is appended to SITE_URL with no separator added, so any joining slash
        // has to come from one of the two strings.
        String path = api_config.SITE_URL + img;

        // Picasso shows app_nobg while the image loads and keeps it if loading fails, so the row
        // never shows an empty image slot.
        Picasso.get().load(path).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg).into(holder.adap_mot_vid_list_image);

        holder.bind(data.get(position) , mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(GetSetVideoClassLists item);
    }
}
