/*
 * Single entry point for codec questions. Each query is passed unchanged to the H.264 or H.265
 * checker given at construction, so results, caching and profile mapping all come from those two
 * objects. This class keeps no state of its own.
 */
package cz.garrolix.android.formatsupport;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provide supported formats on device
 */
@Singleton
public class FormatSupport {

    private final H264FormatSupport mH264FormatSupport;
    private final H265FormatSupport mH265FormatSupport;

    @Inject
    public FormatSupport(H264FormatSupport h264FormatSupport,
                         H265FormatSupport h265FormatSupport) {
        mH264FormatSupport = h264FormatSupport;
        mH265FormatSupport = h265FormatSupport;
    }

    public boolean isH264Supported(H264FormatSupport.Profile profile, int level) {
        return mH264FormatSupport.isH264Supported(profile, level);
    }

    public boolean isH265Supported(H265FormatSupport.Profile profile, int level) {
        return mH265FormatSupport.isH265Supported(profile, level);
    }
}
