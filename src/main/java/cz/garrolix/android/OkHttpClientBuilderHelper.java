/*
 * Returns the very builder it was given, untouched, so the OkHttpClient built afterwards has
 * exactly the settings applied before setup was called.
 */
package cz.garrolix.android;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The build type's hook on the API client: it gets the builder after ApiModule's settings and may
 * change any of them. The release build keeps them as they are.
 */
@Singleton
public class OkHttpClientBuilderHelper {

    @Inject
    OkHttpClientBuilderHelper() {
    }

    public OkHttpClient.Builder setup(OkHttpClient.Builder builder) {
        return builder;
    }
}
