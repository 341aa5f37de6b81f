/*
 * Shows special stories as rows with a title, a description and an optional picture fetched from
 * the server with Picasso. The image path from each GetSetSpecialStory is appended to
 * api_config.SITE_URL to form the address. Rows without a path hide the picture instead.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetSpecialStory;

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

public class AdapterSpecialStory extends RecyclerView.Adapter<AdapterSpecialStory.ViewHolder> {

    private List<GetSetSpecialStory> data;
    private Context context;

    public AdapterSpecialStory(Context context, List<GetSetSpecialStory> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_special_story,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSetSpecialStory ST = data.get(position);

        holder.adap_special_title.setText(ST.getTitle());
        holder.adap_special_description.setText(ST.getDescription());

        String Image = ST.getImage();
        // The URL is built even for an empty path but is used only when the path is non-empty. A
        // path like img/a.png becomes SITE_URL followed directly by img/a.png, with no separator
        // added.
        String iconURL = api_config.SITE_URL + Image;

        if (Image.length() > 0) {
            // app_nobg is shown while loading and if the download fails. VISIBLE is restored
            // because the recycled holder may have hidden the image for a row without a picture.
            Picasso.get().load(iconURL).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg).into(holder.adap_special_image);
            holder.adap_special_image.setVisibility(View.VISIBLE);
        } else {
            holder.adap_special_image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_special_title,adap_special_description;
        private ImageView adap_special_image;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_special_title = (TextView) itemView.findViewById(R.id.adap_special_title);
            adap_special_description = (TextView) itemView.findViewById(R.id.adap_special_description);
            adap_special_image = (ImageView) itemView.findViewById(R.id.adap_special_image);


        }
    }

}
