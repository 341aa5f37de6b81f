/*
 * Fills RecyclerView rows with free PDF items: title, caption and a cover loaded by Picasso, with
 * the book placeholder shown while loading and when loading fails. The download button passes the
 * bound item to the OnItemClickListener given at construction; the adapter does nothing else on
 * that tap.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetFreePDF;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Free PDFs with title, caption and cover. The download button hands the row's item to the
 * listener, which starts the download.
 */
public class AdapterFreePDF extends RecyclerView.Adapter<AdapterFreePDF.ViewHolder> {

    private Context context;
    private ArrayList<GetSetFreePDF> data;
    /**
     * Must be non-null, since each download tap calls it without a check.
     */
    private OnItemClickListener mListener;

    /**
     * Receives the very item bound to the tapped row, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetFreePDF item);
    }

    public AdapterFreePDF(Context context, ArrayList<GetSetFreePDF> data, OnItemClickListener mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_free_pdf, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below can capture it; each bind sets a new listener, so a
        // recycled row reports the item it shows now, not the one it showed before.
        final GetSetFreePDF list = data.get(position);
        holder.adap_free_pdf_title.setText(list.getTitle());
        holder.adap_free_pdf_caption.setText(list.getCaption());
        // The cover path is relative to SITE_URL.
        Picasso.get().load(api_config.SITE_URL + list.getImage())
                .error(R.drawable.app_book_placeholder)
                .placeholder(R.drawable.app_book_placeholder)
                .into(holder.adap_free_pdf_image);
        holder.adap_free_pdf_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(list);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the four row views once when the row is inflated; binding only fills them and wires
     * the button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_free_pdf_title, adap_free_pdf_caption;
        private ImageView adap_free_pdf_image;
        private MaterialButton adap_free_pdf_download;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_free_pdf_title = itemView.findViewById(R.id.adap_free_pdf_title);
            adap_free_pdf_caption = itemView.findViewById(R.id.adap_free_pdf_caption);
            adap_free_pdf_image = itemView.findViewById(R.id.adap_free_pdf_image);
            adap_free_pdf_download = itemView.findViewById(R.id.adap_free_pdf_download);
        }
    }
}
