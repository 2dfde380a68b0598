/*
 * Base Retrofit callback for DataDocument replies. The data of a 2xx body goes to onSuccess, a
 * non-2xx response is parsed into an ApiError for onApiError, and transport failures or
 * unparseable errors go to onError.
 */
package com.welvenor.android.adio.service.callback;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.service.ApiError;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.ResourceResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<DataDocument<T>> {

    /**
     * Fetched from AppComponent when the callback is constructed, so the component must be
     * available before any ApiCallback is created.
     */
    private final ResourceResponseParser errorParser =
        AppComponent.getComponent().getResourceResponseParser();

    @Override
    public void onResponse(Call<DataDocument<T>> call, Response<DataDocument<T>> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body().getData());
        } else {
            handleErrorResponse(response);
        }
    }

    @Override
    public void onFailure(Call<DataDocument<T>> call, Throwable throwable) {
        handleException(throwable);
    }

    protected void handleErrorResponse(Response errorResponse) {
        // onApiError sits inside the try, so an exception thrown by a subclass's handler is also
        // routed to onError.
        try {
            ApiError error = errorParser.parseResource(errorResponse);
            timber.log.Timber.d("Api error: %s", error.toString());
            onApiError(error, errorResponse);
        } catch (Exception e) {
            timber.log.Timber.d("Api error, failed to parse with exception: %s", e.getMessage());
            onError(e);
        }
    }

    protected void handleException(Throwable throwable) {
        onError(throwable);
    }

    public abstract void onSuccess(T data);

    public abstract void onApiError(ApiError apiError, Response errorResponse);

    public abstract void onError(Throwable throwable);
}
