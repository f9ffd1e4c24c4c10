/*
 * Writes the named back-arrow drawable into SettingsActivity.mBackArrow. injectMembers uses the
 * provider kept from construction, while the static injectMBackArrow uses a provider the caller
 * passes in.
 */
package cz.garrolix.android.activity;

import android.support.graphics.drawable.VectorDrawableCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<VectorDrawableCompat> mBackArrowProvider;

  public SettingsActivity_MembersInjector(Provider<VectorDrawableCompat> mBackArrowProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails later at
    // get() in injectMembers.
    assert mBackArrowProvider != null;
    this.mBackArrowProvider = mBackArrowProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<VectorDrawableCompat> mBackArrowProvider) {  
      return new SettingsActivity_MembersInjector(mBackArrowProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBackArrow = mBackArrowProvider.get();
  }

  /**
   * There is no null check on instance here, unlike injectMembers, so a null activity throws only
   * after get() has run.
   */
  public static void injectMBackArrow(SettingsActivity instance, Provider<VectorDrawableCompat> mBackArrowProvider) {
    instance.mBackArrow = mBackArrowProvider.get();
  }
}
