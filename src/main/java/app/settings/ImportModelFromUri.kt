/*
 * Imports a model from a Uri and marks the import as running in the UI state. On success it
 * invalidates the engine and refreshes; on failure it stores the error message.
 */
package app.settings

import android.net.Uri
import app.llm.MtEngineImpl
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ImportModelFromUri(
    private val model: SettingsViewModel,
    private val uri: Uri,
) {

    suspend operator fun invoke() {
        // Clears any earlier error, so an old message does not stay visible during the new
        // attempt.
        model._uiState.update { it.copy(isMtImporting = true, mtImportError = null) }
        // The import step already reports its outcome as a Result
        val result = withContext(Dispatchers.IO) { ImportMtModel(model, uri) }
        when (val error = result.exceptionOrNull()) {
            null -> {
                (model.mtEngine as MtEngineImpl).invalidate()
                model._uiState.update { it.copy(isMtImporting = false, mtImportError = null) }
                model.refresh()
            }
            else -> model._uiState.update {
                // Uses a fixed text when the exception carries no message.
                it.copy(isMtImporting = false, mtImportError = error.message ?: "Import failed")
            }
        }
    }
}
