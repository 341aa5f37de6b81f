/*
 * Shows the user's shopping cart fetched from the server, with subtotal, delivery charge, wallet
 * balance and payable amount, and passes those figures to CartCheckoutActivity. onCreate binds the
 * views, then starts download_cart_details when a network is available or shows the no-internet
 * fragment, and then wires the listeners. The amounts are kept only as TextView text. The
 * download, the wallet switch and the public DeleteCart and QuantityCart methods all read and
 * rewrite that text. act_cart_amount_vallet_orginal keeps the untouched balance, while
 * act_cart_amount_vallet shows what is left after the wallet is applied. Error states hide the
 * act_cart content and show a fragment in act_cart_fragment; TryInternetAgain and TryAgain run the
 * download again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCartBase;

import ResponseModel.ResponseCartItem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mirivik.examtips.Adapter.AdapterCartItem;
import com.mirivik.examtips.Dialog.DialogError;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppBaseActivity {

    AppDialog appDialog;
    /**
     * These views also hold the cart's state: checkout and the wallet calculations parse their
     * text back into numbers, so anything written here feeds later totals.
     */
    private TextView
            common_backonly_title,
            common_back_action_cart_item,
            act_cart_amount_total,
            act_cart_amount_vallet,
            act_cart_amount_payable,
            act_cart_amount_vallet_orginal,
            act_cart_amount_vallet_used,
            act_cart_delivery_caption,
            act_cart_delivery_amount;

    private CardView act_cart_button_checkout, act_cart_button_shopping;

    /**
     * Created only when a download returns "success"; until then act_cart_rv has no adapter.
     */
    private AdapterCartItem adapterCartItem;

    private RelativeLayout act_cart_cart_empty;

    private RecyclerView act_cart_rv;

    private SwitchMaterial act_cart_amount_vallet_switch;

    /**
     * act_cart_fragment holds error fragments and act_cart holds the real cart; the code shows one
     * and hides the other.
     */
    private FrameLayout act_cart_fragment;
    private LinearLayout act_cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        setContentView(R.layout.activity_cart);

        appDialog = new AppDialog(this);

        // init_component must run before the download because the response callback writes into
        // the bound views. Listeners are attached while the request may still be pending. Any
        // exception is reported under "Cart".
        try {

            init_component();
            if (Utilities.isNetworkAvailable(CartActivity.this)) {
                download_cart_details();
            } else {
                IsNoInternet();
            }
            init_events();
        } catch (Exception e) {
            ErrorReport("Cart", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {

        act_cart_fragment = (FrameLayout) findViewById(R.id.act_cart_fragment);
        act_cart = (LinearLayout) findViewById(R.id.act_cart);

        act_cart_cart_empty = (RelativeLayout) findViewById(R.id.act_cart_cart_empty);
        // The empty-cart view stays hidden until checkout or DeleteCart finds no list items.
        act_cart_cart_empty.setVisibility(View.GONE);

        common_backonly_title = (TextView) findViewById(R.id.common_back_action_title);
        common_backonly_title.setText(getString(R.string.str_shopping_cart));
        common_back_action_cart_item = (TextView) findViewById(R.id.common_back_action_cart_item);
        act_cart_amount_total = (TextView) findViewById(R.id.act_cart_amount_total);
        act_cart_amount_vallet = (TextView) findViewById(R.id.act_cart_amount_vallet);
        act_cart_amount_payable = (TextView) findViewById(R.id.act_cart_amount_payable);
        act_cart_amount_vallet_orginal = (TextView) findViewById(R.id.act_cart_amount_vallet_orginal);
        act_cart_amount_vallet_used = (TextView) findViewById(R.id.act_cart_amount_vallet_used);
        act_cart_amount_vallet_switch = findViewById(R.id.act_cart_amount_vallet_switch);
        act_cart_button_checkout = (CardView) findViewById(R.id.act_cart_button_checkout);
        act_cart_button_shopping = (CardView) findViewById(R.id.act_cart_button_shopping);

        act_cart_rv = (RecyclerView) findViewById(R.id.act_cart_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_cart_rv.setLayoutManager(layoutManager);
        act_cart_rv.setItemAnimator(new DefaultItemAnimator());
        act_cart_rv.setNestedScrollingEnabled(false);

        act_cart_delivery_caption = (TextView) findViewById(R.id.act_cart_delivery_caption);
        act_cart_delivery_amount = (TextView) findViewById(R.id.act_cart_delivery_amount);

    }

    private void init_events() {

        act_cart_button_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout proceeds only when the list shows items. Otherwise the session cart
                // count is reset to "0", the empty view is shown, and a dialog offers a way back
                // to the store.
                if (act_cart_rv.getAdapter().getItemCount() > 0) {
                    act_cart_cart_empty.setVisibility(View.GONE);
                    String strTotal = act_cart_amount_total.getText().toString();
                    String strPayable = act_cart_amount_payable.getText().toString();
                    String strVallet = act_cart_amount_vallet_orginal.getText().toString();
                    String strVallet_remain = act_cart_amount_vallet.getText().toString();
                    String strVallet_used = act_cart_amount_vallet_used.getText().toString();

                    String strDelivery = act_cart_delivery_amount.getText().toString();
                    // GrandTotal is the subtotal plus delivery whatever the wallet state. For
                    // example, total "500" and delivery "50" give 550. An empty delivery text
                    // counts as 0. Payable is the displayed amount, which the wallet may have
                    // reduced.
                    Double doubleDelivery = 0.0;
                    if (strDelivery.length() > 0) {
                        doubleDelivery = Utilities.DoubleString(strDelivery);
                    }

                    Double dPayAble = Utilities.DoubleString(strTotal) + doubleDelivery;

                    Bundle bundle = new Bundle();
                    bundle.putString("Payable", strPayable);
                    bundle.putString("GrandTotal", Utilities.StringDouble(dPayAble));
                    bundle.putString("Vallet", strVallet);
                    bundle.putString("Delivery", strDelivery);

                    // IsVallet tells checkout whether the wallet is applied. Both branches pass
                    // ValletUsed and ValletRemain as the views show them. After the switch's off
                    // branch, those are "0" and the full balance.
                    if (act_cart_amount_vallet_switch.isChecked()) {
                        bundle.putBoolean("IsVallet", true);
                        bundle.putString("ValletUsed", strVallet_used);
                        bundle.putString("ValletRemain", strVallet_remain);
                    } else {
                        bundle.putBoolean("IsVallet", false);
                        bundle.putString("ValletRemain", strVallet_remain);
                        bundle.putString("ValletUsed", strVallet_used);

                    }
                    Intent intent = new Intent(CartActivity.this, CartCheckoutActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    SessionManager.getInstance(CartActivity.this.getApplicationContext()).setCartItem("0");
                    act_cart_cart_empty.setVisibility(View.VISIBLE);

                    final DialogError errordialog = new DialogError(CartActivity.this, R.style.DialogCustomUi);
                    errordialog.setMesssge(getString(R.string.str_cart_empty_pls_add));
                    final String Yes = getString(R.string.str_continue_shopping);
                    errordialog.setButton(Yes, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errordialog.dismiss();
                            startActivity(new Intent(CartActivity.this, OnlineStoreActivity.class));

                        }
                    });
                    errordialog.show();
                }
            }
        });

        act_cart_button_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CartActivity.this, OnlineStoreActivity.class));
            }
        });

        // Turning the switch on splits the total between the wallet and the payable amount.
        // Turning it off restores the payable amount to subtotal plus delivery.
        act_cart_amount_vallet_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    String strGt_Gamount = act_cart_amount_total.getText().toString();
                    String strVallet = act_cart_amount_vallet_orginal.getText().toString();
                    String strDelivery = act_cart_delivery_amount.getText().toString();

                    Double doubleDelivery = 0.0;
                    if (strDelivery.length() > 0) {
                        doubleDelivery = Utilities.DoubleString(strDelivery);
                    }
                    // The views are recomputed only when the balance and subtotal texts are
                    // non-empty and the balance is above zero; otherwise they keep their current
                    // text.
                    if (strVallet.length() > 0 && strGt_Gamount.length() > 0) {
                        double DoubleVallet = Utilities.DoubleString(strVallet);
                        double DoubleTotal = Utilities.DoubleString(strGt_Gamount) + doubleDelivery;

                        Double vallet_remain = 0.0;
                        Double vallet_used = 0.0;
                        Double amount_pay = 0.0;
                        // Wallet 300 against total 250 + 50 = 300: used 300, pay 0, remain 0.
                        // Wallet 500 against 300: remain 200, pay 0, used 300. Wallet 100 against
                        // 300: pay 200, used 100, remain 0. So used is the smaller of wallet and
                        // total.
                        if (DoubleVallet > 0) {
                            if (DoubleVallet == DoubleTotal) {
                                vallet_remain = 0.0;
                                amount_pay = 0.0;
                                vallet_used = DoubleTotal;
                            } else if (DoubleVallet > DoubleTotal) {
                                vallet_remain = DoubleVallet - DoubleTotal;
                                amount_pay = 0.0;
                                vallet_used = DoubleVallet - vallet_remain;
                            } else if (DoubleVallet < DoubleTotal) {
                                vallet_remain = 0.0;
                                amount_pay = DoubleTotal - DoubleVallet;
                                vallet_used = DoubleTotal - amount_pay;
                            }
                            act_cart_amount_vallet_used.setText(Utilities.StringDouble(vallet_used));
                            act_cart_amount_payable.setText(Utilities.StringDouble(amount_pay));
                            act_cart_amount_vallet.setText(Utilities.StringDouble(vallet_remain));
                        }
                    }
                } else {
                    // The remaining balance goes back to the original balance text, the used
                    // amount to "0", and payable to subtotal plus delivery.
                    String strGt_Gamount = act_cart_amount_total.getText().toString();
                    String strVallet = act_cart_amount_vallet_orginal.getText().toString();
                    String strDelivery = act_cart_delivery_amount.getText().toString();
                    Double doubleDelivery = Double.valueOf(0);
                    Double DoubleTotal = Utilities.DoubleString(strGt_Gamount);
                    if (strDelivery.length() > 0) {
                        doubleDelivery = Utilities.DoubleString(strDelivery);
                    }

                    Double final_payble = DoubleTotal + doubleDelivery;
                    act_cart_amount_vallet_used.setText("0");
                    act_cart_amount_payable.setText(Utilities.StringDouble(final_payble));
                    act_cart_amount_vallet.setText(strVallet);
                }
            }
        });
    }

    /**
     * Sends the trimmed session user id with the "AllCARTITEM" key. The progress dialog shown
     * before enqueue is hidden on every callback path.
     */
    private void download_cart_details() {
        String xUser_id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseCartItem> callAllCArt = apiService.getCartAll(xUser_id, "AllCARTITEM");
        appDialog.ShowDialog();
        callAllCArt.enqueue(new Callback<ResponseCartItem>() {
            @Override
            public void onResponse(Call<ResponseCartItem> call, Response<ResponseCartItem> response) {
                // Retrofit returns a null body for non-success responses, which are shown as the
                // network error screen.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                final String strResponse = response.body().getAuthResponse();
                String strMessage = response.body().getAuthMessage();
                final ArrayList<GetSetCartBase> arrayData = response.body().getCartdata();

                // The summary figures come from the first cartdata element. They are written
                // before the response status is checked, so they are set even when the status is
                // not "success".
                if (arrayData != null && arrayData.size() > 0) {
                    String amount_total = arrayData.get(0).getSubTotal();
                    String vallet_amount = arrayData.get(0).getValletBalance();
                    String d_ammount = arrayData.get(0).getDelivery();
                    String s_free_delivery = arrayData.get(0).getFreeDelivery();
                    String delivery_caption = "";


                    Double doubleAmountTotal = Utilities.DoubleString(amount_total);
                    Double shipping_amount = 0.0;
                    // An empty delivery string counts as zero; for example, subtotal "450" with
                    // delivery "" gives a payable amount of 450.
                    if (d_ammount.length() > 0) {
                        shipping_amount = Utilities.DoubleString(d_ammount);
                    }
                    Double totalamount_pay = doubleAmountTotal + shipping_amount;

                    Log.e("total", Utilities.StringDouble(doubleAmountTotal));
                    Log.e("delivery", Utilities.StringDouble(shipping_amount));
                    Log.e("total deli", Utilities.StringDouble(totalamount_pay));

                    act_cart_amount_total.setText(amount_total);
                    act_cart_amount_payable.setText(Utilities.StringDouble(totalamount_pay));
                    act_cart_amount_vallet.setText(vallet_amount);
                    act_cart_amount_vallet_orginal.setText(vallet_amount);
                    // The switch is disabled when the balance parses to an integer of 0 or less;
                    // nothing in this class turns it back on.
                    if (Utilities.IntString(vallet_amount) <= 0) {
                        act_cart_amount_vallet_switch.setEnabled(false);
                    }

                    // An empty delivery value from the server leaves the delivery view's existing
                    // text in place.
                    if (!d_ammount.isEmpty()) {
                        act_cart_delivery_amount.setText(d_ammount);
                    }


                    Double d_shipping_amount = Utilities.DoubleString(s_free_delivery);

                    // The free-delivery caption is set only for a positive threshold; for example,
                    // "999" gives the free-shipping text, then 999, then the purchase text.
                    if (d_shipping_amount > 0) {
                        delivery_caption = getString(R.string.str_free_shipping) + " " + s_free_delivery + " " + getString(R.string.str_purchase);
                        act_cart_delivery_caption.setText(delivery_caption);
                    }

                }

                // On "success" the list adapter is built from getDatalists, which is separate from
                // the cartdata summary. Any other status shows the server's message in the no-data
                // fragment.
                if (strResponse.equals("success")) {
                    act_cart_fragment.setVisibility(View.GONE);
                    act_cart.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                    }
                    adapterCartItem = new AdapterCartItem(CartActivity.this, response.body().getDatalists());
                    act_cart_rv.setAdapter(adapterCartItem);
                    appDialog.HideDialog();


                } else {
                    IsNoData("Whoops!", strMessage, "Continue");
                    appDialog.HideDialog();
                }
            }

            // Covers network or conversion failures; the user sees the same network error screen
            // as for a null body.
            @Override
            public void onFailure(Call<ResponseCartItem> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    /**
     * Recomputes totals from the first element of the new cart summary and stores the server's
     * item count in the session. The empty-cart state is then decided by the list adapter's count,
     * even when the summary is null or empty.
     */
    public void DeleteCart(final ArrayList<GetSetCartBase> arrayCart) {

        if (arrayCart != null && arrayCart.size() > 0) {
            String amount_total = arrayCart.get(0).getSubTotal();
            String item_total = arrayCart.get(0).getTotalItem();
            String d_ammount = arrayCart.get(0).getDelivery();


            Double doubleAmountTotal = Utilities.DoubleString(amount_total);
            Double shipping_amount = 0.0;

            if (d_ammount.length() > 0) {
                shipping_amount = Utilities.DoubleString(d_ammount);
            }

            Double totalamount_pay = doubleAmountTotal + shipping_amount;

            act_cart_amount_total.setText(amount_total);
            if (!d_ammount.isEmpty()) {
                act_cart_delivery_amount.setText(d_ammount);
            }
            // Reads the subtotal back from the view set just above and applies the same wallet
            // split rules as the switch listener.
            if (act_cart_amount_vallet_switch.isChecked()) {
                String strGt_Gamount = act_cart_amount_total.getText().toString();
                String strVallet = act_cart_amount_vallet_orginal.getText().toString();
                if (strVallet.length() > 0 && strGt_Gamount.length() > 0) {
                    double DoubleVallet = Utilities.DoubleString(strVallet);
                    double DoubleTotal = Utilities.DoubleString(strGt_Gamount) + shipping_amount;

                    Double vallet_remain = 0.0;
                    Double vallet_used = 0.0;
                    Double amount_pay = 0.0;
                    if (DoubleVallet > 0) {
                        if (DoubleVallet == DoubleTotal) {
                            vallet_remain = 0.0;
                            amount_pay = 0.0;
                            vallet_used = DoubleTotal;
                        } else if (DoubleVallet > DoubleTotal) {
                            vallet_remain = DoubleVallet - DoubleTotal;
                            amount_pay = 0.0;
                            vallet_used = DoubleVallet - vallet_remain;
                        } else if (DoubleVallet < DoubleTotal) {
                            vallet_remain = 0.0;
                            amount_pay = DoubleTotal - DoubleVallet;
                            vallet_used = DoubleTotal - amount_pay;
                        }

                        act_cart_amount_vallet_used.setText(Utilities.StringDouble(vallet_used));
                        act_cart_amount_payable.setText(Utilities.StringDouble(amount_pay));
                        act_cart_amount_vallet.setText(Utilities.StringDouble(vallet_remain));
                    }
                }


            } else {
                act_cart_amount_payable.setText(Utilities.StringDouble(totalamount_pay));

            }

            SessionManager.getInstance(this).setCartItem(item_total);
        }

        // Emptiness is judged by the adapter's item count, not the server data. At zero, the
        // session count is forced to "0" and the continue-shopping dialog appears.
        if (act_cart_rv.getAdapter().getItemCount() > 0) {
            act_cart_cart_empty.setVisibility(View.GONE);

        } else {
            act_cart_cart_empty.setVisibility(View.VISIBLE);

            final DialogError errordialog = new DialogError(this, R.style.DialogCustomUi);
            errordialog.setMesssge(getString(R.string.str_cart_empty_pls_add));
            final String Yes = getString(R.string.str_continue_shopping);
            SessionManager.getInstance(this).setCartItem("0");
            errordialog.setButton(Yes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errordialog.dismiss();
                    startActivity(new Intent(CartActivity.this, OnlineStoreActivity.class));

                }
            });
            errordialog.show();
        }

    }


    /**
     * Recomputes the displayed totals and wallet split just as DeleteCart does, but leaves the
     * session cart count and the empty-cart view untouched.
     */
    public void QuantityCart(final ArrayList<GetSetCartBase> arrayCart) {

        if (arrayCart != null && arrayCart.size() > 0) {
            String amount_total = arrayCart.get(0).getSubTotal();
            String item_total = arrayCart.get(0).getTotalItem();
            String d_ammount = arrayCart.get(0).getDelivery();

            Double doubleAmountTotal = Utilities.DoubleString(amount_total);
            Double shipping_amount = 0.0;
            if (d_ammount.length() > 0) {
                shipping_amount = Utilities.DoubleString(d_ammount);
            }

            Double totalamount_pay = doubleAmountTotal + shipping_amount;

            act_cart_amount_total.setText(amount_total);

            if (!d_ammount.isEmpty()) {
                act_cart_delivery_amount.setText(d_ammount);
            }
            if (act_cart_amount_vallet_switch.isChecked()) {
                String strGt_Gamount = act_cart_amount_total.getText().toString();
                String strVallet = act_cart_amount_vallet_orginal.getText().toString();

                if (strVallet.length() > 0 && strGt_Gamount.length() > 0) {
                    double DoubleVallet = Utilities.DoubleString(strVallet);
                    double DoubleTotal = Utilities.DoubleString(strGt_Gamount) + shipping_amount;

                    Double vallet_remain = 0.0;
                    Double vallet_used = 0.0;
                    Double amount_pay = 0.0;
                    if (DoubleVallet > 0) {
                        if (DoubleVallet == DoubleTotal) {
                            vallet_remain = 0.0;
                            amount_pay = 0.0;
                            vallet_used = DoubleTotal;
                        } else if (DoubleVallet > DoubleTotal) {
                            vallet_remain = DoubleVallet - DoubleTotal;
                            amount_pay = 0.0;
                            vallet_used = DoubleVallet - vallet_remain;
                        } else if (DoubleVallet < DoubleTotal) {
                            vallet_remain = 0.0;
                            amount_pay = DoubleTotal - DoubleVallet;
                            vallet_used = DoubleTotal - amount_pay;
                        }

                        act_cart_amount_vallet_used.setText(Utilities.StringDouble(vallet_used));
                        act_cart_amount_payable.setText(Utilities.StringDouble(amount_pay));
                        act_cart_amount_vallet.setText(Utilities.StringDouble(vallet_remain));
                    }
                }

            } else {
                act_cart_amount_payable.setText(Utilities.StringDouble(totalamount_pay));
            }

        }
    }

    /**
     * Replaces the error container's fragment with the no-internet screen and swaps which of the
     * two areas is visible.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragmentError = new FragmentErrorNoInternet();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_cart_fragment, mFragmentError);
        fragmentTransaction.commitAllowingStateLoss();
        act_cart_fragment.setVisibility(View.VISIBLE);
        act_cart.setVisibility(View.GONE);
    }

    /**
     * Passes the title, message and button text to FragmentErrorNoData through the argument keys
     * "Title", "Message" and "Button".
     */
    private void IsNoData(String xTitle, String xSubTitle, String xButton) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        bundle.putString("Title", xTitle);
        bundle.putString("Message", xSubTitle);
        bundle.putString("Button", xButton);

        FragmentErrorNoData mFragmentError = new FragmentErrorNoData();
        mFragmentError.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.act_cart_fragment, mFragmentError);
        fragmentTransaction.commitAllowingStateLoss();
        act_cart_fragment.setVisibility(View.VISIBLE);
        act_cart.setVisibility(View.GONE);
    }

    /**
     * Checks the network again first; if it is still down, the inherited SwipeMessage shows the
     * no-internet text and the cart is not reloaded.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_cart_details();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads the cart without checking the network; a failure lands in onFailure.
     */
    public void TryAgain() {
        download_cart_details();
    }

}
