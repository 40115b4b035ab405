/*
 * Routes a picked URI to one of three view model export calls chosen by kind, passing the
 * context's content resolver; a null URI does nothing.
 */
package app.memo

import android.content.Context
import android.net.Uri
import com.quavador.feature.memo.MemoViewModel

class ExportUriHandler(
    private val viewModel: MemoViewModel,
    private val context: Context,
    private val kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        when (kind) {
            0 -> uri?.let { viewModel.onExportAudio(it, context.contentResolver) }
            1 -> uri?.let { viewModel.onExportM4a(it, context.contentResolver) }
            else -> uri?.let { viewModel.onExportAmr(it, context.contentResolver) }
        }
    }
}
