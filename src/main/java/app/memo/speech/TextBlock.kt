package app.memo.speech

import android.graphics.Rect

/**
 * text is always present; boundingBox and translation may be null.
 */
data class TextBlock(val text: String, val boundingBox: Rect?, val translation: String?)

/** The translation, null when none was made. */
val TextBlock.translated: String? get() = translation
val TextBlock.translatedText: String? get() = translation

/** Words of the original text (runs between whitespace). */
val TextBlock.wordCount: Int get() = text.split(Regex("\\s+")).count { it.isNotEmpty() }
