// Stand-in for the sherpa-onnx speech engine (not served): the offline recognizer (SenseVoice, Whisper,
// Moonshine configs). decode() reads the whole stream's audio as the stand-in TTS's tone speech (see
// ToneCodec.kt) and gives back its text. Input at any sample rate (resampled to 16 kHz). The constructor
// fails when a named model file doesn't exist.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

class OfflineRecognizerResult(val text: String)

class OfflineStream internal constructor() {
    internal val buffer = ArrayList<FloatArray>()
    internal var result = ""

    fun acceptWaveform(samples: FloatArray, sampleRate: Int) {
        buffer.add(ToneCodec.to16k(samples, sampleRate))
    }

    fun release() {
        buffer.clear()
    }
}

class OfflineRecognizer(
    assetManager: AssetManager? = null,
    config: OfflineRecognizerConfig,
) {
    var config: OfflineRecognizerConfig = config
        private set

    init {
        val m = config.modelConfig
        ToneCodec.requireFiles(
            m.senseVoice.model, m.whisper.encoder, m.whisper.decoder, m.moonshine.encoder, m.tokens,
        )
    }

    fun setConfig(config: OfflineRecognizerConfig) {
        this.config = config
    }

    fun createStream(): OfflineStream = OfflineStream()

    fun decode(s: OfflineStream) {
        val total = s.buffer.sumOf { it.size }
        val all = FloatArray(total)
        var p = 0
        for (b in s.buffer) { System.arraycopy(b, 0, all, p, b.size); p += b.size }
        val d = ToneDecoder()
        d.finish(all, 0, all.size)
        s.result = d.text.toString()
    }

    fun getResult(s: OfflineStream): OfflineRecognizerResult = OfflineRecognizerResult(s.result)

    fun release() {
    }
}
