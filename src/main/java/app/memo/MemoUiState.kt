package app.memo

import com.quavador.core.inference.engines.AsrSegment

data class MemoUiState(
    // Core state
    val recordingState: RecordingState,
    val spokenLang: String,
    val bilingualTgtLang: String,
    val durationMs: Long,
    val liveText: String,
    val speakerSegments: List<SpeakerSegment>,
    val summaryJson: String?,
    val hasAudioReady: Boolean,
    val currentMemoId: String?,
    val showSource: Boolean,
    val showTranslation: Boolean,
    val speakerLabels: Map<String, String>,
    // Playback state
    val isPlaying: Boolean,
    val playbackPositionMs: Long,
    val playbackDurationMs: Long,
    // History state
    val showHistorySheet: Boolean,
    val historyList: List<HistoryItem>,
    val selectedHistoryIds: Set<String>,
    // System state
    val isModelReady: Boolean,
    val isSummaryAvailable: Boolean,
    val isLlmInstalled: Boolean,
    val hasMicPermission: Boolean,
    // QA state
    val qaHistory: List<Pair<String, String>>,
    val isQaLoading: Boolean,
    val isSummarizing: Boolean,
    val isRetranslating: Boolean,
    val error: String?,
) {
    /**
     * Every segment is passed on as final, and its speaker data is dropped; only the text and the
     * start and end times carry over.
     */
    fun toAsrSegments(): List<AsrSegment> = speakerSegments.map {
        AsrSegment(text = it.text, startMs = it.startMs, endMs = it.endMs, isFinal = true)
    }
    /**
     * Segments are joined in list order with single spaces. An empty list yields an empty string.
     */
    fun transcriptText(): String = speakerSegments.joinToString(" ") { it.text }
}
