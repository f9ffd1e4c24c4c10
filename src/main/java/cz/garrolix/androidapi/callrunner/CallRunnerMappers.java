/*
 * Holds stateless Func1 mappers that turn a ResultStatusCallResult into an ApiCallResult. Each one
 * subclasses Func1ResultHandling, so it parses JSON only for a successful result. A missing key
 * makes getString throw a JSONException, which Func1Rethrow passes on as a stream error.
 */
package cz.garrolix.androidapi.callrunner;

import cz.garrolix.androidapi.model.response.CreatePairingResponse;

import org.json.JSONObject;

import rx.functions.Func1;

public class CallRunnerMappers {

    private CallRunnerMappers() {
        // no instances
    }

    /**
     * Reads the session id string from the top-level "PHPSESSID" key of the success JSON.
     */
    public static final Func1<ResultStatusCallResult, ApiCallResult<String>> loginMapper = new Func1ResultHandling<String>() {
        @Override
        String callResultHandling(ResultStatusCallResult callResult) throws Exception {
            JSONObject json = callResult.getJson();

            return json.getString("PHPSESSID");
        }
    };

    public static final Func1<ResultStatusCallResult, ApiCallResult<CreatePairingResponse>> createPairingMapper = new Func1ResultHandling<CreatePairingResponse>() {
        @Override
        CreatePairingResponse callResultHandling(ResultStatusCallResult callResult) throws Exception {
            JSONObject json = callResult.getJson();

            String deviceId = json.getString("deviceId");
            String password = json.getString("password");

            return new CreatePairingResponse(deviceId, password);
        }
    };
}
