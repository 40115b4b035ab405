// Stand-in for the sherpa-onnx speech engine (not served): the voice activity detector. Speech is
// detected while a window (windowSize samples) has an RMS above threshold * 0.04 (0.02 for the usual
// 0.5), and for minSilenceDuration seconds after the last such window. The constructor fails when the
// named Silero model file doesn't exist.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

class Vad(
    assetManager: AssetManager? = null,
    val config: VadModelConfig,
) {
    private val window = config.sileroVadModelConfig.windowSize.coerceAtLeast(1)
    private val pending = ArrayList<Float>()
    private var silentSamples = Long.MAX_VALUE / 2

    init {
        ToneCodec.requireFiles(config.sileroVadModelConfig.model, config.tenVadModelConfig.model)
    }

    fun acceptWaveform(samples: FloatArray) {
        for (v in samples) pending.add(v)
        val level = config.sileroVadModelConfig.threshold * 0.04f
        while (pending.size >= window) {
            val w = FloatArray(window) { pending[it] }
            pending.subList(0, window).clear()
            if (ToneCodec.rms(w, 0, window) > level) silentSamples = 0 else silentSamples += window
        }
    }

    fun isSpeechDetected(): Boolean =
        silentSamples < config.sileroVadModelConfig.minSilenceDuration * config.sampleRate.coerceAtLeast(1)
}
