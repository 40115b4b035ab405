/*
 * Reads unsigned values of up to 63 bits from a byte stream, in little- or big-endian bit order,
 * by buffering whole bytes in a long. bitBuffer holds bitCount pending bits; readBits tops it up
 * one byte at a time, takes the requested bits and leaves the rest pending. At end of stream
 * readBits returns -1, which no successful read can produce, because results are masked to at most
 * 63 bits and so stay non-negative.
 */
package io.bits;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

import streams.FilterStreamBase;
import streams.TrackedInputStream;

public final class BitReader implements Closeable {
    /** MASKS[n] has the lowest n bits set. */
    public static final long[] MASKS = new long[64];

    static {
        // MASKS[0] stays 0 and each step adds one low bit, so MASKS[3] is 7 and MASKS[63] is
        // Long.MAX_VALUE.
        for (int i = 1; i <= 63; i++) {
            long[] masks = MASKS;
            masks[i] = (masks[i - 1] << 1) + 1;
        }
    }

    public final TrackedInputStream input;
    public long bitBuffer;
    public int bitCount;
    public final ByteOrder byteOrder;

    public BitReader(InputStream inputStream, ByteOrder byteOrder) {
        this.input = new TrackedInputStream(inputStream, 1);
        this.byteOrder = byteOrder;
    }

    public final void close() throws IOException {
        this.input.close();
    }

    public final long readBits(int count) throws IOException {
        if (count < 0 || count > 63) {
            throw new IOException("count must not be negative or greater than 63");
        }
        int cachedSize;
        FilterStreamBase stream;
        ByteOrder order;
        while (true) {
            cachedSize = this.bitCount;
            stream = this.input;
            order = this.byteOrder;
            // Filling stops at 57 buffered bits, because one more byte would no longer fit in the
            // 64-bit buffer.
            if (cachedSize >= count || cachedSize >= 57) {
                break;
            }
            long nextByte = stream.read();
            if (nextByte < 0) {
                return -1;
            }
            if (order == ByteOrder.LITTLE_ENDIAN) {
                this.bitBuffer |= nextByte << this.bitCount;
            } else {
                this.bitBuffer = (this.bitBuffer << 8) | nextByte;
            }
            this.bitCount += 8;
        }
        long[] masks = MASKS;
        // This branch is reached only for counts 58 to 63 with 57 to 62 bits buffered. For
        // example, count 63 with 57 bits pending takes 6 bits from a new byte and keeps its other
        // 2 as the new buffer.
        if (cachedSize < count) {
            // Take the missing bits from one more byte and keep the rest as overflow.
            int bitsToAdd = count - cachedSize;
            int bitsToKeep = 8 - bitsToAdd;
            long nextByte = stream.read();
            if (nextByte < 0) {
                return -1;
            }
            long bits;
            long overflow;
            if (order == ByteOrder.LITTLE_ENDIAN) {
                this.bitBuffer = ((nextByte & masks[bitsToAdd]) << this.bitCount) | this.bitBuffer;
                bits = this.bitBuffer & masks[count];
                overflow = masks[bitsToKeep] & (nextByte >>> bitsToAdd);
            } else {
                this.bitBuffer <<= bitsToAdd;
                this.bitBuffer |= (nextByte >>> bitsToKeep) & masks[bitsToAdd];
                overflow = masks[bitsToKeep] & nextByte;
                bits = this.bitBuffer & masks[count];
            }
            this.bitBuffer = overflow;
            this.bitCount = bitsToKeep;
            return bits;
        }
        long result;
        // Little-endian consumes from the low end and shifts those bits away; big-endian takes the
        // top count of the pending bits, so 16 pending with count 12 yields bits 4 to 15.
        if (order == ByteOrder.LITTLE_ENDIAN) {
            long buffer = this.bitBuffer;
            result = buffer & masks[count];
            this.bitBuffer = buffer >>> count;
        } else {
            result = masks[count] & (this.bitBuffer >> (cachedSize - count));
        }
        this.bitCount = cachedSize - count;
        return result;
    }
}
