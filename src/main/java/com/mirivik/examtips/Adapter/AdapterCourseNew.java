/*
 * Shows purchasable courses as cards with a title, a caption, an image, a list price and an
 * effective price, and opens CourseNewDetailActivity from the card's button. onBindViewHolder
 * starts with the list amount. It uses the offer amount when the record is on offer and that
 * amount parses above zero, and uses the discounted amount whenever the discount parses above
 * zero. The fee block is visible only when one of those two cases applies. Utilities.DoubleString
 * is used only for the comparisons; both labels show the raw strings from the model.
 */
package com.mirivik.examtips.Adapter;

import Common.Utilities;

import Model.GetSetCourseNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.CourseNewDetailActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCourseNew extends RecyclerView.Adapter<AdapterCourseNew.ViewHolder>
{
    private Context context;
    private List<GetSetCourseNew> data;

    public AdapterCourseNew(Context cxt, List<GetSetCourseNew> data){
        this.data = data;
        this.context = cxt;
    }

    @NonNull
    @Override
    public AdapterCourseNew.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_new,parent,false);
        return new AdapterCourseNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCourseNew.ViewHolder holder, int position) {
        final GetSetCourseNew list = data.get(position);

        String caption, course_img, fee, price, offer_fee, disc_fee, discount;

        caption = list.getTitle();
        holder.adap_course_new_title.setText(caption);

        caption = list.getCaption();
        holder.adap_course_new_caption.setText(caption);

        course_img = list.getImage();
        course_img = api_config.SITE_URL + course_img;
        Picasso.get().load(course_img)
                .error(R.drawable.gradient_yellow)
                .placeholder(R.drawable.gradient_yellow)
                .into(holder.adap_course_new_image);

        price = list.getAmount();

        discount = list.getDiscount();

        disc_fee = list.getDiscAmount();

        offer_fee = list.getOfferAmount();

        fee = price;

        // The block is reset to hidden on every bind, so a recycled card does not keep it visible
        // from an earlier discounted record.
        holder.adap_course_new_fee_block.setVisibility(View.GONE);

        // Example: amount "1000", offer on with offer "800", discount "10", discounted amount
        // "720". The offer step makes fee "800", the discount step makes it "720", and the labels
        // read "1000/-" and "720/-".
        if(list.isOffer() && Utilities.DoubleString(offer_fee) > 0){
            fee = offer_fee;
            holder.adap_course_new_fee_block.setVisibility(View.VISIBLE);
        }
        else {
            offer_fee = price;
        }

        // This check ignores isOffer, so a positive discount wins over an offer. With discount
        // "0", the offer amount from the step above stays as the fee.
        if(Utilities.DoubleString(discount) > 0){
            fee = disc_fee;
            holder.adap_course_new_fee_block.setVisibility(View.VISIBLE);
        }
        else{
            disc_fee = offer_fee;
        }

        // adap_course_new_fee always shows the list amount, and adap_course_new_price shows the
        // effective amount. The two are equal when neither case applied.
        holder.adap_course_new_fee.setText(price + "/-");
        holder.adap_course_new_price.setText(fee + "/-");

        // The button, not the whole card, opens the detail screen. The listener is replaced on
        // each bind.
        holder.adap_course_new_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String course_id = list.getCourseId();

                Bundle bundle = new Bundle();
                bundle.putString("CourseId", course_id);
                bundle.putString("Title", list.getTitle());
                // The title and caption are read again from the record at tap time, along with the
                // course id.
                bundle.putString("Caption", list.getCaption());

                Intent courseNewIntent = new Intent(context, CourseNewDetailActivity.class);
                courseNewIntent.putExtras(bundle);
                courseNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(courseNewIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the card's views so binding only sets text, the image and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        //Object Initialization
        private ImageView adap_course_new_image;
        private TextView adap_course_new_title, adap_course_new_caption, adap_course_new_price, adap_course_new_fee;
        private MaterialButton adap_course_new_more;
        private LinearLayout adap_course_new_fee_block;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each cast must match the widget type declared in adapter_course_new.
            adap_course_new_image = (ImageView) itemView.findViewById(R.id.adap_course_new_image);
            adap_course_new_title = (TextView) itemView.findViewById(R.id.adap_course_new_title);
            adap_course_new_caption = (TextView) itemView.findViewById(R.id.adap_course_new_caption);
            adap_course_new_price = (TextView) itemView.findViewById(R.id.adap_course_new_price);
            adap_course_new_fee = (TextView) itemView.findViewById(R.id.adap_course_new_fee);
            adap_course_new_more = (MaterialButton) itemView.findViewById(R.id.adap_course_new_more);
            adap_course_new_fee_block = (LinearLayout) itemView.findViewById(R.id.adap_course_new_fee_block);
        }
    }
}
