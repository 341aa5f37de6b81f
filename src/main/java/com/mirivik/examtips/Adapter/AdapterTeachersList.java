/*
 * Binds teacher entries to rows that show a name and a photo, and hands a tapped teacher to the
 * caller's OnItemClickListener. onBindViewHolder fills the views, starts the photo load and then
 * attaches the click handler through ViewHolder.bind. The list given to the constructor is read
 * directly, so its size at each getItemCount call decides how many rows exist.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetTeachersList;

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

public class AdapterTeachersList extends RecyclerView.Adapter<AdapterTeachersList.ViewHolder> {

    private List<GetSetTeachersList> data;
    private Context context;
    private AdapterTeachersList.OnItemClickListener mListener;

    /**
     * Callback for a tapped row; it receives the teacher bound to that row at its most recent
     * bind.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetTeachersList item);
    }

    public AdapterTeachersList(Context context, List<GetSetTeachersList> data, AdapterTeachersList.OnItemClickListener mListener) {

        this.data = data;
        this.context = context;
        this.mListener = mListener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_teach_list_image;
        private TextView adap_teach_list_name;


        public ViewHolder(View view) {
            super(view);

            adap_teach_list_image = view.findViewById(R.id.adap_teach_list_image);
            adap_teach_list_name = view.findViewById(R.id.adap_teach_list_name);


        }

        /**
         * The row's click handler is replaced on each bind, so a recycled row reports the teacher
         * it now shows rather than an earlier one.
         */
        public void bind(final GetSetTeachersList item, final AdapterTeachersList.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(item);
                }
            });
        }

    }

    @Override
    public AdapterTeachersList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_teachers_list, viewGroup, false);
        return new AdapterTeachersList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterTeachersList.ViewHolder viewHolder, int i) {

        GetSetTeachersList list = data.get(i);

        viewHolder.adap_teach_list_name.setText(list.getName());

        String image_path = list.getImage();
        // The image field is appended to SITE_URL as it stands, with no separator added, so it
        // must read as a path that follows that base; a null image gives a URL ending in the text
        // null.
        String image_url = api_config.SITE_URL+image_path;

        // Picasso shows app_nobg while the photo loads and when the load fails. Loading into a
        // recycled ImageView supersedes any earlier request for that view, so a late response
        // cannot paint a stale photo.
        Picasso.get()
                .load(image_url)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(viewHolder.adap_teach_list_image);


        viewHolder.bind(data.get(i), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}
