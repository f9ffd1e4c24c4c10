/*
 * Supplies the ApiCalls binding. Each get() resolves all six providers in the parameter order of
 * ApiModule.provideApiCalls, calls it, and rejects a null result. The static create builds the
 * factory from the same providers. The proxy method calls the module directly with values already
 * resolved, skipping both the providers and the null check.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApiModule_ProvideApiCallsFactory implements Factory<ApiCalls> {
  private final ApiModule module;

  private final Provider<String> apiUrlProvider;

  /**
   * Supplies the value passed as httpCacheDir; the field name differs but the position matches.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<String> accountTypeProvider;

  private final Provider<OkHttpClientBuilderHelper> builderHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StreamTypeInfo> streamTypeInfoProvider;

  public ApiModule_ProvideApiCallsFactory(
      ApiModule module,
      Provider<String> apiUrlProvider,
      Provider<File> cacheDirProvider,
      Provider<String> accountTypeProvider,
      Provider<OkHttpClientBuilderHelper> builderHelperProvider,
      Provider<Context> contextProvider,
      Provider<StreamTypeInfo> streamTypeInfoProvider) {
    // These asserts run only with Java assertions enabled; without them a null provider is stored
    // and fails at the first get().
    assert module != null;
    this.module = module;
    assert apiUrlProvider != null;
    this.apiUrlProvider = apiUrlProvider;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
    assert builderHelperProvider != null;
    this.builderHelperProvider = builderHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert streamTypeInfoProvider != null;
    this.streamTypeInfoProvider = streamTypeInfoProvider;
  }

  @Override
  public ApiCalls get() {
    // Every call re-evaluates every provider, so any scoping or caching depends on the providers
    // and on whatever wraps this factory. A null from provideApiCalls throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideApiCalls(
            apiUrlProvider.get(),
            cacheDirProvider.get(),
            accountTypeProvider.get(),
            builderHelperProvider.get(),
            contextProvider.get(),
            streamTypeInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order must match provideApiCalls: apiUrlProvider and accountTypeProvider are both
   * Provider<String>, so swapping them still compiles.
   */
  public static Factory<ApiCalls> create(
      ApiModule module,
      Provider<String> apiUrlProvider,
      Provider<File> cacheDirProvider,
      Provider<String> accountTypeProvider,
      Provider<OkHttpClientBuilderHelper> builderHelperProvider,
      Provider<Context> contextProvider,
      Provider<StreamTypeInfo> streamTypeInfoProvider) {
    return new ApiModule_ProvideApiCallsFactory(
        module,
        apiUrlProvider,
        cacheDirProvider,
        accountTypeProvider,
        builderHelperProvider,
        contextProvider,
        streamTypeInfoProvider);
  }

  /**
   * Proxies {@link ApiModule#provideApiCalls(String, File, String, OkHttpClientBuilderHelper,
   * Context, StreamTypeInfo)}.
   */
  public static ApiCalls proxyProvideApiCalls(
      ApiModule instance,
      String apiUrl,
      File httpCacheDir,
      String accountType,
      OkHttpClientBuilderHelper okHttpClientBuilderHelper,
      Context context,
      StreamTypeInfo streamTypeInfo) {
    return instance.provideApiCalls(
        apiUrl, httpCacheDir, accountType, okHttpClientBuilderHelper, context, streamTypeInfo);
  }
}
