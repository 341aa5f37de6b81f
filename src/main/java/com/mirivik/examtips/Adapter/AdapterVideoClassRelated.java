/*
 * Renders related video classes as text-only rows with a number and a title, and reports a tapped
 * entry through OnItemClickListener. It takes the same GetSetVideoClassLists items as the class
 * list adapter but shows no image. onBindViewHolder fills both text views and then rebinds the
 * click handler for the row's current item.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetVideoClassLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterVideoClassRelated extends RecyclerView.Adapter<AdapterVideoClassRelated.ViewHolder> {

    private List<GetSetVideoClassLists> data;
    private Context context;
    private AdapterVideoClassRelated.OnItemClickListener mListener;

    /**
     * Gets the item that was bound to the tapped row at its latest bind.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetVideoClassLists item);
    }


    public AdapterVideoClassRelated(Context context, List<GetSetVideoClassLists> data, AdapterVideoClassRelated.OnItemClickListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_vid_class_related_title, adap_vid_class_related_no;

        public ViewHolder(View view) {
            super(view);

            // Both views are looked up once per holder and reused across every later bind.
            adap_vid_class_related_no = view.findViewById(R.id.adap_vid_class_related_no);
            adap_vid_class_related_title = view.findViewById(R.id.adap_vid_class_related_title);
        }

        // This method will bind the 'onClick' event to the tapped view.
        public void bind(final GetSetVideoClassLists item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }

    }

    @Override
    public AdapterVideoClassRelated.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_class_related, viewGroup, false);
        return new AdapterVideoClassRelated.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoClassRelated.ViewHolder viewHolder, int i) {

        GetSetVideoClassLists list = data.get(i);

        viewHolder.adap_vid_class_related_title.setText(list.getTitle());
        viewHolder.adap_vid_class_related_no.setText(list.getNo());

        // The handler is attached after the text is set and replaces the one left by any item this
        // recycled row showed before.
        viewHolder.bind(data.get(i), mListener);


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

}
