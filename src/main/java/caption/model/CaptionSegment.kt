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
)
