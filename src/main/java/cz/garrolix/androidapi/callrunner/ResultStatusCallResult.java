/*
 * Records how a call ended, and each constructor fixes one Result. SUCCESS always carries a JSON
 * body, SERVER_ERROR carries the server's error text, and NETWORK_ERROR carries neither.
 * getErrorType maps that text onto fixed codes.
 */
package cz.garrolix.androidapi.callrunner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.androidapi.util.MiscUtils;

import org.json.JSONObject;

public class ResultStatusCallResult {

    public enum ErrorType {
        UNKNOWN,
        BAD_TYPE,
        BAD_LOGIN,
        INACTIVE,
        DEVICE_LIMIT_REACHED,
        PAIRING_LIMIT_REACHED
    }

    public enum Result {
        SUCCESS,
        SERVER_ERROR,
        NETWORK_ERROR
    }

    @NonNull
    private final Result result;

    @Nullable
    private final String errorMsg;

    @Nullable
    private final JSONObject json;

    public ResultStatusCallResult(@NonNull JSONObject json) {
        this.result = Result.SUCCESS;
        this.json = MiscUtils.checkNotNull(json);
        this.errorMsg = null;
    }

    /**
     * Used when the response parsed but its status was not 1. errorMsg may be empty when the
     * server sent no "error" key.
     */
    public ResultStatusCallResult(String errorMsg) {
        this.result = Result.SERVER_ERROR;
        this.errorMsg = errorMsg;
        this.json = null;
    }

    /**
     * Used when the HTTP response had an unsuccessful status. Failures that throw before any
     * response exists end the stream with an error instead.
     */
    public ResultStatusCallResult() {
        this.result = Result.NETWORK_ERROR;
        this.errorMsg = null;
        this.json = null;
    }

    @NonNull
    public Result getResult() {
        return result;
    }

    @Nullable
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Matches the message exactly and case-sensitively. Any other text, including an empty string,
     * gives UNKNOWN. Success and network results give null because they hold no message.
     */
    @Nullable
    public ErrorType getErrorType() {
        if (errorMsg == null) {
            return null;
        }
        if (errorMsg.equals("bad type")) {
            return ErrorType.BAD_TYPE;
        }
        if (errorMsg.equals("bad login")) {
            return ErrorType.BAD_LOGIN;
        }
        if (errorMsg.equals("inactive")) {
            return ErrorType.INACTIVE;
        }
        if (errorMsg.equals("device limit reached")) {
            return ErrorType.DEVICE_LIMIT_REACHED;
        }
        if (errorMsg.equals("pairing limit reached")) {
            return ErrorType.PAIRING_LIMIT_REACHED;
        }
        return ErrorType.UNKNOWN;
    }

    @Nullable
    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        return result.equals(Result.SUCCESS);
    }
}
