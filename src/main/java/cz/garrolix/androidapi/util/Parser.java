/*
 * Converts JSON response strings from the backend into model objects: recordings and recording
 * rules, EPG programs, TV and radio playlists, timeshift streams, user and service settings,
 * stream qualities and VOD catalogue data. Most methods build an org.json tree, while the EPG and
 * playlist methods stream tokens with Jackson and the pairing and DRM registration methods bind
 * with Moshi. Many tree-based methods first call getStatusMsg, which treats a status of 0 as an
 * error response and changes what they return. Format problems are mostly rethrown as
 * RuntimeException, though a few methods log and return null, an empty result or false instead.
 * Everything is static, and each call creates its own parser, formatter or Moshi instance, so no
 * state is kept between calls.
 */
package cz.garrolix.androidapi.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import cz.garrolix.androidapi.ResponseHandler;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Collector;
import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Playlist;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Radio;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.RegisterForDrmInfo;
import cz.garrolix.androidapi.model.Rule;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.Tv;
import cz.garrolix.androidapi.model.User;
import cz.garrolix.androidapi.model.VastProvider;
import cz.garrolix.androidapi.model.Vod;
import cz.garrolix.androidapi.model.WebViewProvider;
import cz.garrolix.androidapi.model.response.FinishPairingResponse;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodCreator;
import cz.garrolix.androidapi.model.vod.VodCreators;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodEventStream;
import cz.garrolix.androidapi.model.vod.VodGenre;
import cz.garrolix.androidapi.model.vod.VodOrder;
import cz.garrolix.androidapi.model.vod.VodPrice;
import cz.garrolix.androidapi.model.vod.VodStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stateless holder of static parse methods plus two small result types, PlaylistData and Result,
 * and the ErrorType enum used by getResult.
 */
public class Parser {

    /**
     * Only the "continue" flag matters here: optInt falls back to 0 when the key is missing or not
     * numeric, so only an explicit 1 yields true. A payload that is not valid JSON is logged and
     * gives false instead of throwing, unlike parseReportProblem, which also demands status 1.
     */
    public static boolean handleReportProblem(String response) {
        boolean isContinue = false;

        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt("continue", 0) == 1) {
                isContinue = true;
            }
        } catch (JSONException e) {
            Timber.e(e, "Cannot parse error report response");
        }

        return isContinue;
    }

    /**
     * The formatter is created on every call, so no instance is shared between calls; it uses the
     * JVM default time zone and locale, so "20:15" style times are read as local wall-clock time.
     * Text that does not fit the pattern becomes IllegalArgumentException carrying the
     * ParseException as its cause.
     */
    public static Date parseTime(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    return sdf.parse(s);
                } catch (ParseException e) {
                    throw new java.lang.IllegalArgumentException("Wrong date/time format", e);
                }
    }

    public static String handleLogin(String sPayload) {
        // This initial value is never returned on failure, because a missing or non-string
        // PHPSESSID makes getString throw and the method rethrows.
        String sPHPSESSID="";
        try {
            JSONObject obj = new JSONObject(sPayload);
            sPHPSESSID=obj.getString("PHPSESSID");
        }catch (JSONException ex) {
            throw new RuntimeException("Wrong API data format: login", ex);
        }
        return sPHPSESSID;
    }

    /**
     * Logs the whole raw payload at debug level, then binds it with a fresh Moshi instance. Only
     * IOException from the adapter is wrapped into IllegalArgumentException; any other exception
     * it raises propagates unchanged.
     */
    public static FinishPairingResponse handleFinishPairing(String sPayload) {
        Timber.d("finishPairing response : " + sPayload);
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<FinishPairingResponse> jsonAdapter = moshi.adapter(FinishPairingResponse.class);

        try {
            return jsonAdapter.fromJson(sPayload);
        } catch (IOException e) {
            throw new IllegalArgumentException("Wrong API data format: finish pairing", e);
        }

    }

    /**
     * Callback invoked by parsePvr once per record, right after that record's fields are filled.
     * It runs before the rules array is read and before the lookup maps are attached, so at that
     * point pvr holds only the summary durations.
     */
    public static interface RecordHandler {
        public void handle(Record record, Pvr pvr);
    }

    /**
     * Parses pvr from whole api response.
     * @return parsed pvr or null in case of error
     */
    public static Pvr parsePvr(String json, RecordHandler handler) {
        // Returns null only when the response carries status 0; missing required keys or
        // unparsable dates do not give null but throw RuntimeException, and a timestamp that fails
        // Joda parsing throws IllegalArgumentException directly.
        Pvr pvr = new Pvr();

        try {
            JSONObject obj = new JSONObject(json);

            String statusMsg = getStatusMsg(obj);
            // getStatusMsg returns null for any status other than 0, so this branch is the success
            // path; an error response skips all parsing and yields null.
            if (statusMsg == null) {
                // Filled only for records whose "event" value is present and not null, so records
                // without an event have no entry; a later record with an equal event program
                // replaces the earlier one.
                Map<Program, Record> programToRecord = new HashMap<>();

                // summary and its three integer durations are required; any of them missing aborts
                // the whole parse.
                JSONObject summaryObj = obj.getJSONObject("summary");
                pvr.availableDuration = summaryObj.getInt("availableDuration");
                pvr.recordedDuration = summaryObj.getInt("recordedDuration");
                pvr.freeDuration = summaryObj.getInt("freeDuration");

                JSONArray recordsArray = obj.getJSONArray("records");
                for (int i = 0; i < recordsArray.length(); i++) {
                    JSONObject jsonObj = recordsArray.getJSONObject(i);

                    Record record = new Record();
                    // withOffsetParsed keeps an offset present in the text instead of converting
                    // to the default zone; the pattern itself has minute precision.
                    record.startTime = DateTime.parse(
                            jsonObj.getString("startTime"),
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());

                    record.created = DateTime.parse(
                            jsonObj.getString("created"),
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());

                    // ruleId and enabled are optional and keep the Record defaults when absent;
                    // enabled is true only for the exact string "1".
                    if (jsonObj.has("ruleId")) {
                        record.ruleId = jsonObj.getString("ruleId");
                    }

                    if (jsonObj.has("enabled")) {
                        record.enabled = jsonObj.getString("enabled").equals("1");
                    }

                    // expires is date-only and parsed without withOffsetParsed, so it becomes
                    // midnight of that day in the default zone.
                    String expires = jsonObj.getString("expires");
                    DateTime expirationTime = DateTime.parse(
                            expires,
                            DateTimeFormat.forPattern("yyyy-MM-dd"));
                    record.expires = expirationTime;
                    String sCanProlong = jsonObj.getString("canProlong");
                    // The server may send this flag as "1" or "true"; any other value, including
                    // "0" or "false", gives false.
                    boolean canProlong = ("1".equals(sCanProlong)) || ("true".equals(sCanProlong));
                    record.canProlong = canProlong;
                    record.recordId = jsonObj.getString("id");
                    record.title = jsonObj.getString("title");
                    record.duration = jsonObj.getInt("duration");
                    // endTime is derived rather than read: duration is taken as seconds, so a
                    // startTime of 20:00 with duration 5400 yields an endTime of 21:30.
                    record.endTime = record.startTime.plusSeconds(record.duration);

                    record.eventDuration = jsonObj.getInt("eventDuration");
                    record.channelId = jsonObj.getString("channel");

                    // isNull is true both for a missing key and for JSON null, so only a real
                    // event object is parsed, with pvrResult set so a missing availability
                    // defaults to "pvr".
                    if (!jsonObj.isNull("event")) {
                        record.eventProgram = parseEPG(jsonObj.getJSONObject("event"), true);
                        programToRecord.put(record.eventProgram, record);
                        Timber.d("record" + record.eventProgram.eventId);
                    }

                    String channelName;
                    // Fallback chain for channelName: the record's own "channelName" if present,
                    // else the event program's channelId, else the literal "Unknown".
                    if (record.eventProgram != null && record.eventProgram.channelId != null) {
                        channelName = record.eventProgram.channelId;
                    } else {
                        channelName = "Unknown";
                    }

                    record.channelName = jsonObj.optString("channelName", channelName);
                    // drm is optional and counts as present only when its string value is exactly
                    // "1".
                    record.hasDrm = jsonObj.optString("drm", "0").equals("1");

                    // The handler may be null (the one-argument overload passes null), in which
                    // case records are parsed but not delivered anywhere.
                    if (handler != null) {
                        handler.handle(record, pvr);
                    }
                }

                // The "rules" array is required even when empty; each rule needs all six keys.
                // Rules are kept both in order in pvr.rules and by id in ruleIdToRule, where a
                // duplicate id keeps the last rule.
                Map<String, Rule> ruleIdToRule = new HashMap<>();
                JSONArray ruleArray = obj.getJSONArray("rules");
                if (ruleArray.length() > 0) {
                    for (int i = 0; i < ruleArray.length(); i++) {
                        JSONObject ruleObj = ruleArray.getJSONObject(i);
                        Rule rule = new Rule();
                        rule.id = ruleObj.getString("id");
                        rule.name = ruleObj.getString("name");
                        rule.type = ruleObj.getString("type");
                        rule.beginning = DateTime.parse(
                                ruleObj.getString("beginning"),
                                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                        rule.created = DateTime.parse(
                                ruleObj.getString("created"),
                                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                        // disabled is read as a string and is true only for "1".
                        rule.disabled = ruleObj.getString("disabled").equals("1");
                        pvr.rules.add(rule);
                        ruleIdToRule.put(rule.id, rule);
                        Timber.d("rule " + rule.id);
                    }
                }

                // The maps are attached only after both loops complete, which is why the
                // RecordHandler cannot see them.
                pvr.programToRecord = programToRecord;
                pvr.ruleIdToRule = ruleIdToRule;
            } else {
                pvr = null;
            }

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: get pvr", e);
        }
        return pvr;
    }

    /**
     * Same parse without a per-record callback.
     */
    public static Pvr parsePvr(String json) {
        return parsePvr(json, null);
    }

    /**
     * Builds one Program from an EPG event object. channel, title, duration, startTime and endTime
     * are required; eventId, description and rule are optional, and a JSON error is rethrown as
     * RuntimeException.
     */
    private static Program parseEPG(JSONObject obj, boolean pvrResult) {
        String eventId;
        String channelId;
        String title;
        Integer duration;
        DateTime startTime;
        DateTime endTime;
        Program.Availability availability;
        String description;
        String rule;

        try {
            // optString with a null fallback leaves eventId null when the key is missing.
            eventId = obj.optString("eventId", null);
            channelId = obj.getString("channel");
            title = obj.getString("title");
            duration = obj.getInt("duration");
            startTime = DateTime.parse(
                    obj.getString("startTime"),
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
            endTime = DateTime.parse(
                    obj.getString("endTime"),
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
            // pvrResult only chooses the fallback text handed to ResponseHandler.getAvailability
            // when the key is absent: "pvr" for events embedded in recordings, "none" otherwise.
            availability = ResponseHandler.getAvailability(obj.optString("availability", pvrResult ? "pvr" : "none"));
            description = obj.optString("description", "");
            rule = obj.optString("rule", null);
        } catch (JSONException ex) {
            throw new RuntimeException("Wrong API data format: EPG", ex);
        }

        Program program = new Program(
                eventId,
                channelId,
                title,
                startTime,
                endTime,
                duration,
                availability,
                description,
                rule);

        return program;
    }

    /**
     * Used for search results and timeshift events, where a missing availability falls back to
     * "none".
     */
    private static Program parseEPG(JSONObject obj) {
        return parseEPG(obj, false);
    }

    /**
     * Streams the payload with Jackson and returns the programs of the first channel key under
     * "channels" only; parsing stops there. null comes back when there is no "channels" field,
     * when that object is empty, or when reading fails.
     */
    public static List<Program> parseEpg(String sPayload) {

        try {

            // The string is re-encoded as UTF-8 bytes so Jackson reads it from a byte stream.
            InputStream inputStream = new ByteArrayInputStream(sPayload.getBytes(Charset.forName("UTF-8")));

            JsonFactory jfactory = new JsonFactory();

            JsonParser jParser = jfactory.createParser(inputStream);

            // Pulls tokens until an END_OBJECT is seen; a value found under "channels" returns
            // from inside, so this loop ending means no channels field was met.
            while (jParser.nextToken() != JsonToken.END_OBJECT) {

                String name = jParser.getCurrentName();

                // The nextToken call in this condition moves onto the value of "channels", the
                // opening brace of the channel map, so it is consumed even though its result is
                // only compared.
                if ("channels".equals(name) && jParser.nextToken() != JsonToken.END_OBJECT) {

                    // The token right after the map's opening brace is either the first channel id
                    // or the map's own closing brace, which means there is no EPG data.
                    if (jParser.nextToken() == JsonToken.END_OBJECT) {
                        return null;
                    }

                    // On a FIELD_NAME token getCurrentName is the field itself, here the channel
                    // id that becomes every program's channelId.
                    String channelId = jParser.getCurrentName();

                    List<Program> channelEpg = new ArrayList<>();

                    // moves onto the start of the channel's program array
                    jParser.nextToken();

                    // Each pass sees a program's opening brace, and the inner loop then reads its
                    // fields. One Program is built per array element.
                    while (jParser.nextToken() != JsonToken.END_ARRAY) {

                        Program program = new Program();

                        // Each pass lands on a field name; matched fields read their value with
                        // nextText/nextIntValue, which advances past it. An unmatched scalar field
                        // falls through, and the next pass lands on its value token, whose name
                        // matches no branch either.
                        while (jParser.nextToken() != JsonToken.END_OBJECT) {

                            String fieldname = jParser.getCurrentName();

                            if ("eventId".equals(fieldname)) {
                                program.eventId = jParser.nextTextValue();
                                continue;
                            }

                            if ("title".equals(fieldname)) {
                                program.title = jParser.nextTextValue();
                                continue;
                            }

                            if ("duration".equals(fieldname)) {
                                // nextIntValue(0) advances to the value and yields 0 when it is
                                // not an integer.
                                program.duration = jParser.nextIntValue(0);
                                continue;
                            }

                            if ("startTime".equals(fieldname)) {
                                program.startTime = DateTime.parse(
                                        jParser.nextTextValue(),
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                                continue;
                            }

                            if ("endTime".equals(fieldname)) {
                                program.endTime = DateTime.parse(
                                        jParser.nextTextValue(),
                                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                                continue;
                            }

                            if ("availability".equals(fieldname)) {
                                program.availability = ResponseHandler.getAvailability(jParser.nextTextValue());
                                continue;
                            }

                            if ("description".equals(fieldname)) {
                                program.description = jParser.nextTextValue();
                                continue;
                            }

                            if ("rule".equals(fieldname)) {
                                program.rule = jParser.nextTextValue();
                                continue;
                            }
                        }

                        // channelId is not a per-program field in this payload, so it is copied
                        // from the enclosing channel key after the program's fields are read.
                        program.channelId = channelId;

                        channelEpg.add(program);

                    }
                    return channelEpg;
                }
            }
        } catch (IOException e) {
            // Jackson reports malformed JSON as an IOException subtype, so bad input ends here
            // with a log and the null below.
            Timber.d(e, "Could not parse epg");
        }
        return null;
    }

    /**
     * Legacy variant that reads every channel under "channels" into a map keyed by a Channel
     * carrying only its id. It returns an empty immutable map when there is no channels field,
     * when that object is empty or when reading fails.
     */
    @Deprecated
    public static Map<Channel, List<Program>> parseEpgLegacy(String data) {
        Map<Channel, List<Program>> channelEpgMap;

        Timber.d("parseEpg");

        try {

            JsonFactory jfactory = new JsonFactory();

            JsonParser jParser = jfactory.createParser(data);

            // The first token is the root's opening brace, which has no name; pulling tokens
            // continues until "channels" is found or the root closes.
            while (true) {


                JsonToken token = jParser.nextToken();

                // Reaching an END_OBJECT before any "channels" field means the response has no
                // EPG, so an empty map is returned.
                if (token == JsonToken.END_OBJECT) {
                    channelEpgMap = Collections.emptyMap();
                    break;
                }

                String name = jParser.getCurrentName();

                Timber.d("token " + token + " field " + name);

                if ("channels".equals(name)) {
                    channelEpgMap = new HashMap<>();

                    // Token stepping differs between the first and later channels. On the first
                    // pass the condition lands on the map's opening brace and the body's nextToken
                    // on the first channel name; on later passes the condition lands on the
                    // channel name and the body's nextToken on its array start. When the map's
                    // closing brace is reached in the condition, the loop ends.
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        jParser.nextToken();

                        // Jackson reports the associated field name for a START_ARRAY token as
                        // well, so this is the channel id whichever token the parser is on.
                        String channelId = jParser.getCurrentName();

                        // When the channel map is empty the body's nextToken hits its closing
                        // brace, whose name is the enclosing field "channels", so this check
                        // detects an empty map.
                        if ("channels".equals(channelId)) {
                            // there are no epg data
                            break;
                        }

                        // Only on the first channel is the parser still on the field name; later
                        // channels are already on the array start, which is why the advance is
                        // conditional.
                        if (jParser.getCurrentToken() == JsonToken.FIELD_NAME) {
                            // moves onto the start of the first channel's program array
                            jParser.nextToken();
                        }

                        List<Program> channelEpg = new ArrayList<>();

                        while (jParser.nextToken() != JsonToken.END_ARRAY) {

                            Program program = new Program();

                            while (jParser.nextToken() != JsonToken.END_OBJECT) {

                                String fieldname = jParser.getCurrentName();

                                if ("eventId".equals(fieldname)) {
                                    program.eventId = jParser.nextTextValue();
                                    continue;
                                }

                                if ("title".equals(fieldname)) {
                                    program.title = jParser.nextTextValue();
                                    continue;
                                }

                                if ("duration".equals(fieldname)) {
                                    program.duration = jParser.nextIntValue(0);
                                    continue;
                                }

                                if ("startTime".equals(fieldname)) {
                                    program.startTime = DateTime.parse(
                                            jParser.nextTextValue(),
                                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                                    continue;
                                }

                                if ("endTime".equals(fieldname)) {
                                    program.endTime = DateTime.parse(
                                            jParser.nextTextValue(),
                                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withOffsetParsed());
                                    continue;
                                }

                                if ("availability".equals(fieldname)) {
                                    program.availability = ResponseHandler.getAvailability(jParser.nextTextValue());
                                    continue;
                                }

                                if ("description".equals(fieldname)) {
                                    program.description = jParser.nextTextValue();
                                    continue;
                                }

                                if ("rule".equals(fieldname)) {
                                    program.rule = jParser.nextTextValue();
                                    continue;
                                }
                            }

                            program.channelId = channelId;

                            channelEpg.add(program);

                        }

                        // The map key is a fresh Channel with only the id set; lookups by callers
                        // depend on how Channel defines equality.
                        Channel channel = new Channel();
                        channel.setId(channelId);
                        channelEpgMap.put(channel, channelEpg);

                    }
                    break;
                }
            }

        } catch (IOException e) {
            Timber.d(e, "Cannot read input stream");
            channelEpgMap = Collections.emptyMap();
        }

        return channelEpgMap;
    }


    /**
     * Builds programs from the "events" array through parseEPG, so missing availability becomes
     * "none". An error status gives an empty list rather than null; format errors throw
     * RuntimeException.
     */
    public static List<Program> parseSearchEpg(String json) {
        List<Program> programs;

        try {
            JSONObject obj = new JSONObject(json);

            String statusMsg = getStatusMsg(obj);
            if (statusMsg == null) {
                JSONArray eventsArray = obj.getJSONArray("events");
                // Sized to the array length since exactly one Program is added per element.
                programs = new ArrayList<>(eventsArray.length());

                for (int i = 0; i < eventsArray.length(); i++) {
                    JSONObject jsonObj = eventsArray.getJSONObject(i);
                    Program pr = parseEPG(jsonObj);
                    programs.add(pr);
                }
            } else {
                programs = new ArrayList<>();
            }

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: search epg", e);
        }

        return programs;
    }

    /**
     * Reads a timeshift stream: duration, startTime and url are required, event and drm optional.
     * No status check is made, so an error response fails on the missing keys and throws
     * RuntimeException.
     */
    public static TimeShift parseTimeShift(String json) {
        TimeShift ts;

        try {

            JSONObject obj = new JSONObject(json);

            ts = new TimeShift();
            ts.setDuration(obj.getInt("duration"));

            // Unlike the EPG fields, this timestamp has seconds precision, so text without seconds
            // fails to parse and Joda throws IllegalArgumentException.
            ts.setStartTime(DateTime.parse(
                    obj.getString("startTime"),
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withOffsetParsed()));

            // endTime is derived: duration is treated as seconds, so a start of 10:00:00 with
            // duration 3600 ends at 11:00:00.
            ts.setEndTime(ts.getStartTime().plusSeconds(ts.getDuration()));

            ts.setUrl(obj.getString("url"));

            if (!obj.isNull("event")) {
                Program pr = parseEPG(obj.getJSONObject("event"));
                ts.setEventEpg(pr);
            }

            String KEY_DRM = "drm";
            // A missing or null drm means unencrypted; otherwise only the integer 1 enables DRM,
            // and a non-numeric value throws.
            if (obj.isNull(KEY_DRM)) {
                ts.setDrm(false);
            } else {
                ts.setDrm(obj.getInt(KEY_DRM) == 1);
            }

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: timeshift", e);
        }
        return ts;
    }

    /**
     * Builds Channel objects carrying only id, url, lock state and logos from the "channels"
     * array; id, url, locked and logoUrl are required for every element, and any JSON error aborts
     * the whole list.
     */
    public static List<Channel> parsePinLock(String response) {

        try {
            JSONObject obj = new JSONObject(response);

            JSONArray channelArray = obj.getJSONArray("channels");

            List<Channel> channelList = new ArrayList<>();

            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject chObj = channelArray.getJSONObject(i);
                String id = chObj.getString("id");
                Channel channel = new Channel();
                channel.setId(id);
                channel.setStream(chObj.getString("url"));
                // Unrecognized lock strings map to NONE through getLocked.
                channel.setLocked(getLocked(chObj.getString("locked")));
                channel.setLogoUrl(chObj.getString("logoUrl"));

                String KEY_WHITE_LOGO = "whiteLogoUrl";
                // whiteLogoUrl is optional; when missing or null the channel's setter is not
                // called at all.
                if (!chObj.isNull(KEY_WHITE_LOGO)) {
                    String whiteLogoUrl = chObj.getString(KEY_WHITE_LOGO);
                    channel.setWhiteLogoUrl(whiteLogoUrl);
                }

                channelList.add(channel);
            }

            return channelList;

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: pin", e);
        }
    }

    /**
     * True only for the integer 1; a missing or non-numeric pinLocked throws RuntimeException.
     */
    public static boolean parseIsPinLocked(String json) {
        boolean isPinLocked;

        try {
            JSONObject obj = new JSONObject(json);

            isPinLocked = obj.getInt("pinLocked") == 1;
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: is pin locked", e);
        }

        return isPinLocked;
    }

    /**
     * Maps the server's lock string to the enum; "none" and any unrecognized value both give NONE,
     * so unknown states are treated as unlocked.
     */
    private static Channel.Locked getLocked(String lockedStr) {
        Channel.Locked locked;

        switch (lockedStr) {
            case "none":
                locked = Channel.Locked.NONE;
                break;
            case "noAccess":
                locked = Channel.Locked.NO_ACCESS;
                break;
            case "networkNotAllowed":
                locked = Channel.Locked.NETWORK_NOT_ALLOWED;
                break;
            case "pin":
                locked = Channel.Locked.PIN;
                break;
            default:
                locked = Channel.Locked.NONE;
                break;
        }

        return locked;
    }

    /**
     * Stricter than handleReportProblem: both "status" and "continue" must be present and equal 1.
     * A missing key or invalid JSON throws JSONException, which is swallowed, leaving ok false.
     */
    public static boolean parseReportProblem(String response) {

        boolean ok = false;

        try {
            JSONObject obj = new JSONObject(response);

            int result = obj.getInt("status");

            int cont = obj.getInt("continue");

            ok = result == 1 && cont == 1;

        } catch (JSONException e) {
            // in case of error response is invalid
        }

        return ok;

    }

    /**
     * Streams the playlist with Jackson into a Playlist holding every channel by id, the visible
     * TV and radio lists, the PIN-locked set and a TV index map. When no "channels" field exists
     * the Playlist is returned without any of these setters called; read errors throw
     * RuntimeException.
     */
    public static Playlist parsePlaylist(String data, boolean showLocked) {

        // The input is encoded as UTF-8 bytes before parsing; a null data string fails here,
        // outside the try block.
        InputStream inputStream = new ByteArrayInputStream(data.getBytes(Charset.forName("UTF-8")));

        Playlist playlist = new Playlist();

        try {
            JsonFactory jfactory = new JsonFactory();
            JsonParser jParser = jfactory.createParser(inputStream);

            // Tokens are pulled until an END_OBJECT is met; the channel objects' own closing
            // braces are consumed by the inner loops, so they do not end this scan.
            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jParser.getCurrentName();

                if ("channels".equals(name)) {
                    Map<String, Channel> channelIdToChannel = new HashMap<>();
                    List<Channel> radioChannels = new ArrayList<>();
                    List<Channel> tvChannels = new ArrayList<>();
                    Set<Channel> pinLockedChannels = new HashSet<>();
                    // Maps a TV channel id to its zero-based position in tvChannels; radio
                    // channels and hidden channels get no entry.
                    Map<String, Integer> channelIdToNumber = new HashMap<>();

                    // moves onto the start of the channels array
                    jParser.nextToken();

                    // Each pass reads one channel object; after the array's closing bracket the
                    // outer scan resumes.
                    while (jParser.nextToken() != JsonToken.END_ARRAY) {

                        Channel channel = new Channel();

                        while (jParser.nextToken() != JsonToken.END_OBJECT) {

                            String fieldname = jParser.getCurrentName();

                            if ("id".equals(fieldname)) {
                                channel.id = jParser.nextTextValue();
                                continue;
                            }

                            if ("name".equals(fieldname)) {
                                channel.title = jParser.nextTextValue();
                                continue;
                            }

                            if ("type".equals(fieldname)) {
                                // Only the first character decides: a value starting with 't' is
                                // TV and anything else is radio.
                                channel.type = jParser.nextTextValue().charAt(0) == 't' ? Channel.ChannelType.TV : Channel.ChannelType.RADIO;
                                continue;
                            }

                            if ("url".equals(fieldname)) {
                                channel.stream = jParser.nextTextValue();
                                continue;
                            }

                            if ("streamType".equals(fieldname)) {
                                char st = jParser.nextTextValue().charAt(0);
                                // A stream type starting with 'h' is HLS; every other value is
                                // treated as progressive.
                                channel.streamType = (st == 'h') ? StreamType.HLS : StreamType.PROGRESSIVE;
                                continue;
                            }

                            if ("logoUrl".equals(fieldname)) {
                                channel.logoUrl = jParser.nextTextValue();
                                continue;
                            }

                            if ("locked".equals(fieldname)) {
                                channel.locked = getLocked(jParser.nextTextValue());
                                continue;
                            }

                            if ("lockedMessage".equals(fieldname)) {
                                channel.lockedMessage = jParser.nextTextValue();
                                continue;
                            }

                            if ("timeshiftBeforeEvent".equals(fieldname)) {
                                channel.timeshiftBeforeEvent = jParser.nextIntValue(0);
                                continue;
                            }

                            if ("timeshiftAfterEvent".equals(fieldname)) {
                                channel.timeshiftAfterEvent = jParser.nextIntValue(0);
                                continue;
                            }

                            if ("drm".equals(fieldname)) {
                                // DRM is on only for the integer 1; a missing or non-integer value
                                // reads as 0.
                                channel.setEncrypted(jParser.nextIntValue(0) == 1);
                                continue;
                            }

                            if ("audio".equals(fieldname)) {
                                // The audio value is a comma-separated code list; a non-string
                                // value gives null, which parseAudioLanguages turns into an empty
                                // list.
                                channel.languages = parseAudioLanguages(jParser.nextTextValue());
                                continue;
                            }

                            if ("availability".equals(fieldname)) {
                                channel.availability = jParser.nextTextValue();
                                continue;
                            }


                            if ("group".equals(fieldname)) {
                                channel.setGroup(jParser.nextTextValue());
                                continue;
                            }
                        }

                        // PIN-locked channels are tracked in their own set regardless of
                        // showLocked, so callers can prompt for a PIN.
                        boolean isLocked = channel.locked == Channel.Locked.PIN;
                        if (isLocked) {
                            pinLockedChannels.add(channel);
                        }

                        // With showLocked every channel is listed; otherwise only unlocked and
                        // PIN-locked channels are, so NO_ACCESS and NETWORK_NOT_ALLOWED channels
                        // are hidden from both lists.
                        if (showLocked || (!showLocked && (channel.locked == Channel.Locked.NONE || isLocked))) {
                            if (channel.type == Channel.ChannelType.TV) {
                                tvChannels.add(channel);
                                // The number is the channel's index just after insertion, so the
                                // first visible TV channel gets 0 and the third gets 2; hidden TV
                                // channels leave no gap.
                                channelIdToNumber.put(channel.id, tvChannels.size() - 1);
                            } else {
                                radioChannels.add(channel);
                            }
                        }

                        // Every channel, hidden or not, is reachable by id; a duplicate id keeps
                        // the later channel.
                        channelIdToChannel.put(channel.id, channel);
                    }

                    playlist.setChannelIdToChannel(channelIdToChannel);
                    playlist.setTvChannels(tvChannels);
                    playlist.setRadioChannels(radioChannels);
                    playlist.setPinLockedChannels(pinLockedChannels);
                    playlist.setChannelIdToNumber(channelIdToNumber);
                }
            }

        } catch (IOException e) {
            // Jackson parse failures arrive as IOException and are rethrown with this message.
            throw new RuntimeException("Wrong API data format: pin", e);
        }

        return playlist;
    }

    /**
     * Legacy twin of parsePlaylist that also reads whiteLogoUrl and returns an immutable
     * PlaylistData. It returns as soon as the channels array is read; when there is no channels
     * field or reading fails, it returns an empty PlaylistData.
     */
    @Deprecated
    public static PlaylistData parsePlaylistLegacy(String data, boolean showLocked) {

        try {
            JsonFactory jfactory = new JsonFactory();
            JsonParser jParser = jfactory.createParser(data);

            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jParser.getCurrentName();

                if ("channels".equals(name)) {
                    Map<String, Channel> channelIdToChannel = new HashMap<>();
                    List<Channel> radioChannels = new ArrayList<>();
                    List<Channel> tvChannels = new ArrayList<>();
                    Set<Channel> pinLockedChannels = new HashSet<>();
                    Map<String, Integer> channelIdToNumber = new HashMap<>();

                    // moves onto the start of the channels array
                    jParser.nextToken();

                    while (jParser.nextToken() != JsonToken.END_ARRAY) {

                        Channel channel = new Channel();

                        while (jParser.nextToken() != JsonToken.END_OBJECT) {

                            String fieldname = jParser.getCurrentName();

                            if ("id".equals(fieldname)) {
                                channel.id = jParser.nextTextValue();
                                continue;
                            }

                            if ("name".equals(fieldname)) {
                                channel.title = jParser.nextTextValue();
                                continue;
                            }

                            if ("type".equals(fieldname)) {
                                channel.type = jParser.nextTextValue().charAt(0) == 't' ? Channel.ChannelType.TV : Channel.ChannelType.RADIO;
                                continue;
                            }

                            if ("url".equals(fieldname)) {
                                channel.stream = jParser.nextTextValue();
                                continue;
                            }

                            if ("streamType".equals(fieldname)) {
                                char st = jParser.nextTextValue().charAt(0);
                                channel.streamType = (st == 'h') ? StreamType.HLS : StreamType.PROGRESSIVE;
                                continue;
                            }

                            if ("logoUrl".equals(fieldname)) {
                                channel.logoUrl = jParser.nextTextValue();
                                continue;
                            }

                            // This variant fills whiteLogoUrl directly from the stream.
                            if ("whiteLogoUrl".equals(fieldname)) {
                                channel.whiteLogoUrl = jParser.nextTextValue();
                                continue;
                            }

                            if ("locked".equals(fieldname)) {
                                channel.locked = getLocked(jParser.nextTextValue());
                                continue;
                            }

                            if ("lockedMessage".equals(fieldname)) {
                                channel.lockedMessage = jParser.nextTextValue();
                                continue;
                            }

                            if ("timeshiftBeforeEvent".equals(fieldname)) {
                                channel.timeshiftBeforeEvent = jParser.nextIntValue(0);
                                continue;
                            }

                            if ("timeshiftAfterEvent".equals(fieldname)) {
                                channel.timeshiftAfterEvent = jParser.nextIntValue(0);
                                continue;
                            }

                            if ("drm".equals(fieldname)) {
                                channel.setEncrypted(jParser.nextIntValue(0) == 1);
                                continue;
                            }

                            if ("audio".equals(fieldname)) {
                                channel.languages = parseAudioLanguages(jParser.nextTextValue());
                                continue;
                            }

                            if ("availability".equals(fieldname)) {
                                channel.availability = jParser.nextTextValue();
                                continue;
                            }


                            if ("group".equals(fieldname)) {
                                channel.setGroup(jParser.nextTextValue());
                                continue;
                            }
                        }

                        boolean isLocked = channel.locked == Channel.Locked.PIN;
                        if (isLocked) {
                            pinLockedChannels.add(channel);
                        }

                        if (showLocked || (!showLocked && (channel.locked == Channel.Locked.NONE || isLocked))) {
                            if (channel.type == Channel.ChannelType.TV) {
                                tvChannels.add(channel);
                                channelIdToNumber.put(channel.id, tvChannels.size() - 1);
                            } else {
                                radioChannels.add(channel);
                            }
                        }

                        channelIdToChannel.put(channel.id, channel);
                    }

                    // The collections are handed over as built, with no copy.
                    return new PlaylistData(channelIdToChannel, tvChannels, radioChannels, pinLockedChannels, channelIdToNumber);
                }
            }

        } catch (IOException e) {
            // A read or parse error is only logged; the caller gets the empty PlaylistData below
            // instead of an exception.
            Timber.d(e, "Cannot read input stream");
        }

        return new PlaylistData();
    }

    /**
     * Read-only bundle of the five playlist collections produced by parsePlaylistLegacy, with the
     * same meaning as the Playlist fields set in parsePlaylist.
     */
    public static class PlaylistData {
        private final Map<String, Channel> channelIdToChannel;
        private final List<Channel> tvChannels;
        private final List<Channel> radioChannels;
        private final Set<Channel> pinLockedChannels;
        private final Map<String, Integer> channelIdToNumber;

        /**
         * Stores the given references as they are, so the parser's mutable collections are shared
         * with whoever holds this object.
         */
        public PlaylistData(Map<String, Channel> channelIdToChannel, List<Channel> tvChannels, List<Channel> radioChannels, Set<Channel> pinLockedChannels, Map<String, Integer> channelIdToNumber) {
            this.channelIdToChannel = channelIdToChannel;
            this.tvChannels = tvChannels;
            this.radioChannels = radioChannels;
            this.pinLockedChannels = pinLockedChannels;
            this.channelIdToNumber = channelIdToNumber;
        }

        /**
         * Empty result used on failure; the Collections.empty* instances are immutable, so callers
         * must not try to add to them.
         */
        public PlaylistData() {
            channelIdToChannel = Collections.emptyMap();
            tvChannels = Collections.emptyList();
            radioChannels = Collections.emptyList();
            pinLockedChannels = Collections.emptySet();
            channelIdToNumber = Collections.emptyMap();
        }

        public Map<String, Channel> getChannelIdToChannel() {
            return channelIdToChannel;
        }

        public List<Channel> getTvChannels() {
            return tvChannels;
        }

        public List<Channel> getRadioChannels() {
            return radioChannels;
        }

        public Set<Channel> getPinLockedChannels() {
            return pinLockedChannels;
        }

        public Map<String, Integer> getChannelIdToNumber() {
            return channelIdToNumber;
        }
    }

    /**
     * Turns a comma-separated audio code list into Locales, mapping "cze" to "cs" and "slo" to
     * "sk" and passing other codes through as they are; for example "cze,slo,eng" gives cs, sk,
     * eng. A null input gives an immutable empty list.
     */
    private static List<Locale> parseAudioLanguages(String audio) {
        List<Locale> languages;
        if (audio == null) {
            languages = Collections.emptyList();
        } else {
            // Parts are not trimmed, so "cze, eng" gives "cze" and " eng", and the second keeps
            // its space in the Locale.
            String[] audioLanguages = audio.split(",");
            languages = new ArrayList<>(audioLanguages.length);
            for (String language : audioLanguages) {
                if ("cze".equals(language)) {
                    languages.add(new Locale("cs"));
                } else if ("slo".equals(language)) {
                    languages.add(new Locale("sk"));
                } else {
                    languages.add(new Locale(language));
                }
            }
        }
        return languages;
    }

    /**
     * On an error status the returned response is empty, with no user, partner, DRM or services
     * set. On success user and device fields are required while partner, drm and services are
     * optional blocks.
     */
    public static UserInfoResponse parseUserInfo(String response) {
        UserInfoResponse res = new UserInfoResponse();

        try {
            JSONObject obj = new JSONObject(response);
            String statusMsg = getStatusMsg(obj);
            if (statusMsg == null) {
                User user = new User();
                user.setEmail(obj.getString("email"));
                user.setFullName(obj.getString("fullName"));
                user.setId(obj.getString("id"));
                user.setLogin(obj.getString("login"));
                // The device object and its id and label are required; if device is missing the
                // whole parse fails.
                user.setDeviceId(obj.getJSONObject("device").getString("id"));
                user.setDeviceLabel(obj.getJSONObject("device").getString("label"));
                res.setUser(user);

                String KEY_PARTNER = "partner";
                // An empty partner object still produces a Partner, just without a logo URL.
                if (!obj.isNull(KEY_PARTNER)) {
                    Partner partner = new Partner();
                    String KEY_LOGO = "logo";
                    JSONObject partnerObj = obj.getJSONObject(KEY_PARTNER);
                    if (!partnerObj.isNull(KEY_LOGO)) {
                        partner.setLogoUrl(partnerObj.getString(KEY_LOGO));
                    }

                    res.setPartner(partner);
                }

                String KEY_DRM = "drm";
                // drmRegistered is derived solely from whether a drm object is present; when it
                // is, all four of its keys are required.
                if (!obj.isNull(KEY_DRM)) {
                    Drm drm = new Drm();
                    JSONObject drmObj = obj.getJSONObject(KEY_DRM);
                    drm.setType(drmObj.getString("type"));
                    drm.setSystem(drmObj.getString("system"));
                    drm.setClientKeyHash(drmObj.getString("clientKeyHash"));
                    drm.setRegisterUrl(drmObj.getString("registerUrl"));
                    res.setDrm(drm);
                    res.setDrmRegistered(true);
                } else {
                    res.setDrmRegistered(false);
                }

                String KEY_SERVICES = "services";
                // Each service entry is optional and null-checked separately, so Services may end
                // up with only some of them set.
                if (!obj.isNull(KEY_SERVICES)) {
                    Services services = new Services();
                    JSONObject servicesObj = obj.getJSONObject(KEY_SERVICES);
                    String KEY_VOD = "vod";
                    if (!servicesObj.isNull(KEY_VOD)) {
                        String KEY_ENABLED = "enabled";
                        // The vod, radio and tv blocks require an integer "enabled", and only 1
                        // means enabled.
                        Vod vod = new Vod(servicesObj.getJSONObject(KEY_VOD).getInt(KEY_ENABLED) == 1);
                        services.setVod(vod);
                    }

                    String KEY_RADIO = "radio";
                    if (!servicesObj.isNull(KEY_RADIO)) {
                        String KEY_ENABLED = "enabled";
                        Radio radio = new Radio(servicesObj.getJSONObject(KEY_RADIO).getInt(KEY_ENABLED) == 1);
                        services.setRadio(radio);
                    }

                    String KEY_TV = "tv";
                    if (!servicesObj.isNull(KEY_TV)) {
                        String KEY_ENABLED = "enabled";
                        Tv tv = new Tv(servicesObj.getJSONObject(KEY_TV).getInt(KEY_ENABLED) == 1);
                        services.setTv(tv);
                    }

                    String KEY_WEBVIEWPROVIDER = "webViewProvider";
                    if (!servicesObj.isNull(KEY_WEBVIEWPROVIDER)) {
                        String KEY_URL = "url";
                        JSONObject webViewProviderObj = servicesObj.getJSONObject(KEY_WEBVIEWPROVIDER);
                        String url;
                        // A provider block without a url still creates the provider, with a null
                        // url.
                        if (webViewProviderObj.isNull(KEY_URL)) {
                            url = null;
                        } else {
                            url = webViewProviderObj.getString(KEY_URL);
                        }
                        WebViewProvider webViewProvider = new WebViewProvider(url);
                        services.setWebViewProvider(webViewProvider);
                    }

                    String KEY_VASTPROVIDER = "vastProvider";
                    if (!servicesObj.isNull(KEY_VASTPROVIDER)) {
                        String KEY_URL = "url";
                        JSONObject vastProviderObj = servicesObj.getJSONObject(KEY_VASTPROVIDER);
                        String url;
                        if (vastProviderObj.isNull(KEY_URL)) {
                            url = null;
                        } else {
                            url = vastProviderObj.getString(KEY_URL);
                        }
                        VastProvider vastProvider = new VastProvider(url);
                        services.setVastProvider(vastProvider);
                    }

                    String KEY_COLLECTOR = "collector";
                    if (!servicesObj.isNull(KEY_COLLECTOR)) {
                        Collector collector = new Collector();

                        JSONObject collectorObj = servicesObj.getJSONObject(KEY_COLLECTOR);

                        String KEY_ENABLED = "enabled";
                        if (!collectorObj.isNull(KEY_ENABLED)) {
                            // Here "enabled" is read as a string and compared with "1", unlike the
                            // integer check used for vod, radio and tv.
                            collector.setEnabled(collectorObj.getString(KEY_ENABLED).equals("1"));
                        }

                        String KEY_HTTPENDPOINT = "httpEndpoint";
                        if (!collectorObj.isNull(KEY_HTTPENDPOINT)) {
                            collector.setHttpEndpoint(collectorObj.getString(KEY_HTTPENDPOINT));
                        }

                        String KEY_HTTPSENDPOINT = "httpsEndpoint";
                        if (!collectorObj.isNull(KEY_HTTPSENDPOINT)) {
                            collector.setHttpsEndpoint(collectorObj.getString(KEY_HTTPSENDPOINT));
                        }

                        String KEY_APP = "app";
                        if (!collectorObj.isNull(KEY_APP)) {
                            collector.setApp(collectorObj.getString(KEY_APP));
                        }

                        String KEY_CLIENTID = "clientId";
                        if (!collectorObj.isNull(KEY_CLIENTID)) {
                            collector.setClientId(collectorObj.getString(KEY_CLIENTID));
                        }

                        String KEY_SECRET = "secret";
                        if (!collectorObj.isNull(KEY_SECRET)) {
                            collector.setSecret(collectorObj.getString(KEY_SECRET));
                        }

                        services.setCollector(collector);
                    }
                    res.setServices(services);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Wrong API data format: user info", e);
        }

        return res;
    }

    /**
     * Returns one StreamQuality per element of "qualities", with id, name and allowed all
     * required. An empty array yields null rather than an empty list.
     */
    public static List<StreamQuality> parseStreamQualities(String json) {
        List<StreamQuality> streamQualities = null;

        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jsonArray = obj.getJSONArray("qualities");
            streamQualities = new ArrayList<>();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    StreamQuality streamQuality = new StreamQuality();
                    streamQuality.setId(jsonArray.getJSONObject(i).getString("id"));
                    streamQuality.setName(jsonArray.getJSONObject(i).getString("name"));
                    // This one exact server name is shown as "SD"; all other names are kept
                    // unchanged.
                    if (streamQuality.getName() != null && streamQuality.getName().equals("Úsporná")) {
                        streamQuality.setName("SD");
                    }
                    // allowed is read as a string and is true only for "1".
                    streamQuality.setAllowed(jsonArray.getJSONObject(i).getString("allowed").equals("1") ? true : false);
                    streamQualities.add(streamQuality);
                }
            } else {
                streamQualities = null;
            }
        } catch (JSONException ex) {
            throw new RuntimeException("Wrong API data format: stream qualities", ex);
        }
        return streamQualities;
    }

    /**
     * The getInt result is boxed; a missing or non-numeric ruleId throws, so null is never
     * returned.
     */
    public static Integer parseCreateRuleResponse(String sPayload) {
        Integer ruleId = null;
        try {
            JSONObject obj = new JSONObject(sPayload);
            ruleId = obj.getInt("ruleId");
        }catch (JSONException ex) {
            throw new RuntimeException("Wrong API data format: create rule response", ex);
        }
        return ruleId;
    }

    /**
     * Same pattern for "recordId": it is either returned or a RuntimeException is thrown.
     */
    public static Integer parseRecordEventResponse(String sPayload) {
        Integer recordId = null;
        try {
            JSONObject obj = new JSONObject(sPayload);
            recordId = obj.getInt("recordId");
        }catch (JSONException ex) {
            throw new RuntimeException("Wrong API data format: record event response", ex);
        }
        return recordId;
    }

    /**
     * Builds categories from the "categories" array; every element needs id and name.
     */
    public static List<VodCategory> parseVodCategories(String res) {
        List<VodCategory> catList;

        try {
            JSONObject obj = new JSONObject(res);
            JSONArray catListArr = obj.getJSONArray("categories");
            catList = new ArrayList<>();

            for (int i = 0; i < catListArr.length(); i++) {
                JSONObject catObj = catListArr.getJSONObject(i);

                VodCategory category = new VodCategory();
                // Any id other than "favorite" must be a decimal long; Long.parseLong throws
                // NumberFormatException, which the JSONException catch below does not cover.
                String strId = catObj.getString("id");
                // the "favorite" category has no numeric id, it gets a fixed one
                category.setId(strId.equals("favorite")?-41130857L:Long.parseLong(strId));
                category.setName(catObj.getString("name"));

                catList.add(category);
            }

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: vod categories", e);
        }

        return catList;
    }

    /**
     * "audio" and "series" map to their types; every other string, including unknown ones, becomes
     * MOVIE.
     */
    private static VodEntry.Type vodEntryTypeStrToType(String typeStr) {
        VodEntry.Type type;
        switch (typeStr) {
            case "audio":
                type = VodEntry.Type.AUDIO;
                break;
            case "series":
                type = VodEntry.Type.SERIES;
                break;
            default:
                type = VodEntry.Type.MOVIE;
                break;

        }
        return type;
    }

    /**
     * id and name are required; every other key is optional and applied only when present and not
     * null, so absent values keep the VodEntry defaults.
     */
    private static VodEntry parseVodEntry(JSONObject vodEntryObj) throws JSONException {
        VodEntry entry = new VodEntry();
        entry.setId(vodEntryObj.getInt("id"));
        entry.setName(vodEntryObj.getString("name"));

        String KEY_TYPE = "type";
        // The raw type string is kept alongside the mapped enum, so a type the enum folds into
        // MOVIE stays visible.
        if (!vodEntryObj.isNull(KEY_TYPE)) {
            String typeStr = vodEntryObj.getString(KEY_TYPE);
            entry.setTypeStr(typeStr);
            entry.setType(vodEntryTypeStrToType(typeStr));
        }
        String KEY_YEAR = "year";
        if (!vodEntryObj.isNull(KEY_YEAR)) {
            entry.setYear(vodEntryObj.getInt(KEY_YEAR));
        }
        String KEY_ACCESSIBLE = "accessible";
        if (!vodEntryObj.isNull(KEY_ACCESSIBLE)) {
            entry.setAccessible(vodEntryObj.getBoolean(KEY_ACCESSIBLE));
        }
        String KEY_PARENTALRATING = "parentalRating";
        if (!vodEntryObj.isNull(KEY_PARENTALRATING)) {
            entry.setParentalRating(vodEntryObj.getInt(KEY_PARENTALRATING));
        }
        String KEY_WATCHED = "watched";
        if (!vodEntryObj.isNull(KEY_WATCHED)) {
            // watched and score arrive as JSON numbers and are narrowed from double to float.
            entry.setWatched((float)vodEntryObj.getDouble(KEY_WATCHED));
        }
        String KEY_FAVORITE = "favorite";
        if (!vodEntryObj.isNull(KEY_FAVORITE)) {
            entry.setFavorite(vodEntryObj.getBoolean(KEY_FAVORITE));
        }
        String KEY_TRAILEREVENT = "trailerEvent";
        if (!vodEntryObj.isNull(KEY_TRAILEREVENT)) {
            entry.setTrailerEvent(vodEntryObj.getInt(KEY_TRAILEREVENT));
        }
        String KEY_SCORE = "score";
        if (!vodEntryObj.isNull(KEY_SCORE)) {
            entry.setScore((float)vodEntryObj.getDouble(KEY_SCORE));
        }
        String KEY_POSTER = "poster";
        if (!vodEntryObj.isNull(KEY_POSTER)) {
            entry.setPoster(vodEntryObj.getString(KEY_POSTER));
        }
        String KEY_BACKDROP = "backdrop";
        if (!vodEntryObj.isNull(KEY_BACKDROP)) {
            entry.setBackdrop(vodEntryObj.getString(KEY_BACKDROP));
        }
        String KEY_DESCRIPTION = "description";
        if (!vodEntryObj.isNull(KEY_DESCRIPTION)) {
            entry.setDescription(vodEntryObj.getString(KEY_DESCRIPTION));
        }
        String KEY_GENRES = "genres";
        if (!vodEntryObj.isNull(KEY_GENRES)) {
            // Nested genres, creators and orders are parsed only when present; a JSON error inside
            // them aborts the whole entry.
            entry.setVodGenres(parseVodEntryGenres(vodEntryObj.getJSONArray(KEY_GENRES)));
        }
        String KEY_CREATORS = "creators";
        if (!vodEntryObj.isNull(KEY_CREATORS)) {
            entry.setCreators(parseVodEntryCreators(vodEntryObj.getJSONObject(KEY_CREATORS)));
        }
        String KEY_ORDER = "order";
        if (!vodEntryObj.isNull(KEY_ORDER)) {
            entry.setOrders(parseVodEntryOrder(vodEntryObj.getJSONArray(KEY_ORDER)));
        }

        return entry;
    }

    /**
     * Each genre needs a string id and a name.
     */
    private static List<VodGenre> parseVodEntryGenres(JSONArray genresArray) throws JSONException {
        List<VodGenre> vodGenres = new ArrayList<>();
        for (int i = 0; i < genresArray.length(); i++) {
            JSONObject genreObj = genresArray.getJSONObject(i);
            vodGenres.add(new VodGenre(genreObj.getString("id"), genreObj.getString("name")));
        }
        return vodGenres;
    }

    /**
     * Each creator role is optional; roles left out keep the VodCreators defaults.
     */
    private static VodCreators parseVodEntryCreators(JSONObject creatorsObj) throws JSONException {
        VodCreators creators = new VodCreators();
        String KEY_DIRECTOR = "director";
        if (!creatorsObj.isNull(KEY_DIRECTOR)) {
            creators.setDirector(parseVodCreatorArr(creatorsObj.getJSONArray(KEY_DIRECTOR)));
        }
        String KEY_ACTOR = "actor";
        if (!creatorsObj.isNull(KEY_ACTOR)) {
            creators.setActor(parseVodCreatorArr(creatorsObj.getJSONArray(KEY_ACTOR)));
        }
        String KEY_SCREENWRITER = "screenwriter";
        if (!creatorsObj.isNull(KEY_SCREENWRITER)) {
            creators.setScreenwriter(parseVodCreatorArr(creatorsObj.getJSONArray(KEY_SCREENWRITER)));
        }
        String KEY_MUSIC = "music";
        if (!creatorsObj.isNull(KEY_MUSIC)) {
            creators.setMusic(parseVodCreatorArr(creatorsObj.getJSONArray(KEY_MUSIC)));
        }

        return creators;
    }

    /**
     * Unlike genres, creator ids are read as integers.
     */
    private static List<VodCreator> parseVodCreatorArr(JSONArray creatorsArr) throws JSONException {
        List<VodCreator> creators = new ArrayList<>();
        for (int i = 0; i < creatorsArr.length(); i++) {
            JSONObject creatorObj = creatorsArr.getJSONObject(i);
            creators.add(new VodCreator(creatorObj.getInt("id"), creatorObj.getString("name")));
        }
        return creators;
    }

    /**
     * Every order field is optional, so an empty object yields a VodOrder with defaults; buy and
     * rent prices are parsed only when present.
     */
    private static List<VodOrder> parseVodEntryOrder(JSONArray orderArr) throws JSONException {
        List<VodOrder> orders = new ArrayList<>();
        for (int i = 0; i < orderArr.length(); i++) {
            JSONObject orderObj = orderArr.getJSONObject(i);
            VodOrder order = new VodOrder();

            String KEY_ORDERGROUP = "orderGroup";
            if (!orderObj.isNull(KEY_ORDERGROUP)) {
                order.setOrderGroup(orderObj.getInt(KEY_ORDERGROUP));
            }

            String KEY_ORDERNAME = "orderName";
            if (!orderObj.isNull(KEY_ORDERNAME)) {
                order.setOrderName(orderObj.getString(KEY_ORDERNAME));
            }

            String KEY_ORDERENTRIES = "orderEntries";
            if (!orderObj.isNull(KEY_ORDERENTRIES)) {
                order.setOrderEntries(orderObj.getInt(KEY_ORDERENTRIES));
            }

            String KEY_CATALOG = "catalog";
            if (!orderObj.isNull(KEY_CATALOG)) {
                order.setCatalog(orderObj.getInt(KEY_CATALOG));
            }

            String KEY_CATALOGNAME = "catalogName";
            if (!orderObj.isNull(KEY_CATALOGNAME)) {
                order.setCatalogName(orderObj.getString(KEY_CATALOGNAME));
            }

            String KEY_BUYPRICE = "buyPrice";
            if (!orderObj.isNull(KEY_BUYPRICE)) {
                order.setBuyPrice(parsePrice(orderObj.getJSONObject(KEY_BUYPRICE)));
            }

            String KEY_RENTPRICE = "rentPrice";
            if (!orderObj.isNull(KEY_RENTPRICE)) {
                order.setRentPrice(parsePrice(orderObj.getJSONObject(KEY_RENTPRICE)));
            }

            orders.add(order);
        }

        return orders;
    }

    /**
     * The price stays a string while vatPercent is an integer; all three keys are required.
     */
    private static VodPrice parsePrice(JSONObject priceObj) throws JSONException {
        return new VodPrice(priceObj.getString("price"), priceObj.getInt("vatPercent"), priceObj.getString("currency"));
    }

    /**
     * id is required; the other fields are optional. A missing type counts as "video", and any
     * other type string becomes AUDIO.
     */
    private static VodEvent parseVodEvent(JSONObject eventObj) throws JSONException {
        VodEvent event = new VodEvent();
        event.setId(eventObj.getInt("id"));
        String KEY_SEASON = "season";
        if (!eventObj.isNull(KEY_SEASON)) {
            event.setSeason(eventObj.getString(KEY_SEASON));
        }
        String KEY_EPISODE = "episode";
        if (!eventObj.isNull(KEY_EPISODE)) {
            event.setEpisode(eventObj.getString(KEY_EPISODE));
        }
        String KEY_AUDIO = "audio";
        if (!eventObj.isNull(KEY_AUDIO)) {
            event.setAudio(eventObj.getString(KEY_AUDIO));
        }
        String KEY_DURATION = "duration";
        if (!eventObj.isNull(KEY_DURATION)) {
            event.setDuration(eventObj.getInt(KEY_DURATION));
        }
        String KEY_ASPECTRATIO = "aspectRatio";
        if (!eventObj.isNull(KEY_ASPECTRATIO)) {
            event.setAspectRatio(eventObj.getString(KEY_ASPECTRATIO));
        }
        String KEY_WATCHEDLAST = "watchedLast";
        if (!eventObj.isNull(KEY_WATCHEDLAST)) {
            event.setWatchedLast(eventObj.getInt(KEY_WATCHEDLAST));
        }
        String KEY_WATCHEDPOSITION = "watchedPosition";
        if (!eventObj.isNull(KEY_WATCHEDPOSITION)) {
            event.setWatchedPosition(eventObj.getInt(KEY_WATCHEDPOSITION));
        }
        String KEY_TYPE = "type";
        event.setType("video".equals(eventObj.optString(KEY_TYPE, "video"))?VodEvent.Type.VIDEO:VodEvent.Type.AUDIO);
        return event;
    }

    /**
     * Numbers episodes in array order and derives season numbers from changes in the season title.
     * For seasons "A", "A", "B" the season numbers are 1, 1, 2, while episode numbers run 1, 2, 3
     * without resetting per season.
     */
    private static List<VodEvent> parseVodEvents(JSONArray eventsArr) throws JSONException {
        List<VodEvent> vodEvents = new ArrayList<>();

        // season number, episode number
        int s = 0, e = 1;
        // Starts as empty so the first non-empty season title always counts as a change and raises
        // s from 0 to 1.
        String lastTitle = "";

        for (int i = 0; i < eventsArr.length(); i++) {
            JSONObject eventObj = eventsArr.getJSONObject(i);
            VodEvent vodEvent = parseVodEvent(eventObj);

            // compute episode and season number
            String currTitle = vodEvent.getSeason();
            // if current episode has empty title, season number always equal to 1
            if (MiscUtils.isStringEmptyOrNull(currTitle)) {
                s = 1;
            } else {
                // Only a change from the previous non-empty title advances the season, so a title
                // coming back later also bumps the count; an empty title sets s to 1 but does not
                // update lastTitle.
                if (!lastTitle.equals(currTitle)) {
                    lastTitle = currTitle;
                    s++;
                }
            }

            vodEvent.setSeasonNumber(s);
            vodEvent.setEpisodeNumber(e);
            vodEvents.add(vodEvent);
            e++;
        }

        return vodEvents;
    }

    /**
     * Here "entries" is an object whose values are entry objects; its keys are only used to reach
     * the values, and the list follows the order keys() yields them.
     */
    public static List<VodEntry> parseVodEntries(String res) {
        List<VodEntry> vodEntries;

        try {
            JSONObject obj = new JSONObject(res);
            JSONObject entriesObj = obj.getJSONObject("entries");
            vodEntries = new ArrayList<>();

            Iterator<String> keys = entriesObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // The cast assumes every value is an object; a non-object value raises
                // ClassCastException, which the JSONException catch does not cover.
                JSONObject vodEntryObj = (JSONObject) entriesObj.get(key);
                VodEntry entry = parseVodEntry(vodEntryObj);
                vodEntries.add(entry);
            }

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: vod entries", e);
        }

        return vodEntries;
    }

    /**
     * Array form shared by the related titles and the filtered results; errors propagate to the
     * caller's catch.
     */
    private static List<VodEntry> parseVodEntries(JSONArray entriesArr) throws JSONException {
        List<VodEntry> vodEntries = new ArrayList<>();

        for (int i = 0; i < entriesArr.length(); i++) {
            JSONObject vodEntryObj = entriesArr.getJSONObject(i);
            VodEntry entry = parseVodEntry(vodEntryObj);
            vodEntries.add(entry);
        }

        return vodEntries;
    }

    /**
     * Combines the main entry with its events and related titles; "entry" is required, while
     * missing or null "events" or "related" become immutable empty lists.
     */
    public static VodEntryFull parseVodEntry(String res) {
        VodEntryFull entryFull;

        try {
            JSONObject obj = new JSONObject(res);
            VodEntry entry = parseVodEntry(obj.getJSONObject("entry"));
            List<VodEvent> events;
            String KEY_EVENTS = "events";
            if (obj.isNull(KEY_EVENTS)) {
                events = Collections.emptyList();
            } else {
                // Episodes get their derived season and episode numbers here through
                // parseVodEvents.
                events = parseVodEvents(obj.getJSONArray(KEY_EVENTS));
            }
            List<VodEntry> relatedTitles;
            String KEY_RELATED = "related";
            if (obj.isNull(KEY_RELATED)) {
                relatedTitles = Collections.emptyList();
            } else {
                relatedTitles = parseVodEntries(obj.getJSONArray(KEY_RELATED));
            }

            entryFull = new VodEntryFull(entry, events, relatedTitles);
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: vod entry", e);
        }

        return entryFull;
    }

    /**
     * Unlike parseVodEntries(String), the filtered response carries "entries" as an array.
     */
    public static List<VodEntry> parseVodEntriesFiltered(String res) {
        List<VodEntry> filteredEntries;
        try {
            JSONObject obj = new JSONObject(res);
            JSONArray entriesArr = obj.getJSONArray("entries");
            filteredEntries = parseVodEntries(entriesArr);
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: vod entries (filtered result)", e);
        }
        return filteredEntries;
    }

    /**
     * Both keys are required; DRM is on only for the integer 1.
     */
    private static VodStream parseVodStream(JSONObject streamObj) throws JSONException {
        VodStream stream = new VodStream();
        stream.setDrm(streamObj.getInt("drm") == 1);
        stream.setUrl(streamObj.getString("url"));
        return stream;
    }

    /**
     * Pairs a single event (parsed without season or episode numbering) with its stream; both
     * objects are required.
     */
    public static VodEventStream parseVodEventStream(String res) {
        VodEventStream vodEventStream;

        try {
            JSONObject obj = new JSONObject(res);
            VodEvent event = parseVodEvent(obj.getJSONObject("event"));
            VodStream stream = parseVodStream(obj.getJSONObject("stream"));

            vodEventStream = new VodEventStream();
            vodEventStream.setEvent(event);
            vodEventStream.setStream(stream);

        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: VodEventStream", e);
        }

        return vodEventStream;
    }

    /**
     * Mirrors handleFinishPairing: logs the raw payload at debug, binds it with Moshi and wraps
     * only IOException into IllegalArgumentException.
     */
    public static RegisterForDrmInfo parseRegisterForDrm(String sPayload) {
        Timber.d("register for drm response : " + sPayload);
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<RegisterForDrmInfo> jsonAdapter = moshi.adapter(RegisterForDrmInfo.class);

        try {
            return jsonAdapter.fromJson(sPayload);
        } catch (IOException e) {
            throw new IllegalArgumentException("Wrong API data format: register for drm", e);
        }
    }

    /**
     * Returns the "error" text when status is 0 and null for any other status; for example a
     * status of 0 with error "not logged" yields "not logged". A missing status, or status 0
     * without an error string, throws RuntimeException.
     */
    private static String getStatusMsg(JSONObject obj) {
        String statusMsg;

        try {
            int status = obj.getInt("status");
            statusMsg = status == 0 ? obj.getString("error") : null;
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: status message", e);
        }
        return statusMsg;
    }

    /**
     * Matching ignores case through toLowerCase in the default locale, so "Not Logged" gives
     * NOT_LOGGED; unknown messages give UNKNOWN_ERROR.
     */
    private static ErrorType strToErrorType(String errorMsg) {
        ErrorType error;

        switch (errorMsg.toLowerCase()) {
            case "not logged":
                error = ErrorType.NOT_LOGGED;
                break;
            case "unknown entry":
                error = ErrorType.UNKNOWN_ENTRY;
                break;
            default:
                error = ErrorType.UNKNOWN_ERROR;
                break;
        }

        return error;
    }

    /**
     * Outcome of getResult: either success with no error type or failure carrying an ErrorType.
     */
    public static class Result {
        private final boolean mSuccess;
        private final ErrorType mErrorType;

        /**
         * Result(false) is possible too, which gives a failure whose error type is null.
         */
        public Result(boolean success) {
            mSuccess = success;
            mErrorType = null;
        }

        /**
         * A failure built from an error type is never successful.
         */
        public Result(ErrorType errorType) {
            mSuccess = false;
            mErrorType = errorType;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public ErrorType getErrorType() {
            return mErrorType;
        }
    }

    public enum ErrorType {
        NOT_LOGGED,
        UNKNOWN_ENTRY,
        UNKNOWN_ERROR
    }

    /**
     * Success when getStatusMsg finds a non-zero status, otherwise failure with the error text
     * classified by strToErrorType. A missing status throws from getStatusMsg and is not wrapped a
     * second time here.
     */
    public static Result getResult(String json) {
        Result result;

        try {
            JSONObject obj = new JSONObject(json);
            String errorMsg = getStatusMsg(obj);
            result = errorMsg == null ? new Result(true) : new Result(strToErrorType(errorMsg));
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: status message", e);
        }

        return result;
    }
}
