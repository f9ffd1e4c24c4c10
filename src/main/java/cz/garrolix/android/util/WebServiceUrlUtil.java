/*
 * Builds web-service URLs from the injected base URL and the current API session token, and
 * derives a shorter form of the base URL for display. The token is read from ApiCalls on each
 * call, so every URL carries the session that is current at that moment.
 */
package cz.garrolix.android.util;

import android.support.annotation.NonNull;

import cz.garrolix.androidapi.ApiCalls;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class WebServiceUrlUtil {

    private static final String SESSIONID_PARAM = "PHPSESSID";

    private static final String SEARCHED_STR = "://";

    @NonNull
    private final String mBaseUrl;

    @NonNull
    private final ApiCalls mApi;

    @Inject
    public WebServiceUrlUtil(@Named("prefsApiUrl") @NonNull String baseUrl,
                             @NonNull ApiCalls api) {
        mBaseUrl = baseUrl;
        mApi = api;
    }

    private String getSessionIdParam() {
        return SESSIONID_PARAM + "=" + mApi.getAuthToken();
    }

    public String getVodEntryUrl(int vodId) {
        return mBaseUrl + "vod/detail/" + Integer.toString(vodId) + "?" + getSessionIdParam();
    }

    public String getBaseUrlForDisplay() {
        int index = mBaseUrl.indexOf(SEARCHED_STR);
        return mBaseUrl.substring(index + SEARCHED_STR.length(), mBaseUrl.length() - 1);
    }
}
