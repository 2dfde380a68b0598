package ch.nth.hauler;

import android.content.Context;

/**
 * <code>HurlCache</code> configures disk cache settings for the
 * <em>Hauler</em> networking layer; class access to the cache is
 * strictly package-local.
 */
public class HurlCache {

    private static DiskCache cache;

    /**
     * Replaces any existing cache. Until the first call, getCache() returns null.
     */
    public static void init(Context ctx) {
        cache = new DiskCache(ctx);
    }

    static DiskCache getCache() {
        return cache;
    }
}
