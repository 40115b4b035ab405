package app.memo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap handling for a pointerInput block: [onTap] runs on every tap, and
 * [onDoubleTap] is installed as the double-tap handler only when
 * [hasDoubleTap] is set.
 */
internal class TapGestureHandler(
    private val onDoubleTap: () -> Unit,
    private val onTap: () -> Unit,
    private val hasDoubleTap: Boolean,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = if (hasDoubleTap) {
                { _ ->
                    onDoubleTap()
                }
            } else {
                // With no double-tap handler, detectTapGestures reports each tap at once instead
                // of waiting to see whether a second tap follows.
                null
            },
            onTap = {
                onTap()
            },
        )
    }
}
