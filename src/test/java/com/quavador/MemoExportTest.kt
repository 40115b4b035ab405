/*
 * Seeds one saved memo with its WAV audio, opens it from the history sheet, then exports it twice
 * and checks the bytes each export writes. export() registers an in-memory stream for a content
 * Uri, picks the dialog entry, answers the CREATE_DOCUMENT request with that Uri and polls until
 * bytes arrive. storeStandup() is also used by the playback test, and the PCM it returns is what
 * the WAV export must carry after its header.
 */
package com.quavador

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The export of a memo loaded from history: the transcript as TXT and the audio as WAV, into the documents picked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoExportTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadedMemoIsExportedAsTextAndWav() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        // Every MediaPlayer source reports 5000 ms with no preparation delay, which is what makes
        // the bar read 0:00/0:05.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val pcm = storeStandup(app)

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Memo")
        history(decor)
        Screens.click(decor, "Standup")
        // The WAV export waits for the memo's audio to be ready (the playback bar shows).
        repeat(50) { if ("0:00/0:05" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }

        val txt = export(activity, "Export text (TXT)", "content://docs/memo.txt")
        // The expected text is the two segments' texts joined by one space, in segment order.
        assertEquals("see you at noon bring the slides", txt.toString(Charsets.UTF_8))

        val audio = export(activity, "Export WAV audio", "content://docs/memo.wav").toByteArray()
        assertEquals("RIFF", String(audio, 0, 4))
        // The PCM starts at offset 44, after the WAV header, so the exported audio must carry the
        // stored PCM byte for byte.
        assertArrayEquals(pcm, audio.copyOfRange(44, audio.size))
    }

    /** Picks [label] in the export dialog and answers the document picker with [target]; returns what was written. */
    private fun export(activity: Activity, label: String, target: String): ByteArrayOutputStream {
        val decor = activity.window.decorView
        val out = ByteArrayOutputStream()
        val uri = Uri.parse(target)
        // This is registered before the picker answers, so writes to this Uri land in out.
        shadowOf(app.contentResolver).registerOutputStream(uri, out)
        Screens.click(decor, "Export")
        Screens.click(decor, label)
        // Takes the last request started for a result, and the action check confirms that it was
        // the document picker.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Polls for up to 50 rounds of about 200 ms each. If nothing is written, out comes back
        // empty and the caller's assertions fail.
        repeat(50) { if (out.size() == 0) { Thread.sleep(100); Screens.idle(100) } }
        return out
    }
}

/** A saved 5 s memo "Standup" with two speakers' segments and its WAV audio; returns the audio's PCM. */
internal fun storeStandup(app: Application): ByteArray {
    val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
    val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
    // Each byte is its index times 7, wrapped to a byte: index 1 is 7, and index 37 gives 259,
    // stored as 3. A shifted or dropped byte therefore breaks the comparison.
    val pcm = ByteArray(32_000) { (it * 7).toByte() }
    // Writes a 44-byte zero header followed by the PCM, at the path the row stores as audioPath.
    val wav = File(app.filesDir, "memos/m1.wav").apply { parentFile!!.mkdirs() }.apply { writeBytes(ByteArray(44) + pcm) }
    runBlocking {
        dao.insertMemo(MemoEntity(id = "m1", title = "Standup", durationMs = 5000, audioPath = wav.absolutePath,
            segmentsJson = """[{"id":"s0","speakerId":"speaker_0","startMs":0,"endMs":2000,"text":"see you at noon","translatedText":"[en] see you at noon"},""" +
                """{"id":"s1","speakerId":"speaker_1","startMs":2500,"endMs":4000,"text":"bring the slides","translatedText":"[en] bring the slides"}]"""))
    }
    return pcm
}
