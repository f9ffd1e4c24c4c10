/*
 * Plays media on a Cast receiver through a RemoteMediaClient and exposes it through the app's
 * ModernPlayer interface. play picks the stream URL and content type, builds metadata and custom
 * data with a license URL and content ids, then hands a MediaInfo to loadToCast, or only calls
 * play when the same MediaInfo is already loaded. Playback position is estimated from the client's
 * reported position, the last seek target and aprPosition, which progress callbacks advance.
 * onStatusUpdated turns receiver state changes into prepared and completion callbacks by comparing
 * each state with the one stored on the previous update. setRemoteMediaClient must supply a client
 * before play, seekTo, isIdle, getDuration or a status update runs, because those use the client
 * without a null check.
 */
package cz.garrolix.android.media.player;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.drm.DrmUrlUtil;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.TimeShift;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class ChromecastPlayer implements ModernPlayer, RemoteMediaClient.Listener, RemoteMediaClient.ProgressListener {
    /**
     * Value in milliseconds used in four places: as the progress listener interval, as the
     * tolerance when re-seeking, as the gap that getPosition treats as a restart, and as the step
     * added to aprPosition on each progress callback.
     */
    private static final int ACCEPTANCE_DIFF = 10000;
    private RemoteMediaClient mRemoteMediaClient;
    private static ChromecastPlayer sChromecastPlayer;
    private ModernPlayer.OnErrorListener mOnErrorListener;
    private ModernPlayer.OnCompletionListener mOnCompletionListener;
    private OnPreparedListener mOnPreparedListener;
    /**
     * Set by loadToCast. The first buffering status after a load then calls play once and clears
     * it.
     */
    private boolean needPlay = false;
    private MediaPlayback mMediaPlayback;
    /**
     * Last requested position in ms. getPosition adds it to the client's position in start-over or
     * radio cases.
     */
    private int mLastSeekTo;
    /**
     * MediaInfo most recently sent to the receiver. play compares against it to skip reloading the
     * same item.
     */
    public MediaInfo mMediaInfo;
    private boolean mBigDiff = false;
    /**
     * True for live stream types, or for a time shift whose end time lies after now. It enables
     * the offset correction in getPosition.
     */
    private boolean isStartOver = false;
    /**
     * Set for every non-HLS URL, including the DASH branch. It turns on autoplay when loading and
     * makes seekTo reload the stream rather than seek.
     */
    private boolean isRadio = false;
    /**
     * Captured once when the instance is built, not on each play call.
     */
    private DateTime now = Data.getInstance().getNow();

    private final DrmUrlUtil mDrmUrlUtil;

    /**
     * Receiver player state seen on the previous status update, used to detect transitions.
     */
    private int mState;
    /**
     * Estimated position in ms. play and seekTo set it to the seek target, and each progress
     * callback moves it forward.
     */
    private int aprPosition;

    @Inject
    public ChromecastPlayer(DrmUrlUtil drmUrlUtil) {
        mDrmUrlUtil = drmUrlUtil;
    }

    public void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) {
        // Listeners are removed from the old client before the new one is attached, so a replaced
        // client stops delivering callbacks here. Passing null only detaches.
        if (mRemoteMediaClient != null) {
            mRemoteMediaClient.removeListener(this);
            mRemoteMediaClient.removeProgressListener(this);
        }
        mRemoteMediaClient = remoteMediaClient;
        if (mRemoteMediaClient != null) {
            mRemoteMediaClient.addListener(this);
            mRemoteMediaClient.addProgressListener(this, ACCEPTANCE_DIFF);
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }

    @Override
    public void play(Uri uri, boolean hasDrm, int seekTo, boolean clearAudioTrackSelection, MediaPlayback mediaPlayback) {
        mLastSeekTo = seekTo;
        mMediaPlayback = mediaPlayback;
        isStartOver = false;
        aprPosition = seekTo;
        Timber.d("ChromecastPlayer.play(): uri = [" + uri + "], hasDrm = [" + hasDrm + "], seekTo = [" + seekTo + "], clearAudioTrackSelection = [" + clearAudioTrackSelection + "], mediaPlayback = [" + mediaPlayback + "]");
        MediaMetadata mediaMetadata = getMediaMetadata(mediaPlayback);
        String chromecastUrl;
        // VOD takes the URL of its event stream. Every other type asks the playback for its
        // Chromecast URL.
        if (mediaPlayback.getType() == MediaPlayback.Type.VOD) {
            chromecastUrl = mediaPlayback.getVodEventStream().getStream().getUrl();
        } else {
            chromecastUrl = mediaPlayback.getPlaybackUrl(DeviceType.CHROMECAST);
        }
        String contentType;
        // URLs containing "m3u8" are sent as HLS. Otherwise a URL containing "drm" is sent as
        // DASH, and anything else as MP3 audio.
        if (chromecastUrl != null && chromecastUrl.contains("m3u8")) {
            contentType = "application/x-mpegURL";
            isRadio = false;
        } else {
            if (chromecastUrl.contains("drm")) {
                contentType = "application/dash+xml";
                isRadio = true;
            } else {
                contentType = "audio/mp3";
                // For MP3 streams other than live radio, the start point goes into the URL's
                // "position" parameter in whole seconds. For example, seekTo 90500 becomes "90".
                if (mediaPlayback.getType() != MediaPlayback.Type.LIVE_RADIO) {
                    Uri positionUri = Uri.parse(chromecastUrl);
                    positionUri = Util.replaceUriParameter(positionUri, "position", String.valueOf(seekTo / 1000));
                    chromecastUrl = positionUri.toString();
                    Timber.d("radio url " + chromecastUrl);
                }
                isRadio = true;
            }
        }
        int streamType = getStreamType(mediaPlayback);
        String licenseUrl = getLicenseUrl(chromecastUrl);
        Timber.d("licenseUrl in chromecast " + licenseUrl);
        JSONObject jsonObject = getJsonObject(mediaPlayback, licenseUrl);
        MediaInfo mediaInfo = getMediaInfo(chromecastUrl, streamType, mediaMetadata, jsonObject, contentType);
        DateTime endTime;
        TimeShift timeShift = mediaPlayback.getTimeShift();
        // Start-over applies while the time shift's end time is still after the captured now.
        if (timeShift != null) {
            endTime = mediaPlayback.getTimeShift().getEndTime();
            if (endTime.isAfter(now)) {
                isStartOver = true;
            }
        }
        if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
            isStartOver = true;
        }
        // Only radio loads autoplay. Other loads rely on loadToCast seeking first and then calling
        // play.
        MediaLoadOptions loadOptions = new MediaLoadOptions.Builder().setAutoplay(isRadio).build();
        // Reloads when nothing comparable is loaded, when the info differs, or when uri is null.
        // Radio seeks pass null to force a reload at the new position. In every other case only
        // playback is resumed.
        if (mediaInfo != null && (!compareMediaInfo(mMediaInfo, mediaInfo) || uri == null)) {
            loadToCast(mediaInfo, loadOptions, seekTo);
        } else {
            mRemoteMediaClient.play();
        }
    }

    @Override
    public void resume() {
        Timber.d("ChromecastPlayer.resume(): ");
        if (mRemoteMediaClient != null && mRemoteMediaClient.isPaused()) {
            mRemoteMediaClient.play();
        }
    }

    @Override
    public void seekTo(int msec) {
        mLastSeekTo = msec;
        Timber.d("ChromecastPlayer.seekTo(): msec = [" + msec + "]");
        // Radio streams carry their position in the URL, so a seek is a full reload through play
        // with the same playback.
        if (isRadio) {
            play(null, false, msec, false, mMediaPlayback);
        } else {
            // Seeks, then plays. Once play completes, if the client's estimate is within
            // ACCEPTANCE_DIFF of the target, it seeks again. For example, target 60000 and
            // estimate 55000 differ by 5000, so a second seek to 60000 follows; an estimate of 0
            // does not trigger it.
            mRemoteMediaClient.seek(msec).setResultCallback(mediaChannelResult -> mRemoteMediaClient.play().setResultCallback(mediaChannelResult1 -> {
                Timber.d("lastSeekTo approximate " + mRemoteMediaClient.getApproximateStreamPosition());
                if (Math.abs(mRemoteMediaClient.getApproximateStreamPosition() - msec) <= ACCEPTANCE_DIFF) {
                    mRemoteMediaClient.seek(msec);
                }
            }));
        }
        // Set right away, before the asynchronous seek finishes, so getPosition compares against
        // the new target.
        aprPosition = msec;
    }

    @Override
    public void pause() {
        Timber.d("ChromecastPlayer.pause(): ");
        if (mRemoteMediaClient != null && mRemoteMediaClient.isPlaying()) {
            mRemoteMediaClient.pause();
        }
    }

    @Override
    public void stop() {
        Timber.d("ChromecastPlayer.stop(): ");
        if (mRemoteMediaClient != null) {
            // Stop only pauses the receiver. The media stays loaded, so a later play with the same
            // MediaInfo just resumes.
            mRemoteMediaClient.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mRemoteMediaClient != null) {
            return mRemoteMediaClient.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        if (mRemoteMediaClient != null) {
            return mRemoteMediaClient.isPaused();
        }
        // Without a client, the player reports itself as paused.
        return true;
    }

    @Override
    public boolean isIdle() {
        return mRemoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public void release(boolean clearTargetState) {

    }

    @Override
    public int getPosition() {
        int position = 0;
        // A gap over ACCEPTANCE_DIFF between estimate and client means the client counts from the
        // last load. For start-over or radio, the last seek is then added. E.g. mLastSeekTo
        // 600000, client 5000, aprPosition 610000 gives 605000.
        if (mRemoteMediaClient != null) {
            // Only refreshed while a client exists. Otherwise the previous value carries over.
            mBigDiff = Math.abs(aprPosition - mRemoteMediaClient.getApproximateStreamPosition()) > ACCEPTANCE_DIFF;
            position = (int) mRemoteMediaClient.getApproximateStreamPosition();
        }
        if (mBigDiff && (isStartOver || isRadio)) {
            Timber.d("putPosition mLastSeekTo " + mLastSeekTo);
            position += mLastSeekTo;
        }
        Timber.d("position in chromecast together" + position);
        return position;
    }

    @Override
    public int getDuration() {
        // Stream duration in ms from the client, narrowed to int.
        return (int) mRemoteMediaClient.getStreamDuration();
    }

    @Override
    public List<Locale> listAudioTracks() {
        return null;
    }

    @Override
    public int getSelectedAudioTrack() {
        return 0;
    }

    @Override
    public void selectAudioTrack(int audioTrackIndex) {

    }

    @Override
    public int toggleAspectRatio() {
        return 0;
    }

    @Override
    public void setOnCompletionListener(ModernPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnErrorListener(ModernPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    @Override
    public void onStatusUpdated() {
        int currentState = mRemoteMediaClient.getPlayerState();
        // The first buffering update after a load starts playback once, covering loads that were
        // not set to autoplay.
        if (currentState == MediaStatus.PLAYER_STATE_BUFFERING && needPlay) {
            mRemoteMediaClient.play();
            needPlay = false;
        }
        // onPrepared fires when the receiver enters playing from any other state, and again when
        // it pauses straight out of playing.
        if (currentState == MediaStatus.PLAYER_STATE_PLAYING && mState != MediaStatus.PLAYER_STATE_PLAYING && mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
        if (currentState == MediaStatus.PLAYER_STATE_PAUSED && mState == MediaStatus.PLAYER_STATE_PLAYING && mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
        if (mRemoteMediaClient.getMediaStatus() != null) {
            // Completion is reported only when the receiver goes idle with reason finished
            // directly from playing. Going idle from paused or buffering does not report it.
            if (mRemoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED && currentState == MediaStatus.PLAYER_STATE_IDLE && mState == MediaStatus.PLAYER_STATE_PLAYING && mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        }
        // Stored last, so every check above compares against the previous update.
        mState = currentState;
    }

    @Override
    public void onMetadataUpdated() {

    }

    @Override
    public void onQueueStatusUpdated() {

    }

    @Override
    public void onPreloadStatusUpdated() {

    }

    @Override
    public void onSendingRemoteMediaRequest() {

    }

    @Override
    public void onAdBreakStatusUpdated() {

    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        Timber.d("updateStatus   " + progressMs + durationMs);
        // Advances the estimate by the registered interval on each callback, whatever progressMs
        // says. For example, a seek to 600000 followed by one callback gives 610000.
        aprPosition += ACCEPTANCE_DIFF;
    }

    private boolean compareMediaInfo(MediaInfo mi1, MediaInfo mi2) {
        Timber.d("ChromecastPlayer.compareMediaInfo(): mi1 = [" + mi1 + "], mi2 = [" + mi2 + "]");
        // A null on either side counts as different, so the first play always loads.
        if (mi1 != null && mi2 != null) {
            return mi1.equals(mi2);
        }
        return false;
    }

    private int getStreamType(MediaPlayback mediaPlayback) {
        int streamType;
        Timber.d("ChromecastPlayer.getStreamType(): mediaPlayback = [" + mediaPlayback + "]");
        // Live radio and live video are sent as live streams. TS, PVR and VOD are sent as
        // buffered.
        if (mediaPlayback.getType() == MediaPlayback.Type.LIVE_RADIO || mediaPlayback.getType() == MediaPlayback.Type.LIVE_VIDEO) {
            streamType = MediaInfo.STREAM_TYPE_LIVE;
            Timber.d("Stream_Type_Live chromecast  mediaInfo");
        } else {
            streamType = MediaInfo.STREAM_TYPE_BUFFERED;
            Timber.d("Stream_Type_Buffered chromecast  mediaInfo");
        }
        return streamType;
    }

    private MediaMetadata getMediaMetadata(MediaPlayback mediaPlayback) {
        String title;
        String logo;
        Program p = null;
        // VOD uses its name and poster. Other types use the channel title and logo, with the
        // program title as subtitle when a program exists. The metadata type is always movie.
        if (mediaPlayback.getType() == MediaPlayback.Type.VOD) {
            title = mediaPlayback.getVodInfo().getName();
            logo = mediaPlayback.getVodInfo().getPoster();
        } else {
            title = mediaPlayback.getChannel().getTitle();
            p = mediaPlayback.getProgram();
            logo = mediaPlayback.getChannel().getLogoUrl();
        }
        Timber.d("ChromecastPlayer.getMediaMetadata(): mediaPlayback = [" + mediaPlayback + "]");
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
        if (p != null) {
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, p.getTitle());
        }
        if (logo != null) {
            mediaMetadata.addImage(new WebImage(
                    Uri.parse(logo)));
        }
        return mediaMetadata;
    }

    private MediaInfo getMediaInfo(String chromecastUrl, int streamType, MediaMetadata mediaMetadata, JSONObject jsonObj, String contentType) {
        Timber.d("isCast ChromecastPlayer.getMediaInfo(): chromecastUrl = [" + chromecastUrl + "], streamType = [" + streamType + "], mediaMetadata = [" + mediaMetadata + "], jsonObject = [" + jsonObj + "], contentType = [" + contentType + "]");
        return new MediaInfo.Builder(chromecastUrl)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(mediaMetadata)
                .setCustomData(jsonObj)
                .build();
    }

    private void loadToCast(MediaInfo mediaInfo, MediaLoadOptions loadOptions, int seekTo) {
        Timber.d("ChromecastPlayer.loadToCast():  mediaInfo = [" + mediaInfo + "], mediaLoadOptions = [" + loadOptions + "], seekTo = [" + seekTo + "]");
        PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult = mRemoteMediaClient.load(mediaInfo, loadOptions);
        Timber.d("remoteMediaClient " + mRemoteMediaClient + " mediaInfo " + mMediaInfo);
        // After the load result arrives, non-radio media seeks to seekTo and then plays. Radio
        // relies on the autoplay load option.
        pendingResult.setResultCallback(mediaChannelResult -> {
            if (!isRadio) {
                mRemoteMediaClient.seek(seekTo).setResultCallback(mediaChannelResult1 -> {
                    Timber.d("play in load");
                    mRemoteMediaClient.play();
                });
            }
        });
        Timber.d("mediaInfo remoteMediaClient" + mMediaInfo);
        // needPlay and mMediaInfo are set as soon as the request is sent, before the receiver
        // answers.
        needPlay = true;
        mMediaInfo = mediaInfo;
        Timber.d("lastSeekTo " + seekTo + " load mediaInfo streamType " + mediaInfo.getStreamType());
        Timber.d("load mediaInfo Seeks");
    }

    private String getLicenseUrl(String chromecastUrl) {
        // A license URL is built from the cast URL for every content type, not only DASH.
        return mDrmUrlUtil.buildLicenseUrl(chromecastUrl);
    }

    private JSONObject getJsonObject(MediaPlayback mediaPlayback, String licenseUrl) {
        int type = -1;
        String id = null;
        JSONObject jsonObj = new JSONObject();
        // Type codes are 0 for live video and radio, 1 for TS, 2 for PVR and 3 for VOD. Any other
        // type keeps -1 and a null id, and putting a null value in org.json leaves no "id" key.
        switch (mediaPlayback.getType()) {
            case LIVE_VIDEO:
            case LIVE_RADIO:
                type = 0;
                id = mediaPlayback.getChannel().getId();
                break;
            case TS:
                type = 1;
                Program p = mediaPlayback.getProgram();
                id = p.getEventId();
                break;
            case PVR:
                type = 2;
                p = mediaPlayback.getProgram();
                id = p.getEventId();
                break;
            case VOD:
                type = 3;
                id = Integer.toString(mediaPlayback.getVodInfo().getId());
                Timber.d("idVod " + id);
        }
        try {
            Timber.d("licenseUrl " + licenseUrl);
            jsonObj.put("licenseUrl", licenseUrl);
            jsonObj.put("type", type);
            jsonObj.put("id", id);
            // VOD also carries the event id, the series flag and the trailer flag.
            if (mediaPlayback.getType() == MediaPlayback.Type.VOD) {
                jsonObj.put("vodId", mediaPlayback.getVodEventStream().getEvent().getId());
                jsonObj.put("series", mediaPlayback.getVodInfo().isSeries());
                jsonObj.put("trailer", mediaPlayback.isTrailer());
            }
        } catch (JSONException e) {
            Timber.e("json exception", e);
        }
        return jsonObj;
    }
}
