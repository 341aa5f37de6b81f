/*
 * Shows a list of four-option questions, one row per item of the shared model list, and records
 * the option the user taps. onBindViewHolder first paints all four option blocks white with
 * MattBlack text, then highlights in Rose the option whose letter ("A" to "D") is stored in the
 * item's selectedAnswer. Each block's click listener highlights the tapped option, returns the
 * previously stored option to white, stores the new letter on the item, and passes the option
 * number ("1" to "4") to the hosting PlayWinWriteActivity. Because the choice lives on the model
 * item and not on the view, a recycled row shows the right highlight when it is bound again.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPlayWinQuestion;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.PlayWinWriteActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterPlayWinQuestion extends RecyclerView.Adapter<AdapterPlayWinQuestion.ViewHolder>{

    /**
     * Held by reference, not copied, so selectedAnswer changes made by bind and click code are
     * seen by anyone sharing this list; getItemCount reads its current size.
     */
    private List<GetSetPlayWinQuestion> data;
    /**
     * Used for colour lookups, for loading the animation, and as the target for reporting answers
     * when it is a PlayWinWriteActivity.
     */
    private Context context;

    /**
     * The context should be the activity hosting the list if answers are to reach
     * PlayWinWriteActivity.setMyAnswer; any other context still renders rows but reports nothing.
     */
    public AdapterPlayWinQuestion(Context context, List<GetSetPlayWinQuestion> data)
    {
        this.data=data;
        this.context=context;

    }


    @Override
    public AdapterPlayWinQuestion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playwin_question,
                parent, false);
        return new AdapterPlayWinQuestion.ViewHolder(view);
    }

    /**
     * Inner (non-static) class, so each holder is tied to the adapter instance that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Question number, HTML question body and the text of options one to four.
         */
        private TextView adap_playwin_qno;
        private TextView adap_playwin_question;
        private TextView adap_playwin_opt_one;
        private TextView adap_playwin_opt_two;
        private TextView adap_playwin_opt_three;
        private TextView adap_playwin_opt_four;

        /**
         * Clickable containers for options A to D; their background shows whether the option is
         * selected.
         */
        private RelativeLayout adap_playwin_opta_block;
        private RelativeLayout adap_playwin_optb_block;
        private RelativeLayout adap_playwin_optc_block;
        private RelativeLayout adap_playwin_optd_block;

        /**
         * Letter captions beside each option, recoloured together with the option text.
         */
        private TextView adap_playwin_opt_capa;
        private TextView adap_playwin_opt_capb;
        private TextView adap_playwin_opt_capc;
        private TextView adap_playwin_opt_capd;


        /**
         * Views are looked up once per holder and reused on every bind, so bind and click code
         * avoid repeated findViewById calls.
         */
        public ViewHolder (View itemView)
        {
            super(itemView);
            adap_playwin_qno=(TextView) itemView.findViewById(R.id.adap_playwin_qno);
            adap_playwin_question=(TextView) itemView.findViewById(R.id.adap_playwin_question);
            adap_playwin_opt_one=(TextView) itemView.findViewById(R.id.adap_playwin_opt_one);
            adap_playwin_opt_two=(TextView) itemView.findViewById(R.id.adap_playwin_opt_two);
            adap_playwin_opt_three=(TextView) itemView.findViewById(R.id.adap_playwin_opt_three);
            adap_playwin_opt_four=(TextView) itemView.findViewById(R.id.adap_playwin_opt_four);

            adap_playwin_opta_block=(RelativeLayout) itemView.findViewById(R.id.adap_playwin_opta_block);
            adap_playwin_optb_block=(RelativeLayout) itemView.findViewById(R.id.adap_playwin_optb_block);
            adap_playwin_optc_block=(RelativeLayout) itemView.findViewById(R.id.adap_playwin_optc_block);
            adap_playwin_optd_block=(RelativeLayout) itemView.findViewById(R.id.adap_playwin_optd_block);

            adap_playwin_opt_capa=(TextView) itemView.findViewById(R.id.adap_playwin_opt_capa);
            adap_playwin_opt_capb=(TextView) itemView.findViewById(R.id.adap_playwin_opt_capb);
            adap_playwin_opt_capc=(TextView) itemView.findViewById(R.id.adap_playwin_opt_capc);
            adap_playwin_opt_capd=(TextView) itemView.findViewById(R.id.adap_playwin_opt_capd);

        }
    }


    /**
     * Rebinds every visual state from the item at this position, since the holder may still show
     * styles and listeners from another question.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
    // Final so the click listeners created below capture this exact item and write selections back
    // to it.
    final GetSetPlayWinQuestion list = data.get(position);

        holder.adap_playwin_qno.setText(list.getQuestionNo());

        // API 24 and newer use the flagged fromHtml overload with compact mode, which separates
        // block elements with single line breaks; older versions fall back to the single-argument
        // form.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            holder.adap_playwin_question.setText(Html.fromHtml(list.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        }else{
            holder.adap_playwin_question.setText(Html.fromHtml(list.getQuestion()));
        }

        // Option texts are set as plain strings; only the question body is parsed as HTML.
        holder.adap_playwin_opt_one.setText(list.getOptionOne());
        holder.adap_playwin_opt_two.setText(list.getOptionTwo());
        holder.adap_playwin_opt_three.setText(list.getOptionThree());
        holder.adap_playwin_opt_four.setText(list.getOptionFour());



        // All four options are first drawn white with MattBlack text, clearing any highlight
        // left over from the row's previous item; a stored choice is then highlighted.
        holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
        holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);

        holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.MattBlack));

        // Captions reset too, so a caption never stays Rose after its block turns white.
        holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.MattBlack));
        holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.MattBlack));

        // The stored letter decides which single option is highlighted after the reset above.
        String sel_ans = list.getSelectedAnswer();
        if((sel_ans != null) && (! sel_ans.isEmpty())) {
            // Only "A" to "D" match; any other non-empty string leaves all four options white. For
            // example a stored "C" turns block C rose and its option text and caption Rose.
            switch (list.getSelectedAnswer()) {
                case "A":
                    holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.Rose));
                    // Each case writes back the letter it matched, leaving the stored value as it
                    // was.
                    list.setSelectedAnswer("A");
                    break;
                case "B":
                    holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelectedAnswer("B");
                    break;
                case "C":
                    holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelectedAnswer("C");
                    break;
                case "D":
                    holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.Rose));
                    list.setSelectedAnswer("D");
                    break;
            }
        } else {
            // A null or empty selection is stored as the empty string, so click handlers later
            // read a non-null value.
            list.setSelectedAnswer("");
        }




        // Integer.parseInt throws NumberFormatException if the id is not a decimal integer, which
        // would end this bind before any click listener is attached.
        int myqid = Integer.parseInt(list.getQuestionId());



        // Setting a listener replaces the one from an earlier bind, so a tap always acts on the
        // item currently in this row.
        holder.adap_playwin_opta_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A locked item ignores taps entirely: no highlight change, no stored letter, no
                // report.
                if(!list.isLocked()) {

                    // The tapped option is highlighted first; the earlier choice is cleared after
                    // this.
                    holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.Rose));

                    list.getQuestionId();

                    String currentAnswer;

                    try {
                        // Trace: stored "C", tap A. Block A turns rose, case "C" returns C to
                        // white, then "A" is stored and "1" is sent to the activity.
                        currentAnswer = list.getSelectedAnswer();

                        // Reset the previously selected option
                        if ((currentAnswer != null) || (!currentAnswer.isEmpty())) {
                            // There is no case for "A", so tapping the option already chosen
                            // leaves its highlight in place; an empty stored value matches nothing
                            // and clears nothing.
                            switch (currentAnswer) {
                                case "B":
                                    holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("B");
                                    break;
                                case "C":
                                    holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("C");
                                    break;
                                case "D":
                                    holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("D");

                                    break;
                            }
                        }
                    }catch (Exception ex){
                    }

                    // The new choice is stored only after the old one is cleared, because the
                    // switch above reads the previous letter.
                    list.setSelectedAnswer("A");

                    try {

                        // Answers go to the activity as numbers "1" to "4", while the model item
                        // keeps letters; any exception from setMyAnswer is caught and ignored, so
                        // the stored letter stays.
                        if (context instanceof PlayWinWriteActivity) {
                            ((PlayWinWriteActivity) context).setMyAnswer("1");
                        }

                    }catch (Exception ex){
                    }


                }



            }
        });


        // Same sequence as option A, for block B: highlight, clear the previous option, store "B",
        // report "2".
        holder.adap_playwin_optb_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!list.isLocked()) {

                    // Highlight B before the switch reads and clears the older selection.
                    holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.Rose));

                    list.getQuestionId();

                    String currentAnswer;

                    try {
                        currentAnswer = list.getSelectedAnswer();

                        // Reset the previously selected option
                        if ((currentAnswer != null) || (!currentAnswer.isEmpty())) {

                            // No case for "B", so an existing B selection stays highlighted; A, C
                            // or D is returned to white.
                            switch (currentAnswer) {
                                case "A":
                                    holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("A");

                                    break;
                                case "C":
                                    holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("C");
                                    break;
                                case "D":
                                    holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("D");

                                    break;
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // Stored after the reset so the switch saw the previous letter rather than
                    // "B".
                    list.setSelectedAnswer("B");

                    try {

                        // Option B is reported to the activity as "2".
                        if (context instanceof PlayWinWriteActivity) {
                            ((PlayWinWriteActivity) context).setMyAnswer("2");
                        }

                    }catch (Exception ex){
                    }


                }
            }
        });


        // Same sequence for block C: highlight, clear the previous option, store "C", report "3".
        holder.adap_playwin_optc_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!list.isLocked()) {
                    holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.Rose));

                    list.getQuestionId();

                    String currentAnswer;

                    try {
                        currentAnswer = list.getSelectedAnswer();

                        // Reset the previously selected option
                        if ((currentAnswer != null) || (!currentAnswer.isEmpty())) {

                            // No case for "C"; a previous A, B or D is returned to white and
                            // MattBlack. For example stored "A", tap C: A turns white, C stays
                            // rose.
                            switch (currentAnswer) {
                                case "A":
                                    holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("A");
                                    break;
                                case "B":
                                    holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("B");
                                    break;
                                case "D":
                                    holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("D");
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // Replaces the letter only after the old option's styling was undone.
                    list.setSelectedAnswer("C");

                    try {

                        // Option C is reported to the activity as "3".
                        if (context instanceof PlayWinWriteActivity) {
                            ((PlayWinWriteActivity) context).setMyAnswer("3");
                        }

                    }catch (Exception ex){
                    }

                }
            }
        });


        // Same sequence for block D: highlight, clear the previous option, store "D", report "4".
        holder.adap_playwin_optd_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!list.isLocked()) {
                    holder.adap_playwin_optd_block.setBackgroundResource(R.drawable.shape_rectangle_round_rose);
                    holder.adap_playwin_opt_four.setTextColor(context.getResources().getColor(R.color.Rose));
                    holder.adap_playwin_opt_capd.setTextColor(context.getResources().getColor(R.color.Rose));

                    list.getQuestionId();

                    String currentAnswer;

                    try {
                        currentAnswer = list.getSelectedAnswer();

                        // Reset the previously selected option
                        if ((currentAnswer != null) || (!currentAnswer.isEmpty())) {
                            // No case for "D"; a previous A, B or C is reset while D keeps the
                            // Rose highlight just applied.
                            switch (currentAnswer) {
                                case "A":
                                    holder.adap_playwin_opta_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_one.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capa.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("A");
                                    break;
                                case "B":
                                    holder.adap_playwin_optb_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_two.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capb.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("B");
                                    break;
                                case "C":
                                    holder.adap_playwin_optc_block.setBackgroundResource(R.drawable.shape_layout_round_edge_white);
                                    holder.adap_playwin_opt_three.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    holder.adap_playwin_opt_capc.setTextColor(context.getResources().getColor(R.color.MattBlack));
                                    list.setSelectedAnswer("C");
                                    break;
                            }
                        }
                    } catch (Exception ex) {

                    }

                    // The item now holds "D", so a later bind of this position redraws D as
                    // selected.
                    list.setSelectedAnswer("D");

                    try {

                        // Option D is reported to the activity as "4"; the call is made only when
                        // the context is that activity.
                        if (context instanceof PlayWinWriteActivity) {
                            ((PlayWinWriteActivity) context).setMyAnswer("4");
                        }

                    }catch (Exception ex){
                    }

                }
            }
        });




    }

    /**
     * Row count follows the shared list's size at the moment RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Takes any holder, not only this adapter's, and applies the bounce animation to its whole
     * row.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        // A new Animation is loaded on each call, so rows do not share one animation object and
        // its timing.
        Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce_interpolator);
        // setAnimation attaches the animation to run when the view is next drawn, rather than
        // starting it at once as startAnimation would.
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);

    }


}
