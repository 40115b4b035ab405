package com.quavador

import android.app.Activity
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The memo import: an audio file picked on the memo screen is transcribed, translated and saved as a memo (WAV file plus Room row). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MemoImportTest.PlatformMediaExtractor::class])
class MemoImportTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun importedAudioFileIsTranscribedTranslatedAndSaved() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // A 16 kHz mono WAV of stand-in speech, half a second of silence on each side. Robolectric's extractor
        // parses no files: the file's PCM track is registered for its Uri.
        val pcm = ByteBuffer.allocate((8000 + speech().size + 8000) * 2).order(ByteOrder.LITTLE_ENDIAN)
            .apply { position(16_000); speech().forEach { putShort(it) } }.array()
        val picked = File(app.cacheDir, "call.wav").apply { writeBytes(ByteArray(44) + pcm) }
        val uri = Uri.fromFile(picked)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 16000, 1), pcm)

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Memo")
        Screens.click(decor, "Import audio file")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))

        // Saved: a WAV file of the imported audio under filesDir/memos and a Room row with the text and its translation.
        val memos = File(app.filesDir, "memos")
        repeat(150) { if (memos.listFiles().isNullOrEmpty()) { Thread.sleep(100); Screens.idle(100) } }
        repeat(100) { if ("Record" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        Screens.idle(1000)
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("see you at noon", "[en] see you at noon")) && "Processing…" !in shown)
        val wav = memos.listFiles()!!.single()
        val bytes = wav.readBytes()
        assertEquals("RIFF", String(bytes, 0, 4))
        assertArrayEquals(pcm, bytes.copyOfRange(44, bytes.size))
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        val row = runBlocking { dao.getMemoById(wav.nameWithoutExtension) }!!
        assertEquals(wav.absolutePath, row.audioPath)
        assertEquals("see you at noon", row.transcript)
        assertEquals("[en] see you at noon", row.translatedTranscript)
    }

    /** Robolectric's extractor leaves the buffer's position after the sample; the platform sets position to the offset and limit to the end of the sample. */
    @Implements(MediaExtractor::class)
    class PlatformMediaExtractor : ShadowMediaExtractor() {
        @Implementation
        override fun readSampleData(byteBuf: ByteBuffer, offset: Int): Int =
            super.readSampleData(byteBuf, offset).also { if (it >= 0) byteBuf.position(offset).limit(offset + it) }
    }

    private var said: ShortArray? = null

    /** 16 kHz stand-in speech of "see you at noon" as PCM16. */
    private fun speech(): ShortArray = said ?: run {
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val samples = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate("see you at noon").samples
        ShortArray(samples.size) { (samples[it] * 32767f).toInt().toShort() }.also { said = it }
    }
}
