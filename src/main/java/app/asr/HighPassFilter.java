/*
 * Removes DC offset from 16-bit PCM in place, keeping the last input and output across calls so
 * that chunks of one stream filter continuously.
 */
package app.asr;

public final class HighPassFilter {
    public float previousInput;
    public float previousOutput;

    // DC-blocking high-pass: y[n] = x[n] - x[n-1] + R * y[n-1]
    public final void process(short[] chunk) {
        float R = 0.995f;

        for (int i = 0; i < chunk.length; i++) {
            float x = chunk[i];
            float y = x - previousInput + (R * previousOutput);
            previousInput = x;
            previousOutput = y;

            // A non-finite result resets both state values and writes silence for that sample.
            if (Float.isNaN(y) || Float.isInfinite(y)) {
                previousInput = 0f;
                previousOutput = 0f;
                chunk[i] = 0;
                continue;
            }

            chunk[i] =
                    (short)
                            kotlin.ranges.RangesKt.coerceIn((int) y, -32768, 32767);
        }
    }
}
