package app.dialogue

/**
 * The starting state the view model builds: no turns, nothing recording, no session, auto-speak
 * on, everything else off until the engines report.
 */
fun DialogueUiState(
    langA: String,
    langB: String,
    layoutMode: LayoutMode = LayoutMode.STANDARD,
    readyBlocker: ModelStatus = ModelStatus.NONE,
    isAutoModeSupported: Boolean = true,
): DialogueUiState = DialogueUiState(
    turns = emptyList(),
    isRecordingA = false,
    isRecordingB = false,
    isProcessing = false,
    langA = langA,
    langB = langB,
    isModelReady = false,
    hasMicPermission = false,
    error = null,
    currentSessionId = null,
    isAutoModeEnabled = false,
    autoSpeak = true,
    prompt = null,
    speakingTurnId = null,
    mtLoadError = null,
    speakerMap = emptyMap(),
    isHistoryLoaded = false,
    layoutMode = layoutMode,
    readyBlocker = readyBlocker,
    isAutoModeSupported = isAutoModeSupported,
    isHeadphoneConnected = false,
)
