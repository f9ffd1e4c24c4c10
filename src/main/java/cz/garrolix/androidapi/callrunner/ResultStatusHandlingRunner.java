/*
 * Runs a call through SimpleCallRunner and reads the body as a JSON envelope whose integer
 * "status" field decides the outcome. A status of 1 means success, and the whole object is kept.
 * Any other status is a server error carrying the "error" text.
 */
package cz.garrolix.androidapi.callrunner;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.Exceptions;

public class ResultStatusHandlingRunner {

    private SimpleCallRunner mSimpleCallRunner = new SimpleCallRunner();

    public Observable<ResultStatusCallResult> run(Call call) {
        return mSimpleCallRunner.run(call).map(simpleCallResult -> {
            ResultStatusCallResult resultStatusCallResult;

            if (!simpleCallResult.isSuccess()) {
                resultStatusCallResult = new ResultStatusCallResult();
            } else {
                try {
                    String responseBody = simpleCallResult.getResponseBody();
                    JSONObject json = new JSONObject(responseBody);
                    // A body that is not JSON, or that lacks a numeric "status", throws here and
                    // ends the stream with an error rather than a result.
                    int status = json.getInt("status");

                    if (status == 1) {
                        resultStatusCallResult = new ResultStatusCallResult(json);
                    } else {
                        // optString returns an empty string when "error" is absent, and
                        // getErrorType maps that to UNKNOWN.
                        String errorMsg = json.optString("error");
                        resultStatusCallResult = new ResultStatusCallResult(errorMsg);
                    }
                } catch (JSONException e) {
                    throw Exceptions.propagate(e);
                }
            }

            return resultStatusCallResult;
        });
    }
}
