package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OnlineRecognizer
import util.PcmConverter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects audio and emits transcription results from streaming online recognizer.
 */
class OnlineAsrCollector(
    private val recognizer: OnlineRecognizer,
    private val flow: Flow<ShortArray>
) {

    suspend operator fun invoke(collector: FlowCollector<AsrSegment>) {
        val stream = recognizer.createStream("")  // Create stream once at start
        val startOffsetMs = Ref.LongRef()
        // Starts empty and is shared by reference with the processor.
        val collectedText = Ref.ObjectRef<String>().apply { element = "" }
        try {
            flow.collect(OnlineStreamProcessor(stream, recognizer, collectedText, collector, startOffsetMs))
            // Signal end of input and process final results
            stream.inputFinished()
            // Drain every frame still ready after inputFinished, so trailing audio reaches the
            // final result.
            while (recognizer.isReady(stream)) {
                recognizer.decode(stream)
            }
            // Get the final result and normalize its text
            val finalText = PcmConverter.normalizeText(recognizer.getResult(stream).text.trim())
            if (finalText.isNotBlank()) {
                // The final segment uses startOffsetMs for both start and end.
                collector.emit(AsrSegment(finalText, startOffsetMs.element, startOffsetMs.element, true))
            }
        } finally {
            // Released in finally so the stream is freed even when collection throws or is
            // cancelled.
            stream.release()
        }
    }
}
