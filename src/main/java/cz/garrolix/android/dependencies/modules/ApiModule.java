/*
 * Builds the HTTP client for API traffic and uses it to initialise the instance returned by
 * ApiCalls.getInstance(). Cookies, a disk cache in the HTTP cache directory, a connection pool and
 * timeouts are set on a builder. The helper then receives that builder, and the built client goes
 * into init with the URL, account type, stream types and context.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.Provides;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

@dagger.Module
public class ApiModule {
  /**
   * 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB limit for the OkHttp disk cache.
   */
  private static final int DISK_CACHE_SIZE = (1024 * 1024 * 10);

  @Provides
  @Singleton
  ApiCalls provideApiCalls(@Named("prefsApiUrl") String apiUrl,
                           @Named("httpCacheDir") File httpCacheDir,
                           @Named("accountType") String accountType,
                           OkHttpClientBuilderHelper okHttpClientBuilderHelper,
                           Context context,
                           StreamTypeInfo streamTypeInfo) {
    CookieManager cookieManager = new CookieManager();
    // Accepts every cookie; the default CookieManager store lives in memory, so cookies are lost
    // when the process ends.
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieManager);
    Cache okHttpCache = new Cache(httpCacheDir, DISK_CACHE_SIZE);
    // Keeps at most 5 idle connections, each evicted after 2 seconds unused.
    ConnectionPool pool = new ConnectionPool(5, 2, TimeUnit.SECONDS);
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .cookieJar(cookieJar)
            .cache(okHttpCache)
            .connectionPool(pool);
    OkHttpClient okHttpClient = okHttpClientBuilderHelper.setup(builder).build();

    // init has to run before getInstance() is returned so injected callers get a configured
    // instance; @Singleton limits this to once per component.
    ApiCalls.getInstance().init(okHttpClient, apiUrl, "androidportable", accountType,
            "default",
            streamTypeInfo.getStreamTypeLinear(),
            streamTypeInfo.getStreamTypeNonLinear(),
            streamTypeInfo.getStreamTypeStartover(),
            context,
            false);
    return ApiCalls.getInstance();
  }
}
