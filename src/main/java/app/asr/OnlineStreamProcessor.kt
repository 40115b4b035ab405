/*
 * Feeds each 16 kHz chunk into a streaming recognizer and decodes every frame that is ready. It
 * emits the current hypothesis as a non-final segment whenever the text changes. At an endpoint it
 * emits the same text as final, then resets the stream and the last text for the next utterance.
 */
package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OnlineRecognizer
import com.k2fsa.sherpa.onnx.OnlineStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import util.PcmConverter

class OnlineStreamProcessor(
    val stream: OnlineStream,
    val recognizer: OnlineRecognizer,
    val lastText: Ref.ObjectRef<String>,
    val downstream: FlowCollector<AsrSegment>,
    val clock: Ref.LongRef,
) : FlowCollector<ShortArray> {

    override suspend fun emit(samples: ShortArray) {
        // Both segments cover only this chunk: 1600 samples span clock to clock+100 ms. The clock
        // advances only after emitting.
        val chunkMs = samples.size.toLong() * 1000L / 16000L
        stream.acceptWaveform(PcmConverter.shortsToFloats(samples), 16000)

        while (recognizer.isReady(stream)) {
            recognizer.decode(stream)
        }

        val rawText = PcmConverter.normalizeText(recognizer.getResult(stream).text.trim())
        if (!rawText.isBlank() && rawText != lastText.element) {
            downstream.emit(AsrSegment(rawText, clock.element, clock.element + chunkMs, false))
            lastText.element = rawText
        }

        if (recognizer.isEndpoint(stream)) {
            if (!rawText.isBlank()) {
                downstream.emit(AsrSegment(rawText, clock.element, clock.element + chunkMs, true))
            }
            recognizer.reset(stream)
            lastText.element = ""
        }

        clock.element += chunkMs
    }
}
