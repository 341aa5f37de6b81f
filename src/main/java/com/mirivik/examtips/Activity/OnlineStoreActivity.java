/*
 * Shows a store screen for a logged-in user: it downloads one store response, keeps four product
 * lists from it and shows the list for the selected tab as a fragment in the tab area. Without a
 * session it opens SigninActivity and stops before setting the layout. A download starts from
 * onCreate when the network is up, and again from TryInternetAgain or TryAgain. Errors replace the
 * store layout with an error fragment in a separate frame and tint the status bar; the retry
 * methods restore white before downloading. The cart badge text follows the cart count stored in
 * SessionManager, updated from the response, SetCartCount and onResume.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCartBase;
import Model.GetSetStoreType;

import ResponseModel.ResponseOnlineStore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mirivik.examtips.Fragment.FragmentEmpty;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Fragment.FragmentStore;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineStoreActivity extends AppBaseActivity
{
    /**
     * The store container and the error frame below take turns: download_store shows this one and
     * hides the frame, while IsNoInternet and IsNoData do the reverse.
     */
    private LinearLayout act_online_store;
    private FrameLayout act_online_store_fragment;
    private RelativeLayout act_online_store_tab_item;

    /**
     * These four lists back tabs 0 to 3 and are assigned together, only on a response whose auth
     * result is "success".
     */
    private ArrayList<GetSetStoreType> allStoreTypes;
    private ArrayList<GetSetStoreType> allBestSellers;
    private ArrayList<GetSetStoreType> allRecommended;
    private ArrayList<GetSetStoreType> allFreeZone;

    
    private RelativeLayout common_back_action_cart;
    private FrameLayout common_back_action_cart_item_block;
    private TextView common_back_action_cart_item, common_back_action_title;
    
    private TabLayout tabLayout;
    
    /**
     * Progress dialog shown for the whole request; every branch of the callback hides it.
     */
    AppDialog appDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Status bar colour can only be set from Lollipop on; white is the normal state, and error
        // screens switch it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        // finish() only schedules the close, so onCreate returns at once for this instance,
        // skipping the layout and the download.
        if(!SessionManager.getInstance(this).isLoggedIn())
        {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_store);

        appDialog=new AppDialog(this);

        try
        {
            init_component();
            // enqueue in download_store returns at once, so init_events runs before any response
            // arrives.
            if(Utilities.isNetworkAvailable(this))download_store();
            else IsNoInternet();
            init_events();
            // The Handler uses the main thread's looper, so ShowFlashMessage runs on the UI thread
            // 500 ms after setup.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ShowFlashMessage();
                }
            }, 500L);
        }
        catch (Exception e){ErrorReport("Store", String.valueOf(e.getMessage()).trim());}

    }

    private void init_component()
    {
        act_online_store_fragment=(FrameLayout)findViewById(R.id.act_online_store_fragment);
        act_online_store=(LinearLayout)findViewById(R.id.act_online_store);
        act_online_store_tab_item=(RelativeLayout)findViewById(R.id.act_online_store_tab_item);

        common_back_action_title=(TextView)findViewById(R.id.common_back_action_title);
        common_back_action_title.setText(getString(R.string.str_menu_store));

        common_back_action_cart=(RelativeLayout)findViewById(R.id.common_back_action_cart);
        common_back_action_cart.setVisibility(View.VISIBLE);
        common_back_action_cart_item_block=(FrameLayout)findViewById(R.id.common_back_action_cart_item_block);
        common_back_action_cart_item=(TextView)findViewById(R.id.common_back_action_cart_item);

        tabLayout=(TabLayout)findViewById(R.id.act_online_store_tabs);
        // The tab listener is attached later in init_events, so this selection does not call
        // setAllData.
        tabLayout.getTabAt(0).select();
    }

    private void init_events()
    {
        common_back_action_cart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The badge text decides: a count above zero, such as "3", opens CartActivity;
                // otherwise a swipe message says the cart is empty.
                if(Utilities.IntString(common_back_action_cart_item.getText().toString().trim())>0)
                    startActivity(new Intent(OnlineStoreActivity.this, CartActivity.class));
                else SwipeMessage(getString(R.string.str_cart_empty));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Each position maps to one list; any other position does nothing, and reselecting
                // the current tab does nothing either.
                if (tab.getPosition()==0) setAllData();
                if (tab.getPosition()==1) setBestSellers();
                if (tab.getPosition()==2) setRecommended();
                if (tab.getPosition()==3) setFreeZone();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private void download_store()
    {
        // Showing the store container first lets a retry from an error screen return to the store
        // layout.
        act_online_store_fragment.setVisibility(View.GONE);
        act_online_store.setVisibility(View.VISIBLE);

        final String userid=SessionManager.getInstance(this).getUserDetails().getUserId().trim();

        APIService service= APIClient.getClient().create(APIService.class);
        // The user id from the session and the fixed "ONLINESTORE" value are the two request
        // arguments.
        Call<ResponseOnlineStore> onlineStoreCall=service.getOnlineStore(userid,"ONLINESTORE");

        appDialog.ShowDialog();
        onlineStoreCall.enqueue(new Callback<ResponseOnlineStore>()
        {
            @Override
            public void onResponse(Call<ResponseOnlineStore> call, Response<ResponseOnlineStore> response)
            {
                // Retrofit gives a null body for non-2xx responses, so server errors end here with
                // the generic network error text.
                if(response.body()==null)
                {
                    appDialog.HideDialog();
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                    return;
                }
                String authResponse=response.body().getAuthResponse();
                String authMessage=response.body().getAuthMessage();

                ArrayList<GetSetCartBase> cartdata=response.body().getCartdata();
                // Only the first cart entry's total is read; a total of zero clears the stored
                // count to "" but leaves the badge text as it is.
                if(cartdata!=null)
                {
                    if(cartdata.size()>0)
                    {
                        String returned_count=cartdata.get(0).getTotalItem();
                        if(Utilities.IntString(returned_count)>0)
                        {
                            common_back_action_cart_item.setText(returned_count);
                            SessionManager.getInstance(getApplicationContext()).setCartItem(returned_count);
                        }
                        else SessionManager.getInstance(getApplicationContext()).setCartItem("");
                    }
                }

                // The cart update above runs whatever the auth result is.
                if(authResponse.equals("success"))
                {
                    allStoreTypes=response.body().getAlltypes();
                    allBestSellers=response.body().getBestsellers();
                    allRecommended=response.body().getRecommend();
                    allFreeZone=response.body().getFreezone();

                    // Shows the all-types list, whichever tab is selected at the time.
                    setAllData();
                    appDialog.HideDialog();
                }
                else
                {
                    // The server's own message becomes the error text.
                    IsNoData("Whoops!",authMessage,"Continue");
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseOnlineStore> call, Throwable t)
            {
                // Called for transport failures such as no connection or a timeout.
                appDialog.HideDialog();
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
            }
        });
    }

    /**
     * Badge and stored count change only for a positive count; a count of zero leaves both
     * unchanged.
     */
    public void SetCartCount(String CartCount)
    {
        if(Utilities.IntString(CartCount)>0)
        {
            common_back_action_cart_item.setText(CartCount);
            SessionManager.getInstance(this).setCartItem(CartCount);
        }
    }

    @Override
    protected void onResume()
    {
        try
        {
            // Restores the badge when the screen comes back, for example after CartActivity; an
            // empty stored count leaves the badge alone, and any exception is ignored.
            String cartItem = SessionManager.getInstance(this).getCartItem();
            if (cartItem.length()>0)
            {
                TextView common_cart_item = (TextView)findViewById(R.id.common_back_action_cart_item);
                common_cart_item.setText(cartItem);
            }
        }catch (Exception ignored){}
        super.onResume();
    }

    private void setAllData()
    {
        // An empty list shows the empty fragment instead.
        if(allStoreTypes.size()>0)
        {
            FragmentStore fragmentStore=new FragmentStore();
            // The activity and the list are handed to the fragment before it is attached.
            fragmentStore.InitData(this,allStoreTypes);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            // replace keeps only one fragment in the tab area, so switching tabs swaps out the
            // previous list.
            transaction.replace(R.id.act_online_store_tab_item,fragmentStore);
            // commitAllowingStateLoss also lets the commit run after state has been saved, such as
            // when a response lands while the activity is in the background; the change is then
            // lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
        else setEmptyData();
    }

    private void setBestSellers()
    {
        // Same pattern as setAllData, for tab 1.
        if(allBestSellers.size()>0)
        {
            FragmentStore fragmentStore=new FragmentStore();
            fragmentStore.InitData(this,allBestSellers);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.act_online_store_tab_item,fragmentStore);
            transaction.commitAllowingStateLoss();
        }
        else setEmptyData();
    }

    private void setRecommended()
    {
        // Same pattern as setAllData, for tab 2.
        if(allRecommended.size()>0)
        {
            FragmentStore fragmentStore=new FragmentStore();
            fragmentStore.InitData(this,allRecommended);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.act_online_store_tab_item,fragmentStore);
            transaction.commitAllowingStateLoss();
        }
        else setEmptyData();
    }

    private void setFreeZone()
    {
        // Same pattern as setAllData, for tab 3.
        if(allFreeZone.size()>0)
        {
            FragmentStore fragmentStore=new FragmentStore();
            fragmentStore.InitData(this,allFreeZone);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.act_online_store_tab_item,fragmentStore);
            transaction.commitAllowingStateLoss();
        }
        else setEmptyData();
    }

    private void setEmptyData()
    {
        FragmentEmpty fragmentStore=new FragmentEmpty();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_online_store_tab_item,fragmentStore);
        transaction.commitAllowingStateLoss();
        // Also makes the tab area visible, so the empty view shows up even if that area was
        // hidden.
        act_online_store_tab_item.setVisibility(View.VISIBLE);
    }

    private void IsNoInternet()
    {
        // The error screens use the WelcomeTop colour until a retry sets it back to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragment=new FragmentErrorNoInternet();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // Error fragments go into the separate frame, not the tab area, so the tab content
        // underneath is kept.
        transaction.replace(R.id.act_online_store_fragment,fragment);
        transaction.commitAllowingStateLoss();

        act_online_store_fragment.setVisibility(View.VISIBLE);
        act_online_store.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle=new Bundle();
        // The three texts reach the fragment as arguments under these keys.
        bundle.putString("Title",Title);
        bundle.putString("Message",Message);
        bundle.putString("Button",Button);

        FragmentErrorNoData fragment=new FragmentErrorNoData();
        fragment.setArguments(bundle);

        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_online_store_fragment,fragment);
        transaction.commitAllowingStateLoss();

        act_online_store_fragment.setVisibility(View.VISIBLE);
        act_online_store.setVisibility(View.GONE);
    }

    public void TryInternetAgain()
    {
        // Checks the network again; without it the error screen stays and only a swipe message
        // appears.
        if(Utilities.isNetworkAvailable(this))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.White));
            }
            download_store();
        }
        else SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    public void TryAgain()
    {
        // No network check here; if the request fails, onFailure shows the no-data screen again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        download_store();
    }

}
