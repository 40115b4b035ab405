/*
 * Polls the download manager once a second for one download id and mirrors its status into the
 * view model state. On success it stores a fixed path under filesDir/models. On failure it posts
 * DownloadFailed with a source label. In both cases it resets the saved download id to -1 and
 * leaves the loop. Running and paused downloads post progress, and every other status just waits
 * for the next poll.
 */
package app.modeldownload

import android.app.DownloadManager
import com.quavador.R
import com.quavador.core.ui.ModelDownloadViewModel
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class PollDownloadJob(
    private val viewModel: ModelDownloadViewModel,
    private val downloadId: Long,
    private val source: DownloadSource,
    private val variant: ModelVariant,
) {
    suspend fun poll() {
        while (true) {
            val p = viewModel.modelDownloadManager.progressOf(downloadId)
            when (p.status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val localPath = File(viewModel.context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
                        .absolutePath
                    viewModel.modelPrefs.setModelPath(localPath)
                    // Storing -1 clears the saved id, so the finished download is not resumed or
                    // polled again.
                    viewModel.modelPrefs.setDownloadId(-1L)
                    viewModel._state.value = PlacementVerifiedState
                    break
                }
                DownloadManager.STATUS_FAILED -> {
                    viewModel.modelPrefs.setDownloadId(-1L)
                    viewModel._state.value = DownloadFailed(
                        viewModel.context.getString(
                            R.string.model_dl_source_failed,
                            DownloadStatusMapper.labelFor(source.urlFor("huggingface.co")),
                        ),
                    )
                    break
                }
                // Paused downloads are shown as progress too, with the last percentage the manager
                // reports.
                DownloadManager.STATUS_RUNNING,
                DownloadManager.STATUS_PAUSED,
                -> {
                    viewModel._state.update {
                        DownloadProgress(
                            false,
                            DownloadStatusMapper.labelFor(source.urlFor(variant.repoPath)),
                            p.progressPercent,
                        )
                    }
                }
            }
            // The loop has no other exit than the two breaks, so polling continues until the
            // status becomes successful or failed.
            delay(1_000)
        }
    }
}
