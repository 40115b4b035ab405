package app.captioning.ui

import caption.model.CaptionServiceState
import com.quavador.feature.captioning.ui.CaptionViewModel

/**
 * Observes the CaptionService state and keeps [CaptionViewModel.isRunning] in sync.
 */
internal suspend fun ServiceStateCollector(
    viewModel:  CaptionViewModel
) {
    // Every state other than Running, including transitional ones, counts as not running.
    EventBus.serviceState.collect { s ->
        viewModel.setIsRunning(s == CaptionServiceState.Running)
    }
}
