/*
 * Fills a lazy list with one row per speaker segment of the memo state, each keyed by its segment
 * id and drawn by MemoItemContent with the three actions, then appends a row keyed "live" showing
 * the live text when enabled.
 */
package app.memo

import androidx.compose.foundation.lazy.LazyListScope

// Shared lambda body; kind 0 is the memo list content.
class SwitchingLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 0 and stores the state and the three actions in first to fourth, which invoke
     * casts back to their types.
     */
    constructor(
        state: MemoUiState,
        showLive: Boolean,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
    ) : this(0, showLive, state, firstAction, secondAction, thirdAction)

    override fun invoke(scope: Any?): Any? {
        when (kind) {
            else -> {
                val listScope = scope as LazyListScope
                val speaker = first as MemoUiState
                val segments = speaker.speakerSegments

                listScope.items(
                    count = segments.size,
                    key = { index -> segments[index].id },
                    contentType = { null }
                ) { index ->
                    with(MemoItemContent(
                        segments,
                        speaker,
                        second as (Any) -> Unit,
                        third as (Any) -> Unit,
                        fourth as (Any) -> Unit, 1)) { invoke(index) }
                }

                // The live row appears only when showLive was set and liveText has non-whitespace
                // content.
                if (flag && !speaker.liveText.isBlank()) {
                    listScope.item(key = "live") { MemoContentLambda(speaker, 0).invoke() }
                }
                return Unit
            }
        }
    }
}
