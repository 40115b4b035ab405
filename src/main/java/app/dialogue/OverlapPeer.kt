package app.dialogue

/**
 * 重叠区中的单个对方条目。
 */
data class OverlapPeer(
    val speakerId: String,
    val originalText: String,
    val translatedText: String,
    val globalName: String?,
    val customName: String?
)
