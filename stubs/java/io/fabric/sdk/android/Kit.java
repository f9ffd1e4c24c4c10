/* Stand-in for Fabric (not served here): a service that Fabric.with starts. */
package io.fabric.sdk.android;

/**
 * Declares none of the real Kit's abstract methods.
 */
public abstract class Kit {
}
