package com.quavador

import android.Manifest
import android.app.Application
import android.content.ComponentName
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.feature.memo.MemoRecordingService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer

/** The memo screen: record stand-in speech, see it transcribed and translated live, stop and find it saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recordedSpeechIsTranscribedTranslatedAndSavedAsWavAndRow() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val mic = Microphone(speech(app, "see you at noon"))
        ShadowAudioRecord.setSourceProvider { mic }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        Screens.click(decor, "Record")

        // The recording service is asked for and goes foreground with its notification.
        val started = shadowOf(app).nextStartedService
        assertEquals(ComponentName(app, MemoRecordingService::class.java), started.component)
        val service = Robolectric.buildService(MemoRecordingService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // Live: the recognized text and its translation appear while recording.
        repeat(100) { if ("[en] see you at noon" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        val live = Screens.texts(decor)
        assertTrue(live.toString(), live.containsAll(listOf("Recording…", "see you at noon", "[en] see you at noon")))

        // Stop asks first; the dialog's Stop ends the recording and stops the service.
        Screens.click(decor, "Stop")
        assertTrue(Screens.texts(decor).toString(), "Stop recording?" in Screens.texts(decor))
        Screens.click(decor, "Stop")
        assertEquals(ComponentName(app, MemoRecordingService::class.java), shadowOf(app).nextStoppedService.component)

        // Saved: a WAV file under filesDir/memos and a Room row that points at it.
        val memos = File(app.filesDir, "memos")
        repeat(100) { if (memos.listFiles().isNullOrEmpty()) { Thread.sleep(100); Screens.idle(100) } }
        repeat(100) { if ("Record" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        Screens.idle(1000)
        val after = Screens.texts(decor)
        // Back to idle, the saved memo ready to play (the player reports 5 s).
        assertTrue(after.toString(), "Recording…" !in after && "Processing…" !in after && "0:00/0:05" in after)
        val wav = memos.listFiles()!!.single()
        val bytes = wav.readBytes()
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WAVE", String(bytes, 8, 4))
        assertTrue(bytes.size > 44 + 16000)
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        val row = runBlocking { dao.getMemoById(wav.nameWithoutExtension) }!!
        assertEquals(wav.absolutePath, row.audioPath)
        assertEquals("see you at noon", row.transcript)
        assertEquals("[en] see you at noon", row.translatedTranscript)
    }

    /** 16 kHz stand-in speech of [text], as 48 kHz PCM16 (the memo records at 48 kHz). */
    private fun speech(app: Application, text: String): ShortArray {
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val samples = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate(text).samples
        return ShortArray(samples.size * 3) { (samples[it / 3] * 32767f).toInt().toShort() }
    }

    /** Half a second of silence, the speech, then silence, at about the pace of a real microphone. */
    private class Microphone(speech: ShortArray) : ShadowAudioRecord.AudioRecordSource {
        private val audio = ShortArray(24_000) + speech
        private var pos = 0
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (pos + i < audio.size) audio[pos + i] else 0
            pos += sizeInShorts
            Thread.sleep(sizeInShorts / 48L)
            return sizeInShorts
        }
    }
}
