package cz.garrolix.androidapi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.CallRunnerMappers;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusHandlingRunner;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.RegisterForDrmInfo;
import cz.garrolix.androidapi.model.Rule;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;
import cz.garrolix.androidapi.model.response.FinishPairingResponse;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodEventStream;
import cz.garrolix.androidapi.util.MiscUtils;
import cz.garrolix.androidapi.util.Parser;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Calls to the API together with response parsing
 */

public class ApiCalls extends ApiNew {

    /**
     * One runner instance is shared by the login and pairing calls. Their results are mapped into
     * ApiCallResult or a success flag rather than parsed through a Response.
     */
    private ResultStatusHandlingRunner mResultStatusHandlingRunner = new ResultStatusHandlingRunner();

    /** Get server's current time */
    public Observable<DateTime> getTime() {
        // Only the DateTime part of TimeData is passed on.
        return getTimeData().map(ResponseHandler.TimeData::getTime);
    }

    /** Get server's current time data */
    public Observable<ResponseHandler.TimeData> getTimeData() {
        Request request = generateApiRequest("time/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<ResponseHandler.TimeData>() {
            @Override
            public ResponseHandler.TimeData success(String data) {
                return ResponseHandler.handleTime(data);
            }
        }));
    }

    /** Send keepalive */
    public Observable<Boolean> keepAlive() {
        Request request = generateApiRequest("keepalive");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String data) {
                // The body is ignored. True is emitted whenever success is reached, so this
                // observable never emits false.
                return true;
            }
        }));
    }

    /** Send keepalive repeatedly until success */
    public Observable<Boolean> keepAliveWithRetry(int repeatCount, int repeatDelay) {
        // Each retry resubscribes to the same keepAlive() observable, which reuses the Request
        // built once in keepAlive().
        return keepAlive()
                .retryWhen(new RetryWithDelay(repeatCount, repeatDelay));
    }

    /** Send keepalive repeatedly until success (2 repeats, 1 second delay) */
    public Observable<Boolean> keepAliveWithRetry() {
        return keepAliveWithRetry(2, 1000);
    }

    /**
     * Login device ID
     * @param deviceID
     * @param password
     * @return session
     */
    public Observable<ApiCallResult<String>> deviceLogin(String deviceID, String password, String version) {
        // Credentials and version are URL-encoded. The language is read from the system at call
        // time, so the same arguments can produce different requests on differently configured
        // devices.
        String apiPath =
                "device-login" +
                "?deviceId=" + urlEncode(deviceID) +
                "&password=" + urlEncode(password) +
                "&version=" + urlEncode(version) +
                "&lang=" + urlEncode(MiscUtils.getSystemLanguageISO639()) +
                "&unit=" + mUnit;

        Request request = generateApiRequest(apiPath);
        Call call = mClient.newCall(request);
        // The session comes out through loginMapper, wrapped in an ApiCallResult.
        return mResultStatusHandlingRunner.run(call)
                .map(CallRunnerMappers.loginMapper);
    }

    public ApiCallResult<String> deviceLoginSync(String deviceID, String password, String version, int repeatCount, int repeatDelay) {
        // This blocks the calling thread until a result arrives. retryWhen resubscribes after each
        // error, so an error reaches the caller only after the retries are used up. first() throws
        // if the sequence completes without emitting.
        return deviceLogin(deviceID, password, version)
                .retryWhen(new RetryWithDelay(repeatCount, repeatDelay))
                .toBlocking()
                .first();
    }

    public ApiCallResult<String> deviceLoginSync(String deviceID, String password, String version) {
        // Uses the same defaults as keepAliveWithRetry(): 2 repeats with a delay of 1000 between
        // attempts.
        return deviceLoginSync(deviceID, password, version, 2, 1000);
    }

    /**
     * Login user and create pairing for device ID
     * @param login
     * @param password
     * @param type
     * @param serial
     * @param checkLimit
     * @return
     */
    public Observable<ApiCallResult<CreatePairingResponse>> createPairing(String login, String password, String type, String serial, boolean checkLimit) {
        // checkLimit travels as "1" or "0". The product name is read from MiscUtils on every call.
        String apiPath =
                "create-pairing" +
                "?username=" + urlEncode(login) +
                "&password=" + urlEncode(password) +
                "&type=" + type +
                "&serial=" + urlEncode(serial) +
                "&product=" + urlEncode(MiscUtils.getProductName()) +
                "&unit=" + mUnit +
                "&checkLimit=" + (checkLimit ? "1" : "0");

        Request request = generateApiRequest(apiPath);
        Call call = mClient.newCall(request);
        return mResultStatusHandlingRunner.run(call)
                .map(CallRunnerMappers.createPairingMapper);
    }

    /**
     * Create pairing for device ID in demo mode
     * @param type
     * @param serial
     * @return
     */
    public Observable<ApiCallResult<CreatePairingResponse>> createDemoPairing(String type, String serial) {
        // Demo pairing sends no credentials. Apart from that it builds the same type, serial,
        // product and unit fields as createPairing and maps the response with the same mapper.
        Request r = generateApiRequest(
                "create-demo-pairing" +
                "?type=" + type +
                "&serial=" + urlEncode(serial) +
                "&product=" + urlEncode(MiscUtils.getProductName()) +
                "&unit=" + mUnit
        );
        Call call = mClient.newCall(r);
        return mResultStatusHandlingRunner.run(call)
                .map(CallRunnerMappers.createPairingMapper);
    }

    /**
     * Delete identified pairing
     * @param deviceID
     * @param password
     * @return
     */
    public Observable<Boolean> deletePairing(String deviceID, String password) {

        Observable<Boolean> deletedMaybe;
        // Missing credentials skip the request entirely and emit false, the same value as an
        // unsuccessful deletion.
        if ((deviceID != null) && (password != null)) {
            Request r = generateApiRequest(
                    "delete-pairing/" +
                    "?deviceId=" + urlEncode(deviceID) +
                    "&password=" + urlEncode(password) +
                    "&unit=" + mUnit
            );
            Call call = mClient.newCall(r);
            // The runner's result is cast to ResultStatusCallResult and only its success flag is
            // kept, so the caller sees just true or false.
            deletedMaybe = mResultStatusHandlingRunner.run(call)
                    .map(callResult -> ((ResultStatusCallResult) callResult).isSuccess());
        } else {
            deletedMaybe = Observable.just(false);
        }

        return deletedMaybe;
    }

    /**
     * Finish pairing process
     * @param pin
     * @param product
     * @param serial
     * @return
     */
    public Observable<FinishPairingResponse> finishPairing(String pin, String product, String serial) {
        // The device type comes from the mDeviceType field, not from the caller. The other three
        // values are URL-encoded.
        Request r = generateApiRequest(
                "finish-pairing" +
                "?type=" + urlEncode(mDeviceType) +
                "&pin=" + urlEncode(pin) +
                "&serial=" + urlEncode(serial) +
                "&product=" + urlEncode(product)
        );
        return Observable.create(new CallOnSubscribe<>(r, mClient, new Response<FinishPairingResponse>() {
            @Override
            public FinishPairingResponse success(String data) {
                return ResponseHandler.handleFinishPairing(data);
            }
        }));
    }

    /**
     * Report app version
     * @param version
     * @return
     */
    public Observable<String> reportVersion(String version) {
        // The server's raw body is returned unparsed.
        Request r = generateApiRequest("report?key=version&value=" + urlEncode(version));
        return Observable.create(new CallOnSubscribe<>(r, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    public enum Capability {
        HEVC,
        ADAPTIVE
    }

    private String capabilityToStr(Capability capability) {
        switch (capability) {
            case HEVC:
                return "h265";
            case ADAPTIVE:
                return "adaptive";
            default:
                // This is reached only if a Capability constant is added without a matching case
                // here. A null element fails earlier, at the switch, with a NullPointerException.
                throw new IllegalArgumentException("Unknown capability: " + capability);
        }
    }

    private String capabilitiesToStr(Set<Capability> capabilities) {
        // Null and empty sets both yield the empty string.
        String str = "";

        if ((capabilities != null) && !capabilities.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Capability capability : capabilities) {
                sb.append(capabilityToStr(capability)).append(",");
            }
            // Every capability is appended with a trailing comma, so the last character is cut off
            // once the loop ends. For {HEVC, ADAPTIVE} this gives "h265,adaptive" or
            // "adaptive,h265", depending on the set's iteration order. This branch runs only for a
            // non-empty set, so the delete never works on an empty builder.
            str = sb.delete(sb.length() - 1, sb.length())
                    .toString();
        }

        return str;
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType, @Nullable String drmType, @Nullable Set<Capability> capabilities) {
        // A fresh path is built on every call, and optional parameters are only ever appended
        // after the required uuid, format and quality.
        String apiPath = "playlist" +
                "?uuid=" + urlEncode(uuid) +
                "&format=" + streamType +
                "&quality=" + urlEncode(quality);

        // Null and empty drmType are both skipped.
        if (!TextUtils.isEmpty(drmType)) {
            apiPath += "&drm=" + drmType;
        }

        // Only a null set leaves the parameter out. A non-null empty set still appends
        // "&capabilities=" with an empty value.
        if (capabilities != null) {
            apiPath += "&capabilities=" + capabilitiesToStr(capabilities);
        }

        Request request = generateApiRequest(apiPath);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType, @Nullable String drmType) {
        return readPlaylist(uuid, quality, streamType, drmType, null);
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType) {
        return readPlaylist(uuid, quality, streamType, null);
    }

    /**
     * Read PVR contents
     * @return
     */
    public Observable<String> getPvr() {
        Request request = generateApiRequest("get-pvr/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    /**
     * Read PVR contents. Parse the PVR into object.
     * @param handler Can be null
     * @return
     */
    public Observable<Pvr> getPvrObject(Parser.RecordHandler handler) {
        Request request = generateApiRequest("get-pvr/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Pvr>() {
            @Override
            public Pvr success(String data) {
                // handler may be null, and it is passed to the parser unchanged.
                return Parser.parsePvr(data, handler);
            }
        }));
    }

    /**
     * Read user information
     * @return
     */
    public Observable<String> getUserInfo() {
        Request request = generateApiRequest("get-user-info/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    public Observable<UserInfoResponse> getUserInfoObject() {
        Request request = generateApiRequest("get-user-info/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<UserInfoResponse>() {
            @Override
            public UserInfoResponse success(String data) {
                return Parser.parseUserInfo(data);
            }
        }));
    }

    /**
     * The parameter is joined with '&', so apiPath must already contain its '?' query part. Null
     * and empty values add nothing.
     */
    private String addParameterIfNotEmpty(@NonNull String apiPath, @NonNull String paramName, @Nullable String paramValue) {
        if (!MiscUtils.isStringEmptyOrNull(paramValue))
            apiPath += "&" + paramName + "=" + urlEncode(paramValue);
        return apiPath;
    }

    private String addDrmFormatIfNotEmpty(@NonNull String apiPath, @Nullable String drmFormat) {
        return addParameterIfNotEmpty(apiPath, "drmFormat", drmFormat);
    }

    private String addDrmTypeIfNotEmpty(@NonNull String apiPath, @Nullable String drmType) {
        return addParameterIfNotEmpty(apiPath, "drm", drmType);
    }

    /**
     * Read playlist
     * @param showLockedChannels If locked channels should be added to "Nekopirovaty" category
     * @return Channel categories, current providers info and stream types
     */
    public Observable<Parser.PlaylistData> getPlaylist(String uuid, int streamQuality, boolean showLockedChannels, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities, boolean whitelabel) {
        // Forwards with isForGoogleCast false, so no cast parameter is sent.
        return getPlaylist(uuid, streamQuality, showLockedChannels, drmFormat, drmType, capabilities, whitelabel, false);
    }

    public Observable<Parser.PlaylistData> getPlaylist(String uuid, int streamQuality, boolean showLockedChannels, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities, boolean whitelabel, boolean isForGoogleCast) {
        String requestStr = "playlist" +
                "?uuid=" + urlEncode(uuid) +
                "&format=" + urlEncode(mStreamTypeLinear) +
                "&quality=" + urlEncode(String.valueOf(streamQuality));
        requestStr = addDrmFormatIfNotEmpty(requestStr, drmFormat);
        requestStr = addDrmTypeIfNotEmpty(requestStr, drmType);
        // As in readPlaylist, only null omits capabilities. An empty set sends the parameter with
        // no value.
        if (capabilities != null) {
            requestStr += "&capabilities=" + capabilitiesToStr(capabilities);
        }
        // whitelogo=1 is sent only when it is requested. False leaves the parameter out rather
        // than sending 0.
        if (whitelabel)
            requestStr += "&whitelogo=1";
        // cast=chromecast is added only for Google Cast; other requests carry no cast parameter.
        if (isForGoogleCast)
            requestStr += "&cast=chromecast";

        Request request = generateApiRequest(requestStr);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Parser.PlaylistData>() {
            @Override
            public Parser.PlaylistData success(String data) {
                // Locked channels are included or left out according to showLockedChannels, which
                // is passed straight to the parser.
                return Parser.parsePlaylistLegacy(data, showLockedChannels);
            }
        }));
    }

    /**
     * Read playlist
     * @param showLockedChannels If locked channels should be added to "Nekopirovaty" category
     * @return Channel categories, current providers info and stream types
     */
    public Observable<Parser.PlaylistData> getPlaylist(String uuid, int streamQuality, boolean showLockedChannels, @Nullable String drmFormat, @Nullable String drmType,
                                                @Nullable Set<Capability> capabilities) {
        // Forwards with whitelabel false.
        return getPlaylist(uuid, streamQuality, showLockedChannels, drmFormat, drmType, capabilities, false);
    }

    /**
     * Read playlist
     * @param showLockedChannels If locked channels should be added to "Nekopirovaty" category
     * @return Channel categories, current providers info and stream types
     */
    public Observable<Parser.PlaylistData> getPlaylist(String uuid, int streamQuality, boolean showLockedChannels, @Nullable String drmFormat, @Nullable String drmType) {
        // Forwards with null capabilities, which omits that parameter.
        return getPlaylist(uuid, streamQuality, showLockedChannels, drmFormat, drmType, null);
    }

    /**
     * Read playlist
     * @param showLockedChannels If locked channels should be added to "Nekopirovaty" category
     * @return Channel categories, current providers info and stream types
     */
    public Observable<Parser.PlaylistData> getPlaylist(String uuid, int streamQuality, boolean showLockedChannels) {
        // Forwards with no DRM format and no DRM type, so neither parameter is sent.
        return getPlaylist(uuid, streamQuality, showLockedChannels, null, null);
    }

    /**
     * Returns available stream qualities
     * @return List of Stream Qualities
     */
    public Observable<List<StreamQuality>> getStreamQualitiesList() {

        Request request = generateApiRequest("get-stream-qualities/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<StreamQuality>>() {
            @Override
            public List<StreamQuality> success(String data) {
                return Parser.parseStreamQualities(data);
            }
        }));
    }

    /**
     * Returns available stream qualities
     * @return Raw response
     */
    public Observable<String> getStreamQualities() {

        Request request = generateApiRequest("get-stream-qualities/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    /**
     * Read EPG of a day
     * @param day
     * @return
     */
    public Observable<String> getDayEpg(DateTime day) {
        // The time is moved to midnight in the DateTime's own zone before formatting, so any
        // moment within a day produces the same request. The duration is 1439 minutes, which is 24
        // * 60 - 1, so the window runs from 00:00 through 23:59.
        String dateStr = day.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm");

        Request request = generateApiRequest("epg?time=" + urlEncode(dateStr) + "&duration=1439&detail=1");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String data) {
                return data;
            }
        }));
    }

    /**
     * Read EPG of a day
     * @param day
     * @return Map where channels are keys and their list of program are the values
     */
    public Observable<Map<Channel, List<Program>>> getDayEpgObject(DateTime day) {
        // This builds the same day request as getDayEpg, midnight plus 1439 minutes, but the body
        // is parsed into a channel-to-programs map.
        String dateStr = day.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm");

        Request request = generateApiRequest("epg?time=" + urlEncode(dateStr) + "&duration=1439&detail=1");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Map<Channel, List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String data) {
                return Parser.parseEpgLegacy(data);
            }
        }));
    }


    /**
     * Read EPG for the next hour
     * @param now
     * @return Map where channels are keys and their list of program are the values
     */
    public Observable<Map<Channel, List<Program>>> getCurrentWindowEpg(DateTime now) {
        // Unlike the day requests, the time is not truncated. The 60-minute window starts at the
        // given moment, to the minute.
        String dateStr = now.toString("yyyy-MM-dd HH:mm");

        Request request = generateApiRequest("epg?time=" + urlEncode(dateStr) + "&duration=60&detail=1");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Map<Channel, List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String data) {
                return Parser.parseEpgLegacy(data);
            }
        }));
    }

    /**
     * Read EPG for a day of a channel
     * @param channel
     * @param day
     * @return Map where channels are keys and their list of program are the values
     */
    public Observable<Map<Channel, List<Program>>> getChannelDayEpg(Channel channel, DateTime day) {
        // This uses the same midnight start and 1439-minute window as the whole-day request,
        // restricted to this channel's id.
        String dateStr = day.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm");

        Request request = generateApiRequest("epg?time=" + urlEncode(dateStr) + "&duration=1439&detail=1&channels=" + urlEncode(channel.id));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Map<Channel, List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String data) {
                return Parser.parseEpgLegacy(data);
            }
        }));
    }

    /**
     * Search EPG for the expression
     * @param expression Search expression
     * @return Programs that matched the search expression
     */
    public Observable<List<Program>> searchEpg(final String expression) {
        Observable<List<Program>> programsObservable;

        // Null expressions and expressions of two characters or fewer never reach the server; they
        // emit an empty list. A three-character expression such as "abc" is the shortest one sent.
        if (expression != null && expression.length() > 2) {
            Request request = generateApiRequest("epg-search?query=" + urlEncode(expression) + "&detail=0");
            programsObservable = Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<Program>>() {
                @Override
                public List<Program> success(String data) {
                    return Parser.parseSearchEpg(data);
                }
            }));
        }
        else {
            // Typed emptyList so the fallback matches the observable's element type.
            programsObservable = Observable.just(Collections.<Program>emptyList());
        }
        return programsObservable;
    }

    /**
     * Create a rule for a future program
     * @param programId Id of a future program
     * @return Nothing
     */
    public Observable<Void> createRule(String programId) {
        Request request = generateApiRequest("create-rule?eventId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Create a rule for a future program
     * @param programId Id of a future program
     * @return Id of the created rule
     */
    public Observable<Integer> createRuleAndGetId(String programId) {
        Request request = generateApiRequest("create-rule?eventId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Integer>() {
            @Override
            public Integer success(String data) {
                return Parser.parseCreateRuleResponse(data);
            }
        }));
    }

    /**
     * Create a rule for a future program and get new rule object
     * @param programId Id of a future program
     * @return The created rule
     */
    public Observable<Rule> createRuleAndGet(String programId) {
        // The PVR is read once the create call has answered. The numeric rule id is turned into a
        // string before the lookup in the PVR.
        return createRuleAndGetId(programId)
                .flatMap(ownRuleId -> getPvrObject(null).map(pvr -> pvr.getRuleById(String.valueOf(ownRuleId))));
    }

    /**
     * Delete a rule for a future program
     * @param ruleId Id of a previously created rule
     * @return Nothing
     */
    public Observable<Void> deleteRule(String ruleId) {
        Request request = generateApiRequest("delete-rule?ruleId=" + urlEncode(ruleId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, String streamType, @Nullable String drmFormat, @Nullable String drmType) {
        // Forwards with no capabilities, no quality and no cast flag.
        return getTimeShift(programId, streamType, drmFormat, drmType, null);
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @param capabilities Client capabilities
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, String streamType, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities) {
        // Null capabilities are passed on, so the capabilities parameter is omitted.
        return getTimeShift(programId, streamType, drmFormat, drmType, capabilities, -1);
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @param capabilities Client capabilities
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, String streamType, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities, int userRequestedQuality) {
        return getTimeShift(programId, streamType, drmFormat, drmType, capabilities, userRequestedQuality, false);
    }

    public Observable<TimeShift> getTimeShift(String programId, String streamType, @Nullable String drmFormat,
                                              @Nullable String drmType, @Nullable Set<Capability> capabilities,
                                              int userRequestedQuality, boolean isForGoogleCast) {
        String requestStr = "event-timeshift" +
                "?format=" + streamType +
                "&eventId=" + programId;
        requestStr = addDrmFormatIfNotEmpty(requestStr, drmFormat);
        requestStr = addDrmTypeIfNotEmpty(requestStr, drmType);

        // Only null omits capabilities. An empty set sends "&capabilities=" with nothing after it.
        if (capabilities != null) {
            requestStr += "&capabilities=" + capabilitiesToStr(capabilities);
        }

        // -1 is the value the shorter overloads pass; it leaves quality out of the request. Any
        // other value, including 0 or a negative number, is sent exactly as given.
        if (userRequestedQuality != -1)
            requestStr += "&quality=" + userRequestedQuality;
        if (isForGoogleCast)
            requestStr += "&cast=chromecast";

        Request request = generateApiRequest(requestStr);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<TimeShift>() {
            @Override
            public TimeShift success(String data) {

                TimeShift ts = Parser.parseTimeShift(data);
                // The stream type is derived from the format string that was requested, not from
                // anything in the response body.
                ts.setStreamType(StreamType.getStreamTypeByString(streamType));
                return ts;
            }
        }));
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, String streamType) {
        // Forwards without any DRM parameters.
        return getTimeShift(programId, streamType, null, null);
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @param isStartover If the requested playlist should be for startover or for timeshift
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, boolean isStartover, @Nullable String drmFormat, @Nullable String drmType) {
        // The boolean only chooses between the startover and non-linear format strings held in the
        // base class fields.
        return getTimeShift(programId, isStartover ? mStreamTypeStartOver : mStreamTypeNonLinear, drmFormat, drmType);
    }

    /**
     * Obtain stream playlist for a current provider program
     * @param programId Id of a program whose stream is obtained
     * @param isStartover If the requested playlist should be for startover or for timeshift
     * @return Stream playlist
     */
    public Observable<TimeShift> getTimeShift(String programId, boolean isStartover) {
        return getTimeShift(programId, isStartover, null, null);
    }


    public Observable<RegisterForDrmInfo> registerForDrm(String drmType) {
        Request request = generateApiRequest("register-for-drm?type=" + drmType);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<RegisterForDrmInfo>() {
            @Override
            public RegisterForDrmInfo success(String responseBody) {
                return Parser.parseRegisterForDrm(responseBody);
            }
        }));
    }

    public Observable<Boolean> unregisterFromDrm() {
        Request request = generateApiRequest("unregister-from-drm");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseBody) {
                // Only the result status of the body matters here; true means the server reported
                // success.
                Parser.Result result = Parser.getResult(responseBody);
                return result.isSuccess();
            }
        }));
    }



    public Observable<Boolean> isPinLocked() {
        Request request = generateApiRequest("is-pin-locked/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseBody) {
                return Parser.parseIsPinLocked(responseBody);
            }
        }));
    }

    /**
     * Call pin-lock on the api, returns list of channels
     * @return
     */
    public Observable<List<Channel>> pinLock() {
        Request request = generateApiRequest("pin-lock/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<Channel>>() {
            @Override
            public List<Channel> success(String responseBody) {
                return Parser.parsePinLock(responseBody);
            }
        }));
    }

    /**
     * Call pin-lock (legacy version) on the api, returns playlist data
     * @return
     */
    @Deprecated
    public Observable<Parser.PlaylistData> pinLockLegacy() {
        Request request = generateApiRequest("pin-lock/");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Parser.PlaylistData>() {
            @Override
            public Parser.PlaylistData success(String responseBody) {
                // False here means the parser leaves locked channels out; pinUnlockLegacy passes
                // true instead.
                return Parser.parsePlaylistLegacy(responseBody, false);
            }
        }));
    }

    /**
     * Call pin-unlock on api with given pin, returns list of channels
     * @param pin
     * @return
     */
    public Observable<List<Channel>> pinUnlock(String pin) {
        Request request = generateApiRequest("pin-unlock?pin=" + urlEncode(pin));

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<Channel>>() {
            @Override
            public List<Channel> success(String responseBody) {
                return Parser.parsePinLock(responseBody);
            }
        }));
    }

    /**
     * Call pin-unlock (legacy version) on api with given pin, returns playlist data
     * @param pin
     * @return
     */
    @Deprecated
    public Observable<Parser.PlaylistData> pinUnlockLegacy(String pin) {
        Request request = generateApiRequest("pin-unlock?pin=" + urlEncode(pin));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Parser.PlaylistData>() {
            @Override
            public Parser.PlaylistData success(String responseBody) {
                // parse playlist data including locked channels
                return Parser.parsePlaylistLegacy(responseBody, true);
            }
        }));
    }

    /**
     * Schedule a record for a future program
     * @param programId Id of a future program
     * @return Nothing
     */
    public Observable<Void> recordEvent(String programId) {
        Request request = generateApiRequest("record-event?eventId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Schedule a record for a future program
     * @param programId Id of a future program
     * @return Id of the created record
     */
    public Observable<Integer> recordEventAndGetId(String programId) {
        Request request = generateApiRequest("record-event?eventId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Integer>() {
            @Override
            public Integer success(String data) {
                return Parser.parseRecordEventResponse(data);
            }
        }));
    }

    /**
     * Schedule a record for a future program and get new record object
     * @param programId Id of a future program
     * @return The created record
     */
    public Observable<Record> recordEventAndGet(String programId) {
        // The PVR, with its records, is read once the record call has answered. The numeric record
        // id is turned into a string before the lookup in the PVR.
        return recordEventAndGetId(programId)
                .flatMap(ownRecordId -> getPvrObject((record, pvr) -> pvr.records.add(record))
                        .map(pvr -> pvr.getRecordById(String.valueOf(ownRecordId))));
    }

    /**
     * Delete a record of a future program
     * @param programId Id of previously recorded program
     * @return Nothing
     */
    public Observable<Void> deleteRecord(String programId) {
        Request request = generateApiRequest("delete-record?recordId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Prolong a record of an end-less future program
     * @param programId Id of recorded program
     * @return Nothing
     */
    public Observable<Void> prolongRecord(String programId) {
        Request request = generateApiRequest("prolong-record?recordId=" + urlEncode(programId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Activate rule that was previously deactivated
     * @param ruleId Id of previously deactivated rule
     * @return Nothing
     */
    public Observable<Void> activateRule(String ruleId) {
        Request request = generateApiRequest("activate-rule?ruleId=" + urlEncode(ruleId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Void>() {
            @Override
            public Void success(String data) {
                return null;
            }
        }));
    }

    /**
     * Activate rule that was previously deactivated and get new rule object
     * @param ruleId Id of previously deactivated rule
     * @return The activated rule
     */
    public Observable<Rule> activateRuleAndGet(String ruleId) {
        // flatMap requests the PVR only after activateRule has emitted, so the read is issued
        // after the activation call has answered. The rule is then looked up by the same id string
        // that was activated.
        return activateRule(ruleId)
                .flatMap(v -> getPvrObject(null))
                .map(pvr -> pvr.getRuleById(ruleId));
    }

    /**
     * Obtain stream URLs for a recorded program
     * @param programId Id of a recorded program whose stream is obtained
     * @return
     */
    public Observable<TimeShift> getRecordTimeShift(String programId, String format, @Nullable String drmFormat, @Nullable String drmType) {
        return getRecordTimeShift(programId, format, drmFormat, drmType, null);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, String format, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities) {
        return getRecordTimeShift(programId, format, drmFormat, drmType, capabilities, -1);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, String format, @Nullable String drmFormat, @Nullable String drmType, @Nullable Set<Capability> capabilities, int userRequestedQuality) {
        return getRecordTimeShift(programId, format, drmFormat, drmType, capabilities, userRequestedQuality, false);
            }

    public Observable<TimeShift> getRecordTimeShift(String programId, String format, @Nullable String drmFormat,
                                                    @Nullable String drmType, @Nullable Set<Capability> capabilities,
                                                    int userRequestedQuality, boolean isForGoogleCast) {
        String requestStr = "record-timeshift" +
                "?format=" + format +
                "&recordId=" + urlEncode(programId);
        requestStr = addDrmFormatIfNotEmpty(requestStr, drmFormat);
        requestStr = addDrmTypeIfNotEmpty(requestStr, drmType);
        // Only null omits capabilities. An empty set sends the parameter with an empty value.
        if (capabilities != null) {
            requestStr += "&capabilities=" + capabilitiesToStr(capabilities);
        }
        // -1 omits the quality parameter. Every other value is sent as given.
        if (userRequestedQuality != -1)
            requestStr += "&quality=" + userRequestedQuality;
        if (isForGoogleCast)
            requestStr += "&cast=chromecast";

        Request request = generateApiRequest(requestStr);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<TimeShift>() {
            @Override
            public TimeShift success(String data) {
                TimeShift ts = Parser.parseTimeShift(data);
                // The stream type is derived from the requested format, not from the response
                // body.
                ts.setStreamType(StreamType.getStreamTypeByString(format));
                return ts;
            }
        }));
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, boolean isStartover, @Nullable String drmFormat, @Nullable String drmType, Set<Capability> capabilities) {
        return getRecordTimeShift(programId, isStartover, drmFormat, drmType, capabilities, -1);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, boolean isStartover, @Nullable String drmFormat, @Nullable String drmType, Set<Capability> capabilities, int userRequestedQuality) {
        return getRecordTimeShift(
                programId, isStartover, drmFormat, drmType, capabilities, userRequestedQuality, false);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, boolean isStartover, @Nullable String drmFormat,
                                                    @Nullable String drmType, Set<Capability> capabilities,
                                                    int userRequestedQuality, boolean isForGoogleCast) {
        // The same startover or non-linear choice as getTimeShift, forwarded with every other
        // argument unchanged.
        return getRecordTimeShift(
                programId,
                isStartover ? mStreamTypeStartOver : mStreamTypeNonLinear,
                drmFormat,
                drmType,
                capabilities,
                userRequestedQuality,
                isForGoogleCast);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, boolean isStartover, @Nullable String drmFormat, @Nullable String drmType) {
        return getRecordTimeShift(programId, isStartover, drmFormat, drmType, null);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, boolean isStartover) {
        return getRecordTimeShift(programId, isStartover, null, null);
    }

    public Observable<TimeShift> getRecordTimeShift(String programId, String format) {
        return getRecordTimeShift(programId, format, null, null);
    }


    // #################################################
    // ###################### VOD ######################
    // #################################################


    private Observable<List<VodCategory>> getVodCategories(String categoryIds) {
        String requestStr = "get-category-entries";
        // An empty string omits the categories parameter, which requests every category. A null
        // string fails here with a NullPointerException.
        if (!categoryIds.isEmpty())
            requestStr += "?categories=" + urlEncode(categoryIds);

        Request request = generateVodApiRequest(requestStr);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<VodCategory>>() {
            @Override
            public List<VodCategory> success(String org) {
                return Parser.parseVodCategories(org);
            }
        }));
    }

    /**
     * List the given categories, or all categories if none are given
     * @param categoryIds
     * @return
     */
    public Observable<List<VodCategory>> getVodCategories(Long... categoryIds) {
        String str = "";
        // Null or empty varargs become the empty string and so request all categories. Otherwise
        // the ids are joined with commas.
        if (!MiscUtils.isArrayEmptyOrNull(categoryIds))
            str = MiscUtils.concatArrayAsStrings(categoryIds, ",");

        return getVodCategories(str);
    }

    /**
     * List all entries of a single category
     * @param categoryId
     * @return null if the category was not found
     */
    public Observable<VodCategory> getVodCategory(Long categoryId) {
        // Emits null when the response holds no category. Otherwise only the first category is
        // kept and any others are dropped.
        return getVodCategories(String.valueOf(categoryId))
                .map(vodCategories -> vodCategories.isEmpty() ? null : vodCategories.get(0));
    }

    /**
     * Get Favorites as a single category
     *
     */
    public Observable<VodCategory> getFavoriteCategory() {
        // The literal "favorite" is sent as the category list, so favorites come back in the same
        // category shape as any other category.
        return getVodCategories("favorite")
                .map(vodCategories -> vodCategories.isEmpty() ? null : vodCategories.get(0));
    }

    /**
     * Get entries of a single Category
     * @param categoryId Id of category as obtained from {@link #getVodCategories(Long...)}
     * @return
     */
    public Observable<List<VodEntry>> getVodEntries(long categoryId) {
        Request request = generateVodApiRequest("get-category-entries?categories=" + String.valueOf(categoryId) + "&entries=-1");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String org) {
                return Parser.parseVodEntries(org);
            }
        }));
    }

    /**
     * Get entries that user has marked as Favorite
     */
    public Observable<List<VodEntry>> getFavoriteEntries() {
        Request request = generateVodApiRequest("get-category-entries?categories=favorite&entries=-1");
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String org) {
                return Parser.parseVodEntries(org);
            }
        }));
    }

    /**
     * List details about a single entry
     * @param entryId Id of the entry as obtained from {@link #getVodEntries(long)}
     * @return
     */
    public Observable<VodEntryFull> getVodEntry(long entryId) {
        Request request = generateVodApiRequest("get-entry?detail=events,creators,order,related,comments&entryId=" + String.valueOf(entryId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<VodEntryFull>() {
            @Override
            public VodEntryFull success(String org) {
                return Parser.parseVodEntry(org);
            }
        }));
    }

    /**
     * Check if an entry is marked in user's Favorites
     * @param entryId Id of an entry
     * @return
     */
    @Deprecated
    public Observable<Boolean> isFavoriteEntry(long entryId) {
        // This fetches the whole favorites list and scans it. It emits true on the first matching
        // id and false for an empty list.
        return getFavoriteEntries()
                .map(vodEntries -> {
                    for (VodEntry vodEntry : vodEntries) {
                        if (vodEntry.getId() == entryId)
                            return true;
                    }
                    return false;
                });
    }

    /**
     * Add an entry into user's Favorites
     * @param entryId Id of an entry
     * @return result of the operation as Observable<Boolean>
     */
    public Observable<Boolean> addFavoriteEntry(long entryId) {
        Request request = generateVodApiRequest("add-favorite-entry?entryId=" + String.valueOf(entryId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String org) {
                // The body is read only for its result status, and true means the server reported
                // success.
                Parser.Result result = Parser.getResult(org);
                return result.isSuccess();
            }
        }));
    }

    /**
     * Remove an entry from user's Favorites
     * @param entryId Id of an entry
     * @return result of the operation as Observable<Boolean>
     */
    public Observable<Boolean> removeFavoriteEntry(long entryId) {
        Request request = generateVodApiRequest("remove-favorite-entry?entryId=" + String.valueOf(entryId));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String org) {
                // The body is read only for its result status, and true means the server reported
                // success.
                Parser.Result result = Parser.getResult(org);
                return result.isSuccess();
            }
        }));
    }

    /**
     * Lists all entries matching the requested filter
     * @return
     */
    public Observable<List<VodEntry>> getVodEntries(VodEntryFilter filter) {
        // The filter is serialised to a query string and then URL-encoded as a single metadata
        // value.
        Request request = generateVodApiRequest("filter-entries?metadata=" + urlEncode(filter.toQueryString()));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String org) {
                return Parser.parseVodEntriesFiltered(org);
            }
        }));
    }

    /**
     * Resolve the VodEvent to stream info
     * @param event VodEvent that was obtained from VodEntryFull
     * @param streamType Stream format, or null/empty to leave the format out of the request
     * @return Stream info
     */
    public Observable<VodEventStream> getEventStream(VodEvent event, String streamType) {
        return getEventStream(event, streamType, -1);
    }

    public Observable<VodEventStream> getEventStream(VodEvent event, String streamType, int userRequestedQuality) {
        return getEventStream(event, streamType, userRequestedQuality, false);
    }

    public Observable<VodEventStream> getEventStream(VodEvent event, String streamType, int userRequestedQuality, boolean isForGoogleCast) {
        String requestStr = "get-event-stream?eventId=" + event.getId();
        // A null or empty streamType leaves format out of the request entirely.
        if (!MiscUtils.isStringEmptyOrNull(streamType))
            requestStr += "&format=" + urlEncode(streamType);
        // -1 omits the quality parameter. Every other value is sent as given.
        if (userRequestedQuality != -1)
            requestStr += "&quality=" + userRequestedQuality;
        if (isForGoogleCast)
            requestStr += "&cast=chromecast";

        Request request = generateVodApiRequest(requestStr);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<VodEventStream>() {
            @Override
            public VodEventStream success(String org) {
                return Parser.parseVodEventStream(org);
            }
        }));
    }

    /**
     * Update the watched position of a Vod entry in user history
     * @param eventId Id of a Vod event
     * @param position Watched position
     * @return
     */
    public Observable<Boolean> setWatched(long eventId, int position) {
        Request request = generateVodApiRequest("set-watched?eventId=" + eventId + "&position=" + position);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String org) {
                // The body is read only for its result status. eventId and position are sent as
                // plain numbers.
                Parser.Result result = Parser.getResult(org);
                return result.isSuccess();
            }
        }));
    }


    // #################################################
    // ################## OTHER CALLS ##################
    // #################################################


    /**
     * Upload error report to server
     * @return boolean
     */
    public Observable<Boolean> reportProblem(String log, String deviceID, String appVersion) {
        // The log travels inside the query string, URL-encoded, so its full length adds to the
        // request URL. The type is always crash.
        Request request = generateApiRequest("problem-report?deviceId=" + urlEncode(deviceID) + "&type=crash&log=" + urlEncode(log) + "&version=" + urlEncode(appVersion));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String org) {
                return Parser.handleReportProblem(org);
            }
        }));
    }
}
