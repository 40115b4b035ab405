package app.memo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Shared callback picked by [kind]: 0 scales a normalized seek position to
 * milliseconds, any other value draws an overlay scrollbar for a LazyList after its
 * content.
 */
private class LazyListScrollbar(
    private val kind: Int,
    private val color: Long,
    private val target: Any,
) : Function1<Any, Any> {

    /**
     * p1 and target must have the types that kind expects, or the casts throw ClassCastException.
     */
    override operator fun invoke(p1: Any): Any = when (kind) {
        // With 120000 in color, p1 0.5f seeks to 60000.
        0 -> {
            // p1 is a normalized position (0f..1f); here [color] holds the
            // duration in milliseconds used to scale it back.
            (target as (Long) -> Unit).invoke((p1 as Float * color).toLong())
        }

        else -> {
            val scope = p1 as ContentDrawScope
            // The content is drawn first so that the thumb is painted on top of it.
            scope.drawContent()
            val listState = target as LazyListState
            val info = listState.layoutInfo
            val total = info.totalItemsCount
            val visible = info.visibleItemsInfo.size
            // Nothing is drawn when every item fits or the list has no laid-out items yet.
            if (total <= visible || visible <= 0) {
                Unit
            } else {
                val trackHeight = scope.size.height
                // Track 1000px with 10 of 40 items visible gives a 250px thumb, but never less
                // than 24dp.
                val thumbHeight = (trackHeight * visible / total)
                    .coerceAtLeast(scope.run { 24.dp.toPx() })
                val scrollable = (total - visible).coerceAtLeast(1)
                val maxTop = trackHeight - thumbHeight
                // Continuing the example, maxTop 750 and scrollable 30 put the thumb at 375px when
                // item 15 is first.
                val thumbTop = (listState.firstVisibleItemIndex * maxTop / scrollable)
                    .coerceIn(0f, maxTop)
                val thumbWidth = scope.run { 3.dp.toPx() }
                // The thumb is kept 1dp in from the right edge.
                val thumbLeft = scope.size.width - thumbWidth - scope.run { 1.dp.toPx() }
                scope.drawRoundRect(
                    color = Color(color.toULong()),
                    topLeft = Offset(thumbLeft, thumbTop),
                    size = Size(thumbWidth, thumbHeight),
                    cornerRadius = CornerRadius(thumbWidth / 2f, thumbWidth / 2f),
                )
            }
        }
    }
}
