// Stand-in for the JcPlayer library's player bar, which no registry here serves. It plays through
// android.media.MediaPlayer and builds its views in code.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;

import java.io.IOException;
import java.util.List;

/**
 * Shows the current title with Previous, Play/Pause and Next, and plays the playlist's songs from
 * the app's assets or a URL, telling the listener of each event.
 */
public class JcPlayerView extends LinearLayout {
    private final TextView title;
    private final Runnable ticker = this::tick;
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private JcAudio current;
    private MediaPlayer mediaPlayer;
    private boolean paused;

    /**
     * Builds only a title line and Previous, Play/Pause and Next buttons in code, and plays
     * through a MediaPlayer held by this view; the library's player view inflates its own layout,
     * which also has a seek bar and elapsed and total time labels, and leaves playback to a
     * separate service.
     */
    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        addButton(buttons, "Previous", v -> step(-1));
        addButton(buttons, "Play/Pause", v -> playOrPause());
        addButton(buttons, "Next", v -> step(1));
    }

    private void addButton(LinearLayout buttons, String text, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Keeps this very list, and numbers its audios by their index in it.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        kill();
        current = audio;
        title.setText(audio.getTitle());
        mediaPlayer = new MediaPlayer();
        try {
            if (audio.isFromAssets()) {
                AssetFileDescriptor fd = getContext().getAssets().openFd(audio.getPath());
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else if (audio.getPath().matches("https?://.+")) {
                mediaPlayer.setDataSource(audio.getPath());
            } else {
                throw new IOException(audio.getPath());
            }
        } catch (IOException e) {
            kill();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(audio);
            }
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            listener.onPreparedAudio(status());
            mp.start();
            listener.onPlaying(status());
            postDelayed(ticker, 1000);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            removeCallbacks(ticker);
            listener.onCompletedAudio();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            kill();
            listener.onJcpError(new IOException("Player error " + what + " on " + audio.getPath()));
            return true;
        });
        mediaPlayer.prepareAsync();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            removeCallbacks(ticker);
            paused = true;
            listener.onPaused(status());
        }
    }

    private void playOrPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
        } else if (paused) {
            paused = false;
            mediaPlayer.start();
            postDelayed(ticker, 1000);
            listener.onContinueAudio(status());
        } else if (current != null) {
            playAudio(current);
        }
    }

    private void step(int offset) {
        int index = playlist.indexOf(current) + offset;
        if (current != null && index >= 0 && index < playlist.size()) {
            playAudio(playlist.get(index));
        }
    }

    private void tick() {
        listener.onTimeChanged(status());
        postDelayed(ticker, 1000);
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }

    public void kill() {
        removeCallbacks(ticker);
        paused = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }
}
