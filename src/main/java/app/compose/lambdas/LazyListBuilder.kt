package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Builds the list content: an optional leading item, then two sections of items with headers. */
internal class LazyListBuilder(
    private val expandedState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val header: String,
    private val sectionTitle: String,
    private val items: ArrayList<Any?>,
    private val secondItems: ArrayList<Any?>,
    private val secondItemKeys: ArrayList<Any?>,
    private val selectedIds: Set<Any?>,
    private val onSelect: (Any?) -> Any?,
    private val onSecondItemClick: (Any?) -> Any?,
    private val onSecondItemAction: (Any?) -> Any?,
) : (LazyListScope) -> Any {
    override fun invoke(p1: LazyListScope): Any {
        val scope = p1
        // The leading item appears only when header.isBlank() is true.
        if (header.isBlank()) {
            scope.item(content = ImportContinuation(secondItemKeys, sectionTitle, onSelect, expandedState, selectedState, 0))
        }
        // An empty first list emits nothing, not even its header or footer.
        if (items.isNotEmpty()) {
            scope.item(content = EngineDescription.firstSectionHeader)
            // With key = null items are keyed by position, so item state follows the index when
            // the list changes.
            scope.items(
                count = items.size,
                key = null,
                contentType = ItemIndexCallback(items, 0),
                itemContent = LanguageItemsContent(items, onSelect, selectedIds, sectionTitle, expandedState, selectedState, onSecondItemClick) as @Composable LazyItemScope.(Int) -> Unit,
            )
            scope.item(content = EngineDescription.firstSectionFooter)
        }
        // The second section gets a header but no footer, and is skipped entirely when empty.
        if (secondItems.isNotEmpty()) {
            scope.item(content = EngineDescription.secondSectionHeader)
            scope.items(
                count = secondItems.size,
                key = null,
                contentType = ItemIndexCallback(secondItems, 1),
                itemContent = { LazyMenuItemContent(secondItems, onSecondItemAction, onSelect, expandedState, selectedState, 0)(this, it) },
            )
        }
        return Unit
    }
}
