package com.quavador

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.asr.SherpaOnnxAsrEngine
import com.quavador.feature.captioning.service.CaptionFloatingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSettings
import java.io.File

/**
 * The floating caption window: the captions screen's "Floating captions" control starts
 * CaptionFloatingService, whose overlay window shows the hint, then, while captioning runs, each final
 * caption as a row (original, then its translation); the control again stops the service and the window goes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionOverlayTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun floatingWindowShowsCaptionRowsAndStops() {
        val models = File(app.filesDir, "models").apply { mkdirs() }
        File(models, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000))
        val zhEn = File(models, "asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        app.getSharedPreferences("apex_model_prefs", 0).edit().putString("caption_tgt_lang", "ja").commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW)
        ShadowSettings.setCanDrawOverlays(true)

        // The microphone: "hello world", then nothing until the speaker pauses (silence).
        val pause = micSaying(app, "hello world")

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Captions")
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val asr = component.sherpaEngineProvider.get() as SherpaOnnxAsrEngine
        repeat(50) { if (!asr.ready) Thread.sleep(100) }

        // The control asks for the floating caption service; Robolectric then runs it.
        Screens.click(decor, "Floating captions")
        val started = shadowOf(app).nextStartedService
        assertEquals(CaptionFloatingService::class.java.name, started?.component?.className)
        val service = Robolectric.buildService(CaptionFloatingService::class.java, started).create().startCommand(0, 1)
        Screens.idle()
        assertEquals(listOf("Captions appear here"), waitFor { "Captions appear here" in it })

        Screens.click(decor, "Start captions")
        waitFor { "hello world" in Screens.texts(decor) }
        pause.set(true)
        val rows = waitFor { "[ja] hello world" in it }
        assertEquals(listOf("hello world", "[ja] hello world"), rows)

        // Off again: the service is stopped, and once it ends its window is gone.
        Screens.click(decor, "Floating captions")
        val stopped = shadowOf(app).nextStoppedService
        assertEquals(CaptionFloatingService::class.java.name, stopped?.component?.className)
        service.destroy()
        Screens.idle()
        assertNull(overlay())
    }

    /** The window of type application overlay, if one is shown. */
    private fun overlay(): View? = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        .firstOrNull { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /** The texts of the overlay window alone (Screens.texts reads every window). */
    private fun overlayTexts(): List<String> {
        val v = overlay() ?: return emptyList()
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        return roots(v).flatMap { it.measureAndLayoutForTest(); texts(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Idles until [ok] holds for the overlay's texts (at most 10 s); returns the last texts. */
    private fun waitFor(ok: (List<String>) -> Boolean): List<String> {
        var shown = overlayTexts()
        repeat(100) {
            if (ok(shown)) return shown
            Thread.sleep(50)
            Screens.idle(100)
            shown = overlayTexts()
        }
        return shown
    }
}
