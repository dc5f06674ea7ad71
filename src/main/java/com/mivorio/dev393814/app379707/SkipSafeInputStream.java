package com.mivorio.dev393814.app379707;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the requested number of bytes, reading a byte whenever the wrapped
 * stream skips none.
 */
final class SkipSafeInputStream extends FilterInputStream {
    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    /**
     * Loops until byteCount bytes are skipped. A zero skip reads one byte instead, so fewer bytes
     * are returned only at end of stream. A byteCount of zero or less returns 0.
     */
    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;
        while (skipped < byteCount) {
            long skip = this.in.skip(byteCount - skipped);
            if (skip == 0) {
                if (read() < 0) {
                    break; // we reached EOF
                } else {
                    skip = 1; // we read one byte
                }
            }
            skipped += skip;
        }
        return skipped;
    }
}
