package app.captions

/**
 * An event of the caption pipeline: partial text, a final caption with its translation updates,
 * an error, or [IdleEvent] when the session is reset.
 */
abstract class CaptionEvent

/** The session was reset; nothing is pending. */
object IdleEvent : CaptionEvent() {
    override fun toString(): String = "Idle"
}
