/* Stand-in for ExoPlayer 2 (not served here): the format fields the app reads. */
package com.google.android.exoplayer2;

public final class Format {
    public final String language;
    public final float pixelWidthHeightRatio;
    public final int bitrate;

    public Format(String language, float pixelWidthHeightRatio, int bitrate) {
        this.language = language;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.bitrate = bitrate;
    }
}
