/*
 * Bundles three memo-related callbacks into one untyped single-argument function chosen by kind.
 * Kind 0 commits edited segment text to the view model, then clears a state. Kind 1 stores the
 * export text, closes a dialog flag and launches a document request named by
 * exportFileName("txt"). Any other kind takes a picked folder Uri together with a pending AsrModel
 * and hands both to SettingsViewModel.importAsrFolder. The constructors take the same four values
 * in different orders. invoke casts them by kind, so mismatched arguments throw
 * ClassCastException.
 */
package app.memo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.settings.AsrModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.SettingsViewModel

class MemoTextCallbacks : Function1<Any?, Any?> {

    private val kind: Int
    private val primary: Any?
    private val state: Any?
    private val secondary: Any?

    constructor(
        kind: Int,
        state: MutableState<*>,
        primary: Any?,
        secondary: Any?,
    ) {
        this.kind = kind
        this.primary = primary
        this.state = state
        this.secondary = secondary
    }

    /**
     * Unlike the first constructor, state here is untyped. The casts in invoke still require it to
     * be a MutableState of the shape that kind expects.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        state: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val newText = p1 as String
                (primary as MemoViewModel).onEditSegmentText(secondary as String, newText)
                (state as MutableState<Any?>).value = null
                Unit
            }
            1 -> {
                val content = p1 as String
                (state as MutableState<String?>).value = content
                (secondary as MutableState<Boolean>).value = false
                // For kind 1, the text is kept in state and the dialog flag set false before the
                // launcher opens.
                val fileName = exportFileName("txt")
                (primary as ActivityResultLauncher<String>).launch(fileName)
                Unit
            }
            else -> {
                val context: Context = secondary as ComponentActivity
                val treeUri = p1 as Uri?
                val pending = state as MutableState<AsrModel?>
                val value = pending.value
                // The pending model is taken and cleared before the null checks, so a null Uri
                // still drops it.
                pending.value = null
                if (treeUri != null && value != null) {
                    // Any failure to take the persistable read permission is discarded, and the
                    // import still runs with the same Uri.
                    runCatching {
                        context.contentResolver.takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION,
                        )
                    }
                    (primary as SettingsViewModel).importAsrFolder(treeUri, value)
                }
                Unit
            }
        }
    }
}
