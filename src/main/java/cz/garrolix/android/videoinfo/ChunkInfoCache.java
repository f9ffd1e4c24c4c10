/*
 * Keeps a fixed number of ChunkInfo entries in a ring of slots, overwriting the oldest once full,
 * and looks up the chunk that covers a given time.
 */
package cz.garrolix.android.videoinfo;

import android.support.annotation.Nullable;

import cz.garrolix.android.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chunk info cache. Stores {@link ChunkInfo} objects.
 */
public class ChunkInfoCache {

    private final int mItemCount;
    private List<ChunkInfo> mChunkInfoList;
    private int mNextIndex = 0;

    public ChunkInfoCache(int itemCount) {
        Preconditions.checkArgument(itemCount > 0, "itemCount must be > 0");
        mItemCount = itemCount;
        mChunkInfoList = new ArrayList<>(Collections.nCopies(itemCount, (ChunkInfo) null));
    }

    public void clear() {
        mChunkInfoList.clear();
        mChunkInfoList.addAll(Collections.nCopies(mItemCount, (ChunkInfo) null));
        mNextIndex = 0;
    }

    private int getAndIncrementIndex() {
        int currentIndex = mNextIndex;
        // Wraps round to slot 0. With itemCount 3, successive adds fill slots 0, 1 and 2, then
        // slot 0 again.
        mNextIndex = (mNextIndex + 1) % mItemCount;
        return currentIndex;
    }

    public void add(ChunkInfo chunkInfo) {
        mChunkInfoList.set(getAndIncrementIndex(), chunkInfo);
    }

    @Nullable
    public ChunkInfo getChunkInfo(long timeMs) {
        // Scans slots in index order, not insertion order, and skips empty ones. Both bounds are
        // inclusive, so a time equal to one chunk's end and another's start returns whichever
        // chunk sits in the lower slot.
        for (ChunkInfo chunkInfo : mChunkInfoList) {
            if (chunkInfo != null) {
                if (chunkInfo.getStartTimeMs() <= timeMs && chunkInfo.getEndTimeMs() >= timeMs) {
                    return chunkInfo;
                }
            }
        }
        return null;
    }
}
