/*
 * Writes a fixed byte array to a caller-supplied stream and flushes it, serving as an OutputWriter
 * request or response body.
 */
package ch.nth.result.io;

import ch.nth.hauler.OutputWriter;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayBody implements OutputWriter {

    final byte[] bytes;

    public ByteArrayBody(byte[] b) {
        this.bytes = b;
    }

    @Override
    public void write(OutputStream o) throws IOException {
        // The stream is flushed but never closed here; closing it is left to the caller.
        o.write(this.bytes);
        o.flush();
    }

}
