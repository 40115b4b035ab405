/*
 * Rescans external models while the UI state shows a scan in progress, stores the returned
 * summary, then refreshes settings and reloads the ASR engine.
 */
package app.settings

import app.bundle.ImportSummary
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.flow.update

private class ResetAndRefreshSettingsAction(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        // Clearing importResult here means observers see no old summary while isImportScanning is
        // true.
        viewModel._uiState.update { it.copy(isImportScanning = true, importResult = null) }
        val summary: ImportSummary = ExternalModelImportAction(viewModel).invoke()
        viewModel._uiState.update { it.copy(isImportScanning = false, importResult = summary) }
        viewModel.refresh()
        viewModel.asrEngine.reload()
    }
}
