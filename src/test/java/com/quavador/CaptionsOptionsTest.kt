package com.quavador

import android.Manifest
import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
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
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The captions screen's options: the audio source menu, the source and target language pickers
 * (stored; the next final caption is translated into the picked target), read aloud once a headset is
 * plugged in (the translated caption is spoken), and clear captions. The source menu has one entry,
 * Microphone (AudioSource has no other).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionsOptionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun pickedLanguagesTranslateReadAloudWithHeadsetAndClear() {
        placeModels(app)
        // The caption languages as a previous session left them.
        val prefs = app.getSharedPreferences("apex_model_prefs", 0)
        prefs.edit().putString("caption_src_lang", "zh").putString("caption_tgt_lang", "ja").commit()
        val played = AtomicInteger()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.addAndGet(data.size) }
        val pause = micSaying(app, "hello world")

        val decor = openCaptions(app)
        val placeholder = "Tap the button to start live captions (source: Microphone)"
        val opened = Screens.texts(decor)
        assertTrue(opened.toString(), opened.containsAll(listOf("中文(简体)", "日本語", placeholder, "Read aloud needs a headset")))

        // The audio source menu lists the sources; the picked one stays the source.
        Screens.click(decor, "Microphone")
        assertEquals(listOf("Microphone", "Microphone"), Screens.texts(decor).filter { it == "Microphone" })
        Screens.click(decor, "Microphone")
        assertEquals(listOf("Microphone"), Screens.texts(decor).filter { it == "Microphone" })
        assertTrue(placeholder in Screens.texts(decor))

        // Source and target pickers: the menus open over the screen, so the item is found first.
        Screens.click(decor, "中文(简体)")
        Screens.click(decor, "English")
        Screens.click(decor, "日本語")
        Screens.click(decor, "한국어")
        val picked = Screens.texts(decor)
        assertTrue(picked.toString(), picked.containsAll(listOf("English", "한국어")) && "中文(简体)" !in picked && "日本語" !in picked)
        assertEquals("en", prefs.getString("caption_src_lang", null))
        assertEquals("ko", prefs.getString("caption_tgt_lang", null))

        // A wired headset is plugged in: read aloud can be switched on.
        headset(app, AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), true)
        Screens.click(decor, "Read translations aloud")

        Screens.click(decor, "Start captions")
        Screens.waitFor(decor) { "hello world" in it }
        pause.set(true)
        val done = Screens.waitFor(decor) { "[ko] hello world" in it }
        assertTrue(done.toString(), "[ko] hello world" in done)
        repeat(50) { if (played.get() == 0) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue("translated caption spoken", played.get() > 0)

        Screens.click(decor, "Clear captions")
        val cleared = Screens.texts(decor)
        assertTrue(cleared.toString(), "[ko] hello world" !in cleared && "hello world" !in cleared && placeholder in cleared)
    }
}

/**
 * The captions' read-aloud rule: unplugging the headset switches read aloud off, and plugging it in again does not
 * switch it back on, so the next translated caption is shown but not spoken.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionsHeadsetTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun unpluggedHeadsetEndsReadAloud() {
        placeModels(app)
        app.getSharedPreferences("apex_model_prefs", 0).edit().putString("caption_src_lang", "en").putString("caption_tgt_lang", "ko").commit()
        val played = AtomicInteger()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.addAndGet(data.size) }
        val pause = micSaying(app, "hello world")
        val decor = openCaptions(app)

        val wired = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()
        headset(app, wired, true)
        Screens.click(decor, "Read translations aloud")
        headset(app, wired, false)
        assertTrue("Read aloud needs a headset" in Screens.texts(decor))
        headset(app, wired, true)
        assertTrue("Read translations aloud" in Screens.texts(decor))

        Screens.click(decor, "Start captions")
        Screens.waitFor(decor) { "hello world" in it }
        pause.set(true)
        val done = Screens.waitFor(decor) { "[ko] hello world" in it }
        assertTrue(done.toString(), "[ko] hello world" in done)
        repeat(30) { Thread.sleep(100); Screens.idle(100) }
        assertEquals(0, played.get())
    }
}

/** The MT model, the bundled zh-en ASR model and a Korean voice; the microphone permission. */
private fun placeModels(app: Application) {
    val models = File(app.filesDir, "models").apply { mkdirs() }
    File(models, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000))
    val zhEn = File(models, "asr/zh-en").apply { mkdirs() }
    listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
    File(app.filesDir, "tts/ko/espeak-ng-data").mkdirs()
    listOf("model.onnx", "tokens.txt").forEach { File(app.filesDir, "tts/ko/$it").writeText("voice") }
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
}

/** The microphone says [text], then nothing until the returned flag lets the speaker pause (silence). */
internal fun micSaying(app: Context, text: String): AtomicBoolean {
    val voice = File(app.filesDir, "voice").apply { mkdirs() }
    val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
        tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
    val speech = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate(text)
    val pcm = ShortArray(speech.samples.size) { (speech.samples[it] * 32767f).toInt().toShort() }
    val pause = AtomicBoolean(false)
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
    ShadowAudioRecord.setSourceProvider { mic }
    return pause
}

/** Opens the captions screen once the bundled ASR has loaded. */
private fun openCaptions(app: Context): View {
    val decor = Screens.start().window.decorView
    Screens.click(decor, "Captions")
    val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
    val asr = component.sherpaEngineProvider.get() as SherpaOnnxAsrEngine
    repeat(50) { if (!asr.ready) Thread.sleep(100) }
    return decor
}

/** A wired headset plugged in or out; the audio manager tells its device callbacks. */
private fun headset(app: Context, device: AudioDeviceInfo, plugged: Boolean) {
    val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    if (plugged) audio.addOutputDevice(device, true) else audio.removeOutputDevice(device, true)
    Screens.idle()
}
