/*
 * Assembles a Widevine license request URL by appending query parameters to the register URL. Each
 * variable value is turned into UTF-8 bytes and then Base64 text. The class is stateless, and
 * DrmUrlUtil supplies the values.
 */
package cz.garrolix.android.util.drm;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrmUrlBuilder {

    @Inject
    DrmUrlBuilder() {
    }

    /**
     * NO_WRAP keeps the encoded text on one line so a line break cannot end up inside a query
     * value. StandardCharsets is available only from API 19, hence the KitKat target.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NonNull
    private String toBase64(@NonNull String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NonNull
    public String buildLicenseUrl(
            @NonNull String registerUrl, @NonNull String nowStampUtc, @NonNull String deviceId,
            @NonNull String deviceType, @NonNull String clientKey, @NonNull String drmSecret,
            @NonNull String streamUrl) {
        // DrmSystem and PlayState are fixed. Only the six values after them change between calls,
        // each passed through toBase64.
        return registerUrl +
                "/?DrmSystem=Widevine" +
                "&PlayState=1" +
                "&NowStamp=" + toBase64(nowStampUtc) +
                "&UniqueDeviceId=" + toBase64(deviceId) +
                "&DeviceTypeName=" + toBase64(deviceType) +
                "&LoginName=" + toBase64(clientKey) +
                "&Password=" + toBase64(drmSecret) +
                "&ContentUrl=" + toBase64(streamUrl);
    }

}
