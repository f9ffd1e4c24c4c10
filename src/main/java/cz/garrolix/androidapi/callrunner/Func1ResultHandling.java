/*
 * Splits mapping on the call's status. A failed result is wrapped without calling
 * callResultHandling, so subclasses may assume success and a non-null JSON body. Otherwise the
 * parsed value is stored alongside the status.
 */
package cz.garrolix.androidapi.callrunner;

abstract class Func1ResultHandling<T> extends Func1Rethrow<ResultStatusCallResult, ApiCallResult<T>> {
    @Override
    ApiCallResult<T> callRethrow(ResultStatusCallResult callResult) throws Exception {
        ApiCallResult<T> apiCallResult;

        if (!callResult.isSuccess()) {
            apiCallResult = new ApiCallResult<>(callResult);
        } else {
            T t = callResultHandling(callResult);
            apiCallResult = new ApiCallResult<>(callResult, t);
        }

        return apiCallResult;
    }

    abstract T callResultHandling(ResultStatusCallResult callResult) throws Exception;
}
