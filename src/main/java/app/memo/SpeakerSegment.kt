/*
 * One speaker-tagged, timed stretch of transcript plus its translation.
 */
package app.memo

data class SpeakerSegment(
    val id: String,
    val speakerId: String,
    val startMs: Long,
    val endMs: Long,
    val text: String,
    val translatedText: String
)
