package com.quavador

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import app.asr.RoutedAsrEngine
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking

/**
 * The dialogue in manual mode: speaker A holds the English chip, speaks, releases; the speech is recognised,
 * translated into Chinese, shown as a turn and spoken to B.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun heldChipSpeechIsRecognisedTranslatedShownAndSpoken() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        File(app.filesDir, "tts/zh/espeak-ng-data").mkdirs()
        listOf("model.onnx", "tokens.txt").forEach { File(app.filesDir, "tts/zh/$it").writeText("voice") }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // A says "good morning": the stand-in voice at 16 kHz, upsampled 3x to the 48 kHz the dialogue records.
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val speech = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate("good morning").samples
        val mic = ShortArray(speech.size * 3) { (speech[it / 3] * 32767f).toInt().toShort() }
        val heard = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                val from = heard.get()
                val n = minOf(sizeInShorts, mic.size - from)
                if (n <= 0) { Thread.sleep(10); return 0 }
                System.arraycopy(mic, from, audioData, offsetInShorts, n)
                heard.addAndGet(n)
                return n
            }
        })
        val played = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.write(data) } }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Dialogue")
        assertTrue(Screens.texts(decor).containsAll(listOf("English", "中文(简体)", "Hold English or 中文(简体), speak, then release")))

        // Speaker A's chip is the lowest "English" on screen (the language picker above it says the same).
        val chip = chipA(decor)
        val down = SystemClock.uptimeMillis()
        touch(decor, MotionEvent.ACTION_DOWN, down, chip)
        repeat(100) { if (heard.get() < mic.size) { Thread.sleep(50); Screens.idle(32) } }
        val recording = Screens.waitFor(decor) { "● English" in it }
        assertTrue(recording.toString(), "● English" in recording)
        touch(decor, MotionEvent.ACTION_UP, down, chip)
        repeat(100) { if ("[zh] good morning" !in Screens.texts(decor) || synchronized(played) { played.size() } == 0) { Thread.sleep(100); Screens.idle(100) } }
        repeat(20) { Thread.sleep(100); Screens.idle(100) }

        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("A", "good morning", "[zh] good morning")) && "● English" !in shown)
        // What was spoken is the translation: the played PCM (stereo, 16 bit) read back by the recognizer.
        val bytes = synchronized(played) { played.toByteArray() }
        val left = ShortArray(bytes.size / 4) { ((bytes[it * 4].toInt() and 0xFF) or (bytes[it * 4 + 1].toInt() shl 8)).toShort() }
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val asr = component.speechEngineProvider.get() as RoutedAsrEngine
        assertEquals("[zh] good morning", runBlocking { asr.processChunk(left, 16000) }.getOrThrow().trim())
    }
}
