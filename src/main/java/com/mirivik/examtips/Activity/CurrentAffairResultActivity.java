/*
 * Shows the current-affairs entries for one month and year, taken from the launching Intent's
 * extras rather than fetched. onCreate redirects signed-out users to SigninActivity, sets up the
 * vertical list and then runs download_results. That method reads the extras, titles the screen
 * with month and year, and binds the adapter. Tapping an entry opens DialogCurrentAffairMore for
 * that entry. IsNoData uses the same content/error container switch as the other screens, and both
 * retry methods simply read the extras again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCurrentAffairs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterCurrentAffair;
import com.mirivik.examtips.Adapter.AdapterCurrentAffairResult;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.FragmentDialog.DialogCurrentAffairMore;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class CurrentAffairResultActivity extends AppBaseActivity {

    private FrameLayout act_cafr_result_fragment;
    private LinearLayout act_cafr_result;

    private TextView common_backonly_title;
    private TextView act_cafr_result_key;

    private RecyclerView act_cafr_result_rv;
    private AdapterCurrentAffairResult adapterCurrentAffairResult;
    private AdapterCurrentAffair adapterCurrentAffair;
    private ArrayList<GetSetCurrentAffairs> allCurrentAffairs;

    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // Returns before setContentView so a signed-out user's finishing activity never touches
        // the views.
        if(!SessionManager.getInstance(this).isLoggedIn()) {
            Intent ii = new Intent(CurrentAffairResultActivity.this, SigninActivity.class);
            startActivity(ii);
            finish();
            return;
        }
        setContentView(R.layout.activity_current_affair_result);
        appDialog = new AppDialog(this);

        try {
            init_component();

            // The list comes only from extras, so loading does not wait on connectivity.
            download_results();

            init_events();
        }catch (Exception ex){
            // String.valueOf turns a null message into "null", so trim cannot throw while
            // reporting.
            ErrorReport("Current Affair Res", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component(){
        act_cafr_result_fragment = (FrameLayout) findViewById(R.id.act_cafr_result_fragment);
        act_cafr_result = (LinearLayout) findViewById(R.id.act_cafr_result);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_currentaffr));
        act_cafr_result_key = (TextView) findViewById(R.id.act_cafr_result_key);

        // Built with the activity context; nested scrolling is turned off on this list below.
        LinearLayoutManager VerticalLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_cafr_result_rv = findViewById(R.id.act_cafr_result_rv);
        act_cafr_result_rv.setLayoutManager(VerticalLayout);
        act_cafr_result_rv.setItemAnimator(new DefaultItemAnimator());
        act_cafr_result_rv.setNestedScrollingEnabled(false);

        // Starts with the content visible and the error container hidden, since no network wait
        // comes before the list.
        act_cafr_result_fragment.setVisibility(View.GONE);
        act_cafr_result.setVisibility(View.VISIBLE);
    }

    private void init_events(){

    }

    private void download_results() {

        // Set again here so a retry from an error screen brings the list back into view.
        act_cafr_result_fragment.setVisibility(View.GONE);
        act_cafr_result.setVisibility(View.VISIBLE);

        // With no extras at all nothing is set and the list stays empty. "Month" and "Year" are
        // read as strings and "SL" as a serializable ArrayList of GetSetCurrentAffairs.
        final Bundle extras = getIntent().getExtras();
        if (extras !=null) {
            String aMonth = extras.getString("Month");
            String aYear = extras.getString("Year");
            ArrayList<GetSetCurrentAffairs> aLists = (ArrayList<GetSetCurrentAffairs>)
                    extras.getSerializable("SL");

            // For Month "March" and Year "2020" the header reads "March 2020"; a missing value
            // shows as "null" through string concatenation.
            String key = aMonth+" "+aYear;
            act_cafr_result_key.setText(key);

            // Held in a field so the adapter and this check use the same list that was passed in.
            allCurrentAffairs = aLists;

            // An empty list opens CurrentAffairsActivity instead and finishes this one.
            if (allCurrentAffairs.size()>0) {
                adapterCurrentAffairResult = new AdapterCurrentAffairResult(CurrentAffairResultActivity.this, allCurrentAffairs, new AdapterCurrentAffairResult.OnItemClickListener() {
                    @Override
                    public void onItemClick(GetSetCurrentAffairs item) {
                        // Copies the tapped entry's fields into a new GetSetCurrentAffairs and
                        // wraps it in a one-item list, the form
                        // DialogCurrentAffairMore.getInstanceFor takes. The dialog is then shown
                        // with the tag "More Content".
                        ArrayList<GetSetCurrentAffairs> currentAffairs = new ArrayList<>();
                        currentAffairs.add(new GetSetCurrentAffairs(item.getQuestionNo(),
                                item.getDate(), item.getQuestion(), item.getAnswer(),
                                item.getDescription(), item.getImage()));

                        DialogCurrentAffairMore currentAffairMore = DialogCurrentAffairMore.getInstanceFor(currentAffairs);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        currentAffairMore.show(transaction, "More Content");
                    }
                });
                act_cafr_result_rv.setAdapter(adapterCurrentAffairResult);
            }else{
                Intent ii = new Intent(CurrentAffairResultActivity.this, CurrentAffairsActivity.class);
                startActivity(ii);
                finish();
            }
        }

    }

    /**
     * Puts FragmentErrorNoData into the error container with texts under "Title", "Message" and
     * "Button", and hides the list. commitAllowingStateLoss keeps the swap from throwing after
     * state is saved.
     */
    private void IsNoData(String Title, String Message, String Buttons){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Buttons);
        FragmentErrorNoData mFragNoData = new FragmentErrorNoData();
        mFragNoData.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_cafr_result_fragment, mFragNoData);
        fragmentTransaction.commitAllowingStateLoss();
        act_cafr_result_fragment.setVisibility(View.VISIBLE);
        act_cafr_result.setVisibility(View.GONE);
    }

    //Retry loading when the network is available, otherwise show a message
    public void TryInternetAgain() {
        // Reads the extras again only when a connection is found; otherwise it shows the
        // no-internet message.
        if(Utilities.isNetworkAvailable(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
            }
            download_results();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Restores the WelcomeTop status bar and reads the extras again, with no connectivity check.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        download_results();
    }
}
