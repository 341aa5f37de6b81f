/*
 * Lists the videos of one motivation category in a vertical list; the category is chosen by the
 * "Title" and "CategoryId" intent extras. onCreate either calls download_videolist or shows the
 * no-internet fragment. download_videolist reads the extras, shows the title, requests that
 * category's videos and, on "success", fills the list; any other result shows the no-data
 * fragment. Tapping a video opens VideoPlayerMotivationActivity only for users whose session
 * status is "A" and calls BecomePaid for everyone else. The caption TextView keeps the title that
 * is later passed to the player, and TryInternetAgain and TryAgain rerun the same load.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetVideoClassLists;

import ResponseModel.ResponseVideoClassLists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterMotivationVideoLists;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MotivationVideosDetailActivity extends AppBaseActivity {
    private LinearLayout act_motivation_detail;
    private FrameLayout act_motivation_detail_fragment;
    private TextView common_backonly_title;
    //Recycler View
    private RecyclerView act_motivation_detail_rv;
    private AdapterMotivationVideoLists adapterMotivationVideoLists;
    /**
     * Starts empty and is replaced, not appended to, by the response list on each successful load;
     * the adapter is built over this same list.
     */
    private ArrayList<GetSetVideoClassLists> allVideoClassLists = new ArrayList<>();
    /**
     * The caption shows the category title from the extras and is read back when a video is
     * tapped; the second TextView holds the category id text.
     */
    private TextView act_motivation_detail_caption,act_motivation_detail_category_id;
    AppDialog appDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21, and it has no visible effect unless
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }
        setContentView(R.layout.activity_motivation_video_detail);
        // The dialog is created before download_videolist can run, because that method shows it
        // without a null check.
        appDialog = new AppDialog(MotivationVideosDetailActivity.this);
        try
        {
            init_component();
            // When offline, no request is made and the no-internet fragment takes the screen.
            if(Utilities.isNetworkAvailable(MotivationVideosDetailActivity.this))
            {
                download_videolist();
            }else {
                IsNoInternet();
            }
            init_events();
        }catch (Exception err)
        {
            // String.valueOf maps a null message to "null" before trim, so reporting the error
            // cannot itself throw.
            ErrorReport("Motivation Vid Det",String.valueOf(err.getMessage()).trim());
        }
    }
    private void init_component() {
        act_motivation_detail_fragment=(FrameLayout)findViewById(R.id.act_motivation_detail_fragment);
        act_motivation_detail=(LinearLayout)findViewById(R.id.act_motivation_detail);
        common_backonly_title = (TextView)findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_motivation_videos));

        act_motivation_detail_category_id= (TextView) findViewById(R.id.act_motivation_detail_category_id);
        act_motivation_detail_caption=(TextView)findViewById(R.id.act_motivation_detail_caption);
        act_motivation_detail_rv = (RecyclerView)  findViewById(R.id.act_motivation_detail_rv);
        // A vertical list that is not reversed, so the first item returned by the server appears
        // at the top.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false);
        act_motivation_detail_rv.setLayoutManager(mLayoutManager);
        act_motivation_detail_rv.setItemAnimator(new DefaultItemAnimator());

    }

    private void download_videolist() {
        // Without extras, nothing is requested, no dialog is shown and the layout stays as
        // inflated.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {

        } else {
            // Both extras are trimmed; for example, a "CategoryId" of " 12 " is sent as "12".
            String strTitle = extras.getString("Title").trim();
            String strCategoryId = extras.getString("CategoryId").trim();
            act_motivation_detail_caption.setText(strTitle);
            act_motivation_detail_category_id.setText(strCategoryId);

            String strUserId = SessionManager.getInstance(MotivationVideosDetailActivity.this).getUserDetails().getUserId().trim();
            APIService mAPIService = APIClient.getClient().create(APIService.class);
            // The request carries the user id, the fixed "MOTLST" value and the category id from
            // the extras.
            Call<ResponseVideoClassLists> def_call = mAPIService.getVideoClassByCategory(strUserId,"MOTLST", strCategoryId);
            appDialog.ShowDialog();
            final ArrayList<GetSetVideoClassLists> allVideoClass = new ArrayList<>();
            def_call.enqueue(new Callback<ResponseVideoClassLists>() {
                @Override
                public void onResponse(Call<ResponseVideoClassLists> call, final Response<ResponseVideoClassLists> response) {
                    // Retrofit gives a null body for a non-2xx status, and that case is shown with
                    // the same network-error text as onFailure.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                        return;
                    }
                    String strResponse = response.body().getAuthResponse();
                    String strMessage = response.body().getAuthMessage();
                    // Only the exact, case-sensitive value "success" fills the list; anything else
                    // shows strMessage.
                    if (strResponse.equals("success")) {
                        // This is call for WHITE STATUS BAR FOR ANDROID 5.0 ABOVE
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // Puts the status bar back to white, since a previous error screen set
                            // it to WelcomeTop.
                            Window window = MotivationVideosDetailActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(MotivationVideosDetailActivity.this.getResources().getColor(R.color.White));
                        }
                        allVideoClassLists = response.body().getDatalists();
                        adapterMotivationVideoLists = new AdapterMotivationVideoLists(getApplicationContext(),allVideoClassLists, new AdapterMotivationVideoLists.OnItemClickListener() {
                            @Override
                            public void onItemClick(GetSetVideoClassLists obj_class) {
                                // The session status is read at tap time, not at load time, so a
                                // status change takes effect on the next tap; only the exact value
                                // "A" opens the player.
                                String strUserType = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();
                                if(strUserType.equals("A"))
                                {
                                    String strCategoryId = obj_class.getCategoryId();
                                    String strSubcategoryId = obj_class.getSubCategoryId();
                                    // A one-element list holding only the tapped item is passed
                                    // under "AL"; its items must be Serializable when the bundle
                                    // is handed to the new activity.
                                    final ArrayList<GetSetVideoClassLists> AllVC = new ArrayList<>();
                                    AllVC.add(obj_class);
                                    Intent intent = null;
                                    Bundle bundle = new Bundle();
                                    // This is the category title that download_videolist wrote
                                    // into the caption from the "Title" extra.
                                    bundle.putString("Title",act_motivation_detail_caption.getText().toString());
                                    bundle.putString("CategoryId",strCategoryId);
                                    bundle.putString("SubcategoryId",strSubcategoryId);
                                    bundle.putSerializable("AL",AllVC);
                                    intent = new Intent(getApplicationContext(), VideoPlayerMotivationActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                else {
                                    // Users whose status is not "A" never reach the player;
                                    // BecomePaid handles them instead.
                                    BecomePaid();
                                }
                            }
                        });
                        act_motivation_detail_rv.setAdapter(adapterMotivationVideoLists);
                        // The dialog is hidden before the containers are swapped, so the list
                        // appears with no overlay.
                        appDialog.HideDialog();
                        act_motivation_detail_fragment.setVisibility(View.GONE);
                        act_motivation_detail.setVisibility(View.VISIBLE);
                    }
                    else {
                        // For a non-success result, the server's own message appears in the
                        // no-data fragment.
                        IsNoData("Whoops!",strMessage,"Continue");
                        appDialog.HideDialog();
                    }
                }
                @Override
                public void onFailure(Call<ResponseVideoClassLists> call, Throwable t) {
                    // Retrofit calls onFailure for I/O and conversion errors, and the list stays
                    // hidden behind the error fragment.
                    appDialog.HideDialog();
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork),"Continue");
                }
            });
        }
    }

    private void init_events() {

    }

    /**
     * Colors the status bar WelcomeTop and swaps the no-internet fragment in place of the list
     * layout.
     */
    private void IsNoInternet()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = MotivationVideosDetailActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivationVideosDetailActivity.this.getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet frag_no_internet = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_motivation_detail_fragment, frag_no_internet);
        // commitAllowingStateLoss avoids the exception that commit throws after
        // onSaveInstanceState, for example when a callback finishes in the background.
        fragmentTransaction.commitAllowingStateLoss();
        act_motivation_detail_fragment.setVisibility(View.VISIBLE);
        act_motivation_detail.setVisibility(View.GONE);
    }

    /**
     * Builds the no-data fragment with "Title", "Message" and "Button" arguments; replace drops
     * any earlier error fragment in the container.
     */
    private void IsNoData(String title, String message, String button)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = MotivationVideosDetailActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(MotivationVideosDetailActivity.this.getResources().getColor(R.color.WelcomeTop));
        }

        //set Fragmentclass Arguments
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Message", message);
        bundle.putString("Button", button);

        FragmentErrorNoData frag_no_data = new FragmentErrorNoData();
        frag_no_data.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_motivation_detail_fragment, frag_no_data);
        fragmentTransaction.commitAllowingStateLoss();
        act_motivation_detail_fragment.setVisibility(View.VISIBLE);
        act_motivation_detail.setVisibility(View.GONE);

    }

    /**
     * Reloads only when the network check passes; otherwise SwipeMessage shows the no-internet
     * text and the error screen stays.
     */
    public void TryInternetAgain(){
        if(Utilities.isNetworkAvailable(MotivationVideosDetailActivity.this))
        {
            download_videolist();
        }else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reads the same intent extras again, so the same category is requested once more, without a
     * network check.
     */
    public void TryAgain()
    {
        download_videolist();
    }
}
