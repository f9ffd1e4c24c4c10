package cz.garrolix.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cz.garrolix.android.auth.StvAccountAuthenticator;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class AccountAuthenticatorService extends Service {
    /**
     * Every bind builds a new authenticator, so each caller gets its own instance's binder.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        StvAccountAuthenticator authenticator = new StvAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
