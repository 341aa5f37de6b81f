/*
 * Binds store items into cards. Each card shows a cover image, a title, and either a free badge or
 * a price block; when a discount percentage is set, the price block strikes through the original
 * price. Tapping the image or the detail block opens OnlineStoreDetailsActivity with the item id.
 * Tapping the cart block posts a one-item SETCARTITEM request through Retrofit and reports the
 * outcome with a toast. The adapter holds the caller's list and context. The context supplies
 * resources, starts activities, looks up the user session and, when it is an OnlineStoreActivity,
 * gets its cart badge updated.
 */
package com.mirivik.examtips.Adapter;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetStoreItem;

import ResponseModel.ResponseCartItemAdd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.OnlineStoreActivity;
import com.mirivik.examtips.Activity.OnlineStoreDetailsActivity;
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

public class AdapterStoreItem extends RecyclerView.Adapter<AdapterStoreItem.ViewHolder>{

    /**
     * The caller's list is held by reference, not copied. getItemCount and onBindViewHolder read
     * it on every pass, so edits to it appear only after the matching RecyclerView notify call.
     */
    private List<GetSetStoreItem> data;
    /**
     * Used for colors, strings, starting activities, the session lookup and toasts, so it must
     * stay usable while rows are on screen and network callbacks may still run.
     */
    private Context context;

    public AdapterStoreItem(Context context,List<GetSetStoreItem> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterStoreItem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params declared in the XML take effect.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_store_item, parent, false);
        AdapterStoreItem.ViewHolder vh = new AdapterStoreItem.ViewHolder(v);

        return vh;
    }

    /**
     * Finds every row view once per inflated row, so binding only sets values; onBindViewHolder
     * reads these fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView adap_store_item_image;
        private TextView adap_store_item_caption,adap_store_item_price,adap_store_item_price_symbol;
        private TextView adap_store_item_discount,adap_store_item_cart_caption,adap_store_item_offer_text;
        private LinearLayout adap_store_item_price_block,adap_store_item_dis_block,adap_store_item_pri_block;
        private LinearLayout adap_store_item_detail_block,adap_store_item_cart_block;
        private RelativeLayout adap_store_item_free,adap_store_item_offer;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_store_item_image = (ImageView)itemView.findViewById(R.id.adap_store_item_image);
            adap_store_item_caption = (TextView)itemView.findViewById(R.id.adap_store_item_caption);
            adap_store_item_price = (TextView)itemView.findViewById(R.id.adap_store_item_price);
            adap_store_item_price_symbol = (TextView)itemView.findViewById(R.id.adap_store_item_price_symbol);
            adap_store_item_discount = (TextView)itemView.findViewById(R.id.adap_store_item_discount);
            adap_store_item_price_block = (LinearLayout)itemView.findViewById(R.id.adap_store_item_price_block);
            adap_store_item_free = (RelativeLayout)itemView.findViewById(R.id.adap_store_item_free);
            adap_store_item_dis_block = (LinearLayout)itemView.findViewById(R.id.adap_store_item_dis_block);
            adap_store_item_pri_block = (LinearLayout)itemView.findViewById(R.id.adap_store_item_pri_block);
            adap_store_item_detail_block = (LinearLayout)itemView.findViewById(R.id.adap_store_item_detail_block);
            adap_store_item_cart_block = (LinearLayout)itemView.findViewById(R.id.adap_store_item_cart_block);
            adap_store_item_cart_caption = (TextView)itemView.findViewById(R.id.adap_store_item_cart_caption);
            adap_store_item_offer = (RelativeLayout)itemView.findViewById(R.id.adap_store_item_offer);
            adap_store_item_offer_text = (TextView)itemView.findViewById(R.id.adap_store_item_offer_text);
        }
    }

    @Override
    public void onBindViewHolder(AdapterStoreItem.ViewHolder holder, int position) {
        // The item is captured as final for the click listeners created below; each bind replaces
        // those listeners, so a recycled row always acts on the item it currently shows.
        final GetSetStoreItem list = data.get(position);
        String caption = list.getTitle();
        list.getCaption();
        String price = list.getPrice();
        String discPriceString = list.getDiscPrice();
        Utilities.DoubleString(price);
        Utilities.DoubleString(discPriceString);
        // A positive percentage selects the discounted layout below; zero or less shows a single
        // price.
        int discPerc = list.getDiscPercentage();

        holder.adap_store_item_caption.setText(caption);
        // The item's image path is appended to SITE_URL. Picasso shows the book placeholder while
        // loading and on error, and fit() scales the image to the ImageView's measured size.
        String imgPath = api_config.SITE_URL + list.getImage();
        Picasso.get().load(imgPath).error(R.drawable.app_book_placeholder).fit().placeholder(R.drawable.app_book_placeholder).into(holder.adap_store_item_image);

        // Both branches set every view they touch because holders are recycled: a row that showed
        // a free item must be reset when it later shows a paid one, and the other way round.
        if(list.isFree()){
            holder.adap_store_item_price_block.setVisibility(View.GONE);
            holder.adap_store_item_free.setVisibility(View.VISIBLE);
            // Disabling the cart block keeps it from reacting to taps, and the grey caption shows
            // that state; the paid branch re-enables it and restores the dark caption.
            holder.adap_store_item_cart_block.setEnabled(false);
            holder.adap_store_item_cart_caption.setTextColor(context.getResources().getColor(R.color.GrayDark));
        }
        else{
            holder.adap_store_item_price_block.setVisibility(View.VISIBLE);
            holder.adap_store_item_free.setVisibility(View.GONE);
            holder.adap_store_item_cart_block.setEnabled(true);
            holder.adap_store_item_cart_caption.setTextColor(context.getResources().getColor(R.color.MattBlack));
        }


        // Example: price "500", discPrice "400" and discPerc 20 put "400" in the discount field
        // and a struck-through "500" in the price field. The offer label becomes "20% " followed
        // by the str_off string.
        if(discPerc > 0){
            holder.adap_store_item_discount.setText(discPriceString);
            String price_caption = "<strike>"+price+"</strike>";
            // The strike-through is applied twice: as a paint flag on the TextView and through the
            // strike tag rendered by Html.fromHtml.
            holder.adap_store_item_price.setPaintFlags(holder.adap_store_item_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices fall back to
            // the single-argument fromHtml.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) holder.adap_store_item_price.setText(Html.fromHtml(price_caption,Html.FROM_HTML_MODE_COMPACT));
            else holder.adap_store_item_price.setText(Html.fromHtml(price_caption));
            holder.adap_store_item_dis_block.setVisibility(View.VISIBLE);

            String disPercString = String.valueOf(discPerc) + "% " + context.getString(R.string.str_off);
            holder.adap_store_item_offer.setVisibility(View.VISIBLE);
            holder.adap_store_item_offer_text.setText(disPercString);
            holder.adap_store_item_pri_block.setVisibility(View.VISIBLE);
        } else {
            // Without a discount, the regular price goes into the discount field, so the dis block
            // shows one price in both branches; the original-price block and the offer badge are
            // hidden.
            holder.adap_store_item_discount.setText(price);
            holder.adap_store_item_pri_block.setVisibility(View.GONE);
            holder.adap_store_item_dis_block.setVisibility(View.VISIBLE);

            holder.adap_store_item_offer.setVisibility(View.GONE);
            // Clearing the text keeps a recycled row from holding the previous item's percentage.
            holder.adap_store_item_offer_text.setText("");
        }

        // The detail block and the image open the same details screen with identical extras.
        holder.adap_store_item_detail_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemId = list.getItemId();
                String typeId = list.getItemId();

                Bundle bundle = new Bundle();
                bundle.putString("ItemId", itemId);
                bundle.putString("TypeId", typeId);

                Intent ints = new Intent(context, OnlineStoreDetailsActivity.class);
                ints.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is
                // not an Activity, such as an application context.
                ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(ints);
            }
        });

        holder.adap_store_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemId = list.getItemId();
                String typeId = list.getItemId();

                Bundle bundle = new Bundle();
                bundle.putString("ItemId", itemId);
                bundle.putString("TypeId", typeId);

                Intent ints = new Intent(context, OnlineStoreDetailsActivity.class);
                ints.putExtras(bundle);
                ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(ints);
            }

        });

        // Builds a single-item cart request. The server call takes parallel lists, so index 0 of
        // each list describes the same product.
        holder.adap_store_item_cart_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ArrayList<String> sproductId = new ArrayList<>();
                    ArrayList<String> sproductType = new ArrayList<>();
                    ArrayList<String> sproductPrice = new ArrayList<>();
                    ArrayList<String> sproductDiscount = new ArrayList<>();
                    ArrayList<String> sproductTitle = new ArrayList<>();

                    sproductId.add(list.getItemId());
                    // Items added from this adapter always carry "1" in the type list.
                    sproductType.add("1");
                    sproductPrice.add(list.getPrice());

                    // The discount entry holds the discounted price only when a percentage is set,
                    // otherwise an empty string; this mirrors the display rule in
                    // onBindViewHolder.
                    if(list.getDiscPercentage() > 0){
                        sproductDiscount.add(list.getDiscPrice());
                    }
                    else{
                        sproductDiscount.add("");
                    }
                    String title = list.getTitle();
                    String caption = list.getCaption();
                    // A non-empty caption replaces the title as the cart label; a null or empty
                    // caption keeps the title.
                    if(caption != null && caption.length() > 0) title = caption;
                    sproductTitle.add(title);

                    // The user id comes from the session, and the request is sent only when the
                    // trimmed id is non-empty. With an empty id nothing is sent and no toast
                    // appears.
                    String UserId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();
                    if(UserId != null && UserId.length() > 0){
                        APIService service = APIClient.getClient().create(APIService.class);
                        Call<ResponseCartItemAdd> call = service.setCart(UserId, "SETCARTITEM", sproductId, sproductType,sproductPrice,sproductDiscount,sproductTitle);
                        // enqueue runs the call off the main thread, and Retrofit on Android
                        // delivers onResponse and onFailure on the main thread, so the toasts and
                        // the badge update can touch views directly.
                        call.enqueue(new Callback<ResponseCartItemAdd>() {
                            @Override
                            public void onResponse(Call<ResponseCartItemAdd> call, Response<ResponseCartItemAdd> response) {

                                // Retrofit leaves the body null for non-2xx responses, and that
                                // case is reported as a failure.
                                if (response.body() == null) {
                                    Toast.makeText(context, "Cart updation failed", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String Authorized = response.body().getAuthResponse();
                                response.body().getAuthMessage();
                                // The cart count is read from the first cart entry's total and
                                // parsed with Utilities.IntString. The OnlineStoreActivity badge
                                // is updated only when that value is above zero and the context is
                                // that activity; this happens independently of the success check
                                // below.
                                if (response.body().getCartdata() != null && !response.body().getCartdata().isEmpty()) {
                                    String cartItem = response.body().getCartdata().get(0).getTotalItem().trim();

                                    int totalItem = Utilities.IntString(cartItem);
                                    if(totalItem > 0 && context instanceof OnlineStoreActivity){
                                        ((OnlineStoreActivity) context).SetCartCount(cartItem);
                                    }
                                }
                                // The toast depends only on the auth response being exactly
                                // "success".
                                if (Authorized.equals("success")) {
                                    Toast.makeText(context,"Item added to Cart", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(context,"Cart updation failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseCartItemAdd> call, Throwable t) {
                                Toast.makeText(context, "Cart updation failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while building or enqueuing the request, such as a missing
                    // session value, shows the same failure toast instead of propagating.
                    Toast.makeText(context, "Cart updation failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the caller's list.
        return data.size();
    }

}
