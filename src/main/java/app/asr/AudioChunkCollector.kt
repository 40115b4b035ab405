/*
 * Feeds 16-bit PCM chunks from a flow into a sherpa-onnx online stream and turns the recognizer's
 * text into AsrSegment values for a downstream collector. Each chunk is scaled to floats, decoded
 * while frames are ready, and sent as a partial only when its text differs from the last one sent.
 * At an endpoint the current text goes out as final and the stream is reset. The counter, last
 * text and elapsed-time Ref holders are shared with the caller, which reads them once collection
 * ends.
 */
package app.asr

import android.util.Log
import app.util.normalizeText
import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OnlineRecognizer
import com.k2fsa.sherpa.onnx.OnlineStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class AudioChunkCollector(
    private val chunkCounter: Ref.IntRef,
    private val stream: OnlineStream,
    private val engine: SherpaOnnxAsrEngine,
    private val rec: OnlineRecognizer,
    private val lastText: Ref.ObjectRef<String>,
    private val downstream: FlowCollector<AsrSegment>,
    private val elapsedMs: Ref.LongRef,
) : FlowCollector<ShortArray> {
    override suspend fun emit(value: ShortArray) {
        processChunk(value)
    }

    suspend fun processChunk(ss: ShortArray) {
        chunkCounter.element += 1

        // Assumes 16 kHz audio: 1600 samples give 100 ms, and integer division truncates, so 1601
        // samples also give 100 ms.
        val chunkMs = (ss.size.toLong() * 1000L) / 16000L
        // Scales so that -32768 maps to -1.0 and 32767 to just under 1.0.
        val asr = FloatArray(ss.size) { i -> ss[i] / 32768.0f }
        stream.acceptWaveform(asr, 16000)

        while (rec.isReady(stream)) {
            rec.decode(stream)
        }

        val text = rec.getResult(stream).text.trim().toString().normalizeText()

        if (!text.isBlank()) {
            // Repeated partials with unchanged text are dropped, so downstream only sees changes.
            if (text != lastText.element) {
                Log.i("SherpaOnnxAsrEngine", "streamingRecognize: partial \"$text\"")

                downstream.emit(
                    AsrSegment(
                        text,
                        elapsedMs.element,
                        elapsedMs.element + chunkMs,
                        isFinal = false,
                    ),
                )

                lastText.element = text
            }
        }

        // Checked on every chunk, even when the text did not change; the reset clears the decoded
        // text, and clearing lastText lets the next identical partial through.
        if (rec.isEndpoint(stream)) {
            if (text.isNotBlank()) {
                Log.i("SherpaOnnxAsrEngine", "streamingRecognize: endpoint final \"$text\"")
                downstream.emit(
                    AsrSegment(text, elapsedMs.element, elapsedMs.element + chunkMs, isFinal = true),
                )
            }

            rec.reset(stream)
            lastText.element = ""
        }

        // Advanced after emitting, so each segment spans from the start of its own chunk.
        elapsedMs.element += chunkMs
    }
}
