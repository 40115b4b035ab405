/*
 * Invalidates and then reloads the engine, cast to MtEngineImpl, and only after that refreshes the
 * settings model.
 */
package app.settings

import app.llm.MtEngineImpl
import com.quavador.feature.settings.SettingsViewModel

class StopMtEngineAndRefresh(
    private val model: SettingsViewModel
) {
    suspend operator fun invoke() {
        val mtEngine = model.mtEngine as MtEngineImpl
        mtEngine.invalidate()
        mtEngine.load()
        model.refresh()
    }
}
