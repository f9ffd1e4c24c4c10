/*
 * Manages DRM registration. It asks the API to register, writes the response into the shared
 * DrmInfoContainer, saves the client key and secret in DrmPreferences, and can later restore those
 * two values into the container with a caller-supplied register URL. isDrmRegistered reads only
 * the container, so it reports true after a successful registration or restore.
 */
package cz.garrolix.android.util.drm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.preferences.DrmPreferences;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.RetryWithDelay;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;

import timber.log.Timber;

@Singleton
public class DrmUtil {

    /**
     * Called after a successful registration, once the container and preferences have been
     * updated; it is never called on failure.
     */
    public interface OnSuccessListener {

        void onSuccess();
    }

    private final ApiCalls mApi;
    private final DrmPreferences mDrmPreferences;
    private final DrmInfoContainer mDrmInfoContainer;
    private final DrmInfoConverter mDrmInfoConverter;

    @Inject
    public DrmUtil(
            ApiCalls api,
            DrmPreferences drmPreferences,
            DrmInfoContainer drmInfoContainer,
            DrmInfoConverter drmInfoConverter) {
        mApi = api;
        mDrmPreferences = drmPreferences;
        mDrmInfoContainer = drmInfoContainer;
        mDrmInfoConverter = drmInfoConverter;
    }

    /**
     * Reads the in-memory container, not the preferences, so it stays false until registerForDrm
     * succeeds or initDrmInfo restores both stored values.
     */
    public boolean isDrmRegistered() {
        return !StringUtil.isEmptyOrBlank(mDrmInfoContainer.getClientKey())
                && !StringUtil.isEmptyOrBlank(mDrmInfoContainer.getDrmSecret());
    }

    public Subscription registerForDrm(@Nullable OnSuccessListener listener) {
        // Failed requests are retried through RetryWithDelay(5, 1000) before an error reaches the
        // subscriber, and Util.applySchedulers sets the threading. The returned Subscription lets
        // the caller cancel the request.
        return mApi.registerForDrm(BuildConfig.DRM_TYPE)
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(Util.applySchedulers())
                .subscribe(registerForDrmInfo -> {
                    mDrmInfoConverter.toDrmInfoContainer(registerForDrmInfo, mDrmInfoContainer);
                    // Only the key and secret are saved; the system, the hash and the register URL
                    // are kept only in the container.
                    mDrmPreferences.setDrmClientKey(registerForDrmInfo.getClientKey());
                    mDrmPreferences.setDrmSecret(registerForDrmInfo.getDrmSecret());

                    // The listener runs after both stores are updated, so it can read the new
                    // values from the container.
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }, throwable -> Timber.w(throwable, "DRM registration failed")
                );
    }

    public Subscription registerForDrm() {
        return registerForDrm(null);
    }

    /**
     * Leaves the container unchanged unless both stored values are non-blank. The register URL
     * comes from the caller because this class never saves it.
     */
    public void initDrmInfo(@NonNull String registerUrl) {
        String drmClientKey = mDrmPreferences.getDrmClientKey();
        String drmSecret = mDrmPreferences.getDrmSecret();
        if (!StringUtil.isEmptyOrBlank(drmClientKey) && !StringUtil.isEmptyOrBlank(drmSecret)) {
            mDrmInfoContainer.setClientKey(drmClientKey);
            mDrmInfoContainer.setDrmSecret(drmSecret);
            mDrmInfoContainer.setRegisterUrl(registerUrl);
        }
    }

}
