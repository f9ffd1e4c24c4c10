/*
 * Lets subclasses throw checked exceptions from an RxJava Func1: any failure is logged as a
 * warning with its stack trace, then rethrown through Exceptions.propagate so the stream errors.
 */
package cz.garrolix.androidapi.callrunner;

import android.util.Log;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

import timber.log.Timber;

abstract class Func1Rethrow<T, R> implements Func1<T, R> {
    @Override
    public R call(T t) {
        try {
            return callRethrow(t);
        } catch (Exception e) {
            Timber.w(Log.getStackTraceString(e));
            throw Exceptions.propagate(e);
        }
    }

    abstract R callRethrow(T t) throws Exception;
}
