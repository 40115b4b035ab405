package app.gestures

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp

/** Something that wants to know while the user's finger is on a scrolling list. */
interface GestureTracker {
    var touching: Boolean
}

/**
 * One gesture on the list, from the first finger down until all fingers are up; [GestureTracker.touching]
 * is true meanwhile. Events are only watched (initial pass), never consumed, so the list still scrolls.
 */
fun GestureTrackingTask(tracker: GestureTracker): suspend AwaitPointerEventScope.() -> Unit = {
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    tracker.touching = true
    try {
        do {
            val event = awaitPointerEvent(PointerEventPass.Initial)
        } while (!event.changes.all { it.changedToUp() })
    } finally {
        tracker.touching = false
    }
}
