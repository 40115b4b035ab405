package app.memo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State

internal class UriWriter(
    private val kind: Int,
    private val context: Context,
    private val state: State<MemoUiState>,
) : Function1<Uri?, Unit> {

    override operator fun invoke(uri: Uri?) {
        // A null uri writes nothing.
        if (uri == null) return
        // Write failures are swallowed.
        runCatching {
            // runCatching is inline, so this return leaves invoke, and a null stream writes
            // nothing.
            val stream = context.contentResolver.openOutputStream(uri) ?: return
            stream.use {
                it.write(
                    when (kind) {
                        // Kind 0 writes the plain transcript, and any other kind writes SRT
                        // subtitles; both are encoded as UTF-8.
                        0 -> state.value.transcriptText().toByteArray(Charsets.UTF_8)
                        else -> formatSrt(state.value.toAsrSegments()).toByteArray(Charsets.UTF_8)
                    },
                )
            }
        }
    }
}
