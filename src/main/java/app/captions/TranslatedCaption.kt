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
) {
    /** The form the segment collector builds, which names the translation state `state`. */
    constructor(
        id: Long,
        originalText: String,
        translatedText: String,
        isFinal: Boolean,
        startMs: Long,
        endMs: Long,
        state: TranslateState,
    ) : this(id, originalText, translatedText, state, isFinal, startMs, endMs)

    /** A copy with a new translation state (named `state`) and, optionally, a new translation. */
    fun copy(translatedText: String = this.translatedText, state: TranslateState): TranslatedCaption =
        copy(translatedText = translatedText, translateState = state)
}
