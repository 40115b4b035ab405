/*
 * Loads the CAM++ speaker embedding extractor into a ModelHolder on demand, and maps VAD spans to
 * diarization results. run and loadExtractor do the same thing.
 */
package app.asr

import common.ModelHolder
import android.util.Log
import com.k2fsa.sherpa.onnx.SpeakerEmbeddingExtractor
import com.k2fsa.sherpa.onnx.SpeakerEmbeddingExtractorConfig
import java.io.File

/** 说话人嵌入引擎（CAM++ 说话人向量提取） */
class SpeakerEmbeddingEngine(file: File) {
    val modelHolder = ModelHolder(file, 9)

    companion object {
        // Each span keeps its start and end and gets 0 as its third value; no embeddings are used
        // here.
        fun toSpeakerSegments(vadSpans: List<VadSpan>): List<DiarizationResult> = vadSpans.map { DiarizationResult(it.startMs, it.endMs, 0) }
    }

    fun run() = loadExtractor()

    fun loadExtractor() {
        // Skips loading when the holder already has an extractor. A missing model file or a failed
        // load only logs and leaves the extractor unset.
        if (modelHolder.extractor != null) return
        val cam = File(modelHolder.baseDir as File, "models/campplus.onnx")
        if (!cam.exists()) { Log.d("SpeakerEmbeddingEngine", "campplus.onnx not found"); return }
        try {
            val config = SpeakerEmbeddingExtractorConfig(model = cam.absolutePath, numThreads = 1, debug = false, provider = "cpu")
            val ext = SpeakerEmbeddingExtractor(assetManager = null, config = config)
            modelHolder.extractor = ext
            Log.i("SpeakerEmbeddingEngine", "CAM++ loaded (dim=${ext.dim()})")
        } catch (e: Exception) { Log.e("SpeakerEmbeddingEngine", "CAM++ init failed", e) }
    }
}
