/*
 * Starts a download from one source, then collects the state with a DownloadCollector so that a
 * failure moves on to the source after index.
 */
package app.modeldownload

import com.quavador.core.ui.ModelDownloadViewModel

internal class StartDownloadJob(
    private val viewModel: ModelDownloadViewModel,
    private val source: DownloadSource,
    private val index: Int,
    private val models: List<DownloadSource>,
) {
    suspend fun start() {
        viewModel.startDownload(source)
        viewModel._state.collect(DownloadCollector(viewModel, models, index, ))
    }
}
