/*
 * Stores response bytes as files in a subdirectory of the app cache, named from a hash of the key
 * (the request URL). Reads go through get(), which opens the file for the key and hands it to a
 * parser. Writes happen as a side effect of reading a network stream: edit() returns a DiskEditor
 * whose TeeInputStream copies every byte the parser consumes into a temporary file. commit()
 * renames that file to the cache file, and abort() deletes it. Readers and writers share the
 * directory and the naming from hashKey.
 */
package ch.nth.hauler;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DiskCache {
    private final File cacheDir;

    DiskCache(Context ctx) {
        this(ctx, "hurl_cache");
    }

    /**
     * With a null context the cache stays unavailable and every lookup yields null. A failed
     * mkdirs is only logged, and isAvailable then reports false.
     */
    DiskCache(Context ctx, String name) {
        if (ctx != null) {
            cacheDir = new File(ctx.getCacheDir(), name);

            if (!cacheDir.exists()) {
                // Cache directory doesn't get automatically create when
                // writing the output stream, hence, manually create the
                // cache directory if not yet available
                boolean created = cacheDir.mkdirs();

                if (created)
                    Logger.logVerbose("disk cache directory '%s' " +
                            "successfully created", name);
                else
                    Logger.logVerbose("failed to create disk cache " +
                            "directory '%s'", name);
            }
        } else {
            cacheDir = null;
        }
    }

    boolean isAvailable() {
        return cacheDir != null && cacheDir.exists();
    }

    public synchronized <T> T get(String key, ResponseParser<T> parser)
            throws Exception {
        // An unavailable cache returns null rather than throwing. A missing file for an available
        // cache throws IOException from readFile.
        return !isAvailable() ? null : readFile(fileFor(key), parser);
    }

    /**
     * Splits the key at its midpoint and concatenates the decimal hashCode of each half. For
     * example, "abcd" gives "3105" + "3169" = "31053169". Negative hash codes put a minus sign in
     * the name, an empty key gives "00", and a null key throws NullPointerException.
     */
    private String hashKey(String key) {
        int index = key.length() / 2;

        final String a = String.valueOf(key.substring(0, index).hashCode());
        final String b = String.valueOf(key.substring(index).hashCode());

        return a + b;
    }

    public File fileFor(String key) {
        // Hash in, hash out!
        return !isAvailable() ? null : new File(cacheDir, hashKey(key));
    }

    /**
     * The parser consumes the stream inside the try, so the file is closed even if parsing throws.
     */
    private <T> T readFile(File file, ResponseParser<T> parser)
            throws Exception {

        if (parser == null)
            throw new IllegalArgumentException("parser == null");

        if (file == null || !file.exists())
            throw new IOException("file not found");

        Logger.logVerbose("reading cache file: %s", file.getName());

        InputStream fis = null;

        try {
            fis = new FileInputStream(file);
            return parser.parse(fis);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The returned editor needs one commit() or abort() after the stream has been read, otherwise
     * its temp file stream stays open.
     */
    CacheEntry edit(InputStream stream, String key) {
        return new DiskEditor(stream, key);
    }

    /**
     * Forwards every InputStream call to the delegate, giving subclasses one place to intercept
     * reads.
     */
    private static class DelegatingInputStream extends InputStream {

        protected volatile InputStream delegate;

        protected DelegatingInputStream(InputStream delegate) {
            this.delegate = delegate;
        }

        @Override
        public int available() throws IOException {
            return delegate.available();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }

        @Override
        public synchronized void mark(int limit) {
            delegate.mark(limit);
        }

        @Override
        public boolean markSupported() {
            return delegate.markSupported();
        }

        @Override
        public int read() throws IOException {
            return delegate.read();
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            return delegate.read(buffer);
        }

        @Override
        public int read(byte[] buffer, int offset, int length)
                throws IOException {
            return delegate.read(buffer, offset, length);
        }

        @Override
        public synchronized void reset() throws IOException {
            delegate.reset();
        }

        @Override
        public long skip(long byteCount) throws IOException {
            return delegate.skip(byteCount);
        }
    }

    static class TeeInputStream extends DelegatingInputStream {
        private final OutputStream tee;

        protected TeeInputStream(InputStream is, OutputStream tee) {
            super(is);
            this.tee = tee;
        }

        @Override
        public boolean markSupported() {
            // Mark/reset would replay bytes already copied to the tee
            return false;
        }

        /**
         * Each byte handed to the caller is also written to the tee, but the end-of-stream marker
         * -1 is not. A failing tee write surfaces as an IOException from read, which aborts the
         * parse.
         */
        @Override
        public synchronized int read() throws IOException {
            int value = super.read();

            if (value != -1)
                tee.write(value);

            return value;
        }

        /**
         * Only the bytes actually read are copied; a return of 0 or -1 copies nothing.
         */
        @Override
        public synchronized int read(byte[] buffer) throws IOException {
            int bytesRead = super.read(buffer);

            if (bytesRead > 0)
                tee.write(buffer, 0, bytesRead);

            return bytesRead;
        }

        /**
         * Copying starts at offset, not at 0, because only buff[offset, offset + bytesRead) was
         * filled by this read.
         */
        @Override
        public synchronized int read(byte[] buff, int offset, int length)
                throws IOException {
            int bytesRead = super.read(buff, offset, length);

            if (bytesRead > 0)
                tee.write(buff, offset, bytesRead);

            return bytesRead;
        }

        /**
         * Flushes and then closes the file stream, ignoring errors. The source stream is not
         * closed here.
         */
        synchronized void closeTee() {
            if (tee != null) {
                try {
                    tee.flush();
                } catch (IOException ignored) {
                }

                try {
                    tee.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes into "<hash>_temp", so a partly written response never replaces the existing cache
     * file.
     */
    class DiskEditor extends CacheEntry {
        private final InputStream stream;
        private final File tempFile;
        private final File cacheFile;
        private final TeeInputStream tee;

        public DiskEditor(InputStream is, String key) {
            OutputStream fos = null;
            TeeInputStream tee = null;
            this.stream = is;

            // When the cache directory is missing or the temp file cannot be opened, tee stays
            // null and the editor passes the original stream through.
            if (isAvailable()) {
                final String hashedKey = hashKey(key);

                cacheFile = new File(cacheDir, hashedKey);
                tempFile = new File(cacheDir, hashedKey + "_temp");

                try {
                    fos = new BufferedOutputStream(
                            new FileOutputStream(tempFile));
                } catch (Exception ignored) {
                    // engage fallback
                    Log.v("DiskCache", "disk cache editor failed to " +
                            "create stream");
                }
            } else {
                cacheFile = null;
                tempFile = null;
            }

            if (fos != null)
                tee = new TeeInputStream(is, fos);

            this.tee = tee;
        }

        @Override
        public InputStream getInputStream() {
            return tee != null ? tee : stream;
        }

        @Override
        boolean commit() {
            if (tee != null)
                tee.closeTee();

            // The tee is closed first so its buffered bytes reach disk before the rename. Returns
            // false when no temp file exists or the rename fails.
            return tempFile != null && tempFile.exists()
                    && tempFile.renameTo(cacheFile);
        }

        @Override
        boolean abort() {
            if (tee != null)
                tee.closeTee();

            // Discards the partial copy and leaves the previous cache file untouched.
            return tempFile != null && tempFile.delete();
        }
    }
}
