/*
 * Shows four-option exam questions in a RecyclerView and lets the user pick one option per
 * question. onBindViewHolder renders the question and option text as HTML, zero-pads the question
 * number, and tints the option held in the model's selected field Rose while the others stay
 * MattBlack. Each option block gets a click listener that tints that option, writes its number (1
 * for A through 4 for D) to SQLitePreviousExam keyed by question id, untints the earlier choice,
 * and then stores the new letter in the model. Because the choice lives on the list's model
 * objects, it is redrawn whenever a row is bound again after scrolling.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPreviousExamQuestion;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLitePreviousExam;

import java.util.List;

/**
 * Keeps a reference to the caller's list rather than a copy, so selections written into its models
 * by the click handlers are seen on later binds; the adapter never adds or removes rows itself.
 */
public class AdapterPreviousExamQuestion extends RecyclerView.Adapter<AdapterPreviousExamQuestion.ViewHolder> {

    /**
     * Used for colour lookups and as the context for each SQLitePreviousExam created in the click
     * handlers.
     */
    private Context context;
    private List<GetSetPreviousExamQuestion> data;
    /**
     * Not set in the constructor; every option click assigns a fresh instance here, and this one
     * field is shared by all rows.
     */
    private SQLitePreviousExam sqLitePreviousExam;


    /**
     * Neither argument is checked; data must be non-null before getItemCount or onBindViewHolder
     * runs.
     */
    public AdapterPreviousExamQuestion(Context context, List<GetSetPreviousExamQuestion> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterPreviousExamQuestion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exam_question, parent, false);
        return new AdapterPreviousExamQuestion.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterPreviousExamQuestion.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below can capture this row's model and
        // update its selection.
        final GetSetPreviousExamQuestion model = data.get(position);
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices fall back to the single-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else  {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion()));
        }

        // The question number must be a plain integer string, otherwise parseInt throws
        // NumberFormatException and the bind fails.
        int n_index = Integer.parseInt(model.getQuestionNo());
        holder.adap_exam_qno.setText((n_index<10? " ": "")+model.getQuestionNo()+".");

        // Read before any listener runs; null or empty means no option has been chosen for this
        // question yet.
        String selected = model.getSelected();


        // Renders the question again together with all four options, using the same API-level
        // split as above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiona.setText(Html.fromHtml(model.getOptionA(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionb.setText(Html.fromHtml(model.getOptionB(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionc.setText(Html.fromHtml(model.getOptionC(), Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiond.setText(Html.fromHtml(model.getOptionD(), Html.FROM_HTML_MODE_COMPACT));
        } else  {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion()));
            holder.adap_exam_optiona.setText(Html.fromHtml(model.getOptionA()));
            holder.adap_exam_optionb.setText(Html.fromHtml(model.getOptionB()));
            holder.adap_exam_optionc.setText(Html.fromHtml(model.getOptionC()));
            holder.adap_exam_optiond.setText(Html.fromHtml(model.getOptionD()));
        }

        // This is the label left on screen: single-digit numbers get a leading zero, so "7"
        // becomes "07." while "12" stays "12.".
        holder.adap_exam_qno.setText((n_index<10? "0": "")+model.getQuestionNo()+".");


        //initial
        holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));




        model.getAnswer();
        // The colours were just reset to MattBlack, so a recycled holder never keeps another row's
        // highlight; here only the stored letter turns Rose, e.g. selected "C" tints optionc and
        // optc. A value other than A to D matches no case and leaves all four black.
        if(selected != null && !selected.isEmpty()) {
            switch (selected) {
                case "A":
                    holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));
                    model.setSelected("A");
                    break;
                case "B":
                    holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));
                    model.setSelected("B");
                    break;


                case "C":
                    holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));
                    model.setSelected("C");
                    break;

                case "D":
                    holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));
                    model.setSelected("D");
                    break;
            }
        } else {
            //initial
            holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
        }



        // Listeners are replaced on every bind, so each one targets the model currently bound to
        // its holder. The order is: tint the tapped option, save it to the database, untint the
        // earlier choice, then record the new letter.
        holder.adap_exam_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));

                String m_qid1 = model.getQuestionId();

                // A new helper is created on each tap and stored in the shared field, replacing
                // the one from any earlier tap.
                sqLitePreviousExam = new SQLitePreviousExam(context);
                // Acts as an upsert keyed by question id: a question already in the table is
                // updated to "1", otherwise a row is inserted with "1".
                if (sqLitePreviousExam.isQuestionExists(m_qid1)) {
                    sqLitePreviousExam.UpdateData(m_qid1, "1");
                } else {
                    sqLitePreviousExam.InsertData(m_qid1, "1");
                }




                // Any exception while reading or untinting the earlier choice is swallowed, so the
                // setSelected("A") below still runs.
                try {
                    String selected1 = model.getSelected();
                    if(selected1 != null || !selected1.isEmpty()) {
                        // There is no "A" case, so tapping A again keeps it Rose. Example:
                        // previous "C" turns optionc and optc MattBlack, leaving only A
                        // highlighted.
                        switch (selected1) {

                            case "B":
                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("B");
                                break;
                            case "C":
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("C");
                                break;

                            case "D":
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception ex) {

                }

                // Written only after the switch has read the old letter; doing this first would
                // make the switch see "A" and untint nothing.
                model.setSelected("A");

            }
        });

        // Same sequence as option A, but option B is stored as "2" and the switch has no "B" case,
        // so tapping B again keeps it highlighted.
        holder.adap_exam_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));


                String m_qid1 = model.getQuestionId();

                // Again a fresh helper replaces whatever the shared field held before.
                sqLitePreviousExam = new SQLitePreviousExam(context);
                if (sqLitePreviousExam.isQuestionExists(m_qid1)) {
                    sqLitePreviousExam.UpdateData(m_qid1, "2");
                } else {
                    sqLitePreviousExam.InsertData(m_qid1, "2");
                }

                try {
                    String selected1 = model.getSelected();
                    if(selected1 != null || !selected1.isEmpty()) {
                        switch (selected1) {

                            case "A":
                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("A");
                                break;
                            case "C":
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("C");
                                break;

                            case "D":
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception ex) {

                }
                // Recorded last, after the earlier choice has been read and untinted.
                model.setSelected("B");



            }
        });

        // Same sequence for option C, stored as "3"; tapping C again leaves it Rose because the
        // switch has no "C" case.
        holder.adap_exam_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));


                String m_qid1 = model.getQuestionId();

                sqLitePreviousExam = new SQLitePreviousExam(context);
                if (sqLitePreviousExam.isQuestionExists(m_qid1)) {
                    sqLitePreviousExam.UpdateData(m_qid1, "3");
                } else {
                    sqLitePreviousExam.InsertData(m_qid1, "3");
                }

                try {
                    String selected1 = model.getSelected();
                    if(selected1 != null || !selected1.isEmpty()) {
                        switch (selected1) {

                            case "A":
                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("A");
                                break;
                            case "B":
                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("B");
                                break;

                            case "D":
                                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception ex) {

                }
                // Recorded last so the switch above saw the earlier letter.
                model.setSelected("C");



            }
        });

        // Same sequence for option D, stored as "4"; the switch untints A, B or C and skips D
        // itself.
        holder.adap_exam_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));


                String m_qid1 = model.getQuestionId();

                sqLitePreviousExam = new SQLitePreviousExam(context);
                if (sqLitePreviousExam.isQuestionExists(m_qid1)) {
                    sqLitePreviousExam.UpdateData(m_qid1, "4");
                } else {
                    sqLitePreviousExam.InsertData(m_qid1, "4");
                }

                try {
                    String selected1 = model.getSelected();
                    if(selected1 != null || !selected1.isEmpty()) {
                        switch (selected1) {

                            case "A":

                                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("A");
                                break;

                            case "B":

                                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("B");
                                break;

                            case "C":
                                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                model.setSelected("C");
                                break;

                        }
                    }
                } catch (Exception ex) {

                }
                // Recorded last, after the earlier choice has been untinted.
                model.setSelected("D");



            }
        });



    }


    /**
     * Unlike a null-guarded count, this throws if the list passed to the constructor was null.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds three groups of views for one row: the question and option text, the option letter
     * labels tinted alongside them, and the clickable blocks that carry the listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_exam_qno, adap_exam_question, adap_exam_optiona, adap_exam_optionb, adap_exam_optionc, adap_exam_optiond;
        private RelativeLayout adap_exam_opta_block, adap_exam_optb_block, adap_exam_optc_block, adap_exam_optd_block;
        private TextView adap_exam_opta, adap_exam_optb, adap_exam_optc, adap_exam_optd;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per holder and reused on every bind of that holder.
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
