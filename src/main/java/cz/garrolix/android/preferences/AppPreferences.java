/*
 * Wraps the app's default SharedPreferences as typed getters and setters for layout, playback,
 * rating and diagnostic settings. Most keys are constants here, but the keys for player type,
 * mobile-data warnings, H.265 and screen orientation come from named injected strings.
 * Orientation, player type and Chromecast quality are stored as text and parsed to int on read.
 * Most setters use apply(), which returns at once. Grid, H.265 and horizontal removal use
 * commit(), which blocks until written, and format support lets the caller choose.
 */
package cz.garrolix.android.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.media.player.PlayerTypeIdConverter;
import cz.garrolix.android.util.PlayerBuildConfigUtil;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppPreferences {
    private final SharedPreferences mPreferences;
    private final PlayerBuildConfigUtil mPlayerBuildConfigUtil;
    private final PlayerTypeIdConverter mPlayerTypeIdConverter;
    private final String mPlayerTypeKey;
    private final String mMobileDataWarningsKeyStr;
    private final String mH265EnabledKeyStr;
    private final String mScreenOrientationKeyStr;

    private static final String NEVER_RATE_KEY = "never_rate";
    private static final String START_COUNT_KEY = "start_count";
    private static final String DISPLAY_VIDEO_INFO_KEY = "display_video_info";
    private static final String DISPLAY_RESOURCES_INFO_KEY = "display_resources_info";
    private static final String DISPLAY_MEMORY_DETAILS_KEY = "display_memory_details";
    private static final String DEBUG_MODE_ENABLED_KEY = "debug_mode_enabled";
    private static final String LAST_CHANNEL_KEY = "last_channel";
    private static final String RECORD_ID = "record_id";
    private static final String FORMAT_SUPPORTED_KEY_PREFIX = "format_checked";

    @Inject
    AppPreferences(@NonNull Context context, PlayerBuildConfigUtil playerBuildConfigUtil, PlayerTypeIdConverter playerTypeIdConverter,
                   @Named("playerTypeKeyStr") String playerTypeKey,
                   @Named("mobileDataWarningsKeyStr") String mobileDataWarningsKeyStr,
                   @Named("h265EnabledKeyStr") String h265EnabledKeyStr,
                   @Named("screenOrientationKeyStr") String screenOrientationKeyStr) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mPlayerBuildConfigUtil = playerBuildConfigUtil;
        mPlayerTypeIdConverter = playerTypeIdConverter;
        mPlayerTypeKey = playerTypeKey;
        mMobileDataWarningsKeyStr = mobileDataWarningsKeyStr;
        mH265EnabledKeyStr = h265EnabledKeyStr;
        mScreenOrientationKeyStr = screenOrientationKeyStr;
    }

    public String getApiUrl(){
        // The fixed URL is returned whenever API_URL is unset; no method in this class writes that
        // key.
        return mPreferences.getString("API_URL", "http://tv.example/");
    }

    public boolean getPrefGrid(){
        return mPreferences.getBoolean("channels_preference", false);
    }

    /**
     * The annotation silences lint's advice to prefer apply(). commit() makes the value persisted
     * before the method returns.
     */
    @SuppressLint("ApplySharedPref")
    public void setPrefGrid(boolean grid){
        mPreferences.edit().putBoolean("channels_preference", grid).commit();
    }

    /**
     * The caller supplies the default, so the result before any setFirstStart depends on the call
     * site.
     */
    public boolean isFirstStart(boolean defaultValue){
        return mPreferences.getBoolean("FIRST_START",defaultValue);
    }

    public void setFirstStart(boolean firstStart){
        mPreferences.edit().putBoolean("FIRST_START",firstStart).apply();
    }

    public int getOrientation() {
        // The stored value is read once for this log line and again below for parsing.
        Timber.d("Orientation " + mPreferences.getString(mScreenOrientationKeyStr, "0"));
        int orientation = 0;
        try {
            // A stored "2" yields 2. An unset key uses "0" and yields 0. Non-numeric text such as
            // "abc" is logged below and leaves the 0 set above.
            orientation = Integer.valueOf(mPreferences.getString(mScreenOrientationKeyStr, "0"));
        } catch (NumberFormatException e) {
            Timber.w(Log.getStackTraceString(e));
        }
        return orientation;
    }

    public void setOrientation(String value) {
        mPreferences.edit().putString(mScreenOrientationKeyStr, value).apply();
    }

    public boolean getHorizontalOrientation(){
        return mPreferences.getBoolean("display_horizontal_preference",false);
    }

    public int getStartCount() {
        return mPreferences.getInt(START_COUNT_KEY, 0);
    }

    public void setStartCount(int startCount) {
        mPreferences.edit().putInt(START_COUNT_KEY, startCount).apply();
    }

    public boolean isNeverRate() {
        return mPreferences.getBoolean(NEVER_RATE_KEY, false);
    }

    public void setNeverRate(boolean neverRate) {
        mPreferences.edit().putBoolean(NEVER_RATE_KEY, neverRate).apply();
    }

    public boolean isDisplayVideoInfo() {
        return mPreferences.getBoolean(DISPLAY_VIDEO_INFO_KEY, false);
    }

    public void setDisplayVideoInfo(boolean displayVideoInfo) {
        mPreferences.edit().putBoolean(DISPLAY_VIDEO_INFO_KEY, displayVideoInfo).apply();
    }

    public boolean isDisplayResourcesInfo() {
        return mPreferences.getBoolean(DISPLAY_RESOURCES_INFO_KEY, false);
    }

    public void setDisplayResourcesInfo(boolean displayResourcesInfo) {
        mPreferences.edit().putBoolean(DISPLAY_RESOURCES_INFO_KEY, displayResourcesInfo).apply();
    }

    public boolean isDebugModeEnabled() {
        return mPreferences.getBoolean(DEBUG_MODE_ENABLED_KEY, false);
    }

    public void setDebugModeEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(DEBUG_MODE_ENABLED_KEY, enabled).apply();
    }

    public boolean isDisplayMemoryDetails() {
        return mPreferences.getBoolean(DISPLAY_MEMORY_DETAILS_KEY, false);
    }

    public void setDisplayMemoryDetails(boolean displayMemoryDetails) {
        mPreferences.edit().putBoolean(DISPLAY_MEMORY_DETAILS_KEY, displayMemoryDetails).apply();
    }

    /**
     * Player choice follows the build first: in an ExoPlayer-only build the stored preference is
     * ignored and EXO is returned.
     */
    public PlayerType getPlayerType() {
        PlayerType playerType;
        if (mPlayerBuildConfigUtil.isExoPlayerOnly()) {
            playerType = PlayerType.EXO;
        }
        else {
            playerType = mPlayerBuildConfigUtil.getDefaultPlayer();
            // The build default is turned into its id text so it can serve as the fallback. With
            // no stored value, parsing that text and converting it back returns the build default
            // itself.
            String defaultPlayerTypeIdStr = String.valueOf(mPlayerTypeIdConverter.toId(playerType));
            String playerTypeId = mPreferences.getString(mPlayerTypeKey, defaultPlayerTypeIdStr);
            try {
                // If the stored text is not a number, playerType keeps the build default assigned
                // above.
                playerType = mPlayerTypeIdConverter.toPlayerType(Integer.parseInt(playerTypeId));
            } catch (NumberFormatException e) {
                Timber.w(Log.getStackTraceString(e));
            }
        }
        return playerType;
    }

    public void setPlayerType(PlayerType playerType) {
        // Stores the numeric id as text, the same form getPlayerType parses.
        String idStr = String.valueOf(mPlayerTypeIdConverter.toId(playerType));
        mPreferences.edit().putString(mPlayerTypeKey, idStr).apply();
    }

    /**
     * The last channel and record ids are nullable strings written with apply(); the getters
     * return null when unset.
     */
    public void setIdChannel(String idChannel){ mPreferences.edit().putString(LAST_CHANNEL_KEY,idChannel).apply(); }

    public String getIdChannel(){
        return mPreferences.getString(LAST_CHANNEL_KEY,null);
    }

    public void setIdRecord(String idRecord){ mPreferences.edit().putString(RECORD_ID,idRecord).apply(); }

    public String getIdRecord(){
        return mPreferences.getString(RECORD_ID,null);
    }


    private String appendId(String key, String id) {
        // For example, the prefix "format_checked" and id "42" give the key "format_checked_42",
        // so each service has its own entry.
        return key + "_" + id;
    }

    /**
     * Returns three states: null when nothing was recorded for the service, otherwise the stored
     * flag. The false default of getBoolean is never reached because contains is checked first.
     */
    public Boolean isFormatSupported(String tvServiceId) {
        String key = appendId(FORMAT_SUPPORTED_KEY_PREFIX, tvServiceId);
        return !mPreferences.contains(key) ? null : mPreferences.getBoolean(key, false);
    }

    public void setFormatSupported(String tvServiceId, boolean supported, boolean immediately) {
        String key = appendId(FORMAT_SUPPORTED_KEY_PREFIX, tvServiceId);
        SharedPreferences.Editor editor = mPreferences.edit().putBoolean(key, supported);
        // True blocks in commit() until the flag is on disk; false uses apply(), which returns at
        // once and writes in the background.
        if (immediately) {
            editor.commit();
        }
        else {
            editor.apply();
        }
    }

    public void setFormatSupported(String tvServiceId, boolean supported) {
        // This overload always takes the asynchronous apply() path.
        setFormatSupported(tvServiceId, supported, false);
    }

    public boolean isMobileDataWarnings() {
        // Mobile-data warnings default to on when unset. The other boolean settings with fixed
        // defaults here default to off.
        return mPreferences.getBoolean(mMobileDataWarningsKeyStr, true);
    }

    public boolean isH265Enabled() {
        return mPreferences.getBoolean(mH265EnabledKeyStr, false);
    }

    @SuppressLint("ApplySharedPref")
    public void setH265Enabled(boolean enabled) {
        mPreferences.edit().putBoolean(mH265EnabledKeyStr, enabled).commit();
    }

    public void removeHorizontalPreference() {
        // Removing the key makes getHorizontalOrientation fall back to false again; commit()
        // blocks until the removal is stored.
        mPreferences.edit().remove("display_horizontal_preference").commit();
    }

    public int getChromecastStreamQuality() {
        // The unset default "10000" yields 10000. This parse has no catch, so non-numeric text
        // raises NumberFormatException in the caller.
        return Integer.valueOf(mPreferences.getString("stream_chromecast_quality_preference", "10000"));
    }
}
