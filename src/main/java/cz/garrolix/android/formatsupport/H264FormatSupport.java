/*
 * Answers whether any H.264 decoder on the device supports a given profile at a given level or
 * above. The first query reads the codec list from MediaCodecListProvider, keeps only decoders
 * that accept the AVC MIME type, and caches them. Each query then maps the Profile to its
 * MediaCodecInfo code and scans the profile/level entries of every cached decoder until one
 * matches. Callers pass levels as raw MediaCodecInfo level codes, which the H264_LEVEL_ constants
 * provide.
 */
package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides supported H.264 formats on device
 */
@Singleton
public class H264FormatSupport {
    public enum Profile {
        BASELINE,
        MAIN,
        EXTENDED,
        HIGH,
        HIGH10,
        HIGH422,
        HIGH444,
    }

    /**
     * Upper bound for the doubling level scan; no code above AVCLevel52 is ever tested.
     */
    private static final int MAX_LEVEL = MediaCodecInfo.CodecProfileLevel.AVCLevel52;

    private static final String H264_MIME_TYPE = "video/avc";


    @NonNull
    private final MediaCodecListProvider mMediaCodecListProvider;

    /**
     * Stays null until the first query, then holds the filtered decoders, possibly none, for the
     * life of this object.
     */
    @Nullable
    private List<MediaCodecInfo> mH264DecoderInfoList = null;

    @Inject
    public H264FormatSupport(@NonNull MediaCodecListProvider mediaCodecListProvider) {
        mMediaCodecListProvider = Preconditions.checkNotNull(mediaCodecListProvider);
    }

    private boolean isH264Decoder(@NonNull MediaCodecInfo mediaCodecInfo) {
        Preconditions.checkNotNull(mediaCodecInfo);

        if (mediaCodecInfo.isEncoder()) {
            return false;
        }

        String[] types = mediaCodecInfo.getSupportedTypes();

        for (String type : types) {
            // Types are compared case-insensitively, and a codec qualifies if any one of its types
            // matches.
            if (type.equalsIgnoreCase(H264_MIME_TYPE)) {
                return true;
            }
        }

        return false;
    }


    private void retrieveH264CodecInfo() {
        // The list is created before it is filled, so a device with no H.264 decoder still leaves
        // a non-null, empty list and is not scanned again.
        if (mH264DecoderInfoList == null) {
            mH264DecoderInfoList = new ArrayList<>();

            for (MediaCodecInfo mediaCodecInfo : mMediaCodecListProvider.getMediaCodecList()) {
                if (isH264Decoder(mediaCodecInfo)) {
                    mH264DecoderInfoList.add(mediaCodecInfo);
                }
            }
        }
    }


    private int getCode(@NonNull Profile profile) {
        switch (profile) {
            case BASELINE:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;

            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;

            case EXTENDED:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileExtended;

            case HIGH:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;

            case HIGH10:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;

            case HIGH422:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;

            case HIGH444:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;

            // Every current Profile constant has a case, so this branch is reached only by a
            // constant added without one.
            default:
                throw new IllegalArgumentException("Invalid profile: " + profile);
        }
    }


    private boolean isH264ProfileLevelSupported(
            MediaCodecInfo.CodecProfileLevel codecProfileLevel,
            int requestedProfileCode,
            int requestedLevelCode) {
        // Both fields are tested as bit masks: the test passes when the entry shares any bit with
        // the requested code.
        int profilesBitArray = codecProfileLevel.profile;
        int levelsBitArray = codecProfileLevel.level;

        // Is requested profile supported?
        if ((profilesBitArray & requestedProfileCode) == 0) {
            return false;
        }

        // Is requested level or higher supported?
        int level = requestedLevelCode;
        // Doubling moves the tested bit up one place per pass, so an entry at a higher level
        // counts as support for the lower one. E.g. with requested code 4 and a level mask of 16,
        // the loop tests 4, then 8, then 16 and returns true, provided 16 is not above MAX_LEVEL.
        while (level <= MAX_LEVEL) {
            if ((levelsBitArray & level) != 0) {
                return true;
            }
            level *= 2;
        }

        return false;

    }

    // H.264 level codes as used by MediaCodecInfo.CodecProfileLevel

    public static final int H264_LEVEL_1 = MediaCodecInfo.CodecProfileLevel.AVCLevel1;
    public static final int H264_LEVEL_1B = MediaCodecInfo.CodecProfileLevel.AVCLevel1b;
    public static final int H264_LEVEL_11 = MediaCodecInfo.CodecProfileLevel.AVCLevel11;
    public static final int H264_LEVEL_12 = MediaCodecInfo.CodecProfileLevel.AVCLevel12;
    public static final int H264_LEVEL_13 = MediaCodecInfo.CodecProfileLevel.AVCLevel13;
    public static final int H264_LEVEL_2 = MediaCodecInfo.CodecProfileLevel.AVCLevel2;
    public static final int H264_LEVEL_21 = MediaCodecInfo.CodecProfileLevel.AVCLevel21;
    public static final int H264_LEVEL_22 = MediaCodecInfo.CodecProfileLevel.AVCLevel22;
    public static final int H264_LEVEL_3 = MediaCodecInfo.CodecProfileLevel.AVCLevel3;
    public static final int H264_LEVEL_31 = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
    public static final int H264_LEVEL_32 = MediaCodecInfo.CodecProfileLevel.AVCLevel32;
    public static final int H264_LEVEL_4 = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
    public static final int H264_LEVEL_41 = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
    public static final int H264_LEVEL_42 = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
    public static final int H264_LEVEL_5 = MediaCodecInfo.CodecProfileLevel.AVCLevel5;
    public static final int H264_LEVEL_51 = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
    public static final int H264_LEVEL_52 = MediaCodecInfo.CodecProfileLevel.AVCLevel52;


    /**
     * Returns true at the first entry that passes both the profile and the level test. Returns
     * false if no entry does, including when there is no H.264 decoder. Throws only through
     * getCode.
     */
    public boolean isH264Supported(Profile profile, int level) {

        retrieveH264CodecInfo();

        int requestedProfileCode = getCode(profile);

        // Go through codec list and check if support exists
        for (MediaCodecInfo codecInfo : mH264DecoderInfoList) {

            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(H264_MIME_TYPE);

            // A codec that gives no capabilities for the AVC type is skipped instead of failing
            // the query.
            if(capabilities != null ) {

                for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                    if (isH264ProfileLevelSupported(profileLevel, requestedProfileCode, level)) {
                        return true;
                    }
                }

            }
        }

        return false;
    }
}
