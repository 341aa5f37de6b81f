/*
 * Shows a daily exam's multiple-choice questions in a RecyclerView, one row per question with a
 * number, HTML-rendered question text and four options A to D. Binding reads the selected letter
 * kept on each model item and colours that option Rose, leaving the other options MattBlack.
 * Tapping an option block colours it and writes its number, 1 to 4, for the question id into the
 * SQLite store through SQLiteDailyExam. It then returns the previously selected option to
 * MattBlack and stores the new letter on the model, so a later rebind of the same row shows the
 * same choice. The model list is shared with the caller, and its items are changed in place.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetDailyExamQuestion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteDailyExam;

import java.util.List;

/**
 * Row state lives only in the model items of data, not in the holder, because holders are reused
 * for different positions as the list scrolls.
 */
public class AdapterDailyExamQuestion extends RecyclerView.Adapter<AdapterDailyExamQuestion.ViewHolder> {

    /**
     * Held by reference from the constructor; the letters written by the click handlers go into
     * these same objects, and its size is the row count.
     */
    private List<GetSetDailyExamQuestion> data;
    private Context context;
    /**
     * Assigned a new SQLiteDailyExam on each option tap rather than in the constructor, so it
     * stays null until the first tap.
     */
    private SQLiteDailyExam sqLiteDailyExam;

    public AdapterDailyExamQuestion(Context context, List<GetSetDailyExamQuestion> data) {
        this.data = data;
        this.context = context;
    }


    @Override
    public AdapterDailyExamQuestion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's size parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exam_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDailyExamQuestion.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The model is final so the anonymous click listeners below can read and update this item;
        // listeners are set again on every bind, so a reused holder acts only on the item it
        // currently shows.
        final GetSetDailyExamQuestion model= data.get(position);

        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N); older
        // devices fall back to the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion()));
        }

        // Throws NumberFormatException if the question number is not a plain integer; the parsed
        // value is used only to decide the padding of the label.
        int qno= Integer.parseInt(model.getQuestionNo());
        holder.adap_exam_qno.setText((qno<10 ? " " : "") + model.getQuestionNo()+".");
        // Snapshot taken at bind time and used for the colouring below, while each listener reads
        // the model again when it is tapped.
        final String isSelected = model.getSelected();

        // Question and all four options are rendered as HTML, with the same API 24 split as above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiona.setText(Html.fromHtml(model.getOptionOne(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionb.setText(Html.fromHtml(model.getOptionTwo(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optionc.setText(Html.fromHtml(model.getOptionThree(),Html.FROM_HTML_MODE_COMPACT));
            holder.adap_exam_optiond.setText(Html.fromHtml(model.getOptionFour(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_exam_question.setText(Html.fromHtml(model.getQuestion()));
            holder.adap_exam_optiona.setText(Html.fromHtml(model.getOptionOne()));
            holder.adap_exam_optionb.setText(Html.fromHtml(model.getOptionTwo()));
            holder.adap_exam_optionc.setText(Html.fromHtml(model.getOptionThree()));
            holder.adap_exam_optiond.setText(Html.fromHtml(model.getOptionFour()));
        }

        // This is the text the label ends with: numbers below 10 get a leading zero, so "7" shows
        // as "07." and "12" as "12.", replacing the text set earlier.
        holder.adap_exam_qno.setText((qno<10 ? "0" : "") + model.getQuestionNo()+".");



        // All eight option TextViews are reset first, because a recycled holder still carries the
        // Rose colour from the row it showed before.
        holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));

        holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));


        final String correctAnswer = model.getAnswer();
        // Only the letters "A" to "D" colour an option; any other non-empty value leaves every
        // option MattBlack from the reset above.
        if(isSelected != null && isSelected.isEmpty()==false) {

            if (isSelected.equals("A")) {
                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));
                model.setSelected("A");
            }else if (isSelected.equals("B")){
                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));
                model.setSelected("B");
            }else if (isSelected.equals("C")){
                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));
                model.setSelected("C");
            }else if (isSelected.equals("D")){
                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));
                model.setSelected("D");
            }
        }else{

            holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));

            holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
            holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));

        }

        // Each option stores its number (1-4) for the question and resets the previously selected option
        holder.adap_exam_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option turns Rose at once, before the database work, so the tap shows even
                // before the answer is stored.
                holder.adap_exam_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_opta.setTextColor(context.getResources().getColor(R.color.Rose));


                String questionId = model.getQuestionId();
                // Update-or-insert keyed on the question id keeps one stored answer per question:
                // tapping A and then C leaves "3" stored for that id.
                sqLiteDailyExam = new SQLiteDailyExam(context);
                boolean isExists = sqLiteDailyExam.isQuestionExists(questionId);
                if (isExists) {
                    sqLiteDailyExam.UpdateData(questionId, "1");
                } else {
                    sqLiteDailyExam.InsertData(questionId, "1");
                }

                // The previous letter has to be read here, before it is overwritten below, to know
                // which option to turn back to MattBlack. There is no case for "A" because A was
                // just coloured Rose, and tapping it again must keep it so.
                try{
                    String backget = model.getSelected();
                    if(backget != null && backget.isEmpty()==false) {
                        switch (backget) {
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
                }catch (Exception e){

                }
                // Writing the letter last makes it the previous selection seen by the next tap,
                // and the one shown when this row is bound again.
                model.setSelected("A");
            }
        });

        // Same steps as option A, using B's views and stored number "2"; a previous A, C or D is
        // turned back to MattBlack.
        holder.adap_exam_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optb.setTextColor(context.getResources().getColor(R.color.Rose));

                String questionId = model.getQuestionId();
                sqLiteDailyExam = new SQLiteDailyExam(context);
                boolean isExists = sqLiteDailyExam.isQuestionExists(questionId);
                if (isExists) {
                    sqLiteDailyExam.UpdateData(questionId, "2");
                } else {
                    sqLiteDailyExam.InsertData(questionId, "2");
                }

                try{
                    String backget = model.getSelected();
                    if(backget != null && backget.isEmpty()==false) {
                        switch (backget) {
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
                }catch (Exception e){

                }
                model.setSelected("B");
            }
        });


        // Same steps as option A, using C's views and stored number "3"; a previous A, B or D is
        // turned back to MattBlack.
        holder.adap_exam_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optc.setTextColor(context.getResources().getColor(R.color.Rose));

                String questionId = model.getQuestionId();
                sqLiteDailyExam = new SQLiteDailyExam(context);
                boolean isExists = sqLiteDailyExam.isQuestionExists(questionId);
                if (isExists) {
                    sqLiteDailyExam.UpdateData(questionId, "3");
                } else {
                    sqLiteDailyExam.InsertData(questionId, "3");
                }

                try{
                    String backget = model.getSelected();
                    if(backget != null && backget.isEmpty()==false) {
                        switch (backget) {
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
                }catch (Exception e){

                }
                model.setSelected("C");
            }
        });

        // Same steps as option A, using D's views and stored number "4"; a previous A, B or C is
        // turned back to MattBlack.
        holder.adap_exam_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_exam_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_exam_optd.setTextColor(context.getResources().getColor(R.color.Rose));

                String questionId = model.getQuestionId();
                sqLiteDailyExam = new SQLiteDailyExam(context);
                boolean isExists = sqLiteDailyExam.isQuestionExists(questionId);
                if (isExists) {
                    sqLiteDailyExam.UpdateData(questionId, "4");
                } else {
                    sqLiteDailyExam.InsertData(questionId, "4");
                }

                try{
                    String backget = model.getSelected();
                    if(backget != null && backget.isEmpty()==false) {
                        switch (backget) {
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
                }catch (Exception e){

                }
                model.setSelected("D");
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per list item, with no header or footer rows.
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated row. Each option has two TextViews that are
     * always coloured together and one RelativeLayout block that takes the taps.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {
        private TextView adap_exam_qno,adap_exam_question,adap_exam_opta,adap_exam_optb,adap_exam_optc,adap_exam_optd,
        adap_exam_optiona,adap_exam_optionb,adap_exam_optionc,adap_exam_optiond;

        private RelativeLayout adap_exam_opta_block,adap_exam_optb_block,adap_exam_optc_block,adap_exam_optd_block;

        public ViewHolder(View view){
            super(view);

            adap_exam_qno = view.findViewById(R.id.adap_exam_qno);
            adap_exam_question = view.findViewById(R.id.adap_exam_question);
            adap_exam_optiona = view.findViewById(R.id.adap_exam_optiona);
            adap_exam_optionb = view.findViewById(R.id.adap_exam_optionb);
            adap_exam_optionc = view.findViewById(R.id.adap_exam_optionc);
            adap_exam_optiond = view.findViewById(R.id.adap_exam_optiond);

            adap_exam_opta = view.findViewById(R.id.adap_exam_opta);
            adap_exam_optb = view.findViewById(R.id.adap_exam_optb);
            adap_exam_optc = view.findViewById(R.id.adap_exam_optc);
            adap_exam_optd = view.findViewById(R.id.adap_exam_optd);

            adap_exam_opta_block = view.findViewById(R.id.adap_exam_opta_block);
            adap_exam_optb_block = view.findViewById(R.id.adap_exam_optb_block);
            adap_exam_optc_block = view.findViewById(R.id.adap_exam_optc_block);
            adap_exam_optd_block = view.findViewById(R.id.adap_exam_optd_block);

        }
    }
}
