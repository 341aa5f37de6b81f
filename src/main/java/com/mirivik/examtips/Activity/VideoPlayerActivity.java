/*
 * Checks the login, then reads the chosen video from the intent. When online it plays the video
 * and fetches the member's rating and the category's related videos as separate Retrofit calls;
 * when offline it shows the no-internet fragment instead. videoItem and CategoryId are the shared
 * state: every request reads the current videoItem, and tapping a related video replaces it and
 * reruns download_video. Rating changes go through set_rating, which reloads the rating from the
 * server on success. The download button fetches quality links, and picking one hands off to
 * SaveVideo, which streams the file on a worker thread and records it in SQLite back on the UI
 * thread.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetVideoDownloadLink;
import Model.GetSetVideoLists;

import ResponseModel.ResponseCommon;
import ResponseModel.ResponseVideoDownload;
import ResponseModel.ResponseVideoRating;
import ResponseModel.ResponseVideoRelated;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterVideoDownloader;
import com.mirivik.examtips.Adapter.AdapterVideoRelated;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.Interface.RetrofitInterface;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteVideoOffline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a course video (SITE_URL + VideoURL) with the member's rating, the download qualities
 * (saved to the rVid folder and listed in My Videos) and the related videos of the category.
 * Extras: "Title", "CategoryId" and "AL", a one-item list of GetSetVideoLists.
 */
public class VideoPlayerActivity extends AppBaseActivity {

    private FrameLayout act_vp_fragment;
    private LinearLayout act_vp, act_vp_rating_block;
    private TextView common_backonly_title, act_vp_title, act_vp_rating_avg;
    private VideoView act_vp_video;
    private RatingBar act_vp_rating;
    private MaterialButton act_vp_download;
    private RecyclerView act_vp_related_rv, act_vp_download_rv;
    /**
     * The video now playing; a related-item tap replaces it, and every rating, link and download
     * request reads it at the moment it is sent.
     */
    private GetSetVideoLists videoItem;
    private String CategoryId;
    /**
     * Local table of saved videos: checked for a duplicate before a download starts and written
     * only after a complete one.
     */
    private SQLiteVideoOffline sqLiteVideoOffline;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.MattBlack));
        }

        // The check runs before setContentView, so a user who is not signed in never binds views
        // or starts a request; the return stops onCreate after finish().
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(VideoPlayerActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_video_player);
        appDialog = new AppDialog(this);
        sqLiteVideoOffline = new SQLiteVideoOffline(this);
        try {
            init_component();

            Bundle extras = getIntent().getExtras();
            common_backonly_title.setText(extras.getString("Title"));
            CategoryId = extras.getString("CategoryId");
            // Takes the first element of the serialized list; a missing extra or an empty list
            // throws here and ends in ErrorReport, leaving no video loaded.
            videoItem = ((ArrayList<GetSetVideoLists>) extras.getSerializable("AL")).get(0);

            if (Utilities.isNetworkAvailable(this))
                download_video();
            else
                IsNoInternet();

            // Listeners are attached only after videoItem is set, so a rating or download tap
            // never sees it null; if anything above throws, they are not attached at all.
            init_events();
        } catch (Exception ex) {
            ErrorReport("Video Player", String.valueOf(ex.getMessage()).trim());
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

    private void init_component() {
        act_vp_fragment = findViewById(R.id.act_vp_fragment);
        act_vp = findViewById(R.id.act_vp);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_vp_title = findViewById(R.id.act_vp_title);
        act_vp_rating_block = findViewById(R.id.act_vp_rating_block);
        act_vp_rating = findViewById(R.id.act_vp_rating);
        act_vp_rating_avg = findViewById(R.id.act_vp_rating_avg);
        act_vp_download = findViewById(R.id.act_vp_download);
        // This screen shows the download button of the shared activity_video_player layout; the
        // other players that inflate that layout do not touch the button.
        act_vp_download.setVisibility(View.VISIBLE);

        act_vp_video = findViewById(R.id.act_vp_video);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(act_vp_video);
        act_vp_video.setMediaController(mediaController);

        act_vp_related_rv = findViewById(R.id.act_vp_related_rv);
        act_vp_related_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        act_vp_download_rv = findViewById(R.id.act_vp_download_rv);
        act_vp_download_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void init_events() {
        act_vp_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser filters out the setRating call in download_rating; without it, loading
                // the saved rating would post it back, reload it, and repeat.
                if (fromUser)
                    set_rating(rating);
            }
        });

        act_vp_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_links();
            }
        });
    }

    /**
     * Plays videoItem and loads its rating and related videos; a related video tapped comes back
     * here as the new videoItem.
     */
    private void download_video() {
        act_vp_title.setText(videoItem.getTitle());
        act_vp_video.setVideoURI(Uri.parse(api_config.SITE_URL + videoItem.getVideoURL()));
        act_vp_video.start();
        // Hides any quality list left from the previous video, because those links belong to that
        // video and not to the new one.
        act_vp_download_rv.setVisibility(View.GONE);
        // The rating request runs alongside the related request and shows no dialog, so either
        // response can arrive first.
        download_rating();

        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseVideoRelated> call = APIClient.getClient().create(APIService.class).getVideoRelated(UserId, "VIDRELATED", videoItem.getVideoId(), CategoryId);
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseVideoRelated>() {
            @Override
            public void onResponse(Call<ResponseVideoRelated> call, Response<ResponseVideoRelated> response) {
                // Any server answer, even an unsuccessful one, brings the player back and hides
                // the error container, so a retry after a failure restores the content.
                appDialog.HideDialog();
                act_vp_fragment.setVisibility(View.GONE);
                act_vp.setVisibility(View.VISIBLE);
                // Without related videos the list is left empty; the video still plays.
                if (response.body() != null && response.body().getAuthResponse().equals("success")) {
                    act_vp_related_rv.setAdapter(new AdapterVideoRelated(VideoPlayerActivity.this, response.body().getDatalists(), new AdapterVideoRelated.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetVideoLists item) {
                            // Reassigning the field before reloading means the rating, the related
                            // list and later downloads all follow the tapped video.
                            videoItem = item;
                            download_video();
                        }
                    }));
                } else {
                    act_vp_related_rv.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseVideoRelated> call, Throwable t) {
                appDialog.HideDialog();
                // Only a transport failure hides the player behind the no-data fragment; an
                // unsuccessful server answer just leaves the list empty.
                IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }

    private void download_rating() {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseVideoRating> call = APIClient.getClient().create(APIService.class).getVideoRating(UserId, "VIDRATING", videoItem.getVideoId());
        call.enqueue(new Callback<ResponseVideoRating>() {
            @Override
            public void onResponse(Call<ResponseVideoRating> call, Response<ResponseVideoRating> response) {
                if (response.body() != null && response.body().getAuthResponse().equals("success")) {
                    // The member's own rating arrives as a string and is converted by
                    // Utilities.DoubleString; the average is shown as the server sent it. This
                    // setRating fires the listener with fromUser false.
                    act_vp_rating.setRating((float) Utilities.DoubleString(response.body().getMyRating()));
                    act_vp_rating_avg.setText(response.body().getAvgRating());
                    act_vp_rating_block.setVisibility(View.VISIBLE);
                } else {
                    // On a refused answer or a failure the whole rating block is hidden rather
                    // than showing values from the previous video.
                    act_vp_rating_block.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseVideoRating> call, Throwable t) {
                act_vp_rating_block.setVisibility(View.GONE);
            }
        });
    }

    private void set_rating(float rating) {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // On success the rating is fetched again instead of kept locally, so both the bar and the
        // average show what the server holds after the change.
        Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).setVideoRating(UserId, "SETVIDRATING", videoItem.getVideoId(), Utilities.StringDouble(rating));
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                if (response.body() == null)
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                else if (response.body().getAuthResponse().equals("success"))
                    download_rating();
                else
                    SwipeMessage(response.body().getAuthMessage());
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    private void download_links() {
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        Call<ResponseVideoDownload> call = APIClient.getClient().create(APIService.class).getVideoLinks(UserId, "VIDLINKS", videoItem.getVideoId());
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseVideoDownload>() {
            @Override
            public void onResponse(Call<ResponseVideoDownload> call, Response<ResponseVideoDownload> response) {
                appDialog.HideDialog();
                if (response.body() == null)
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                else if (response.body().getAuthResponse().equals("success")) {
                    // The list is rebuilt on each press of the download button, and each tap on a
                    // row starts one save of that quality.
                    act_vp_download_rv.setAdapter(new AdapterVideoDownloader(VideoPlayerActivity.this, response.body().getDatalists(), new AdapterVideoDownloader.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetVideoDownloadLink item, int position) {
                            SaveVideo(item);
                        }
                    }));
                    act_vp_download_rv.setVisibility(View.VISIBLE);
                } else
                    SwipeMessage(response.body().getAuthMessage());
            }

            @Override
            public void onFailure(Call<ResponseVideoDownload> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    /**
     * Downloads the chosen quality (SITE_URL + Link) on a worker thread into
     * <external storage>/Android/data/<package>/rVid, the folder VideoOfflineActivity plays from,
     * and records it in the videooffline table once the file is complete.
     */
    private void SaveVideo(final GetSetVideoDownloadLink link) {
        // A related-video tap can replace videoItem while the download runs, so the local copy
        // keeps the database row tied to the video the file came from.
        final GetSetVideoLists video = videoItem;
        // The id plus the label with every non-word character removed: id 12 with label "720p HD"
        // gives 12_720pHD.mp4, so one id and quality always map to one name.
        final String FileName = video.getVideoId() + "_" + link.getLabel().replaceAll("\\W", "") + ".mp4";
        // Because the name is fixed per id and quality, a second download of the same video in the
        // same quality stops here with a message.
        if (sqLiteVideoOffline.isVideoExists(FileName)) {
            SwipeMessage(getString(R.string.str_video_exists));
            return;
        }
        // The result of mkdirs is not checked; it returns false both when the folder already
        // exists and when creation fails.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/rVid");
        dir.mkdirs();
        final File file = new File(dir, FileName);
        // The title is read on the UI thread before the worker starts, because the worker must not
        // touch views.
        final String Caption = common_backonly_title.getText().toString();
        act_vp_download_rv.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), getString(R.string.str_download_beginmoment), Toast.LENGTH_SHORT).show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // saved becomes true only after the whole stream has been copied and
                // try-with-resources has closed both streams.
                boolean saved = false;
                try {
                    // execute() runs the request synchronously, which is why this code is on a
                    // worker thread; Android refuses network calls on the main thread.
                    Response<ResponseBody> response = APIClient.getClient().create(RetrofitInterface.class).downloadFileByUrl(api_config.SITE_URL + link.getLink()).execute();
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8192-byte chunks. read returns -1 at the end of the stream,
                        // and only the count actually read is written, so the last partial chunk
                        // is exact.
                        while ((read = in.read(buffer)) != -1)
                            out.write(buffer, 0, read);
                    }
                    saved = true;
                } catch (Exception e) {
                    // Any exception from the request, a null body or the copy lands here and
                    // deletes the partial file, so a half-written video is never recorded.
                    file.delete();
                }
                final boolean isSaved = saved;
                // The database insert and the messages run back on the UI thread; isSaved is a
                // final copy because the anonymous class can only capture effectively final
                // locals.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSaved) {
                            // The quality column stores the label and the dimension joined by a
                            // space, and the caption is the screen title captured before the
                            // thread started.
                            sqLiteVideoOffline.InsertData(video.getVideoId(), video.getTitle(), Caption, FileName, link.getLabel() + " " + link.getDimension(), video.getThumbImage());
                            SwipeMessage(getString(R.string.str_video_saved));
                        } else
                            SwipeMessage(getString(R.string.str_error_download));
                    }
                });
            }
        }).start();
    }

    private void IsNoInternet() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_vp_fragment, new FragmentErrorNoInternet());
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
        // state has been saved, which a late callback or retry could hit.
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
     * Retry entry point: checks connectivity again and, if the device is still offline, stays on
     * the error screen and shows a message.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this))
            download_video();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Reloads the current videoItem without checking connectivity; a failure simply shows the
     * no-data fragment again.
     */
    public void TryAgain() {
        download_video();
    }
}
