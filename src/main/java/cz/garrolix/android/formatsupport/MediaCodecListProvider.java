/*
 * Returns the device's codec list, choosing the API by a flag given at construction. When the flag
 * is set, it reads the REGULAR_CODECS list from a MediaCodecList instance; otherwise it uses the
 * static count-and-index calls. A new list is built on every call.
 */
package cz.garrolix.android.formatsupport;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Unifies MediaCodecList access for compatibility with old Android versions
 */
@Singleton
public class MediaCodecListProvider {
    private final boolean mIsAtLeastApi21;

    @Inject
    public MediaCodecListProvider(boolean isAtLeastApi21) {
        mIsAtLeastApi21 = isAtLeastApi21;
    }

    /**
     * Lint is silenced because the flag guards the instance API instead of an SDK check, so the
     * flag may be true only on API 21 or later.
     */
    @SuppressLint("NewApi")
    public List<MediaCodecInfo> getMediaCodecList() {
        List<MediaCodecInfo> mediaCodecInfoList;

        if (mIsAtLeastApi21) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
            mediaCodecInfoList = Arrays.asList(mediaCodecList.getCodecInfos());
        } else {
            mediaCodecInfoList = new ArrayList<>();

            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                mediaCodecInfoList.add(MediaCodecList.getCodecInfoAt(i));
            }
        }

        return mediaCodecInfoList;
    }

}
