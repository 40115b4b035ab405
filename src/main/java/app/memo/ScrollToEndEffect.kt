/*
 * Scrolls the list to its last item, counting one extra row for non-blank live text when only
 * translation is shown.
 */
package app.memo

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToEndEffect(
    uiState: MemoUiState,
    hasTranslationOnly: Boolean,
    listState: LazyListState,
) {
    val extraLiveItem = if (hasTranslationOnly && !uiState.liveText.isBlank()) 1 else 0
    val itemCount = uiState.speakerSegments.size + extraLiveItem
    if (itemCount > 0) listState.animateScrollToItem(itemCount - 1)
}
