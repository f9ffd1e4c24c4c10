/*
 * Holds the most recent width, height, bitrate and buffer values, each starting as
 * VideoInfo.UNKNOWN. Every getVideoInfo call copies them into a new VideoInfo, and clear restores
 * all four to UNKNOWN.
 */
package cz.garrolix.android.videoinfo;

/**
 * Remember video info values
 */
public class LastVideoInfoContainer {

    private int mLastWidth = VideoInfo.UNKNOWN;
    private int mLastHeight = VideoInfo.UNKNOWN;
    /**
     * The int marker -1 widens to a long here.
     */
    private long mLastBitrate = VideoInfo.UNKNOWN;
    private int mLastBufferRemainingSeconds = VideoInfo.UNKNOWN;

    public void clear() {
        mLastWidth = VideoInfo.UNKNOWN;
        mLastHeight = VideoInfo.UNKNOWN;
        mLastBitrate = VideoInfo.UNKNOWN;
        mLastBufferRemainingSeconds = VideoInfo.UNKNOWN;
    }

    public void setDimensions(int width, int height) {
        mLastWidth = width;
        mLastHeight = height;
    }

    public void setBitrate(long bitrate) {
        mLastBitrate = bitrate;
    }

    public void setBufferRemainingSeconds(int bufferRemainingSeconds) {
        mLastBufferRemainingSeconds = bufferRemainingSeconds;
    }

    public VideoInfo getVideoInfo() {
        return new VideoInfo(mLastWidth, mLastHeight, mLastBitrate, mLastBufferRemainingSeconds);
    }
}
