/*
 * Holds no data; receivers can tell this event apart only by its class.
 */
package cz.garrolix.android.event;

public class ChangeToChromecastPlayerEvent {
}
