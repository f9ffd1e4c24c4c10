/*
 * Fieldless class; an instance conveys nothing beyond its own type.
 */
package cz.garrolix.android.event;

public class ConfirmUnpairDialogConfirmedEvent {
}
