/*
 * Adapts an OkHttp Callback so results reach subclasses on the main thread: every outcome is
 * posted through a Handler on the main Looper, with success getting the body text and failure
 * getting the request and an IOException that may be null.
 */
package cz.garrolix.android.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

public abstract class MainThreadCallback implements Callback {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onFailure(final Request request, final IOException e) {
        callFailure(request, e);
    }

    @Override
    public final void onResponse(final Response response) throws IOException {
        // Only a successful status with a non-null body counts as success; any other response goes
        // to failure with a null exception.
        if(response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body before posting, so no stream is read on the main
                // thread.
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        success(body);
                    }
                });
            } catch (IOException e) {
                Timber.w(Log.getStackTraceString(e));
                callFailure(response.request(), e);
            }
        } else {
            // errors in body are unhandled here, only 4xx to 5xx
            callFailure(response.request(), null);
            // The unread body is closed here to release the response.
            if(response.body() != null) {
                response.body().close();
            }
        }
    }

    private void callFailure(final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                failure(request, e);
            }
        });
    }

    public abstract void failure(Request request, IOException e);

    public abstract void success(String body);
}
