/*
 * Dagger module that binds the Application given to its constructor and the process-wide
 * MainThreadBus as singletons, so every injection site in one component receives the same two
 * instances.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Application;

import cz.garrolix.android.bus.BusProvider;
import cz.garrolix.android.bus.MainThreadBus;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Set once in the constructor. The providing factory rejects null, so a module built with a
     * null Application fails when the Application is first injected.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides @Singleton
    MainThreadBus provideMainThreadBus() {
        // The process-wide bus: views post on BusProvider's bus, so the injected one must be it.
        return BusProvider.getInstance();
    }
}
