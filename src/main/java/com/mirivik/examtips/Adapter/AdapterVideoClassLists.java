/*
 * Lists the video classes of one category as rows with a title and a thumbnail, and passes a
 * tapped class to the caller's OnItemClickListener. Binding sets the title, loads the thumbnail
 * from SITE_URL plus the class's thumb path and then reattaches the row click handler. The
 * supplied list is not copied, so changes to it appear once the caller notifies the adapter.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoClassLists;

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

public class AdapterVideoClassLists extends RecyclerView.Adapter<AdapterVideoClassLists.ViewHolder> {

    private List<GetSetVideoClassLists> data;
    private Context context;
    private AdapterVideoClassLists.OnItemClickListener mListener;

    /**
     * Receives the class bound to the tapped row at its latest bind.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetVideoClassLists item);
    }

    public AdapterVideoClassLists(Context context, List<GetSetVideoClassLists> data, AdapterVideoClassLists.OnItemClickListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_vid_class_image;
        private TextView adap_vid_class_title, adap_vid_class_no;

        public ViewHolder(View view) {
            super(view);

            adap_vid_class_title = view.findViewById(R.id.adap_vid_class_title);
            adap_vid_class_image = view.findViewById(R.id.adap_vid_class_image);

        }

        /**
         * Runs on every bind and replaces the earlier handler, so a reused row reports the class
         * it currently shows.
         */
        public void bind(final GetSetVideoClassLists item, final AdapterVideoClassLists.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }

    }

    @Override
    public AdapterVideoClassLists.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_class_list, viewGroup, false);
        return new AdapterVideoClassLists.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoClassLists.ViewHolder viewHolder, int i) {

        GetSetVideoClassLists list = data.get(i);

        viewHolder.adap_vid_class_title.setText(list.getTitle());

        String thumb_img = list.getThumbImage();
        // The thumb path is appended to SITE_URL as it stands, with no separator inserted; a null
        // path becomes the text null in the URL.
        String image_url = api_config.SITE_URL+thumb_img;

        // app_nobg stands in while the thumbnail loads and if the load fails. Loading into the
        // same ImageView supersedes a request still pending for the row's previous item.
        Picasso.get()
                .load(image_url)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(viewHolder.adap_vid_class_image);


        viewHolder.bind(data.get(i), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
