package diarization

import app.asr.VadSpan

/** A stretch of the recording given to one speaker (0-based). */
class SpeakerSpan(
    @JvmField val startMs: Long,
    @JvmField val endMs: Long,
    @JvmField val speaker: Int,
) {
    companion object {
        /** Every span as speaker 0, times unchanged (SpeakerEmbeddingEngine.toSpeakerSegments typed as speaker spans). */
        @JvmStatic
        fun fromVadSpans(vadSpans: List<VadSpan>): List<SpeakerSpan> = vadSpans.map { SpeakerSpan(it.startMs, it.endMs, 0) }
    }
}
