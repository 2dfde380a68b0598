/*
 * Wraps the stream a parser reads, with commit and abort hooks for whatever is written alongside
 * it. StreamCacheEntry only passes the stream through, and both of its hooks report false.
 */
package ch.nth.hauler;

import java.io.InputStream;

abstract class CacheEntry {
    abstract InputStream getInputStream();

    abstract boolean commit();
    abstract boolean abort();

    static class StreamCacheEntry extends CacheEntry {
        private final InputStream stream;

        StreamCacheEntry(InputStream stream) {
            this.stream = stream;
        }

        @Override
        InputStream getInputStream() {
            return stream;
        }

        @Override
        boolean commit() {
            return false;
        }

        @Override
        boolean abort() {
            return false;
        }
    }
}
