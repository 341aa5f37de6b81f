/*
 * Shows an answer key as a list: each row has a question number, the question text rendered from
 * HTML, and four options. The correct option is marked green with a success icon. When the user
 * chose a different option, that choice is marked red with an error icon. onBindViewHolder first
 * resets every icon and colour, then applies the wrong-choice marking, then the correct-answer
 * marking. Both the key and the user's choice are strings "1" to "4", matching options a to d in
 * that order.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetQuestionAnswerKeys;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterAnswerKeys extends RecyclerView.Adapter<AdapterAnswerKeys.ViewHolder> {

    /**
     * Rows read this list by position. The constructor keeps the caller's list reference and does
     * not copy it.
     */
    private List<GetSetQuestionAnswerKeys> data;
    /**
     * Used only to resolve the colour and drawable resources applied during binding.
     */
    private Context context;

    public AdapterAnswerKeys(Context context, List<GetSetQuestionAnswerKeys> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterAnswerKeys.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_modelexam_answers, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterAnswerKeys.ViewHolder holder, int position) {
        // The record supplies the question number, the HTML question, four option texts, the
        // correct answer and the user's answer.
        GetSetQuestionAnswerKeys list = data.get(position);
        // The question number must be an integer string, or parseInt throws. Numbers below 10 get
        // a leading zero: "7" shows as "07." and "12" shows as "12.".
        int qno = Integer.parseInt(list.getQuestionNo());
        holder.adap_modelexam_ans_qno.setText((qno < 10 ? "0" : "")+list.getQuestionNo()+".");

        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.adap_modelexam_ans_question.setText(Html.fromHtml(list.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        else
            holder.adap_modelexam_ans_question.setText(Html.fromHtml(list.getQuestion()));

        // Rows are recycled, so icons are hidden and colours are set back to MattBlack before any
        // marking. Otherwise a tick or cross from a previously bound question would stay visible.
        holder.adap_modelexam_ans_optiona_img.setVisibility(View.GONE);
        holder.adap_modelexam_ans_optionb_img.setVisibility(View.GONE);
        holder.adap_modelexam_ans_optionc_img.setVisibility(View.GONE);
        holder.adap_modelexam_ans_optiond_img.setVisibility(View.GONE);

        holder.adap_modelexam_ans_optiona.setText(list.getOptionOne());
        holder.adap_modelexam_ans_optionb.setText(list.getOptionTwo());
        holder.adap_modelexam_ans_optionc.setText(list.getOptionThree());
        holder.adap_modelexam_ans_optiond.setText(list.getOptionFour());

        // Each option has two text views, the opt* view and the option* view. Every colour change
        // in this method applies to both views of the same option.
        holder.adap_modelexam_ans_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_modelexam_ans_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));

        // Answer is used without a null check below, so it must be non-null. MyAnswer may be null
        // or empty when the question was not answered.
        String Answer = list.getAnswer();
        String MyAnswer = list.getMyAnswer();

        // Unanswered question: nothing is marked red, and only the correct option is highlighted
        // by the checks further down.
        if (MyAnswer == null || MyAnswer.isEmpty()) {
            holder.adap_modelexam_ans_optiona_img.setVisibility(View.GONE);
            holder.adap_modelexam_ans_optionb_img.setVisibility(View.GONE);
            holder.adap_modelexam_ans_optionc_img.setVisibility(View.GONE);
            holder.adap_modelexam_ans_optiond_img.setVisibility(View.GONE);

            holder.adap_modelexam_ans_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_modelexam_ans_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));

        } else if (!Answer.equals(MyAnswer)) {
            // Reached only when the choice differs from the key. The chosen option gets the error
            // icon and red text. A choice outside "1" to "4" matches none of these checks, so
            // nothing is marked red.
            if (MyAnswer.equals("1")) {
                holder.adap_modelexam_ans_optiona_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                holder.adap_modelexam_ans_optiona_img.setVisibility(View.VISIBLE);

                holder.adap_modelexam_ans_opta.setTextColor(context.getResources().getColor(R.color.Red));
                holder.adap_modelexam_ans_optiona.setTextColor(context.getResources().getColor(R.color.Red));
            }

            if (MyAnswer.equals("2")) {
                holder.adap_modelexam_ans_optionb_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                holder.adap_modelexam_ans_optionb_img.setVisibility(View.VISIBLE);

                holder.adap_modelexam_ans_optb.setTextColor(context.getResources().getColor(R.color.Red));
                holder.adap_modelexam_ans_optionb.setTextColor(context.getResources().getColor(R.color.Red));
            }

            if (MyAnswer.equals("3")) {
                holder.adap_modelexam_ans_optionc_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                holder.adap_modelexam_ans_optionc_img.setVisibility(View.VISIBLE);

                holder.adap_modelexam_ans_optc.setTextColor(context.getResources().getColor(R.color.Red));
                holder.adap_modelexam_ans_optionc.setTextColor(context.getResources().getColor(R.color.Red));
            }

            if (MyAnswer.equals("4")) {
                holder.adap_modelexam_ans_optiond_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                holder.adap_modelexam_ans_optiond_img.setVisibility(View.VISIBLE);

                holder.adap_modelexam_ans_optd.setTextColor(context.getResources().getColor(R.color.Red));
                holder.adap_modelexam_ans_optiond.setTextColor(context.getResources().getColor(R.color.Red));
            }
        }

        // The correct option is marked whether the user was right, wrong or silent. The red
        // marking only happens when the choice differs from Answer, so red and green never land on
        // the same option. Example: Answer "3", MyAnswer "1" gives option a a red cross and option
        // c a green tick. Answer "2", MyAnswer "2" gives only option b a green tick.
        if (Answer.equals("1")) {
            holder.adap_modelexam_ans_optiona_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_modelexam_ans_optiona_img.setVisibility(View.VISIBLE);

            holder.adap_modelexam_ans_opta.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            holder.adap_modelexam_ans_optiona.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        }

        if (Answer.equals("2")) {
            holder.adap_modelexam_ans_optionb_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_modelexam_ans_optionb_img.setVisibility(View.VISIBLE);

            holder.adap_modelexam_ans_optb.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            holder.adap_modelexam_ans_optionb.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        }

        if (Answer.equals("3")) {
            holder.adap_modelexam_ans_optionc_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_modelexam_ans_optionc_img.setVisibility(View.VISIBLE);

            holder.adap_modelexam_ans_optc.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            holder.adap_modelexam_ans_optionc.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        }

        if (Answer.equals("4")) {
            holder.adap_modelexam_ans_optiond_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_modelexam_ans_optiond_img.setVisibility(View.VISIBLE);

            holder.adap_modelexam_ans_optd.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
            holder.adap_modelexam_ans_optiond.setTextColor(context.getResources().getColor(R.color.GreenAnswer));
        }
    }

    @Override
    public int getItemCount() {
        // One row per record in the shared list.
        return data.size();
    }

    /**
     * Caches the row's views, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_modelexam_ans_qno;
        private TextView adap_modelexam_ans_question;

        private ImageView adap_modelexam_ans_optiona_img;
        private ImageView adap_modelexam_ans_optionb_img;
        private ImageView adap_modelexam_ans_optionc_img;
        private ImageView adap_modelexam_ans_optiond_img;

        private TextView adap_modelexam_ans_optiona;
        private TextView adap_modelexam_ans_optionb;
        private TextView adap_modelexam_ans_optionc;
        private TextView adap_modelexam_ans_optiond;

        private TextView adap_modelexam_ans_opta;
        private TextView adap_modelexam_ans_optb;
        private TextView adap_modelexam_ans_optc;
        private TextView adap_modelexam_ans_optd;

        /**
         * Looks up all fourteen views of the inflated answer layout. Ids missing from the layout
         * would leave fields null and fail later in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            adap_modelexam_ans_qno = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_qno);
            adap_modelexam_ans_question = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_question);

            adap_modelexam_ans_optiona = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optiona);
            adap_modelexam_ans_optionb = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optionb);
            adap_modelexam_ans_optionc = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optionc);
            adap_modelexam_ans_optiond = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optiond);

            adap_modelexam_ans_opta = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_opta);
            adap_modelexam_ans_optb = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optb);
            adap_modelexam_ans_optc = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optc);
            adap_modelexam_ans_optd = (TextView)itemView.findViewById(R.id.adap_modelexam_ans_optd);

            adap_modelexam_ans_optiona_img = (ImageView)itemView.findViewById(R.id.adap_modelexam_ans_optiona_img);
            adap_modelexam_ans_optionb_img = (ImageView)itemView.findViewById(R.id.adap_modelexam_ans_optionb_img);
            adap_modelexam_ans_optionc_img = (ImageView)itemView.findViewById(R.id.adap_modelexam_ans_optionc_img);
            adap_modelexam_ans_optiond_img = (ImageView)itemView.findViewById(R.id.adap_modelexam_ans_optiond_img);
        }
    }
}
