package com.quavador

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The dialogue's auto mode, in a class of its own (it drives the screen): without headphones auto-speak goes off
 * with a notice; one chip listens to both speakers, the voice detection cuts the speech at pauses, and
 * each utterance goes to the speaker whose language its script shows (Han: 中文 side B, Latin: English
 * side A), translated into the other side's language.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueAutoModeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachUtteranceGoesToTheSpeakerItsScriptShows() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val senseVoice = File(app.filesDir, "models/asr/sensevoice").apply { mkdirs() }
        listOf("model.int8.onnx", "tokens.txt").forEach { File(senseVoice, it).writeText("x") }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // "你好世界", a pause, "good morning", a pause: the stand-in voice at 16 kHz, upsampled 3x to 48 kHz.
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val tts = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits)))
        val pause = FloatArray(24_000)
        val speech = tts.generate("你好世界").samples + pause + tts.generate("good morning").samples + pause
        val mic = ShortArray(speech.size * 3) { (speech[it / 3] * 32767f).toInt().toShort() }
        val heard = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Blocking reads as a microphone gives them: full buffers, silence after the speech.
                val from = heard.getAndAdd(sizeInShorts)
                val n = minOf(sizeInShorts, maxOf(0, mic.size - from))
                System.arraycopy(mic, from.coerceAtMost(mic.size), audioData, offsetInShorts, n)
                audioData.fill(0, offsetInShorts + n, offsetInShorts + sizeInShorts)
                if (n == 0) Thread.sleep(sizeInShorts / 48L)
                return sizeInShorts
            }
        })

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Dialogue")
        Screens.click(decor, "Auto")
        val auto = Screens.texts(decor)
        assertTrue(auto.toString(), auto.containsAll(listOf("Auto mode without headphones: auto-speak is off", "English / 中文(简体)")))

        // The notice covers the chip until dismissed; then one press starts listening to both sides.
        Screens.click(decor, "Dismiss")
        val chip = Screens.node(decor, "English / 中文(简体)").boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        touch(decor, MotionEvent.ACTION_DOWN, down, chip)
        Screens.idle(100)
        touch(decor, MotionEvent.ACTION_UP, down, chip)
        repeat(150) { if ("[zh] good morning" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        repeat(10) { Thread.sleep(100); Screens.idle(100) }
        assertTrue(heard.get() >= mic.size)

        // While it still listens, each utterance has become a turn: speaker label, original, translation.
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), "● English / 中文(简体)" in shown)
        val b = shown.indexOf("你好世界")
        val a = shown.indexOf("good morning")
        assertTrue(shown.toString(), b > 0 && shown[b - 1] == "B" && shown[b + 1] == "[en] 你好世界")
        assertTrue(shown.toString(), a > b && shown[a - 1] == "A" && shown[a + 1] == "[zh] good morning")

        // The next press stops listening.
        val again = SystemClock.uptimeMillis()
        touch(decor, MotionEvent.ACTION_DOWN, again, chip)
        Screens.idle(100)
        touch(decor, MotionEvent.ACTION_UP, again, chip)
        Screens.idle()
        assertTrue(Screens.texts(decor).toString(), "English / 中文(简体)" in Screens.texts(decor))
    }
}
