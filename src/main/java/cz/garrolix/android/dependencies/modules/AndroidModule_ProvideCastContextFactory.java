/*
 * Supplies the nullable CastContext binding by resolving the Context provider on each get() and
 * passing it to AndroidModule.provideCastContext. Unlike the other factories it does no null
 * check, so a null reaches the injection sites.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideCastContextFactory implements Factory<CastContext> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideCastContextFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled; otherwise a null argument shows up later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public CastContext get() {
    return module.provideCastContext(contextProvider.get());
  }

  public static Factory<CastContext> create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideCastContextFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideCastContext(Context)}.
   */
  public static CastContext proxyProvideCastContext(AndroidModule instance, Context context) {
    return instance.provideCastContext(context);
  }
}
