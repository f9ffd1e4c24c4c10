/*
 * Supplies AppInfo instances to Dagger, each built from the Context the stored provider returns;
 * newAppInfo builds one straight from a given Context.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfo_Factory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  public AppInfo_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfo get() {
    // A new AppInfo is built on every call.
    return new AppInfo(contextProvider.get());
  }

  public static Factory<AppInfo> create(Provider<Context> contextProvider) {
    return new AppInfo_Factory(contextProvider);
  }

  public static AppInfo newAppInfo(Context context) {
    return new AppInfo(context);
  }
}
