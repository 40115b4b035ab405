package app.captioning.ui

import com.quavador.feature.captioning.ui.CaptionViewModel

/**
 * Collects events from [EventBus] and forwards them to the ViewModel.
 */
internal suspend fun ServiceEventCollector(viewModel: CaptionViewModel) {
    // Each event is handled in order before the next is collected.
    EventBus.events.collect { event ->
        viewModel.onServiceEvent(event)
    }
}
