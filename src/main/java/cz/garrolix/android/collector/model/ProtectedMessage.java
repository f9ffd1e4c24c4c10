/*
 * Builds the message JSON and its signature once, in the constructor. toJsonObject only pastes the
 * two into a fixed outer object, so repeated calls reuse the same strings.
 */
package cz.garrolix.android.collector.model;

import okio.ByteString;

/**
 * A Message signed with the app secret, so the collector can tell that it comes from this app and
 * was not changed: {"message": MESSAGE, "signature": HEX}, where HEX is the HMAC-SHA256 of the
 * message JSON (UTF-8) keyed with the secret (UTF-8), in lower-case hex.
 */
public class ProtectedMessage {

    private final String mMessageJson;
    private final String mSignature;

    public ProtectedMessage(Flow flow, String appSecret, String clientId) {
        mMessageJson = new Message(flow, clientId).toJsonObject();
        mSignature = ByteString.encodeUtf8(mMessageJson)
                .hmacSha256(ByteString.encodeUtf8(appSecret)).hex();
    }

    public String toJsonObject() {
        // The message JSON is inserted unquoted because it is already an object. The lower-case
        // hex signature holds only 0-9 and a-f, so it needs no escaping.
        return "{\"message\":" + mMessageJson + ",\"signature\":\"" + mSignature + "\"}";
    }
}
