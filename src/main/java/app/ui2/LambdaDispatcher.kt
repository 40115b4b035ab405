package app.ui2

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics

/**
 * One Function4 handles several unrelated call sites, chosen by dispatchId. Each branch casts its
 * arguments, so passing the wrong types throws ClassCastException.
 */
class LambdaDispatcher(
    private val target: Any?,
    private val dispatchId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (dispatchId) {
        // Only p3, the zoom factor, is used here.
        0 -> {
            // Pinch zoom: scale the current zoom ratio and keep it within the camera's limits.
            val zoom = p3 as Float
            val cameraState = target as MutableState<y.j_2?>
            // If any step of this chain is null, the zoom is left unchanged.
            val zoomState = cameraState.value?.b()?.l()?.c() as y.Y_2?
            if (zoomState != null) {
                // For example, a ratio of 2.0 pinched by 1.5 gives 3.0, which is clamped to 2.5 if
                // that is the upper bound. coerceIn throws if the lower bound exceeds the upper.
                val ratio = (zoomState.c() * zoom).coerceIn(zoomState.b(), zoomState.a())
                cameraState.value?.a()?.e(ratio)
            }
            Unit
        }
        1 -> LazyStaggeredGridIntervalContent.d(
            target as Function3<*, *, *, *>,
            p1 as LazyStaggeredGridItemScope,
            p2 as Int,
            p3 as Composer,
            p4 as Int,
        )
        2 -> AndroidParagraphIntrinsics.a(
            target as AndroidParagraphIntrinsics,
            p1 as FontFamily?,
            p2 as FontWeight,
            p3 as FontStyle,
            p4 as FontSynthesis,
        )
        else -> {
            // Any dispatchId other than 0, 1 or 2 lands here.
            val driver = p2 as SQLiteCursorDriver
            val editTable = p3 as String?
            val query = p4 as SQLiteQuery
            (target as b1.g_2).E(c1.h_2(query))
            // The callback above runs before the cursor is created.
            SQLiteCursor(driver, editTable, query)
        }
    }
}
