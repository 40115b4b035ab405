package app.settings

import app.llm.MtEngineImpl
import com.quavador.feature.settings.SettingsViewModel

// Collects the MT engine's state flow into the settings view model (collector mode 0).
class MtStateCollector(private val viewModel: SettingsViewModel) {

    /**
     * This throws ClassCastException if mtEngine is not an MtEngineImpl, and it suspends for as
     * long as mtState keeps emitting.
     */
    suspend fun collect() {
        (viewModel.mtEngine as MtEngineImpl).mtState.collect(RefreshCollector(viewModel, 0))
    }
}
