/*
 * Hides or shows the floating ball view of a FloatingBallService in response to screen broadcasts,
 * but only in mode 0; other modes ignore every broadcast. Screen off hides the view at once,
 * screen on posts a ViewShowTask to the main looper after 800 ms, and unlock makes the view
 * visible directly.
 */
package app.floatingball.overlay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavador.floatingball.FloatingBallService

/**
 * SystemEventReceiver - mode 0 shows or hides the floating ball on screen events.
 */
class SystemEventReceiver(
    private val target: Any,
    private val mode: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // A broadcast without an action is ignored.
                val action = intent.action ?: return
                // In mode 0 the target must be a FloatingBallService, or this cast throws.
                val svc = target as FloatingBallService
                when (action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        // If no ball view exists, the safe call does nothing.
                        svc.ballView?.visibility = View.GONE
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        Handler(Looper.getMainLooper()).postDelayed(
                            ViewShowTask(svc, 1),
                            800L
                        )
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        svc.ballView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
