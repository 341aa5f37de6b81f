/*
 * Builds the slides of a RecyclerView-based slider from GetSetFirstSlider items. Each bind shows
 * or hides the caption and the HTML description depending on whether they are empty. It then has
 * Picasso load the slide image from api_config.SITE_URL joined with the item's image path.
 * Visibility is set in both branches, so a recycled row never keeps the shown or hidden state of
 * another slide.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetFirstSlider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterFirstSlider extends RecyclerView.Adapter<AdapterFirstSlider.ViewHolder> {

    private List<GetSetFirstSlider> data;
    private Context context;

    public AdapterFirstSlider(Context context, List<GetSetFirstSlider> data) {
        this.data = data;
        this.context = context;
    }


    @Override
    public AdapterFirstSlider.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_first_slider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterFirstSlider.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final GetSetFirstSlider model= data.get(position);

        // A null caption throws here; an empty one hides the title with GONE, so it takes no space
        // in the layout.
        if(model.getCaption().length()>0){
            holder.adap_first_slider_title.setText(model.getCaption());
            holder.adap_first_slider_title.setVisibility(View.VISIBLE);
        }else{
            holder.adap_first_slider_title.setVisibility(View.GONE);
        }

        if(model.getDescription().length()>0){
            // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N); older
            // devices use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.adap_first_slider_description.setText(Html.fromHtml(model.getDescription(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.adap_first_slider_description.setText(Html.fromHtml(model.getDescription()));
            }

            holder.adap_first_slider_description.setVisibility(View.VISIBLE);
        }else{
            holder.adap_first_slider_description.setVisibility(View.GONE);
        }

        // Plain string concatenation with no separator added, so any slash between the site
        // address and the image path must come from one of the two values.
        final String image = api_config.SITE_URL + model.getImage();
        // Picasso loads the image asynchronously and shows app_nobg while loading and if the load
        // fails. Loading into a reused ImageView replaces the request for the slide it showed
        // before.
        Picasso.get()
                .load(image)
                .error(R.drawable.app_nobg)
                .placeholder(R.drawable.app_nobg)
                .into(holder.adap_first_slider_image);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the title, description and image views of one slide, found once when the row is
     * inflated.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {
        private TextView adap_first_slider_title,adap_first_slider_description;
        private ImageView adap_first_slider_image;
        public ViewHolder(View view){
            super(view);

            adap_first_slider_title = view.findViewById(R.id.adap_first_slider_title);
            adap_first_slider_description = view.findViewById(R.id.adap_first_slider_description);
            adap_first_slider_image = view.findViewById(R.id.adap_first_slider_image);
        }
    }

}
