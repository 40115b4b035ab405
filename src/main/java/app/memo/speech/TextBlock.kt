package app.memo.speech

import android.graphics.Rect

/**
 * text is always present; boundingBox and translation may be null.
 */
data class TextBlock(val text: String, val boundingBox: Rect?, val translation: String?)

/** The translation, null when none was made. */
val TextBlock.translated: String? get() = translation
val TextBlock.translatedText: String? get() = translation

/** Words of the translation, or of the original when there is none (runs between whitespace). */
val TextBlock.wordCount: Int get() = (translation ?: text).split(Regex("\\s+")).count { it.isNotEmpty() }
