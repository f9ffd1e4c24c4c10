/*
 * Static parsers turn the backend's JSON response bodies into values: server time with its offset
 * from the device clock, a problem-report flag, the login session id, pairing data, and program
 * availability. Most use org.json and turn a missing or mistyped field into a RuntimeException
 * naming the call. Finish pairing is parsed by Moshi instead. Each takes the body string and
 * returns a value, the same shape as Response.success.
 */
package cz.garrolix.androidapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;
import cz.garrolix.androidapi.model.response.FinishPairingResponse;
import cz.garrolix.androidapi.util.Parser;

import java.io.IOException;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ResponseHandler {

    /**
     * Server time moved onto the device clock when this object was created, plus the offset in
     * milliseconds, which is positive when the server is ahead.
     */
    public static class TimeData {

        private final DateTime time;
        private final long timeDiff;

        public TimeData(DateTime time, long timeDiff) {
            this.time = time;
            this.timeDiff = timeDiff;
        }

        public DateTime getTime() {
            return time;
        }

        public long getTimeDiff() {
            return timeDiff;
        }
    }

    /**
     * The device time is read before parsing, and timeDiff is server minus device milliseconds.
     * For example, server 12:00:05.000 against device 12:00:00.000 gives 5000, and time is the
     * current DateTime plus that offset.
     */
    public static TimeData handleTime(String body) {

        long currentTime = new Date().getTime();

        Date time;
        try {
            JSONObject json = new JSONObject(body);
            time = Parser.parseTime(json.getString("time"));
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: time", e);
        }

        long serverTime = time.getTime();
        long timeDiff = serverTime - currentTime;

        return new TimeData(DateTime.now().plus(timeDiff), timeDiff);
    }

    /**
     * True only when continue is exactly 1; a missing key counts as 0, and unparseable JSON is
     * logged and treated as false.
     */
    public static boolean handleReportProblem(String body) {

        try {
            JSONObject json = new JSONObject(body);
            int continueInt = json.optInt("continue", 0);
            return continueInt == 1;
        } catch (JSONException e) {
            Timber.e(e, "Cannot parse error report response");
            return false;
        }
    }

    public static String handleLogin(String body) {
        try {
            JSONObject json = new JSONObject(body);
            return json.getString("PHPSESSID");
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: login", e);
        }
    }

    /**
     * Both fields are required; if either is missing a RuntimeException is thrown.
     */
    public static CreatePairingResponse handleCreatePairing(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String deviceId = json.getString("deviceId");
            String password = json.getString("password");
            return new CreatePairingResponse(deviceId, password);
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: create pairing", e);
        }
    }

    /**
     * A new Moshi and adapter are built on every call; malformed JSON becomes
     * IllegalArgumentException.
     */
    public static FinishPairingResponse handleFinishPairing(String body) {
        Timber.d("finishPairing response : " + body);
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<FinishPairingResponse> jsonAdapter = moshi.adapter(FinishPairingResponse.class);
        FinishPairingResponse value = null;
        try {
            value = jsonAdapter.fromJson(body);
        } catch (IOException e) {
            throw new IllegalArgumentException("Wrong API data format: finish pairing", e);
        }
        return value;
    }

    /**
     * Unrecognised values map to NONE, the same as "none"; a null argument throws
     * NullPointerException because the switch is on a String.
     */
    public static Program.Availability getAvailability(String availability) {
        switch (availability) {
            case "none":
                return Program.Availability.NONE;
            case "pvrAllowed":
                return Program.Availability.PVR_ALLOWED;
            case "timeshift":
                return Program.Availability.TS;
            case "pvr":
                return Program.Availability.PVR;
            default:
                return Program.Availability.NONE;
        }
    }

    /**
     * Returns the error text only when status is 0, and null for any other status. A missing
     * status, or a missing error when status is 0, throws RuntimeException.
     */
    private static String getStatusMsg(JSONObject json){
        try {
            int statusInt = json.getInt("status");
            return statusInt == 0 ? json.getString("error") : null;
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: status message", e);
        }
    }
}
