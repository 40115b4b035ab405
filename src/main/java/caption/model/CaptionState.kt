package caption.model

/**
 * A recognizer state on its way to captions: [PartialState] while a sentence is spoken,
 * [FinalState] when it ends, [ErrorState] on failure and [ResetState] when the session is cleared.
 * Read by app.memo.speech.SpeechTranscriptCollector.
 */
abstract class CaptionState

/** Partial (not yet final) recognizer text. */
data class PartialState(val text: String) : CaptionState()

/** A finished sentence. */
data class FinalState(val segment: CaptionSegment) : CaptionState()

/** The session was reset; nothing is pending. */
object ResetState : CaptionState()
