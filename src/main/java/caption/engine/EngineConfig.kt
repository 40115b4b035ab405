package caption.engine

import app.memo.speech.SpeechEngine
import java.util.concurrent.atomic.AtomicLong

class EngineConfig internal constructor(
    val asrEngine: SpeechEngine,
    /** Spoken language id, e.g. "en". */
    val lang: String,
) {
    /**
     * This is the fixed capture rate in Hz that the recorder uses.
     */
    val sampleRate: Int = 16_000
    companion object {
        /**
         * This counter is shared by every config, so caption ids are unique within the process.
         */
        internal val idCounter = AtomicLong(0)

        /** The same counter under the name the segment collector uses. */
        internal val segmentIdCounter: AtomicLong get() = idCounter
    }
}
