/*
 * Runs the floating-ball service with notification translation switched on and checks its one
 * notification, whose content intent opens ClipboardReadActivity. The reader is started from that
 * intent over a clipboard holding "good evening". It is then given window focus, and the test
 * polls the service's resultTextFlow until the translated text appears. It ends by checking that
 * the reader finishes itself.
 */
package com.quavador

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.quavador.floatingball.ClipboardReadActivity
import com.quavador.floatingball.FloatingBallService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The floating ball's notification-translate mode: the notification opens the clipboard reader, whose text the service translates. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTranslateTest {
    @Test
    fun theNotificationTranslatesTheClipboard() {
        // Undoes the pause that Screens.start sets, so frames run without idle() having to move
        // the clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models").apply { mkdirs() }.let { File(it, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000)) }
        // commit() writes at once, so the flag is already stored when the service is created on
        // the next lines.
        app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE).edit().putBoolean("notif_translate_enabled", true).commit()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)

        val svc = Robolectric.buildService(FloatingBallService::class.java).create().startCommand(0, 1).get()
        Screens.idle()
        // single() fails on zero or on more than one posted notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ClipboardReadActivity::class.java.name, open.component!!.className)

        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("src", "good evening"))
        val reader = Robolectric.buildActivity(ClipboardReadActivity::class.java, open).setup().get()
        // Robolectric gives the window no focus on its own, so the test delivers it by hand.
        reader.onWindowFocusChanged(true)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall time, and each round also moves the looper 100 ms, so the
        // translation work can post its result.
        while (svc.resultTextFlow.value.isEmpty() && System.currentTimeMillis() < end) { Screens.idle(100); Thread.sleep(20) }
        // The expected text is the resolved target in brackets before the source, e.g. "[en] good
        // evening" when the target is en.
        assertEquals("[${svc.translationManager.resolveTargetLanguage()}] good evening", svc.resultTextFlow.value)
        assertEquals(true, reader.isFinishing)
    }
}
