/*
 * Collects 16 kHz PCM chunks into a shared buffer and turns it into transcript segments. While the
 * buffer is shorter than the window, it re-transcribes the whole buffer whenever enough new
 * samples have arrived, and it emits the text as non-final if it changed. Once the window fills,
 * it emits final text and starts a new segment. All state lives in holders owned by the caller, so
 * the caller can still read it after the flow ends.
 */
package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import util.PcmConverter

class AsrCollector(
    val buffer: ArrayList<Short>,
    val sampleClock: Ref.LongRef,
    val windowSamples: Int,
    val asrEngine: RoutedAsrEngine,
    val recognizer: OfflineRecognizer,
    val downstream: FlowCollector<AsrSegment>,
    val segmentStart: Ref.LongRef,
    val lastText: Ref.ObjectRef<String>,
    val flushedCount: Ref.IntRef,
    val minSamples: Int,
) : FlowCollector<ShortArray> {

    override suspend fun emit(samples: ShortArray) {
        for (s in samples) buffer.add(s)
        // Milliseconds at 16 kHz, truncated per chunk: 320 samples add 20 ms, while 100 samples
        // add only 6.
        sampleClock.element += samples.size.toLong() * 1000L / 16000L

        if (buffer.size < windowSamples) {
            // This also requires minSamples of new audio since the last partial: with minSamples
            // 8000 and 8000 already flushed, the next partial runs at 16000.
            if (buffer.size >= minSamples && buffer.size - flushedCount.element >= minSamples) {
                val text = PcmConverter.normalizeText(asrEngine.transcribe(recognizer, buffer.toShortArray(), 16000))
                flushedCount.element = buffer.size
                if (!text.isBlank() && text != lastText.element) {
                    downstream.emit(AsrSegment(text, segmentStart.element, sampleClock.element, false))
                    lastText.element = text
                }
            }
            return
        }

        val text = PcmConverter.normalizeText(asrEngine.transcribe(recognizer, buffer.toShortArray(), 16000))
        if (!text.isBlank()) {
            downstream.emit(AsrSegment(text, segmentStart.element, sampleClock.element, true))
        }
        buffer.clear()
        segmentStart.element = sampleClock.element
        lastText.element = ""
        flushedCount.element = 0
    }
}
