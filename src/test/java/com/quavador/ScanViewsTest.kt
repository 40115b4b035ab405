package com.quavador

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The result views on the scan screen: a target picked in the scan bar's picker is what the blocks are
 * translated into; the results sheet shows them as a list or as plain text, translated or original, and a
 * block's own copy button copies just that block as shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanViewsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickedTargetTranslatesBlocksShownAsListOrTextAndOneBlockCopied() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val uri = galleryPicture(app, 8)

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Scan")
        Screens.click(decor, "Gallery")
        // The target picker shows the current target; its dialog offers the others.
        Screens.click(decor, "English")
        Screens.click(decor, "Japanese")

        captureButton(decor).config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val shown = Screens.waitFor(decor) { "[ja] Good night" in it && "Show results" in it }
        assertTrue(shown.toString(), "Japanese" in shown && shown.containsAll(listOf("[ja] Hello world", "[ja] Good night")))

        // The sheet opens as a list of cards, translations shown: each card's copy takes its own block.
        Screens.click(decor, "Show results")
        var sheet = sheetTexts(decor)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Hello world", "[ja] Hello world", "Good night", "[ja] Good night")))
        clickCopy(decor, 2)
        assertEquals("[ja] Good night", clip())

        // Originals only: the same card's copy now takes the original.
        Screens.click(decor, "Original")
        sheet = sheetTexts(decor)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Translation", "Hello world", "Good night")) && sheet.none { it.startsWith("[ja]") })
        clickCopy(decor, 1)
        assertEquals("Hello world", clip())

        // Plain text: the blocks joined, one per line, original and then translated, copied as shown.
        Screens.click(decor, "Plain text")
        sheet = sheetTexts(decor)
        assertTrue(sheet.toString(), "List" in sheet && "Hello world\nGood night" in sheet)
        Screens.click(decor, "Translation")
        sheet = sheetTexts(decor)
        assertTrue(sheet.toString(), "[ja] Hello world\n[ja] Good night" in sheet)
        clickCopy(decor, 1)
        assertEquals("[ja] Hello world\n[ja] Good night", clip())
    }

    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    /** Clicks the [index]th copy button of the results sheet (0 is the header's copy-all). */
    private fun clickCopy(decor: View, index: Int) {
        val icons = Screens.all(decor).filter { "Copy" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        generateSequence(icons[index]) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    /** The texts of the topmost window (the results sheet). */
    private fun sheetTexts(decor: View): List<String> {
        val top = Screens.all(decor)
        // Screens.all lists the topmost window's nodes first; its root is the first node without a parent.
        val rest = top.drop(1).indexOfFirst { it.parent == null }.let { if (it < 0) top.size else it + 1 }
        return top.take(rest).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }
}
