// Stand-in for the JcPlayer library's JcAudio, which no registry here serves.
package com.example.jean.jcplayer.model;

/**
 * A song of the playlist: its title and where it plays from, an asset path or a URL.
 */
public class JcAudio {
    private static long nextId;

    private final long id = ++nextId;
    private final String title;
    private final String path;
    private final boolean fromAssets;
    private int position;

    private JcAudio(String title, String path, boolean fromAssets) {
        this.title = title;
        this.path = path;
        this.fromAssets = fromAssets;
    }

    public static JcAudio createFromAssets(String title, String assetPath) {
        return new JcAudio(title, assetPath, true);
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, false);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isFromAssets() {
        return fromAssets;
    }

    /**
     * The index this audio had in the list given to JcPlayerView.initPlaylist; removing another
     * audio leaves it as it is.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
