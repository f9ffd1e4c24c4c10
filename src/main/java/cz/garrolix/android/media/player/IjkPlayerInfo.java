/*
 * Reports a fixed capability set for the ijk-based player: HLS linear and non-linear playback are
 * supported, while HLS startover, DASH, Widevine, H.265 and adaptive playback are reported
 * unsupported. This matches IjkPlayer.play() turning any DRM request into an error.
 */
package cz.garrolix.android.media.player;

public class IjkPlayerInfo implements PlayerInfoProvider {

    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        // Each call builds a new anonymous object, but every answer is a constant, so any two
        // instances behave the same.
        return new PlayerCapabilities() {
            @Override
            public boolean supportsHlsLinear() {
                return true;
            }

            @Override
            public boolean supportsHlsNonLinear() {
                return true;
            }

            @Override
            public boolean supportsHlsStartover() {
                return false;
            }

            @Override
            public boolean supportsDash() {
                return false;
            }

            @Override
            public boolean supportsWidevine() {
                return false;
            }

            @Override
            public boolean supportsH265() {
                return false;
            }

            @Override
            public boolean supportsAdaptive() {
                return false;
            }
        };
    }

}
