/* Stand-in for ExoPlayer 2 (not served here): the format fields the app reads. The stand-in player decodes nothing, so it makes no format. */
package com.google.android.exoplayer2;

public final class Format {
    public String language;
    public float pixelWidthHeightRatio;
    public int bitrate;
}
