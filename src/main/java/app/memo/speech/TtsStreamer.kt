package app.memo.speech

import app.llm.MtEngineImpl
import segmentation.splitIntoSections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each section's sentences are concatenated with no separator, and sections are joined by a single
 * newline.
 */
interface TtsStreamer {
    /** Progress of the current [translateStreaming] call. */
    val state: StateFlow<StreamState>

    /** A model file is in place. */
    fun isReady(): Boolean

    fun isModelReady(): Boolean

    suspend fun translateStreaming(text: String, sourceLang: String, targetLang: String)

    /** The translation as a stream; each value is the whole text so far. */
    fun translate(text: String, sourceLang: String, targetLang: String): Flow<String>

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

        suspend fun speakChunks(engine: TtsStreamer, text: String, from: String, to: String): String =
            speakChunks(engine as MtEngineImpl, text, from, to)
    }
}

/** States of one streamed translation (TtsStreamer.state). */
sealed class StreamState {
    object Idle : StreamState()
    data class Generating(val accumulatedText: String) : StreamState()
    data class Done(val fullText: String, val tokensPerSecond: Float) : StreamState()
    data class Error(val message: String) : StreamState()
    data class Cancelled(val partialText: String) : StreamState()
}
