/*
 * Writes an export to a chosen document URI: kind 0 writes the plain transcript, any other kind
 * writes the segments as SRT, both encoded as UTF-8. A null URI is ignored; any failure while
 * opening or writing shows a short toast instead of propagating.
 */
package app.memo

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.State
import java.io.FileNotFoundException

internal class UriWriter(
    private val kind: Int,
    private val context: Context,
    private val state: State<MemoUiState>,
) : Function1<Uri?, Unit> {

    override operator fun invoke(uri: Uri?) {
        if (uri == null) return
        // Write failures are reported to the user with a toast.
        runCatching {
            // A null stream is treated as a write failure.
            val stream = context.contentResolver.openOutputStream(uri)
                ?: throw FileNotFoundException(uri.toString())
            // use closes the stream even when building or writing the bytes throws.
            stream.use {
                it.write(
                    when (kind) {
                        0 -> state.value.transcriptText().toByteArray(Charsets.UTF_8)
                        else -> formatSrt(state.value.toAsrSegments()).toByteArray(Charsets.UTF_8)
                    },
                )
            }
        }.onFailure {
            Toast.makeText(context, "Export failed", Toast.LENGTH_SHORT).show()
        }
    }
}
