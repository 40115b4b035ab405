package app.floatingball.overlay

import app.dialogue.SelectEngineAction
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects taps and forwards them to [onTap]; [mode] selects the tap action variant.
 */
internal class TapGestureHandler(
	private val mode: Int,
	private val onTap: () -> Unit,
) : PointerInputEventHandler {
	override suspend fun PointerInputScope.invoke() {
		// Mode 0 builds the action with event 4. Any other mode, including negative values, uses
		// event 5. Both forward taps to onTap.
		when (mode) {
			0 -> detectTapGestures(onTap = SelectEngineAction(event = 4, callback = onTap))
			else -> detectTapGestures(onTap = SelectEngineAction(event = 5, callback = onTap))
		}
	}
}
