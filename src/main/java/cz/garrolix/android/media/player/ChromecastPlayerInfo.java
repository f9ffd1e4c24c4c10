/*
 * Reports fixed capabilities for Cast playback: HLS linear, non-linear and start-over, DASH,
 * Widevine and adaptive streaming are supported, and H.265 is not. Each call returns a new
 * anonymous PlayerCapabilities object that holds no state.
 */
package cz.garrolix.android.media.player;

public class ChromecastPlayerInfo implements PlayerInfoProvider {
    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        return new PlayerCapabilities() {
            @Override
            public boolean supportsHlsLinear() {return true;}
            @Override
            public boolean supportsHlsNonLinear() {return true;}
            @Override
            public boolean supportsHlsStartover() {return true;}
            @Override
            public boolean supportsDash() {return true;}
            @Override
            public boolean supportsWidevine() {return true;}

            @Override
            public boolean supportsH265() {return false;}
            @Override
            public boolean supportsAdaptive() {return true;}
        };
    }
}
