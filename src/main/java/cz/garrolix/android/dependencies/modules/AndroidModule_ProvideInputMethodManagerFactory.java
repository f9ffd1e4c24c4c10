/*
 * Provides an InputMethodManager to the graph. get fetches a Context from its provider at call
 * time, passes it to provideInputMethodManager and rejects a null result with a
 * NullPointerException naming the broken rule. The static proxy calls the same module method with
 * a context the caller supplies, unchecked.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // The provider is consulted on every get, so repeated requests may each return whatever the
    // module yields for the context current at that time.
    return Preconditions.checkNotNull(
        module.provideInputMethodManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideInputMethodManager(Context)}. */
  public static InputMethodManager proxyProvideInputMethodManager(AndroidModule instance, Context context) {
    return instance.provideInputMethodManager(context);
  }
}
