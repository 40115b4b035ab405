package com.quavador

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The settings' summary model: its download fails over to the next source when one fails (and names every source when
 * all fail), starts at the chosen source and shows the model ready when a download finishes; "Remove" deletes
 * it and "Import file" installs a picked file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsModelsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSummaryModelDownloadFailsOverAndTheModelIsRemovedAndImported() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
        fun current() = shadowOf(downloads.getRequest(prefs.getLong("llm_download_id", -1)))
        val llm = File(app.filesDir, "models/qwen.gguf")
        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Settings")
        assertEquals("Not installed", statusOf(decor, TITLE))

        // Download: each failed source moves on to the next one, every one writing into models/qwen.gguf.
        clickIn(decor, TITLE, "Download")
        assertEquals(1, downloads.requestCount)
        assertEquals("hf-mirror.com", current().uri.host)
        assertEquals(Uri.fromFile(llm), current().destination)
        current().status = DownloadManager.STATUS_FAILED
        Screens.idle(1000)
        assertEquals(2, downloads.requestCount)
        assertEquals("www.modelscope.cn", current().uri.host)
        assertEquals("Downloading 0% from www.modelscope.cn", statusOf(decor, TITLE))
        current().status = DownloadManager.STATUS_FAILED
        Screens.idle(1000)
        assertEquals(3, downloads.requestCount)
        assertEquals("huggingface.co", current().uri.host)

        // When the last source fails too, the card names every failed source.
        current().status = DownloadManager.STATUS_FAILED
        Screens.idle(1000)
        assertEquals(3, downloads.requestCount)
        val error = Screens.texts(decor).first { it.startsWith("All download sources failed") }
        assertTrue(error, listOf("HF_MIRROR", "MODELSCOPE", "HUGGINGFACE").all { "• $it: Download failed" in error })
        Screens.click(decor, "Dismiss")
        assertFalse(Screens.texts(decor).any { it.startsWith("All download sources failed") })

        // A chosen source is tried first; when it finishes, the card shows the model ready with its size.
        Screens.click(decor, "ModelScope")
        clickIn(decor, TITLE, "Download")
        assertEquals(4, downloads.requestCount)
        assertEquals("www.modelscope.cn", current().uri.host)
        llm.writeBytes(ByteArray(1_200_000))
        current().status = DownloadManager.STATUS_SUCCESSFUL
        Screens.idle(1500)
        assertEquals("Ready · ${Formatter.formatShortFileSize(app, 1_200_000)}", statusOf(decor, TITLE))

        // Remove deletes the file.
        clickIn(decor, TITLE, "Remove")
        repeat(50) { if (llm.exists()) { Thread.sleep(100); Screens.idle(100) } }
        assertFalse(llm.exists())
        assertEquals("Not installed", statusOf(decor, TITLE))

        // Import file: the picked file becomes models/qwen.gguf.
        val picked = ByteArray(1_300_000) { (it % 7).toByte() }
        clickIn(decor, TITLE, "Import file")
        pick(activity, "content://com.android.providers.downloads.documents/document/qwen3.gguf", picked)
        assertTrue(picked.contentEquals(llm.readBytes()))
        assertEquals("Ready · ${Formatter.formatShortFileSize(app, 1_300_000)}", statusOf(decor, TITLE))
    }

    private companion object {
        const val TITLE = "Summary model (LLM)"
    }
}
