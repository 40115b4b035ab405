package com.quavador

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.quavador.core.data.dialogue.DialogueRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dialogue's turn actions on a stored conversation: a turn is made a favourite, its speaker renamed for
 * that turn and the other speaker on all turns, the conversation shared as text, and the font sheet enlarges the turns' text from the
 * scale stored in the settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueShareTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun favouriteRenameShareAndFontSize() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE).edit().putString("font_scale_dialogue", "Large").commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val repo = component.dialogueRepository.get() as DialogueRepository
        val session = runBlocking {
            repo.startNewSession("en", "zh").also {
                repo.appendTurn(it.id, "A", "good morning", "[zh] good morning", "en", "zh")
                Thread.sleep(5)
                repo.appendTurn(it.id, "B", "早上好", "[en] 早上好", "zh", "en")
            }
        }
        fun rows() = runBlocking { repo.observeTurns(session.id).first() }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Dialogue")
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).containsAll(listOf("good morning", "早上好")))

        // Favourite: A's heart (the first one) marks A's turn, not B's.
        favouriteOf(decor, "good morning")
        assertEquals(listOf(true, false), rows().map { it.isFavorite })

        // Rename: a tap on A's turn opens the dialog; "This turn" names that turn's speaker (stored).
        Screens.click(decor, "good morning")
        assertTrue(Screens.texts(decor).toString(), "Rename speaker" in Screens.texts(decor))
        Screens.type(decor, "", "Alice")
        Screens.click(decor, "This turn")
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), "Alice" in shown && "Rename speaker" !in shown)
        assertEquals(listOf("Alice", null), rows().map { it.customName })
        // "All turns" names speaker B on every turn of B's.
        Screens.click(decor, "早上好")
        Screens.type(decor, "", "Bob")
        Screens.click(decor, "All turns")
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).containsAll(listOf("Alice", "Bob")))

        // Share: a chooser over a plain-text send of every turn, time, speaker and language pair.
        Screens.click(decor, "Share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val hm = SimpleDateFormat("HH:mm", Locale.getDefault())
        val (a, b) = rows().map { hm.format(Date(it.timestamp)) }
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("[$a] A (en → zh): good morning\n    [zh] good morning\n\n[$b] B (zh → en): 早上好\n    [en] 早上好",
            send.getStringExtra(Intent.EXTRA_TEXT))

        // Font size: the turns open at the stored Large scale (15 sp x 1.25); the sheet's
        // "Extra large" makes them 15 sp x 1.5.
        assertEquals(18.75f, fontSize(decor, "good morning"), 0.01f)
        Screens.click(decor, "More")
        Screens.click(decor, "Font size")
        Screens.click(decor, "Extra large")
        assertEquals(22.5f, fontSize(decor, "good morning"), 0.01f)
        assertEquals(22.5f, fontSize(decor, "[en] 早上好"), 0.01f)
    }

    /** Clicks the "Favorite" heart of the bubble that shows the given text. */
    private fun favouriteOf(decor: View, text: String) {
        val y = Screens.node(decor, text).boundsInWindow.bottom
        val heart = Screens.all(decor).filter { n -> "Favorite" in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .filter { it.boundsInWindow.top > y }.minBy { it.boundsInWindow.top }
        generateSequence(heart) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(1000)
    }

    private fun fontSize(decor: View, text: String): Float {
        val layout = mutableListOf<TextLayoutResult>()
        Screens.node(decor, text).config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        return layout.single().layoutInput.style.fontSize.value
    }
}
