/*
 * Holds whether the HTTP response had a successful status and, only in that case, its body text;
 * the one-argument constructor leaves the body null.
 */
package cz.garrolix.androidapi.callrunner;

public class SimpleCallResult {

    private final boolean success;

    private final String responseBody;

    public SimpleCallResult(boolean success, String responseBody) {
        this.success = success;
        this.responseBody = responseBody;
    }

    public SimpleCallResult(boolean success) {
        this.success = success;
        this.responseBody = null;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
