/* Stand-in for the IJK player (not served here): a stream's track type and language. */
package tv.danmaku.ijk.media.player.misc;

/**
 * Lacks the real interface's other track-type constants and getFormat.
 */
public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    int getTrackType();

    String getLanguage();
}
