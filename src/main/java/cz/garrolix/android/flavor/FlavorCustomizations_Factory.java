/*
 * Builds FlavorCustomizations objects for Dagger. Each get() call creates a new object with the
 * no-argument constructor, passes it to the stored members injector so its injected fields are
 * filled, and then returns it. The static create() method wraps the constructor.
 */
package cz.garrolix.android.flavor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FlavorCustomizations_Factory implements Factory<FlavorCustomizations> {
  private final MembersInjector<FlavorCustomizations> flavorCustomizationsMembersInjector;

  public FlavorCustomizations_Factory(
      MembersInjector<FlavorCustomizations> flavorCustomizationsMembersInjector) {
    assert flavorCustomizationsMembersInjector != null;
    this.flavorCustomizationsMembersInjector = flavorCustomizationsMembersInjector;
  }

  @Override
  public FlavorCustomizations get() {
    return MembersInjectors.injectMembers(
        flavorCustomizationsMembersInjector, new FlavorCustomizations());
  }

  public static Factory<FlavorCustomizations> create(
      MembersInjector<FlavorCustomizations> flavorCustomizationsMembersInjector) {
    return new FlavorCustomizations_Factory(flavorCustomizationsMembersInjector);
  }
}
