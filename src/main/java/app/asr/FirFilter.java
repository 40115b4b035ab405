/*
 * Low-pass filters 16-bit PCM and keeps one sample in three, with a 385-tap filter built once in
 * the constructor. History holds the previous call's latest inputs, so successive chunks of one
 * stream filter as if joined; resample and process just call filterDecimate.
 */
package app.asr;

/**
 * Holds the taps and the history.
 */
public final class FirFilter {

    public int decimation;
    public final Object taps;
    public Object history;

    // Hann-windowed sinc low-pass taps, normalized to unit DC gain
    public FirFilter() {
        this.decimation = 3;
        int decimationFactor = 3;
        // An argument of pi*n/3 puts the cutoff at one sixth of the input rate: 8 kHz for 48 kHz
        // input, which is the Nyquist limit at 16 kHz.
        double cutoffFreq = 1.0 / decimationFactor;

        int numTaps = 385;
        float[] coefficients = new float[numTaps];
        double sum = 0.0;

        for (int i = 0; i < numTaps; i++) {
            // n runs from -192 to 192, so the middle tap has n = 0 and takes the sinc limit 1
            // instead of dividing zero by zero.
            int n = i - ((numTaps - 1) / 2);
            double sinc;

            if (n == 0) {
                sinc = 1.0;
            } else {
                double arg = Math.PI * cutoffFreq * n;
                sinc = Math.sin(arg) / arg;
            }

            double window =
                    0.5 * (1.0 - Math.cos(2 * Math.PI * i / (numTaps - 1)));

            float val = (float) (sinc * window);
            coefficients[i] = val;
            sum += val;
        }

        for (int i = 0; i < numTaps; i++) {
            coefficients[i] /= sum;
        }

        this.taps = coefficients;
        this.history = new short[numTaps];
    }

    // Low-pass filters the input and keeps every decimation-th sample;
    // the tail of the input is kept as history for the next call
    public short[] filterDecimate(short[] in) {
        int inLen = in.length;
        // Leftover samples give no output but still enter history: 1000 inputs give 333 outputs.
        int outLen = inLen / decimation;
        short[] out = new short[outLen];
        short[] history = (short[]) this.history;
        float[] coeffs = (float[]) taps;

        for (int i = 0; i < outLen; i++) {
            int inputIndex = i * decimation;
            double acc = 0.0;

            for (int k = 0; k < coeffs.length; k++) {
                // k = 384 reads the current input sample and k = 0 reads 384 samples back; a
                // negative index counts back from the end of history, so -1 reads its newest
                // entry.
                int coeffIndex = inputIndex - (coeffs.length - 1 - k);
                double sample;
                if (coeffIndex < 0) {
                    int historyIndex = history.length + coeffIndex;
                    if (historyIndex >= 0 && historyIndex < history.length) {
                        sample = history[historyIndex];
                    } else {
                        sample = 0.0;
                    }
                } else if (coeffIndex < in.length) {
                    sample = in[coeffIndex];
                } else {
                    sample = 0.0;
                }
                acc += sample * coeffs[k];
            }

            out[i] = (short) kotlin.ranges.RangesKt.coerceIn((int) acc, -32768, 32767);
        }

        // Shifts the old history left by the chunk length and appends the newest inputs; a
        // 100-sample chunk keeps 285 old samples plus those 100.
        int historySize = Math.min(coeffs.length, in.length);
        int shift = in.length - historySize;
        System.arraycopy(
                history, historySize, history, 0, history.length - historySize);
        for (int i = 0; i < historySize; i++) {
            history[history.length - historySize + i] = in[shift + i];
        }

        return out;
    }

    // 48 kHz in, 16 kHz out
    public short[] resample(short[] in) {
        return filterDecimate(in);
    }

    public short[] process(short[] in) {
        return filterDecimate(in);
    }
}
