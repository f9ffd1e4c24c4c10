package cz.garrolix.android.util.netinfo;

/**
 * Contract for creating netinfo classes
 *
 * In reality there are two netinfo classes
 *   - NetInfoRelease that is responsible for net info availability checks providing real info about connection (interface implementation)
 *   - NetInfoDebug that is responsible for providing modified connection info as we need
 */
public interface NetInfo {

    /**
     * is network connected?
     * @return returns whether network is connected
     */
    boolean isConnected();

    /**
     * is mobile connection type used?
     * @return returns whether mobile connection type is used
     */
    boolean isOnMobileData();

}
