/*
 * Answers whether any H.265 decoder on the device supports a given profile at a given level or
 * above, within the same tier. Below Lollipop, every query returns false without reading the codec
 * list. Otherwise, the first query caches the decoders that accept the HEVC MIME type. Each query
 * then maps the Profile to its MediaCodecInfo code and scans the profile/level entries of the
 * cached decoders. AndroidVersionUtil decides both the Lollipop gate and whether the HDR10 profile
 * can be resolved.
 */
package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides supported H.265 formats on device
 */
@Singleton
public class H265FormatSupport {
    /**
     * MAIN10HDR10 has no case of its own in getCode and resolves only on Android N or later.
     */
    public enum Profile {
        MAIN,
        MAIN10,
        MAIN10HDR10
    }

    /**
     * Upper bound of the level scan. It equals HEVC_HIGH_TIER_LEVEL_62, the largest level code
     * listed below.
     */
    private static final int H265_MAX_LEVEL = 33554432;

    private static final String H265_MIME_TYPE = "video/hevc";

    @NonNull
    private final MediaCodecListProvider mMediaCodecListProvider;

    @NonNull
    private final AndroidVersionUtil mAndroidVersionUtil;

    /**
     * Null until the first query on Lollipop or later, then reused, even when it is empty.
     */
    @Nullable
    private List<MediaCodecInfo> mH265DecoderInfoList = null;

    @Inject
    public H265FormatSupport(
            @NonNull MediaCodecListProvider mediaCodecListProvider,
            @NonNull AndroidVersionUtil androidVersionUtil) {
        mMediaCodecListProvider = Preconditions.checkNotNull(mediaCodecListProvider);
        mAndroidVersionUtil = Preconditions.checkNotNull(androidVersionUtil);
    }

    private boolean isH265Decoder(@NonNull MediaCodecInfo mediaCodecInfo) {
        Preconditions.checkNotNull(mediaCodecInfo);

        if (mediaCodecInfo.isEncoder()) {
            return false;
        }

        String[] types = mediaCodecInfo.getSupportedTypes();

        for (String type : types) {
            // Types are compared case-insensitively, and any one matching type makes the codec a
            // candidate.
            if (type.equalsIgnoreCase(H265_MIME_TYPE)) {
                return true;
            }
        }

        return false;
    }


    private void retrieveH265CodecInfo() {
        // Runs once per instance. The list is assigned before it is filled, so later calls see a
        // non-null list and skip the scan.
        if (mH265DecoderInfoList == null) {
            mH265DecoderInfoList = new ArrayList<>();

            for (MediaCodecInfo mediaCodecInfo : mMediaCodecListProvider.getMediaCodecList()) {
                if (isH265Decoder(mediaCodecInfo)) {
                    mH265DecoderInfoList.add(mediaCodecInfo);
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int getCode(@NonNull Profile profile) {
        switch (profile) {
            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;

            case MAIN10:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;

            // MAIN10HDR10 lands here. On N or later it resolves to the HDR10 code. On older
            // versions, or for a constant added without a case, the query throws
            // IllegalArgumentException instead of returning false.
            default:
                if(mAndroidVersionUtil.isAtLeast(Build.VERSION_CODES.N) && profile.equals(Profile.MAIN10HDR10)) {
                    //noinspection NewApi
                    return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
                } else {
                    throw new IllegalArgumentException("Invalid profile: " + profile);
                }
        }
    }


    private boolean isH265ProfileLevelSupported(
            MediaCodecInfo.CodecProfileLevel codecProfileLevel,
            int requestedProfileCode,
            int requestedLevelCode) {
        // Both fields are bit masks. The profile must share a bit with the requested code before
        // any level is tried.
        int profilesBitArray = codecProfileLevel.profile;
        int levelsBitArray = codecProfileLevel.level;

        // Is requested profile supported?
        if ((profilesBitArray & requestedProfileCode) == 0) {
            return false;
        }

        // Is requested level or higher supported? (same tier, so step by two bits)
        int level = requestedLevelCode;
        // Multiplying by 4 moves two bits up, so only codes of the requested tier are visited; the
        // high-tier codes below are each four times the previous one. E.g. a request of 8
        // (HIGH_TIER_LEVEL_2) tests 8, 32, 128 and so on up to 33554432. The next value,
        // 134217728, exceeds the bound and ends the loop.
        while (level <= H265_MAX_LEVEL) {
            if ((levelsBitArray & level) != 0) {
                return true;
            }
            level *= 4;
        }

        return false;
    }

    // H.265 level codes as used by MediaCodecInfo.CodecProfileLevel

    public static final int HEVC_MAIN_TIER_LEVEL_1 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1;
    public static final int HEVC_MAIN_TIER_LEVEL_2 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel2;
    public static final int HEVC_MAIN_TIER_LEVEL_21 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel21;
    public static final int HEVC_MAIN_TIER_LEVEL_3 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3;
    public static final int HEVC_MAIN_TIER_LEVEL_31 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31;
    public static final int HEVC_MAIN_TIER_LEVEL_4 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel4;
    public static final int HEVC_MAIN_TIER_LEVEL_41 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41;
    public static final int HEVC_MAIN_TIER_LEVEL_5 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel5;
    public static final int HEVC_MAIN_TIER_LEVEL_51 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51;
    public static final int HEVC_MAIN_TIER_LEVEL_52 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel52;
    public static final int HEVC_MAIN_TIER_LEVEL_6 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel6;
    public static final int HEVC_MAIN_TIER_LEVEL_61 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel61;
    public static final int HEVC_MAIN_TIER_LEVEL_62 = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel62;
    /**
     * High-tier codes are written as literals, each four times the one before it, which matches
     * the step of the level scan.
     */
    public static final int HEVC_HIGH_TIER_LEVEL_1 = 2;
    public static final int HEVC_HIGH_TIER_LEVEL_2 = 8;
    public static final int HEVC_HIGH_TIER_LEVEL_21 = 32;
    public static final int HEVC_HIGH_TIER_LEVEL_3 = 128;
    public static final int HEVC_HIGH_TIER_LEVEL_31 = 512;
    public static final int HEVC_HIGH_TIER_LEVEL_4 = 2048;
    public static final int HEVC_HIGH_TIER_LEVEL_41 = 8192;
    public static final int HEVC_HIGH_TIER_LEVEL_5 = 32768;
    public static final int HEVC_HIGH_TIER_LEVEL_51 = 131072;
    public static final int HEVC_HIGH_TIER_LEVEL_52 = 524288;
    public static final int HEVC_HIGH_TIER_LEVEL_6 = 2097152;
    public static final int HEVC_HIGH_TIER_LEVEL_61 = 8388608;
    public static final int HEVC_HIGH_TIER_LEVEL_62 = 33554432;



    /**
     * Does the scan. Only isH265Supported calls it, after the Lollipop check that getCode's API
     * requirement relies on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean isH265SupportedApi21(Profile profile, int level) {
        retrieveH265CodecInfo();

        int requestedProfileCode = getCode(profile);

        // Go through codec list and check if support exists
        for (MediaCodecInfo codecInfo : mH265DecoderInfoList) {

            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(H265_MIME_TYPE);

            // A codec that gives no capabilities for the HEVC type is skipped.
            if (capabilities != null) {

                for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities
                        .profileLevels) {
                    if (isH265ProfileLevelSupported(profileLevel, requestedProfileCode, level)) {
                        return true;
                    }
                }

            }
        }

        return false;

    }

    public boolean isH265Supported(Profile profile, int level) {

        // The version check comes first, so older devices get false without reading the codec list
        // or calling getCode.
        if (mAndroidVersionUtil.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            return isH265SupportedApi21(profile, level);

        } else {
            return false;
        }
    }


}
