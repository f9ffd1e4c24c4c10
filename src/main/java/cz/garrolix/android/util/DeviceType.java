/*
 * Names the two playback targets: the device itself and a Chromecast.
 */
package cz.garrolix.android.util;

public enum DeviceType {
    MAIN,
    CHROMECAST
}
