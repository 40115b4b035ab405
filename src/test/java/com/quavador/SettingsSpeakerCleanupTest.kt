package com.quavador

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * The settings' speaker model (CAM++): its download lands in models/campplus.onnx, where diarization reads it, and
 * "Delete" removes it; the auto-cleanup period is picked and stored, and the switch turns auto-cleanup off.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSpeakerCleanupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSpeakerModelIsDownloadedAndDeletedAndTheCleanupPeriodIsStored() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
        val decor = Screens.start().window.decorView
        Screens.click(decor, "Settings")
        assertEquals("Not installed", statusOf(decor, TITLE))

        // Download: one request from github.com into the app's external models folder.
        clickIn(decor, TITLE, "Download")
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(prefs.getLong("campplus_download_id", -1)))
        assertEquals("github.com", request.uri.host)
        val downloaded = File(app.getExternalFilesDir("models"), "campplus.onnx")
        assertEquals(Uri.fromFile(downloaded), request.destination)
        assertEquals("Downloading 0% from github.com/k2-fsa", statusOf(decor, TITLE))

        // Finished: the file is copied to models/campplus.onnx, which the speaker embedding engine loads.
        val model = ByteArray(21_000_000) { (it % 5).toByte() }
        downloaded.writeBytes(model)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        Screens.idle(1500)
        val installed = File(app.filesDir, "models/campplus.onnx")
        assertEquals("Installed", statusOf(decor, TITLE))
        assertTrue(model.contentEquals(installed.readBytes()))
        assertEquals(installed.absolutePath, prefs.getString("campplus_model_path", null))

        // Delete removes the installed copy.
        clickIn(decor, TITLE, "Delete")
        assertFalse(installed.exists())
        assertEquals("Not installed", statusOf(decor, TITLE))

        // Auto-cleanup: on with 30 days by default; 7 days is picked and stored, then the switch turns it off.
        assertEquals(listOf(false, true, false), listOf("7 days", "30 days", "90 days").map { selected(decor, it) })
        Screens.click(decor, "7 days")
        assertEquals(7, prefs.getInt("cleanup_days", -1))
        assertTrue(prefs.getBoolean("auto_cleanup_enabled", false))
        assertEquals(listOf(true, false, false), listOf("7 days", "30 days", "90 days").map { selected(decor, it) })
        val switch = card(decor, "Delete old history automatically").first { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(1000)
        assertFalse(prefs.getBoolean("auto_cleanup_enabled", true))
        assertFalse("7 days" in Screens.texts(decor))
    }

    /** Whether the segmented button showing [label] is selected. */
    private fun selected(decor: View, label: String) =
        generateSequence(Screens.node(decor, label)) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsProperties.Selected) }

    private companion object {
        const val TITLE = "Speaker model (CAM++)"
    }
}
