package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import util.PcmConverter

/**
 * The float-buffer counterpart of AsrCollector: re-transcribes the growing buffer once per
 * minSamples new samples (a partial, sent when its text changed) and sends the whole buffer as a
 * final once it reaches windowSamples, then starts the next segment at the current clock.
 */
class OfflineChunkCollector(
    val buffer: ArrayList<Float>,
    val sampleClock: Ref.LongRef,
    val windowSamples: Int,
    val session: RoutedAsrEngine,
    val recognizer: OfflineRecognizer,
    val downstream: FlowCollector<AsrSegment>,
    val segmentStart: Ref.LongRef,
    val lastText: Ref.ObjectRef<String>,
    val flushedCount: Ref.IntRef,
    val minSamples: Int,
    val kind: Int,
) : FlowCollector<ShortArray> {

    override suspend fun emit(samples: ShortArray) {
        for (s in samples) buffer.add(s / 32768f)
        sampleClock.element += samples.size.toLong() * 1000L / 16000L

        if (buffer.size < windowSamples) {
            if (buffer.size >= minSamples && buffer.size - flushedCount.element >= minSamples) {
                val text = PcmConverter.normalizeText(RoutedAsrEngine.transcribe(session, recognizer, buffer.toFloatArray(), 16000))
                flushedCount.element = buffer.size
                if (!text.isBlank() && text != lastText.element) {
                    downstream.emit(AsrSegment(text, segmentStart.element, sampleClock.element, false))
                    lastText.element = text
                }
            }
            return
        }

        val text = PcmConverter.normalizeText(RoutedAsrEngine.transcribe(session, recognizer, buffer.toFloatArray(), 16000))
        if (!text.isBlank()) {
            downstream.emit(AsrSegment(text, segmentStart.element, sampleClock.element, true))
        }
        buffer.clear()
        segmentStart.element = sampleClock.element
        lastText.element = ""
        flushedCount.element = 0
    }
}

/** Decodes one clip of float samples on a fresh stream; decode errors propagate. */
fun RoutedAsrEngine.Companion.transcribe(session: RoutedAsrEngine, recognizer: OfflineRecognizer, samples: FloatArray, sampleRate: Int): String {
    val stream = recognizer.createStream()
    try {
        stream.acceptWaveform(samples, sampleRate)
        recognizer.decode(stream)
        return recognizer.getResult(stream).text.trim()
    } finally {
        stream.release()
    }
}
