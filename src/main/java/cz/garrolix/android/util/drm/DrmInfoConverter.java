/*
 * Copies all five DRM values from a RegisterForDrmInfo response into an existing container,
 * overwriting whatever it held. It keeps no state of its own.
 */
package cz.garrolix.android.util.drm;

import android.support.annotation.NonNull;

import cz.garrolix.androidapi.model.RegisterForDrmInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrmInfoConverter {

    @Inject
    DrmInfoConverter() {
    }

    /**
     * Package-private, so only code in this package, such as DrmUtil, can call it; the container
     * passed in is changed in place.
     */
    void toDrmInfoContainer(@NonNull RegisterForDrmInfo registerForDrmInfo,
                            @NonNull DrmInfoContainer drmInfoContainer) {
        drmInfoContainer.setDrmSecret(registerForDrmInfo.getDrmSecret());
        drmInfoContainer.setClientKey(registerForDrmInfo.getClientKey());
        drmInfoContainer.setClientKeyHash(registerForDrmInfo.getClientKeyHash());
        drmInfoContainer.setDrmSystem(registerForDrmInfo.getDrmSystem());
        drmInfoContainer.setRegisterUrl(registerForDrmInfo.getRegisterUrl());
    }

}
