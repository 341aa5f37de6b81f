/*
 * Shows cart items with image, title, displayed price and quantity. Each row has controls to
 * delete the item or change its quantity by one. Every action sends an asynchronous API request
 * with the session user's id, an action code and the item id. Only an exact "success" reply
 * changes anything locally: the list or row is updated, and the returned cart data goes to the
 * hosting CartActivity through DeleteCart or QuantityCart when the context is that activity.
 * Network failures and replies without a body leave the row as it was.
 */
package com.mirivik.examtips.Adapter;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCartBase;
import Model.GetSetCartItem;

import ResponseModel.ResponseCartItemUpdates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.CartActivity;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterCartItem extends RecyclerView.Adapter<AdapterCartItem.ViewHolder> {

    /**
     * Shared with the host. delete removes entries, and the quantity handlers change entries
     * through their setters.
     */
    private List<GetSetCartItem> data;
    private Context context;
    private OnItemClickListener mListener;

    public AdapterCartItem(Context context, List<GetSetCartItem> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterCartItem(Context context, List<GetSetCartItem> data, OnItemClickListener mListener) {
        this.data = data;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public AdapterCartItem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_cart_item, parent, false);

        return new AdapterCartItem.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterCartItem.ViewHolder holder, int position) {

        // Final so the click handlers capture this item object itself rather than its position.
        // The delete reply later finds the item with indexOf.
        final GetSetCartItem list = data.get(position);

        String getTitle = list.getTitle();
        String getPrice = list.getPrice();
        String getDiscPrice = list.getDiscPrice();
        String getShowPrice = list.getShowPrice();

        // Only the stored show price is displayed. It is recomputed after each successful quantity
        // change.
        holder.adap_cart_item_price.setText(getShowPrice);
        holder.adap_cart_item_title.setText(getTitle);
        holder.adap_cart_item_quantity.setText(list.getQuantity());

        // The image path is appended to SITE_URL. The placeholder drawable shows while loading and
        // also when loading fails.
        String path = api_config.SITE_URL + list.getImage();
        Picasso.get().load(path)
                .error(R.drawable.app_book_placeholder)
                .placeholder(R.drawable.app_book_placeholder)
                .into(holder.adap_cart_item_image);

        holder.adap_cart_item_delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String itemId = list.getItemId();
                // The user id comes from the session and is trimmed before being sent.
                final String userId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();

                APIService apiService = APIClient.getClient().create(APIService.class);
                // The "DELETECART" action code plus the item id asks the server to remove this
                // entry.
                Call<ResponseCartItemUpdates> call = apiService.setCartRemove(userId, "DELETECART", itemId);

                call.enqueue(new Callback<ResponseCartItemUpdates>() {
                    @Override
                    public void onResponse(Call<ResponseCartItemUpdates> call, Response<ResponseCartItemUpdates> response) {
                        // Retrofit gives no body for error statuses or empty replies. The row is
                        // then left in place.
                        if (response.body() == null)
                            return;
                        String getAuthResponse = response.body().getAuthResponse();
                        String getAuthMessage = response.body().getAuthMessage();
                        final ArrayList<GetSetCartBase> cartupload = response.body().getCartdata();

                        // getAuthResponse must be non-null, and only the exact string "success"
                        // counts.
                        if (getAuthResponse.equals("success"))
                        {
                            // The item's position is looked up when the reply arrives, because
                            // earlier deletions may have shifted rows since this one was bound. A
                            // result of -1 means the item is already gone, so nothing is removed.
                            int index = data.indexOf(list);
                            if (index >= 0)
                                delete(index);

                            // The host gets the server's cart data only when this adapter runs
                            // inside CartActivity.
                            if (context instanceof CartActivity)
                                ((CartActivity)context).DeleteCart(cartupload);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCartItemUpdates> call, Throwable t) {

                    }
                });
            }
        });

        holder.adap_cart_item_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is kept as a string on the item and converted here with
                // Utilities.IntString.
                int getQuantity = Utilities.IntString(list.getQuantity());

                // Minus never takes a quantity below 1. At 1 it shows the str_cart_quantity_remove
                // message and sends no request.
                if (getQuantity == 1) {
                    Toast.makeText(context, context.getString(R.string.str_cart_quantity_remove), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: quantity "3" sends "2". A stored quantity of 0 becomes -1 and reaches
                // the message branch below instead of the API.
                getQuantity = getQuantity - 1;

                if (getQuantity >= 1) {
                    final String itemId = list.getItemId();
                    // The callback needs the new quantity, and captured locals must be effectively
                    // final.
                    final int finalQuantity = getQuantity;
                    final String userId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();

                    APIService apiService = APIClient.getClient().create(APIService.class);
                    // The "UPDATECARTQTY" action sends the new quantity as a string. The item
                    // keeps its old quantity until the server confirms.
                    Call<ResponseCartItemUpdates> call = apiService.setCartQuantity(userId, "UPDATECARTQTY", itemId, Utilities.StringInt(getQuantity));

                    call.enqueue(new Callback<ResponseCartItemUpdates>() {
                        @Override
                        public void onResponse(Call<ResponseCartItemUpdates> call, Response<ResponseCartItemUpdates> response) {
                            if (response.body() == null)
                                return;
                            String getAuthResponse = response.body().getAuthResponse();
                            String getAuthMessage = response.body().getAuthMessage();
                            final ArrayList<GetSetCartBase> cartupload = response.body().getCartdata();

                            if (getAuthResponse.equals("success"))
                            {
                                // The shown price is the unit price times the new quantity. The
                                // discount price is used when it is above 0, otherwise the regular
                                // price. Example: price 100, discount 80, quantity 2 gives 160;
                                // with discount 0 it gives 200.
                                Double getPriceDouble = Utilities.DoubleString(list.getPrice());
                                Double getDiscPriceDouble = Utilities.DoubleString(list.getDiscPrice());
                                Double getShowPriceDouble = Double.valueOf(0);

                                if (getDiscPriceDouble > 0)
                                    getShowPriceDouble = getDiscPriceDouble * finalQuantity;
                                else
                                    getShowPriceDouble = getPriceDouble * finalQuantity;

                                // The item is updated first, then the row's texts are set from it.
                                // A later rebind shows the same values.
                                list.setShowPrice(Utilities.StringDouble(getShowPriceDouble));
                                list.setQuantity(Utilities.StringInt(finalQuantity));

                                holder.adap_cart_item_price.setText(list.getShowPrice());
                                holder.adap_cart_item_quantity.setText(list.getQuantity());

                                // The returned cart data lets the host refresh its totals.
                                if (context instanceof CartActivity)
                                    ((CartActivity)context).QuantityCart(cartupload);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseCartItemUpdates> call, Throwable t) {

                        }
                    });
                } else if (getQuantity<= 0) {
                    Toast.makeText(context, context.getString(R.string.str_cart_quantity_remove), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.adap_cart_item_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper limit here. The server's reply decides whether the new
                // quantity is accepted.
                int getQuantity = Utilities.IntString(list.getQuantity());
                getQuantity = getQuantity + 1;
                final int finalQuantity = getQuantity;

                // This is false only when the stored quantity was below 0. Then nothing is sent.
                if (getQuantity >= 1) {
                    final String itemId = list.getItemId();
                    final String userId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();

                    APIService apiService = APIClient.getClient().create(APIService.class);
                    Call<ResponseCartItemUpdates> call = apiService.setCartQuantity(userId, "UPDATECARTQTY", itemId, Utilities.StringInt(getQuantity));

                    call.enqueue(new Callback<ResponseCartItemUpdates>() {
                        @Override
                        public void onResponse(Call<ResponseCartItemUpdates> call, Response<ResponseCartItemUpdates> response) {
                            if (response.body() == null)
                                return;
                            String getAuthResponse = response.body().getAuthResponse();
                            String getAuthMessage = response.body().getAuthMessage();
                            final ArrayList<GetSetCartBase> cartupload = response.body().getCartdata();

                            if (getAuthResponse.equals("success"))
                            {
                                // Same recomputation as the minus handler. Example: price 50, no
                                // discount, quantity 3 gives 150.
                                Double getPriceDouble = Utilities.DoubleString(list.getPrice());
                                Double getDiscPriceDouble = Utilities.DoubleString(list.getDiscPrice());
                                Double getShowPriceDouble = Double.valueOf(0);

                                if (getDiscPriceDouble > 0)
                                    getShowPriceDouble = getDiscPriceDouble * finalQuantity;
                                else
                                    getShowPriceDouble = getPriceDouble * finalQuantity;

                                list.setShowPrice(Utilities.StringDouble(getShowPriceDouble));
                                list.setQuantity(Utilities.StringInt(finalQuantity));

                                holder.adap_cart_item_price.setText(list.getShowPrice());
                                holder.adap_cart_item_quantity.setText(list.getQuantity());

                                if (context instanceof CartActivity)
                                    ((CartActivity)context).QuantityCart(cartupload);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseCartItemUpdates> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The delete handler looks up the row's current position when the reply arrives. Notifying a range change over the
     * whole list rebinds the remaining rows, so their handlers get the shifted positions.
     */
    public void delete(int position) {
        // The position must be a valid index. The delete reply only calls this after indexOf
        // returned 0 or more.
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, data.size());
    }

    public interface OnItemClickListener{
        /**
         * Carries the item together with its position in the list.
         */
        void onItemClick(GetSetCartItem item, int position);
    }

    /**
     * Holds the row's views. Minus and plus are layouts used as tap targets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView adap_cart_item_image;
        private TextView adap_store_item_cart_caption;
        private TextView adap_cart_item_title;
        private TextView adap_cart_item_price;
        private TextView adap_cart_item_quantity;
        private ImageView adap_cart_item_delete_icon;
        private RelativeLayout adap_cart_item_quantity_minus;
        private RelativeLayout adap_cart_item_quantity_plus;

        public ViewHolder(View itemView) {
            super(itemView);
            adap_cart_item_image = (ImageView)itemView.findViewById(R.id.adap_cart_item_image);
            adap_cart_item_title = (TextView)itemView.findViewById(R.id.adap_cart_item_title);
            adap_cart_item_price = (TextView)itemView.findViewById(R.id.adap_cart_item_price);
            adap_cart_item_quantity = (TextView)itemView.findViewById(R.id.adap_cart_item_quantity);
            adap_cart_item_delete_icon = (ImageView)itemView.findViewById(R.id.adap_cart_item_delete_icon);
            adap_cart_item_quantity_minus = (RelativeLayout)itemView.findViewById(R.id.adap_cart_item_quantity_minus);
            adap_cart_item_quantity_plus = (RelativeLayout)itemView.findViewById(R.id.adap_cart_item_quantity_plus);
        }
    }
}
