/*
 * Holds a span of audio samples with its start and end times in milliseconds. Equality and hashing
 * look only at the two times, so spans with equal bounds but different samples are equal and hash
 * alike.
 */
package app.asr;

import java.util.Arrays;

public final class VadSpan {
    public final long endMs;
    public final float[] samples;
    public final long startMs;

    public VadSpan(long startMs, long endMs, float[] samples) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.samples = samples;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof VadSpan)) {
            return false;
        } else {
            VadSpan span = (VadSpan) other;
            long otherStart = span.startMs;
            long otherEnd = span.endMs;
            if (this.startMs != otherStart) {
                return false;
            } else {
                return this.endMs == otherEnd;
            }
        }
    }

    @Override
    public final int hashCode() {
        int startHash = Long.hashCode(this.startMs) * 31;
        // For startMs 1000 and endMs 2000: 1000*31 = 31000, plus 2000 gives 33000.
        return Long.hashCode(this.endMs) + startHash;
    }

    @Override
    public final String toString() {
        long start = this.startMs;
        long end = this.endMs;
        // Every sample is printed, so the string grows with the length of the span.
        String samplesText = Arrays.toString(this.samples);
        StringBuilder builder = new StringBuilder(
                "VadSpan(startMs=" + start + ", " + "endMs=" + end + ", " + "samples16k=" + samplesText + ")"
        );
        return builder.toString();
    }
}
