package io.bits;

import java.util.Arrays;
import java.util.function.Supplier;

import buffers.BufferPool;

/**
 * Supplies byte or char buffers, chosen by {@link #kind}.
 */
public final class BufferSupplier implements Supplier {
    /** {@code 0} and {@code 2} = new 8192-byte buffer, {@code 1} = cleared shared scratch buffer, other = new 8192-char buffer. */
    public final int kind;

    public BufferSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                {
                    byte[] sharedBuffer = BufferPool.sharedBuffer;
                    return new byte[8192];
                }
            case 1:
                {
                    byte[] bArr = BufferPool.scratchBuffer;
                    // The same array is handed out on every call, zeroed first, so callers must
                    // not keep it across calls.
                    Arrays.fill(bArr, (byte) 0);
                    return bArr;
                }
            case 2:
                // Cases 0 and 2 always return a fresh array.
                return new byte[8192];
            default:
                return new char[8192];
        }
    }
}
