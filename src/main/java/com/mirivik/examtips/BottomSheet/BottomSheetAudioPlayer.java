/*
 * Plays one audio file from the app's site in a bottom sheet built around a JcPlayerView. The
 * caller passes the file path and the title as arguments. onCreateView joins the path to SITE_URL,
 * clears any entry the player already holds, loads a one-item playlist and posts the player
 * notification. Cancelling the sheet and tapping the close button both pause and kill the player
 * first, so playback stops when the sheet goes away.
 */
package com.mirivik.examtips.BottomSheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class BottomSheetAudioPlayer extends BottomSheetDialogFragment {
    /**
     * Player view found in onCreateView. It is null before the view exists, which is why both
     * cleanup paths check it.
     */
    private JcPlayerView audioplayer_bottom_sheet;
    private ArrayList<JcAudio> jcAudios;
    private ImageView audioplayer_bottom_sheet_close;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
        if (audioplayer_bottom_sheet!=null){
            audioplayer_bottom_sheet.pause();
            audioplayer_bottom_sheet.kill();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.bottom_sheet_audio_player, container, false );
        audioplayer_bottom_sheet_close   = view.findViewById(R.id.audioplayer_bottom_sheet_close);
        audioplayer_bottom_sheet = view.findViewById(R.id.audioplayer_bottom_sheet);
        audioplayer_bottom_sheet_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioplayer_bottom_sheet!=null){
                    audioplayer_bottom_sheet.pause();
                    audioplayer_bottom_sheet.kill();
                }
                getDialog().dismiss();
            }
        });
        Bundle mArgs = getArguments();
        if (mArgs != null){
            // Expected keys: audiofile is a path appended to SITE_URL, and audiotitle becomes the
            // track name.
            String audiofile = mArgs.getString("audiofile");
            String audiotitle = mArgs.getString("audiotitle");
            try{
               String mainurl = api_config.SITE_URL+audiofile;
                if (audioplayer_bottom_sheet!=null){
                    // If the player already holds tracks, playback is killed and the first entry
                    // is removed before the new playlist is set.
                    if (audioplayer_bottom_sheet.getMyPlaylist().size()>0){
                        audioplayer_bottom_sheet.kill();
                        JcAudio jcAudioitem = audioplayer_bottom_sheet.getMyPlaylist().get(0);
                        audioplayer_bottom_sheet.removeAudio(jcAudioitem);
                    }
                }
                jcAudios = new ArrayList<>();
                jcAudios.add(JcAudio.createFromURL(audiotitle,mainurl));
                // Only completion is handled here. The other callbacks are left empty.
                audioplayer_bottom_sheet.initPlaylist(jcAudios,new JcPlayerManagerListener() {
                    @Override
                    public void onPreparedAudio(JcStatus jcStatus) {

                    }

                    @Override
                    public void onCompletedAudio() {
                        // Rewinding to zero and then pausing leaves the finished track loaded at
                        // its start, ready to play again.
                        audioplayer_bottom_sheet.getCurrentAudio().setPosition(0);
                        audioplayer_bottom_sheet.pause();
                    }

                    @Override
                    public void onPaused(JcStatus jcStatus) {

                    }

                    @Override
                    public void onContinueAudio(JcStatus jcStatus) {

                    }

                    @Override
                    public void onPlaying(JcStatus jcStatus) {

                    }

                    @Override
                    public void onTimeChanged(JcStatus jcStatus) {

                    }

                    @Override
                    public void onJcpError(Throwable throwable) {

                    }
                });
                audioplayer_bottom_sheet.createNotification();
            }catch (Exception ex){
                Log.e("BottomSheetAudioPlayer", "Audio player setup failed", ex);
            }
        }
        return view;
    }
}
