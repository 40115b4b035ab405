/*
 * Adds content to a LazyListScope in a fixed order: an optional leading item built from
 * commonLangs, a customLangs section with a header and a footer, then an otherLangs section with
 * only a header. Callbacks and shared states are handed to the per-row content objects and are not
 * used here.
 */
package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Builds the list content: an optional leading item, then two sections of items with headers. */
internal class LazyListBuilder(
    private val expandedState: MutableState<Any?>,
    private val query: MutableState<Any?>,
    private val queryText: String,
    private val currentCode: String,
    private val customLangs: ArrayList<Any?>,
    private val otherLangs: ArrayList<Any?>,
    private val commonLangs: ArrayList<Any?>,
    private val fixedCodes: Set<Any?>,
    private val onSelect: (Any?) -> Any?,
    private val onRemove: (Any?) -> Any?,
    private val onAdd: (Any?) -> Any?,
) : (LazyListScope) -> Any {
    override fun invoke(p1: LazyListScope): Any {
        val scope = p1
        // The leading item appears only when nothing is searched.
        if (queryText.isBlank()) {
            scope.item(content = ImportContinuation(commonLangs, currentCode, onSelect, expandedState, query, 0))
        }
        // An empty list drops its whole section, header included. For example, a blank query, no
        // custom entries and 3 other entries give 5 list items.
        if (customLangs.isNotEmpty()) {
            scope.item(content = EngineDescription.firstSectionHeader)
            // With key null, each row is identified by its position, so inserting or removing
            // entries shifts which row keeps which remembered state.
            scope.items(
                count = customLangs.size,
                key = null,
                contentType = ItemIndexCallback(customLangs, 0),
                itemContent = LanguageItemsContent(customLangs, onSelect, fixedCodes, currentCode, expandedState, query, onRemove) as @Composable LazyItemScope.(Int) -> Unit,
            )
            scope.item(content = EngineDescription.firstSectionFooter)
        }
        if (otherLangs.isNotEmpty()) {
            scope.item(content = EngineDescription.secondSectionHeader)
            scope.items(
                count = otherLangs.size,
                key = null,
                contentType = ItemIndexCallback(otherLangs, 1),
                itemContent = { LazyMenuItemContent(otherLangs, onAdd, onSelect, expandedState, query, 0)(this, it) },
            )
        }
        return Unit
    }
}
