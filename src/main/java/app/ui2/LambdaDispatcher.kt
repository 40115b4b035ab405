/*
 * Wraps a stored target as a four-argument function whose action is chosen by dispatchId; only id
 * 0 does work, and other ids return Unit.
 */
package app.ui2

import androidx.camera.core.Camera
import androidx.compose.runtime.MutableState

class LambdaDispatcher(
    private val target: Any?,
    private val dispatchId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (dispatchId) {
        0 -> {
            // Pinch zoom: scale the current zoom ratio and keep it within the camera's limits.
            val zoom = p3 as Float
            val cameraState = target as MutableState<Camera?>
            val zoomState = cameraState.value?.cameraInfo?.zoomState?.value
            if (zoomState != null) {
                // For example, a ratio of 2.0 pinched by 1.5 gives 3.0, which is lowered to the
                // maximum if the camera's limit is smaller.
                val ratio = (zoomState.zoomRatio * zoom).coerceIn(zoomState.minZoomRatio, zoomState.maxZoomRatio)
                cameraState.value?.cameraControl?.setZoomRatio(ratio)
            }
            Unit
        }
        else -> Unit
    }
}
