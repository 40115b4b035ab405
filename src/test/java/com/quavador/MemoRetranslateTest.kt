/*
 * Stores a memo whose target is ja but whose segment translations still carry the [en] prefix,
 * opens it from history, taps the top bar's refresh button and confirms. It then checks that every
 * segment's new translation is shown and written back to the row. topBarButton() picks unlabeled
 * top-bar buttons by their order from the title rightwards. The refresh button is index 3 and is
 * only there once a memo is open, so the memo must be loaded first.
 */
package com.quavador

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The retranslation of a memo loaded from history: every segment is translated again into the memo's target, shown and stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoRetranslateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadedMemoIsTranslatedAgainIntoItsTarget() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        // Translations made before the memo's target became Japanese.
        runBlocking {
            // No translatedTranscript is given here; the poll further down waits while the stored
            // one is empty.
            dao.insertMemo(MemoEntity(id = "m1", title = "Standup", durationMs = 4000, spokenLang = "zh", tgtLang = "ja",
                segmentsJson = """[{"id":"s0","speakerId":"speaker_0","startMs":0,"endMs":2000,"text":"see you at noon","translatedText":"[en] see you at noon"},""" +
                    """{"id":"s1","speakerId":"speaker_0","startMs":2500,"endMs":4000,"text":"bring the slides","translatedText":"[en] bring the slides"}]"""))
        }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        topBarButton(decor, 0)
        Screens.click(decor, "Standup")
        assertTrue(Screens.texts(decor).toString(), "[en] see you at noon" in Screens.texts(decor))

        // The refresh button (fourth right of the title, there once a memo is open) asks first.
        topBarButton(decor, 3)
        // The question names the memo's stored target, ja.
        assertTrue(Screens.texts(decor).toString(), "Translate all segments again into ja?" in Screens.texts(decor))
        // The label is a child's text while the click action sits on the parent node, so the
        // button is matched through its children.
        val confirm = Screens.all(decor).first { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Retranslate" } == true } }
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(50) { if ("[ja] bring the slides" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }

        val shown = Screens.texts(decor)
        // No [en] text left on screen means that no segment kept its old translation.
        assertTrue(shown.toString(), shown.containsAll(listOf("[ja] see you at noon", "[ja] bring the slides")) && shown.none { it.startsWith("[en]") })
        // The screen already shows the new text, and the row is polled on its own before it is
        // checked.
        repeat(50) { if (runBlocking { dao.getMemoById("m1")!!.translatedTranscript }.isEmpty()) { Thread.sleep(100); Screens.idle(100) } }
        val row = runBlocking { dao.getMemoById("m1")!! }
        // The stored transcript is the segments' translations joined by one space, in order.
        assertEquals("[ja] see you at noon [ja] bring the slides", row.translatedTranscript)
        assertEquals("[ja] bring the slides", JSONArray(row.segmentsJson).getJSONObject(1).getString("translatedText"))
    }

    /** The top bar's buttons have no labels: the [index]th button right of the screen title (0 is history). */
    private fun topBarButton(decor: View, index: Int) {
        val title = Screens.node(decor, "Voice memo").boundsInWindow
        val button = Screens.all(decor).filter { SemanticsActions.OnClick in it.config }
            .filter { it.boundsInWindow.left >= title.right - 1 && it.boundsInWindow.top < title.bottom && it.boundsInWindow.bottom > title.top }
            .sortedBy { it.boundsInWindow.left }[index]
        button.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(1000)
    }
}
