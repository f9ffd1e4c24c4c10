/*
 * Defines two distinct integer codes for DRM playback errors, compared by value.
 */
package cz.garrolix.android.constants;

public class ErrorConstants {

    public static final int ERROR_DRM_NOT_SUPPORTED_BY_PLAYER = 1633001681;

    public static final int ERROR_DRM_CANNOT_BE_PLAYED =  1005361704;
}
