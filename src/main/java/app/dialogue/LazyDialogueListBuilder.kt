/*
 * Supplies the content of a lazy dialogue list. When invoked with a LazyListScope, it adds one
 * item per turn, and derives each item's key, content type and content from the same turns list
 * and the constructor's callbacks.
 */
package app.dialogue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.bundle.MappingFunction
import app.draviren.ui.EntityToggleAction

class LazyDialogueListBuilder(
    private val turns: List<DialogueTurn>,
    private val turnKey: Float,
    private val onToggleA: String,
    private val onToggleB: (String) -> Boolean,
    private val translate: (String) -> Unit,
    private val speakA: (String) -> Unit,
    private val speakB: (String) -> Unit,
    private val onTurnAction: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val turns = turns
        val keyGetter: (Int) -> Any = EntityToggleAction(1, turns, MappingFunction(11))
        val contentTypeGetter: (Int) -> Any = EntityContentType(turns, 1)
        val itemContent: @Composable LazyItemScope.(Int) -> Unit =
            TurnItemContent(turns, turnKey, onToggleA, onToggleB, translate, speakA, speakB, onTurnAction)
        // The item count is turns.size, so the getters are only asked for indices from 0 until
        // turns.size.
        p1.items(turns.size, keyGetter, contentTypeGetter, itemContent)
    }
}
