/*
 * Lazily creates a FrameworkMediaDrm for the injected DRM scheme UUID, then returns the same
 * cached instance on later calls.
 */
package cz.garrolix.android.util.drm;

import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FrameworkMediaDrmFactory {

    private FrameworkMediaDrm mFrameworkMediaDrm = null;

    private final UUID mDrmSchemeUuid;

    @Inject
    public FrameworkMediaDrmFactory(UUID drmSchemeUuid) {
        mDrmSchemeUuid = drmSchemeUuid;
    }

    public FrameworkMediaDrm getFrameworkMediaDrm() throws UnsupportedDrmException {
        // If newInstance throws UnsupportedDrmException, the field stays null, so the next call
        // tries again.
        if (mFrameworkMediaDrm == null) {
            mFrameworkMediaDrm = FrameworkMediaDrm.newInstance(mDrmSchemeUuid);
        }

        return mFrameworkMediaDrm;
    }
}
