/*
 * Lists the download options of a video as one text row per link, labelled with the link's label
 * and dimension. The chosen link and its position are reported through OnItemClickListener.
 * getItemCount treats a null list as empty, so the adapter can exist before any links are
 * available. The two-argument constructor builds it without a listener.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoDownloadLink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterVideoDownloader extends RecyclerView.Adapter<AdapterVideoDownloader.ViewHolder> {

    private List<GetSetVideoDownloadLink> data;
    private Context context;

    private AdapterVideoDownloader.OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * position is the adapter index the row had at its last bind.
         */
        void onItemClick(GetSetVideoDownloadLink item, int position);
    }

    public AdapterVideoDownloader(Context context, List<GetSetVideoDownloadLink> data) {

        this.data = data;
        this.context = context;

    }

    public AdapterVideoDownloader(Context context, List<GetSetVideoDownloadLink> data, AdapterVideoDownloader.OnItemClickListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_vd_title;

        public ViewHolder(View view) {
            super(view);

            adap_vd_title = view.findViewById(R.id.adap_vd_title);

        }

        /**
         * Captures the position and the item at bind time. The handler is replaced on each bind,
         * so both stay current as long as the list does not change without a rebind.
         */
        public void bind(final int position, final GetSetVideoDownloadLink item, final AdapterVideoDownloader.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item, position);
                }
            });
        }

    }

    @Override
    public AdapterVideoDownloader.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_download, viewGroup, false);
        return new AdapterVideoDownloader.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoDownloader.ViewHolder viewHolder, int i) {

        GetSetVideoDownloadLink list = data.get(i);

        String dim  = list.getDimension();
        String lab  = list.getLabel();
        // Label and dimension are joined by one space, so a label HD and a dimension 720p show as
        // HD 720p; a null part shows as the text null.
        String title = lab+" "+dim;

        viewHolder.adap_vd_title.setText(title);

        viewHolder.bind(i, data.get(i), mListener);

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called while data is null.
        return data != null ? data.size() : 0;
    }

}
