package com.mivorio.dev393814.app379707;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the requested number of bytes, reading a byte whenever the wrapped
 * stream skips none.
 */
final class SkipSafeInputStream2
extends FilterInputStream {
    public SkipSafeInputStream2(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Asked for 3 bytes while the wrapped stream skips 0 then 2: one byte is read, then 2 are
     * skipped, for a total of 3. Stops early only at end of stream.
     */
    @Override
    public final long skip(long n)
    throws IOException {
        long totalBytesSkipped = 0L;
        while(totalBytesSkipped < n) {
            long bytesSkipped = this.in.skip(n - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                int read = read();
                if (read < 0) {
                    break; // we reached EOF
                } else {
                    bytesSkipped = 1; // we read one byte
                }
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
