/*
 * Binds GetSetVideoLists items to RecyclerView rows that show a title and a thumbnail, with no
 * rating. Rows are inflated from adapter_video_related_demo and their views are cached in the
 * ViewHolder. Each bind sets the title, loads or clears the image, and attaches a click that hands
 * the item to the stored listener. Unlike the other two video adapters, this one uses the
 * thumbnail string as a complete URL.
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

import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class AdapterVideoRelatedDemo extends RecyclerView.Adapter<AdapterVideoRelatedDemo.ViewHolder> {
 
    /**
     * Both constructors overwrite this with the caller's list, and getItemCount and each bind read
     * that list.
     */
    private List<GetSetVideoLists> data = Collections.emptyList();
    private Context context;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(GetSetVideoLists item);
    }


    public AdapterVideoRelatedDemo(Context context, List<GetSetVideoLists> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterVideoRelatedDemo(Context context, List<GetSetVideoLists> data, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener =listener;
    }
    // ================================================================= 
    // RecyclerView.Adapter methods 
    //=================================================================   
    @Override
    public AdapterVideoRelatedDemo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_related_demo, parent, false);
        return new AdapterVideoRelatedDemo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterVideoRelatedDemo.ViewHolder holder, int position) {
        GetSetVideoLists currentObj=data.get(position);

        holder.adap_video_related_demo_title.setText(currentObj.getTitle());
        String videothumb=currentObj.getThumbImage();
        // getThumbImage must not be null here. The value is loaded as a full URL with no SITE_URL
        // prefix. An empty value skips loading and resets the ImageView to the default image.
        if (videothumb.length()>0) {
            Picasso.get()
                    .load(videothumb)
                    .error(R.drawable.app_nobg)
                    .placeholder(R.drawable.app_nobg)
                    .into(holder.adap_video_related_demo_image);
        } else {
            // Cancelling matters for recycled rows: a load started while this ImageView showed
            // another item could otherwise finish later and put that item's thumbnail over the
            // default image.
            Picasso.get().cancelRequest(holder.adap_video_related_demo_image);
            holder.adap_video_related_demo_image.setImageResource(R.drawable.app_nobg);
        }
        // Rebinding the click each time keeps a recycled row reporting its current item.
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
        private TextView adap_video_related_demo_title;
        private ImageView adap_video_related_demo_image;

        /**
         * findViewById runs once per inflated row, and the layout must hold both ids or these
         * fields end up null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            adap_video_related_demo_title=(TextView) itemView.findViewById(R.id.adap_video_related_demo_title);
            adap_video_related_demo_image=(ImageView) itemView.findViewById(R.id.adap_video_related_demo_image);
        }
        public void bind(final GetSetVideoLists item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the adapter's mListener field, which only the three-argument
                    // constructor assigns.
                    mListener.onItemClick(item);
                }
            });
        }
    }
}
