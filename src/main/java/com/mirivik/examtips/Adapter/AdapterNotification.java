/*
 * Shows notifications as rows of title, message, date and time. The message is parsed as HTML, so
 * its markup is rendered as styled text instead of appearing as tags. Rows have no click handling,
 * and binding only copies the fields of the item at that position into the four text views.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetNotification;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterNotification extends  RecyclerView.Adapter<AdapterNotification.ViewHolder> {

    private Context context;
    private List<GetSetNotification> data;

    public AdapterNotification(Context context , List<GetSetNotification> data) {
        this.data = data;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_notif_title;
        private TextView adap_notif_content;
        private TextView adap_notif_date;
        private TextView adap_notif_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_notif_title = itemView.findViewById(R.id.adap_notif_title);
            adap_notif_content = itemView.findViewById(R.id.adap_notif_content);
            adap_notif_date = itemView.findViewById(R.id.adap_notif_date);
            adap_notif_time = itemView.findViewById(R.id.adap_notif_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GetSetNotification list = data.get(position);

        holder.adap_notif_title.setText(list.getTitle());

        // The two-argument fromHtml exists only from API 24 (VERSION_CODES.N). Older devices fall
        // back to the one-argument form, which takes no mode flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.adap_notif_content.setText(Html.fromHtml(list.getMessage(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_notif_content.setText(Html.fromHtml(list.getMessage()));
        }

        // Date and time come already formatted from the item and are shown as they are.
        holder.adap_notif_date.setText(list.getShowDate());
        holder.adap_notif_time.setText(list.getShowTime());
    }

    @Override
    public int getItemCount() {
        // One row per notification; the list must not be null, because size() is called on it
        // directly.
        return data.size();
    }
}
