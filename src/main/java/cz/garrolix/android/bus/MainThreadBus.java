/*
 * Delivers Otto events on the main thread, whichever thread posts them. A post made on the main
 * thread dispatches at once; any other post is queued on a main-looper handler.
 */
package cz.garrolix.android.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * An Otto bus whose subscribers always run on the main thread: a post from any other thread is
 * handed to the main looper.
 */
public class MainThreadBus extends Bus {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MainThreadBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        // A thread without a looper gets null here, which never equals the main looper, so it
        // takes the handler path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mMainHandler.post(() -> MainThreadBus.super.post(event));
        }
    }
}
