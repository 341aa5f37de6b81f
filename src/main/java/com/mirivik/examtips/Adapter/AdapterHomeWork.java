/*
 * Binds homework questions and keeps each row's open and answered state on its item: binding reads
 * isVisible and isAnswerVisible to set the two blocks, and the tap handlers change those flags
 * before changing the views, so a recycled row is redrawn from its item. Check stores the trimmed
 * typed answer and reveals the answer block; with nothing typed it asks the host for a message,
 * but only when that host is ContentBlockActivity. The report button passes the item to the
 * listener given at construction.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetHomeWork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.ContentBlockActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Homework questions. A tap on the question opens its block, where the member writes an answer;
 * "Check" keeps it on the item (MyAnswer) and shows the right answer and explanation. Both states
 * live on the item, so they survive recycling. The report button hands the item to the listener.
 */
public class AdapterHomeWork extends RecyclerView.Adapter<AdapterHomeWork.ViewHolder> {

    private Context context;
    private ArrayList<GetSetHomeWork> data;
    private OnItemClickListener mListener;

    /**
     * Receives the item of the row whose report button was tapped, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetHomeWork item);
    }

    public AdapterHomeWork(Context context, ArrayList<GetSetHomeWork> data, OnItemClickListener mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homework, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final GetSetHomeWork list = data.get(position);

        // The number prefix is the question id then ". ", so id 7 shows "7. ".
        holder.adap_homework_no.setText(list.getQuestionId() + ". ");
        // Question, answer and explanation come as HTML and are rendered in compact mode, which
        // separates block elements with a single line break.
        holder.adap_homework_question.setText(HtmlCompat.fromHtml(list.getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.adap_homework_answer.setText(HtmlCompat.fromHtml(list.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.adap_homework_explanation.setText(HtmlCompat.fromHtml(list.getExplanation(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // A saved answer is written back into the field; setting "" when there is none clears text
        // a recycled row still holds from another question.
        holder.adap_homework_myanswer.setText(list.getMyAnswer() != null ? list.getMyAnswer() : "");
        // Both blocks are set on every bind, in both directions, because a recycled holder keeps
        // whatever visibility the previous item left.
        holder.adap_homework_expand_block.setVisibility(list.isVisible() ? View.VISIBLE : View.GONE);
        holder.adap_homework_answer_block.setVisibility(list.isAnswerVisible() ? View.VISIBLE : View.GONE);

        holder.adap_homework_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the item first and the view follows it, so the open state
                // holds when the row scrolls away and back.
                list.setVisible(!list.isVisible());
                holder.adap_homework_expand_block.setVisibility(list.isVisible() ? View.VISIBLE : View.GONE);
            }
        });

        holder.adap_homework_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item records the answer only here; until Check is pressed, typed text exists
                // only in the view.
                String myAnswer = holder.adap_homework_myanswer.getText().toString().trim();
                // Whitespace alone counts as empty after the trim, so "   " takes the message
                // branch, and that message appears only when the adapter's context is a
                // ContentBlockActivity.
                if (myAnswer.length() > 0) {
                    list.setMyAnswer(myAnswer);
                    list.setAnswerVisible(true);
                    holder.adap_homework_answer_block.setVisibility(View.VISIBLE);
                } else if (context instanceof ContentBlockActivity) {
                    ((ContentBlockActivity) context).SendMessage(context.getString(R.string.str_homework_answer_first));
                }
            }
        });

        holder.adap_homework_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, since it is called without a check.
                mListener.onItemClick(list);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, found once at creation; binding fills them and wires fresh listeners
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_homework_no, adap_homework_question, adap_homework_answer, adap_homework_explanation;
        private EditText adap_homework_myanswer;
        private LinearLayout adap_homework_click, adap_homework_expand_block, adap_homework_answer_block;
        private MaterialButton adap_homework_check, adap_homework_report;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_homework_no = itemView.findViewById(R.id.adap_homework_no);
            adap_homework_question = itemView.findViewById(R.id.adap_homework_question);
            adap_homework_answer = itemView.findViewById(R.id.adap_homework_answer);
            adap_homework_explanation = itemView.findViewById(R.id.adap_homework_explanation);
            adap_homework_myanswer = itemView.findViewById(R.id.adap_homework_myanswer);
            adap_homework_click = itemView.findViewById(R.id.adap_homework_click);
            adap_homework_expand_block = itemView.findViewById(R.id.adap_homework_expand_block);
            adap_homework_answer_block = itemView.findViewById(R.id.adap_homework_answer_block);
            adap_homework_check = itemView.findViewById(R.id.adap_homework_check);
            adap_homework_report = itemView.findViewById(R.id.adap_homework_report);
        }
    }
}
