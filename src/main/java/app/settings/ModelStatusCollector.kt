package app.settings

import app.captioning.ui.CaptionFlowCollector2
import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel

/**
 * Collects the model downloader's state flow for [kind]; the flow never completes,
 * so this suspends until cancelled.
 */
class ModelStatusCollector(
    private val kind: BallState,
    private val viewModel: SettingsViewModel,
) {
    /**
     * Each emission goes to CaptionFlowCollector2 with kind 3; cancel the calling coroutine to
     * stop.
     */
    suspend fun collectStatus() {
        viewModel.modelDownloader.getOrCreate(kind)
            .collect(CaptionFlowCollector2(3, viewModel, kind))
    }
}
