/*
 * Lists current-affairs entries as cards that show a date, question, answer and an HTML
 * description rendered to styled text. A tap anywhere on a card passes that card's entry to the
 * optional OnItemClickListener. The tap is skipped when no listener was given.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCurrentAffairs;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterCurrentAffair extends RecyclerView.Adapter<AdapterCurrentAffair.ViewHolder> {

    /**
     * Kept as passed in; the adapter only reads it by position and size.
     */
    private List<GetSetCurrentAffairs> data;
    private Context context;
    private OnItemClickListener mListener;



    /**
     * Leaves mListener null. A row tap then does nothing, so use the three-argument constructor
     * wherever rows can be tapped.
     */
    public AdapterCurrentAffair(Context contxt, List<GetSetCurrentAffairs> data) {
        this.data = data;
        context = contxt;
    }




    /**
     * For lists whose cards react to taps; a null listener here is still tolerated by bind.
     */
    public AdapterCurrentAffair(Context contxt, List<GetSetCurrentAffairs> data, OnItemClickListener mListener) {
        this.data = data;
        context = contxt;
        this.mListener = mListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_current_affairs, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(GetSetCurrentAffairs item);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every text view is set on each bind, so a recycled card never keeps an earlier entry's
        // text.
        GetSetCurrentAffairs currentAffair = data.get(position);
        holder.adap_current_affair_date.setText(currentAffair.getDate());
        holder.adap_current_affair_question.setText(currentAffair.getQuestion());
        holder.adap_current_affair_answer.setText(currentAffair.getAnswer());
        // API 24 and later take the compact mode flag; older versions have only the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_current_affair_details.setText(Html.fromHtml(currentAffair.getDescription(),Html. FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_current_affair_details.setText(Html.fromHtml(currentAffair.getDescription()));
        }

        // Rebinding replaces the card's click handler, so a recycled card reports the entry it now
        // shows.
        holder.bind(data.get(position), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_current_affair_date, adap_current_affair_question, adap_current_affair_answer, adap_current_affair_details;

        public ViewHolder(View v) {
            super(v);
            adap_current_affair_date = v.findViewById(R.id.adap_current_affair_date);
            adap_current_affair_question = v.findViewById(R.id.adap_current_affair_question);
            adap_current_affair_answer = v.findViewById(R.id.adap_current_affair_answer);
            adap_current_affair_details = v.findViewById(R.id.adap_current_affair_details);
        }

        public void bind(final GetSetCurrentAffairs item, final OnItemClickListener listener) {

            // The whole card is the tap target, not one child view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the listener passed to bind, which is the adapter's mListener for
                    // that bind.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });


        }
    }



}
