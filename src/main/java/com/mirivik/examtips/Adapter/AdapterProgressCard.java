/*
 * Binds one progress card per GetSetProgressCard, showing day number, maximum marks, score and
 * percentage, a background that marks the active day, and a coloured status dot. All of the work
 * happens in onBindViewHolder, which reads only the model at that position and the context's
 * resources and keeps no state between binds.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetProgressCard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterProgressCard extends RecyclerView.Adapter<AdapterProgressCard.ViewHolder> {

    private Context context;
    private List<GetSetProgressCard> data;

    public AdapterProgressCard(Context context, List<GetSetProgressCard> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterProgressCard.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress_card, parent, false);
        return new AdapterProgressCard.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterProgressCard.ViewHolder holder, int position) {
        final GetSetProgressCard model = data.get(position);

        // Drawables are loaded afresh on every bind rather than cached in the adapter.
        final Drawable drawable = context.getDrawable(R.drawable.gradient_bluegreen);
        // Loading a colour resource through getDrawable yields a plain white fill, used as the
        // background for non-active days.
        final Drawable color_white = context.getDrawable(R.color.White);


        String day_no = model.getDayNo();
        String m_status = model.getStatus();

        holder.adap_progress_card_dayno.setText(day_no);
        holder.adap_progress_card_maxmarks.setText(model.getMaxMarks());
        holder.adap_progress_card_scored.setText(model.getScored());
        // The percentage is shown as the model gives it with "%" appended, e.g. "80" becomes
        // "80%".
        holder.adap_progress_card_percentage.setText(model.getPercentage()+"%");
        // getActiveDay must be non-null or equals throws. Both branches set a background, so a
        // recycled card never keeps an earlier day's highlight.
        if(model.getActiveDay().equals(day_no)) {
            holder.adap_progress_card.setBackground(drawable);
        } else {
            holder.adap_progress_card.setBackground(color_white);
        }


        final Drawable drawable_blue = context.getDrawable(R.drawable.shape_circle_blue);
        final Drawable drawable_green = context.getDrawable(R.drawable.shape_circle_green);
        final Drawable drawable_yellow = context.getDrawable(R.drawable.shape_circle_yellow);
        final Drawable drawable_rose = context.getDrawable(R.drawable.shape_circle_rose);
        final Drawable drawable_red = context.getDrawable(R.drawable.shape_circle_red);



        // Status codes map to dots: E green, V blue, G yellow, A rose, P red. A null status
        // throws, and any other code leaves the dot with whatever background the holder last had.
        if(m_status.equals("E")) holder.adap_progress_card_status.setBackground(drawable_green);
        if(m_status.equals("V")) holder.adap_progress_card_status.setBackground(drawable_blue);
        if(m_status.equals("G")) holder.adap_progress_card_status.setBackground(drawable_yellow);
        if(m_status.equals("A")) holder.adap_progress_card_status.setBackground(drawable_rose);
        if(m_status.equals("P")) holder.adap_progress_card_status.setBackground(drawable_red);




    }


    @Override
    public int getItemCount() {
        // A null list is treated as having no cards, so the RecyclerView simply shows nothing.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View adap_progress_card_status;
        private TextView adap_progress_card_dayno, adap_progress_card_maxmarks, adap_progress_card_scored, adap_progress_card_percentage;
        private LinearLayout adap_progress_card;

        /**
         * The status view is kept as a plain View because only its background is changed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            adap_progress_card_dayno = (TextView) itemView.findViewById(R.id.adap_progress_card_dayno);
            adap_progress_card_maxmarks = (TextView) itemView.findViewById(R.id.adap_progress_card_maxmarks);
            adap_progress_card_scored = (TextView) itemView.findViewById(R.id.adap_progress_card_scored);
            adap_progress_card_percentage = (TextView) itemView.findViewById(R.id.adap_progress_card_percentage);
            adap_progress_card = (LinearLayout) itemView.findViewById(R.id.adap_progress_card);
            adap_progress_card_status = itemView.findViewById(R.id.adap_progress_card_status);
        }
    }
}
