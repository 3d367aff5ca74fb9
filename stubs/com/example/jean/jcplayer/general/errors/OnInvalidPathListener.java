// Stand-in for the JcPlayer library's OnInvalidPathListener, which no registry here serves.
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/**
 * Told of an audio whose asset cannot be opened or whose URL is not http(s).
 */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
