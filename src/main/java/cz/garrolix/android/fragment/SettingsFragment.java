/*
 * Builds the settings screen from an XML preference resource and keeps it in step with shared
 * preferences. On creation it injects dependencies, loads the preferences, sets summaries on the
 * player type and screen orientation lists, downloads stream qualities to fill both quality lists,
 * adds a player type list unless the build is ExoPlayer-only, and sets the H.265 checkbox from
 * player type and device format support. While resumed it listens for preference changes: player
 * type or H.265 changes force a restart dialog, a stream change refetches playlists, and quality
 * changes post a bus event. Every RxJava subscription made here goes into one composite that is
 * cleared in onDestroy.
 */
package cz.garrolix.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.annimon.stream.Stream;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.StreamQualityChangeEvent;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.PlayerBuildConfigUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleAlertDialog;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.StreamQuality;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Fragment handling settings
 */

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

  public static final String KEY_PREF_GRID = "channels_preference";
  /**
   * The stream, disabled-channel and two quality keys select a branch of the switch in
   * onSharedPreferenceChanged.
   */
  public static final String KEY_PREF_STREAM = "stream_preference";
  public static final String KEY_PREF_SHOW_DISABLED_CHANNELS = "channels_show_disabled_preference";
  public static final String KEY_PREF_WIFI_ONLY = "wifi_only_preference";
  public static final String KEY_PREF_STREAM_QUALITIES = "stream_quality_preference";
  public static final String KEY_PREF_CHROMECAST_STREAM_QUALITIES = "stream_chromecast_quality_preference";
  public static final String KEY_PREF_DISPLAY_HORIZONTAL = "display_horizontal_preference";

  public static final String QUALITY_DEFAULT = "0";
  public static final String CHROMECAST_QUALITY_DEFAULT = "10000";

  public static final int SCREEN_ORIENTATION_SYSTEM = 0;
  public static final int SCREEN_ORIENTATION_SENSOR = 1;
  public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;
  public static final int SCREEN_ORIENTATION_PORTRAIT = 3;

  /**
   * Fragment manager tag under which the restart dialog is shown.
   */
  private static final String RESTART_DIALOG_TAG = "restart";

  @Inject
  MainThreadBus mBus;
  @Inject
  AppPreferences mAppPreferences;
  @Inject
  ApiWrapper mApiWrapper;
  @Inject
  Context mContext;
  @Inject
  Resources mResources;
  @Inject
  Security mSecurity;
  @Inject
  ApiCalls mApi;
  @Inject
  RestartWrapper mRestartWrapper;
  @Inject
  FormatSupport mFormatSupport;
  @Inject
  ToastFactory mToastFactory;
  /**
   * The two named key strings are compared with preference keys in updatePreference and
   * onSharedPreferenceChanged.
   */
  @Inject
  @Named("screenOrientationKeyStr")
  String mScreenOrientationKeyStr;
  @Inject
  @Named("mobileDataWarningsKeyStr")
  String mMobileDataWarningsKeyStr;
  @Inject
  CapabilitiesInfoUtil mCapabilitiesInfoUtil;
  @Inject
  PlayerBuildConfigUtil mPlayerBuildConfigUtil;

  /**
   * Holds the quality download, the list population and the playlist refetch, so clearing it in
   * onDestroy unsubscribes them and their callbacks stop touching this fragment's preferences.
   */
  private CompositeSubscription mSubscriptions = new CompositeSubscription();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection must come first: updatePreferences and the later steps read mResources,
    // mPlayerBuildConfigUtil and the other injected fields.
    ComponentUtil.getApplicationComponent(this).inject(this);
    
    super.onCreate(savedInstanceState);

    // The XML has to be loaded before updatePreferences and setH265PreferenceStatus walk the
    // screen.
    addPreferencesFromResource(R.xml.preferences);

    updatePreferences(true);

    // Asynchronous; the quality lists keep their XML content until the download succeeds, and keep
    // it for good if it fails.
    callGetStreamQualities();

    // Added after the first walk, so the new player type list gets its summary on the walk in
    // onResume.
    addPlayerTypePreference();

    // Reads the player type from AppPreferences, so the checkbox reflects the saved player, not an
    // unsaved choice.
    setH265PreferenceStatus();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mSubscriptions.clear();
  }

  private void callGetStreamQualities() {
    Subscription subscription = mApi.getStreamQualitiesList()
            .compose(Util.applySchedulers())
            .subscribe(streamQualities -> {
              // Saving comes before populating because populateQualityPreferenceList reads the
              // qualities from Data rather than taking them as an argument.
              Util.saveStreamQualities(streamQualities);
              Timber.d("Stream qualities downloaded.");
              populateQualityPreferenceList();
            }, throwable -> {
              // Failure is only logged; no retry is made and the preferences stay as they were.
              Timber.d("Cannot get stream qualities.");
            });
    mSubscriptions.add(subscription);
  }

  private void populateQualityPreferenceList() {
    PreferenceManager pm = getPreferenceManager();
    // The phone and Chromecast lists receive identical entries, values and default.
    ListPreference qualityPreferences = (ListPreference) pm.findPreference(KEY_PREF_STREAM_QUALITIES);
    ListPreference chromecastQualityPreferences = (ListPreference) pm.findPreference(KEY_PREF_CHROMECAST_STREAM_QUALITIES);
    List<CharSequence> entries = new ArrayList<>();
    List<CharSequence> entryValues = new ArrayList<>();

    // Names and ids are added in the same order, so entry i matches value i; qualities A with id
    // "1" and B with id "2" give entries [A, B] and values ["1", "2"].
    List<StreamQuality> streamQualities = Data.getInstance().getStreamQualities();

    // fill up list of values and value descriptions to show in settings
    Stream.of(streamQualities).forEach(x -> {
                entries.add(x.getName());
                entryValues.add(x.getId());
              }
    );

    // change list to CharSequence[] to fit to preferences entries and entry values methods
    CharSequence[] entrySeq = new CharSequence[entries.size()];
    CharSequence[] entryValuesSeq = new CharSequence[entryValues.size()];

    // Running the updates inside an Observable routes them through the shared schedulers and sends
    // any exception to the error callback instead of crashing.
    Subscription subscription = Observable.create(new Observable.OnSubscribe<Pair<ListPreference, String>>() {
      @Override
      public void call(Subscriber<? super Pair<ListPreference, String>> subscriber) {
        qualityPreferences.setEntries(entries.toArray(entrySeq));
        chromecastQualityPreferences.setEntries(entries.toArray(entrySeq));
        qualityPreferences.setEntryValues(entryValues.toArray(entryValuesSeq));
        chromecastQualityPreferences.setEntryValues(entryValues.toArray(entryValuesSeq));

        // The first quality's id is the default for both lists. With an empty downloaded list
        // findFirst().get() throws, and the subscriber only logs it.
        String defaultValue = Stream.of(streamQualities)
                .findFirst()
                .get()
                .getId();

        // A null or empty value counts as unset; an existing choice is kept even if it is not
        // among the new ids.
        boolean valueNotSet = TextUtils.isEmpty(qualityPreferences.getValue());
        boolean chromecastValueNotSet = TextUtils.isEmpty(chromecastQualityPreferences.getValue());

        // Each pair holds a preference that has no value yet and the default id. The subscriber
        // below writes that default to that preference.
        if (valueNotSet) {
          subscriber.onNext(new Pair<>(qualityPreferences, defaultValue));
        }
        if (chromecastValueNotSet) {
          subscriber.onNext(new Pair<>(chromecastQualityPreferences, defaultValue));
        }

      }
    })
            .compose(Util.applySchedulers())
            .subscribe(pair -> {
              Timber.d("Stream qualities preference populated");
              // setValue persists the default, which, while the fragment is resumed and the value
              // changed, reaches onSharedPreferenceChanged and setPickedStreamQuality.
              pair.first.setValue(pair.second);
            }, throwable -> Timber.d("Cannot populate stream qualities preference."));

    mSubscriptions.add(subscription);
  }

  /**
   * Visits the top-level preferences and one level of group children; deeper nesting is not
   * reached.
   */
  private void updatePreferences(boolean creating) {
    PreferenceScreen preferenceScreen = getPreferenceScreen();
    for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
      Preference preference = preferenceScreen.getPreference(i);
      if (preference instanceof PreferenceGroup) {
        PreferenceGroup preferenceGroup = (PreferenceGroup) preference;

        for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
          Preference singlePref = preferenceGroup.getPreference(j);
          String singlePrefKey = singlePref.getKey();

          // ExoPlayer-only builds drop any player type list from the XML, matching the skip in
          // addPlayerTypePreference.
          if (mPlayerBuildConfigUtil.isExoPlayerOnly()
                  && singlePrefKey.equals(mResources.getString(R.string.prefs_player_type_key))) {

            preferenceGroup.removePreference(singlePref);
          } else {
            updatePreference(singlePref, singlePrefKey);
          }
        }
      } else {
        updatePreference(preference, preference.getKey());
      }
    }
  }

  private void updatePreference(Preference preference, String key) {
    if (preference == null) {
      return;
    }
    if (preference instanceof ListPreference) {
      // The summary becomes the display text of the current value; it is refreshed on every change
      // through onSharedPreferenceChanged.
      if (key != null && key.equals(mResources.getString(R.string.prefs_player_type_key))) {
        ListPreference listPreference = (ListPreference) preference;
        listPreference.setSummary(listPreference.getEntry());
      }
      if (key != null && key.equals(mScreenOrientationKeyStr)) {
        ListPreference listPreference = (ListPreference) preference;
        listPreference.setSummary(listPreference.getEntry());
      }
    }
  }

  private void addPlayerTypePreference() {
    // Only builds that allow choosing a player get the list, built in code rather than XML.
    if (!mPlayerBuildConfigUtil.isExoPlayerOnly()) {
      ListPreference playerTypePreference = new ListPreference(getActivity());

      playerTypePreference.setKey(getString(R.string.prefs_player_type_key));
      playerTypePreference.setDialogTitle(R.string.prefs_player_dialog_title);
      playerTypePreference.setTitle(R.string.prefs_player);
      playerTypePreference.setEntries(R.array.prefs_player_types);
      playerTypePreference.setEntryValues(R.array.prefs_player_types_values);

      // The category must exist in the XML, otherwise addPreference is called on null.
      PreferenceCategory playerTypeCat = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.prefs_player_cat_key));
      playerTypeCat.addPreference(playerTypePreference);
    }
  }

  private void setH265PreferenceStatus() {
    PreferenceScreen preferenceScreen = getPreferenceScreen();
    for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
      Preference preference = preferenceScreen.getPreference(i);
      if (preference instanceof PreferenceGroup) {
        PreferenceGroup preferenceGroup = (PreferenceGroup) preference;

        for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
          Preference singlePref = preferenceGroup.getPreference(j);
          String singlePrefKey = singlePref.getKey();

          if (singlePrefKey.equals(mResources.getString(R.string.prefs_h265_enabled_key))) {
            CheckBoxPreference h265Preference = (CheckBoxPreference) singlePref;
            // With the IJK player the checkbox is always unchecked and disabled, without checking
            // the device, and the return ends the whole walk.
            if (mAppPreferences.getPlayerType().equals(PlayerType.IJK)) {
              h265Preference.setChecked(false);
              h265Preference.setEnabled(false);
              h265Preference.setSummary(R.string.prefs_h265_enabled_summary_ijk_unsupported);
              return;
            }

            H265FormatSupport.Profile h265RequiredProfile = BuildConfig.H265_REQUIRED_PROFILE;
            int h265RequiredLevel = BuildConfig.H265_REQUIRED_LEVEL;

            // The profile and level the device must decode come from build configuration.
            boolean h265Supported = mFormatSupport.isH265Supported(h265RequiredProfile, h265RequiredLevel);
            h265Preference.setEnabled(h265Supported);
            if (!h265Supported) {
              h265Preference.setChecked(false);
              h265Preference.setSummary(R.string.prefs_h265_enabled_summary_unsupported);
              // Unsupported devices also get the flag stored as false; on supported devices the
              // checked state is left unchanged.
              mAppPreferences.setH265Enabled(false);
            }
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The listener is live only between onResume and onPause, and the walk refreshes summaries for
    // changes made while paused.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    updatePreferences(false);
  }

  @Override
  public void onPause() {
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // findPreference can return null for keys not on this screen; updatePreference returns early
    // in that case.
    Preference preference = findPreference(key);
    updatePreference(preference, key);

    String playerTypeKey = mResources.getString(R.string.prefs_player_type_key);
    String h265EnabledKey = mResources.getString(R.string.prefs_h265_enabled_key);
    if (key != null && (key.equals(playerTypeKey) || key.equals(h265EnabledKey))) {
      // Player type and H.265 changes take effect only after a restart, so the dialog cannot be
      // cancelled and its dismissal triggers the restart.
      SimpleAlertDialog dialog = new SimpleAlertDialog();
      dialog.setUp(mResources.getString(R.string.restart_needed_title), mResources.getString(R.string.restart_needed_msg));
      dialog.setCancelable(false);
      dialog.setOnDismissListener(() -> mRestartWrapper.restart());
      dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), RESTART_DIALOG_TAG);
    }

    if (key != null && key.equals(mMobileDataWarningsKeyStr)) {
      // Assumes the mobile data warnings key belongs to a checkbox; the toast appears only when
      // warnings are switched off.
      CheckBoxPreference dataWarningsPref = (CheckBoxPreference) preference;
      if (!dataWarningsPref.isChecked()) {
        mToastFactory.make(R.string.mobile_data_warning, Toast.LENGTH_LONG).show();
      }
    }

    switch (key) {
      case KEY_PREF_STREAM:
        // A new stream choice refetches playlists in the background and drops cached time shifts
        // at once.
        Subscription getPlaylistsSub = mApiWrapper.getPlaylists()
                .compose(Util.applySchedulers())
                .subscribe(
                        playlists -> Util.savePlaylistData(playlists),
                        throwable -> Timber.w(throwable, "cannot get new playlist")
                );
        mSubscriptions.add(getPlaylistsSub);

        Data.getInstance().clearTimeShifts();
        break;
      case KEY_PREF_SHOW_DISABLED_CHANNELS:
        // Defaults to true when the key is absent.
        Data.getInstance().setShowLockedChannels(sharedPreferences.getBoolean(KEY_PREF_SHOW_DISABLED_CHANNELS, true));
        break;
      case KEY_PREF_STREAM_QUALITIES:
        setPickedStreamQuality();
        break;
      case KEY_PREF_CHROMECAST_STREAM_QUALITIES:
        setChromecastPickedStreamQuality();
        break;
      default:
        break;
    }
  }

  private void setPickedStreamQuality() {
    ListPreference qualityPref = (ListPreference) getPreferenceManager().findPreference(KEY_PREF_STREAM_QUALITIES);
    String chosenQuality = qualityPref.getValue();
    // The stored value is a quality id string parsed as an integer, so "2" gives 2; a non-numeric
    // id would throw NumberFormatException.
    Data.getInstance().setStreamQuality(Integer.valueOf(chosenQuality));
    mBus.post(new StreamQualityChangeEvent());
    Timber.d("Chosen stream quality = " + chosenQuality);
  }

  private void setChromecastPickedStreamQuality() {
    ListPreference qualityPref = (ListPreference) getPreferenceManager().findPreference(KEY_PREF_CHROMECAST_STREAM_QUALITIES);
    String chosenQuality = qualityPref.getValue();
    // Unlike the phone quality, nothing is written to Data here; only the event is posted and the
    // choice logged.
    mBus.post(new StreamQualityChangeEvent());
    Timber.d("Chosen stream quality = " + chosenQuality);
  }

}
