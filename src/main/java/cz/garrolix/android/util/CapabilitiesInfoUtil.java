/*
 * Works out which optional playback capabilities to report for a target device. It does this from
 * the player capabilities of either the device itself or a Chromecast and, for H.265, from the
 * user's preference. getDeviceCapabilities picks the capability object by DeviceType and builds a
 * new set from it.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.androidapi.ApiCalls;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CapabilitiesInfoUtil {
    private final AppPreferences mAppPreferences;
    private final PlayerCapabilities mDevicePlayerCapabilities;
    private final PlayerCapabilities mChromecastPlayerCapabilities;

    @Inject
    CapabilitiesInfoUtil(@Named("device") PlayerCapabilities devicePlayerCapabilities,
                         @Named("chromecast") PlayerCapabilities chromecastPlayerCapabilities,
                         AppPreferences appPreferences) {
        mDevicePlayerCapabilities = devicePlayerCapabilities;
        mChromecastPlayerCapabilities = chromecastPlayerCapabilities;
        mAppPreferences = appPreferences;
    }

    /**
     * Maps each DeviceType to its injected capabilities; the default branch throws for any
     * constant without a case here, and a null deviceType throws NullPointerException at the
     * switch.
     */
    private PlayerCapabilities getPlayerCapabilities(DeviceType deviceType) {
        PlayerCapabilities playerCapabilities;
        switch (deviceType) {
            case MAIN:
                playerCapabilities = mDevicePlayerCapabilities;
                break;
            case CHROMECAST:
                playerCapabilities = mChromecastPlayerCapabilities;
                break;
            default:
                throw new IllegalArgumentException("invalid device type: " + deviceType);
        }
        return playerCapabilities;
    }

    public Set<ApiCalls.Capability> getDeviceCapabilities(DeviceType deviceType) {
        Set<ApiCalls.Capability> capabilities = new HashSet<>();
        PlayerCapabilities playerCapabilities = getPlayerCapabilities(deviceType);
        // HEVC needs both the user setting and player support, so a player that supports H.265
        // with the setting off reports no HEVC.
        if (mAppPreferences.isH265Enabled() && playerCapabilities.supportsH265()) {
            capabilities.add(ApiCalls.Capability.HEVC);
        }
        if (playerCapabilities.supportsAdaptive()) {
            capabilities.add(ApiCalls.Capability.ADAPTIVE);
        }
        // The set is new on each call and is empty when neither capability applies.
        return capabilities;
    }

    public Set<ApiCalls.Capability> getMainDeviceCapabilities() {
        return getDeviceCapabilities(DeviceType.MAIN);
    }
}
