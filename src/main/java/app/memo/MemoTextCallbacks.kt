package app.memo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.settings.AsrModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * One class serves several callbacks. kind selects the branch, and what primary, state and
 * secondary hold depends on that branch.
 */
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
     * This stores the same fields as the constructor above, with the parameters in another order.
     * The kind is kept as given.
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

    /**
     * Kind 3 forwards the segment id, scope and tooltip state to the tooltip semantics call.
     */
    constructor(
        segmentId: String,
        scope: CoroutineScope,
        tooltipState: BasicTooltipState,
    ) {
        this.kind = 3
        this.secondary = segmentId
        this.primary = scope
        this.state = tooltipState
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
                // The content is stored and the flag cleared before the launcher starts with a
                // "txt" file name.
                val fileName = exportFileName("txt")
                (primary as c.j_2<String>).a(fileName)
                Unit
            }
            2 -> {
                val context: Context = secondary as b.i
                val treeUri = p1 as Uri?
                val pending = state as MutableState<AsrModel?>
                // The pending model is read and cleared first, so a cancelled picker (null Uri)
                // still leaves it null.
                val value = pending.value
                pending.value = null
                if (treeUri != null && value != null) {
                    // takePersistableUriPermission throws when the grant cannot be persisted. The
                    // failure is dropped and the import still runs.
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
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                BasicTooltipKt.c(
                    secondary as String,
                    primary as CoroutineScope,
                    state as BasicTooltipState,
                    receiver,
                )
            }
            4 -> {
                val scope = p1 as Placeable.PlacementScope
                LazyStaggeredGridMeasureKt.a(
                    primary as List<Any?>,
                    secondary as LazyStaggeredGridMeasureContext,
                    state as LazyLayoutMeasureScope,
                    scope,
                )
            }
            5 -> {
                val measureScope = state as LazyLayoutMeasureScope
                val scope = p1 as Placeable.PlacementScope
                val list = secondary as ArrayList<Any?>
                LazyStaggeredGridMeasureKt.c(
                    primary as LazyStaggeredGridMeasureContext,
                    list,
                    measureScope,
                    scope,
                )
            }
            6 -> {
                val ref = state as kotlin.jvm.internal.C_2
                val offset = p1 as Offset
                TextFieldSelectionState.l(
                    primary as kotlin.jvm.internal.C_2,
                    secondary as TextFieldSelectionState,
                    ref,
                    offset,
                )
            }
            7 -> {
                val offset = p1 as Offset
                TextFieldSelectionStateKt.a(
                    primary as () -> Any?,
                    secondary as TextFieldSelectionState,
                    state as () -> Any?,
                    offset,
                )
            }
            else -> {
                // Every kind above 7 lands here.
                val scope = p1 as TextContextMenuBuilderScope
                TextFieldSelectionState_androidKt.d(
                    primary as TextFieldSelectionState,
                    secondary as CoroutineScope,
                    state as Context,
                    scope,
                )
            }
        }
    }
}
