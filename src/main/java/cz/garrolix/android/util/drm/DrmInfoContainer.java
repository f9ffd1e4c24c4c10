/*
 * Holds the DRM registration values (system name, secret, client key, key hash and register URL)
 * as one mutable, singleton-scoped object. DrmInfoConverter fills all five from a registration
 * response, DrmUtil.initDrmInfo restores the key, secret and URL from preferences, and DrmUrlUtil
 * and DrmUtil.isDrmRegistered read them back. Each field is null until its setter is called.
 */
package cz.garrolix.android.util.drm;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrmInfoContainer {

    private String drmSystem;

    private String drmSecret;

    private String clientKey;

    private String clientKeyHash;

    private String registerUrl;

    @Inject
    DrmInfoContainer() {
    }

    public String getDrmSystem() {
        return drmSystem;
    }

    public void setDrmSystem(String drmSystem) {
        this.drmSystem = drmSystem;
    }

    public String getDrmSecret() {
        return drmSecret;
    }

    public void setDrmSecret(String drmSecret) {
        this.drmSecret = drmSecret;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getClientKeyHash() {
        return clientKeyHash;
    }

    public void setClientKeyHash(String clientKeyHash) {
        this.clientKeyHash = clientKeyHash;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

}
