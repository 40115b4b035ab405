package app.asr

/** 音频段时间范围 */
data class AsrTimeSpan(
    val id: String,
    val startMs: Long,
    val endMs: Long,
)
