package app.floatingball.overlay

import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference: mode 0 drags the floating ball of a [FloatingBallService].
 */
class BallPositionUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                // dX is subtracted from x, so a positive dX moves the ball left, while a positive
                // dY moves it down.
                val dX = (first as Number).toFloat()
                val dY = (second as Number).toFloat()
                val svc = receiver as FloatingBallService
                val d = svc.resources.displayMetrics.density
                // Example: at density 2.0 the ball is 60 px and 24 px stay visible, so a docked
                // ball sits at x = -36.
                val ballSz = (30 * d).toInt()
                val visibleSz = (12 * d).toInt()
                val screenW = svc.resources.displayMetrics.widthPixels
                val maxY = svc.resources.displayMetrics.heightPixels - ballSz

                // Calculate new position
                val newX = (svc.ballParams.x - dX).toInt()
                // Kept between 0 and heightPixels minus the ball size, so the ball never runs past
                // the bottom edge.
                val newY = (svc.ballParams.y + dY).toInt().coerceIn(0, maxY)

                // Check for hiding (moving past the left edge)
                if (newX < 0 && !svc.dockedFlow.value) {
                    // Dock at the left edge with a strip still showing, mark as hidden
                    svc.ballParams.x = -(ballSz - visibleSz)
                    svc.ballParams.y = newY
                    svc.savedY = newY
                    // Records 0 rather than the negative docked x.
                    svc.savedX = 0
                    svc.dockedFlow.value = true
                } else if (newX >= 0) {
                    // Ball is visible, normal drag
                    svc.ballParams.x = newX.coerceIn(0, screenW - ballSz)
                    svc.ballParams.y = newY
                    svc.savedX = svc.ballParams.x
                    svc.savedY = newY
                    // If it was hidden, restore to visible
                    if (svc.dockedFlow.value) svc.dockedFlow.value = false
                }
                // Also reached when newX < 0 while already docked; the position is then left
                // unchanged.
                svc.ballView?.let { svc.windowManager.updateViewLayout(it, svc.ballParams) }
                // Unit satisfies the (Any?, Any?) -> Any? signature.
                return Unit
            }
            else -> return Unit
        }
    }
}
