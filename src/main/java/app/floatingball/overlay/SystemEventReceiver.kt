package app.floatingball.overlay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavador.floatingball.FloatingBallService
import h.u_2
import n1.s_2
import u1.a_2
import u1.b_2
import u1.c_2
import u1.j_2

/**
 * SystemEventReceiver - mode 0 shows or hides the floating ball on screen events,
 * mode 1 notifies a [u_2], other modes update an [a_2] from power, battery and storage broadcasts.
 */
class SystemEventReceiver(
    private val target: Any,
    private val mode: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // Broadcasts without an action are ignored.
                val action = intent.action ?: return
                val svc = target as FloatingBallService
                when (action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        // GONE also takes the ball out of layout while the screen is off.
                        svc.ballView?.visibility = View.GONE
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        // Showing is posted to the main thread 800 ms after screen-on rather than
                        // done at once.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ViewShowTask(svc, 1),
                            800L
                        )
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        // Unlocking shows the ball at once, without the screen-on delay.
                        svc.ballView?.visibility = View.VISIBLE
                    }
                }
            }
            1 -> (target as u_2).k()
            else -> {
                val tracker = target as a_2
                // tracker.g picks the broadcast family: 0 power and charging, 1 battery level,
                // anything else storage.
                when (tracker.g) {
                    0 -> {
                        val action = intent.action ?: return
                        s_2.d().a(b_2.a, "Received $action")
                        // The power-connection actions and the charging or discharging actions set
                        // the same flag. Other actions are logged but leave the tracker unchanged.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.b(false)
                            "android.os.action.DISCHARGING" -> tracker.b(false)
                            "android.os.action.CHARGING" -> tracker.b(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.b(true)
                        }
                    }
                    1 -> {
                        if (intent.action == null) return
                        s_2.d().a(c_2.a, "Received " + intent.action)
                        when (intent.action) {
                            "android.intent.action.BATTERY_OKAY" -> tracker.b(true)
                            "android.intent.action.BATTERY_LOW" -> tracker.b(false)
                        }
                    }
                    else -> {
                        if (intent.action == null) return
                        s_2.d().a(j_2.a, "Received " + intent.action)
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.b(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> tracker.b(true)
                        }
                    }
                }
            }
        }
    }
}
