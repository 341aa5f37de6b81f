/*
 * Reads the chosen class from the intent and, when online, plays it and fetches related classes
 * for its category and subcategory; when offline it shows the no-internet fragment. videoItem is
 * the shared state: tapping a related class replaces it and reruns download_video, which restarts
 * playback and reloads the list. The error fragments replace the player inside act_vp_fragment,
 * and the public retry methods call download_video again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetVideoClassLists;

import ResponseModel.ResponseVideoClassLists;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterVideoClassRelated;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a video class (SITE_URL + VideoURL) with the related classes of its category and
 * subcategory. Extras: "Title", "CategoryId", "SubcategoryId" and "AL", a one-item list of
 * GetSetVideoClassLists. Like the video-class lists, it has no login guard.
 */
public class VideoPlayerClassesActivity extends AppBaseActivity {

    private FrameLayout act_vp_fragment;
    private LinearLayout act_vp;
    private TextView common_backonly_title, act_vp_title;
    private VideoView act_vp_video;
    private RecyclerView act_vp_related_rv;
    /**
     * The class now playing; each related request sends its video id, and a related-item tap
     * replaces it.
     */
    private GetSetVideoClassLists videoItem;
    private String CategoryId, SubcategoryId;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.MattBlack));
        }

        setContentView(R.layout.activity_video_player);
        appDialog = new AppDialog(this);
        try {
            init_component();

            Bundle extras = getIntent().getExtras();
            common_backonly_title.setText(extras.getString("Title"));
            CategoryId = extras.getString("CategoryId");
            SubcategoryId = extras.getString("SubcategoryId");
            // First element of the serialized list; a missing extra or an empty list throws and is
            // passed to ErrorReport, leaving nothing playing.
            videoItem = ((ArrayList<GetSetVideoClassLists>) extras.getSerializable("AL")).get(0);

            if (Utilities.isNetworkAvailable(this))
                download_video();
            else
                IsNoInternet();
        } catch (Exception ex) {
            ErrorReport("Video Class Player", String.valueOf(ex.getMessage()).trim());
        }
    }

    /**
     * Video stops while the phone is connected to a computer over USB.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IsUSBtoPC(this))
            ShowIsUSBPC();
    }

    /**
     * Binds only the views this screen uses from the shared layout; the rating block and the
     * download views are never touched here.
     */
    private void init_component() {
        act_vp_fragment = findViewById(R.id.act_vp_fragment);
        act_vp = findViewById(R.id.act_vp);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_vp_title = findViewById(R.id.act_vp_title);

        act_vp_video = findViewById(R.id.act_vp_video);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(act_vp_video);
        act_vp_video.setMediaController(mediaController);

        act_vp_related_rv = findViewById(R.id.act_vp_related_rv);
        act_vp_related_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void download_video() {
        act_vp_title.setText(videoItem.getTitle());
        act_vp_video.setVideoURI(Uri.parse(api_config.SITE_URL + videoItem.getVideoURL()));
        // Playback starts before the related request, so the video plays whether or not the list
        // loads.
        act_vp_video.start();

        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // Sends the current video id together with both the category and the subcategory ids from
        // the extras.
        Call<ResponseVideoClassLists> call = APIClient.getClient().create(APIService.class).getVideoClassRelated(UserId, "VIDCLSRELATED", videoItem.getVideoId(), CategoryId, SubcategoryId);
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseVideoClassLists>() {
            @Override
            public void onResponse(Call<ResponseVideoClassLists> call, Response<ResponseVideoClassLists> response) {
                appDialog.HideDialog();
                // Any server answer brings the player back and hides the error container, so a
                // retry after a failure restores the content.
                act_vp_fragment.setVisibility(View.GONE);
                act_vp.setVisibility(View.VISIBLE);
                if (response.body() != null && response.body().getAuthResponse().equals("success")) {
                    act_vp_related_rv.setAdapter(new AdapterVideoClassRelated(VideoPlayerClassesActivity.this, response.body().getDatalists(), new AdapterVideoClassRelated.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetVideoClassLists item) {
                            // Reassigning the field before reloading makes the title, the stream
                            // and the related list all follow the tapped class.
                            videoItem = item;
                            download_video();
                        }
                    }));
                } else {
                    // An unsuccessful answer clears the list while the video keeps playing.
                    act_vp_related_rv.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseVideoClassLists> call, Throwable t) {
                appDialog.HideDialog();
                // Only a transport failure hides the player behind the no-data fragment.
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    private void IsNoInternet() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vp_fragment, new FragmentErrorNoInternet());
        // commitAllowingStateLoss keeps a late call from throwing if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
        act_vp_fragment.setVisibility(View.VISIBLE);
        act_vp.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button) {
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Button);
        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vp_fragment, fragment);
        transaction.commitAllowingStateLoss();
        act_vp_fragment.setVisibility(View.VISIBLE);
        act_vp.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity again; if the device is still offline it stays on the error screen and
     * shows a message.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this))
            download_video();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Retries the current class without checking connectivity.
     */
    public void TryAgain() {
        download_video();
    }
}
