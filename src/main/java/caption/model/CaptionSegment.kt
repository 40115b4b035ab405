package caption.model

/**
 * Only translatedText has a default, which is empty; every other field must be given.
 */
data class CaptionSegment(
    val id: Long,
    /** 原文 */
    val originalText: String,
    /** 译文 */
    val translatedText: String = "",
    val startMs: Long,
    val endMs: Long,
) : CaptionStatus {
    /** False for a partial result of the capture session; segments built with an id are final. */
    var isFinal: Boolean = true
        private set

    /** The capture session's form: recognized text, whether it is final, and when it started. */
    constructor(text: String, isFinal: Boolean, startMs: Long) : this(0L, text, "", startMs, startMs) {
        this.isFinal = isFinal
    }

    val text: String get() = originalText
    val startedAtMs: Long get() = startMs
}
