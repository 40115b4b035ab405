/*
 * Waits half a second, then asks the view model to retry the LLM download with the attempt number
 * raised by one.
 */
package app.settings

import app.modeldownload.DownloadSource
import com.quavador.feature.settings.SettingsViewModel

class RetryLlmDownloadJob(
    private val viewModel: SettingsViewModel,
    private val variant: LlmVariant,
    private val sources: List<DownloadSource>,
    private val attempt: Int,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(500)
        viewModel.attemptLlmDownload(variant, sources, attempt + 1)
    }
}
