package app.memo.speech

import app.llm.MtEngineImpl
import app.text.splitIntoWords
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TranscriptBatchFlow(
    private val rawText: String,
    private val translationService: MtEngineImpl,
    private val languageCode: String,
    private val modelName: String,
) {
    fun asFlow(): Flow<String> = flow {
        val paragraphs = splitIntoWords(rawText)
        // Empty input still yields one empty string, so collectors always receive a value.
        if (paragraphs.isEmpty()) {
            emit("")
            return@flow
        }

        // Paragraphs are joined by newlines; each emission is the text so far plus the current chunk.
        val currentTranslation = StringBuilder()
        paragraphs.forEachIndexed { index, words ->
            if (index > 0) {
                currentTranslation.append('\n')
            }
            for (word in words) {
                var latestWordCharBuffer = ""
                translationService.translate(word, languageCode, modelName)
                    .collect { wordChar ->
                        latestWordCharBuffer = wordChar
                        // Each value is treated as the whole translation of the current word,
                        // shown after the committed text.
                        emit("$currentTranslation$wordChar")
                    }
                // Only the word's last value is committed, with no separator; a word that emits
                // nothing adds nothing.
                currentTranslation.append(latestWordCharBuffer)
            }
        }
    }
}
