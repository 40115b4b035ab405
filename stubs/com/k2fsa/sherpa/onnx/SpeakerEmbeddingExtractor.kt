// Stand-in for the sherpa-onnx speech engine (not served): the speaker embedding extractor. The embedding
// is the spectrum of the voice pitch region: the magnitudes at 192 frequencies from 100 to 482 Hz (2 Hz
// apart) over the voiced part of the stream (at most 2 s), L2-normalised. The stand-in TTS puts each
// speaker's pitch at its own frequency there, so voices of different speaker ids have a low cosine
// similarity and one voice speaking different texts a high one. The constructor fails when the named
// model file doesn't exist.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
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
        val voiced = ArrayList<Float>()
        var i = 0
        while (i < x.size && voiced.size < 2 * ToneCodec.RATE) {
            val end = minOf(x.size, i + ToneCodec.FRAME)
            if (ToneCodec.rms(x, i, end) > maxOf(0.01f, 0.1f * peak)) for (j in i until end) voiced.add(x[j])
            i = end
        }
        val v = voiced.toFloatArray()
        val e = FloatArray(DIM) { k -> sqrt(ToneCodec.power(v, 0, v.size, 100.0 + 2.0 * k)).toFloat() }
        val norm = sqrt(e.sumOf { it.toDouble() * it }).toFloat()
        if (norm > 0f) for (k in e.indices) e[k] /= norm
        return e
    }

    private companion object {
        const val DIM = 192
    }
}
