/*
 * Renders one lazy-list row of dialogue turns, passing DialogueTurnItem the turn, its selection
 * and favorite flags, and four wrapped callbacks.
 */
package app.dialogue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class TurnItemContent(
    val turns: List<DialogueTurn>,
    val itemHeight: Float,
    val selectedId: String,
    val isFavorite: (String) -> Boolean,
    val onSpeak: (String) -> Unit,
    val onCopy: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val turn = turns[index]
        val selected = turn.turnId == selectedId
        // Favorite status is looked up by the turn's target language, not by its id.
        val favorite = isFavorite(turn.tgtLang)
        // Callbacks are remembered with handler and turn as keys, so recomposition reuses them
        // until either changes; the final number tags each of the four slots.
        DialogueTurnItem(
            turn,
            itemHeight,
            selected,
            favorite,
            remember(onSpeak, turn) { TextCallbackAction(onSpeak, turn, 0) },
            remember(onCopy, turn) { TextCallbackAction(onCopy, turn, 1) },
            remember(onEdit, turn) { TextCallbackAction(onEdit, turn, 2) },
            remember(onDelete, turn) { TextCallbackAction(onDelete, turn, 3) },
        )
    }
}
