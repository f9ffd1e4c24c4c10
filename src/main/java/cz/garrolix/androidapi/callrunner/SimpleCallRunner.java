/*
 * Defers a blocking OkHttp execute until subscription, so it runs on whichever scheduler
 * subscribes. An OkHttp Call can execute only once, so each returned Observable should be
 * subscribed once.
 */
package cz.garrolix.androidapi.callrunner;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

import timber.log.Timber;

public class SimpleCallRunner {

    public Observable<SimpleCallResult> run(Call call) {
        return Observable.fromCallable(() -> {
            Response response = call.execute();

            SimpleCallResult simpleCallResult;

            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                // the body may hold session ids or passwords, so only its size is logged
                Timber.d("Response: " + responseBody.length() + " chars");
                simpleCallResult = new SimpleCallResult(true, responseBody);
            } else {
                // The body is not read on failure, so the response is closed here to release its
                // connection; on success, string() above closes it.
                response.close();
                simpleCallResult = new SimpleCallResult(false);
            }

            return simpleCallResult;
        });
    }
}
