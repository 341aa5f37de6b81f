/*
 * Lists the video classes of one category, whose title and id come from the launching intent's
 * extras, and lets the user narrow the list with a sub-category spinner. download_videolist
 * fetches the full list together with the sub-categories, stores both in fields and fills the
 * spinner and the list. Choosing a spinner entry with a positive id calls download_subvideo, which
 * swaps in the filtered list and sets isSubSelect. Choosing the first entry, or one without a
 * positive id, restores the stored full list, but only while isSubSelect is set. Each list adapter
 * built here uses the same tap handling: it checks the user's session status, then opens
 * VideoPlayerClassesActivity with the tapped item. A failed full load replaces the content with an
 * error fragment. A failed sub-category load only shows a message and leaves the current list in
 * place.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDropDownList;
import Model.GetSetVideoClassLists;

import ResponseModel.ResponseVideoClassLists;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterVideoClassLists;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoClassesDetailActivity extends AppBaseActivity {

    /**
     * Holds the error fragments. When an error screen is up it is visible and act_vid_detail is
     * hidden; a successful full load reverses this.
     */
    private FrameLayout act_vid_detail_fragment;
    private LinearLayout act_vid_detail;
    private RecyclerView act_vid_detail_rv;
    private AdapterVideoClassLists adapterVideoClassLists;
    AppDialog appDialog;

    /**
     * act_vid_detail_category_id keeps the category id taken from the intent. download_subvideo
     * reads the id back from this view, so a successful call to download_videolist must come
     * first, or the request is sent with whatever text the view holds.
     */
    private TextView common_backonly_title, act_vid_detail_category_id;
    private Spinner act_vid_detail_sub_category;
    /**
     * Replaced by the server's list on each successful full load. Its indices match spinner
     * positions, because the spinner titles are built from it in the same order.
     */
    private ArrayList<GetSetDropDownList> getSetSubCategory = new ArrayList<>();
    /**
     * The full category list, kept so that the spinner can bring it back after a sub-category
     * filter without another request.
     */
    private ArrayList<GetSetVideoClassLists> allVideoClassLists = new ArrayList<>();
    /**
     * True only while the list shows a sub-category result. download_subvideo sets it on success;
     * it is cleared when the full list is restored or reloaded. This stops the spinner from
     * rebuilding the full list when that list is already showing.
     */
    private boolean isSubSelect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar starts white. The error screens switch it to WelcomeTop, and a successful
        // full load sets it back to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }

        setContentView(R.layout.activity_video_classes_detail);
        appDialog = new AppDialog(this);

        // An exception during setup is reported under the tag "Video Cls Det". String.valueOf
        // turns a null message into "null" before trim().
        try{
            init_component();
            if (Utilities.isNetworkAvailable(this)) {
                download_videolist();
            } else {
                IsNoInternet();
            }
            init_events();
        }catch(Exception e){
            ErrorReport("Video Cls Det", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {
        act_vid_detail_fragment = (FrameLayout) findViewById(R.id.act_vid_detail_fragment);
        act_vid_detail = (LinearLayout) findViewById(R.id.act_vid_detail);
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        act_vid_detail_category_id = (TextView) findViewById(R.id.act_vid_detail_category_id);

        act_vid_detail_sub_category = (Spinner) findViewById(R.id.act_vid_detail_sub_category);

        act_vid_detail_rv = (RecyclerView) findViewById(R.id.act_vid_detail_rv);
        // A single vertical list, unlike the two-column category grid.
        LinearLayoutManager LayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_vid_detail_rv.setLayoutManager(LayoutManager);
        act_vid_detail_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void init_events() {

        // Callbacks that arrive with a null view are ignored completely.
        act_vid_detail_sub_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(view != null){
                    // Position 0 means no filter. Example: an entry at position 2 whose id
                    // converts to 7 calls download_subvideo("7"). An entry whose id converts to 0
                    // or less goes to the restore branch below.
                    if(position > 0){
                        String SubCategoryId = getSetSubCategory.get(position).getItemId();
                        if(Utilities.IntString(SubCategoryId) > 0){
                            download_subvideo(SubCategoryId);
                        }else{
                            // The full list is restored only if a sub-category result is showing
                            // and the stored list is non-empty. If the stored list is empty,
                            // nothing changes and isSubSelect stays true.
                            if(isSubSelect == true){
                                if(allVideoClassLists.size() > 0) {
                                    adapterVideoClassLists = new AdapterVideoClassLists(getApplicationContext(), allVideoClassLists, new AdapterVideoClassLists.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(GetSetVideoClassLists item) {

                                            // The status is read from the session at the moment of
                                            // the tap, not when the list was built. Only "A" opens
                                            // the player; any other value calls BecomePaid().
                                            String StringStatus = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();

                                            if (StringStatus.equals("A")) {
                                                String CategoryId = item.getCategoryId();
                                                String SubcategoryId = item.getSubCategoryId();
                                                List<GetSetVideoClassLists> listItems = new ArrayList<>();
                                                listItems.add(item);

                                                Bundle bundle = new Bundle();
                                                bundle.putString("Title", common_backonly_title.getText().toString());
                                                bundle.putString("CategoryId", CategoryId);
                                                bundle.putString("SubcategoryId", SubcategoryId);
                                                // The player receives a one-item list holding the
                                                // tapped item under "AL". It also receives the
                                                // screen title and the item's own category and
                                                // sub-category ids, not the spinner's. ArrayList
                                                // implements Serializable, so the cast holds.
                                                bundle.putSerializable("AL", (Serializable) listItems);
                                                Intent intent = new Intent(getApplicationContext(), VideoPlayerClassesActivity.class);
                                                intent.putExtras(bundle);
                                                startActivity(intent);

                                            } else {
                                                BecomePaid();
                                            }
                                        }
                                    });

                                    act_vid_detail_rv.setAdapter(adapterVideoClassLists);
                                    isSubSelect = false;
                                }
                            }
                        }
                    }else{
                        // Selecting position 0 follows the same restore rule as an entry whose id
                        // is not positive.
                        if(isSubSelect == true){
                            if(allVideoClassLists.size() > 0) {
                                adapterVideoClassLists = new AdapterVideoClassLists(getApplicationContext(), allVideoClassLists, new AdapterVideoClassLists.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(GetSetVideoClassLists item) {

                                        String StringStatus = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();

                                        if (StringStatus.equals("A")) {
                                            String CategoryId = item.getCategoryId();
                                            String SubcategoryId = item.getSubCategoryId();
                                            List<GetSetVideoClassLists> listItems = new ArrayList<>();
                                            listItems.add(item);

                                            Bundle bundle = new Bundle();
                                            bundle.putString("Title", common_backonly_title.getText().toString());
                                            bundle.putString("CategoryId", CategoryId);
                                            bundle.putString("SubcategoryId", SubcategoryId);
                                            bundle.putSerializable("AL", (Serializable) listItems);
                                            Intent intent = new Intent(getApplicationContext(), VideoPlayerClassesActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);

                                        } else {
                                            BecomePaid();
                                        }
                                    }
                                });

                                act_vid_detail_rv.setAdapter(adapterVideoClassLists);
                                isSubSelect = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the classes of one sub-category, using request code "VDLSTSUB", the category id
     * stored in the TextView and the chosen sub-category id.
     */
    private void download_subvideo(String SubCategoryId){
        String getStudentId = SessionManager.getInstance(VideoClassesDetailActivity.this).getUserDetails().getUserId().trim();

        String RequestFor = "VDLSTSUB";
        String getCategoryId = act_vid_detail_category_id.getText().toString();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseVideoClassLists> responseCall = apiService.getVideoClassBySubCategory(getStudentId, RequestFor, getCategoryId, SubCategoryId);
        appDialog.ShowDialog();
        responseCall.enqueue(new Callback<ResponseVideoClassLists>() {
            @Override
            public void onResponse(Call<ResponseVideoClassLists> call, Response<ResponseVideoClassLists> response) {

                // Unlike the full load, every failure here only shows a message. The layout and
                // the list currently shown stay as they are.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String ResponseCode = response.body().getAuthResponse();
                String ResponseMessage = response.body().getAuthMessage();

                // On success only the adapter changes. allVideoClassLists is left alone so the
                // full list can still be restored, and isSubSelect becomes true to allow that.
                if (ResponseCode.equals("success")) {

                    adapterVideoClassLists = new AdapterVideoClassLists(getApplicationContext(), response.body().getDatalists(), new AdapterVideoClassLists.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetVideoClassLists item) {

                            String StringStatus = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();

                            if (StringStatus.equals("A")) {
                                String CategoryId = item.getCategoryId();
                                String SubcategoryId = item.getSubCategoryId();
                                List<GetSetVideoClassLists> listItems = new ArrayList<>();
                                listItems.add(item);

                                Bundle bundle = new Bundle();
                                bundle.putString("Title", common_backonly_title.getText().toString());
                                bundle.putString("CategoryId", CategoryId);
                                bundle.putString("SubcategoryId", SubcategoryId);
                                bundle.putSerializable("AL", (Serializable) listItems);
                                Intent intent = new Intent(getApplicationContext(), VideoPlayerClassesActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                BecomePaid();
                            }
                        }
                    });

                    act_vid_detail_rv.setAdapter(adapterVideoClassLists);

                    appDialog.HideDialog();
                    isSubSelect = true;
                } else {
                    // The server's message is shown. The current list and isSubSelect are
                    // unchanged.
                    SwipeMessage(ResponseMessage);
                    appDialog.HideDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseVideoClassLists> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    private void download_videolist() {

        // With no extras, nothing is requested, the dialog is never shown and the layout stays as
        // inflated. When extras are present, "Title" and "CategoryId" are expected to be there,
        // because trim() is called on them directly.
        Bundle GetBundle = getIntent().getExtras();
        if (GetBundle != null) {

            String Title = GetBundle.getString("Title").trim();
            String CategoryId = GetBundle.getString("CategoryId").trim();

            // The title is reused later in every player bundle, and the TextView holding the
            // category id serves as its storage for sub-category requests.
            common_backonly_title.setText(Title);
            act_vid_detail_category_id.setText(CategoryId);

            String getStudentId = SessionManager.getInstance(VideoClassesDetailActivity.this).getUserDetails().getUserId().trim();

            String RequestFor = "VDLST";
            APIService apiService = APIClient.getClient().create(APIService.class);
            Call<ResponseVideoClassLists> responseCall = apiService.getVideoClassByCategory(getStudentId, RequestFor, CategoryId);
            appDialog.ShowDialog();
            // A new list is created on each call and filled inside the callback, so a retry never
            // adds titles to the ones from an earlier load.
            List<String> SubCategoryList = new ArrayList<>();
            responseCall.enqueue(new Callback<ResponseVideoClassLists>() {
                @Override
                public void onResponse(Call<ResponseVideoClassLists> call, Response<ResponseVideoClassLists> response) {

                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    String ResponseCode = response.body().getAuthResponse();
                    String ResponseMessage = response.body().getAuthMessage();

                    if (ResponseCode.equals("success")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(VideoClassesDetailActivity.this, R.color.White));
                        }

                        // Both fields are replaced by the server's lists, so a retry discards the
                        // earlier data, including any pending restore source.
                        getSetSubCategory = response.body().getSubcategory();
                        allVideoClassLists = response.body().getDatalists();

                        // Titles are added in server order, so spinner position i maps to
                        // getSetSubCategory.get(i). An empty sub-category list gives an empty
                        // spinner.
                        if (getSetSubCategory.size() > 0) {
                            for (int i = 0; i < getSetSubCategory.size(); i++) {
                                SubCategoryList.add(getSetSubCategory.get(i).getTitle());
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(VideoClassesDetailActivity.this, android.R.layout.simple_spinner_dropdown_item, SubCategoryList);
                        act_vid_detail_sub_category.setAdapter(adapter);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // The list starts with every class of the category. The same tap rule
                        // applies here as in the filtered lists.
                        adapterVideoClassLists = new AdapterVideoClassLists(getApplicationContext(), allVideoClassLists, new AdapterVideoClassLists.OnItemClickListener() {
                            @Override
                            public void onItemClick(GetSetVideoClassLists item) {

                                String StringStatus = SessionManager.getInstance(getApplicationContext()).getUserDetails().getStatus().trim();

                                if (StringStatus.equals("A")) {
                                    String CategoryId = item.getCategoryId();
                                    String SubcategoryId = item.getSubCategoryId();
                                    List<GetSetVideoClassLists> listItems = new ArrayList<>();
                                    listItems.add(item);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("Title", common_backonly_title.getText().toString());
                                    bundle.putString("CategoryId", CategoryId);
                                    bundle.putString("SubcategoryId", SubcategoryId);
                                    bundle.putSerializable("AL", (Serializable) listItems);
                                    Intent intent = new Intent(getApplicationContext(), VideoPlayerClassesActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {
                                    BecomePaid();
                                }
                            }
                        });

                        act_vid_detail_rv.setAdapter(adapterVideoClassLists);

                        appDialog.HideDialog();

                        // The content replaces the error frame. isSubSelect is cleared because the
                        // full list is now the one shown.
                        act_vid_detail_fragment.setVisibility(View.GONE);
                        act_vid_detail.setVisibility(View.VISIBLE);
                        isSubSelect = false;
                    } else {
                        // Any code other than "success" puts the server's message on the no-data
                        // screen in place of the content.
                        IsNoData("Whoops!", ResponseMessage, "Continue");
                        appDialog.HideDialog();
                    }

                }

                @Override
                public void onFailure(Call<ResponseVideoClassLists> call, Throwable t) {
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });
        }
    }

    /**
     * Puts the no-internet fragment into the frame. commitAllowingStateLoss allows the commit even
     * after the activity state was saved.
     */
    private void IsNoInternet() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(VideoClassesDetailActivity.this, R.color.WelcomeTop));
        }

        FragmentErrorNoInternet NoInternetFrgment = new FragmentErrorNoInternet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vid_detail_fragment, NoInternetFrgment);
        transaction.commitAllowingStateLoss();

        act_vid_detail_fragment.setVisibility(View.VISIBLE);
        act_vid_detail.setVisibility(View.GONE);
    }

    /**
     * The title, message and button text reach the fragment as arguments under the keys "Title",
     * "Message" and "Button".
     */
    private void IsNoData(String strTitle, String strMessage, String strButton) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(VideoClassesDetailActivity.this, R.color.WelcomeTop));
        }

        Bundle NoDataBundle = new Bundle();
        NoDataBundle.putString("Title", strTitle);
        NoDataBundle.putString("Message", strMessage);
        NoDataBundle.putString("Button", strButton);

        FragmentErrorNoData NoDataFragment = new FragmentErrorNoData();
        NoDataFragment.setArguments(NoDataBundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vid_detail_fragment, NoDataFragment);
        transaction.commitAllowingStateLoss();

        act_vid_detail_fragment.setVisibility(View.VISIBLE);
        act_vid_detail.setVisibility(View.GONE);
    }

    /**
     * Checks the network again before reloading. If the device is still offline, only a message is
     * shown and the current screen stays.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            download_videolist();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reloads the full list from the intent extras with no network check. This also resets the
     * spinner and clears any sub-category filter.
     */
    public void TryAgain() {
        download_videolist();
    }
}
