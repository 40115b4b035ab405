package com.quavador

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.quavador.floatingball.FloatingBallService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The ball overlay translates the clipboard on a tap, the popup shows the result and copies it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FloatingBallTest {
    @Test
    fun tapTranslatesTheClipboardAndCopiesTheResult() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models").apply { mkdirs() }.let { File(it, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000)) }
        app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE).edit().putBoolean("floating_ball_enabled", true).commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)

        val svc = Robolectric.buildService(FloatingBallService::class.java).create().startCommand(0, 1).get()
        Screens.idle()
        val ball = svc.ballView!!
        val wm = shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager)
        println("VIEWS: " + (svc.windowManager as Any).javaClass + " ball=" + ball.width + "x" + ball.height + " attached=" + ball.isAttachedToWindow)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("src", "good morning"))
        Screens.tap(ball)
        val target = svc.translationManager.resolveTargetLanguage()
        waitFor("popup") { Screens.texts(ball).any { it.contains("good morning") && it.startsWith("[") } }
        println("POPUP: " + Screens.texts(ball))
        assertTrue(Screens.texts(ball).contains("[$target] good morning"))

        clipboard.setPrimaryClip(ClipData.newPlainText("src", "other"))
        Screens.click(ball, "Copy")
        assertEquals("[$target] good morning", clipboard.primaryClip!!.getItemAt(0).text.toString())

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        Screens.idle()
        assertEquals(android.view.View.GONE, ball.visibility)
    }
}

/** Idles until [cond] holds, failing after 10 s. */
internal fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Screens.idle(100)
        Thread.sleep(20)
    }
}
