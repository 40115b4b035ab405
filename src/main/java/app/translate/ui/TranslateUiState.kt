package app.translate.ui

import androidx.annotation.StringRes

/**
 * Top-level UI state for the translate screen.
 */
data class TranslateUiState(
    val inputText: String,
    val outputText: String,
    val sourceLang: String,
    val targetLang: String,
    val isTranslating: Boolean,
    /** True while tokens are streaming in. */
    val isStreaming: Boolean,
    val isModelReady: Boolean,
    /** String resource ID for translation errors. */
    @StringRes val error: Int?,
    val charCount: Int,
    val isNearLimit: Boolean,
    val isOverLimit: Boolean,
    /** True while TTS playback is active. */
    val isSpeaking: Boolean,
    /** Speed of the last finished translation. */
    val tokensPerSecond: Float = 0f,
    /** Language the source detection found, set by the caption collector's kind 4. */
    val detectedLang: String? = null,
    val isDetecting: Boolean = false,
) {
    /** The state the screen starts from: nothing typed, the saved language pair. */
    constructor(sourceLang: String, targetLang: String) : this(
        "", "", sourceLang, targetLang, false, false, false, null, 0, false, false, false,
    )

    val isLoading: Boolean get() = isTranslating
    val errorRes: Int? get() = error
    val isLongText: Boolean get() = isNearLimit
    val translatedText: String get() = outputText
}
