package app.floatingball.overlay

/**
 * States of the floating ball overlay: IDLE (ball only, dimmed), LOADING_ICON (ball spinning while the
 * clipboard text is translated), EXT_TRANSLATE (full-screen dim while a text from outside the ball is
 * translated), RESULT_READY (popup with the result) and REVERSE_TRANSLATING (popup with the reply editor).
 */
enum class BallState {
    IDLE,
    LOADING_ICON,
    EXT_TRANSLATE,
    RESULT_READY,
    REVERSE_TRANSLATING;

    companion object {
        /** The overlay's name for [LOADING_ICON]. */
        val BUSY: BallState get() = LOADING_ICON
        /** The overlay's name for [RESULT_READY]. */
        val READY: BallState get() = RESULT_READY
    }
}
