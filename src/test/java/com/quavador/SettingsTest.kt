/*
 * Seeds an MT model file and a memo recording, adds a memo row and a dialogue session through the
 * app's own component, then opens Settings and drives it with the Screens helpers. Theme checks
 * read the drawn window's mean brightness, and font-scale checks read each sample text's laid-out
 * font size. clickNth picks one of several nodes with the same label. Steps whose effect lands
 * later poll with repeat(50), sleeping 100 ms and idling 100 ms each round, so each waits about
 * ten to twenty seconds before its assertion fails.
 */
package com.quavador

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.format.Formatter
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.llm.MtEngineImpl
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.dialogue.DialogueRepository
import com.quavador.core.data.memo.MemoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The settings screen: theme, per-screen font scale, MT unload and reload, storage use, deleting memo
 * recordings and clearing all history.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    /**
     * The cast to QuavaDorApplication is what gives access to generatedComponent() below.
     */
    private val app = RuntimeEnvironment.getApplication() as QuavaDorApplication

    @Test
    fun settingsApplyThemeAndFontScaleUnloadAndReloadMtAndClearStoredData() {
        // The system runs in night mode, so "System" shows the dark theme.
        RuntimeEnvironment.setQualifiers("+night")
        val mtFile = File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }
        // 1,100,000 bytes is the size the screen must show in both "mt: …" and "Ready · …".
        mtFile.writeBytes(ByteArray(1_100_000))
        val audio = File(app.filesDir, "memos/m1.wav").apply { parentFile!!.mkdirs() }
        audio.writeBytes(ByteArray(2_000_000))
        // The DAO, repository and engine come from the application's component, so the test checks
        // the data the screen works on.
        val component = app.generatedComponent() as SingletonComponentImpl
        val memos = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        val dialogues = component.dialogueRepositoryProvider.get() as DialogueRepository
        val mt = component.mtEngineProvider.get() as MtEngineImpl
        // Rows are written before Screens.start, so the settings screen has a memo and a session
        // to show and later delete.
        runBlocking {
            memos.insertMemo(MemoEntity(id = "m1", title = "Standup", audioPath = audio.path, transcript = "see you at noon"))
            dialogues.startNewSession("en", "ja")
        }
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Settings")
        val shown = Screens.texts(decor)
        // Sizes are formatted with the same Formatter call the assertions compare against, so the
        // test does not depend on locale or unit rounding.
        val memoSize = Formatter.formatShortFileSize(app, 2_000_000)
        val mtSize = Formatter.formatShortFileSize(app, 1_100_000)
        assertTrue(shown.toString(), shown.containsAll(listOf("Memo recordings: $memoSize", "mt: $mtSize", "Ready · $mtSize")))

        // Theme: stored as theme_mode and applied to the whole screen at once.
        assertTrue(brightness(decor) < 100)
        Screens.click(decor, "Light")
        assertEquals("light", prefs.getString("theme_mode", null))
        assertTrue(brightness(decor) > 150)
        Screens.click(decor, "Dark")
        assertEquals("dark", prefs.getString("theme_mode", null))
        assertTrue(brightness(decor) < 100)
        // Switching to Light before System means a dark result after System comes from the
        // "+night" qualifier, not from the earlier Dark choice.
        Screens.click(decor, "Light")
        Screens.click(decor, "System")
        assertEquals("system", prefs.getString("theme_mode", null))
        assertTrue(brightness(decor) < 100)

        // Font scale per screen (Dialogue, Captions, Memo, Scan): Large for Memo alone, its sample is drawn larger.
        val samples = {
            Screens.all(decor).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "The quick brown fox jumps over the lazy dog." } == true }
                .map { n -> mutableListOf<TextLayoutResult>().also { n.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style.fontSize.value }
        }
        // One sample per screen, in the order Dialogue, Captions, Memo, Scan, all at 16 before any
        // choice.
        assertEquals(listOf(16f, 16f, 16f, 16f), samples())
        // Index 2 is the third "Large" button, which is Memo's row in that order; Memo's sample
        // then goes from 16 to 20.
        clickNth(decor, "Large", 2)
        assertEquals("Large", prefs.getString("font_scale_memo", null))
        // Only the changed screen gets a stored key; the other screens keep none.
        assertNull(prefs.getString("font_scale_dialogue", null))
        assertEquals(listOf(16f, 16f, 20f, 16f), samples())

        // MT: "Delete" unloads the engine after the confirm dialog, "Reload engine" loads it again.
        repeat(50) { if (!mt.loadedFlow.value) { Thread.sleep(100); Screens.idle(100) } }
        assertEquals("[fr] good morning", runBlocking { mt.translate("good morning", "en", "fr", emptyList()) }.getOrThrow())
        // The first "Delete" opens the confirm dialog; the second click hits the dialog's own
        // button.
        Screens.click(decor, "Delete")
        assertTrue(Screens.texts(decor).toString(), "Unload the translation model?" in Screens.texts(decor))
        Screens.click(decor, "Delete")
        assertFalse("Unload the translation model?" in Screens.texts(decor))
        // After unloading, translate returns a failed Result rather than throwing.
        assertTrue(runBlocking { mt.translate("good morning", "en", "fr", emptyList()) }.isFailure)
        Screens.click(decor, "Reload engine")
        repeat(50) { if (!mt.loadedFlow.value) { Thread.sleep(100); Screens.idle(100) } }
        assertEquals("[fr] good morning", runBlocking { mt.translate("good morning", "en", "fr", emptyList()) }.getOrThrow())
        // Unloading frees the engine only; the model file on disk stays.
        assertTrue(mtFile.exists())

        // Delete memo recordings: the audio files go, the memo stays without its audio path.
        Screens.click(decor, "Delete memo recordings")
        Screens.click(decor, "Delete")
        // The wait ends only when both the file is gone and the size line reads zero, because the
        // two change separately.
        repeat(50) { if (audio.exists() || "Memo recordings: ${Formatter.formatShortFileSize(app, 0)}" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        assertFalse(audio.exists())
        assertTrue(Screens.texts(decor).toString(), "Memo recordings: ${Formatter.formatShortFileSize(app, 0)}" in Screens.texts(decor))
        assertEquals("", runBlocking { memos.getMemoById("m1") }!!.audioPath)

        // Clear all history: memo rows and dialogue sessions are gone.
        Screens.click(decor, "Clear all history")
        Screens.click(decor, "Clear")
        // Clearing history runs later, so this waits until the memo row lookup returns null.
        repeat(50) { if (runBlocking { memos.getMemoById("m1") } != null) { Thread.sleep(100); Screens.idle(100) } }
        assertNull(runBlocking { memos.getMemoById("m1") })
        assertTrue(runBlocking { dialogues.observeAllSessions().first() }.isEmpty())
    }

    /** Clicks the [n]th (from 0) node showing [text]. */
    private fun clickNth(decor: View, text: String, n: Int) {
        // Indexing with [n] throws when fewer than n + 1 nodes show the text.
        val node = Screens.all(decor).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }[n]
        // The text node itself may carry no click action, so the nearest ancestor that has OnClick
        // is used.
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(1000)
    }

    /** Mean brightness (0-255) of the drawn window. */
    private fun brightness(v: View): Double {
        // Needs a laid-out view; a zero width or height makes createBitmap throw.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // Alpha is ignored; a white pixel counts 255 and a black one 0, and the test compares the
        // mean against 100 and 150.
        return px.map { (Color.red(it) + Color.green(it) + Color.blue(it)) / 3.0 }.average()
    }
}
