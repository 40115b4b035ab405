/*
 * Animates the list to its last turn; an empty list leaves scrolling untouched.
 */
package app.dialogue

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToLastItem(
    items: List<DialogueTurn>,
    listState: LazyListState
) {
    if (items.isNotEmpty()) {
        listState.animateScrollToItem(items.lastIndex)
    }
}
