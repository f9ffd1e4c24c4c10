package cz.garrolix.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Provides device identification and hashing utils.
 *
 */
public final class Security {

    protected static Security instance;
    /**
     * Global secret used in UID renewing.
     */
    public static String SECRET = "SECRET_PLACEHOLDER";

    protected Context context = null;

    /**
     * Uuid cache.
     */
    private String uuid = null;

    /**
     * Private singleton constructor.
     */
    private Security(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns current object instance.
     *
     * @return object instance
     */
    public static Security getInstance(Context context) {
        // This is a lazy singleton without synchronization. The context passed on later calls is
        // ignored once the instance exists.
        if (Security.instance == null) {
            Security.instance = new Security(context);
        }
        return Security.instance;
    }

    /**
     * Returns string UUID made from ANDROID_ID, serial number, hardware and a stored install id.
     *
     * @return UUID string
     */
    public String getUuid() {
        // The value is cached after the first call, so later changes to the stored id or SECRET do
        // not affect this instance.
        if (null != uuid) {
            return uuid;
        }

        String aid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;
        String hw = Build.HARDWARE;

        // Null parts become empty strings, so they do not appear as "null" in the hashed text.
        if (null == serial) {
            serial = "";
        }
        if (null == aid) {
            aid = "";
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String id = settings.getString("id", null); // try to read stored id
        // The random id is created once and kept in the default preferences under "id". If that
        // entry is removed, a different UUID results.
        if (null == id) {
            id = UUID.randomUUID().toString();    // create new id
            SharedPreferences.Editor prefEditor = settings.edit(); // store id
            prefEditor.putString("id", id);
            prefEditor.apply();
        }

        // Fields are joined with ":" before hashing, for example "aid:serial:hw:id:secret". The
        // result is 40 hex characters.
        uuid = sha1Hex(aid + ":" + serial + ":" + hw + ":" + id + ":" + SECRET);

        return uuid;
    }

    /**
     * Converts byte array to hex string.
     *
     * @param bytes input array
     * @return hex string
     */
    public String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // "%02x" pads each byte to two digits and prints a negative byte as its unsigned
            // value, so -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Returns hexadecimal SHA1 hash of given string.
     *
     * @param text text to hash
     * @return SHA1 hash as hexadecimal string
     */
    public String sha1Hex(String text) {
        try {
            MessageDigest mda;
            mda = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset, so hashes of non-ASCII text depend on
            // it.
            mda.update(text.getBytes());

            return toHexString(mda.digest());
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("SHA1 not supported");
        }
    }

    /**
     * Returns SHA1 hash of given string.
     * The hash is in URL safe Base64 without padding.
     *
     * @param text text to hash
     * @return SHA1 hash as Base64 string
     */
    public String sha1Text(String text) {
        try {
            MessageDigest mda;
            mda = MessageDigest.getInstance("SHA1");
            mda.update(text.getBytes());
            // URL_SAFE uses '-' and '_' in place of '+' and '/'.
            return Base64.encodeToString(mda.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("SHA1 not supported");
        }
    }
}
