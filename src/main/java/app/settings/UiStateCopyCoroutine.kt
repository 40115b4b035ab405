/*
 * Runs uiStateCopyIoWork on the IO dispatcher. It then marks the download as neither downloading
 * nor paused and drops any error, keeping the other download fields.
 */
package app.settings

import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun uiStateCopyCoroutine(viewModel: SettingsViewModel) {
    withContext(Dispatchers.IO) {
        uiStateCopyIoWork(viewModel)
    }
    viewModel._uiState.update {
        it.copy(download = it.download.copy(isDownloading = false, isPaused = false, error = null))
    }
    return
}
