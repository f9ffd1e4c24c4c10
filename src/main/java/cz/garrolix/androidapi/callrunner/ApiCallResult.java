/*
 * Pairs a ResultStatusCallResult with the value a mapper parsed from it. The result is set only by
 * the two-argument constructor, which Func1ResultHandling uses on success. Failures use the
 * one-argument form and leave the result null.
 */
package cz.garrolix.androidapi.callrunner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.androidapi.util.MiscUtils;

public class ApiCallResult<T> {

    @Nullable
    private final T mResult;

    @NonNull
    private final ResultStatusCallResult mCallResult;

    ApiCallResult(@NonNull ResultStatusCallResult callResult, T result) {
        mCallResult = MiscUtils.checkNotNull(callResult);
        mResult = MiscUtils.checkNotNull(result);
    }

    ApiCallResult(@NonNull ResultStatusCallResult callResult) {
        mCallResult = MiscUtils.checkNotNull(callResult);
        mResult = null;
    }

    @Nullable
    public T getResult() {
        return mResult;
    }

    @NonNull
    public ResultStatusCallResult getCallResult() {
        return mCallResult;
    }

    public boolean isSuccess() {
        return mCallResult.isSuccess();
    }
}
