/*
 * Turns one prepared request into an RxJava Observable. On each subscription it adds the current
 * session token, sends the request asynchronously through OkHttp, and emits the body as parsed by
 * the given Response. Unsubscribing cancels the call in flight. When the server reports the
 * session as not logged in, the cached token is invalidated, a new one is fetched and the request
 * is sent once more. A second not-logged reply ends in an error.
 */
package cz.garrolix.androidapi;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class CallOnSubscribe<T> implements Observable.OnSubscribe<T> {

    /**
     * Kept without the session parameter, so each subscription and the resend add whatever token
     * is current at that moment.
     */
    private final Request mOriginalRequest;
    private final Response<T> mResponse;
    private final OkHttpClient mClient;

    public CallOnSubscribe(Request request, OkHttpClient client, Response<T> response) {
        mOriginalRequest = request;
        mClient = client;
        mResponse = response;
    }

    @Override
    public void call(final Subscriber<? super T> subscriber) {
        call(subscriber, false);
    }

    /**
     * retried is false on the first subscription and true for the single resend after
     * re-authentication; it is what stops the loop when the new token is also rejected.
     */
    private void call(final Subscriber<? super T> subscriber, final boolean retried) {
        Request request = null;

        try {
            // Any failure getting the token, such as UserAccountException, goes to the subscriber
            // and no request is sent.
            request = ApiNew.getInstance().addSessionId(mOriginalRequest);
        }
        catch (Exception e) {
            subscriber.onError(e);
            return;
        }

        final Call call = mClient.newCall(request);

        Timber.d("New request = " + request.toString());

        // Ties cancellation to the subscription so unsubscribing aborts the network call; the
        // resend adds its own cancel action to the same subscriber.
        subscriber.add(Subscriptions.create(() -> call.cancel()));

        call.enqueue(new Callback() {
            @Override
            public void success(String body) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // A parse error thrown by the Response is reported through onError and
                        // onCompleted is then skipped, so the subscriber gets exactly one terminal
                        // event.
                        subscriber.onNext(mResponse.success(body));
                    } catch (Throwable t) {
                        subscriber.onError(t);
                        return;
                    }
                    subscriber.onCompleted();
                }
            }

            @Override
            public void failure(Throwable t) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
            }

            @Override
            public void notLogged() {
                Timber.d("notLogged() called");
                if (retried) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalStateException("Not logged"));
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    // Drops the rejected token from memory and from the AccountManager cache so
                    // updateAuthToken fetches a new one instead of reusing it.
                    ApiNew.getInstance().invalidateToken();
                    // The inner Observable has no scheduler, so updateAuthToken runs synchronously
                    // on the OkHttp callback thread before the resend.
                    Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(Subscriber<? super Void> subscriber) {
                            try {
                                ApiNew.getInstance().updateAuthToken();
                                subscriber.onNext(null);
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }).subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {
                            Timber.d("Not logged onCompleted()");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d("Not logged onError()");
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            Timber.d("Not logged onNext()");
                            // Resends the original request to the same subscriber, and
                            // addSessionId picks up the token just fetched.
                            CallOnSubscribe.this.call(subscriber, true);
                        }
                    });

                }
            }
        });
    }

}
