/*
 * Turns a VideoInfo into short display text: width times height, then the bitrate in megabits per
 * second, then a line with the buffer seconds remaining. The bitrate and the buffer line are each
 * left out when their value is -1.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.videoinfo.VideoInfo;

import java.text.DecimalFormat;

import timber.log.Timber;

/**
 * Helper class that converts VideoInfo object into presentable string.
 */
public class VideoInfoFormatter {

    private final static long BITS_PER_MEGABIT = 1_000_000;
    private final DecimalFormat df = new DecimalFormat("0.00");

    public String formatVideoInfo(VideoInfo videoInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(videoInfo.getWidth()).append(" * ").append(videoInfo.getHeight());
        long bitrate = videoInfo.getBitrate();
        if (bitrate != -1) {
            // For example, a bitrate of 2500000 divided by 1000000 prints as 2.50, using the
            // default locale's decimal separator, which gives ", 2.50 Mb/s".
            String mbs = df.format((double) bitrate / BITS_PER_MEGABIT);
            Timber.d(bitrate + ", " + mbs);
            sb.append(", ").append(mbs).append(" Mb/s");
        }
        int bufferRemainingSeconds = videoInfo.getBufferRemainingSeconds();
        if (bufferRemainingSeconds != -1) {
            sb.append("\n").append("buffer remaining (s): ").append(bufferRemainingSeconds);
        }
        return sb.toString();
    }
}
