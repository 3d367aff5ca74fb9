// Stand-in for the JcPlayer library's JcPlayerManagerListener, which no registry here serves.
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

/**
 * The player's events, called on the main thread.
 */
public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus jcStatus);

    void onPlaying(JcStatus jcStatus);

    void onPaused(JcStatus jcStatus);

    void onContinueAudio(JcStatus jcStatus);

    void onCompletedAudio();

    void onTimeChanged(JcStatus jcStatus);

    void onJcpError(Throwable throwable);
}
