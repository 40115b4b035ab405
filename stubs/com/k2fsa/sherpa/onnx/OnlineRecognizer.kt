// Stand-in for the sherpa-onnx speech engine (not served): the streaming recognizer. It decodes the
// stand-in TTS's tone speech (see ToneCodec.kt) as audio arrives: the text grows with each closed tone,
// and isEndpoint() follows the EndpointConfig rules (trailing silence, utterance length). Input at any
// sample rate (resampled to 16 kHz). The constructor fails when a named model file doesn't exist.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

class OnlineRecognizerResult(val text: String)

class OnlineStream internal constructor() {
    internal var samples = FloatArray(4096)
    internal var size = 0
    internal var cursor = 0
    internal var finished = false
    internal var flushed = false
    internal val decoder = ToneDecoder()

    fun acceptWaveform(samples: FloatArray, sampleRate: Int) {
        val s = ToneCodec.to16k(samples, sampleRate)
        if (size + s.size > this.samples.size) {
            this.samples = this.samples.copyOf(maxOf(this.samples.size * 2, size + s.size))
        }
        System.arraycopy(s, 0, this.samples, size, s.size)
        size += s.size
    }

    fun inputFinished() {
        finished = true
    }

    internal fun all(): FloatArray = samples.copyOf(size)

    internal fun drop(upTo: Int) {
        System.arraycopy(samples, upTo, samples, 0, size - upTo)
        size -= upTo
        cursor -= upTo
    }

    fun release() {
        samples = FloatArray(0)
        size = 0
        cursor = 0
    }
}

class OnlineRecognizer(
    assetManager: AssetManager? = null,
    val config: OnlineRecognizerConfig,
) {
    init {
        val m = config.modelConfig
        ToneCodec.requireFiles(m.transducer.encoder, m.transducer.decoder, m.transducer.joiner, m.tokens)
    }

    fun createStream(hotwords: String = ""): OnlineStream = OnlineStream()

    fun isReady(s: OnlineStream): Boolean =
        s.size - s.cursor >= ToneCodec.FRAME || (s.finished && !s.flushed)

    fun decode(s: OnlineStream) {
        s.cursor = if (s.finished) {
            s.decoder.finish(s.samples, s.cursor, s.size)
            s.flushed = true
            s.size
        } else {
            s.decoder.feed(s.samples, s.cursor, s.size)
        }
        // The decoder keeps what it needs, so decoded samples are dropped.
        s.drop(s.cursor)
    }

    fun isEndpoint(s: OnlineStream): Boolean {
        if (!config.enableEndpoint) return false
        val d = s.decoder
        val silence = d.trailingSilence.toFloat() / ToneCodec.RATE
        val length = d.utteranceSamples.toFloat() / ToneCodec.RATE
        val e = config.endpointConfig
        return listOf(e.rule1, e.rule2, e.rule3).any { r ->
            (!r.mustContainNonSilence || d.hadSpeech) &&
                silence >= r.minTrailingSilence && length >= r.minUtteranceLength &&
                (r.minTrailingSilence > 0f || r.minUtteranceLength > 0f)
        }
    }

    fun reset(s: OnlineStream) {
        s.decoder.reset()
    }

    fun getResult(s: OnlineStream): OnlineRecognizerResult = OnlineRecognizerResult(s.decoder.text.toString())

    fun release() {
    }
}
