package caption.model

/**
 * What one capture session ([caption.engine.runSession]) sends: each recognized [CaptionSegment]
 * (partial or final), an [ErrorState] on failure and [SessionEnd] once capture stops.
 */
interface CaptionStatus

/** The session failed; [cause] is shown to the user. Also a [CaptionState] of the event path. */
data class ErrorState(val cause: Throwable) : CaptionState(), CaptionStatus

/** Capture has stopped; nothing more follows. */
object SessionEnd : CaptionStatus
