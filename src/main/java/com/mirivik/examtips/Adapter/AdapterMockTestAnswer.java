/*
 * Binds a list of mock-test question records to RecyclerView rows for reviewing answers. Each row
 * shows the question number, the question rendered from HTML, the four option texts, and one icon
 * per option. The option the user picked gets an error icon when it differs from the correct
 * answer, and the correct option gets a success icon. Options are compared as the strings "1" to
 * "4", mapped in order to A to D. ViewHolder looks up the row's child views once, and each bind
 * clears all icons before placing new ones.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetMockTestQuestionAnswer;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterMockTestAnswer extends RecyclerView.Adapter<AdapterMockTestAnswer.ViewHolder> {

    /**
     * The list is held by reference, not copied, so getItemCount and onBindViewHolder always read
     * the caller's current list.
     */
    private List<GetSetMockTestQuestionAnswer> data;
    /**
     * Used to load the icon drawables and the row animation.
     */
    private Context context;

    public AdapterMockTestAnswer(Context context, ArrayList<GetSetMockTestQuestionAnswer> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mocktest_answers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Despite its name, parent is the data record for this position, not a view.
        GetSetMockTestQuestionAnswer parent = data.get(position);

        // For example, question number 7 is shown as "7.".
        holder.adap_mock_ans_qno.setText(parent.getQuestionNo()+".");

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adap_mock_ans_question.setText(Html.fromHtml(parent.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.adap_mock_ans_question.setText(Html.fromHtml(parent.getQuestion()));
        }

        holder.adap_mock_ans_optiona.setText(parent.getOptionA());
        holder.adap_mock_ans_optionb.setText(parent.getOptionB());
        holder.adap_mock_ans_optionc.setText(parent.getOptionC());
        holder.adap_mock_ans_optiond.setText(parent.getOptionD());

        // answer must not be null, because it is dereferenced below whether or not anything was
        // selected.
        String answer = parent.getAnswer();
        String key_answer = parent.getSelected();

        // A recycled holder may still show icons from an earlier row, so all four icons are hidden
        // before any are marked.
        holder.adap_mock_ans_optiona_img.setVisibility(View.GONE);
        holder.adap_mock_ans_optionb_img.setVisibility(View.GONE);
        holder.adap_mock_ans_optionc_img.setVisibility(View.GONE);
        holder.adap_mock_ans_optiond_img.setVisibility(View.GONE);

        // Mark a wrongly selected option with the error icon
        if (key_answer != null && !key_answer.isEmpty()) {

            // An error icon appears only when the selection differs from the correct answer. For
            // example, answer "3" with selection "1" puts the error icon on A, and the success
            // block later puts the success icon on C. A selection outside "1" to "4" shows no
            // error icon.
            if (!answer.equals(key_answer)) {

                if (key_answer.equals("1")){
                    holder.adap_mock_ans_optiona_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                    holder.adap_mock_ans_optiona_img.setVisibility(View.VISIBLE);
                }

                if (key_answer.equals("2")) {
                    holder.adap_mock_ans_optionb_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                    holder.adap_mock_ans_optionb_img.setVisibility(View.VISIBLE);
                }

                if (key_answer.equals("3")) {
                    holder.adap_mock_ans_optionc_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                    holder.adap_mock_ans_optionc_img.setVisibility(View.VISIBLE);
                }
                
                if (key_answer.equals("4")) {
                    holder.adap_mock_ans_optiond_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_error));
                    holder.adap_mock_ans_optiond_img.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // With no selection, only the correct option receives an icon below.
            holder.adap_mock_ans_optiona_img.setVisibility(View.GONE);
            holder.adap_mock_ans_optionb_img.setVisibility(View.GONE);
            holder.adap_mock_ans_optionc_img.setVisibility(View.GONE);
            holder.adap_mock_ans_optiond_img.setVisibility(View.GONE);
        }

        // Always mark the correct option with the success icon
        if (answer.equals("1")){
            holder.adap_mock_ans_optiona_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_mock_ans_optiona_img.setVisibility(View.VISIBLE);
        }

        if (answer.equals("2")) {
            holder.adap_mock_ans_optionb_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_mock_ans_optionb_img.setVisibility(View.VISIBLE);
        }

        if (answer.equals("3")) {
            holder.adap_mock_ans_optionc_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_mock_ans_optionc_img.setVisibility(View.VISIBLE);
        }

        if (answer.equals("4")) {
            holder.adap_mock_ans_optiond_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_exam_success));
            holder.adap_mock_ans_optiond_img.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // There is one row per record in the list.
        return data.size();
    }

    /**
     * Caches the row's child views at creation so each bind avoids repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adap_mock_ans_qno, adap_mock_ans_question, adap_mock_ans_optiona, adap_mock_ans_optionb, adap_mock_ans_optionc, adap_mock_ans_optiond, adap_mock_ans_opta, adap_mock_ans_optb, adap_mock_ans_optc, adap_mock_ans_optd;
        private ImageView adap_mock_ans_optiona_img, adap_mock_ans_optionb_img, adap_mock_ans_optionc_img, adap_mock_ans_optiond_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            adap_mock_ans_qno = itemView.findViewById(R.id.adap_mock_ans_qno);
            adap_mock_ans_question = itemView.findViewById(R.id.adap_mock_ans_question);
            adap_mock_ans_optiona = itemView.findViewById(R.id.adap_mock_ans_optiona);
            adap_mock_ans_optionb = itemView.findViewById(R.id.adap_mock_ans_optionb);
            adap_mock_ans_optionc = itemView.findViewById(R.id.adap_mock_ans_optionc);
            adap_mock_ans_optiond = itemView.findViewById(R.id.adap_mock_ans_optiond);
            adap_mock_ans_opta = itemView.findViewById(R.id.adap_mock_ans_opta);
            adap_mock_ans_optb = itemView.findViewById(R.id.adap_mock_ans_optb);
            adap_mock_ans_optc = itemView.findViewById(R.id.adap_mock_ans_optc);
            adap_mock_ans_optd = itemView.findViewById(R.id.adap_mock_ans_optd);
            adap_mock_ans_optiona_img = itemView.findViewById(R.id.adap_mock_ans_optiona_img);
            adap_mock_ans_optionb_img = itemView.findViewById(R.id.adap_mock_ans_optionb_img);
            adap_mock_ans_optionc_img = itemView.findViewById(R.id.adap_mock_ans_optionc_img);
            adap_mock_ans_optiond_img = itemView.findViewById(R.id.adap_mock_ans_optiond_img);

        }
    }

    /**
     * Loads the bounce_interpolator animation on every call and sets it on the row's root view.
     * setAnimation attaches it for the view's next draw rather than starting it at once.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }
}
