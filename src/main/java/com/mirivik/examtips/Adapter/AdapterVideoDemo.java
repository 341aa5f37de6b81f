/*
 * Shows a list of videos as rows with a title and a thumbnail, and reports a tapped video through
 * OnItemClickListener. Unlike the other video adapters, it loads the thumbnail field as a complete
 * URL with no SITE_URL prefix. A row whose thumbnail is empty gets the default image directly
 * instead of a Picasso load. Of the two constructors, only the three-argument one sets the click
 * listener.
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

import java.util.List;

public class AdapterVideoDemo extends RecyclerView.Adapter<AdapterVideoDemo.ViewHolder> {

    private List<GetSetVideoLists> data;
    private Context context;
    private AdapterVideoDemo.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(GetSetVideoLists item);
    }

    public AdapterVideoDemo(Context context, List<GetSetVideoLists> data, AdapterVideoDemo.OnItemClickListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;

    }

    /**
     * Builds the adapter without a click listener, so mListener stays null.
     */
    public AdapterVideoDemo(Context context, List<GetSetVideoLists> data) {

        this.data = data;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_video_topic_image;
        private TextView adap_video_topic_title;

        public ViewHolder(View view) {
            super(view);

            adap_video_topic_title = view.findViewById(R.id.adap_video_topic_title);
            adap_video_topic_image = view.findViewById(R.id.adap_video_topic_image);

        }

        /**
         * The row's click handler is replaced on every bind, so a tap reports the video the row
         * currently shows.
         */
        public void bind(final GetSetVideoLists item, final AdapterVideoDemo.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }



    }

    @Override
    public AdapterVideoDemo.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_topic, viewGroup, false);
        return new AdapterVideoDemo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoDemo.ViewHolder viewHolder, int i) {

        GetSetVideoLists list = data.get(i);

        viewHolder.adap_video_topic_title.setText(list.getTitle());

        // The thumbnail is used as a complete URL, whereas the other adapters prepend SITE_URL.
        String image_url = list.getThumbImage();

        // Picasso rejects an empty path, so only a non-empty URL is loaded. Otherwise the image
        // view is reset to the default image.
        if(image_url.length() > 0) {

            Picasso.get()
                    .load(image_url)
                    .error(R.drawable.app_nobg)
                    .placeholder(R.drawable.app_nobg)
                    .into(viewHolder.adap_video_topic_image);
        } else {
            // Cancelling first stops a load still pending from the item this recycled row showed
            // before; otherwise that load would overwrite the default image when it finished.
            Picasso.get().cancelRequest(viewHolder.adap_video_topic_image);
            viewHolder.adap_video_topic_image.setImageResource(R.drawable.app_nobg);
        }

        viewHolder.bind(data.get(i), mListener);


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

}
