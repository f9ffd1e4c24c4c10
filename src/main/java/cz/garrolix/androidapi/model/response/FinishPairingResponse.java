package cz.garrolix.androidapi.model.response;

/**
 * Read by Moshi reflection: the field names are the JSON keys, and other keys such as "status"
 * are skipped.
 */
public class FinishPairingResponse {

    private String deviceId;
    private String password;
}
