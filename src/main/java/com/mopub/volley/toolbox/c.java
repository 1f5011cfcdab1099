/*
 * Wraps an input stream and keeps a running count of the bytes its read calls return, adding
 * nothing for reads that hit end of stream.
 */
package com.mopub.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class c extends FilterInputStream {
    /**
     * Starts at zero and is never reset, so it holds the total for the wrapped stream's whole
     * life.
     */
    int a;

    private c(InputStream stream) {
        super(stream);
        a = 0;
    }

    c(InputStream stream, byte b) {
        this(stream);
    }

    @Override
    public final int read() throws IOException {
        int i;
        i = super.read();
        if (i != -1) {
            a = a + 1;
        }
        return i;
    }

    @Override
    public final int read(byte[] buf, int offset, int len) throws IOException {
        int bytesIntoBuffer;
        bytesIntoBuffer = super.read(buf, offset, len);
        // A return of -1 adds nothing; a partial read of 3 bytes adds 3, not len.
        if (bytesIntoBuffer != -1)
            a += bytesIntoBuffer;
        return bytesIntoBuffer;
    }
}
