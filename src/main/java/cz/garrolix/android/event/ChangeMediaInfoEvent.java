/*
 * Empty class with no state, so only the type of an instance carries meaning.
 */
package cz.garrolix.android.event;

public class ChangeMediaInfoEvent {
}
