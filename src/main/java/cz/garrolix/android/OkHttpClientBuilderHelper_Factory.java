/*
 * Stateless Dagger factory for OkHttpClientBuilderHelper. create() always returns the same shared
 * factory, while get() and newOkHttpClientBuilderHelper() each build a new helper.
 */
package cz.garrolix.android;

import dagger.internal.Factory;

public final class OkHttpClientBuilderHelper_Factory implements Factory<OkHttpClientBuilderHelper> {
  /**
   * A single instance is enough because the factory holds no providers or state.
   */
  private static final OkHttpClientBuilderHelper_Factory INSTANCE = new OkHttpClientBuilderHelper_Factory();

  @Override
  public OkHttpClientBuilderHelper get() {
    return new OkHttpClientBuilderHelper();
  }

  public static Factory<OkHttpClientBuilderHelper> create() {
    return INSTANCE;
  }

  public static OkHttpClientBuilderHelper newOkHttpClientBuilderHelper() {
    return new OkHttpClientBuilderHelper();
  }
}
