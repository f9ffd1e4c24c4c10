/*
 * Empty class; the type itself is the whole content.
 */
package cz.garrolix.android.event;

public class UserLogoutEvent {
}
