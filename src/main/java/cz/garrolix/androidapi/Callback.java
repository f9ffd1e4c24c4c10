/*
 * Adapts OkHttp's callback to the backend's JSON reply, where a status field decides the outcome.
 * Each reply goes to one of three abstract handlers: success with the raw body, failure with an
 * exception, or notLogged. Transport errors, non-2xx codes, unparseable bodies and error statuses
 * all end in failure, each with its own exception type. RetryWithDelay uses those types to decide
 * whether to retry.
 */
package cz.garrolix.androidapi;

import android.text.TextUtils;
import android.util.Log;

import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;
import cz.garrolix.androidapi.exception.UnknownResponseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class Callback implements okhttp3.Callback {

    private static final String TAG = Callback.class.getSimpleName();

    /**
     * Maximum number of body characters logged; longer bodies are cut to this length and followed
     * by "...".
     */
    private static final int LOG_LIMIT = 10240;

    public abstract void success(String body);

    public abstract void failure(Throwable throwable);

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(TAG, "streamtv onFailure called");

        failure(e);
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {

        ResponseBody body = response.body();

        // Only a 2xx response with a body is parsed; any other response has its body closed and
        // becomes a ServerResponseCodeException with the response description.
        if (response.isSuccessful() && body != null) {
            try {
                // string() reads the whole body and closes it, so the body is read once and this
                // string is reused below.
                String bodyString = body.string();

                // Body logging is skipped when the device type is BOX_TYPE_1.
                if(!ApiNew.getInstance().getDeviceType().equals(ApiNew.BOX_TYPE_1)) {
                    boolean tooLongResponse = bodyString.length() > LOG_LIMIT;
                    String bodyTrimmed = tooLongResponse ? bodyString.substring(0, LOG_LIMIT) + "..." : bodyString;

                    Timber.d("onResponse(), body " + (tooLongResponse ? "(trimmed) = " : "= ") + bodyTrimmed);
                }

                JSONObject json = new JSONObject(bodyString);
                // A missing or non-numeric status throws JSONException, which becomes
                // UnknownResponseException below.
                int status = json.getInt("status");

                if (status == 1) {
                    success(bodyString);
                }
                else if (status == 0) {
                    String errorResp = json.optString("error");

                    // Only the exact error text "not logged" starts the re-login path; other
                    // status-0 errors go to failure.
                    if ("not logged".equals(errorResp)) {
                        notLogged();
                    }
                    else {
                        String errorMsgJson = json.optString("errorMsg");

                        if (TextUtils.isEmpty(errorMsgJson)) {
                            failure(new ErrorResponseException(errorResp));
                        }
                        else {
                            // When errorMsg is present, the exception for the error code gets the
                            // message as its cause and is wrapped once more. For example, error
                            // "x" with errorMsg "y" gives an ErrorResponseException whose cause
                            // chain runs to x and then y.
                            ErrorResponseException e = new ErrorResponseException(errorResp);
                            ErrorResponseException eMsg = new ErrorResponseException(errorMsgJson);
                            e.initCause(eMsg);
                            failure(new ErrorResponseException(e));
                        }
                    }
                }
                else {
                    // Any status other than 0 or 1 counts as an unknown response, and the
                    // exception carries the full body.
                    failure(new UnknownResponseException("response body: " + bodyString));
                }
            } catch (IOException e) {
                failure(e);
            } catch (JSONException e) {
                failure(new UnknownResponseException("response: " + response.toString()));
            }
        }
        else {
            if (body != null) {
                body.close();
            }
            failure(new ServerResponseCodeException(response.toString()));
        }
    }

    public abstract void notLogged();

}
