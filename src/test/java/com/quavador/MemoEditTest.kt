package com.quavador

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Edits on a memo loaded from history: a double tap on the speaker edits the segment's text (shown and
 * stored in the row); a tap renames the speaker (shown and kept for all memos).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun segmentTextIsEditedAndSpeakerRenamed() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        runBlocking {
            dao.insertMemo(MemoEntity(id = "m1", title = "Standup", durationMs = 3000, transcript = "see you at noon",
                segmentsJson = """[{"id":"s0","speakerId":"speaker_0","startMs":0,"endMs":2000,"text":"see you at noon","translatedText":"[en] see you at noon"}]"""))
        }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        history(decor)
        Screens.click(decor, "Standup")

        // Double tap: edit the text.
        tap(decor, "Speaker 1", 2, "Edit text")
        assertTrue(Screens.texts(decor).toString(), "Edit text" in Screens.texts(decor))
        Screens.type(decor, "", "see you at one")
        Screens.click(decor, "OK")
        repeat(50) { if (runBlocking { dao.getMemoById("m1")!!.transcript } != "see you at one") { Thread.sleep(100); Screens.idle(100) } }
        val row = runBlocking { dao.getMemoById("m1")!! }
        assertEquals("see you at one", row.transcript)
        assertEquals("see you at one", JSONArray(row.segmentsJson).getJSONObject(0).getString("text"))
        assertTrue(Screens.texts(decor).toString(), "see you at one" in Screens.texts(decor) && "see you at noon" !in Screens.texts(decor))

        // Tap: rename the speaker, for all memos.
        tap(decor, "Speaker 1", 1, "Rename speaker")
        assertTrue(Screens.texts(decor).toString(), "Rename speaker" in Screens.texts(decor))
        Screens.type(decor, "", "Ana")
        Screens.click(decor, "Save for all memos")
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), "Ana" in shown && "Speaker 1" !in shown)
        val saved = app.getSharedPreferences("apex_model_prefs", 0).getString("memo_speaker_labels", null)
        assertEquals("Ana", JSONObject(saved!!).getString("speaker_0"))
    }

    /**
     * [count] taps on the node showing [text], as touch events at its centre (the label takes pointer input, not
     * clicks), until [dialog] shows. The screen settles first: a recomposition restarts the label's gesture
     * handler, which then misses the press it starts on; so a cancelled press goes first. A single tap is reported
     * once the double-tap timeout has run out, in real time.
     */
    private fun tap(decor: View, text: String, count: Int, dialog: String) {
        repeat(5) { Thread.sleep(100); Screens.idle(100) }
        val b = Screens.node(decor, text).boundsInWindow
        val x = (b.left + b.right) / 2
        val y = (b.top + b.bottom) / 2
        fun send(action: Int, down: Long) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            Screens.idle(50)
        }
        SystemClock.uptimeMillis().let { send(MotionEvent.ACTION_DOWN, it); send(MotionEvent.ACTION_CANCEL, it) }
        repeat(count) { SystemClock.uptimeMillis().let { send(MotionEvent.ACTION_DOWN, it); send(MotionEvent.ACTION_UP, it) } }
        repeat(30) { if (dialog !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
    }
}
