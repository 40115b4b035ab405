/*
 * Transcribes a flow of 16-bit PCM chunks with an offline recognizer and emits AsrSegment results.
 * Before any audio is read, it reconfigures the session from the preferred model folder, holding
 * the session lock. The chunk collector gets the shared buffer and the Ref holders, so it and the
 * flush after collect read and write the same state. Once the flow ends, any samples still
 * buffered are transcribed one more time.
 */
package app.asr

import com.quavador.core.inference.engines.AsrSegment
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import util.PcmConverter
import app.files.ModelFileUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * Collects audio and emits transcription results from an offline recognizer.
 */
class OfflineAsrCollector(
    private val windowMs: Long,
    private val paddingMs: Long,
    private val session: RoutedAsrEngine,
    private val flow: Flow<ShortArray>,
    private val recognizer: OfflineRecognizer,
    private val tag: String
) {

    suspend operator fun invoke(collector: FlowCollector<AsrSegment>) {
        val sampleRate = 16_000L
        // Multiplying before dividing keeps sub-second precision; for example, windowMs 3000 gives
        // 16000 × 3000 / 1000 = 48000 samples.
        val minSamples = (sampleRate * windowMs / 1000L).toInt()
        val paddingSamples = (sampleRate * paddingMs / 1000L).toInt()

        // Reconfiguration happens only when the path, the resolved folder and the model files are
        // all non-null; otherwise the session is left unchanged.
        session.modelPreferences.modelPath()?.let { folder ->
            ModelFileUtils.resolveModelDir(File(folder))?.let { dir ->
                ModelFileUtils.findModelFiles(dir)?.let { whisperFiles ->
                    synchronized(session.lock) {
                        session.reconfigureWhisper(whisperFiles, tag)
                    }
                }
            }
        }

        val buffer = ArrayList<Float>(paddingSamples + sampleRate.toInt())
        // The Ref holders let the chunk collector update these values, and the flush below reads
        // them after collect returns.
        val chunkEndMs = Ref.LongRef()
        val chunkStartMs = Ref.LongRef()
        val previousText = Ref.ObjectRef<String>().apply { element = "" }
        val sampleCount = Ref.IntRef()

        flow.collect(
            OfflineChunkCollector(
                buffer,
                chunkEndMs,
                paddingSamples,
                session,
                recognizer,
                collector,
                chunkStartMs,
                previousText,
                sampleCount,
                minSamples,
                1
            )
        )

        if (buffer.isNotEmpty()) {
            val floatChunk = buffer.toFloatArray()
            val result = PcmConverter.normalizeText(
                RoutedAsrEngine.transcribe(session, recognizer, floatChunk, sampleRate.toInt())
            )
            // Text that is blank after normalization is dropped rather than emitted.
            if (!result.isBlank()) {
                collector.emit(AsrSegment(result, chunkStartMs.element, chunkEndMs.element, true))
            }
        }
    }
}
