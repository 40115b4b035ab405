/*
 * Drives the ball's popup end to end in Robolectric. The test taps the ball with a clipboard text,
 * waits for the streamed result, switches to reverse mode, picks a language, translates a typed
 * reply, and checks that Close brings the ball-sized window back.
 */
package com.quavador

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.WindowManager
import com.quavador.floatingball.FloatingBallService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The floating ball's result popup: reverse-translate a reply into a chosen language, then close back to the ball. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BallPopupTest {
    @Test
    fun aReplyIsTranslatedBackIntoThePickedLanguageAndCloseBringsBackTheBall() {
        // Pauses the Choreographer, so frames advance only through the Screens helpers.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // Writes a 1,100,000-byte file under filesDir/models before the service starts.
        File(app.filesDir, "models").apply { mkdirs() }.let { File(it, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000)) }
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("floating_ball_enabled", true).commit()
        // ballWanted needs the overlay permission as well as the preference, or no ball window is
        // added.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)

        // create runs injection and onCreate; startCommand then adds the ball window through
        // addOverlay.
        val svc = Robolectric.buildService(FloatingBallService::class.java).create().startCommand(0, 1).get()
        Screens.idle()
        val ball = svc.ballView!!
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("src", "good morning"))
        Screens.tap(ball)
        val target = svc.translationManager.resolveTargetLanguage()
        // The assertion expects the result as the target code in brackets before the source text.
        waitFor("popup") { Screens.texts(ball).contains("[$target] good morning") }

        Screens.click(ball, "Reverse")
        Screens.click(ball, "English")
        Screens.click(ball, "Chinese")
        // Picking a language stores it under reverse_target_lang, which onCreate reads back.
        assertEquals("zh", prefs.getString("reverse_target_lang", null))
        Screens.type(ball, "", "thank you")
        Screens.click(ball, "Translate")
        waitFor("reverse result") { Screens.texts(ball).contains("[zh] thank you") }

        Screens.click(ball, "Close")
        assertFalse(Screens.texts(ball).any { it == "Close" || it == "[zh] thank you" })
        // WRAP_CONTENT width means collapseBall put ballParams back on the window.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, ball.layoutParams.width)
    }
}
