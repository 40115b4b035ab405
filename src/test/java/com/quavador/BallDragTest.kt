package com.quavador

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.quavador.floatingball.FloatingBallService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The floating ball's drag: the ball follows a drag, docks at the edge when dragged past it, and a tap brings it back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BallDragTest {
    /** Drags from the ball's centre by (dx, dy) in ten steps. */
    private fun drag(v: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f
        val y = v.height / 2f
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
            Screens.idle(32)
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        Screens.idle(300)
    }

    @Test
    fun aDragPastTheEdgeDocksTheBallAndATapBringsItBack() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models").apply { mkdirs() }.let { File(it, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000)) }
        app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE).edit().putBoolean("floating_ball_enabled", true).commit()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)

        val svc = Robolectric.buildService(FloatingBallService::class.java).create().startCommand(0, 1).get()
        Screens.idle()
        val ball = svc.ballView!!
        val d = app.resources.displayMetrics.density
        fun pos() = (ball.layoutParams as WindowManager.LayoutParams).let { it.x to it.y }
        val (x0, y0) = pos()

        // The ball sits at the right edge (gravity END, x counted from the right): a drag to the left moves it in.
        drag(ball, -200f, 100f)
        val (x1, y1) = pos()
        assertTrue("moved to $x1,$y1", x1 > x0 + 100 && y1 > y0 + 50)

        // Dragged past the right edge it docks there, 12 dp of it still showing.
        drag(ball, 2000f, 0f)
        assertEquals(-((30 * d).toInt() - (12 * d).toInt()), pos().first)

        // A tap on the docked ball brings it back to the edge instead of reading the clipboard.
        Screens.tap(ball)
        assertEquals(0, pos().first)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
