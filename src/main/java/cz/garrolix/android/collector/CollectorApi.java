/*
 * Sends collector messages as JSON POST requests to an endpoint learned at runtime. sendMessage
 * stamps each Flow with a time and queues it. The queue is drained only once setCollector has
 * supplied an HTTPS endpoint, so earlier messages wait and go out with the next message after
 * that. Each Flow is wrapped with the secret and client id into a ProtectedMessage and posted
 * asynchronously through OkHttp. initializeRx starts TrueTime sync, after which timestamps come
 * from TrueTime instead of the device clock.
 */
package cz.garrolix.android.collector;

import com.instacart.library.truetime.TrueTimeRx;

import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.ProtectedMessage;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.model.Collector;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class CollectorApi {

    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Endpoint, secret and client id stay null until setCollector runs. mHttpsUrl being null is
     * what keeps sendMessage queueing.
     */
    private String mHttpUrl;
    private String mHttpsUrl;
    private String mAppSecret;
    private String mClientId;
    private OkHttpClient mClient;
    private Queue<Flow> messageQueue;
    private int offsetMS;

    @Inject
    public CollectorApi() {
        mClient = new OkHttpClient();
        messageQueue = new LinkedList<>();
    }

    /**
     * Overwrites all four connection values on each call. A collector with a null HTTPS endpoint
     * puts sendMessage back into queue-only mode.
     */
    public void setCollector(Collector collector) {
        mHttpUrl = collector.getHttpEndpoint();
        mHttpsUrl = collector.getHttpsEndpoint();
        mAppSecret = collector.getSecret();
        mClientId = collector.getClientId();
    }

    private Request makeRequest(String json) {
        RequestBody body = RequestBody.create(JSON, json);
        Timber.d("body of request " + body.toString());
        Request req = new Request.Builder()
                .url(mHttpsUrl)
                .post(body)
                .build();
        return req;
    }

    /**
     * The blocking execute() sits inside fromCallable so that Util.applySchedulers decides the
     * threads. An IOException is rethrown unchecked and reaches the error callback, which only
     * logs it, so a failed message is not requeued.
     */
    private void post(final String json) {
        Observable.fromCallable(() -> {
            String response = null;
            try {
                Response httpResponse = mClient.newCall(makeRequest(json)).execute();
                response = httpResponse.body().string();
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
            return response;
        })
                .compose(Util.applySchedulers())
                .subscribe(response -> {
                    Timber.d("response of collector " + response);
                }, throwable -> {
                    Timber.d("Exception in post to collector " + throwable);
                });
    }

    /**
     * Synchronized so that concurrent callers do not modify the plain LinkedList queue at the same
     * time. The time is set at enqueue, not at send, so queued messages keep the time they were
     * created.
     */
    synchronized void sendMessage(Flow flow) {
        flow.setTime(getTime());
        Timber.d("TrueTime is initialized a utc " + offsetMS + " time " + getTime());
        messageQueue.add(flow);
        // messages are queued until the collector endpoint is known
        if (mHttpsUrl != null) {
            // Drains everything queued in FIFO order, including messages added before the endpoint
            // was known.
            while (!messageQueue.isEmpty()) {
                Timber.d("message which is post to collector " + messageQueue.element());
                Timber.d("http "+mHttpsUrl+" clientId "+mClientId);
                postMessage(messageQueue.poll());
            }
        }

    }

    private void postMessage(Flow flow) {
        String json = new ProtectedMessage(flow, mAppSecret, mClientId).toJsonObject();
        post(json);
    }

    /**
     * Syncs against the named host on an IO thread. Until this succeeds, getTime falls back to
     * System.currentTimeMillis; a failure is only printed.
     */
    void initializeRx() {
        TrueTimeRx.build().initializeRx("time.google.com")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(date -> {
                    // Date.getTimezoneOffset gives minutes, so an offset of -60 becomes -3,600,000
                    // ms. The value is only written to the log in sendMessage.
                    offsetMS = date.getTimezoneOffset() * 60 * 1000;
                    Timber.d("TrueTime was initialized and we have a time: " + date);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Epoch time from TrueTime once it has synced, and from the device clock until then.
     */
    private long getTime() {
        if (TrueTimeRx.isInitialized()) {
            return TrueTimeRx.now().getTime();
        } else {
            return System.currentTimeMillis();
        }
    }
}
