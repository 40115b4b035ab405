/*
 * Runs an LLM import for the settings screen. It sets the importing flag and clears the error,
 * calls ImportLlmModel on the IO dispatcher, then either resets the engine and refreshes, or shows
 * the exception message, falling back to "Import failed".
 */
package app.settings

import android.net.Uri
import app.llm.LlmManager
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ImportLlmModelFlow(model: SettingsViewModel, uri: Uri) {
    model._uiState.update { state -> state.copy(isLlmImporting = true, llmImportError = null) }
    val result = withContext(Dispatchers.IO) { ImportLlmModel(model, uri) }
    result.onSuccess {
        (model.llmEngine as LlmManager).reset()
        model._uiState.update { state -> state.copy(isLlmImporting = false, llmImportError = null) }
        model.refresh()
    }.onFailure { e ->
        model._uiState.update { state ->
            state.copy(isLlmImporting = false, llmImportError = e.message ?: "Import failed")
        }
    }
}
