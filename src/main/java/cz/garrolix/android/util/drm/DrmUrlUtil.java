/*
 * Produces the DRM license URL for a stream. It combines the current UTC time, the device id from
 * AccountPreferences, a fixed device type string and the register URL, client key and secret held
 * in DrmInfoContainer, and passes the formatting to DrmUrlBuilder. The container must already be
 * filled, by a registration or by DrmUtil.initDrmInfo, or no URL is returned.
 */
package cz.garrolix.android.util.drm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.StringUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

@Singleton
public class DrmUrlUtil {

    private final DrmUrlBuilder mDrmUrlBuilder;
    private final DrmInfoContainer mDrmInfoContainer;
    private final AccountPreferences mAccountPreferences;

    @Inject
    DrmUrlUtil(
            DrmUrlBuilder drmUrlBuilder,
            DrmInfoContainer drmInfoContainer,
            AccountPreferences accountPreferences) {
        mDrmUrlBuilder = drmUrlBuilder;
        mDrmInfoContainer = drmInfoContainer;
        mAccountPreferences = accountPreferences;
    }

    @Nullable
    public String buildLicenseUrl(@NonNull String streamUrl) {
        // The stamp is UTC with second precision, year-month-day then hours:minutes:seconds
        // separated by one space. It is taken before the registration check, so it is computed and
        // logged even when null is returned.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        String nowStampUtc = DateTime.now(DateTimeZone.UTC).toString(formatter);
        Timber.d("nowStampUtc = " + nowStampUtc);

        String registerUrl = mDrmInfoContainer.getRegisterUrl();
        String clientKey = mDrmInfoContainer.getClientKey();
        String drmSecret = mDrmInfoContainer.getDrmSecret();
        // Returns null when StringUtil.isAnyEmptyOrBlank flags the register URL, client key or
        // secret, so callers must handle a missing license URL.
        if (StringUtil.isAnyEmptyOrBlank(registerUrl, clientKey, drmSecret)) {
            return null;
        }

        String licenseUrl = mDrmUrlBuilder.buildLicenseUrl(
                registerUrl, nowStampUtc, mAccountPreferences.getDeviceId(),
                "androidportable", clientKey, drmSecret, streamUrl);

        return licenseUrl;
    }

}
