/*
 * Holds the outcome of one request as three values fixed at construction. Nothing here reads them
 * back except toString, whose labels carry an m prefix that the fields lack, so log text shows
 * mThrowable, mResponseCode and mErrorBody.
 */
package ch.nth.hauler;

/**
 * What one HTTP request ended with: the throwable (null on success), the response code (0 when
 * no response came) and the error body when it was read.
 */
public class HttpResponseInfo implements Marker {

    private final Throwable throwable;
    private final int responseCode;
    private final String errorBody;

    public HttpResponseInfo(Throwable throwable, int responseCode, String errorBody) {
        this.throwable = throwable;
        this.responseCode = responseCode;
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        return "HttpResponseInfo{" +
                "mThrowable=" + throwable +
                ", mResponseCode=" + responseCode +
                ", mErrorBody='" + errorBody + '\'' +
                '}';
    }
}
