/*
 * Plays the chosen motivation video straight away, then, if online, loads its category's list so
 * the user can switch videos; when offline it only shows a message and keeps playing. Playback and
 * list are separate: PlayVideo swaps the title and stream for the current videoItem, while
 * download_related runs once from onCreate and its listener only calls PlayVideo, so the list is
 * never reloaded. There is no dialog and no error fragment on this screen.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;
import Common.Utilities;

import Model.GetSetVideoClassLists;

import ResponseModel.ResponseVideoClassLists;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterMotivationVideoRelated;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a motivation video (SITE_URL + VideoURL) with the other videos of its category (the
 * "MOTLST" list the category screen loads). Extras: "Title", "CategoryId", "SubcategoryId" and
 * "AL", a one-item list of GetSetVideoClassLists. Like the motivation lists, it has no login guard.
 */
public class VideoPlayerMotivationActivity extends AppBaseActivity {

    private TextView common_backonly_title, act_vp_title;
    private VideoView act_vp_video;
    private RecyclerView act_vp_related_rv;
    private GetSetVideoClassLists videoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.MattBlack));
        }

        setContentView(R.layout.activity_video_player);
        try {
            init_component();

            Bundle extras = getIntent().getExtras();
            common_backonly_title.setText(extras.getString("Title"));
            // First element of the serialized list; a missing extra or an empty list throws and is
            // reported, and nothing plays.
            videoItem = ((ArrayList<GetSetVideoClassLists>) extras.getSerializable("AL")).get(0);
            // Starts before the connectivity check, so the stream is requested even when the list
            // cannot be.
            PlayVideo();

            if (Utilities.isNetworkAvailable(this))
                download_related(extras.getString("CategoryId"));
            else
                SwipeMessage(getResources().getString(R.string.str_nointernet));
        } catch (Exception ex) {
            ErrorReport("Video Motivation", String.valueOf(ex.getMessage()).trim());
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
     * Binds only the title, the player and the list; the layout's error container and player block
     * keep whatever visibility the layout gives them.
     */
    private void init_component() {
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_vp_title = findViewById(R.id.act_vp_title);

        act_vp_video = findViewById(R.id.act_vp_video);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(act_vp_video);
        act_vp_video.setMediaController(mediaController);

        act_vp_related_rv = findViewById(R.id.act_vp_related_rv);
        act_vp_related_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void PlayVideo() {
        act_vp_title.setText(videoItem.getTitle());
        act_vp_video.setVideoURI(Uri.parse(api_config.SITE_URL + videoItem.getVideoURL()));
        act_vp_video.start();
    }

    private void download_related(String CategoryId) {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseVideoClassLists> call = APIClient.getClient().create(APIService.class).getVideoClassByCategory(UserId, "MOTLST", CategoryId);
        call.enqueue(new Callback<ResponseVideoClassLists>() {
            @Override
            public void onResponse(Call<ResponseVideoClassLists> call, Response<ResponseVideoClassLists> response) {
                // Null-safe comparison; on any unsuccessful answer the list stays as it was and no
                // message is shown.
                if (response.body() != null && "success".equals(response.body().getAuthResponse())) {
                    act_vp_related_rv.setAdapter(new AdapterMotivationVideoRelated(VideoPlayerMotivationActivity.this, response.body().getDatalists(), new AdapterMotivationVideoRelated.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetVideoClassLists item) {
                            // Only replays the stream; the list loaded in onCreate is kept as it
                            // is.
                            videoItem = item;
                            PlayVideo();
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<ResponseVideoClassLists> call, Throwable t) {
                // A transport failure leaves the video playing and shows only a short message.
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }
}
