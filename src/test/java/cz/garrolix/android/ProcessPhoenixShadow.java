/*
 * Robolectric shadow that replaces ProcessPhoenix.triggerRebirth, so a restart request only raises
 * the static sRebirths counter; nothing shown here resets it, so the count carries across tests.
 */
package cz.garrolix.android;

import android.content.Context;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ProcessPhoenix ends the process and starts the app anew, which here would end the JVM: this
 * shadow only counts the restarts, and the test relaunches the app from its launcher.
 */
@Implements(ProcessPhoenix.class)
public class ProcessPhoenixShadow {
    static int sRebirths;

    @Implementation
    protected static void triggerRebirth(Context context) {
        sRebirths++;
    }
}
