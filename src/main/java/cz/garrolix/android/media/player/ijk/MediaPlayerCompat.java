/*
 * Static helpers that reach IjkMediaPlayer's track selection through the IMediaPlayer interface.
 * Any other player type, and null, gives -1 or does nothing.
 */
package cz.garrolix.android.media.player.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Track selection that only an IjkMediaPlayer offers. Without one, no track is selected.
 */
public class MediaPlayerCompat {
    /**
     * The private constructor leaves only the static methods for use.
     */
    private MediaPlayerCompat() {
    }

    /**
     * Returns -1 when there is no IjkMediaPlayer or no selected track of the type.
     */
    public static int getSelectedTrack(IMediaPlayer mp, int trackType) {
        return mp instanceof IjkMediaPlayer ? ((IjkMediaPlayer) mp).getSelectedTrack(trackType) : -1;
    }

    public static void selectTrack(IMediaPlayer mp, int streamIndex) {
        if (mp instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mp).selectTrack(streamIndex);
        }
    }
}
