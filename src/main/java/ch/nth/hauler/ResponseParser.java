/*
 * Turns a raw response stream into a typed value, or throws on failure.
 */
package ch.nth.hauler;

import java.io.InputStream;

public interface ResponseParser<T> {
    T parse(InputStream stream) throws Exception;
}
