/*
 * A ByteArrayBody whose bytes are the given string, encoded once at construction by
 * IoUtils.encode.
 */
package ch.nth.result.io;

public class StringBody extends ByteArrayBody {

    public StringBody(String s, String charset) {
        super(IoUtils.encode(s, charset));
    }

}
