package diarization

/** A stretch of the recording given to one speaker (0-based). */
class SpeakerSpan(
    @JvmField val startMs: Long,
    @JvmField val endMs: Long,
    @JvmField val speaker: Int,
)
