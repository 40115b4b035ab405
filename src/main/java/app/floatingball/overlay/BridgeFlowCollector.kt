package app.floatingball.overlay

import app.ui.DialogueStateCollector
import com.quavador.floatingball.FloatingBallService

/** Feeds the bridge's state updates to the service for as long as the job runs. */
suspend fun bridgeFlowCollector(
    svc: FloatingBallService
) {
    // Suspends while collecting; cancelling the calling job stops it.
    svc.bridge.eventState.collect(DialogueStateCollector(svc, 3))
}
