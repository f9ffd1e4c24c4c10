/*
 * Immutable snapshot of video width, height, bitrate and seconds of buffer remaining. The
 * constructor stores its values unchecked, so any field may hold UNKNOWN.
 */
package cz.garrolix.android.videoinfo;

public class VideoInfo {

    /**
     * Marker for a value not yet known. LastVideoInfoContainer uses it as the starting value of
     * every field.
     */
    public static final int UNKNOWN = -1;

    private final int mWidth;
    private final int mHeight;
    private final long mBitrate;
    private final int mBufferRemainingSeconds;

    public VideoInfo(int width, int height, long bitrate, int bufferRemainingSeconds) {
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
        mBufferRemainingSeconds = bufferRemainingSeconds;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getBitrate() {
        return mBitrate;
    }

    public int getBufferRemainingSeconds() {
        return mBufferRemainingSeconds;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mBitrate=" + mBitrate +
                ", mBufferRemainingSeconds=" + mBufferRemainingSeconds +
                '}';
    }
}
