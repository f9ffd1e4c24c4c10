/*
 * Reports a fixed set of capabilities for the ExoPlayer-based player: every query on the returned
 * object answers true, whatever the device or stream.
 */
package cz.garrolix.android.media.player;

public class ExoPlayerInfo implements PlayerInfoProvider {
    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        // A new anonymous instance is built on each call, and none of its answers read any state,
        // so callers may cache or discard it freely.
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
                return true;
            }

            @Override
            public boolean supportsDash() {
                return true;
            }

            @Override
            public boolean supportsWidevine() {
                return true;
            }

            @Override
            public boolean supportsH265() {
                return true;
            }

            @Override
            public boolean supportsAdaptive() {
                return true;
            }
        };
    }
}
