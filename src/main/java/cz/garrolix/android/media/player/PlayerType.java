/*
 * The two player backends; PlayerTypeIdConverter maps IJK to 0 and EXO to 1.
 */
package cz.garrolix.android.media.player;

public enum PlayerType {
    EXO, IJK
}
