package app.memo

import com.quavador.core.data.memo.MemoEntity

/** Recording state of the memo screen (also spelled MemoRecordingState, RecordingStatus, MemoState). */
enum class RecordingState { IDLE, RECORDING, PROCESSING }

/** A history row is a saved memo. */
typealias HistoryItem = MemoEntity

/**
 * copy under the names some writers use for MemoUiState fields (segments, partialText, ...). The
 * data-class copy is taken whenever a call names only real fields; this one when a call names one
 * of these.
 */
fun MemoUiState.copy(
    recordingState: RecordingState = this.recordingState,
    spokenLang: String = this.spokenLang,
    bilingualTgtLang: String = this.bilingualTgtLang,
    durationMs: Long = this.durationMs,
    liveText: String = this.liveText,
    speakerSegments: List<SpeakerSegment> = this.speakerSegments,
    summaryJson: String? = this.summaryJson,
    hasAudioReady: Boolean = this.hasAudioReady,
    currentMemoId: String? = this.currentMemoId,
    isPlaying: Boolean = this.isPlaying,
    playbackPositionMs: Long = this.playbackPositionMs,
    playbackDurationMs: Long = this.playbackDurationMs,
    qaHistory: List<QAMessage> = this.qaHistory,
    isQaLoading: Boolean = this.isQaLoading,
    isSummarizing: Boolean = this.isSummarizing,
    isRetranslating: Boolean = this.isRetranslating,
    error: String? = this.error,
    activeSegmentId: String? = this.activeSegmentId,
    transcriptsPerLanguage: Map<String, Map<String, String>> = this.transcriptsPerLanguage,
    segments: List<SpeakerSegment>? = null,
    dialogueSegments: List<SpeakerSegment>? = null,
    partialText: String = liveText,
    recordingDurationMs: Long = durationMs,
    errorMessage: String? = error,
    hasAudio: Boolean = hasAudioReady,
    summaryText: String? = summaryJson,
    memoState: RecordingState = recordingState,
): MemoUiState = copy(
    recordingState = memoState,
    spokenLang = spokenLang,
    bilingualTgtLang = bilingualTgtLang,
    durationMs = recordingDurationMs,
    liveText = partialText,
    speakerSegments = segments ?: dialogueSegments ?: speakerSegments,
    summaryJson = summaryText,
    hasAudioReady = hasAudio,
    currentMemoId = currentMemoId,
    isPlaying = isPlaying,
    playbackPositionMs = playbackPositionMs,
    playbackDurationMs = playbackDurationMs,
    qaHistory = qaHistory,
    isQaLoading = isQaLoading,
    isSummarizing = isSummarizing,
    isRetranslating = isRetranslating,
    error = errorMessage,
    activeSegmentId = activeSegmentId,
    transcriptsPerLanguage = transcriptsPerLanguage,
)
