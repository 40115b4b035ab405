package app.inference

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Wraps Android's [DownloadManager] to handle model downloads.
 *
 * Converts URL + target File tuples into enqueued download requests and
 * provides polling of their progress.
 */
class DownloadManagerHelper(private val context: Context) {

    /**
     * Enqueue a download for the given [url] to [targetFile].
     *
     * @param url URL to download from.
     * @param targetFile File that the download is written to.
     * @param notificationTitle Notification title.
     * @param notificationDescription Optional longer description.
     * @return [DownloadManager] request ID for polling progress.
     */
    fun enqueueDownload(
        url: String,
        targetFile: File,
        notificationTitle: String,
        notificationDescription: String? = null,
    ): Long {
        // Ensure parent directory exists
        targetFile.parentFile?.mkdirs()

        // Request accepts only http and https URIs and throws IllegalArgumentException otherwise.
        // With roaming disallowed, the download waits while the device is roaming.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(notificationTitle)
            .setDescription(notificationDescription)
            // Update notifications during download; auto-dismiss after completion
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE,
            )
            // Destination overrides any default download dir
            .setDestinationUri(Uri.fromFile(targetFile))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // This id is the one that queryDownloadProgress and cancelDownload take.
        return downloadManager.enqueue(request)
    }

    /**
     * Query progress of a [downloadId].
     *
     * @return the raw [DownloadManager] status (-1 if the download is not found),
     *         progress 0–100 and the [DownloadManager] reason code.
     */
    fun queryDownloadProgress(downloadId: Long): DownloadProgress {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)

        val cursor = downloadManager.query(query)
        // No row means the id is unknown or was removed. The method reports status -1 instead of
        // throwing, and closes the cursor on both paths.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return DownloadProgress(-1, 0, 0)
        }

        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        // What COLUMN_REASON means depends on status: an error code when the download failed, a
        // pause reason when it is paused.
        val failureReason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
        val bytesDownloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        val totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

        cursor.close()

        // Total size is -1 until the server reports it, and both -1 and 0 give progress 0.
        // Multiplying first in Long keeps precision: 50_000_000 of 200_000_000 bytes gives 25.
        val progress = if (totalBytes > 0) {
            (bytesDownloaded * 100L / totalBytes).toInt()
        } else {
            0
        }

        return DownloadProgress(status, progress, failureReason)
    }

    /**
     * Cancel a [downloadId]. Removes it from the DownloadManager queue.
     */
    fun cancelDownload(downloadId: Long) {
        // Failures from remove are swallowed, so cancelling an unknown id does nothing.
        runCatching {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.remove(downloadId)
        }
    }

    companion object {
        /**
         * Delete the downloaded file at [targetFile].
         */
        fun deleteDownloadFile(targetFile: File) {
            // Also delete the "<name>.tmp" sibling.
            runCatching { targetFile.delete() }
            // This delete has its own runCatching, so it is still tried if the first one throws.
            // For example, model.bin also removes model.bin.tmp.
            runCatching { File(targetFile.parent, "${targetFile.name}.tmp").delete() }
        }
    }
}
