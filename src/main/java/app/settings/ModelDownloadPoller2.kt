/*
 * Watches one DownloadManager download of a model file and keeps the view model's LLM download
 * status in step with it. run() calls poll(), which queries progress every second and publishes
 * the percent together with the url passed through stripHttp. On success the temp file is
 * finalized by RenameTempDownloadJob on the IO dispatcher. On failure poll() records a reason for
 * this source, deletes the partial file, cancels the download and calls attemptLlmDownload with
 * the next step index.
 */
package app.settings

import android.app.DownloadManager
import app.modeldownload.DownloadSource
import app.modeldownload.DownloadIdle
import app.modeldownload.DownloadProgress
import app.modeldownload.DownloadReady
import app.modeldownload.DownloadError
import com.quavador.feature.settings.SettingsViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ModelDownloadPoller2(
    private val viewModel: SettingsViewModel,
    private val downloadId: Long,
    private val stepIndex: Int,
    private val scope: LlmVariant,
    private val source: DownloadSource,
    private val destFile: File,
    private val url: String,
) {
    suspend fun run() {
        // A null result means poll() has already handled a failure and started the next attempt,
        // so nothing else is done here.
        val success = poll() ?: return
        viewModel.modelPreferences.m(-1L)
        if (success) {
            viewModel.llmEngine.unload()
            viewModel._llmDownloadStatus.value = DownloadReady
            viewModel.refresh()
        } else if (stepIndex + 1 < DownloadSource.all.size) {
            viewModel.attemptLlmDownload(scope, DownloadSource.all, stepIndex + 1)
        } else {
            viewModel._llmDownloadStatus.value = DownloadError("Could not finalize downloaded file")
        }
    }

    private suspend fun poll(): Boolean? {
        while (true) {
            val progress = viewModel.modelDownloadManager.queryDownloadProgress(downloadId)
            when (progress.status) {
                // A paused download counts as progress, so one waiting for network keeps polling
                // rather than failing.
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                    viewModel._llmDownloadStatus.value = DownloadProgress(progress.progressPercent, viewModel.stripHttp(url))
                    delay(1000L)
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // Idle is shown while the file is finalized; run() then sets Ready, starts
                    // another source, or sets an error.
                    viewModel._llmDownloadStatus.value = DownloadIdle
                    return withContext(Dispatchers.IO) {
                        RenameTempDownloadJob(
                            viewModel = viewModel,
                            destFile = destFile,
                            expectedLength = downloadId,
                        ).run()
                    }
                }
                // -1: the download is no longer known to the manager
                -1, DownloadManager.STATUS_FAILED -> {
                    // Maps the DownloadManager reason code to a short label. Reason 0 gets a
                    // generic text, and any unlisted code shows its number, such as Error 1234.
                    val reasonStr = when (progress.reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> "Cannot resume"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Storage not found"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File already exists"
                        DownloadManager.ERROR_FILE_ERROR -> "File error"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP data error"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient space"
                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too many redirects"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP code"
                        DownloadManager.ERROR_UNKNOWN -> "Unknown error"
                        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> "Waiting for Wi-Fi"
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> "Waiting for network"
                        0 -> "DownloadManager status FAILED"
                        else -> "Error ${progress.reason}"
                    }
                    // Each source keeps its own last failure message under its key.
                    viewModel.perSourceErrors[source] = reasonStr
                    viewModel.modelDownloadManager.deleteDownloadFile(destFile)
                    viewModel.modelDownloadManager.cancelDownload(downloadId)
                    viewModel.modelPreferences.m(-1L)
                    if (stepIndex + 1 < DownloadSource.all.size) {
                        // A short pause comes before switching to the next source.
                        kotlinx.coroutines.delay(800)
                        viewModel.attemptLlmDownload(scope, DownloadSource.all, stepIndex + 1)
                    } else {
                        viewModel.attemptLlmDownload(scope, DownloadSource.all, stepIndex + 1)
                    }
                    return null
                }
                else -> delay(1000L)
            }
        }
    }
}
