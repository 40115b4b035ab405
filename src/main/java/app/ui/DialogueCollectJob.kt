package app.ui

import androidx.compose.ui.platform.ComposeView
import app.captioning.CaptionEvents
import kotlinx.coroutines.CoroutineScope

/** A suspend block that collects [CaptionEvents.state] and handles each value for the given ComposeView. */
class DialogueCollectJob(val view: ComposeView) : suspend (CoroutineScope) -> Unit {
    /**
     * collect suspends until the state flow completes or this coroutine is cancelled. Tag 0
     * selects the ComposeView branch of the collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CaptionEvents.state.collect(DialogueStateCollector(view, 0))
    }
}
