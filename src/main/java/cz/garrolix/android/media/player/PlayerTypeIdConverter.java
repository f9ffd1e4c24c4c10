/*
 * Maps PlayerType to integer ids and back, IJK as 0 and EXO as 1, as an injectable singleton. Both
 * directions throw IllegalArgumentException for anything else, so an id outside 0 to 1 fails
 * instead of defaulting.
 */
package cz.garrolix.android.media.player;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayerTypeIdConverter {

    @Inject
    public PlayerTypeIdConverter() {
    }

    public int toId(PlayerType playerType) {
        // Switching on a null enum throws NullPointerException before any case is reached.
        switch (playerType) {
            case IJK:
                return 0;
            case EXO:
                return 1;
            default:
                throw new IllegalArgumentException("Invalid player type: " + playerType);
        }
    }

    public PlayerType toPlayerType(int playerId) {
        switch (playerId) {
            case 0:
                return PlayerType.IJK;
            case 1:
                return PlayerType.EXO;
            default:
                throw new IllegalArgumentException("Invalid player ID: " + playerId);
        }
    }
}
