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
    val qaHistory: List<QAMessage>,
    val isQaLoading: Boolean,
    val isSummarizing: Boolean,
    val isRetranslating: Boolean,
    val error: String?,
    val activeSegmentId: String? = null,
    val transcriptsPerLanguage: Map<String, Map<String, String>> = emptyMap(),
) {
    // Names other files read for the fields above
    val segments: List<SpeakerSegment> get() = speakerSegments
    val dialogueSegments: List<SpeakerSegment> get() = speakerSegments
    val entries: List<SpeakerSegment> get() = speakerSegments
    val partialText: String get() = liveText
    val recordingDurationMs: Long get() = durationMs
    val errorMessage: String? get() = error
    val hasAudio: Boolean get() = hasAudioReady
    val hasPermission: Boolean get() = hasMicPermission
    val summaryText: String? get() = summaryJson
    val sourceLang: String get() = spokenLang
    val targetLang: String get() = bilingualTgtLang
    val sourceLanguage: String get() = spokenLang
    val targetLanguage: String get() = bilingualTgtLang
    val memoState: RecordingState get() = recordingState
    val isProcessing: Boolean get() = recordingState == RecordingState.PROCESSING
    val translationEnabled: Boolean get() = showTranslation
    fun translatedSegments(): List<SpeakerSegment> = speakerSegments.filter { it.translatedText.isNotBlank() }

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
