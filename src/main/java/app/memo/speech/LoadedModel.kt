/*
 * Pairs a loaded sherpa-onnx engine with the sample rate used to play its output.
 */
package app.memo.speech

import com.k2fsa.sherpa.onnx.OfflineTts

internal data class LoadedModel(val tts: OfflineTts, val sampleRate: Int)
