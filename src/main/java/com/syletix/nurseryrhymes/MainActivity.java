package com.syletix.nurseryrhymes;

import com.example.jean.jcplayer.general.JcStatus;

import org.jetbrains.annotations.NotNull;

/**
 * The MP3 screen: the same songs, player, drawer and menus as MainActivity2, but a picked song
 * plays with the list kept on screen and no lyric page.
 */
public class MainActivity extends MainActivity2 {

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
        // Brings back the list, as the end of a song does, in place of the lyric page.
        onCompletedAudio();
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {
        onCompletedAudio();
    }
}
