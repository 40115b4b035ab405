/*
 * Runs uiStateResetIoWork on the IO dispatcher, then clears the status message and refreshes the
 * view model on the caller's context.
 */
package app.settings

import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun uiStateResetCoroutine(viewModel: SettingsViewModel) {
    withContext(Dispatchers.IO) {
        uiStateResetIoWork(viewModel)
    }
    viewModel._uiState.update { it.copy(statusMessage = null) }
    viewModel.refresh()
    return
}
