// Stand-in for the sherpa-onnx speech engine (not served): the offline TTS (VITS, Kokoro, Supertonic
// configs). generate() speaks the text as one tone per character, its pitch from the character code, with
// the speaker id setting the voice's pitch (see ToneCodec.kt for the exact mapping). Sample rate: 16000 Hz
// for VITS, 24000 Hz for Kokoro, 22050 Hz for Supertonic. The constructor fails when a named model file
// or directory doesn't exist (empty names are optional parts).
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

class GeneratedAudio(val samples: FloatArray, val sampleRate: Int)

class OfflineTts(
    assetManager: AssetManager? = null,
    val config: OfflineTtsConfig,
) {
    private val rate: Int

    init {
        val m = config.model
        val st = m.supertonic
        val k = m.kokoro
        val v = m.vits
        rate = when {
            st.ttsJson.isNotEmpty() || st.vocoder.isNotEmpty() -> {
                ToneCodec.requireFiles(
                    st.durationPredictor, st.textEncoder, st.vectorEstimator, st.vocoder, st.ttsJson,
                    st.unicodeIndexer, st.voiceBin,
                )
                22050
            }
            k.model.isNotEmpty() -> {
                ToneCodec.requireFiles(k.model, k.voices, k.tokens, k.dataDir)
                24000
            }
            else -> {
                ToneCodec.requireFiles(v.model, v.lexicon, v.tokens, v.dataDir, v.dictDir)
                16000
            }
        }
    }

    fun sampleRate(): Int = rate

    fun generate(text: String, sid: Int = 0, speed: Float = 1.0f): GeneratedAudio =
        GeneratedAudio(ToneCodec.synthesize(text, sid, speed, rate), rate)
}
