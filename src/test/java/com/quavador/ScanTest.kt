package com.quavador

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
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
 * The scan screen: a gallery image with two blocks of text is picked, each block is read and translated,
 * and copying all puts the translations on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun galleryImageBlocksAreReadTranslatedAndCopied() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val uri = galleryPicture(app, 7)

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Scan")
        Screens.click(decor, "Gallery")
        captureButton(decor).config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()

        // The picker the screen asked for answers with the picture.
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        assertEquals("image/*", pick.intent.type)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val shown = Screens.waitFor(decor) { "[en] Good night" in it && "Show results" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("[en] Hello world", "Hello world", "[en] Good night", "Good night")))

        Screens.click(decor, "Show results")
        Screens.click(decor, "Copy")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("[en] Hello world\n[en] Good night", clip.getItemAt(0).text.toString())
    }

}

/** The capture button has no label: the clickable in the bottom bar nearest the middle. */
internal fun captureButton(decor: View) =
    Screens.all(decor).filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.center.y > decor.height * 0.7f }
        .minBy { kotlin.math.abs(it.boundsInWindow.center.x - decor.width / 2f) }

/** The gallery's picture under media id [id]: two lines far enough apart to be two blocks. */
internal fun galleryPicture(app: Context, id: Int): Uri {
    val picture = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888)
    Canvas(picture).apply {
        drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 32f; typeface = Typeface.DEFAULT }
        drawText("Hello world", 20f, 60f, paint)
        drawText("Good night", 20f, 160f, paint)
    }
    val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    val uri = Uri.parse("content://media/external/images/media/$id")
    shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
    return uri
}
