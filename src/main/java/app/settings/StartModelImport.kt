/*
 * Runs an external bundle import on IO while the UI state shows scanning, and stores the returned
 * summary. It then invalidates and reloads the engine, refreshes the model and resets the other
 * engine.
 */
package app.settings

import android.net.Uri
import app.llm.MtEngineImpl
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class StartModelImport(
    private val model: SettingsViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        // The previous result is cleared here, so importResult holds only this run's summary.
        model._uiState.update { it.copy(isImportScanning = true, importResult = null) }
        val summary = withContext(Dispatchers.IO) { ImportExternalModel(model, uri)() }
        model._uiState.update { it.copy(isImportScanning = false, importResult = summary) }

        val mtEngine = model.mtEngine as MtEngineImpl
        mtEngine.invalidate()
        mtEngine.load()
        model.refresh()
        model.asrEngine.reset()
    }
}
