/*
 * Builds an ExoPlayer DrmSessionManager for a stream URL, or returns null when no DRM session can
 * be set up. create turns the URL into a license URL with DrmUrlUtil, wraps that in an
 * HttpMediaDrmCallback, and joins it with a FrameworkMediaDrm, the injected scheme UUID and the
 * "exoPlayerHandler" handler. The factory is a singleton, but each create call makes a new session
 * manager.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Util;

import cz.garrolix.android.util.drm.DrmUrlUtil;
import cz.garrolix.android.util.drm.FrameworkMediaDrmFactory;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DrmSessionManagerFactory {
    private final FrameworkMediaDrmFactory mFrameworkMediaDrmFactory;
    private final UUID mDrmSchemeUuid;
    private final HttpMediaDrmCallbackFactory mHttpMediaDrmCallbackFactory;
    private final DrmUrlUtil mDrmUrlUtil;
    private final Handler mHandler;

    @Inject
    public DrmSessionManagerFactory(
            FrameworkMediaDrmFactory frameworkMediaDrmFactory,
            UUID drmSchemeUuid,
            HttpMediaDrmCallbackFactory httpMediaDrmCallbackFactory,
            DrmUrlUtil drmUrlUtil,
            @Named("exoPlayerHandler") Handler handler
    ) {
        mFrameworkMediaDrmFactory = frameworkMediaDrmFactory;
        mDrmSchemeUuid = drmSchemeUuid;
        mHttpMediaDrmCallbackFactory = httpMediaDrmCallbackFactory;
        mDrmUrlUtil = drmUrlUtil;
        mHandler = handler;
    }

    @Nullable
    public DrmSessionManager<FrameworkMediaCrypto> create(@NonNull String url) throws UnsupportedDrmException {
        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        // DefaultDrmSessionManager relies on MediaDrm APIs, so lower API levels skip DRM and fall
        // through to null.
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            String licenseUrl = mDrmUrlUtil.buildLicenseUrl(url);
            HttpMediaDrmCallback httpMediaDrmCallback = null;
            // A null license URL leaves the manager null and no framework DRM object is requested.
            if (licenseUrl != null) {
                httpMediaDrmCallback = mHttpMediaDrmCallbackFactory.create(licenseUrl);
                FrameworkMediaDrm frameworkMediaDrm = mFrameworkMediaDrmFactory.getFrameworkMediaDrm();
                // The two null arguments leave out optional key request parameters and the event
                // listener, so events go nowhere although the handler is set.
                drmSessionManager = new DefaultDrmSessionManager<>(
                        mDrmSchemeUuid,
                        frameworkMediaDrm,
                        httpMediaDrmCallback,
                        null,
                        mHandler,
                        null);
            }
        }
        return drmSessionManager;
    }
}
