/*
 * Server endpoint settings: a unit name plus base, debug and deploy URLs. The deploy URL reuses
 * the base URL, so changing the base changes the deploy URL too.
 */
package cz.garrolix.android.constants;

public class SharedApiConstants {

    /**
     * What server unit to use
     */
    public static final String SLEDOVANI_UNIT = "default";

    public static final String SLEDOVANI_BASE_URL = "http://tv.example/";

    public static final String SLEDOVANI_DEBUG_URL = "https://db-backup.tv.example:444/api/";

    public static final String SLEDOVANI_DEPLOY_URL = SLEDOVANI_BASE_URL;

}
