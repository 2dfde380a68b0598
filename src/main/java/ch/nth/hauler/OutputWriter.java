package ch.nth.hauler;

import java.io.IOException;
import java.io.OutputStream;

/**
 * HTTP body content writer
 */
public interface OutputWriter {
    /**
     * Called once per request, before the response code is read.
     */
    void write(OutputStream stream) throws IOException;
}
