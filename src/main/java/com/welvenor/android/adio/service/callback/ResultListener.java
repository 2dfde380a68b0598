/*
 * Listener with one method for a result and one for completion.
 */
package com.welvenor.android.adio.service.callback;

public interface ResultListener<T> {

    void onComplete();

    void onResult(T result);
}
