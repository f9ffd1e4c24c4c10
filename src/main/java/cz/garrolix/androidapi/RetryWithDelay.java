/*
 * Supplies the retry policy for RxJava's retryWhen. Each error from the source is either passed
 * on, which ends the stream, or turned into a timer whose emission resubscribes the source.
 * ErrorResponseException, ServerResponseCodeException and UserAccountException are passed on at
 * once. Other errors are retried with exponentially growing delays until the attempt limit is
 * reached.
 */
package cz.garrolix.androidapi;

import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;
import cz.garrolix.androidapi.exception.UserAccountException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int initRetryDelay;
    /**
     * Shared by every subscription that uses this instance and never reset, so one instance counts
     * attempts across all of them.
     */
    private int retryCount;

    /**
     * initRetryDelay is in milliseconds and is multiplied by 2 to the power of the attempt number.
     */
    public RetryWithDelay(int maxRetries, int initRetryDelay) {
        this.maxRetries = maxRetries;
        this.initRetryDelay = initRetryDelay;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // kdyz jsme dostali chybu, ktera neznamena neuspesny login, tak ji
                        // propagujeme dal, protoze takovou chybu k vyreseni uz retry nepomuze
                        if(throwable instanceof ErrorResponseException ||
                            throwable instanceof ServerResponseCodeException ||
                                throwable instanceof UserAccountException) {
                            // Returning an error Observable makes retryWhen end the stream with
                            // this error.
                            return Observable.error(throwable);
                        }

                        // zkusime callback zopakovat jestli jsme se dostali pod pocet maxRetries
                        if (++retryCount < maxRetries) {
                            // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                            int retryDelay = (int) (Math.pow(2, retryCount) * initRetryDelay);

                            // With maxRetries 3 and initRetryDelay 500, the first error waits 1000
                            // ms and the second waits 2000 ms. The third raises retryCount to 3
                            // and is passed on, so maxRetries 3 allows two resends.
                            Timber.d("Retrying in : " + retryDelay + " ms");

                            return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        }
                        // jestlize jsme se dostali nad pocet maxRetries tak propagujeme chybu dal
                        return Observable.error(throwable);
                    }
                });
    }
}
