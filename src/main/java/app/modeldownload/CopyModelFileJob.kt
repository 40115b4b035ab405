/*
 * Copies a user-chosen content URI into a local file, reports the copy progress through the view
 * model's state, and then records the file as the model path. copyFile first posts 0% and reads
 * the source size from OpenableColumns.SIZE. It then streams the data in 64 KiB chunks and posts a
 * new percentage after each chunk. Any exception deletes the partial file and posts
 * DownloadFailed.
 */
package app.modeldownload

import android.net.Uri
import android.provider.OpenableColumns
import com.quavador.R
import com.quavador.core.ui.ModelDownloadViewModel
import java.io.File
import java.io.IOException

internal class CopyModelFileJob(
    private val viewModel: ModelDownloadViewModel,
    private val uri: Uri,
    private val file: File,
) {
    suspend fun copyFile() {
        viewModel._state.value = DownloadProgress(isCopying = true, progress = 0)
        try {
            // The size is 0 when the query returns no cursor or no row, and then the loop posts no
            // percentages.
            val totalBytes = viewModel.context.contentResolver
                .query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                    else 0L
                } ?: 0L

            val inputStream = viewModel.context.contentResolver.openInputStream(uri)
                ?: throw IOException("Cannot open selected file")

            inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var copied = 0L
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                        copied += read
                        if (totalBytes > 0) {
                            // Multiplying before dividing keeps small ratios from truncating to 0,
                            // so 32,768 of 65,536 bytes gives 3,276,800 / 65,536 = 50.
                            val percent = ((100 * copied) / totalBytes).toInt()
                            viewModel._state.value = DownloadProgress(
                                isCopying = true,
                                progress = percent,
                            )
                        }
                    }
                }
            }
            // This runs only after both use blocks have closed the streams.
            viewModel.modelPrefs.setModelPath(file.absolutePath)
            viewModel._state.value = PlacementVerifiedState
        } catch (e: Exception) {
            // Deleting here means a failed copy leaves no half-written file behind.
            file.delete()
            viewModel._state.value = DownloadFailed(
                viewModel.context.getString(R.string.model_dl_copy_failed, e.message ?: "unknown"),
            )
        }
    }
}
