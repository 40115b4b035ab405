/*
 * Runs the full home screen with a fake model file and a Japanese voice directory in filesDir. It
 * types, picks 日本語 in the language dialog, translates, copies, then speaks while counting the
 * audio bytes played. Finally it checks that an 80-word text arrives whole.
 */
package com.quavador

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** The home screen's translation: typed text translated into a target picked in the language dialog, copied, spoken. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun typedTextIsTranslatedIntoThePickedTargetCopiedAndSpoken() {
        // A 1,100,000-byte file at the model path is enough for the start to skip the model gate.
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        File(app.filesDir, "tts/ja/espeak-ng-data").mkdirs()
        listOf("model.onnx", "tokens.txt").forEach { File(app.filesDir, "tts/ja/$it").writeText("voice") }
        val played = AtomicInteger()
        // Every buffer written to an AudioTrack adds its size, so a positive count proves speech
        // played.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.addAndGet(data.size) }
        val decor = Screens.start().window.decorView

        Screens.type(decor, "", "Hello world")
        Screens.click(decor, "English")
        Screens.click(decor, "日本語")
        Screens.click(decor, "Translate")
        val shown = Screens.texts(decor)
        // "11 / 3000" is the character count of "Hello world" against the limit.
        assertTrue(shown.toString(), shown.containsAll(listOf("日本語", "[ja] Hello world", "11 / 3000")))

        Screens.click(decor, "Copy")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("[ja] Hello world", clip.getItemAt(0).text.toString())

        // The speak button has no label: it is the clickable just before Copy.
        val buttons = Screens.all(decor).filter { SemanticsActions.OnClick in it.config }
        // Walks up from the Copy text node to the first ancestor that is itself a clickable node,
        // giving Copy's index among the clickables.
        val copy = generateSequence(Screens.node(decor, "Copy")) { it.parent }.firstNotNullOf { n -> buttons.indexOfFirst { it.id == n.id }.takeIf { it >= 0 } }
        buttons[copy - 1].config[SemanticsActions.OnClick].action!!.invoke()
        // Polls for playback up to 50 times, sleeping 100 ms and idling the main looper each
        // round.
        repeat(50) { if (played.get() == 0) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue(played.get() > 0)

        // A long text streams in more pieces than the flow buffers; the whole translation still arrives.
        val long = (1..80).joinToString(" ") { "w$it" }
        Screens.type(decor, "", long)
        Screens.click(decor, "Translate")
        // Waits until the texts on screen hold the full long translation.
        val longShown = Screens.waitFor(decor) { "[ja] $long" in it }
        assertTrue(longShown.toString(), "[ja] $long" in longShown)
    }
}
