package ch.nth.hauler;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * <code>CacheRequest</code> extends the {@link Request} class
 * to provide access to disk cached data.
 */
public class CacheRequest extends Request {

    /**
     * The URL is only a cache key here. DiskCache hashes it into a file name.
     */
    private final String url;

    /**
     * Factory method to create a {@code CacheRequest} instance
     *
     * @param url reference cache key
     * @return new {@code CacheRequest} instance
     */
    public static CacheRequest create(String url) {
        return new CacheRequest(url);
    }

    /**
     * Constructor
     *
     * @param url reference cache key
     */
    CacheRequest(String url) {
        this.url = url;
    }

    @Override
    public <T> Result<T> execute(ResponseParser<T> parser) {
        T value = null;
        Exception ex = null;

        try {
            final long startTime = SystemClock.elapsedRealtime();
            value = readCache(parser);
            final long endTime = SystemClock.elapsedRealtime();

            Logger.logInfo("[%s] cache request duration - %dms",
                    getLogTag(), (endTime - startTime));
        } catch (Exception e) {
            ex = e;
            Logger.logFailure(e, "[%s] cache failed", getLogTag());
        }

        final Result<T> result = new Result<>();
        result.setValue(value);
        result.addRequestInfo(new SimpleRequestInfo("CacheRequest", ex));

        return result;
    }

    private <T> T readCache(ResponseParser<T> parser) throws Exception {

        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("url empty or null");

        if (parser == null)
            throw new IllegalArgumentException("parser == null");

        // A cache that exists but has no directory returns null without an exception, which gives
        // an empty value with no error.
        final DiskCache cache = HurlCache.getCache();

        if (cache == null) {
            // Thrown when HurlCache.init() has not run yet.
            throw new IllegalStateException("cache not set-up... call " +
                    "HurlCache.setup() before requesting data from the cache");
        }

        return cache.get(url, parser);
    }
}
