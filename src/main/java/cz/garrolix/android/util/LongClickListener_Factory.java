/*
 * Supplies LongClickListener instances from a ScheduledTask provider; get asks the provider on
 * every call, so whether listeners share a task depends on that provider.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LongClickListener_Factory implements Factory<LongClickListener> {
  private final Provider<ScheduledTask> checkTouchTaskProvider;

  public LongClickListener_Factory(Provider<ScheduledTask> checkTouchTaskProvider) {  
    // The provider must be non-null; the assert checks this only when assertions are enabled.
    assert checkTouchTaskProvider != null;
    this.checkTouchTaskProvider = checkTouchTaskProvider;
  }

  @Override
  public LongClickListener get() {  
    return new LongClickListener(checkTouchTaskProvider.get());
  }

  public static Factory<LongClickListener> create(Provider<ScheduledTask> checkTouchTaskProvider) {  
    return new LongClickListener_Factory(checkTouchTaskProvider);
  }

  /** Proxies {@link LongClickListener#LongClickListener}. */
  public static LongClickListener newLongClickListener(ScheduledTask checkTouchTask) {  
    // Builds directly from a given ScheduledTask, bypassing any provider.
    return new LongClickListener(checkTouchTask);
  }
}
