/*
 * Supplies ChunkInfoCache by calling PlayerModule.provideChunkInfoCache on each get(), so every
 * call yields a separate cache sized by CHUNK_INFO_CACHE_ITEMS. A null result throws a
 * NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.videoinfo.ChunkInfoCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideChunkInfoCacheFactory
    implements Factory<ChunkInfoCache> {
  private final PlayerModule module;

  public PlayerModule_ProvideChunkInfoCacheFactory(PlayerModule module) {
    // Enforced only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ChunkInfoCache get() {
    return Preconditions.checkNotNull(
        module.provideChunkInfoCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChunkInfoCache> create(PlayerModule module) {
    return new PlayerModule_ProvideChunkInfoCacheFactory(module);
  }

  /**
   * Proxies {@link PlayerModule#provideChunkInfoCache()}.
   */
  public static ChunkInfoCache proxyProvideChunkInfoCache(PlayerModule instance) {
    // Bypasses the null check; callers get whatever the module returns.
    return instance.provideChunkInfoCache();
  }
}
