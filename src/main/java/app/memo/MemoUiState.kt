/*
 * Holds one immutable snapshot of the memo screen: recording, transcript segments, playback,
 * history, model availability, question-and-answer and error state. The getters in the body read
 * straight through to constructor fields, so an alias and its field can never disagree. A writer
 * builds the next state through the custom copy, where an alias parameter beats the field it
 * stands for. For example, given both liveText "a" and partialText "b", "b" is stored; for the
 * list, segments beats dialogueSegments, which beats speakerSegments. The helpers at the end turn
 * the segment list into engine segments or one flat transcript string.
 */
package app.memo

import com.quavador.core.inference.engines.AsrSegment

/**
 * Only activeSegmentId and transcriptsPerLanguage have defaults, so a direct constructor call must
 * pass the other 27 fields. Equality, hashCode and the generated toString cover just the 29
 * constructor fields; the body getters take no part in them. In the custom copy, alias defaults
 * such as partialText = liveText refer to the earlier parameter, not to this. Passing only
 * liveText therefore still reaches the new state.
 */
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
    /**
     * dialogueSegments, entries and segments all hand back the same list object held in
     * speakerSegments, with no copying or filtering.
     */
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
    /**
     * True only while recordingState is PROCESSING; every other RecordingState value gives false,
     * so this flag cannot be set on its own.
     */
    val isProcessing: Boolean get() = recordingState == RecordingState.PROCESSING
    val translationEnabled: Boolean get() = showTranslation
    /**
     * isNotBlank drops segments whose translation is empty or only whitespace. For example,
     * translations "Hola", "" and "  " yield just the first segment. Order is kept, and the result
     * is a new list each call.
     */
    fun translatedSegments(): List<SpeakerSegment> = speakerSegments.filter { it.translatedText.isNotBlank() }

    /**
     * Every segment is passed on as final, and its speaker data is dropped; only the text and the
     * start and end times carry over.
     */
    fun toAsrSegments(): List<AsrSegment> = speakerSegments.map {
        // The output has exactly one item per speaker segment in the same order, including
        // segments with blank text. An empty segment list gives an empty list.
        AsrSegment(text = it.text, startMs = it.startMs, endMs = it.endMs, isFinal = true)
    }
    /**
     * Segments are joined in list order with single spaces. An empty list yields an empty string.
     */
    fun transcriptText(): String = speakerSegments.joinToString(" ") { it.text }

    /**
     * copy that also takes the names some writers use for the fields (segments, partialText, ...);
     * a call naming only the fields above gives the same state through either copy.
     */
    fun copy(
        recordingState: RecordingState = this.recordingState,
        spokenLang: String = this.spokenLang,
        bilingualTgtLang: String = this.bilingualTgtLang,
        durationMs: Long = this.durationMs,
        liveText: String = this.liveText,
        speakerSegments: List<SpeakerSegment> = this.speakerSegments,
        summaryJson: String? = this.summaryJson,
        hasAudioReady: Boolean = this.hasAudioReady,
        currentMemoId: String? = this.currentMemoId,
        showSource: Boolean = this.showSource,
        showTranslation: Boolean = this.showTranslation,
        speakerLabels: Map<String, String> = this.speakerLabels,
        isPlaying: Boolean = this.isPlaying,
        playbackPositionMs: Long = this.playbackPositionMs,
        playbackDurationMs: Long = this.playbackDurationMs,
        showHistorySheet: Boolean = this.showHistorySheet,
        historyList: List<HistoryItem> = this.historyList,
        selectedHistoryIds: Set<String> = this.selectedHistoryIds,
        isModelReady: Boolean = this.isModelReady,
        isSummaryAvailable: Boolean = this.isSummaryAvailable,
        isLlmInstalled: Boolean = this.isLlmInstalled,
        hasMicPermission: Boolean = this.hasMicPermission,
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
    ): MemoUiState = MemoUiState(
        recordingState = memoState,
        spokenLang = spokenLang,
        bilingualTgtLang = bilingualTgtLang,
        durationMs = recordingDurationMs,
        liveText = partialText,
        speakerSegments = segments ?: dialogueSegments ?: speakerSegments,
        summaryJson = summaryText,
        hasAudioReady = hasAudio,
        currentMemoId = currentMemoId,
        showSource = showSource,
        showTranslation = showTranslation,
        speakerLabels = speakerLabels,
        isPlaying = isPlaying,
        playbackPositionMs = playbackPositionMs,
        playbackDurationMs = playbackDurationMs,
        showHistorySheet = showHistorySheet,
        historyList = historyList,
        selectedHistoryIds = selectedHistoryIds,
        isModelReady = isModelReady,
        isSummaryAvailable = isSummaryAvailable,
        isLlmInstalled = isLlmInstalled,
        hasMicPermission = hasMicPermission,
        qaHistory = qaHistory,
        isQaLoading = isQaLoading,
        isSummarizing = isSummarizing,
        isRetranslating = isRetranslating,
        error = errorMessage,
        activeSegmentId = activeSegmentId,
        transcriptsPerLanguage = transcriptsPerLanguage,
    )
}
