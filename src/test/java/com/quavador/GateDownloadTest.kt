package com.quavador

import android.app.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The model gate: a failed download moves on to the next source, and a finished one opens the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GateDownloadTest {
    @Test
    fun aFailedSourceFailsOverAndAFinishedDownloadOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val prefs = app.getSharedPreferences("apex_model_prefs", android.content.Context.MODE_PRIVATE)
        fun current() = shadowOf(downloads.getRequest(prefs.getLong("mt_download_id", -1)))
        val decor = Screens.start().window.decorView

        Screens.click(decor, "Download")
        assertEquals(1, downloads.requestCount)
        val first = current().uri.host
        current().status = DownloadManager.STATUS_FAILED
        Screens.idle(1000)
        assertEquals(2, downloads.requestCount)
        val second = current().uri.host
        assertTrue("$first then $second", first != second)

        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000))
        current().status = DownloadManager.STATUS_SUCCESSFUL
        Screens.idle(1500)
        assertTrue(Screens.texts(decor).toString(), "Enter text to translate" in Screens.texts(decor))
    }
}

/** The model gate's limited mode while a download runs: the download is dropped and the home screen stays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GateLimitedModeTest {
    @Test
    fun limitedModeDuringADownloadStaysOnTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val decor = Screens.start().window.decorView

        Screens.click(decor, "Download")
        assertEquals(1, downloads.requestCount)
        Screens.click(decor, "Later (limited mode)")
        Screens.idle(1500)
        assertTrue(Screens.texts(decor).toString(), "Enter text to translate" in Screens.texts(decor))
        assertEquals(0, downloads.requestCount)
    }
}
