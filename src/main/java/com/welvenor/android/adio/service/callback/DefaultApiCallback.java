package com.welvenor.android.adio.service.callback;

import com.welvenor.android.adio.service.ApiError;

import retrofit2.Response;

/**
 * Ignores success. Both error paths call onFailed(), which subclasses can override as a shared
 * error hook.
 */
public class DefaultApiCallback<T> extends ApiCallback<T> {

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onApiError(ApiError apiError, Response errorResponse) {
        onFailed();
    }

    @Override
    public void onError(Throwable throwable) {
        onFailed();
    }

    public void onFailed() {
    }
}
