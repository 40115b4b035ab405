/*
 * Renders one DropdownMenuItem per element of items, in list order; an empty list gives an empty
 * menu. The list is read as CaptionLanguage for kind 0, LangOption for kind 1 and
 * OverlayLangOption for any other kind. Each item shows its label. When clicked, it runs an
 * ItemSelectAction that carries onSelect, the item and the shared selected state, tagged 0, 2 or
 * 12 depending on kind.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.captioning.CaptionLanguage
import app.captioning.ui.LangOption
import app.floatingball.OverlayLangOption

/** The body of a dropdown menu, rendered as a list of selectable options. */
class DropdownMenuContent(
    val items: ArrayList<*>,
    val onSelect: (Any) -> Unit,
    val selected: MutableState<Any?>,
    val kind: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            // The cast is unchecked, so an element of another type only fails when its label is
            // read.
            0 -> for (item in items as ArrayList<CaptionLanguage>) {
                DropdownMenuItem(
                    text = { Text(item.label) },
                    onClick = ItemSelectAction(onSelect, item, selected, 0),
                )
            }
            1 -> for (item in items as ArrayList<LangOption>) {
                DropdownMenuItem(
                    text = { Text(item.label) },
                    onClick = ItemSelectAction(onSelect, item, selected, 2),
                )
            }
            else -> for (item in items as ArrayList<OverlayLangOption>) {
                DropdownMenuItem(
                    text = { Text(item.label) },
                    onClick = ItemSelectAction(onSelect, item, selected, 12),
                )
            }
        }
    }
}
