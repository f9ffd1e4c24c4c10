/*
 * A Runnable that, when run, passes the stored service and notification settings to access$7400 on
 * CastRemoteDisplayLocalService, so the call can be queued and run later.
 */
package com.google.android.gms.cast;

final class zzy implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    zzy(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.service = service;
        this.settings = settings;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.access$7400(this.service, this.settings);
    }
}
