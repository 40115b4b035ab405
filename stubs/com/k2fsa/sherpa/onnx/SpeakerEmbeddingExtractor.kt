// Stand-in for the sherpa-onnx speech engine (not served): the speaker embedding extractor. The embedding
// is the spectrum of the voice pitch region: the power at 192 frequencies from 100 to 482 Hz (2 Hz apart),
// summed over the voiced runs of the stream (Hann-windowed, at most 2 s), L2-normalised. The stand-in TTS puts each
// speaker's pitch at its own frequency there, so voices of different speaker ids have a low cosine
// similarity and one voice speaking different texts a high one. The constructor fails when the named
// model file doesn't exist.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

class SpeakerEmbeddingExtractor(
    assetManager: AssetManager? = null,
    val config: SpeakerEmbeddingExtractorConfig,
) {
    init {
        ToneCodec.requireFiles(config.model)
    }

    fun dim(): Int = DIM

    fun createStream(): OnlineStream = OnlineStream()

    fun isReady(s: OnlineStream): Boolean = s.size >= ToneCodec.RATE / 10 || (s.finished && s.size > 0)

    fun compute(s: OnlineStream): FloatArray {
        val x = s.all()
        var peak = 0f
        for (i in 0 until x.size step ToneCodec.FRAME) peak = maxOf(peak, ToneCodec.rms(x, i, minOf(x.size, i + ToneCodec.FRAME)))
        val e = FloatArray(DIM)
        var used = 0
        var i = 0
        // Each voiced run (at most 2 s in all) adds its Hann-windowed power spectrum.
        while (i < x.size && used < 2 * ToneCodec.RATE) {
            var end = i
            while (end < x.size && ToneCodec.rms(x, end, minOf(x.size, end + ToneCodec.FRAME)) > maxOf(0.01f, 0.1f * peak)) {
                end = minOf(x.size, end + ToneCodec.FRAME)
            }
            if (end - i >= 4 * ToneCodec.FRAME) {
                val n = end - i
                val run = FloatArray(n) { k -> x[i + k] * (0.5f - 0.5f * cos(2 * PI * k / (n - 1)).toFloat()) }
                for (k in 0 until DIM) e[k] += ToneCodec.power(run, 0, n, 100.0 + 2.0 * k).toFloat()
                used += n
            }
            i = if (end > i) end else i + ToneCodec.FRAME
        }
        val norm = sqrt(e.sumOf { it.toDouble() * it }).toFloat()
        if (norm > 0f) for (k in e.indices) e[k] /= norm
        return e
    }

    private companion object {
        const val DIM = 192
    }
}
