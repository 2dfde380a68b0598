/*
 * Holds a request type label and an optional throwable as an immutable Marker value whose only
 * read-out is its toString text.
 */
package ch.nth.hauler;

public class SimpleRequestInfo implements Marker {

    private final String requestType;
    private final Throwable throwable;

    public SimpleRequestInfo(String requestType, Throwable throwable) {
        this.requestType = requestType;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, because string concatenation converts each operand
        // with String.valueOf.
        return "SimpleRequestInfo{" +
                "mRequestType='" + requestType + '\'' +
                ", mThrowable=" + throwable +
                '}';
    }

}
