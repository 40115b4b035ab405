package com.quavador

import androidx.compose.ui.semantics.SemanticsActions
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The AI tab on a memo loaded from history: a question is answered by the LLM; a summary reply that is not in
 * the summary format (the stand-in echoes the transcript) is neither shown nor stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoAiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun questionIsAnsweredByTheLlmAndAMalformedSummaryIsDropped() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        File(app.filesDir, "models/qwen.gguf").writeBytes(ByteArray(1_100_000))
        val component = (app as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        runBlocking {
            dao.insertMemo(MemoEntity(id = "m1", title = "Standup", durationMs = 3000, transcript = "we meet at noon",
                segmentsJson = """[{"id":"s0","speakerId":"speaker_0","startMs":0,"endMs":2000,"text":"we meet at noon","translatedText":"[en] we meet at noon"}]"""))
        }

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Memo")
        history(decor)
        Screens.click(decor, "Standup")
        Screens.click(decor, "AI assistant")
        // The LLM loads a few seconds after the app starts.
        repeat(200) { if ("AI model loading…" in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue(Screens.texts(decor).toString(), "AI summary" in Screens.texts(decor))

        Screens.type(decor, "", "when do we meet")
        val field = Screens.all(decor).first { SemanticsActions.SetText in it.config }.boundsInWindow
        val send = Screens.all(decor).filter { SemanticsActions.OnClick in it.config }.first { it.boundsInWindow.left >= field.right - 1 }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(50) { if ("Clear questions" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        // The question, then the stand-in's answer (the start of the question).
        val qa = Screens.texts(decor)
        assertEquals(qa.toString(), 2, qa.count { it == "when do we meet" })
        assertTrue(qa.toString(), "Clear questions" in qa)

        Screens.click(decor, "AI summary")
        repeat(50) { if ("Summarizing…" in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        val after = Screens.texts(decor)
        assertTrue(after.toString(), "AI summary" in after && after.none { it.contains("[Transcript]") || it.contains("we meet at noon") })
        runBlocking { assertNull(dao.getMemoById("m1")!!.summaryJson) }
    }
}
