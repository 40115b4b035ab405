/*
 * Wraps its own copy of a byte array so that two instances are equal, and hash alike, whenever
 * their contents match.
 */
package bytes;

import java.util.Arrays;

public final class Bytes {
    public final byte[] data;

    /**
     * Copies the first _length bytes; a _length larger than the array makes the copy throw, and a
     * negative one makes the allocation throw.
     */
    public Bytes(byte[] _array, int _length) {
        data = new byte[_length];
        System.arraycopy(_array, 0, data, 0, _length);
    }

    public static Bytes of(byte[] _data) {
        if (_data == null) {
            throw new NullPointerException("data must be non-null");
        } else {
            return new Bytes(_data,_data.length);
        }
    }

    @Override
    public final boolean equals(Object _other) {
        return !(_other instanceof Bytes) ? false : Arrays.equals(((Bytes) _other).data, data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + a.a_2.x0(data) + ")";
    }
}
