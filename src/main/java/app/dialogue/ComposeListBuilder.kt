/*
 * Emits lazy list items through one function object whose body is picked by kind. Each branch
 * casts the receiver to LazyListScope and casts the four stored fields to the types that branch
 * needs. Kind 0 lists dialogue items with a label string, kind 1 lists a memo state's history, and
 * kind 2 lists detected blocks read from a State. The fields are untyped, so a kind that does not
 * match its arguments only fails, with a ClassCastException, when invoke runs.
 */
package app.dialogue

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.bundle.MappingFunction
import app.compose.lambdas.LazyMenuItemContent
import app.memo.MemoItemContent
import app.memo.MemoUiState
import app.ui2.DraviRenUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Merged compose trailing lambda adapters (LazyListScope.() -> Unit and similar).
 * [kind] selects which body runs.
 */
class ComposeListBuilder(
    private val items: Any?,
    private val labelFormatter: Any?,
    private val itemContent: Any?,
    private val onClick: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 1. The memo label callback comes last here but is stored in the labelFormatter
     * slot.
     */
    constructor(
        memoState: MemoUiState,
        itemContent: Function1<*, *>,
        onClick: Function1<*, *>,
        labelFormatter: Function1<*, *>
    ) : this(memoState, labelFormatter, itemContent, onClick, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        // Any kind other than 0, 1 or 2 returns Unit and adds no items.
        return when (kind) {
            0 -> {
                val scope = receiver as LazyListScope
                val list = items as List<Any?>
                val onItemContent = itemContent as (Any?) -> Unit
                val onItemClick = onClick as (Any?) -> Unit
                // The label is cast to a nullable String, so a null label passes through to each
                // item.
                val label = labelFormatter as String?
                scope.items(list, key = MappingFunction(13)) { item ->
                    DialogueSessionItem(
                        item,
                        label,
                        onItemContent,
                        onItemClick
                    )
                }
            }
            1 -> {
                val scope = receiver as LazyListScope
                val memoState = items as MemoUiState
                // The history list is read once, when the list content is built, and is not read
                // again for each item.
                val historyList = memoState.historyList
                val onItemContent = itemContent as (Int) -> Unit
                val onItemClick = onClick as (Any?) -> Unit
                val onLabel = labelFormatter as (Any?) -> Unit
                scope.items(historyList, key = MappingFunction(15)) { item ->
                    MemoItemContent(
                        item,
                        onItemContent,
                        memoState,
                        onItemClick,
                        onLabel
                    )
                }
            }
            2 -> {
                val scope = receiver as LazyListScope
                // Each item gets the State itself, while the list of blocks comes from the State's
                // value at build time.
                val state = items as State<DraviRenUiState>
                val detectedBlocks = state.value.detectedBlocks
                val coroutineScope = itemContent as CoroutineScope
                val snackbarHostState = onClick as SnackbarHostState
                val context = labelFormatter as Context
                // No key is given, so these items are keyed by their position.
                scope.items(detectedBlocks) { block ->
                    LazyMenuItemContent(
                        block,
                        state,
                        context,
                        coroutineScope,
                        snackbarHostState
                    )
                }
            }
            else -> Unit
        }
    }
}
