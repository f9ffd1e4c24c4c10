/*
 * Immutable pair of deviceId and password, set once in the constructor and only read afterwards.
 */
package cz.garrolix.androidapi.model.response;

/**
 * The credentials a new pairing gives this device.
 */
public class CreatePairingResponse {

    private final String deviceId;
    private final String password;

    public CreatePairingResponse(String deviceId, String password) {
        this.deviceId = deviceId;
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }
}
