/*
 * Yes-or-no questions about which stream formats, DRM and codecs a player can handle.
 */
package cz.garrolix.android.media.player;

public interface PlayerCapabilities {

    boolean supportsHlsLinear();

    boolean supportsHlsNonLinear();

    boolean supportsHlsStartover();

    boolean supportsDash();

    boolean supportsWidevine();

    boolean supportsH265();

    boolean supportsAdaptive();
}
