package app.captions

/**
 * TranslationCollector copies this and changes only translatedText and translateState.
 */
data class TranslatedCaption(
    val id: Long,
    val originalText: String,
    val translatedText: String,
    val translateState: TranslateState,
    val isFinal: Boolean,
    val startMs: Long,
    val endMs: Long,
)
