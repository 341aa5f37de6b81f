/*
 * Shows a current-affairs search form where a logged-in user picks a year and a month, and opens a
 * result screen with the matches. On create it sends users without a session to sign-in; otherwise
 * it loads the year and month lists with a "CRAFRYEAR" request and fills two spinners. The search
 * button sends a "CRAFRSEARCH" request with the chosen year title and month id, and on success
 * passes the returned list to CurrentAffairResultActivity. The layout's search panel and fragment
 * container are toggled: error fragments fill the container and hide the panel, and a successful
 * list load reverses that. One shared progress dialog is shown before each request and hidden on
 * every response and failure path.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCommon;

import ResponseModel.ResponseCurrentAffairs;
import ResponseModel.ResponseCurrentAffairsSearch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentAffairSearchActivity extends AppBaseActivity {
    private FrameLayout act_cafr_search_fragment;
    private RelativeLayout act_cafr_search,act_cafr_search_button;
    private Spinner act_cafr_search_year, act_cafr_search_month;
    /**
     * Spinner position i maps to index i in these lists, because each adapter is built from the
     * item titles in list order; they stay null until the first successful list load.
     */
    ArrayList<GetSetCommon> getYearCurrentAffair, getMonthCurrentAffair;
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the window draws its own status bar background so the status bar color can
        // be set; the same block is repeated before each error screen and retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // Finishing and returning before setContentView means no views, dialog or listeners are
        // set up for a user who is not logged in.
        if (!SessionManager.getInstance(CurrentAffairSearchActivity.this).isLoggedIn()) {
            //this mens user not login so shift user to login page
            startActivity(new Intent(CurrentAffairSearchActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_current_affair_search);
        appDialog = new AppDialog(CurrentAffairSearchActivity.this);
        // Any exception during setup is reported under the "Current Affair Search" tag;
        // String.valueOf turns a null message into the text "null" so trim cannot fail.
        try {
            // Views must be looked up first, since the download callbacks and IsNoInternet both
            // toggle the panel and the container.
            init_component();
            if (Utilities.isNetworkAvailable(CurrentAffairSearchActivity.this)) {
                download_current_years();
            } else {
                IsNoInternet();
            }
            // The download is asynchronous, so the button listener is attached before the lists
            // arrive. A tap before then finds no adapter, the spinner reports position -1, and the
            // click handler's position check rejects it.
            init_events();
        }catch (Exception e){ErrorReport("Current Affair Search",String.valueOf(e.getMessage()).trim());}
    }

    private void init_component(){
        //Find ID
        act_cafr_search_fragment=findViewById(R.id.act_cafr_search_fragment);
        act_cafr_search=findViewById(R.id.act_cafr_search);
        act_cafr_search_button=findViewById(R.id.act_cafr_search_button);
        act_cafr_search_year=findViewById(R.id.act_cafr_search_year);
        act_cafr_search_month=findViewById(R.id.act_cafr_search_month);
    }
    private void init_events() {
        // The user id is read once, when the listener is attached, and reused by every later
        // search.
        final String userid = SessionManager.getInstance(CurrentAffairSearchActivity.this).getUserDetails().getUserId().trim();
        act_cafr_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //region Get The Values of Search Button
                int position_month=act_cafr_search_month.getSelectedItemPosition();
                int position_year=act_cafr_search_year.getSelectedItemPosition();
                // Position 0 is rejected along with -1, so the first entry of either list can
                // never be searched. With years at indexes 0 to 2, only 1 and 2 pass.
                if (position_month<=0 || position_year<=0){ SwipeMessage(getString(R.string.str_error_search_monthyear)); return;}
                // The year is sent by its title and the month by its id; the month title is kept
                // only for display on the result screen.
                final String Year = getYearCurrentAffair.get(position_year).getItemTitle();
                final String MonthId = getMonthCurrentAffair.get(position_month).getItemId();
                final String MonthText = getMonthCurrentAffair.get(position_month).getItemTitle();
                final APIService services = APIClient.getClient().create(APIService.class);
                final Call<ResponseCurrentAffairs> request_current_affairs_search = services.getCurrentAffairsSearch(userid,"CRAFRSEARCH",Year,MonthId);
                appDialog.ShowDialog();
                request_current_affairs_search.enqueue(new Callback<ResponseCurrentAffairs>() {
                    @Override
                    public void onResponse(Call<ResponseCurrentAffairs> call, Response<ResponseCurrentAffairs> response) {
                        // Retrofit leaves the body null for unsuccessful HTTP responses, so this
                        // shows the generic network error screen.
                        if (response.body() == null) { appDialog.HideDialog(); IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue"); return; }
                        String requeston = response.body().getAuthResponse();
                        String messageon = response.body().getAuthMessage();
                        if (requeston.equals("success")) {
                            appDialog.HideDialog();
                            Intent myIntent=new Intent(CurrentAffairSearchActivity.this, CurrentAffairResultActivity.class);
                            Bundle bundle=new Bundle();
                            // The result screen must read the same keys: "SL" for the serialized
                            // list, plus "Month" and "Year".
                            bundle.putSerializable("SL", response.body().getDatalists());
                            bundle.putString("Month",MonthText);
                            bundle.putString("Year",Year);
                            myIntent.putExtras(bundle);
                            startActivity(myIntent);

                        } else {
                            // On a server-side refusal the form stays visible and only the
                            // server's message is shown.
                            SwipeMessage(messageon);
                            appDialog.HideDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCurrentAffairs> call, Throwable t) { appDialog.HideDialog(); IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue"); }
                });
            }
        });
    }

    /**
     * Fetches both lists in one call, fills the spinners on success, and otherwise shows an error
     * fragment; it is also the retry path for both retry methods.
     */
    private void download_current_years() {
        String userid = SessionManager.getInstance(CurrentAffairSearchActivity.this).getUserDetails().getUserId().trim();
        APIService services = APIClient.getClient().create(APIService.class);
        final Call<ResponseCurrentAffairsSearch> resCurrentAffair = services.getCurrentAffairYearMonth(userid, "CRAFRYEAR");
        appDialog.ShowDialog();
        resCurrentAffair.enqueue(new Callback<ResponseCurrentAffairsSearch>() {
            @Override
            public void onResponse(Call<ResponseCurrentAffairsSearch> call, Response<ResponseCurrentAffairsSearch> response) {
                if (response.body() == null) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                    return;
                }
                String requeston = response.body().getAuthResponse();
                String messageon = response.body().getAuthMessage();
                if (requeston.equals("success")) {
                    // Hiding the container and showing the panel here restores the form after an
                    // earlier error screen once a retry succeeds.
                    act_cafr_search_fragment.setVisibility(View.GONE);
                    act_cafr_search.setVisibility(View.VISIBLE);
                    getYearCurrentAffair = response.body().getYearlist();
                    // An empty list clears this spinner, so no stale entries remain to be
                    // shown and looked up.
                    if (getYearCurrentAffair.size() > 0) {
                        //region Load_Spinner
                        ArrayList<String> spinnerArray = new ArrayList<String>();
                        if (getYearCurrentAffair.size() > 0) {
                            for (int i = 0; i < getYearCurrentAffair.size(); i++) {
                                spinnerArray.add(getYearCurrentAffair.get(i).getItemTitle());
                            }
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                                (CurrentAffairSearchActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        act_cafr_search_year.setAdapter(spinnerArrayAdapter);
                        // Selects the first entry, which the search check rejects, so the user
                        // must pick another year before searching.
                        act_cafr_search_year.setSelection(0, true);
                    } else {
                        act_cafr_search_year.setAdapter(new ArrayAdapter<String>(CurrentAffairSearchActivity.this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>()));
                    }
                    // The month spinner is filled the same way as the year spinner, from the same
                    // response.
                    getMonthCurrentAffair = response.body().getMonthlist();
                    if (getMonthCurrentAffair.size() > 0) {
                        //region Load_Spinner
                        ArrayList<String> spinnerArray = new ArrayList<String>();
                        if (getMonthCurrentAffair.size() > 0) {
                            for (int i = 0; i < getMonthCurrentAffair.size(); i++) {
                                spinnerArray.add(getMonthCurrentAffair.get(i).getItemTitle());
                            }
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                                (CurrentAffairSearchActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        act_cafr_search_month.setAdapter(spinnerArrayAdapter);
                        act_cafr_search_month.setSelection(0, true);
                    } else {
                        act_cafr_search_month.setAdapter(new ArrayAdapter<String>(CurrentAffairSearchActivity.this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>()));
                    }
                    appDialog.HideDialog();
                } else {
                    appDialog.HideDialog();
                    // The server's own message is shown in the error fragment instead of the
                    // generic network text.
                    IsNoData("Whoops!",messageon,"Continue");
                }

            }

            @Override
            public void onFailure(Call<ResponseCurrentAffairsSearch> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
            }
        });
    }


    /**
     * Shown when no network is found at start; it fills the same container used by IsNoData, so
     * only one error screen is visible at a time.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Fragment currentFragment = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.act_cafr_search_fragment, currentFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, which can happen when a network callback arrives while the activity is in
        // the background; such a fragment change may then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
        act_cafr_search_fragment.setVisibility(View.VISIBLE);
        act_cafr_search.setVisibility(View.GONE);

    }
    /**
     * The title, message and button text are passed to the fragment as arguments under the keys
     * "Title", "Message" and "Button".
     */
    private void IsNoData(String Title,String Message,String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);
        Fragment currentFragment = new FragmentErrorNoData();
        currentFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.act_cafr_search_fragment, currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_cafr_search_fragment.setVisibility(View.VISIBLE);
        act_cafr_search.setVisibility(View.GONE);
    }

    /**
     * Reloads the lists only when a network is available; otherwise it shows a short message and
     * leaves the current error screen in place.
     */
    public void TryInternetAgain(){if (Utilities.isNetworkAvailable(CurrentAffairSearchActivity.this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
            }
            download_current_years();
        }else {SwipeMessage(getResources().getString(R.string.str_nointernet)); }}
    /**
     * Reloads without checking the network first; if the request fails, onFailure brings the error
     * screen back.
     */
    public void TryAgain(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        download_current_years();

    }

}
