/*
 * Static helpers that encode strings to bytes and read a whole input stream into bytes or text.
 * Both string readers go through readBytes, which buffers the full stream in memory, and
 * readString fixes the charset to UTF-8.
 */
package ch.nth.result.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class IoUtils {

    private IoUtils() {
    }

    public static byte[] encode(String s, String charset) {
        byte[] bytes;
        // A null string and an unsupported charset name both give an empty array instead of an
        // exception.
        if (s == null) {
            bytes = new byte[0];
        } else {
            try {
                bytes = s.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                bytes = new byte[0];
            }
        }
        return bytes;
    }

    public static String readString(InputStream inputStream) throws IOException {
        return readStringWithCharset(inputStream, "UTF-8");
    }

    public static String readStringWithCharset(InputStream inputStream, String charset) throws IOException {
        byte[] data = readBytes(inputStream);
        // Unlike encode, an unknown charset here throws UnsupportedEncodingException to the
        // caller.
        String value = new String(data, charset);
        return value;
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // Reads 1024-byte chunks until read returns -1; the input stream is left open.
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }
}
