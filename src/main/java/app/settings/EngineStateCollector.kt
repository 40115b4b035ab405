package app.settings

import app.llm.MtEngineImpl
import com.quavador.feature.settings.SettingsViewModel

// Collects the engine's second state flow into the settings view model (collector mode 1).
class EngineStateCollector(private val viewModel: SettingsViewModel) {

    /**
     * This throws ClassCastException if mtEngine is not an MtEngineImpl, and it suspends for as
     * long as engineState keeps emitting.
     */
    suspend fun collect() {
        (viewModel.mtEngine as MtEngineImpl).engineState.collect(RefreshCollector(viewModel, 1))
    }
}
