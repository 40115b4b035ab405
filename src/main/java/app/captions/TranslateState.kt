package app.captions

/**
 * Translation state of one caption: IDLE while no translation has arrived (also read as
 * [LOADING] while the MT engine works), LIVE while partial output streams in, DONE when finished,
 * and the three failures TIMEOUT, NO_MODEL and FAILED.
 */
enum class TranslateState {
    IDLE, LIVE, DONE, TIMEOUT, NO_MODEL, FAILED;

    companion object {
        /** A final caption waiting for its translation; the caption list shows it as IDLE. */
        @JvmField val LOADING = IDLE
    }
}
