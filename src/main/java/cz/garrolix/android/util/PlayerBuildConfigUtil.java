/*
 * Picks the default player: because isExoPlayerOnly returns false, getDefaultPlayer always yields
 * BuildConfig.DEFAULT_PLAYER rather than PlayerType.EXO.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.media.player.PlayerType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayerBuildConfigUtil {

    @Inject
    public PlayerBuildConfigUtil() {}

    public boolean isExoPlayerOnly() {
        return false;
    }

    public PlayerType getDefaultPlayer() {
        return isExoPlayerOnly() ? PlayerType.EXO : BuildConfig.DEFAULT_PLAYER;
    }
}
