package app.memo.speech

import app.llm.MtEngineImpl
import segmentation.splitIntoSections

/**
 * Each section's sentences are concatenated with no separator, and sections are joined by a single
 * newline.
 */
internal interface TtsStreamer {
    companion object {
        // ── Shared sentence-wise MT core ──────────────────────────────────────────
        suspend fun speakChunks(
            engine:     MtEngineImpl,
            text:       String,
            from:       String,
            to:         String,
        ): String = buildString {
            text.splitIntoSections().forEachIndexed { idx, section ->
                if (idx > 0) append('\n')
                // Translate sentence-by-sentence within each section; a failed sentence yields ""
                section.forEach { sentence -> append(engine.translate(sentence, from, to, emptyList()).getOrElse{""}) }
            }
        }
    }
}
