/*
 * Seeds two memo rows, each with a 32,044-byte WAV file, and walks the history sheet. The list
 * shows titles but not transcripts, and tapping one closes the sheet and loads its segments,
 * translation and audio. Select all and delete then remove both rows and both files and close the
 * open memo. history() finds the unlabeled history button by its position and is shared with the
 * other memo tests.
 */
package com.quavador

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The memo history: saved memos are listed, one is loaded onto the screen, then all are selected and deleted with their audio. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoHistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedMemoIsLoadedFromHistoryAndSelectedMemosAreDeletedWithTheirAudio() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        // A 5000 ms duration for every source gives the 0:00/0:05 bar that the test waits for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        val dir = File(app.filesDir, "memos").apply { mkdirs() }
        val wavs = listOf("m1", "m2").map { File(dir, "$it.wav").apply { writeBytes(ByteArray(44 + 32_000)) } }
        runBlocking {
            dao.insertMemo(memo("m1", "Standup", wavs[0], "see you at noon"))
            dao.insertMemo(memo("m2", "Lunch", wavs[1], "table for two"))
        }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        history(decor)
        val listed = Screens.texts(decor)
        // The list shows titles only, and the transcript must not appear until a memo is opened.
        assertTrue(listed.toString(), listed.containsAll(listOf("History", "Standup", "Lunch")) && "see you at noon" !in listed)

        // Tapping a memo closes the sheet and opens it: its segments, its translation, its audio ready to play.
        Screens.click(decor, "Standup")
        repeat(50) { if ("0:00/0:05" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        val loaded = Screens.texts(decor)
        // History missing from the screen shows that the tap closed the sheet.
        assertTrue(loaded.toString(), loaded.containsAll(listOf("see you at noon", "[en] see you at noon", "0:00/0:05")) && "History" !in loaded)

        // Select all, delete the selection: rows and WAV files go, the open memo is closed.
        history(decor)
        Screens.click(decor, "Select all")
        // The count in the label is the selection size, so this click also checks that Select all
        // picked both memos.
        Screens.click(decor, "Delete selected (2)")
        repeat(50) { if ("No saved memos yet" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue(Screens.texts(decor).toString(), "No saved memos yet" in Screens.texts(decor))
        runBlocking {
            assertNull(dao.getMemoById("m1"))
            assertNull(dao.getMemoById("m2"))
        }
        // The WAV files are removed along with the rows.
        assertTrue(wavs.none { it.exists() })
        assertFalse(Screens.texts(decor).toString(), "see you at noon" in Screens.texts(decor))
    }

    /**
     * For memo("m1", "Standup", ...), the one segment gets id "m1-0" and both translation fields
     * get "[en] see you at noon".
     */
    private fun memo(id: String, title: String, wav: File, text: String) = MemoEntity(
        id = id, title = title, durationMs = 5000, audioPath = wav.absolutePath, transcript = text, translatedTranscript = "[en] $text",
        segmentsJson = """[{"id":"$id-0","speakerId":"speaker_0","startMs":0,"endMs":2000,"text":"$text","translatedText":"[en] $text"}]""",
    )

}

/** The history button has no label: it is the first button right of the screen title. */
internal fun history(decor: View) {
    val title = Screens.node(decor, "Voice memo").boundsInWindow
    // Candidates are clickable nodes that start at or right of the title's right edge, with 1 px
    // of slack, and overlap the title vertically. The leftmost of them is the history button, and
    // minBy throws if none match.
    val button = Screens.all(decor).filter { SemanticsActions.OnClick in it.config }
        .filter { it.boundsInWindow.left >= title.right - 1 && it.boundsInWindow.top < title.bottom && it.boundsInWindow.bottom > title.top }
        .minBy { it.boundsInWindow.left }
    // Invokes the node's click action directly; action!! fails the test if the node has none.
    button.config[SemanticsActions.OnClick].action!!.invoke()
    Screens.idle(1000)
}
