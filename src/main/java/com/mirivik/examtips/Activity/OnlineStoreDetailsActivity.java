/*
 * Shows one online store item fetched from the server by the "ItemId" extra, and lets the user add
 * it to the cart, buy it now (add, then open the cart) or download its file when the item is
 * downloadable. onCreate sends signed-out users to SigninActivity; otherwise it binds views, then
 * either starts download_store_details or shows the no-internet fragment, and then wires the click
 * listeners. Several TextViews double as storage: the details response writes the item id, price,
 * discount and file path into them, and the click handlers read them back. The cart badge text is
 * shared state, filled from API responses and the session and read by the cart icon to decide
 * whether CartActivity may open.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.DirectoryHelper;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCartBase;
import Model.GetSetFileDetails;
import Model.GetSetStoreDetails;

import ResponseModel.ResponseCartItemAdd;
import ResponseModel.ResponseOnlineStoreDetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterStoreLabel;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.Services.DownloadPDFService;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ErrorReport, SwipeMessage and isFileWrite are not declared here, so they come through
 * AppBaseActivity.
 */
public class OnlineStoreDetailsActivity extends AppBaseActivity {

    /**
     * Rebuilt with a fresh label list on every successful details fetch.
     */
    private AdapterStoreLabel adapterStoreLabel;

    /**
     * The fragment container holds the error fragments and is shown in place of
     * act_online_store_detail, the item content; each screen switch sets one VISIBLE and the other
     * GONE.
     */
    private FrameLayout act_online_store_detail_fragment,common_back_action_cart_item_block;
    private LinearLayout act_online_store_detail, act_store_detail_price_block, act_store_detail_btnaction_block  ,act_store_detail_descr_block;
    private ImageView act_store_detail_image;
    /**
     * act_store_detail_itemid, priceadd, discadd and filename are more than display: their text is
     * the payload read by the add-to-cart, buy-now and download handlers.
     */
    private TextView act_store_detail_title, act_store_detail_price, act_store_detail_offer, act_store_detail_offer_disc, act_store_detail_discadd,
            act_store_detail_description, act_store_detail_filename, act_store_detail_priceadd, act_store_detail_itemid,act_store_detail_descr_title;
    private RelativeLayout act_store_detail_offer_block,act_store_detail_free,common_back_action_cart;
    private MaterialButton   act_store_detail_buy_now,act_store_detail_add_cart;

    private RecyclerView act_store_detail_rvlabel;
    private CardView act_store_detail_button_download,act_store_detail_descr_tblock;
    /**
     * Shown just before the details request and hidden on each of its response and failure paths.
     */
    AppDialog appDialog;
    /**
     * Set only by the Buy Now handler right before AddToCart, which reads and clears it at entry.
     */
    private boolean openCartOnAdd;

    //common
    private TextView common_back_action_title,common_back_action_cart_item;

    /**
     * Matched in onRequestPermissionsResult to pick out the storage permission request made by
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 6062;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with a white status bar; the error screens switch it to WelcomeTop and a
        // successful fetch sets it back to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // finish() does not stop this method, so the return keeps the layout, views and network
        // request from running for a signed-out user.
        if (!SessionManager.getInstance(OnlineStoreDetailsActivity.this).isLoggedIn()) {
            Intent intent = new Intent(OnlineStoreDetailsActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_store_details);
        appDialog = new AppDialog(OnlineStoreDetailsActivity.this);
        // Any exception during setup is passed to ErrorReport; String.valueOf turns a null
        // exception message into the text "null" instead of throwing again.
        try {

            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_store_details();
            }else {
                IsNoInternet();
            }
           // Runs whether or not the network was available, so the buttons are wired even while
           // the no-internet fragment is shown.
           init_events();
        } catch (Exception ex) {
            ErrorReport("Store Detail",String.valueOf(ex.getMessage()).trim());
        }
    }

    /**
     * Must run before download_store_details and init_events, since both use the fields assigned
     * here.
     */
    private void init_component() {

        act_online_store_detail_fragment = findViewById(R.id.act_online_store_detail_fragment);
        act_online_store_detail = findViewById(R.id.act_online_store_detail);
        act_store_detail_price_block =  findViewById(R.id.act_store_detail_price_block);
        act_store_detail_offer_block =  findViewById(R.id.act_store_detail_offer_block);
        act_store_detail_free = findViewById(R.id.act_store_detail_free);
        act_store_detail_btnaction_block = findViewById(R.id.act_store_detail_btnaction_block);
        act_store_detail_descr_block =  findViewById(R.id.act_store_detail_descr_block);
        //common config
        common_back_action_title=findViewById(R.id.common_back_action_title);
        common_back_action_title.setText(getString(R.string.str_menu_store));

        common_back_action_cart = findViewById(R.id.common_back_action_cart);
        // Makes the cart icon in the shared header visible for this screen.
        common_back_action_cart.setVisibility(View.VISIBLE);
        common_back_action_cart_item_block=findViewById(R.id.common_back_action_cart_item_block);
        common_back_action_cart_item = findViewById(R.id.common_back_action_cart_item);

        //store component

        act_store_detail_image =  findViewById(R.id.act_store_detail_image);

        act_store_detail_title =  findViewById(R.id.act_store_detail_title);
        act_store_detail_price =  findViewById(R.id.act_store_detail_price);
        act_store_detail_offer =  findViewById(R.id.act_store_detail_offer);
        act_store_detail_offer_disc =  findViewById(R.id.act_store_detail_offer_disc);
        act_store_detail_descr_title =  findViewById(R.id.act_store_detail_descr_title);
        act_store_detail_description =  findViewById(R.id.act_store_detail_description);
        act_store_detail_filename =  findViewById(R.id.act_store_detail_filename);
        act_store_detail_itemid =  findViewById(R.id.act_store_detail_itemid);
        act_store_detail_priceadd =  findViewById(R.id.act_store_detail_priceadd);
        act_store_detail_discadd =  findViewById(R.id.act_store_detail_discadd);
        act_store_detail_button_download =  findViewById(R.id.act_store_detail_button_download);
        act_store_detail_buy_now =  findViewById(R.id.act_store_detail_buy_now);
        act_store_detail_add_cart = findViewById(R.id.act_store_detail_add_cart);
        //Recycler View
        act_store_detail_rvlabel =  findViewById(R.id.act_store_detail_rvlabel);
        // Vertical, non-reversed list for the item's labels; its adapter is set only after a
        // successful fetch.
        RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_store_detail_rvlabel.setLayoutManager(mLayoutManagers);
        act_store_detail_rvlabel.setItemAnimator(new DefaultItemAnimator());
        //Store description cardview
        act_store_detail_descr_tblock = findViewById(R.id.act_store_detail_descr_tblock);
    }

    private void init_events(){

        // The cart count is parsed from the badge text, for example "3" gives 3 and opens
        // CartActivity; a count of zero or less shows the empty-cart message instead.
        common_back_action_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cart_count=Utilities.IntString(common_back_action_cart_item.getText().toString().trim());
                if(cart_count>0){
                    Intent intent=new Intent(OnlineStoreDetailsActivity.this,CartActivity.class);
                    startActivity(intent);
                }else{
                    SwipeMessage(getString(R.string.str_cart_empty));
                }
            }
        });



        act_store_detail_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cart API takes parallel lists with one entry per item; here each list holds
                // exactly one element, and quantity is always "1".
                ArrayList<String> itemid = new ArrayList<String>();
                ArrayList<String> qty = new ArrayList<String>();
                ArrayList<String> price = new ArrayList<String>();
                ArrayList<String> discount = new ArrayList<String>();
                ArrayList<String> title = new ArrayList<String>();

                // The item id comes from the launching extra; the price is the full price and the
                // discount is the discounted price, or empty when the item has no discount.
                String spec_itemid= act_store_detail_itemid.getText().toString().trim();
                String spec_price= act_store_detail_priceadd.getText().toString().trim();
                String spec_disc= act_store_detail_discadd.getText().toString().trim();
                // Unlike the other fields the title is sent untrimmed.
                String spec_title= act_store_detail_title.getText().toString();
                itemid.add(spec_itemid);
                qty.add("1");
                price.add(spec_price);
                discount.add(spec_disc);
                title.add(spec_title);

                AddToCart(itemid,qty,price,discount,title);


            }
        });


        // Builds the same single-item payload as Add to Cart; the only difference is the flag that
        // opens the cart after a successful add.
        act_store_detail_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> itemid = new ArrayList<String>();
                ArrayList<String> qty = new ArrayList<String>();
                ArrayList<String> price = new ArrayList<String>();
                ArrayList<String> discount = new ArrayList<String>();
                ArrayList<String> title = new ArrayList<String>();

                String spec_itemid= act_store_detail_itemid.getText().toString().trim();
                String spec_price= act_store_detail_priceadd.getText().toString().trim();
                String spec_disc= act_store_detail_discadd.getText().toString().trim();
                String spec_title= act_store_detail_title.getText().toString();
                itemid.add(spec_itemid);
                qty.add("1");
                price.add(spec_price);
                discount.add(spec_disc);
                title.add(spec_title);

                // Must be set immediately before AddToCart, which copies it and resets it before
                // sending.
                openCartOnAdd = true;
                AddToCart(itemid,qty,price,discount,title);

            }
        });


        // The file path text is filled only when the item is downloadable, so an empty value ends
        // with the download error message.
        act_store_detail_button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String spec_filename= act_store_detail_filename.getText().toString().trim();
                try {

                    if(spec_filename.length()>0){

                        // With write access the download directory is created and the download
                        // starts here; otherwise the permission is requested and
                        // onRequestPermissionsResult continues the same steps when it is granted.
                        if (isFileWrite()) {
                             DirectoryHelper.createDirectory(OnlineStoreDetailsActivity.this);
                             Toast.makeText(getApplicationContext(),getString(R.string.str_download_beginmoment),Toast.LENGTH_SHORT).show();
                            startDownload();
                        } else {
                            requestPermission();
                        }
                    }else{
                        SwipeMessage(getString(R.string.str_error_download));
                    }
                }catch (Exception ex){
                    SwipeMessage(getString(R.string.str_error_download));
                }

            }
        });

    }



    /**
     * Does nothing when the activity was started without extras: no dialog, no request, and the
     * layout stays as inflated.
     */
    private void download_store_details(){

        Bundle args = getIntent().getExtras();
        if (args != null) {
            String spec_itemid = args.getString("ItemId");
            String spec_typeid = args.getString("TypeId");
            // Stored before the request so the cart handlers read the item id from the extra, not
            // from the response.
            act_store_detail_itemid.setText(spec_itemid);

            String spec_userid = SessionManager.getInstance(OnlineStoreDetailsActivity.this).getUserDetails().getUserId().trim();

            // Arguments are the session user id, the fixed action string "STOREDETAILS" and the
            // item id.
            Call<ResponseOnlineStoreDetails> responseOnlineStoreListsCall = APIClient.getClient().create(APIService.class).getOnlineStoreDetails(spec_userid, "STOREDETAILS", spec_itemid);
            appDialog.ShowDialog();
            responseOnlineStoreListsCall.enqueue(new Callback<ResponseOnlineStoreDetails>() {
                @Override
                public void onResponse(Call<ResponseOnlineStoreDetails> call, Response<ResponseOnlineStoreDetails> response) {

                    // Retrofit gives a null body for an unsuccessful HTTP response, which is shown
                    // as the network no-data screen.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    String spec_authresponse = response.body().getAuthResponse();
                    String spec_authmessage = response.body().getAuthMessage();
                    // Cart data comes back with the details; the badge changes only when the first
                    // entry's total is above zero, so a zero leaves the previous badge text.
                    ArrayList<GetSetCartBase> mycart = response.body().getCartdata();

                    if(mycart!=null && mycart.size()>0){
                        String spec_cartitems = mycart.get(0).getTotalItem();
                        if(Utilities.IntString(spec_cartitems)>0){
                            //set cart items
                            common_back_action_cart_item.setText(spec_cartitems);
                        }
                    }


                    // Only the exact string "success" counts; any other value shows the server's
                    // message on the no-data screen.
                    if (spec_authresponse.equals("success")) {

                        // Restores white because an earlier error screen, for example before
                        // TryAgain, may have set the WelcomeTop color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.White));
                        }

                        act_online_store_detail_fragment.setVisibility(View.GONE);
                        act_online_store_detail.setVisibility(View.VISIBLE);

                        // Only the first entry of the detail list is used for every field below.
                        ArrayList<GetSetStoreDetails> storedetail_list = response.body().getDatalists();
                        String spec_title = storedetail_list.get(0).getTitle();
                        String spec_caption = storedetail_list.get(0).getCaption();
                        int caplen=spec_caption.length();
                        String spec_price = storedetail_list.get(0).getPrice();
                        String spec_discprice = storedetail_list.get(0).getDiscPrice();
                        double cpric=Utilities.DoubleString(spec_price);
                        double dpric=Utilities.DoubleString(spec_discprice);


                        int spec_discpercent = storedetail_list.get(0).getDiscPercentage();

                        String spec_description = storedetail_list.get(0).getDescription();

                        act_store_detail_title.setText(spec_title);
                        // An empty caption hides the caption card; otherwise the caption becomes
                        // its title.
                        if(spec_caption.isEmpty()){
                            act_store_detail_descr_tblock.setVisibility(View.GONE);
                        }else{
                            act_store_detail_descr_title.setText(spec_caption);
                            act_store_detail_descr_tblock.setVisibility(View.VISIBLE);
                        }

                        //image
                        setImage(storedetail_list.get(0).getImage());

                        boolean isfree = storedetail_list.get(0).isFree();
                        boolean isDownload = storedetail_list.get(0).isDownload();

                        // Always holds the full price, which is what the cart receives as the
                        // price.
                        act_store_detail_priceadd.setText(spec_price);

                        // Example: price "500", discounted price "400" and 20 percent give a
                        // struck-through "500", an offer of "400", the text special-offer plus
                        // "20% " plus off, and "400" as the cart discount; the strike is applied
                        // both by the paint flag and by the strike tag.
                        if (spec_discpercent > 0) {
                            String prettyText = "<strike>"+spec_price+"</strike>";
                            // strike through formatted price
                            act_store_detail_price.setPaintFlags(act_store_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            // Html.fromHtml with a mode flag exists from API 24; older devices use
                            // the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                act_store_detail_price.setText(Html.fromHtml(prettyText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                act_store_detail_price.setText(Html.fromHtml(prettyText));
                            }
                            //offer text
                            act_store_detail_offer_block.setVisibility(View.VISIBLE);
                            act_store_detail_offer.setText(spec_discprice);
                            String describe = getString(R.string.str_special_offer) + " " + String.valueOf(spec_discpercent)+ "% " + getString(R.string.str_off);
                            act_store_detail_offer_disc.setText(describe);
                            act_store_detail_discadd.setText(spec_discprice);

                        } else {
                            act_store_detail_price.setText(spec_price);
                            act_store_detail_offer_block.setVisibility(View.GONE);
                            act_store_detail_discadd.setText("");
                        }

                        // Runs after the discount branch, so a free item hides the offer block
                        // even when a discount made it visible.
                        if(isfree){
                            act_store_detail_price_block.setVisibility(View.GONE);
                            act_store_detail_offer_block.setVisibility(View.GONE);
                            act_store_detail_free.setVisibility(View.VISIBLE);
                        }else{
                            act_store_detail_price_block.setVisibility(View.VISIBLE);
                            act_store_detail_free.setVisibility(View.GONE);
                        }

                        // Downloadable items swap the buy and cart buttons for the download card,
                        // and the path of the first file entry is stored for startDownload.
                        if(isDownload){

                            act_store_detail_btnaction_block.setVisibility(View.GONE);
                            act_store_detail_button_download.setVisibility(View.VISIBLE);
                            ArrayList<GetSetFileDetails> fileDetails_list = response.body().getFilelists();
                            act_store_detail_filename.setText(fileDetails_list.get(0).getPath());

                        }else{
                            act_store_detail_btnaction_block.setVisibility(View.VISIBLE);
                            act_store_detail_button_download.setVisibility(View.GONE);
                        }


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            act_store_detail_description.setText(Html.fromHtml(spec_description, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            act_store_detail_description.setText(Html.fromHtml(spec_description));
                        }

                        // Labels from the response fill the vertical list set up in
                        // init_component.
                        adapterStoreLabel = new AdapterStoreLabel(OnlineStoreDetailsActivity.this, response.body().getLabellists());
                        act_store_detail_rvlabel.setAdapter(adapterStoreLabel);

                        appDialog.HideDialog();


                    } else {
                        //show error
                        IsNoData("Whoops!", spec_authmessage, "Continue");
                        appDialog.HideDialog();
                    }


                }
                // Network or parsing failure shows the same no-data screen as a null body.
                @Override
                public void onFailure(Call<ResponseOnlineStoreDetails> call, Throwable t) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });

        }

    }



    /**
     * Sends the parallel item lists to the cart API with the fixed action "SETCARTITEM"; the
     * response updates the badge and the session count, and a toast reports success or failure.
     */
    public void AddToCart(ArrayList<String> itemid,ArrayList<String> qty,ArrayList<String> price, ArrayList<String> discount,ArrayList<String> title)
    {
        // Only this call's own Buy Now opens the cart once the add is stored.
        final boolean openCart = openCartOnAdd;
        // Cleared before the request so a later Add to Cart press, which leaves the flag false,
        // never opens the cart.
        openCartOnAdd = false;
        try {
            String spec_userid = SessionManager.getInstance(OnlineStoreDetailsActivity.this).getUserDetails().getUserId().trim();
            // No request is sent when the session user id is empty.
            if(spec_userid!=null && spec_userid.length()>0) {

                Call<ResponseCartItemAdd> responseCartItemAddCall = APIClient.getClient().create(APIService.class).setCart(spec_userid, "SETCARTITEM", itemid, qty, price, discount, title);
                responseCartItemAddCall.enqueue(new Callback<ResponseCartItemAdd>() {
                    @Override
                    public void onResponse(Call<ResponseCartItemAdd> call, Response<ResponseCartItemAdd> response) {

                        // A null body, like a failure, shows only the update-failed toast and
                        // changes no count.
                        if (response.body() == null) {
                            Toast.makeText(OnlineStoreDetailsActivity.this, getString(R.string.str_cart_update_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String spec_response = response.body().getAuthResponse();
                        String spec_message = response.body().getAuthMessage();

                        // The badge and the session count change only when the returned total is
                        // above zero.
                        ArrayList<GetSetCartBase> MyCart = response.body().getCartdata();
                        if (MyCart != null && MyCart.size() > 0) {
                            String cartitems = MyCart.get(0).getTotalItem().trim();

                            if (Utilities.IntString(cartitems) > 0) {
                                common_back_action_cart_item.setText(cartitems);
                                SessionManager.getInstance(getApplicationContext()).setCartItem(cartitems);
                            }
                        }

                        // The cart opens only for a successful add started by Buy Now, as captured
                        // in openCart.
                        if (spec_response.equals("success")) {
                            Toast.makeText(OnlineStoreDetailsActivity.this, getString(R.string.str_item_added_cart), Toast.LENGTH_SHORT).show();
                            if (openCart) {
                                startActivity(new Intent(OnlineStoreDetailsActivity.this, CartActivity.class));
                            }
                        } else {
                            Toast.makeText(OnlineStoreDetailsActivity.this, getString(R.string.str_cart_update_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCartItemAdd> call, Throwable t) {
                        Toast.makeText(OnlineStoreDetailsActivity.this, getString(R.string.str_cart_update_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }catch (Exception ex){

        }

    }




    /**
     * Same rule as the API responses: a count of zero or less changes neither the badge nor the
     * session.
     */
    public void SetCartCount(String cartCount) {
        if (Utilities.IntString(cartCount) > 0) {
            common_back_action_cart_item.setText(cartCount);
            SessionManager.getInstance(OnlineStoreDetailsActivity.this).setCartItem(cartCount);
        }
    }



    /**
     * Copies the session's cart count into the badge, so a count stored while another screen was
     * in front is shown; an empty stored value leaves the badge alone.
     */
    @Override
    protected void onResume() {
        try {
            String cart_item = SessionManager.getInstance(OnlineStoreDetailsActivity.this).getCartItem();
            if (cart_item.length() > 0) {
                TextView textView = findViewById(R.id.common_back_action_cart_item);
                textView.setText(cart_item);
            }
        }catch (Exception ex){

        }

        // Called after the badge update; exceptions in the block above are ignored so this always
        // runs.
        super.onResume();
    }




    /**
     * Builds the URL as SITE_URL plus the item's path; with a network Picasso skips reading its
     * cache, and without one it loads only from cache, falling back to the placeholder.
     */
    private void setImage(String file_path) {

        String url_image = api_config.SITE_URL + file_path;
        Picasso.get().load(url_image)
                .error(R.drawable.app_book_placeholder)
                .placeholder(R.drawable.app_book_placeholder)
                .networkPolicy(Utilities.isNetworkAvailable(getApplicationContext()) ? NetworkPolicy.NO_CACHE : NetworkPolicy.OFFLINE)
                .fit()
                .into(act_store_detail_image);

    }


//Action download
    private void requestPermission() {
        // Runtime permission requests exist from API 23; below that no request is made and the
        // press ends without a download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The file URL is SITE_URL plus the stored path, the folder value carries a trailing slash,
     * and the item title becomes the file name handed to DownloadPDFService.
     */
    private void startDownload() {
        String url_file_path = act_store_detail_filename.getText().toString();

        String url_path = api_config.SITE_URL + url_file_path;
        String downloadFileName = "PSCExm".concat("/");
        String fileName = act_store_detail_title.getText().toString();

        Intent intent = DownloadPDFService.getDownloadService(
                this,
                url_path,
                downloadFileName,
                fileName);
        startService(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array means the request was interrupted, which is treated like a denial.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // you have permission go ahead
                DirectoryHelper.createDirectory(OnlineStoreDetailsActivity.this);
                startDownload();
            } else {
                Toast.makeText(getApplicationContext(),getString(R.string.str_error_permission_grant), Toast.LENGTH_SHORT).show();
                // you dont have permission show toast
            }
        }
    }


    /**
     * Shows the no-internet fragment in the container and hides the item content.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet=new FragmentErrorNoInternet();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_online_store_detail_fragment,fragmentErrorNoInternet);
        // commitAllowingStateLoss avoids the exception a plain commit throws when the activity
        // state has already been saved.
        transaction.commitAllowingStateLoss();

        act_online_store_detail_fragment.setVisibility(View.VISIBLE);
        act_online_store_detail.setVisibility(View.GONE);
    }




    /**
     * Passes title, message and button text to FragmentErrorNoData through the "Title", "Message"
     * and "Button" argument keys.
     */
    private void IsNoData(String title, String message, String button) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle=new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData fragmentErrorNoData=new FragmentErrorNoData();
        fragmentErrorNoData.setArguments(bundle);

        FragmentTransaction transactionn=getSupportFragmentManager().beginTransaction();
        transactionn.replace(R.id.act_online_store_detail_fragment,fragmentErrorNoData);
        // Called from network callbacks that may arrive after the state is saved, where a plain
        // commit would throw.
        transactionn.commitAllowingStateLoss();

        act_online_store_detail_fragment.setVisibility(View.VISIBLE);
        act_online_store_detail.setVisibility(View.GONE);
    }


    /**
     * Public so code outside this class can retry; it checks the network first and shows the
     * no-internet message when it is still missing.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_store_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }


    /**
     * Retries the details fetch without any network check; a failure lands on the no-data screen
     * again.
     */
    public void TryAgain() {

        download_store_details();
    }



}
