/*
 * Requests channel playlists from ApiCalls, passing the UUID from Security, the stream quality and
 * locked-channel setting from the Data singleton, DRM settings from BuildConfig, and device
 * capabilities. getPlaylists asks for two playlists, one for the main device and one for a second
 * device type, and zips them into one DevicesPlaylistData.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.entity.Data;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.util.Parser;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ApiWrapper {

    private final ApiCalls mApi;
    private final Security mSecurity;
    private final CapabilitiesInfoUtil mCapabilitiesInfoUtil;

    @Inject
    ApiWrapper(ApiCalls api, Security security, CapabilitiesInfoUtil capabilitiesInfoUtil) {
        mApi = api;
        mSecurity = security;
        mCapabilitiesInfoUtil = capabilitiesInfoUtil;
    }

    public Observable<DevicesPlaylistData> getPlaylists() {
        // Uses getDeviceCapabilities for the second device type and the eight-argument
        // getPlaylist, unlike the main-device request.
        final Observable<Parser.PlaylistData> chromecastPlaylistObservable = mApi.getPlaylist(
                mSecurity.getUuid(),
                Data.getInstance().getStreamQuality(),
                Data.getInstance().isShowLockedChannels(),
                BuildConfig.DRM_FORMAT,
                BuildConfig.DRM_TYPE,
                mCapabilitiesInfoUtil.getDeviceCapabilities(DeviceType.CHROMECAST), false,
                true);
        // zip emits only once both Observables have emitted; if either errors, the combined
        // Observable errors, so a failed second request also loses the main playlist.
        return Observable.zip(getMainDevicePlaylist(), chromecastPlaylistObservable,
                (mainDevicePlaylist, chromecastPlaylist) -> new DevicesPlaylistData(
                        mainDevicePlaylist, chromecastPlaylist));
    }

    /**
     * The settings are read at call time, so a later change in Data applies from the next call on.
     */
    public Observable<Parser.PlaylistData> getMainDevicePlaylist() {
        return mApi.getPlaylist(
                mSecurity.getUuid(),
                Data.getInstance().getStreamQuality(),
                Data.getInstance().isShowLockedChannels(),
                BuildConfig.DRM_FORMAT,
                BuildConfig.DRM_TYPE,
                mCapabilitiesInfoUtil.getMainDeviceCapabilities(), true);
    }

    /**
     * Holds the two results of getPlaylists in final fields, the main device first.
     */
    public static class DevicesPlaylistData {
        private final Parser.PlaylistData mainDevicePlaylistData;
        private final Parser.PlaylistData chromecastPlaylistData;

        public DevicesPlaylistData(Parser.PlaylistData mainDevicePlaylistData,
                                   Parser.PlaylistData chromecastPlaylistData) {
            this.mainDevicePlaylistData = mainDevicePlaylistData;
            this.chromecastPlaylistData = chromecastPlaylistData;
        }

        public Parser.PlaylistData getMainDevicePlaylistData() {
            return mainDevicePlaylistData;
        }

        public Parser.PlaylistData getChromecastPlaylistData() {
            return chromecastPlaylistData;
        }
    }
}
