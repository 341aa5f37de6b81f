/*
 * Lists audio items, one row each, showing the item's caption. A fixed string replaces an empty
 * caption. Tapping a row hands that row's item to the click listener given at construction. With
 * the two-argument constructor no listener is set, and taps do nothing.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetAudioLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterAudioTopic extends RecyclerView.Adapter<AdapterAudioTopic.ViewHolder> {

    private List<GetSetAudioLists> data;
    private Context context;
    /**
     * Stays null when the two-argument constructor is used. The click handler checks it before
     * calling.
     */
    private AdapterAudioTopic.OnItemClickListener mListener;

    public AdapterAudioTopic(Context context, List<GetSetAudioLists> data, AdapterAudioTopic.OnItemClickListener mListener) {
        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    public AdapterAudioTopic(Context context, List<GetSetAudioLists> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterAudioTopic.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_audio_topic, parent, false);

        return new AdapterAudioTopic.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterAudioTopic.ViewHolder holder, int position) {
        // The caption must be non-null, since its length is read directly.
        String getCaption = data.get(position).getCaption();

        // An empty caption falls back to the str_play_audio string, so no row shows blank text.
        if (getCaption.length() <= 0)
            getCaption = context.getString(R.string.str_play_audio);

        holder.adap_audio_title.setText(getCaption);
        // Binding again on every bind replaces the click handler. A recycled row then reports the
        // item it currently shows, not one it showed earlier.
        holder.bind(data.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener{
        void onItemClick(GetSetAudioLists item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_audio_title;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_audio_title = (TextView)itemView.findViewById(R.id.adap_audio_title);
        }

        /**
         * Sets a fresh click handler on the whole row. The handler captures the item bound at this
         * moment.
         */
        public void bind(final GetSetAudioLists item, final AdapterAudioTopic.OnItemClickListener listener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap forwards to the adapter's listener only when one was supplied.
                    if (mListener != null)
                        mListener.onItemClick(item);
                }
            });
        }
    }
}
