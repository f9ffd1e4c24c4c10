/*
 * Holds API constants. BASE_URL is bound to the deploy address, so switching servers means
 * reassigning BASE_URL.
 */
package cz.garrolix.android.api;

public class ApiConstants {

    private static final String DEBUG_URL = "https://db-backup.tv-service.example:444/api/";
    private static final String DEPLOY_URL = "https://tv-service.example/";

    public static final String BASE_URL = DEPLOY_URL;
    public static final String UNIT = "default";
}
