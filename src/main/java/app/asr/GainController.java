/*
 * Automatic gain control that steers each chunk's RMS level toward 1200, changing the gain
 * gradually from chunk to chunk; the gain persists across calls.
 */
package app.asr;

public final class GainController {
    public final double attack;
    public float gain;
    public final double release;

    public GainController() {
        this.gain = 1f;
        double windowMs = 10f;
        // These come to about 0.005 per chunk for raising the gain and 0.095 for lowering it, so
        // the gain falls roughly twenty times faster than it rises.
        this.attack = 1.0 - Math.exp(-windowMs / 1000 / 2.0);
        this.release = 1.0 - Math.exp(-windowMs / 1000 / 0.1);
    }

    // Smoothly moves the gain toward the level that brings the chunk RMS to targetRms
    public final void applyGain(short[] chunk) {
        double sumSquares = 0.0;
        for (short sample : chunk) {
            sumSquares += sample * sample;
        }
        double rms = Math.sqrt(sumSquares / chunk.length);
        // This also catches an empty chunk, whose 0/0 RMS is NaN, and near-silence, which would
        // ask for a huge gain.
        if (!(rms >= 1.0)) {
            return;
        }

        double targetRms = 1200.0;
        float targetGain = (float) (targetRms / rms);

        float maxGain = 8.0f;

        targetGain = kotlin.ranges.RangesKt.coerceIn(targetGain, 1.0f / maxGain, maxGain);

        float currentGain = this.gain;
        float factor = (float) ((targetGain < currentGain) ? release : attack);
        // Example: an RMS of 300 gives a target of 4; from gain 1 the raise step yields 0.995*1 +
        // 0.005*4 = 1.015.
        this.gain = (1.0F - factor) * currentGain + targetGain * factor;

        for (int i = 0; i < chunk.length; i++) {
            int amplifiedSample = (int) (chunk[i] * this.gain);
            chunk[i] =
                    (short)
                            kotlin.ranges.RangesKt.coerceIn(amplifiedSample, -32768, 32767);
        }
    }
}
