/*
 * Base for data sources that produce a Result. Once a nonzero request id is set, it replaces "-"
 * in log tags.
 */
package ch.nth.hauler;

public abstract class Request {

    private int requestId;

    String getLogTag() {
        return requestId == 0 ? "-" : String.valueOf(requestId);
    }

    void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public abstract <T> Result<T> execute(ResponseParser<T> parser);
}
