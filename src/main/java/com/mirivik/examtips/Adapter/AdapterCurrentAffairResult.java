/*
 * Shows a list of GetSetCurrentAffairs items as RecyclerView rows, each with a date, a question,
 * an answer and an image fetched with Picasso. RecyclerView calls onCreateViewHolder to inflate a
 * row and cache its views in ViewHolder, then calls onBindViewHolder for each position to fill
 * those views and attach a click handler. A tap is passed to the adapter's OnItemClickListener
 * only when one was given to the constructor. The list is kept by reference, and getItemCount
 * reads its current size each time.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCurrentAffairs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCurrentAffairResult extends RecyclerView.Adapter<AdapterCurrentAffairResult.ViewHolder> {
    private List<GetSetCurrentAffairs> data;
    private Context context;
    private OnItemClickListener mListener;

    /**
     * Callback that receives the item bound to the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetCurrentAffairs item);
    }

    /**
     * This constructor leaves mListener null, so taps on rows do nothing.
     */
    public AdapterCurrentAffairResult(Context context, List<GetSetCurrentAffairs> data) {
        this.data = data;
        this.context = context;
    }
    public AdapterCurrentAffairResult(Context context, List<GetSetCurrentAffairs> data,OnItemClickListener mListener) {
        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's own size params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_current_affair_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final GetSetCurrentAffairs list = data.get(position);
        holder.adap_current_affair_result_date.setText(list.getDate());
        holder.adap_current_affair_result_question.setText(list.getQuestion());
        holder.adap_current_affair_result_answer.setText(list.getAnswer());

        //OPEN IMAGE
        String imgpath = ""+api_config.SITE_URL+list.getImage();
        // The URL is SITE_URL followed by the item's image path. The same drawable is shown while
        // loading and if loading fails.
        Picasso.get().load(imgpath).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg).into(holder.adap_current_affair_result_image);

        // The click handler is attached again on every bind, so a recycled row reports its current
        // item rather than one it showed earlier.
        holder.bind(data.get(position), mListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_current_affair_result_date, adap_current_affair_result_question, adap_current_affair_result_answer;
        private ImageView adap_current_affair_result_image;

        public ViewHolder(View view) {
            super(view);
            adap_current_affair_result_date = view.findViewById(R.id.adap_current_affair_result_date);
            adap_current_affair_result_question = view.findViewById(R.id.adap_current_affair_result_question);
            adap_current_affair_result_answer = view.findViewById(R.id.adap_current_affair_result_answer);
            adap_current_affair_result_image = view.findViewById(R.id.adap_current_affair_result_image);
        }

        /**
         * The handler reads the adapter's mListener when the tap happens, not when bind runs.
         */
        public void bind(final GetSetCurrentAffairs item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the listener is optional when the adapter is built without one
                    if (mListener != null) {
                        mListener.onItemClick(item);
                    }
                }
            });
        }
    }

}
