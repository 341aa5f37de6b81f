/*
 * Shows videos stored for offline viewing, each row with a title, caption, quality label and
 * thumbnail, plus separate tap targets for playing and deleting. Delete and play taps are reported
 * through two listener interfaces, and each receives the item and the position captured at the
 * row's last bind. To drop a row, the caller calls delete(int), which removes the item from the
 * shared list and rebinds the remaining rows so their stored positions stay in step. A null list
 * counts as empty.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoOffline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoOffline extends RecyclerView.Adapter<AdapterVideoOffline.ViewHolder> {

    private List<GetSetVideoOffline> data;
    private Context context;

    /**
     * Receives taps on the delete block and is set only by the three- and four-argument
     * constructors.
     */
    private AdapterVideoOffline.DeleteListener mListener;
    /**
     * Receives taps on the thumbnail block and is set only by the four-argument constructor.
     */
    private AdapterVideoOffline.PlayListener playListener;

    public interface DeleteListener {
        void onItemClick(GetSetVideoOffline item, int position);
    }

    public interface PlayListener {
        void onItemClick(GetSetVideoOffline item, int position);
    }

    public AdapterVideoOffline(Context context, List<GetSetVideoOffline> data) {

        this.data = data;
        this.context = context;

    }

    public AdapterVideoOffline(Context context, List<GetSetVideoOffline> data, AdapterVideoOffline.DeleteListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    public AdapterVideoOffline(Context context, List<GetSetVideoOffline> data, AdapterVideoOffline.DeleteListener mListener, AdapterVideoOffline.PlayListener playListener) {

        this.context = context;
        this.data = data;
        this.mListener = mListener;
        this.playListener = playListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_vo_image;
        private TextView adap_vo_title, adap_vo_caption, adap_vo_quality;
        private RelativeLayout adap_vo_del_block, adap_vo_image_block;

        public ViewHolder(View view) {
            super(view);

            adap_vo_image = view.findViewById(R.id.adap_vo_image);
            adap_vo_title = view.findViewById(R.id.adap_vo_title);
            adap_vo_caption = view.findViewById(R.id.adap_vo_caption);
            adap_vo_quality = view.findViewById(R.id.adap_vo_quality);
            adap_vo_del_block = view.findViewById(R.id.adap_vo_del_block);
            adap_vo_image_block = view.findViewById(R.id.adap_vo_image_block);

        }

        /**
         * Attaches the delete handler to the delete block alone, so taps elsewhere in the row do
         * not trigger it. It is replaced on every bind with the row's current item and position.
         */
        public void delete(final int position, final GetSetVideoOffline item, final AdapterVideoOffline.DeleteListener listener) {
            adap_vo_del_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item, position);
                }
            });
        }

        /**
         * Attaches play to the image block, which is separate from the delete block, and is
         * replaced per bind in the same way.
         */
        public void play(final int position, final GetSetVideoOffline item, final AdapterVideoOffline.PlayListener listener) {
            adap_vo_image_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playListener.onItemClick(item, position);
                }
            });
        }

    }

    @Override
    public AdapterVideoOffline.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_offline, viewGroup, false);
        return new AdapterVideoOffline.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoOffline.ViewHolder viewHolder, int i) {

        GetSetVideoOffline list = data.get(i);

        String title    = list.getTitle();
        String caption  = list.getCaption();
        String quality  = list.getQuality();

        viewHolder.adap_vo_title.setText(title);
        viewHolder.adap_vo_caption.setText(caption);
        viewHolder.adap_vo_quality.setText(quality);

        String thumb = list.getThumb();
        // The thumb path is appended to SITE_URL with no separator, and a null thumb yields a URL
        // ending in the text null.
        String image_url = api_config.SITE_URL+thumb;

        // gradient_bluegreen shows while the thumbnail loads and when the load fails.
        Picasso.get()
                .load(image_url)
                .error(R.drawable.gradient_bluegreen)
                .placeholder(R.drawable.gradient_bluegreen)
                .into(viewHolder.adap_vo_image);

        // The position captured here is the one passed back on a tap, so it stays accurate only
        // until the list changes without a rebind.
        viewHolder.delete(i, data.get(i), mListener);
        viewHolder.play(i, data.get(i), playListener);


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs against null data.
        return data != null ? data.size() : 0;
    }


    /**
     * Removes the item at the given adapter position from the list this adapter shares with the
     * caller, so the caller's list shrinks too. position must lie between 0 and size minus 1, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void delete(int position) {
        data.remove(position);
        // Animates the removed row out.
        notifyItemRemoved(position);
        // Rebinding every remaining row refreshes the positions captured by the click handlers.
        // With four rows, removing position 1 leaves three, and the row that was at 3 is rebound
        // with position 2, so its next delete removes the right item. Without this call it would
        // still pass 3, removing the wrong row or going past the end of the list.
        notifyItemRangeChanged(0, data.size());
    }


}
