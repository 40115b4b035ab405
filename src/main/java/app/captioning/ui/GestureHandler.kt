/*
 * Pointer input handler that installs one gesture detector chosen by kind: 0 for double taps, 1
 * for a per-gesture loop, 2 for transforms, and any other value for drags. Each branch casts
 * target to the type its callback needs, so a mismatched target throws ClassCastException.
 */
package app.captioning.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.quavador.feature.captioning.ui.CaptionViewModel
import app.modeldownload.ComposeLambdaDispatcher
import app.gestures.GestureTracker
import app.gestures.GestureTrackingTask
import app.ui2.LambdaDispatcher

class GestureHandler(val target: Any, val kind: Int) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> detectTapGestures(onDoubleTap = CaptionViewModelCallback(target as CaptionViewModel, 4))
            // awaitEachGesture runs the task once per gesture and starts again after all pointers
            // lift.
            1 -> awaitEachGesture(GestureTrackingTask(target as GestureTracker))
            // The false argument is panZoomLock, so rotation is not locked out once panning or
            // zooming starts.
            2 -> detectTransformGestures(
                false,
                LambdaDispatcher(target as MutableState<Any?>, 0) as (Offset, Offset, Float, Float) -> Unit
            )
            else -> detectDragGestures(onDrag = ComposeLambdaDispatcher(target as Function2<Any?, Any?, Any?>, 9) as (PointerInputChange, Offset) -> Unit)
        }
    }
}
