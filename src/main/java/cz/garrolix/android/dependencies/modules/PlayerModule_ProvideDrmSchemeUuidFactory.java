/*
 * Exposes the UUID from PlayerModule.provideDrmSchemeUuid as a Dagger binding. It has no
 * dependencies, so get() only calls the module and rejects a null UUID with NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

public final class PlayerModule_ProvideDrmSchemeUuidFactory
  implements Factory<UUID> {
  private final PlayerModule module;

  public PlayerModule_ProvideDrmSchemeUuidFactory(PlayerModule module)
  {
    assert (module != null);
    this.module = module;
  }

  @Override
  public UUID get()
  {
    return Preconditions.checkNotNull(this.module.provideDrmSchemeUuid(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UUID> create(PlayerModule module) {
    return new PlayerModule_ProvideDrmSchemeUuidFactory(module);
  }

  /**
   * Returns the module result as it is, without the null check that get() applies.
   */
  public static UUID proxyProvideDrmSchemeUuid(PlayerModule instance)
  {
    return instance.provideDrmSchemeUuid();
  }
}
