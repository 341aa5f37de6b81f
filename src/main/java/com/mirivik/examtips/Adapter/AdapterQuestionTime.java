/*
 * Binds timed multiple-choice questions to rows showing an HTML question and four HTML options A
 * to D, and scores the first option tapped. Each option block's handler reads the item's selected
 * letter; only while it is null or empty, and only when the context is a
 * QuestionTimeWriteActivity, does it call play_success, setQuestionScore and getQuestionScore for
 * a right answer or play_error for a wrong one, paint the tapped block green or red, highlight the
 * correct block, then call getNextFromQuestionDisable. Every tap ends by whitening the tapped
 * option's text and storing its letter with setSelected, which blocks scoring on later taps.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetQuestionTimeOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.QuestionTimeWriteActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterQuestionTime extends RecyclerView.Adapter<AdapterQuestionTime.ViewHolder>{

    /**
     * Model items looked up by position; each item's selected letter is written by the option
     * handlers and read back on later taps and binds.
     */
    private List<GetSetQuestionTimeOptions> data;
    /**
     * Supplies resources and drawables and, when it is a QuestionTimeWriteActivity, is the target
     * of the scoring and navigation calls; with any other context a tap only changes text colour
     * and records a letter.
     */
    private Context context;

    public AdapterQuestionTime(Context context, List<GetSetQuestionTimeOptions> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_question_time, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Suppresses NewApi warnings for the version-specific calls in this method; the fromHtml
     * overload with flags is guarded by the SDK_INT checks.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GetSetQuestionTimeOptions list = data.get(position);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.adap_question_time_question.setText(Html.fromHtml(list.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_question_time_question.setText(Html.fromHtml(list.getQuestion()));
        }
        
        context.getDrawable(R.drawable.shape_rectangle_round18_gray_border);

        // Bind-time selection, used only in the colour check below; each click handler re-reads
        // getSelected because an earlier tap may have set it after this bind.
        final String userOption = list.getSelected();

        // Fills the question and all four options, with compact HTML mode on API 24 and later;
        // option one through four go to views A through D.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.adap_question_time_question.setText(Html.fromHtml(list.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_question_time_optiona.setText(Html.fromHtml(list.getOptionOne(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_question_time_optionb.setText(Html.fromHtml(list.getOptionTwo(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_question_time_optionc.setText(Html.fromHtml(list.getOptionThree(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_question_time_optiond.setText(Html.fromHtml(list.getOptionFour(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_question_time_question.setText(Html.fromHtml(list.getQuestion()));
            holder.adap_question_time_optiona.setText(Html.fromHtml(list.getOptionOne()));
            holder.adap_question_time_optionb.setText(Html.fromHtml(list.getOptionTwo()));
            holder.adap_question_time_optionc.setText(Html.fromHtml(list.getOptionThree()));
            holder.adap_question_time_optiond.setText(Html.fromHtml(list.getOptionFour()));
        }

        // All four option texts return to MattBlack on every bind, because a recycled holder may
        // still carry the white text left by a tap on a previous item.
        holder.adap_question_time_optiona.setTextColor(context.getResources()
                .getColor(R.color.MattBlack));
        holder.adap_question_time_optionb.setTextColor(context.getResources()
                .getColor(R.color.MattBlack));
        holder.adap_question_time_optionc.setTextColor(context.getResources()
                .getColor(R.color.MattBlack));
        holder.adap_question_time_optiond.setTextColor(context.getResources()
                .getColor(R.color.MattBlack));


        // The correct answer is a digit string "1" to "4", matched by equals against options A to
        // D in that order; with any other value every tap counts as wrong and no block turns
        // green, and a null value throws inside the handlers' try.
        final String correctAnswer = list.getAnswer();

        // Only a null or empty selection counts as unanswered; the same test gates scoring inside
        // each option handler.
        if(userOption == null || userOption.isEmpty()) {
            holder.adap_question_time_optiona.setTextColor(context.getResources()
                    .getColor(R.color.MattBlack));
            holder.adap_question_time_optionb.setTextColor(context.getResources()
                    .getColor(R.color.MattBlack));
            holder.adap_question_time_optionc.setTextColor(context.getResources()
                    .getColor(R.color.MattBlack));
            holder.adap_question_time_optiond.setTextColor(context.getResources()
                    .getColor(R.color.MattBlack));

        }

        // Option A handler: sets the text Rose, runs the scoring step when unanswered, then
        // whitens the text and records "A".
        holder.adap_question_time_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_question_time_optiona.setTextColor(context.getResources()
                        .getColor(R.color.Rose));
                // The try wraps the whole scoring step; any exception in it, such as from a null
                // answer, is dropped by the empty catch and the code after it still runs.
                try {
                    // Only the first choice made for a question is scored
                    final String userOption = list.getSelected();
                    // Re-read from the model rather than the bind-time value, so a second tap sees
                    // the letter the first tap stored.
                    if (userOption == null || userOption.isEmpty()) {
                        // Scoring and colouring need the hosting activity; in any other context
                        // the tap skips straight to recording its letter.
                        if (context instanceof QuestionTimeWriteActivity) {
                            // Option A is correct when the answer is "1": the three activity calls
                            // run in that order, then block A turns green.
                            if (correctAnswer.equals("1")) {
                                ((QuestionTimeWriteActivity) context).play_success();
                                ((QuestionTimeWriteActivity) context).setQuestionScore();
                                ((QuestionTimeWriteActivity) context).getQuestionScore();
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_green);
                                holder.adap_question_time_opta_block.setBackground(optionBackground);

                            } else {
                                ((QuestionTimeWriteActivity) context).play_error();
                                // Wrong pick: block A turns red, then the checks below paint the
                                // block whose number matches the answer green with white text;
                                // answer "3" leaves A red and C green.
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_red);
                                holder.adap_question_time_opta_block.setBackground(optionBackground);

                                Drawable optionCorrectBackground = context.getDrawable(R.drawable.background_glossy_green);
                                if (correctAnswer.equals("1")) {
                                    holder.adap_question_time_opta_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiona.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("2")) {
                                    holder.adap_question_time_optb_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionb.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("3")) {
                                    holder.adap_question_time_optc_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionc.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("4")) {
                                    holder.adap_question_time_optd_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiond.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }
                            }
                            ((QuestionTimeWriteActivity) context).getNextFromQuestionDisable();

                        }
                    }
                } catch (Exception e) { }
                // This runs after the try whether or not scoring happened; since the letter is
                // stored only now, the selection check above still saw the old value during this
                // tap. Example with answer "2": tap C then A, and C is red, B green, only the C
                // tap is scored, and the item ends holding "A".
                holder.adap_question_time_optiona.setTextColor(context.getResources()
                        .getColor(R.color.White));
                list.setSelected("A");
            }
        });

        // Option B handler: same flow as A, but it scores when the answer is "2", colours
        // optb_block, and records "B"; it sets no Rose text before scoring.
        holder.adap_question_time_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String userOption = list.getSelected();
                    // A non-empty selection means an earlier tap was already scored, so this tap
                    // only whitens B's text and overwrites the letter.
                    if (userOption == null || userOption.isEmpty()) {
                        if (context instanceof QuestionTimeWriteActivity) {
                            // Right answer for B: the activity's success and score calls run in
                            // order, then block B turns green.
                            if (correctAnswer.equals("2")) {
                                ((QuestionTimeWriteActivity) context).play_success();
                                ((QuestionTimeWriteActivity) context).setQuestionScore();
                                ((QuestionTimeWriteActivity) context).getQuestionScore();
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_green);
                                holder.adap_question_time_optb_block.setBackground(optionBackground);

                            } else {

                                ((QuestionTimeWriteActivity) context).play_error();
                                // Wrong pick on B paints it red before the matching block is
                                // painted green; answer "1" leaves B red and A green with white
                                // text.
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_red);
                                holder.adap_question_time_optb_block.setBackground(optionBackground);

                                Drawable optionCorrectBackground = context.getDrawable(R.drawable.background_glossy_green);
                                if (correctAnswer.equals("1")) {
                                    holder.adap_question_time_opta_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiona.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("2")) {
                                    holder.adap_question_time_optb_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionb.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("3")) {
                                    holder.adap_question_time_optc_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionc.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("4")) {
                                    holder.adap_question_time_optd_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiond.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }
                            }

                            ((QuestionTimeWriteActivity) context).getNextFromQuestionDisable();
                        }
                    }

                } catch (Exception e) {}
                // Reached after every B tap, so B's text stays white even when B was wrong and
                // already red.
                holder.adap_question_time_optionb.setTextColor(context.getResources()
                        .getColor(R.color.White));
                list.setSelected("B");
            }
        });

        // Option C handler: same flow, scoring when the answer is "3" and recording "C".
        holder.adap_question_time_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String userOption = list.getSelected();
                    if (userOption == null || userOption.isEmpty()) {
                        if (context instanceof QuestionTimeWriteActivity) {
                            // Right answer for C: the success and score calls run, then block C
                            // turns green.
                            if (correctAnswer.equals("3")) {
                                ((QuestionTimeWriteActivity) context).play_success();
                                ((QuestionTimeWriteActivity) context).setQuestionScore();
                                ((QuestionTimeWriteActivity) context).getQuestionScore();
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_green);
                                holder.adap_question_time_optc_block.setBackground(optionBackground);

                            } else {
                                ((QuestionTimeWriteActivity) context).play_error();
                                // Wrong pick on C paints it red first; answer "4" then leaves C
                                // red and D green with white text.
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_red);
                                holder.adap_question_time_optc_block.setBackground(optionBackground);

                                Drawable optionCorrectBackground = context.getDrawable(R.drawable.background_glossy_green);
                                if (correctAnswer.equals("1")) {
                                    holder.adap_question_time_opta_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiona.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("2")) {
                                    holder.adap_question_time_optb_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionb.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("3")) {
                                    holder.adap_question_time_optc_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionc.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("4")) {
                                    holder.adap_question_time_optd_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiond.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }
                            }

                            ((QuestionTimeWriteActivity) context).getNextFromQuestionDisable();
                        }
                    }

                } catch (Exception e) {}
                holder.adap_question_time_optionc.setTextColor(context.getResources()
                        .getColor(R.color.White));
                // Stored last, so a later tap on any option finds "C" and skips scoring, only
                // replacing the letter.
                list.setSelected("C");
            }
        });

        // Option D handler: same flow, scoring when the answer is "4" and recording "D".
        holder.adap_question_time_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String userOption = list.getSelected();
                    if (userOption == null || userOption.isEmpty()) {
                        if (context instanceof QuestionTimeWriteActivity) {
                            // Right answer for D: the success and score calls run, then block D
                            // turns green.
                            if (correctAnswer.equals("4")) {
                                ((QuestionTimeWriteActivity) context).play_success();
                                ((QuestionTimeWriteActivity) context).setQuestionScore();
                                ((QuestionTimeWriteActivity) context).getQuestionScore();
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_green);
                                holder.adap_question_time_optd_block.setBackground(optionBackground);

                            } else {

                                ((QuestionTimeWriteActivity) context).play_error();
                                // Wrong pick on D paints it red first; answer "1" then leaves D
                                // red and A green with white text.
                                Drawable optionBackground = context.getDrawable(R.drawable.background_glossy_red);
                                holder.adap_question_time_optd_block.setBackground(optionBackground);

                                Drawable optionCorrectBackground = context.getDrawable(R.drawable.background_glossy_green);
                                if (correctAnswer.equals("1")) {
                                    holder.adap_question_time_opta_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiona.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("2")) {
                                    holder.adap_question_time_optb_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionb.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("3")) {
                                    holder.adap_question_time_optc_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optionc.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }

                                if (correctAnswer.equals("4")) {
                                    holder.adap_question_time_optd_block.setBackground(optionCorrectBackground);
                                    holder.adap_question_time_optiond.setTextColor(context.getResources()
                                            .getColor(R.color.White));
                                }
                            }

                            ((QuestionTimeWriteActivity) context).getNextFromQuestionDisable();
                        }
                    }

                } catch (Exception e) {}
                holder.adap_question_time_optiond.setTextColor(context.getResources()
                        .getColor(R.color.White));

                // Records "D" after the try even if the scoring step threw, so the question still
                // counts as answered for later taps.
                list.setSelected("D");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    /**
     * Holds the question view, the four option texts and the four clickable blocks around them;
     * the handlers change a block and the text of the same letter together.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_question_time_question, adap_question_time_optiona, adap_question_time_optionb, adap_question_time_optionc, adap_question_time_optiond;
        private RelativeLayout adap_question_time_opta_block, adap_question_time_optb_block, adap_question_time_optc_block, adap_question_time_optd_block;
        public ViewHolder(View itemView) {
            super(itemView);

            adap_question_time_question = itemView.findViewById(R.id.adap_question_time_question);

            adap_question_time_optiona = itemView.findViewById(R.id.adap_question_time_optiona);
            adap_question_time_optionb = itemView.findViewById(R.id.adap_question_time_optionb);
            adap_question_time_optionc = itemView.findViewById(R.id.adap_question_time_optionc);
            adap_question_time_optiond = itemView.findViewById(R.id.adap_question_time_optiond);

            adap_question_time_opta_block = itemView.findViewById(R.id.adap_question_time_opta_block);
            adap_question_time_optb_block = itemView.findViewById(R.id.adap_question_time_optb_block);
            adap_question_time_optc_block = itemView.findViewById(R.id.adap_question_time_optc_block);
            adap_question_time_optd_block = itemView.findViewById(R.id.adap_question_time_optd_block);
        }
    }
}
