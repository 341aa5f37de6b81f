/*
 * Binds exam questions to rows of a RecyclerView: each row shows an HTML-rendered question with
 * four HTML-rendered options and a question number, and highlights the option the user picked. The
 * picked option is kept in two places: as a letter A to D on the model item through setSelected,
 * and through SQLiteModelExam as an option code "1" to "4" keyed by question id and question type.
 * onBindViewHolder first paints every option MattBlack and then repaints the stored letter in
 * Rose. Each option's click handler saves the new code, repaints the previously picked option
 * black and stores the new letter, so a later rebind of the row shows the same highlight.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetModelExamQuestion;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteModelExam;

import java.util.List;

public class AdapterModelExamQuestion extends RecyclerView.Adapter<AdapterModelExamQuestion.ViewHolder> {

    /**
     * Holds the caller's list by reference: getItemCount and each bind read it directly, and the
     * click handlers change the selection letter on its items.
     */
    private List<GetSetModelExamQuestion> data;
    /**
     * Used to look up colour resources and to build the SQLiteModelExam helper inside each click
     * handler.
     */
    private Context context;

    @NonNull
    @Override
    public AdapterModelExamQuestion.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, which adds item
        // views itself; the parent is still passed so the layout's size parameters apply.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exam_question, parent, false);
        AdapterModelExamQuestion.ViewHolder viewHolder = new AdapterModelExamQuestion.ViewHolder(listItem);
        return viewHolder;
    }

    /**
     * Neither argument is checked here; a null list fails on the first getItemCount call, and a
     * null context fails on the first colour lookup in onBindViewHolder.
     */
    public AdapterModelExamQuestion(Context context, List<GetSetModelExamQuestion> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Shared by all four click handlers and all rows; each click replaces it with a new helper
     * before using it, so no state carries over between clicks.
     */
    private SQLiteModelExam sqLiteModelExam;

    @Override
    public void onBindViewHolder(@NonNull AdapterModelExamQuestion.ViewHolder holder, final int position) {

        // Declared final so the click listeners below can capture it; each listener acts on the
        // item bound at this call, not on whatever the row shows later.
        final GetSetModelExamQuestion list = data.get(position);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from Android N
        // (API 24); older releases fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(list.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_exam_question.setText(Html.fromHtml(list.getQuestion()));
        }


        // Throws NumberFormatException if the question number is null or not a plain integer,
        // which stops the whole bind, so the model must supply digits.
        int qno = Integer.parseInt(list.getQuestionNo());

        // Space-padded label that the zero-padded setText further down replaces before the row is
        // drawn.
        holder.adap_exam_qno.setText((qno < 10 ? " " : "")+list.getQuestionNo()+".");

        // Read before any click handler runs; null or empty means no option has been picked for
        // this item yet.
        String selected = list.getSelected();


        // Sets the question text again, this time together with the four option texts, using the
        // same API-level split as above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(list.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiona.setText(Html.fromHtml(list.getOptionOne(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionb.setText(Html.fromHtml(list.getOptionTwo(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionc.setText(Html.fromHtml(list.getOptionThree(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiond.setText(Html.fromHtml(list.getOptionFour(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_exam_question.setText(Html.fromHtml(list.getQuestion()));
            holder.adap_exam_optiona.setText(Html.fromHtml(list.getOptionOne()));
            holder.adap_exam_optionb.setText(Html.fromHtml(list.getOptionTwo()));
            holder.adap_exam_optionc.setText(Html.fromHtml(list.getOptionThree()));
            holder.adap_exam_optiond.setText(Html.fromHtml(list.getOptionFour()));
        }

        // This is the label that stays on screen: numbers below 10 get a leading zero, so "7"
        // shows as "07." while "12" shows as "12.".
        holder.adap_exam_qno.setText((qno < 10 ? "0" : "")+list.getQuestionNo()+".");


        // Resets all eight option views to MattBlack on every bind, because a recycled holder may
        // still carry the Rose highlight from the item it showed before.
        holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));

        holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));

        list.getAnswer();

        // Only the exact letters "A" to "D" are highlighted; any other non-empty value leaves
        // every option black.
        if (selected != null && !selected.isEmpty()) {
            switch (selected) {
                case "A":

                    holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                    // Stores the same letter that was just read, so the model is unchanged.
                    list.setSelected("A");

                    break;
                case "B":

                    holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("B");

                    break;
                case "C":

                    holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("C");

                    break;
                case "D":

                    holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("D");

                    break;
            }
        } else {
            // Repeats the reset for unanswered items, so both views of every option are black.
            holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));

            holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
        }

        // Picking option A repaints it Rose, saves code "1" for this question, clears the colour
        // of the previously picked option and then records "A" on the model item.
        holder.adap_exam_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));


                // The question id together with the question type forms the key under which the
                // pick is saved.
                String qid = list.getQuestionId();
                String chapter = list.getQuestionType();

                sqLiteModelExam = new SQLiteModelExam(context);

                // Updates the saved row if one already exists for this id and type, and inserts
                // one otherwise, so each question keeps only its latest pick.
                if (sqLiteModelExam.isQuestionExists(qid, chapter)) {
                    sqLiteModelExam.UpdateData(qid, "1", chapter);
                } else {
                    sqLiteModelExam.InsertData(qid, "1", chapter);
                }

                try {
                    // The letter picked before this click; it is read before the final setSelected
                    // overwrites it.
                    String selected = list.getSelected();
                    // Any non-null letter enters the switch. On a first pick the letter is null,
                    // the isEmpty call throws, and the empty catch skips straight to the final
                    // assignment.
                    if (selected != null || !selected.isEmpty()) {

                        // There is no case "A", so tapping A again leaves it Rose. Example: the
                        // previous pick is "C", so C is repainted black, A stays Rose, and the
                        // item then holds "A".
                        switch (selected) {
                            case "B":

                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                // This assignment is overwritten right after the try block, so
                                // only the repaint in each case has an effect.
                                list.setSelected("B");

                                break;
                            case "C":

                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");

                                break;
                            case "D":

                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");

                                break;
                        }
                    }
                } catch (Exception e) {
                }
                // Recording the new letter on the model item lets the next onBindViewHolder call
                // restore the Rose highlight on option A.
                list.setSelected("A");
            }
        });


        // Works like the option A handler but saves code "2", has no case for "B", and ends by
        // storing "B".
        holder.adap_exam_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));


                String qid = list.getQuestionId();
                String chapter = list.getQuestionType();

                sqLiteModelExam = new SQLiteModelExam(context);

                if (sqLiteModelExam.isQuestionExists(qid, chapter)) {
                    sqLiteModelExam.UpdateData(qid, "2", chapter);
                } else {
                    sqLiteModelExam.InsertData(qid, "2", chapter);
                }

                try {
                    String selected = list.getSelected();
                    if (selected != null || !selected.isEmpty()) {

                        switch (selected) {
                            case "A":

                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");

                                break;
                            case "C":

                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");

                                break;
                            case "D":

                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");

                                break;
                        }
                    }
                } catch (Exception e) {
                }
                list.setSelected("B");
            }
        });



        // Works like the option A handler but saves code "3", has no case for "C", and ends by
        // storing "C".
        holder.adap_exam_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));


                String qid = list.getQuestionId();
                String chapter = list.getQuestionType();

                sqLiteModelExam = new SQLiteModelExam(context);

                if (sqLiteModelExam.isQuestionExists(qid, chapter)) {
                    sqLiteModelExam.UpdateData(qid, "3", chapter);
                } else {
                    sqLiteModelExam.InsertData(qid, "3", chapter);
                }

                try {
                    String selected = list.getSelected();
                    if (selected != null || !selected.isEmpty()) {

                        switch (selected) {
                            case "A":

                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");

                                break;
                            case "B":

                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("B");

                                break;
                            case "D":

                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");

                                break;
                        }
                    }
                } catch (Exception e) {
                }
                list.setSelected("C");
            }
        });



        // Works like the option A handler but saves code "4", has no case for "D", and ends by
        // storing "D".
        holder.adap_exam_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));


                String qid = list.getQuestionId();
                String chapter = list.getQuestionType();

                sqLiteModelExam = new SQLiteModelExam(context);

                if (sqLiteModelExam.isQuestionExists(qid, chapter)) {
                    sqLiteModelExam.UpdateData(qid, "4", chapter);
                } else {
                    sqLiteModelExam.InsertData(qid, "4", chapter);
                }

                try {
                    String selected = list.getSelected();
                    if (selected != null || !selected.isEmpty()) {

                        switch (selected) {
                            case "A":

                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");

                                break;
                            case "B":

                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("B");

                                break;
                            case "C":

                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");

                                break;
                        }
                    }
                } catch (Exception e) {
                }
                list.setSelected("D");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call, so items added to or removed from the shared list
        // change the count once the adapter is notified.
        return data.size();
    }

    /**
     * Each option is shown by two TextViews that are always recoloured together, plus a
     * RelativeLayout block that receives the tap for that option.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_exam_question,adap_exam_optiona,adap_exam_optionb,adap_exam_optionc,adap_exam_optiond,adap_exam_qno;
        private TextView adap_exam_opta,adap_exam_optb,adap_exam_optc,adap_exam_optd;
        private RelativeLayout adap_exam_opta_block,adap_exam_optb_block,adap_exam_optc_block,adap_exam_optd_block;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Every id must exist in adapter_exam_question; findViewById returns null for a
            // missing id, and the first setText or setOnClickListener on that view would then
            // throw.
            adap_exam_qno = (TextView) itemView.findViewById(R.id.adap_exam_qno);
            adap_exam_question = (TextView) itemView.findViewById(R.id.adap_exam_question);

            adap_exam_optiona = (TextView) itemView.findViewById(R.id.adap_exam_optiona);
            adap_exam_optionb = (TextView) itemView.findViewById(R.id.adap_exam_optionb);
            adap_exam_optionc = (TextView) itemView.findViewById(R.id.adap_exam_optionc);
            adap_exam_optiond = (TextView) itemView.findViewById(R.id.adap_exam_optiond);

            adap_exam_opta = (TextView) itemView.findViewById(R.id.adap_exam_opta);
            adap_exam_optb = (TextView) itemView.findViewById(R.id.adap_exam_optb);
            adap_exam_optc = (TextView) itemView.findViewById(R.id.adap_exam_optc);
            adap_exam_optd = (TextView) itemView.findViewById(R.id.adap_exam_optd);

            adap_exam_opta_block = (RelativeLayout) itemView.findViewById(R.id.adap_exam_opta_block);
            adap_exam_optb_block = (RelativeLayout) itemView.findViewById(R.id.adap_exam_optb_block);
            adap_exam_optc_block = (RelativeLayout) itemView.findViewById(R.id.adap_exam_optc_block);
            adap_exam_optd_block = (RelativeLayout) itemView.findViewById(R.id.adap_exam_optd_block);
        }
    }

}
