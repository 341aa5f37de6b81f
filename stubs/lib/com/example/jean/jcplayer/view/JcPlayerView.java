// Stand-in for the JcPlayer library: play/pause button, title and time; plays the playlist's URL through MediaPlayer.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This stub has only a play/pause button, a title and a time; the library's view also has previous
 * and next buttons and a seek bar.
 */
public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 0x7c01;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button playButton;
    private final TextView titleView, timeView;
    private List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) return;
            getCurrentAudio().setPosition(player.getCurrentPosition());
            showTime();
            // The status passed here carries no fields, while the library's status reports the
            // play state and position.
            listener.onTimeChanged(new JcStatus());
            handler.postDelayed(this, 1000);
        }
    };

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(v -> {
            if (player != null && player.isPlaying()) pause();
            else play();
        });
        addView(playButton);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) (12 * getResources().getDisplayMetrics().density), 0, 0, 0);
        titleView = new TextView(context);
        timeView = new TextView(context);
        texts.addView(titleView);
        texts.addView(timeView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        kill();
        this.playlist = new ArrayList<>(playlist);
        this.listener = listener;
        titleView.setText(playlist.isEmpty() ? "" : playlist.get(0).getTitle());
        showTime();
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /**
     * This always returns the first entry, since this stub never moves through the playlist; in
     * the library it is the entry being played.
     */
    public JcAudio getCurrentAudio() {
        return playlist.isEmpty() ? null : playlist.get(0);
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    /** Starts (prepared, then playing) or continues from the audio's position. */
    private void play() {
        JcAudio audio = getCurrentAudio();
        if (audio == null) return;
        if (player != null) {
            if (!prepared) return;
            player.seekTo(audio.getPosition());
            player.start();
            playing();
            listener.onContinueAudio(new JcStatus());
            return;
        }
        player = new MediaPlayer();
        try {
            player.setOnPreparedListener(mp -> {
                prepared = true;
                listener.onPreparedAudio(new JcStatus());
                mp.seekTo(audio.getPosition());
                mp.start();
                playing();
                listener.onPlaying(new JcStatus());
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(ticker);
                playButton.setText("Play");
                listener.onCompletedAudio();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                error(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
                return true;
            });
            player.setDataSource(audio.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            error(e);
        }
    }

    public void pause() {
        if (player == null || !player.isPlaying()) return;
        getCurrentAudio().setPosition(player.getCurrentPosition());
        player.pause();
        handler.removeCallbacks(ticker);
        playButton.setText("Play");
        showTime();
        listener.onPaused(new JcStatus());
    }

    /** Stops and releases the player and removes its notification; the playlist stays. */
    public void kill() {
        handler.removeCallbacks(ticker);
        if (player != null) player.release();
        player = null;
        prepared = false;
        playButton.setText("Play");
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /** A plain notification with the current title, removed by kill(). */
    public void createNotification() {
        JcAudio audio = getCurrentAudio();
        if (audio == null) return;
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Audio", NotificationManager.IMPORTANCE_LOW));
        }
        nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(audio.getTitle()).build());
    }

    @Override
    protected void onDetachedFromWindow() {
        kill();
        super.onDetachedFromWindow();
    }

    private void playing() {
        playButton.setText("Pause");
        showTime();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000);
    }

    private void error(Exception e) {
        kill();
        listener.onJcpError(e);
    }

    private void showTime() {
        JcAudio audio = getCurrentAudio();
        String at = audio == null ? "" : clock(prepared ? player.getCurrentPosition() : audio.getPosition());
        timeView.setText(prepared ? at + " / " + clock(player.getDuration()) : at);
    }

    private static String clock(int ms) {
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
