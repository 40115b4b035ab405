/*
 * Stores one second-order filter section: b0, b1 and b2 in a three-entry feedforward array, a1 and
 * a2 in a two-entry feedback array, with four state slots starting at zero.
 */
package app.asr;

// Biquad coefficients and the previous two inputs and outputs
public final class BiquadFilter {
    public final float[] feedback;
    public final float[] feedforward;
    public float x1;
    public float x2;
    public float y1;
    public float y2;

    public BiquadFilter(float b0, float b1, float b2, float a1, float a2) {
        float[] numerator = new float[]{b0, b1, b2};
        this.feedforward = numerator;
        float[] denominator = new float[]{a1, a2};
        this.feedback = denominator;
    }
}
