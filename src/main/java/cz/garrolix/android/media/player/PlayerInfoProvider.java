/*
 * Supplies the PlayerCapabilities of one player backend, as IjkPlayerInfo does.
 */
package cz.garrolix.android.media.player;

public interface PlayerInfoProvider {

    PlayerCapabilities getPlayerCapabilities();
}
