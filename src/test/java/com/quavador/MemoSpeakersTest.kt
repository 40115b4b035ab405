package com.quavador

import android.Manifest
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsActions
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer

/** The memo's save with diarization: two voices in one recording are saved as two speakers, on screen and in the row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoSpeakersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun twoVoicesAreSavedAsTwoSpeakers() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        // The speaker-embedding model the diarization opens.
        File(app.filesDir, "models/campplus.onnx").writeText("x")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Speaker 0 (low voice), two seconds of silence, speaker 5 (higher voice).
        val audio = ShortArray(24_000) + speech("afternoon", 0) + ShortArray(96_000) + speech("tomorrow", 5) + ShortArray(96_000)
        val mic = Microphone(audio)
        ShadowAudioRecord.setSourceProvider { mic.also { it.open() } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        // Record, then let the clock run with the microphone until the audio is through.
        generateSequence(Screens.node(decor, "Record")) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        while (!mic.done) if (mic.behind()) Screens.idle(16) else Thread.sleep(1)
        Screens.click(decor, "Stop")
        Screens.click(decor, "Stop")
        repeat(100) { if ("Record" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        Screens.idle(1000)
        val shown = Screens.texts(decor)

        val wav = File(app.filesDir, "memos").listFiles()!!.single()
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        val row = runBlocking { dao.getMemoById(wav.nameWithoutExtension) }!!
        val segments = JSONArray(row.segmentsJson).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        assertEquals(listOf("afternoon", "tomorrow"), segments.map { it.getString("text") })
        assertEquals(listOf("speaker_0", "speaker_1"), segments.map { it.getString("speakerId") })
        assertTrue(shown.toString(), shown.containsAll(listOf("Speaker 1", "afternoon", "Speaker 2", "tomorrow")))
    }

    /**
     * Gives [audio] (48 kHz) at the pace of the test clock, so that the recording's duration (the view model's ticker)
     * and the audio's own time agree: a read waits until the clock has reached the end of what it returns, and
     * behind() tells the test to move the clock on.
     */
    private class Microphone(private val audio: ShortArray) : ShadowAudioRecord.AudioRecordSource {
        private val start = AtomicLong(-1)
        private val pos = AtomicInteger()
        private val want = AtomicInteger()
        val done get() = pos.get() >= audio.size

        fun open() = start.compareAndSet(-1, SystemClock.uptimeMillis())

        fun behind() = start.get() >= 0 && SystemClock.uptimeMillis() < start.get() + (pos.get() + want.get()) / 48

        override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
            val at = pos.get()
            want.set(size)
            while (SystemClock.uptimeMillis() < start.get() + (at + size) / 48) Thread.sleep(1)
            for (i in 0 until size) data[offset + i] = if (at + i < audio.size) audio[at + i] else 0
            pos.addAndGet(size)
            return size
        }
    }

    /** 16 kHz stand-in speech of [text] in voice [sid], as 48 kHz PCM16 (the memo records at 48 kHz). */
    private fun speech(text: String, sid: Int): ShortArray {
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val samples = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate(text, sid).samples
        return ShortArray(samples.size * 3) { (samples[it / 3] * 32767f).toInt().toShort() }
    }
}
