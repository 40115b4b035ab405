package app.memo.speech

import android.graphics.Rect

/**
 * text is always present; boundingBox and translation may be null.
 */
internal data class TextBlock(val text: String, val boundingBox: Rect?, val translation: String?)
