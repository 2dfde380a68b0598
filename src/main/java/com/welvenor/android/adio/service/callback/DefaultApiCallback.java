package com.welvenor.android.adio.service.callback;

import com.welvenor.android.adio.service.ApiError;

import retrofit2.Response;

/**
 * Ignores success. Both error paths call finish(), which subclasses can override as a shared end
 * hook.
 */
public class DefaultApiCallback<T> extends ApiCallback<T> {

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onApiError(ApiError apiError, Response errorResponse) {
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        finish();
    }

    public void finish() {
    }
}
