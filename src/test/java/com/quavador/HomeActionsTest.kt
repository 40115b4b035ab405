package com.quavador

import android.Manifest
import android.content.Context
import com.quavador.floatingball.FloatingBallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** The home actions (MainActionHandler): the floating-ball toggle asks for the overlay permission, then starts the ball. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActionsTest {
    @Test
    fun theBallToggleAsksForTheOverlayPermissionThenStartsTheBall() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val activity = Screens.start()
        val decor = activity.window.decorView
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)

        // The first tap shows the ball's intro; "Got it" goes on to the toggle, which lacks the permission.
        Screens.click(decor, "Floating translate ball")
        Screens.click(decor, "Got it")
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).nextStartedActivity.action)
        assertTrue(!prefs.getBoolean("floating_ball_enabled", false))

        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        ShadowSettings.setCanDrawOverlays(true)
        Screens.click(decor, "Floating translate ball")
        assertTrue(prefs.getBoolean("floating_ball_enabled", false))
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
