/*
 * Lists store transactions, one GetSetStoreTransaction per row. Each row shows the title, a
 * display price, the quantity, the date, and a cover image that Picasso loads from SITE_URL plus
 * the item's image path. Binding is a straight copy into the row's views, with no click handling.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetStoreTransaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterStoreTransaction extends RecyclerView.Adapter<AdapterStoreTransaction.ViewHolder>{

    private List<GetSetStoreTransaction> data;
    private Context context;

    public AdapterStoreTransaction(Context context,List<GetSetStoreTransaction> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterStoreTransaction.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_store_transaction, parent, false);
        AdapterStoreTransaction.ViewHolder vh = new AdapterStoreTransaction.ViewHolder(v);

        return vh;
    }

    /**
     * Holds the five row views, found once per inflated row so that binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView adap_store_tran_image;
        private TextView adap_store_tran_title;
        private TextView adap_store_tran_price;
        private TextView adap_store_tran_quantity;
        private TextView adap_store_tran_date;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_store_tran_image = (ImageView)itemView.findViewById(R.id.adap_store_tran_image);
            adap_store_tran_title = (TextView)itemView.findViewById(R.id.adap_store_tran_title);
            adap_store_tran_price = (TextView)itemView.findViewById(R.id.adap_store_tran_price);
            adap_store_tran_quantity = (TextView)itemView.findViewById(R.id.adap_store_tran_quantity);
            adap_store_tran_date = (TextView)itemView.findViewById(R.id.adap_store_tran_date);

        }
    }

    @Override
    public void onBindViewHolder(AdapterStoreTransaction.ViewHolder holder, int position) {
        final GetSetStoreTransaction list = data.get(position);
        String caption = list.getTitle();
        list.getPrice();
        list.getDiscPrice();
        // The price text is taken from getShowPrice as returned, with no formatting applied here.
        String disPrice = list.getShowPrice();
        holder.adap_store_tran_price.setText(disPrice);

        holder.adap_store_tran_title.setText(caption);
        holder.adap_store_tran_quantity.setText(list.getQuantity());
        holder.adap_store_tran_date.setText(list.getDate());

        // Without fit(), Picasso decodes the image at its natural size and the ImageView scales
        // it; the book placeholder covers both loading and error.
        String imgPath = api_config.SITE_URL + list.getImage();
        Picasso.get().load(imgPath).error(R.drawable.app_book_placeholder).placeholder(R.drawable.app_book_placeholder).into(holder.adap_store_tran_image);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the caller's list at the time of the call.
        return data.size();
    }

}
