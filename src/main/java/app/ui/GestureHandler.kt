/*
 * Installs a single pointer gesture detector picked by gestureType. Type 0 treats group as a
 * ComposeView and payload as a CaptionFloatingService. It fires ActionHandler code 1 when a drag
 * starts and sends each drag move to CaptionDragHandler. Every other type listens for taps, firing
 * ActionHandler code 8 with the group and payload, which must be a MutableState.
 */
package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import app.callback.ActionHandler
import com.quavador.feature.captioning.service.CaptionFloatingService

/** Sets up a pointer-input gesture detector (drag or tap) on a view. */
class GestureHandler(val group: ViewGroup, val payload: Any, val gestureType: Int) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        when (gestureType) {
            0 -> {
                val view = group as ComposeView
                val service = payload as CaptionFloatingService
                // The detector keeps awaiting gestures until the pointer input scope is cancelled,
                // so this call stays suspended while the handler is attached.
                detectDragGestures(
                    onDragStart = ActionHandler(1, view, service),
                    onDrag = CaptionDragHandler(service, view),
                )
            }
            else -> detectTapGestures(
                onTap = ActionHandler(8, group, payload as MutableState<*>),
            )
        }
    }
}
