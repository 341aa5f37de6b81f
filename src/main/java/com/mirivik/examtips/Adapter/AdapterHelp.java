/*
 * Lists help videos by caption and, on a tap, builds a view intent for the video address and asks
 * the system to open it. The intent carries FLAG_ACTIVITY_NEW_TASK because startActivity is called
 * on the stored context, which need not be an activity.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetHelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Help videos by caption. A tap opens the video (SITE_URL + VideoURL) in the app that handles it.
 */
public class AdapterHelp extends RecyclerView.Adapter<AdapterHelp.ViewHolder> {

    private Context context;
    private ArrayList<GetSetHelp> data;

    public AdapterHelp(Context context, ArrayList<GetSetHelp> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_help, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GetSetHelp list = data.get(position);
        holder.adap_help_caption.setText(list.getCaption());
        // The listener sits on the whole row, so a tap anywhere on it opens the video.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception, such as no installed app being able to view the address, is
                // caught, and the tap then does nothing.
                try {
                    // The address is SITE_URL directly followed by the item's VideoURL, with no
                    // separator added between them.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(api_config.SITE_URL + list.getVideoURL()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    /*ERROR*/
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_help_caption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_help_caption = itemView.findViewById(R.id.adap_help_caption);
        }
    }
}
