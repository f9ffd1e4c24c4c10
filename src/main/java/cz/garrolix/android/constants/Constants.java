/*
 * Groups the string keys shared across the app for stored login state, account authenticator data,
 * shutdown channel arguments and share dialog arguments. Each constant is only a name, so code
 * that writes a value and code that reads it must use the same constant.
 */
package cz.garrolix.android.constants;

/**
 * Contains Application constants
 */
public class Constants {

    /**
     * keys to store data from login
     */
    public static final String FIRST_START = "FIRST_START";
    public static final String CONTINUE_LOGGING = "CONTINUE_LOGGING";
    public static final String DEMO_USER_GENERATED_PASSWORD = "DEMO_USER_GENERATED_PASSWORD";
    public static final String DEMO_USER_DEVICE_ID = "DEMO_USER_DEVICE_ID";

    /**
     * For {@link android.accounts.AuthenticatorDescription}
     */
    public static final String USER_LOGIN = "Login";
    public static final String USER_PASSWORD = "Password";
    /**
     * Unlike the neighbouring keys, this one is package-qualified, so its value differs from its
     * constant name.
     */
    public static final String ARG_DEVICE_ID = "cz.garrolix.account.ARG_DEVICE_ID";

    /**
     * Shutdown channel keys
     */
    public static final String SHUTDOWN_CHANNEL_ID = "SHUTDOWN_CHANNEL_ID";
    public static final String SHUTDOWN_CHANNEL_TYPE = "SHUTDOWN_CHANNEL_TYPE";
    /**
     * TYPE_VIDEO and TYPE_RADIO are values to store under SHUTDOWN_CHANNEL_TYPE, not keys
     * themselves.
     */
    public static final String SHUTDOWN_CHANNEL_TYPE_VIDEO = "TYPE_VIDEO";
    public static final String SHUTDOWN_CHANNEL_TYPE_RADIO = "TYPE_RADIO";

    /**
     * Various
     */
    public static final String DEVICE_TYPE = "androidportable";
    public static final String SHARE_DIALOG_CHANNEL = "SHARE_DIALOG_CHANNEL";
    public static final String SHARE_DIALOG_TS = "SHARE_DIALOG_TS";
    public static final String SHARE_TYPE = "SHARE_TYPE";
    public static final String SHARE_ID = "SHARE_ID";

}
