/*
 * Renders question-answer items as expandable rows, each with a number, an HTML question, and a
 * collapsible block holding the HTML answer and an optional explanation. onBindViewHolder restores
 * each row's open or closed state from the item's visible flag and installs the tap handler that
 * flips it, so the model item, not the recycled view, carries that state between binds. The
 * explanation is toggled by its own button, and a report button hands the row's item to an
 * optional OnItemClickListener through ViewHolder.bind.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetQuestionAnswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterQuestionAnswers extends RecyclerView.Adapter<AdapterQuestionAnswers.ViewHolder>{

    /**
     * Stored as passed rather than copied; read by position in onBindViewHolder and sized in
     * getItemCount.
     */
    private List<GetSetQuestionAnswer> data;
    /**
     * Stays null when the two-argument constructor is used; the report click checks for null
     * before calling it.
     */
    private OnItemClickListener mListener;
    private Context context;

    public AdapterQuestionAnswers(Context context, List<GetSetQuestionAnswer> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterQuestionAnswers(Context context, List<GetSetQuestionAnswer> data, OnItemClickListener mListener) {
        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_question_answer, parent, false);
        return new ViewHolder(view);
    }

    /**
     * NewApi lint is silenced because the flag-taking Html.fromHtml calls below are guarded by the
     * SDK_INT check instead.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GetSetQuestionAnswer list = data.get(position);

        // The expand state comes from the model item because a recycled holder may still show a
        // previous item's state, so both the block visibility and the arrow icon are set on every
        // bind.
        if(list.isVisible()) {
            holder.adap_qst_ans_expand_block.setVisibility(View.VISIBLE);
            holder.adap_qst_ans_expand_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_drop_up));
        } else {
            holder.adap_qst_ans_expand_block.setVisibility(View.GONE);
            holder.adap_qst_ans_expand_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_drop_down));
        }

        // The id is shown followed by ". ", so an id of 7 reads "7. ".
        holder.adap_qst_ans_no.setText(list.getQuestionId()+". ");
        // From API 24 (N) the overload taking flags is used in compact mode; older devices fall
        // back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.adap_qst_ans.setText(Html.fromHtml(list.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_qst_ans.setText(Html.fromHtml(list.getQuestion()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.adap_qst_ans_answer.setText(Html.fromHtml(list.getAnswer(),
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_qst_ans_answer.setText(Html.fromHtml(list.getAnswer()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.adap_qst_ans_explanation.setText(Html.fromHtml(list.getExplanation(),
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_qst_ans_explanation.setText(Html.fromHtml(list.getExplanation()));
        }

        // The explain button appears only for a non-empty explanation, so an empty one leaves the
        // hidden explanation view with no way to open it.
        if (list.getExplanation().length() > 0) {
            holder.adap_qst_ans_eplain_button.setVisibility(View.VISIBLE);
        } else {
            holder.adap_qst_ans_eplain_button.setVisibility(View.GONE);
        }

        // Tapping the header flips the block between shown and gone, swaps the arrow, and writes
        // the new state back with setVisible so the next bind of this position reproduces it; the
        // slide-down animation runs only when opening.
        holder.adap_qst_ans_click.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(holder.adap_qst_ans_expand_block.getVisibility() == View.GONE) {
                    holder.adap_qst_ans_expand_block.setVisibility(View.VISIBLE);
                    Animation anim_eplain = AnimationUtils.loadAnimation(context, R.anim.slide_down_expln);
                    holder.adap_qst_ans_expand_block.setAnimation(anim_eplain);

                    Drawable upArrow = context.getResources().getDrawable(R.drawable.ic_arrow_drop_up);
                    holder.adap_qst_ans_expand_icon.setImageDrawable(upArrow);

                    list.setVisible(true);

                } else{
                    Drawable downArrow = context.getResources().getDrawable(R.drawable.ic_arrow_drop_down);
                    holder.adap_qst_ans_expand_icon.setImageDrawable(downArrow);
                    holder.adap_qst_ans_expand_block.setVisibility(View.GONE);
                    list.setVisible(false);
                }
            }
        });

        // The explanation always starts hidden on bind; its open state lives only in the view, so
        // scrolling the row away and back collapses it again.
        holder.adap_qst_ans_explanation.setVisibility(View.GONE);
        holder.adap_qst_ans_eplain_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.adap_qst_ans_explanation.getVisibility() == View.GONE) {
                    holder.adap_qst_ans_explanation.setVisibility(View.VISIBLE);
                    Animation anim_eplain = AnimationUtils.loadAnimation(context, R.anim.slide_down_expln);
                    holder.adap_qst_ans_explanation.setAnimation(anim_eplain);
                } else{
                    holder.adap_qst_ans_explanation.setVisibility(View.GONE);
                }
            }
        });

        // Wires the report button to this position's item; each bind replaces the previous
        // listener, so a recycled holder reports its current item.
        holder.bind(data.get(position), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Loads the bounce animation and sets it as the item view's next animation.
     */
    public void animate(RecyclerView.ViewHolder viewHolder){
        Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context,
                R.anim.bounce_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_qst_ans_no, adap_qst_ans, adap_qst_ans_answer, adap_qst_ans_explanation;
        private MaterialButton adap_qst_ans_eplain_button,adap_qst_ans_report_button;
        private RelativeLayout adap_qst_ans_click;
        private LinearLayout adap_qst_ans_expand_block;
        private ImageView adap_qst_ans_expand_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_qst_ans_no = itemView.findViewById(R.id.adap_qst_ans_no);
            adap_qst_ans = itemView.findViewById(R.id.adap_qst_ans);
            adap_qst_ans_answer = itemView.findViewById(R.id.adap_qst_ans_answer);
            adap_qst_ans_explanation = itemView.findViewById(R.id.adap_qst_ans_explanation);
            adap_qst_ans_eplain_button = itemView.findViewById(R.id.adap_qst_ans_eplain_button);
            adap_qst_ans_report_button = itemView.findViewById(R.id.adap_qst_ans_report_button);
            adap_qst_ans_click = itemView.findViewById(R.id.adap_qst_ans_click);
            adap_qst_ans_expand_block = itemView.findViewById(R.id.adap_qst_ans_expand_block);
            adap_qst_ans_expand_icon = itemView.findViewById(R.id.adap_qst_ans_expand_icon);
        }

        /**
         * Installs a fresh click listener capturing this item and listener; with a null listener
         * the report tap does nothing.
         */
        public void bind(final GetSetQuestionAnswer item, final OnItemClickListener listener) {
            adap_qst_ans_report_button.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }

    }

    /**
     * Callback for the report button, receiving the model item of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetQuestionAnswer item);
    }
}
