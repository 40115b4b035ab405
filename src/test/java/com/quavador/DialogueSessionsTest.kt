package com.quavador

import android.Manifest
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quavador.core.data.dialogue.DialogueRepository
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

/**
 * The dialogue's sessions: the screen opens on the latest stored session and shows its turns; the More row
 * starts a new (empty) session; History lists both, resumes the earlier one (its turns come back)
 * and deletes the other; Clear drops every session and the turns on screen, after which Share has nothing to send.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueSessionsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionsAreStartedResumedDeletedAndCleared() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val repo = component.dialogueRepository.get() as DialogueRepository
        val first = runBlocking {
            repo.startNewSession("en", "zh").also { repo.appendTurn(it.id, "A", "good morning", "[zh] good morning", "en", "zh") }
        }
        val hint = "Hold English or 中文(简体), speak, then release"

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Dialogue")
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).containsAll(listOf("good morning", "[zh] good morning")))

        // New session: the screen empties, the repository holds a second session.
        Screens.click(decor, "More")
        Screens.click(decor, "New session")
        var shown = Screens.texts(decor)
        assertTrue(shown.toString(), hint in shown && "good morning" !in shown)
        val second = sessions(repo).single { it != first.id }

        // History: the new session is current, the first one is resumed and its turn comes back.
        Screens.click(decor, "History")
        shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("History (2)", "Current session", "Resume session")))
        Screens.click(decor, "Resume session")
        shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("good morning", "[zh] good morning")) && "History (2)" !in shown)

        // Delete the other (now not current) session from its history row.
        Screens.click(decor, "History")
        deleteOnRowOf(decor, "Resume session")
        shown = Screens.texts(decor)
        assertTrue(shown.toString(), "History (1)" in shown && "Resume session" !in shown && "good morning" in shown)
        assertEquals(listOf(first.id), sessions(repo))
        assertFalse(second in sessions(repo))

        // Clear history: no sessions are left, and the conversation on screen is gone.
        Screens.click(decor, "More")
        Screens.click(decor, "Clear")
        shown = Screens.texts(decor)
        assertTrue(shown.toString(), "No sessions yet" in shown && hint in shown && "good morning" !in shown)
        assertEquals(emptyList<String>(), sessions(repo))
        // With no turns left, Share opens nothing.
        Screens.click(decor, "Share")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun sessions(repo: DialogueRepository) = runBlocking { repo.observeAllSessions().first().map { it.id } }

    /** Clicks the "Delete" icon in the same history row as the given text. */
    private fun deleteOnRowOf(decor: View, text: String) {
        val y = Screens.node(decor, text).boundsInWindow.center.y
        val delete = Screens.all(decor).filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Delete") }
            .minBy { abs(it.boundsInWindow.center.y - y) }
        generateSequence(delete) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(1000)
    }
}
