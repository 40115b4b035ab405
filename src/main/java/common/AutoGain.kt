package common

import kotlin.math.pow

/**
 * Automatic gain on 16-bit PCM, in place: moves each frame's peak toward targetLevelDbfs below
 * full scale, never amplifying by more than maxGainDb. The gain follows slowly upward and quickly
 * downward, so a loud onset is tamed at once.
 */
class AutoGain(private val targetLevelDbfs: Int, private val maxGainDb: Int) {
    private val targetPeak = 32767.0 * 10.0.pow(-targetLevelDbfs / 20.0)
    private val maxGain = 10.0.pow(maxGainDb / 20.0)
    var gain = 1.0
        private set

    fun process(samples: ShortArray) {
        var peak = 0
        for (s in samples) peak = maxOf(peak, kotlin.math.abs(s.toInt()))
        if (peak == 0) return
        val wanted = (targetPeak / peak).coerceAtMost(maxGain)
        gain = if (wanted < gain) wanted else gain + (wanted - gain) * 0.05
        if (gain == 1.0) return
        for (i in samples.indices) {
            samples[i] = (samples[i] * gain).toInt().coerceIn(-32768, 32767).toShort()
        }
    }
}
