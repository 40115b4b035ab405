/*
 * Opens the scan screen's gallery mode and feeds it two plain white PNGs, one at a time through
 * the same path. For each case, the test registers the PNG under its own content URI and clicks
 * the unlabeled capture button. It then answers the ACTION_GET_CONTENT request with that URI and
 * waits for the case's message. A case passes when its message shows and "Show results" does not.
 */
package com.quavador

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The scan's checks before translating: a gallery image too small to read and one without text are each refused
 * with their message, and no results are offered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanErrorsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tooSmallAndTextlessImagesAreRefusedWithTheirMessage() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Scan")
        Screens.click(decor, "Gallery")

        // Both pictures are blank white: 200×63 expects the size refusal, and 200×200 expects the
        // no-text refusal.
        val cases = listOf(
            picture(200, 63) to "The image is too small to read.",
            picture(200, 200) to "No text found in the image.",
        )
        for ((i, case) in cases.withIndex()) {
            val (png, message) = case
            // The index gives each case its own URI (media/0, media/1), so each one has its own
            // registered stream.
            val uri = Uri.parse("content://media/external/images/media/$i")
            shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            captureButton(decor).config[SemanticsActions.OnClick].action!!.invoke()
            Screens.idle()
            // Drains the activities started for result until one is the GET_CONTENT picker; when
            // the queue runs out, first() throws.
            val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            // waitFor returns the last texts even after 10 s without the message, so the assertion
            // can print what was on screen.
            val shown = Screens.waitFor(decor) { message in it }
            assertTrue(shown.toString(), message in shown && "Show results" !in shown)
        }
    }

    /** A plain white PNG of the given size. */
    private fun picture(width: Int, height: Int): ByteArray {
        // eraseColor fills every pixel with white.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
