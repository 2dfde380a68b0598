/*
 * Runs a chain of Requests against one parser, either synchronously or on AsyncTask's thread pool.
 * execute() tries each request in order and returns the first result carrying a value; otherwise
 * it returns a merged result holding every attempt's info. executeAsync() tags the requests with a
 * fresh id, runs execute() in the background, and delivers the result through onPostExecute unless
 * that id is flagged in the cancelled array.
 */
package ch.nth.hauler;

import android.os.AsyncTask;
import android.util.SparseBooleanArray;

import java.util.concurrent.atomic.AtomicInteger;

public class Hauler {

    /**
     * Ids flagged true here suppress delivery, and the entry is deleted after each publish.
     */
    private static final SparseBooleanArray cancelled = new SparseBooleanArray();

    private static final AtomicInteger requestIds = new AtomicInteger();

    public static <T> Result<T> execute(ResponseParser<T> parser, Request... requests) {
        final Result<T> result = new Result<>();

        if (requests == null || requests.length == 0) {
            result.addRequestInfo(new SimpleRequestInfo("Hauler",
                    new IllegalArgumentException("no requests provided")));
        } else {
            Result<T> response;

            for (final Request request : requests) {
                response = request.execute(parser);
                result.merge(response);

                // The successful response itself is returned, so info from earlier failed
                // attempts, merged into result, is not included.
                if (response != null && response.hasValue())
                    return response;
            }
        }

        return result;
    }

    public static <T> int executeAsync(ResponseCallback<T> callback, ResponseParser<T> parser,
                                       Request... requests) {
        final int id = requestIds.incrementAndGet();

        if (requests != null) {
            for (Request request : requests) {
                request.setRequestId(id);
            }
        }

        new AsyncTask<Void, Void, Result<T>>() {

            @Override
            protected Result<T> doInBackground(Void... voids) {
                return Hauler.execute(parser, requests);
            }

            @Override
            protected void onPostExecute(Result<T> response) {
                publishResult(response);
            }

            protected void publishResult(Result<T> response) {
                final boolean cancelled = Hauler.cancelled.get(id);

                if (callback != null && !cancelled) {
                    callback.onResult(response);
                }

                Hauler.cancelled.delete(id);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return id;
    }
}
