/*
 * Writes the PCM tracks to the output URI through MemoViewModel.encodeToFile at 48000 Hz, and
 * reports any failure as errorMessage in the model's UI state instead of throwing.
 */
package app.memo

import android.content.ContentResolver
import android.net.Uri
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.update

class M4aExportCoroutine(
    val resolver: ContentResolver,
    val uri: Uri,
    val tracks: List<ShortArray>,
    val model: MemoViewModel
) {
    suspend operator fun invoke() {
        runCatching {
            val fd = resolver.openFileDescriptor(uri, "w")
                ?: throw IllegalStateException("Cannot open output URI for M4A export")
            // use closes the descriptor even when encoding throws.
            fd.use { descriptor ->
                MemoViewModel.encodeToFile(descriptor.fileDescriptor, 0, "audio/mp4a-latm", 48000, tracks)
            }
        }.onFailure { e ->
            model._uiState.update { it.copy(errorMessage = e.localizedMessage) }
        }
    }
}
