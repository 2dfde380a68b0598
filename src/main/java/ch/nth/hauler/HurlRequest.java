/*
 * Fetches data over HttpURLConnection and parses it, optionally caching the raw bytes on disk and
 * falling back to that cache. execute() chooses between network and cache according to the builder
 * flags. fetch() performs the call: it sends an optional body, rejects error status codes and
 * streams the response through a CacheEntry. openCacheStream() picks a DiskEditor for cacheable
 * requests, so the bytes are copied to disk while the parser reads them, and the copy is kept only
 * when parsing produced a value. responseCode and errorBody are set during fetch() and reported in
 * the result's HttpResponseInfo.
 */
package ch.nth.hauler;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import ch.nth.result.io.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * <code>HurlRequest</code> extends the {@link Request} class
 * to provide network access to data over HTTP / HTTPS, using
 * {@link HttpURLConnection}.
 */
public class HurlRequest extends Request {

    private final String url;
    private final int timeout;

    private final boolean useCache;
    private final boolean fallbackToCache;
    private final boolean useOnlyCache;
    private final boolean readErrorBody;

    private final String method;
    private final Map<String, String> headers;

    private final OutputWriter body;

    /**
     * Per-call state written by fetch() and read in execute(). It is not reset between calls, so a
     * call that fails before getting a response reports the values from the previous call, or 0
     * and null on the first call.
     */
    private int responseCode;
    private String errorBody;

    private HurlRequest(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.timeout = builder.timeout;
        this.useCache = builder.useCache;
        this.fallbackToCache = builder.fallbackToCache;
        this.useOnlyCache = builder.useOnlyCache;
        this.readErrorBody = builder.readErrorBody;
        this.method = builder.method;
        this.body = builder.body;
    }

    @Override
    public <T> Result<T> execute(ResponseParser<T> parser) {
        final Result<T> result = new Result<>();
        T value = null;
        Exception ex = null;

        // With useOnlyCache the network step is skipped entirely and no HttpResponseInfo is
        // recorded.
        if (!useOnlyCache) {
            try {
                final long startTime = SystemClock.elapsedRealtime();
                value = fetch(parser);
                final long endTime = SystemClock.elapsedRealtime();

                Logger.logInfo("[%s] hurl request duration - %dms",
                        getLogTag(), (endTime - startTime));
            } catch (Exception e) {
                ex = e;
                Logger.logFailure(e, "[%s] network failed", getLogTag());
            }

            result.addRequestInfo(new HttpResponseInfo(ex, responseCode, errorBody));
            result.setValue(value);
        } else
            Logger.logVerbose("[%s] network - skipping (useOnlyCache is true)",
                    getLogTag());

        // Fallback runs only when no value came back. For example, a timeout or a 404 with
        // fallbackToCache set reads the copy that an earlier successful request stored under the
        // same URL.
        if (!result.hasValue()) {
            if ((fallbackToCache || useOnlyCache)) {
                // Requests with body content never fall back to the cache
                if (body != null)
                    return result;

                if (!useOnlyCache)
                    Logger.logVerbose("[%s] network - failed, falling " +
                            "back to cache", getLogTag());

                // The cache lookup uses the URL as its key, the same key openCacheStream used when
                // writing.
                final CacheRequest cacheRequest = CacheRequest.create(url);
                result.merge(cacheRequest.execute(parser));
            }
        }

        return result;
    }

    private <T> T fetch(ResponseParser<T> parser) throws Exception {
        // Blocking network I/O is refused on the main thread. The exception is caught in execute()
        // and can still lead to cache fallback.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("cannot run on the main thread");

        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("url empty or null");

        if (parser == null)
            throw new IllegalArgumentException("parser == null");

        HttpURLConnection connection = null;

        try {
            Logger.logVerbose("[%s] network - initiating call for url - %s", getLogTag(), url);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // HttpURLConnection's own response cache is disabled; caching goes through DiskCache
            // instead.
            connection.setUseCaches(false);

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();

                    Logger.logVerbose("[%s] network - adding header - %s:%s", getLogTag(), key, value);

                    connection.addRequestProperty(key, value);
                }
            }

            boolean methodSet = false;

            // The method is set before getOutputStream, because it cannot change once the
            // connection is open. Without an explicit method, HttpURLConnection turns a GET with
            // output enabled into a POST.
            if (body != null) {
                long startTime, endTime;
                BufferedOutputStream os;

                connection.setDoOutput(true);
                // A chunk length of 0 selects the default chunk size, so the body is streamed
                // without knowing its length in advance.
                connection.setChunkedStreamingMode(0);

                if (!TextUtils.isEmpty(method)) {
                    Logger.logVerbose("[%s] network - setting request method - %s", getLogTag(), method);
                    connection.setRequestMethod(method);
                    methodSet = true;
                }

                startTime = SystemClock.elapsedRealtime();
                os = new BufferedOutputStream(connection.getOutputStream());
                body.write(os);
                os.flush();
                endTime = SystemClock.elapsedRealtime();

                Logger.logVerbose("[%s] network - body write took - %dms", getLogTag(), (endTime - startTime));
            }

            // Requests without a body set their method here; methodSet stops it being set twice.
            if (!methodSet && !TextUtils.isEmpty(method)) {
                Logger.logVerbose("[%s] network - setting request method - %s", getLogTag(), method);
                connection.setRequestMethod(method);
            }

            responseCode = connection.getResponseCode();

            // Any status of 400 or above is a failure. The error body is read before throwing, so
            // execute() can report it together with the status code.
            if (responseCode >= 400) {
                if (readErrorBody) {
                    try {
                        InputStream eis = new BufferedInputStream(connection.getErrorStream());
                        errorBody = IoUtils.readString(eis);
                    } catch (Exception ignored) {
                    }
                }

                throw new IOException("invalid response code: " + responseCode);
            }

            T value = null;
            // The parser reads through the cache entry, so with a DiskEditor the bytes reach the
            // temp file as they are consumed.
            CacheEntry cacheEntry = openCacheStream(connection.getInputStream());

            try {
                value = parser.parse(cacheEntry.getInputStream());
            } finally {
                // The copy is committed only for a non-null value. A parse exception or a null
                // result aborts it and leaves any earlier cache file in place.
                if (value != null)
                    cacheEntry.commit();
                else
                    cacheEntry.abort();
            }

            // A null parse result counts as a failure, so execute() can still fall back to the
            // cache.
            if (value == null)
                throw new IOException("data not successfully retrieved/parsed");

            return value;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private CacheEntry openCacheStream(InputStream stream) {
        final BufferedInputStream is = new BufferedInputStream(stream);
        CacheEntry cacheEntry;

        // Only requests with no body and a GET or unset method are written to disk. If
        // HurlCache.init was never called, the cache is null and the stream passes straight
        // through.
        if (useCache && isCacheable()) {
            final DiskCache cache = HurlCache.getCache();
            cacheEntry = cache != null ? cache.edit(is, url) :
                    new CacheEntry.StreamCacheEntry(is);
        } else {
            cacheEntry = new CacheEntry.StreamCacheEntry(is);
        }

        return cacheEntry;
    }

    private boolean isCacheable() {
        return body == null && (method == null || "GET".equals(method));
    }

    public static class Builder {
        private String url;
        private Map<String, String> headers;
        private OutputWriter body;

        /**
         * Default timeout in milliseconds, used for both connect and read.
         */
        private int timeout = 8000;

        private boolean useCache = true;
        private boolean fallbackToCache = true;
        private boolean useOnlyCache = false;
        private boolean readErrorBody = false;
        private String method;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Null or empty names are dropped, and a repeated name overwrites the earlier value.
         * Headers are sent in HashMap iteration order.
         */
        public Builder addHeader(String name, String value) {
            if (!TextUtils.isEmpty(name)) {
                ensureHeaders();

                headers.put(name, value);
            }

            return this;
        }

        public Builder body(OutputWriter body) {
            this.body = body;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder useCache(boolean value) {
            this.useCache = value;
            return this;
        }

        public Builder fallbackToCache(boolean value) {
            this.fallbackToCache = value;
            return this;
        }

        private void ensureHeaders() {
            if (headers == null) {
                headers = new HashMap<>(4);
            }
        }

        public HurlRequest build() {
            return new HurlRequest(this);
        }
    }
}
