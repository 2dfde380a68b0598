/*
 * Adapts the plist library's DefaultParser to Hauler's ResponseParser. parse reads the whole
 * stream into a byte array and maps it onto the class given to create(), which rejects a null
 * class with IllegalArgumentException.
 */
package ch.nth.app.config;

import ch.nth.hauler.ResponseParser;
import ch.nth.result.io.IoUtils;
import ch.nth.simpleplist.parser.DefaultParser;
import ch.nth.simpleplist.parser.Parser;

import java.io.InputStream;

public class PlistParser<T> implements ResponseParser<T> {
    private final Parser parser = new DefaultParser();
    private final Class<? extends T> clz;

    private PlistParser(Class<? extends T> clz) {
        if (clz == null)
            throw new IllegalArgumentException("clazz == null");

        this.clz = clz;
    }

    public static <T> PlistParser<T> create(Class<? extends T> clz) {
        return new PlistParser<>(clz);
    }

    @Override
    public T parse(InputStream is) throws Exception {
        final byte[] bytes = IoUtils.readBytes(is);

        return parser.parse(clz, bytes);
    }
}
