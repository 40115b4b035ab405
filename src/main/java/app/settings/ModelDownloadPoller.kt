package app.settings

import android.app.DownloadManager
import com.quavador.feature.settings.SettingsViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls the CAM++ model download once a second and publishes its progress.
 * When the download finishes, the file is moved into place on the IO dispatcher.
 * When the download fails, the partial file is deleted and an error is published.
 */
internal class ModelDownloadPoller(
    private val viewModel: SettingsViewModel,
    private val modelId: Long,
    private val tempDir: File,
    private val modelDir: File,
) {
    suspend fun poll() {
        val status = viewModel._camplusDownloadStatus
        // Waits one interval before the first query as well as between queries.
        delay(1000)
        while (true) {
            val progress = viewModel.modelDownloadManager.queryProgress(modelId)
            when (progress.status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // Clears the saved job id before moving, so it stays cleared even when the
                    // move or the check fails.
                    viewModel.modelPreferences.saveDownloadJobId(-1L)
                    val moveOk = withContext(Dispatchers.IO) { LargeFileMover(tempDir, modelDir) }
                    // Success needs both the move to report true and the zh model to be installed;
                    // otherwise the same retry error is published.
                    if (moveOk && viewModel.modelPreferences.isZhInstalled()) {
                        status.value = DownloadReady
                    } else {
                        status.value = DownloadError("File incomplete — retry")
                    }
                    return
                }
                DownloadManager.STATUS_FAILED -> {
                    viewModel.modelPreferences.saveDownloadJobId(-1L)
                    // runCatching keeps a failed delete from stopping the error being published.
                    runCatching { tempDir.delete() }
                    status.value = DownloadError("Download failed (code ${progress.reason})")
                    return
                }
                else -> {
                    // Any status other than successful or failed is published as progress, and
                    // polling goes on.
                    status.value = DownloadProgress(
                        percent = progress.progressPercent,
                        source = "github.com/k2-fsa",
                    )
                }
            }
            // The loop ends only through the returns above.
            delay(1000)
        }
    }
}
