package app.memo.speech

import app.llm.MtEngineImpl
import app.text.splitIntoParagraphSentences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TranscriptBatchFlow(
    private val rawText: String,
    private val mtEngine: MtEngineImpl,
    private val sourceLang: String,
    private val targetLang: String,
) {
    fun asFlow(): Flow<String> = flow {
        val paragraphs = splitIntoParagraphSentences(rawText)
        // Empty input still yields one empty string, so collectors always receive a value.
        if (paragraphs.isEmpty()) {
            emit("")
            return@flow
        }

        // Paragraphs are joined by newlines; each emission is the text so far plus the current chunk.
        val currentTranslation = StringBuilder()
        paragraphs.forEachIndexed { index, sentences ->
            if (index > 0) {
                currentTranslation.append('\n')
            }
            for (sentence in sentences) {
                var lastTranslation = ""
                mtEngine.translate(sentence, sourceLang, targetLang)
                    .collect { translated ->
                        lastTranslation = translated
                        // Each value is treated as the whole translation of the current sentence,
                        // shown after the committed text.
                        emit("$currentTranslation$translated")
                    }
                // Only the sentence's last value is committed, with no separator; a sentence
                // that emits nothing adds nothing.
                currentTranslation.append(lastTranslation)
            }
        }
    }
}
