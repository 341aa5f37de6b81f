/*
 * Shows student reviews. Each row binds a reviewer name, a circular avatar, an HTML comment and a
 * star rating from a GetSetReviews item. Avatar paths that TextInput.IsUrl rejects are prefixed
 * with SITE_URL before loading, while paths it accepts are loaded as given.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetReviews;

import Validation.TextInput;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterStudentReview extends RecyclerView.Adapter<AdapterStudentReview.ViewHolder>{

    private List<GetSetReviews> data;
    private Context context;

    public AdapterStudentReview(Context context, List<GetSetReviews> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterStudentReview.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_student_review, parent, false);
        AdapterStudentReview.ViewHolder vh = new AdapterStudentReview.ViewHolder(v);

        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_student_review_name;
        private TextView adap_student_review_content;
        private CircleImageView adap_student_review_image;
        private RatingBar adap_student_review_rating;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_student_review_name = (TextView)itemView.findViewById(R.id.adap_student_review_name);
            adap_student_review_content = (TextView)itemView.findViewById(R.id.adap_student_review_content);
            adap_student_review_image = (CircleImageView)itemView.findViewById(R.id.adap_student_review_image);
            adap_student_review_rating = (RatingBar)itemView.findViewById(R.id.adap_student_review_rating);

        }
    }

    @Override
    public void onBindViewHolder(AdapterStudentReview.ViewHolder holder, int position) {
        final GetSetReviews list = data.get(position);

        holder.adap_student_review_name.setText(list.getName());
        TextInput textput = new TextInput();
        String imgPath = list.getThumbImage();
        // Example: a thumb path that IsUrl accepts is loaded unchanged, while one it rejects
        // becomes SITE_URL followed by that path.
        if(!textput.IsUrl(imgPath)){
            imgPath = api_config.SITE_URL + imgPath;
        }
        // The blank-background drawable shows while loading and the no-user drawable on error, so
        // a failed avatar load falls back to a generic icon.
        Picasso.get().load(imgPath).error(R.drawable.app_nouser80px).placeholder(R.drawable.app_nobg).into(holder.adap_student_review_image);

        // The comment is parsed as HTML, so tags in it render as formatting. API 24 and up use
        // FROM_HTML_MODE_COMPACT, and older versions use the single-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) holder.adap_student_review_content.setText(Html.fromHtml(list.getComment(),Html.FROM_HTML_MODE_COMPACT));
        else holder.adap_student_review_content.setText(Html.fromHtml(list.getComment()));

        String rating = list.getRating();
        // The rating string is parsed as a float, so it must be numeric, such as "4.5". Zero or
        // any negative value sets the bar to 0.
        if(Float.parseFloat(rating)>0)holder.adap_student_review_rating.setRating(Float.parseFloat(rating));
        else holder.adap_student_review_rating.setRating(0);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the caller's review list.
        return data.size();
    }

}
