/*
 * Acts as a fallback chain over download sources. It watches the state and, on DownloadFailed,
 * starts the next source after a pause. It ignores all other states.
 */
package app.modeldownload

import com.quavador.core.ui.ModelDownloadViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DownloadCollector(
    private val viewModel: ModelDownloadViewModel,
    private val sources: List<DownloadSource>,
    private val startIndex: Int,
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) =
        handleState(value)

    private suspend fun handleState(state: DownloadState) {
        when (state) {
            is DownloadFailed -> {
                // Move on to the next source after a short pause, if there is one.
                if (startIndex + 1 >= sources.size) return
                delay(1_500)
                // For example, with three sources a failure at index 0 tries index 1, while a
                // failure at index 2 returns because 3 >= 3.
                viewModel.attemptDownload(sources, startIndex + 1)
            }
            is PlacementVerifiedState,
            is LimitedModeState,
            -> {
            }
            else -> {}
        }
    }
}
