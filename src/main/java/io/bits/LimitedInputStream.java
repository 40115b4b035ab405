/*
 * Wraps an input stream and stops reads and skips once bytesRead reaches limit, where a negative
 * limit means no cap. bytesRead advances through afterRead and skip. mark and reset save and
 * restore it together with the wrapped stream's position, so the cap still holds after rewinding.
 */
package io.bits;

import java.io.IOException;
import java.io.InputStream;

import streams.FilterStreamBase;

public final class LimitedInputStream extends FilterStreamBase {
    public long markPosition;
    public long bytesRead = 0;
    public final long limit;
    public boolean closeIn;

    public final int read() throws IOException {
        if (isLimitReached()) {
            getBytesRead();
            return -1;
        }
        return super.read();
    }

    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (isLimitReached()) {
            getBytesRead();
            return -1;
        }
        long toRead = length;
        long max = this.limit;
        if (max >= 0) {
            // The request is shortened to what is left: with limit 100, 90 bytes read and length
            // 50, it asks for 10 bytes.
            toRead = Math.min(toRead, max - getBytesRead());
        }
        return super.read(buffer, offset, (int) toRead);
    }

    public LimitedInputStream(InputStream stream, long limit) {
        super(stream);
        this.limit = limit;
        this.closeIn = true;
        // closeIn ends as false, so close leaves the wrapped stream open.
        this.closeIn = false;
    }

    public final int available() throws IOException {
        if (isLimitReached()) {
            getBytesRead();
            return 0;
        }
        return this.in.available();
    }

    public final void close() throws IOException {
        if (this.closeIn) {
            this.in.close();
        }
    }

    @Override
    public final synchronized void afterRead(int n) {
        // An end-of-stream result of -1 adds nothing to the count.
        if (n != -1) {
            this.bytesRead += n;
        }
    }

    public final synchronized long getBytesRead() {
        return this.bytesRead;
    }

    public final boolean isLimitReached() {
        long max = this.limit;
        return max >= 0 && getBytesRead() >= max;
    }

    public final synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        this.markPosition = this.bytesRead;
    }

    public final boolean markSupported() {
        return this.in.markSupported();
    }

    public final synchronized void reset() {
        try {
            this.in.reset();
            // bytesRead is restored only after the wrapped reset succeeds; any failure is rethrown
            // unchecked through sneakyThrow.
            this.bytesRead = this.markPosition;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized long skip(long n) throws IOException {
        long max = this.limit;
        if (max >= 0) {
            // A skip is trimmed like a read, and the count grows by what the wrapped stream
            // actually skipped, which may be fewer bytes.
            n = Math.min(n, max - getBytesRead());
        }
        long skip = this.in.skip(n);
        this.bytesRead += skip;
        return skip;
    }

    public final String toString() {
        return this.in.toString();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
