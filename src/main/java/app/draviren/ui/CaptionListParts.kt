package app.draviren.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import app.compose.lambdas.ScaledText
import app.gestures.GestureTracker

/** The caption translation state, as the caption list reads it. */
typealias TranslateState = app.captions.TranslateState

/**
 * Whether the caption list follows the newest caption ([active]). Following stops when the user
 * scrolls the list up by hand and starts again once the list is back at its end.
 */
class ActivationStatus(val listState: LazyListState) : GestureTracker {
    val active = mutableStateOf(true)
    override var touching: Boolean by mutableStateOf(false)
}

/** Stops following while the user drags the list away from its end. */
suspend fun EngineDescriptions(listState: LazyListState, status: ActivationStatus) {
    snapshotFlow { status.touching && listState.isScrollInProgress && listState.canScrollForward }
        .collect { scrolledUp -> if (scrolledUp) status.active.value = false }
}

/** Follows again once the list is back at its end. */
suspend fun AsrSlotMapping(status: ActivationStatus) {
    snapshotFlow { !status.listState.canScrollForward }
        .collect { atEnd -> if (atEnd) status.active.value = true }
}

/** Scrolls to the newest caption while following. */
suspend fun ImportContinuation(historySize: Int, status: ActivationStatus, listState: LazyListState) {
    if (status.active.value && historySize > 0) listState.animateScrollToItem(historySize - 1)
}

object PcmConverter {
    /** The translation slot of a caption whose translation has not arrived yet. */
    @Composable
    fun emptyCaption() {
        ScaledText(text = "…", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
