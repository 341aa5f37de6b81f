/*
 * Shows a list of four-option mock test questions in a RecyclerView and records which option the
 * user taps. Each bind fills one row from a GetSetMockTestQuestion, resets all four options to
 * gray, then paints the item's stored selection ("A" to "D") rose. A tap on an option paints it
 * rose and saves an answer code "1" to "4" against the question id through SQLiteMockTest. It then
 * grays the option chosen before, stores the new letter on the item and asks the hosting
 * MockTestWriteActivity for the next question. The selection lives on the list items, so it
 * survives view recycling and later rebinds.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetMockTestQuestion;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.MockTestWriteActivity;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteMockTest;

import java.util.List;

/**
 * Each row's look comes from its item's selected letter, so the item and the row must be changed
 * together: click handlers repaint the row and also write the letter back, and the next bind
 * repaints from that letter alone.
 */
public class AdapterMockTestQuestion extends RecyclerView.Adapter<AdapterMockTestQuestion.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount and every bind read it directly, so the
     * RecyclerView only reflects a change after it is told to rebind.
     */
    private List<GetSetMockTestQuestion> data;
    /**
     * Used for colors, for opening SQLiteMockTest on each tap and for the activity callback, so
     * NextQuestion is reached only when this is the MockTestWriteActivity itself.
     */
    private Context context;
    /**
     * Assigned a new SQLiteMockTest on every option tap; no other method reads it.
     */
    private SQLiteMockTest sqLiteMockTest;

    /**
     * Stores both arguments without copying or checking them; a null list makes getItemCount throw
     * a NullPointerException as soon as the RecyclerView asks for the size.
     */
    public AdapterMockTestQuestion(Context context, List<GetSetMockTestQuestion> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own LayoutParams apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mocktest_question, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Captured as final so the four click listeners below write the selection back to this
        // item. A rebind of the holder replaces all four listeners, so a recycled row never writes
        // to an item it no longer shows.
        final GetSetMockTestQuestion list = data.get(position);

        // The number is shown with a trailing dot, so question 7 reads "7.".
        holder.adap_mock_qno.setText(list.getQuestionNo() + ".");
        // The question text may carry HTML markup. From API 24 the flag-taking fromHtml overload
        // is used with compact mode, and older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_mock_question.setText(Html.fromHtml(list.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_mock_question.setText(Html.fromHtml(list.getQuestion()));
        }

        // Options are set as plain strings, unlike the question, so any markup in them is shown
        // literally.
        holder.adap_mock_optiona.setText(list.getOptionA());
        holder.adap_mock_optionb.setText(list.getOptionB());
        holder.adap_mock_optionc.setText(list.getOptionC());
        holder.adap_mock_optiond.setText(list.getOptionD());

        // All four options are painted gray in MattBlack first, so a recycled row keeps no earlier
        // choice.
        String selected = list.getSelected();
        holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
        holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
        holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
        holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);

        holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));

        holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
        // A null selection is stored back as "", so after a bind the item never holds null. An
        // empty string means nothing is chosen, and every option keeps the gray reset above.
        if (selected == null || selected.isEmpty()) {
            list.setSelected("");
        } else {
            // Only "A" to "D" match. Any other value leaves all four gray.
            switch (selected) {
                case "A":
                    holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("A");
                    break;

                case "B":
                    holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("B");
                    break;

                case "C":
                    holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("C");
                    break;

                case "D":
                    holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelected("D");
                    break;
            }
        }

        Integer.parseInt(list.getQuestionId());

        // Tap on option A. Order matters: A is painted rose before the old option is grayed, and
        // the switch below has no "A" case, so a repeat tap leaves A rose and just saves "1"
        // again. Example: with "C" selected, a tap on A paints A rose, saves "1", grays C, sets
        // the item to "A" and moves on.
        holder.adap_mock_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.Rose));

                String question = list.getQuestionId();

                // The answer code is "1" for A up to "4" for D, keyed by the question id string;
                // isQuestionExists decides between UpdateData and InsertData.
                sqLiteMockTest = new SQLiteMockTest(context);
                if (sqLiteMockTest.isQuestionExists(question)) {
                    sqLiteMockTest.UpdateData(question, "1");
                } else {
                    sqLiteMockTest.InsertData(question, "1");
                }

                // Reads the letter before the assignment after this block replaces it, so the
                // switch grays the option that was chosen before this tap.
                try {
                    String selected = list.getSelected();
                    if (selected == null || selected.isEmpty()) {

                    } else {
                        switch (selected) {
                            case "B":
                                holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("B");
                                break;

                            case "C":
                                holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");
                                break;

                            case "D":
                                holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                // Written only after the graying step, so the switch above still saw the old
                // letter. The next bind of this row paints A rose from this value.
                list.setSelected("A");


                // The cast runs only when the context is a MockTestWriteActivity; with any other
                // context the tap only saves and repaints.
                try {
                    if (context instanceof MockTestWriteActivity) {
                        ((MockTestWriteActivity) context).NextQuestion();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Tap on option B, in the same order as option A but with code "2". The switch has no "B"
        // case, so tapping B while B is selected keeps it rose.
        holder.adap_mock_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.Rose));

                String question = list.getQuestionId();

                // Example: a first tap on B for question id "12" with no stored row takes the
                // InsertData branch with ("12", "2"). A later tap on D for the same id finds the
                // row and updates it to "4".
                sqLiteMockTest = new SQLiteMockTest(context);
                if (sqLiteMockTest.isQuestionExists(question)) {
                    sqLiteMockTest.UpdateData(question, "2");
                } else {
                    sqLiteMockTest.InsertData(question, "2");
                }

                try {
                    String selected = list.getSelected();
                    if (selected == null || selected.isEmpty()) {

                    } else {
                        switch (selected) {
                            case "A":
                                holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");
                                break;

                            case "C":
                                holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");
                                break;

                            case "D":
                                holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                // Stored last, so a later rebind of this row paints B rose and the others gray.
                list.setSelected("B");


                try {
                    if (context instanceof MockTestWriteActivity) {
                        ((MockTestWriteActivity) context).NextQuestion();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Tap on option C with code "3". Example: with "A" selected, C turns rose, "3" is saved, A
        // returns to gray and MattBlack text, and the item becomes "C".
        holder.adap_mock_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.Rose));

                String question = list.getQuestionId();

                // A fresh SQLiteMockTest is built for this tap and replaces the one held in the
                // field.
                sqLiteMockTest = new SQLiteMockTest(context);
                if (sqLiteMockTest.isQuestionExists(question)) {
                    sqLiteMockTest.UpdateData(question, "3");
                } else {
                    sqLiteMockTest.InsertData(question, "3");
                }

                try {
                    String selected = list.getSelected();
                    if (selected == null || selected.isEmpty()) {

                    } else {
                        switch (selected) {
                            case "A":
                                holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");
                                break;

                            case "B":
                                holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("B");
                                break;

                            case "D":
                                holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("D");
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                // Replaces whatever letter the switch left, so the item now names C.
                list.setSelected("C");

                try {
                    if (context instanceof MockTestWriteActivity) {
                        ((MockTestWriteActivity) context).NextQuestion();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Tap on option D with code "4"; the switch covers A, B and C, so only a different earlier
        // choice is grayed.
        holder.adap_mock_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.adap_mock_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                holder.adap_mock_optiond.setTextColor(context.getResources().getColor(R.color.Rose));
                holder.adap_mock_optd.setTextColor(context.getResources().getColor(R.color.Rose));

                String question = list.getQuestionId();

                // Same answer storage as the other options, here with code "4" for the tapped
                // question id.
                sqLiteMockTest = new SQLiteMockTest(context);
                if (sqLiteMockTest.isQuestionExists(question)) {
                    sqLiteMockTest.UpdateData(question, "4");
                } else {
                    sqLiteMockTest.InsertData(question, "4");
                }

                try {
                    String selected = list.getSelected();
                    if (selected == null || selected.isEmpty()) {

                    } else {
                        switch (selected) {
                            case "A":
                                holder.adap_mock_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optiona.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_opta.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("A");
                                break;

                            case "B":
                                holder.adap_mock_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("B");
                                break;

                            case "C":
                                holder.adap_mock_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                                holder.adap_mock_optionc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                holder.adap_mock_optc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                list.setSelected("C");
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                // Stored after the graying so the switch read the old letter; the next bind paints
                // D from it.
                list.setSelected("D");

                try {
                    if (context instanceof MockTestWriteActivity) {
                        ((MockTestWriteActivity) context).NextQuestion();
                    }
                } catch (Exception e) {
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per list item, with no header or footer rows.
        return data.size();

    }

    /**
     * Loads the bounce_interpolator animation and attaches it to the given row's root view.
     * setAnimation does not call start, so when it plays depends on the animation's start time.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    /**
     * Holds one row's views, looked up once per inflated layout so each rebind reuses them instead
     * of searching the view tree. Each option has a LinearLayout block that takes the tap plus two
     * TextViews that are recolored together.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_mock_qno, adap_mock_question;
        private TextView adap_mock_optiona, adap_mock_optionb, adap_mock_optionc, adap_mock_optiond;
        /**
         * The second text of each option; every repaint recolors it together with the option text
         * of the same letter.
         */
        private TextView adap_mock_opta, adap_mock_optb, adap_mock_optc, adap_mock_optd;
        /**
         * The tap targets and the views whose background switches between the gray and rose
         * shapes.
         */
        private LinearLayout adap_mock_opta_block, adap_mock_optb_block, adap_mock_optc_block, adap_mock_optd_block;


        public ViewHolder(View itemView) {
            super(itemView);

            // The casts throw ClassCastException if the layout holds another view type under these
            // ids, and an id missing from the layout leaves the field null, which fails later in
            // onBindViewHolder.
            adap_mock_qno = (TextView) itemView.findViewById(R.id.adap_mock_qno);
            adap_mock_question = (TextView) itemView.findViewById(R.id.adap_mock_question);

            adap_mock_optiona = (TextView) itemView.findViewById(R.id.adap_mock_optiona);
            adap_mock_optionb = (TextView) itemView.findViewById(R.id.adap_mock_optionb);
            adap_mock_optionc = (TextView) itemView.findViewById(R.id.adap_mock_optionc);
            adap_mock_optiond = (TextView) itemView.findViewById(R.id.adap_mock_optiond);

            // Blocks are LinearLayouts, unlike the TextViews around them; each gets a new click
            // listener on every bind.
            adap_mock_opta_block = (LinearLayout) itemView.findViewById(R.id.adap_mock_opta_block);
            adap_mock_optb_block = (LinearLayout) itemView.findViewById(R.id.adap_mock_optb_block);
            adap_mock_optc_block = (LinearLayout) itemView.findViewById(R.id.adap_mock_optc_block);
            adap_mock_optd_block = (LinearLayout) itemView.findViewById(R.id.adap_mock_optd_block);

            adap_mock_opta = (TextView) itemView.findViewById(R.id.adap_mock_opta);
            adap_mock_optb = (TextView) itemView.findViewById(R.id.adap_mock_optb);
            adap_mock_optc = (TextView) itemView.findViewById(R.id.adap_mock_optc);
            adap_mock_optd = (TextView) itemView.findViewById(R.id.adap_mock_optd);
        }
    }

}
