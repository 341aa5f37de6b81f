/*
 * Lists related videos as rows with a number and a title, with no image, and passes the tapped
 * row's item to the listener supplied by the caller. onCreateViewHolder inflates one row layout
 * per holder. onBindViewHolder writes the item at that position into the row and calls bind, which
 * attaches the click handler. The list is kept by reference as given, so its size at each call
 * decides how many rows exist.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoClassLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterMotivationVideoRelated extends RecyclerView.Adapter<AdapterMotivationVideoRelated.ViewHolder> {

    private List<GetSetVideoClassLists> data;
    private Context context;
    /**
     * Every row tap ends here, because the handlers set in bind call this field.
     */
    private OnItemClickListener mListener;

    public AdapterMotivationVideoRelated(Context context , List<GetSetVideoClassLists> data , OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder {

        private TextView adap_mot_vid_related_no;
        private TextView adap_mot_vid_related_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_mot_vid_related_no = itemView.findViewById(R.id.adap_mot_vid_related_no);
            adap_mot_vid_related_title = itemView.findViewById(R.id.adap_mot_vid_related_title);
        }

        public void bind(final GetSetVideoClassLists item, final OnItemClickListener listener) {
            // Replaced on each bind, so a recycled row reports the item it currently shows.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_motivation_video_related , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // RecyclerView passes a position from 0 to getItemCount() - 1, so get stays inside the
        // list as long as the list is not changed between counting and binding.
        GetSetVideoClassLists list = data.get(position);

        holder.adap_mot_vid_related_title.setText(list.getTitle());
        holder.adap_mot_vid_related_no.setText(list.getNo());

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
