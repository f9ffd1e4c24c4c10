/*
 * Listens for the end of a task and logs its outcome through the service's zzdo method, with one
 * message for success and another for failure. In both cases it then calls access$8300 on the
 * service with null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    zzaa(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            this.service.zzdo("Unable to stop the remote display, result unsuccessful");
        } else {
            this.service.zzdo("remote display stopped");
        }
        // This call runs whether or not the task succeeded.
        CastRemoteDisplayLocalService.access$8300(this.service, null);
    }
}
