/*
 * Links the API layer and the app. Rx calls get the io-to-main scheduler pair, and the save
 * methods copy parts of responses into the Data singleton, where other code reads them. Time
 * decisions, both day titles and whether a program is on air, take the current time from
 * Data.getNow. The rest are stateless helpers for urls, files and sizes.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.TypedValue;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.PvrParsedEvent;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.ResponseHandler;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.util.Parser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Static helpers shared by the screens: schedulers, storing API results in Data, and formatting.
 */
public class Util {

    private Util() {
    }

    /**
     * The work runs on the io scheduler and its results arrive on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Applied with compose, so both schedulers wrap the whole chain: subscribeOn moves the
        // subscription and upstream work to io, and observeOn delivers emissions on the main
        // thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the recordings, stores them in Data and posts PvrParsedEvent. Parser hands each record
     * only to the handler, so the handler puts it into the Pvr's list.
     */
    public static Subscription updatePvr(ApiCalls api, MainThreadBus bus) {
        // The lambda receives each parsed record and the Pvr being built. A failure is only
        // logged, so Data keeps its previous Pvr and no event is posted.
        return api.getPvrObject((record, pvr) -> pvr.records.add(record))
                .compose(applySchedulers())
                .subscribe(pvr -> {
                    // Runs on the main thread because of applySchedulers, so Data is updated and
                    // the event posted there.
                    Data.getInstance().setPvr(pvr);
                    bus.post(new PvrParsedEvent());
                }, throwable -> Timber.w(throwable, "cannot get pvr"));
    }

    public static void saveEpg(Map<Channel, List<Program>> channelToPrograms) {
        Data.getInstance().getProgramGuide().addDayPrograms(channelToPrograms);
    }

    public static void saveTimeData(ResponseHandler.TimeData timeData) {
        Data.getInstance().setTimeDiff(timeData.getTimeDiff());
    }

    /**
     * The signed-in user in Data stays as it is; it holds the device credentials.
     */
    public static void saveUserInfo(UserInfoResponse userInfo) {
        // Only partner, DRM and services are copied from the response.
        Data data = Data.getInstance();
        data.setPartner(userInfo.getPartner());
        data.setDrm(userInfo.getDrm());
        data.setServices(userInfo.getServices());
    }

    /**
     * The Chromecast streams are stored first, so whoever waits for the device playlist finds them.
     */
    public static void savePlaylistData(ApiWrapper.DevicesPlaylistData playlistData) {
        // Keyed by channel id, with the channel's stream as the value; a later channel with the
        // same id overwrites an earlier one.
        Map<String, String> channelIdToStream = new HashMap<>();
        for (Channel channel : playlistData.getChromecastPlaylistData().getChannelIdToChannel().values()) {
            channelIdToStream.put(channel.id, channel.stream);
        }
        Data.getInstance().setChannelIdToChromecastStream(channelIdToStream);
        saveMainDevicePlaylistData(playlistData.getMainDevicePlaylistData());
    }

    public static void saveMainDevicePlaylistData(Parser.PlaylistData playlistData) {
        Data.getInstance().setDevicePlaylist(playlistData);
    }

    public static void saveStreamQualities(List<StreamQuality> streamQualities) {
        Data.getInstance().setStreamQualities(streamQualities);
    }

    /**
     * "Today", "Tomorrow" or "Yesterday" in the device language, else the weekday and date.
     */
    public static String getDayTitle(Context context, DateTime day) {
        // Both ends are cut to midnight, so the difference counts calendar days rather than
        // 24-hour spans.
        DateTime today = Data.getInstance().getNow().withTimeAtStartOfDay();
        long dayMillis = day.withTimeAtStartOfDay().getMillis();
        // A difference of -1, 0 or 1 day takes the relative form; a day two days ahead falls
        // through to the weekday and date.
        if (Math.abs(Days.daysBetween(today, day.withTimeAtStartOfDay()).getDays()) <= 1) {
            // DAY_IN_MILLIS as the minimum resolution makes the text whole days rather than hours.
            return DateUtils.getRelativeTimeSpanString(dayMillis, today.getMillis(),
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(context, dayMillis,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * For example 3900 seconds gives "1 h 05 min".
     */
    public static String getHumanReadableDuration(int seconds) {
        // Leftover seconds are dropped, so 3959 seconds still gives 1 h 05 min; hours are not
        // capped, so 90000 seconds gives 25 h 00 min.
        int minutes = seconds / 60;
        return String.format(Locale.getDefault(), "%d h %02d min", minutes / 60, minutes % 60);
    }

    /**
     * A program on air now is played from its start (start-over); any other from the archive.
     */
    public static boolean isTimeShiftStreamTypeStartOver(Program program) {
        return isOnAir(program.startTime, program.endTime);
    }

    public static boolean isTimeShiftStreamTypeStartOver(Record record) {
        return isOnAir(record.startTime, record.endTime);
    }

    /**
     * A program known only by its event id has no times and counts as not on air.
     */
    private static boolean isOnAir(DateTime start, DateTime end) {
        DateTime now = Data.getInstance().getNow();
        // The start is inclusive and the end exclusive, so at exactly the end time a program is
        // not on air.
        return start != null && end != null && !now.isBefore(start) && now.isBefore(end);
    }

    /**
     * The parameter is set to the value, replacing any it had; the other parameters stay.
     */
    public static Uri replaceUriParameter(Uri uri, String key, String value) {
        // Every other parameter is appended back name by name with all its values, and the key
        // goes last; for example, a=1&b=2&a=3 with key b becomes a=1&a=3&b=value.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String oldValue : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, oldValue);
                }
            }
        }
        // A key not yet present is added, and all old values of the key are dropped.
        return builder.appendQueryParameter(key, value).build();
    }

    public static boolean isHlsOrDash(String url) {
        // Any url with m3u8 anywhere in it, query included, counts as HLS.
        return url != null && (url.contains("m3u8") || isDash(Uri.parse(url)));
    }

    /**
     * DASH streams are manifests ending in ".mpd".
     */
    public static boolean isDash(Uri uri) {
        String path = uri.getPath();
        // Only the path is compared, so a query after .mpd does not matter; the check is
        // case-sensitive.
        return path != null && path.endsWith(".mpd");
    }

    public static String urlEncode(String string) {
        try {
            // Encodes form-style, so a space becomes + rather than %20.
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new RuntimeException("UTF-8 is not supported", e);
        }
    }

    /**
     * Deletes the file, or the directory with all it holds.
     */
    public static void deleteDirectoryTree(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectoryTree(child);
            }
        }
        // Runs after the children are gone, since a directory must be empty to be deleted; the
        // result of delete is ignored.
        file.delete();
    }

    public static int getDpPixelSize(Context context, int dp) {
        // At density 2, 16 dp gives 32 px, rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static String assureEndSlash(String url) {
        // A url already ending in a slash is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
