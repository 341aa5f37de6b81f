/*
 * Sets up a VideoView with a MediaController, reads the video row from the intent and builds the
 * file path from the external storage root, the package name and the row's file name. Playback
 * starts at once. Any failure during setup, such as missing extras, goes to ErrorReport and leaves
 * the player empty.
 */
package com.mirivik.examtips.Activity;

import Model.GetSetVideoOffline;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirivik.examtips.R;

import java.io.File;

/**
 * Plays a downloaded video from <external storage>/Android/data/<package>/rVid, the folder
 * VideoOfflineActivity lists. Extra: "VideoData", the GetSetVideoOffline row.
 */
public class VideoOfflinePlayerActivity extends AppBaseActivity {

    private TextView common_backonly_title, act_vp_title;
    private VideoView act_vp_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.MattBlack));
        }

        setContentView(R.layout.activity_video_player);
        try {
            common_backonly_title = findViewById(R.id.common_backonly_title);
            common_backonly_title.setText(getString(R.string.str_my_videos));
            act_vp_title = findViewById(R.id.act_vp_title);
            act_vp_video = findViewById(R.id.act_vp_video);
            MediaController mediaController = new MediaController(this);
            // The controls are anchored to the video view so they appear over it.
            mediaController.setAnchorView(act_vp_video);
            act_vp_video.setMediaController(mediaController);

            // With no extras, getExtras returns null; the resulting exception ends setup in the
            // catch below.
            GetSetVideoOffline video = (GetSetVideoOffline) getIntent().getExtras().getSerializable("VideoData");
            act_vp_title.setText(video.getTitle());
            // For example, file name "a.mp4" resolves to <external
            // storage>/Android/data/<package>/rVid/a.mp4.
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/rVid", video.getFilename());
            act_vp_video.setVideoURI(Uri.fromFile(file));
            act_vp_video.start();
        } catch (Exception ex) {
            // String.valueOf turns a null message into "null" instead of throwing inside the
            // handler.
            ErrorReport("Offline Player", String.valueOf(ex.getMessage()).trim());
        }
    }

    /**
     * Video stops while the phone is connected to a computer over USB.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a USB connection made while the screen was paused is caught
        // on return; the warning itself comes from AppBaseActivity.
        if (IsUSBtoPC(this))
            ShowIsUSBPC();
    }
}
