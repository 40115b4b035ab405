/*
 * Runs windowed offline transcription over a PCM flow. It converts milliseconds to 16 kHz sample
 * counts, creates the shared state, and lets an AsrCollector consume the flow. Afterwards it
 * transcribes any leftover audio as one final segment.
 */
package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.PcmConverter

class WindowedTranscribeJob(
    private val stepMs: Long,
    private val windowMs: Long,
    private val flow: Flow<ShortArray>,
    private val asrEngine: RoutedAsrEngine,
    private val recognizer: OfflineRecognizer
) {
    suspend fun run(sink: FlowCollector<AsrSegment>) {
        val sampleRate = 16000L
        // Each millisecond is 16 samples: windowMs 5000 gives 80000, and stepMs 500 gives 8000,
        // which the collector uses as its minimum for partial results.
        val windowSamples = (windowMs * sampleRate / 1000L).toInt()
        val stepSamples = (stepMs * sampleRate / 1000L).toInt()

        val buffer = ArrayList<Short>(windowSamples + 16000)
        val sampleClock = Ref.LongRef()
        val segmentStart = Ref.LongRef()
        val lastText = Ref.ObjectRef<String>()
        lastText.element = ""
        val flushedCount = Ref.IntRef()

        flow.collect(
            AsrCollector(
                buffer, sampleClock, windowSamples, asrEngine, recognizer, sink,
                segmentStart, lastText, flushedCount, stepSamples
            )
        )

        // Flush whatever remains once the input flow completes
        if (buffer.isNotEmpty()) {
            // The leftover segment reuses the start and clock that the collector left, so it spans
            // from the last window boundary to the end of the input.
            val text = PcmConverter.normalizeText(
                asrEngine.transcribe(recognizer, buffer.toShortArray(), sampleRate.toInt())
            )
            if (!text.isBlank()) sink.emit(
                AsrSegment(text, segmentStart.element, sampleClock.element, true)
            )
        }
    }

}
