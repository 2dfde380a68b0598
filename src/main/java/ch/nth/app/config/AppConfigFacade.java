/*
 * Loads a typed configuration object from plist data and keeps it in a single instance field.
 * setup() must run first: it stores the application context, target class and URL, and initialises
 * the shared disk cache. get() works synchronously from the disk cache and then the bundled asset,
 * and falls back to a no-argument instance. getAsync() puts a network request ahead of those two
 * sources and runs the chain on a background thread. Both paths hand the current instance to any
 * listeners in the list, with a flag telling which path produced it.
 */
package ch.nth.app.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ch.nth.hauler.AssetsRequest;
import ch.nth.hauler.CacheRequest;
import ch.nth.hauler.Hauler;
import ch.nth.hauler.HurlCache;
import ch.nth.hauler.HurlRequest;
import ch.nth.hauler.Request;
import ch.nth.hauler.ResponseCallback;
import ch.nth.hauler.Result;
import ch.nth.hauler.SimpleRequestInfo;

import java.util.ArrayList;
import java.util.List;

public class AppConfigFacade<T> {

    private Context context;
    private Class<T> clz;

    private String url;
    private T instance;

    private List<ConfigListener<T>> listeners;

    /**
     * Loading happens only on the first call. Later calls return the stored instance but still
     * notify listeners each time. Only the cache and asset sources are tried, so this path never
     * touches the network.
     */
    public T get() {
        if (instance == null) {
            if (clz == null) {
                Log.e("AppConfigFacade", "setup() must be called before get()");
                return null;
            }

            // Capacity 2 matches the cache and asset sources. Either factory may return null when
            // its inputs are missing; for example, an empty URL leaves only the asset request.
            final List<Request> requests = new ArrayList<>(2);

            addIfNotNull(requests, createCacheRequest());
            addIfNotNull(requests, createAssetsRequest());

            // Hauler tries the requests in order and stops at the first one that yields a value.
            final Result<T> result = Hauler.execute(PlistParser.create(clz),
                    requests.toArray(new Request[requests.size()]));

            if (result.hasValue()) {
                instance = result.getValue();
            }

            // Reached when every source failed or parsed to null. createDefaultInstance itself
            // returns null if the class cannot be instantiated, so get() can still return null.
            if (instance == null) {
                Log.w("AppConfigFacade", "Falling back to the default instance. " +
                        "This should not happen during normal app operation. Please check " +
                        "your configuration setup.");

                instance = createDefaultInstance();
            }
        }

        if (listeners != null) {
            // Trigger the listener when retrieving the instance in
            // a synchronous way.
            for (ConfigListener<T> listener : listeners) {
                listener.onConfigLoaded(instance, false);
            }
        }

        return instance;
    }

    /**
     * Returns the Hauler request id, or -1 when setup() has not run. In that case the callback
     * receives a failed Result synchronously, before this method returns.
     */
    public int getAsync(final ResponseCallback<T> callback) {
        int requestId = -1;

        if (clz == null) {
            final Result<T> result = new Result<>();

            final Exception ex = new IllegalStateException("setup() must be " +
                    "called before get()");

            result.addRequestInfo(new SimpleRequestInfo("AppConfigFacade", ex));

            if (callback != null)
                callback.onResult(result);
        } else {
            // The order sets priority: network first, then the disk copy the network request may
            // have written, then the bundled asset.
            final List<Request> requests = new ArrayList<>(3);

            addIfNotNull(requests, createHurlRequest());
            addIfNotNull(requests, createCacheRequest());
            addIfNotNull(requests, createAssetsRequest());

            final PlistParser<T> parser = PlistParser.create(clz);
            // The wrapper stores the loaded value and notifies listeners before the caller's
            // callback runs.
            final ConfigCallbackWrapper wrapper = new ConfigCallbackWrapper(callback);

            requestId = Hauler.executeAsync(wrapper, parser,
                    requests.toArray(new Request[requests.size()]));
        }

        return requestId;
    }

    protected final void addIfNotNull(List<Request> list, Request request) {
        if (request != null)
            list.add(request);
    }

    /**
     * Successful responses are cached, but the request does not fall back to the cache itself,
     * because the separate cache request that follows it covers that case. The 4000 ms timeout
     * overrides the builder's default of 8000 ms.
     */
    protected HurlRequest createHurlRequest() {
        HurlRequest request = null;

        if (!TextUtils.isEmpty(url)) {
            request = new HurlRequest.Builder()
                    .url(url)
                    .useCache(true)
                    .fallbackToCache(false)
                    .timeout(4000)
                    .build();
        }

        return request;
    }

    protected CacheRequest createCacheRequest() {
        return !TextUtils.isEmpty(url) ? CacheRequest.create(url) : null;
    }

    protected AssetsRequest createAssetsRequest() {
        final String path = getSettingsPath();

        AssetsRequest request = null;

        if (context != null && !TextUtils.isEmpty(path))
            request = AssetsRequest.create(context, path);

        return request;
    }

    /**
     * This is an asset-relative path. Subclasses can override it, and an empty result disables the
     * asset source.
     */
    protected String getSettingsPath() {
        return "plist/application-settings.plist";
    }

    /**
     * Uses reflection. Any failure, such as an abstract class or an inaccessible no-arg
     * constructor, is swallowed and yields null.
     */
    public T createDefaultInstance() {
        T instance = null;

        if (clz != null) {
            try {
                instance = clz.newInstance();
            } catch (Exception ignored) {
            }
        }

        return instance;
    }

    /**
     * Only the application context is kept, so no activity is retained. HurlCache.init replaces
     * the shared disk cache on every call. With a null context the cache is unavailable, and cache
     * lookups return null.
     */
    public void setup(Context ctx, Class<T> clz, String url) {
        this.context = ctx != null ? ctx.getApplicationContext() : null;
        this.clz = clz;
        this.url = url;

        HurlCache.init(context);
    }

    private class ConfigCallbackWrapper implements ResponseCallback<T> {
        private final ResponseCallback<T> callback;

        private ConfigCallbackWrapper(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Result<T> response) {
            // A failed async load keeps the previous instance, which may still be null, and
            // listeners receive that instance.
            if (response.hasValue())
                instance = response.getValue();

            if (listeners != null) {
                for (ConfigListener<T> listener : listeners) {
                    // Trigger the listener when retrieving the instance in
                    // an asynchronous way.
                    listener.onConfigLoaded(instance, true);
                }
            }

            if (callback != null)
                callback.onResult(response);
        }
    }
}
