/*
 * Chooses the stream format string for linear, non-linear and startover playback from the device's
 * PlayerCapabilities, returning "m3u8" when that mode supports HLS and "vlc" otherwise. One shared
 * instance is injected with the capabilities bound under the "device" name.
 */
package cz.garrolix.android.media.player;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class StreamTypeInfo {
    private final PlayerCapabilities mPlayerCapabilities;

    @Inject
    StreamTypeInfo(@Named("device") PlayerCapabilities playerCapabilities) {
        this.mPlayerCapabilities = playerCapabilities;
    }

    public String getStreamTypeLinear() {
        // Each getter asks the capabilities object again on every call, so no answer is cached
        // here.
        return mPlayerCapabilities.supportsHlsLinear() ? "m3u8" : "vlc";
    }

    public String getStreamTypeNonLinear() {
        return mPlayerCapabilities.supportsHlsNonLinear() ? "m3u8" : "vlc";
    }

    public String getStreamTypeStartover() {
        return mPlayerCapabilities.supportsHlsStartover() ? "m3u8" : "vlc";
    }
}
