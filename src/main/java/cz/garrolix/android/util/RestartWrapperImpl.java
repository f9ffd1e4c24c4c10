/*
 * Restarts the app by handing the injected Context to ProcessPhoenix.triggerRebirth, which ends
 * the current process and launches the app again.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jakewharton.processphoenix.ProcessPhoenix;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestartWrapperImpl implements RestartWrapper {

    @NonNull
    private final Context context;

    @Inject
    RestartWrapperImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void restart() {
        ProcessPhoenix.triggerRebirth(context);
    }
}
