package com.quavador

import android.Manifest
import android.media.AudioRecord
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.asr.SherpaOnnxAsrEngine
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The captions screen: the microphone hears a known sentence, its words show as the partial caption,
 * after the pause the final caption shows translated by the MT engine, and a double tap stops captioning and
 * releases the microphone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun spokenSentenceIsCaptionedTranslatedAndStopped() {
        val models = File(app.filesDir, "models").apply { mkdirs() }
        File(models, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000))
        val zhEn = File(models, "asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        // The caption target language as a previous session left it.
        app.getSharedPreferences("apex_model_prefs", 0).edit().putString("caption_tgt_lang", "ja").commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // The microphone: the sentence, then nothing until the test lets the speaker pause (silence, paced).
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val speech = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate("hello world")
        assertEquals(16000, speech.sampleRate)
        val pcm = ShortArray(speech.samples.size) { (speech.samples[it] * 32767f).toInt().toShort() }
        val pause = AtomicBoolean(false)
        var recorder: AudioRecord? = null
        var pos = 0
        val mic = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                if (pos < pcm.size) {
                    val n = minOf(sizeInShorts, pcm.size - pos)
                    System.arraycopy(pcm, pos, audioData, offsetInShorts, n)
                    pos += n
                    return n
                }
                Thread.sleep(20)
                if (!pause.get()) return 0
                audioData.fill(0, offsetInShorts, offsetInShorts + sizeInShorts)
                return sizeInShorts
            }
        }
        // The provider is asked on every read; it hands out the one microphone.
        ShadowAudioRecord.setSourceProvider { record -> recorder = record; mic }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Captions")
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val asr = component.sherpaEngineProvider.get() as SherpaOnnxAsrEngine
        repeat(50) { if (!asr.ready) Thread.sleep(100) }
        assertTrue("bundled ASR loaded", asr.ready)

        Screens.click(decor, "Start captions")
        val partial = Screens.waitFor(decor) { "hello world" in it }
        assertTrue(partial.toString(), "Double-tap to stop" in partial && "[ja] hello world" !in partial)

        pause.set(true)
        val done = Screens.waitFor(decor) { "[ja] hello world" in it }
        assertTrue(done.toString(), "[ja] hello world" in done && "hello world" !in done)

        doubleTap(decor)
        val stopped = Screens.waitFor(decor) { "Start captions" in it }
        assertTrue(stopped.toString(), "Start captions" in stopped && "Double-tap to stop" !in stopped && "[ja] hello world" in stopped)
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorder!!.recordingState)

        // Starting again does not bring the last session's final caption back a second time.
        Screens.click(decor, "Start captions")
        Screens.idle(2000)
        val again = Screens.texts(decor)
        assertEquals(again.toString(), 1, again.count { it == "[ja] hello world" })
    }

    /**
     * Two taps in the lower middle of the screen, away from the controls, 120 ms apart by their event
     * times, sent at once: the tap detector's timeout runs on the main looper, which idles only after.
     */
    private fun doubleTap(decor: View) {
        val x = decor.width / 2f
        val y = decor.height * 0.7f
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 30L,
            MotionEvent.ACTION_DOWN to 120L, MotionEvent.ACTION_UP to 150L)) {
            val down = if (at < 100) t else t + 120
            val e = MotionEvent.obtain(down, t + at, action, x, y, 0)
            decor.dispatchTouchEvent(e)
            e.recycle()
        }
        Screens.idle(1000)
    }
}
