/*
 * Bundles a user name, password and device id into an immutable value read back through three
 * getters.
 */
package cz.garrolix.android.event;

public class PairingSuccessEvent {
    private final String mUserName;
    private final String mPassword;
    private final String mDeviceId;

    /**
     * Stores all three strings as given with no checks, so null values pass through unchanged.
     */
    public PairingSuccessEvent(String userName, String password, String deviceId) {
        mUserName = userName;
        mPassword = password;
        mDeviceId = deviceId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getDeviceId() {
        return mDeviceId;
    }
}
