// Stand-in for the JcPlayer library: what JcPlayerView reports about playback.
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus jcStatus);

    void onCompletedAudio();

    void onPaused(JcStatus jcStatus);

    void onContinueAudio(JcStatus jcStatus);

    void onPlaying(JcStatus jcStatus);

    void onTimeChanged(JcStatus jcStatus);

    void onJcpError(Throwable throwable);
}
