/*
 * Immutable record of one chunk's time span in milliseconds and its bitrate. It is validated on
 * construction, so every instance has a non-empty range that starts at zero or later.
 */
package cz.garrolix.android.videoinfo;

import cz.garrolix.android.util.Preconditions;

/**
 * Video based chunk info.
 */
public class ChunkInfo {

    private final long startTimeMs;
    private final long endTimeMs;
    private final long bitrate;

    public ChunkInfo(long startTimeMs, long endTimeMs, long bitrate) {
        Preconditions.checkArgument(startTimeMs >= 0, "startTimeMs must be >= 0");
        Preconditions.checkArgument(endTimeMs > 0, "endTimeMs must be > 0");
        Preconditions.checkArgument(bitrate > 0, "bitrate must be > 0");
        // Together with the checks above, this requires 0 <= start < end and bitrate > 0. For
        // example, (0, 2000) is accepted, while (2000, 2000) is rejected.
        Preconditions.checkArgument(startTimeMs < endTimeMs, "startTimeMs must be smaller than endTimeMs");
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.bitrate = bitrate;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public long getBitrate() {
        return bitrate;
    }

    @Override
    public String toString() {
        return "ChunkInfo{" +
                "startTimeMs=" + startTimeMs +
                ", endTimeMs=" + endTimeMs +
                ", bitrate=" + bitrate +
                '}';
    }
}
