/*
 * Holds all dialogue screen state in one immutable data class, with computed read-only aliases
 * that simply return existing fields.
 */
package app.dialogue

/**
 * The record rows read isRecordingA and isRecordingB; in single-language mode, either flag
 * disables the other speaker's chip.
 */
data class DialogueUiState(
    val turns: List<DialogueTurn>,
    val isRecordingA: Boolean,
    val isRecordingB: Boolean,
    val isProcessing: Boolean,
    val langA: String,
    val langB: String,
    val isModelReady: Boolean,
    val hasMicPermission: Boolean,
    val error: String?,
    val currentSessionId: String?,
    val isAutoModeEnabled: Boolean,
    val autoSpeak: Boolean,
    val prompt: String?,
    val speakingTurnId: String?,
    val mtLoadError: String?,
    val speakerMap: Map<String, String>,
    val isHistoryLoaded: Boolean,
    val layoutMode: LayoutMode,
    val readyBlocker: ModelStatus,
    val isAutoModeSupported: Boolean,
    val isHeadphoneConnected: Boolean,
) {
    /** The names the view model and the screen body read. */
    val sessionId: String? get() = currentSessionId
    /**
     * Returns isAutoModeEnabled, not isAutoModeSupported.
     */
    val autoMode: Boolean get() = isAutoModeEnabled
    /**
     * Returns readyBlocker.
     */
    val modelStatus: ModelStatus get() = readyBlocker
    val errorMessage: String? get() = error
    /**
     * Returns prompt.
     */
    val infoMessage: String? get() = prompt
}
