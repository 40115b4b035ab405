/*
 * Defines UNSET as zero; the result of the nanosecond conversion in the static block is discarded.
 */
package io.bits;

import java.util.concurrent.TimeUnit;

public abstract class Defaults {
    public static final int UNSET;

    static {
        UNSET = 0;
        TimeUnit.MILLISECONDS.toNanos(1L);
    }
}
