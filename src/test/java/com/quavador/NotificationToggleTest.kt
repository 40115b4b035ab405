package com.quavador

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.quavador.floatingball.FloatingBallService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** Starts the app as Screens.start does, keeping the controller for pause/resume. */
private fun startApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    Screens.idle()
    while (shadowOf(app).nextStartedService != null) Unit
    return controller
}

/** Whether the home screen's notification-translation switch shows on. */
private fun switchOn(decor: View) = generateSequence(Screens.node(decor, "Notification translation")) { it.parent }
    .firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) } == ToggleableState.On

/**
 * The home screen's notification-translation switch stores the mode and asks for POST_NOTIFICATIONS (1001);
 * the activity starts the service once granted; switched off, the mode is cleared and the service stops. The
 * resume re-check turns the ball on once the overlay permission came back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationToggleTest {
    @Test
    fun theToggleAsksForThePermissionAndTheGrantStartsTheService() {
        val app = RuntimeEnvironment.getApplication()
        val controller = startApp()
        val activity = controller.get()
        val decor = activity.window.decorView
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)

        assertFalse(switchOn(decor))
        Screens.click(decor, "Notification translation")
        assertTrue(prefs.getBoolean("notif_translate_enabled", false))
        assertTrue(switchOn(decor))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(1001, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        assertNull(shadowOf(app).peekNextStartedService())

        // Denied: nothing starts. Granted: the ball service starts (it posts the translate notification).
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(app).peekNextStartedService())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Switched off: the mode is cleared and the service stops.
        Screens.click(decor, "Notification translation")
        assertFalse(prefs.getBoolean("notif_translate_enabled", true))
        assertFalse(switchOn(decor))
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // The ball toggle sent to the overlay screen: back with the permission, the resume turns the ball on.
        MainActionHandler(activity, 2)()
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertTrue(prefs.getBoolean("floating_ball_enabled", false))
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}

/**
 * With the app's notifications blocked the switch shows the guide; its buttons open the notification
 * settings (the resume then starts the service) or turn the mode off (the switch too); the settings row opens them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationGuideTest {
    @Test
    fun theBlockedGuideOpensTheSettingsOrTurnsTheModeOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val controller = startApp()
        val activity = controller.get()
        val decor = activity.window.decorView
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)

        Screens.click(decor, "Notification translation")
        assertTrue(Screens.texts(decor).toString(), "Notifications are off" in Screens.texts(decor))
        assertNull(shadowOf(app).peekNextStartedService())
        Screens.click(decor, "Open notification settings")
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", open.action)
        assertEquals(app.packageName, open.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertFalse("Notifications are off" in Screens.texts(decor))

        // Back from the settings with notifications allowed: the resume starts the service.
        notifications.setNotificationsEnabled(true)
        controller.pause().resume()
        Screens.idle()
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Blocked again, switched off and on: the guide's dismiss turns notification translation off and stops
        // the service.
        notifications.setNotificationsEnabled(false)
        Screens.click(decor, "Notification translation")
        Screens.click(decor, "Notification translation")
        while (shadowOf(app).nextStoppedService != null) Unit
        Screens.click(decor, "Turn off notification translation")
        assertFalse(prefs.getBoolean("notif_translate_enabled", true))
        assertFalse(switchOn(decor))
        assertEquals(FloatingBallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse("Notifications are off" in Screens.texts(decor))

        // The settings screen's row opens the same notification settings.
        Screens.click(decor, "Settings")
        Screens.click(decor, "Notification settings")
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
