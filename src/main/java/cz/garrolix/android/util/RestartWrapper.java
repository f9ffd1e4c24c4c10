/*
 * Single-method restart contract; RestartWrapperImpl implements it with ProcessPhoenix.
 */
package cz.garrolix.android.util;

public interface RestartWrapper {

    void restart();
}
