/*
 * Receives a request's final Result, whether it holds a value or only failure info.
 */
package ch.nth.hauler;

public interface ResponseCallback<T> {
    void onResult(Result<T> response);
}
