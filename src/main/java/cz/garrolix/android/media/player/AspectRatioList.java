/*
 * Cycles through a fixed list of aspect ratio ids, one step per getNextAspectRatioId call,
 * starting at the first entry.
 */
package cz.garrolix.android.media.player;

/**
 * holds state how to display video surface
 */

public class AspectRatioList {
    private static final int[] s_allAspectRatio = {0, 1, 2, 4, 5};
    private int mCurrentAspectRatioIndex = 0;
    private int mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];

    public int getCurrentAspectRatioId() {
        return mCurrentAspectRatio;
    }

    public int getNextAspectRatioId() {
        // Wraps around at the end. From index 4 (id 5), the next call returns index 0 (id 0).
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % s_allAspectRatio.length;
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        return mCurrentAspectRatio;
    }
}
