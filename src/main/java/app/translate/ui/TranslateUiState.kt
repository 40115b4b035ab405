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
    val isLoading: Boolean,
    /** True while tokens are streaming in. */
    val isStreaming: Boolean,
    val isModelReady: Boolean,
    /** String resource ID for translation errors. */
    @StringRes val errorRes: Int?,
    val charCount: Int,
    val isLongText: Boolean,
    val isOverLimit: Boolean,
    /** True while TTS playback is active. */
    val isSpeaking: Boolean,
)
