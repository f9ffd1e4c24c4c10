/*
 * An empty type whose instances carry no payload, only their class.
 */
package cz.garrolix.android.event;

public class HomeButtonEvent {
}
