package common

import com.k2fsa.sherpa.onnx.SpeakerEmbeddingExtractor
import java.io.File

/** Holds the speaker-embedding extractor once loaded from a model below baseDir. */
class ModelHolder(val baseDir: File, val kind: Int) {
    @Volatile
    var extractor: SpeakerEmbeddingExtractor? = null
}
