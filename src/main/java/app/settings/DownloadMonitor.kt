package app.settings

import android.app.DownloadManager
import app.inference.DownloadManagerHelper
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** A DownloadManager download as the settings view model follows it. */
sealed class DmDownloadStatus {
    data object Pending : DmDownloadStatus()
    data class Progress(val pct: Int) : DmDownloadStatus()
    data object Finished : DmDownloadStatus()
    data class Failed(val msg: String?) : DmDownloadStatus()
}

/** Enqueues [url] into [destFile] (the view model's argument names). */
fun DownloadManagerHelper.enqueueDownload(url: String, destFile: File, title: String, description: String?): Long =
    enqueueDownload(url, destFile, title, description)

/** One look at download [id]; null while DownloadManager knows no such row. */
fun DownloadManagerHelper.poll(id: Long): DmDownloadStatus? {
    val p = queryDownloadProgress(id)
    return when (p.status) {
        -1 -> null
        DownloadManager.STATUS_PENDING -> DmDownloadStatus.Pending
        DownloadManager.STATUS_SUCCESSFUL -> DmDownloadStatus.Finished
        DownloadManager.STATUS_FAILED -> DmDownloadStatus.Failed("Download failed (code ${p.reason})")
        else -> DmDownloadStatus.Progress(p.progressPercent)
    }
}

/** Polls download [id] every 500 ms until it finishes or fails; a vanished row counts as failed. */
fun DownloadManagerHelper.monitor(id: Long): Flow<DmDownloadStatus> = flow {
    while (true) {
        val status = poll(id) ?: DmDownloadStatus.Failed("Download not found")
        emit(status)
        if (status is DmDownloadStatus.Finished || status is DmDownloadStatus.Failed) break
        delay(500L)
    }
}.distinctUntilChanged()

/** The companion's deleteDownloadFile, called through an instance. */
fun DownloadManagerHelper.deleteDownloadFile(targetFile: File) = DownloadManagerHelper.deleteDownloadFile(targetFile)
