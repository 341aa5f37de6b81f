/*
 * Shows the correct answer to one question-time item in a dialog that cannot be cancelled. The
 * factory puts the caller's context and option list straight onto fields. onCreateView fills the
 * question and four option texts from the list's first entry, and gives a green background to the
 * option block whose number matches the stored answer. Both close controls ask a
 * QuestionTimeWriteActivity host to load its next question and then dismiss. Any exception during
 * setup dismisses the dialog.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetQuestionTimeOptions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.QuestionTimeWriteActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class DialogQuestionTimeAnswer extends DialogFragment {

    private Context context;
    private ImageView dailog_qta_close;
    private TextView dailog_qta_question,dailog_qta_optiona,dailog_qta_optionb,dailog_qta_optionc,dailog_qta_optiond;
    private MaterialButton dailog_qta_close_button;
    private ArrayList<GetSetQuestionTimeOptions> arrayList;
    private RelativeLayout dailog_qta_opta_block,dailog_qta_optb_block,dailog_qta_optc_block,dailog_qta_optd_block;

    /**
     * Only element 0 of the list is ever read, so callers must pass at least one item. An empty
     * list throws in onCreateView, where the catch dismisses the dialog.
     */
    public static DialogQuestionTimeAnswer getInstanceFor(Context context, ArrayList<GetSetQuestionTimeOptions> arrayList) {
        DialogQuestionTimeAnswer dialog = new DialogQuestionTimeAnswer();
        dialog.arrayList = arrayList;
        dialog.context = context;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        View rootView=inflater.inflate(R.layout.dialog_question_time_answer, container, false);
        // A transparent window background lets the inflated layout supply everything visible
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // With back press and outside taps disabled, the only ways out are the two close controls,
        // and both advance to the next question.
        getDialog().setCancelable(false);
        dailog_qta_close=rootView.findViewById(R.id.dailog_qta_close);
        dailog_qta_question=rootView.findViewById(R.id.dailog_qta_question);
        dailog_qta_close_button=rootView.findViewById(R.id.dailog_qta_close_button);
        dailog_qta_opta_block=rootView.findViewById(R.id.dailog_qta_opta_block);
        dailog_qta_optb_block=rootView.findViewById(R.id.dailog_qta_optb_block);
        dailog_qta_optc_block=rootView.findViewById(R.id.dailog_qta_optc_block);
        dailog_qta_optd_block=rootView.findViewById(R.id.dailog_qta_optd_block);
        dailog_qta_optiona=rootView.findViewById(R.id.dailog_qta_optiona);
        dailog_qta_optionb=rootView.findViewById(R.id.dailog_qta_optionb);
        dailog_qta_optionc=rootView.findViewById(R.id.dailog_qta_optionc);
        dailog_qta_optiond=rootView.findViewById(R.id.dailog_qta_optiond);
        try {

            // This one drawable is applied to at most one of the four option blocks below.
            Drawable background=context.getDrawable(R.drawable.background_glossy_green);
            String question=arrayList.get(0).getQuestion();
            String optionA=arrayList.get(0).getOptionOne();
            String optionB=arrayList.get(0).getOptionTwo();
            String optionC=arrayList.get(0).getOptionThree();
            String optionD=arrayList.get(0).getOptionFour();
            String answer=arrayList.get(0).getAnswer();

            // The answer is compared as the strings "1" to "4", which map to options one to four.
            // For example, answer "3" paints only the C block, while "0" or "A" highlights none
            // and the options still show.
            if(answer.equals("1")){
                dailog_qta_opta_block.setBackground(background);
            }
            if(answer.equals("2")){
                dailog_qta_optb_block.setBackground(background);
            }
            if(answer.equals("3")){
                dailog_qta_optc_block.setBackground(background);
            }
            if(answer.equals("4")){
                dailog_qta_optd_block.setBackground(background);
            }
            dailog_qta_optiona.setText(optionA);
            dailog_qta_optionb.setText(optionB);
            dailog_qta_optionc.setText(optionC);
            dailog_qta_optiond.setText(optionD);
            dailog_qta_question.setText(question);

            dailog_qta_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any host that is not a QuestionTimeWriteActivity only sees the dialog close,
                    // without a next-question call.
                    FragmentActivity activity=getActivity();

                    // The next question is requested before dismissing, while the fragment is
                    // still attached and getActivity() is non-null.
                    if(activity instanceof QuestionTimeWriteActivity){
                        ((QuestionTimeWriteActivity)activity).getNextQuestion();
                    }
                    getDialog().dismiss();
                }
            });

            // The close button behaves exactly like the close icon.
            dailog_qta_close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity=getActivity();

                    if(activity instanceof QuestionTimeWriteActivity){
                        ((QuestionTimeWriteActivity)activity).getNextQuestion();
                    }
                    getDialog().dismiss();
                }
            });

        }catch (Exception e){
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Done in onStart, after super has shown the dialog, so the window exists. It spans
            // the full width and is as tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
