package com.quavador

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaPlayer

/** A memo loaded from history: play it and see the time move, seek and play on from there; export it as SRT and M4A. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadedMemoPlaysSeeksAndIsExportedAsSrtAndM4a() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The host has no AAC encoder: a pass-through one stands in for it.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        val pcm = storeStandup(app)

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Memo")
        history(decor)
        Screens.click(decor, "Standup")
        repeat(50) { if ("0:00/0:05" !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue(Screens.texts(decor).toString(), "0:00/0:05" in Screens.texts(decor))

        // Play: the time moves with the player.
        playPause(decor)
        Screens.idle(2100)
        assertTrue(Screens.texts(decor).toString(), "0:02/0:05" in Screens.texts(decor))
        playPause(decor)

        // Seek to 60 %: the bar shows 0:03; playing on, the player goes on from there.
        slider(decor).config[SemanticsActions.SetProgress].action!!.invoke(0.6f)
        Screens.idle(100)
        assertTrue(Screens.texts(decor).toString(), "0:03/0:05" in Screens.texts(decor))
        playPause(decor)
        Screens.idle(1100)
        assertTrue(Screens.texts(decor).toString(), "0:04/0:05" in Screens.texts(decor))
        playPause(decor)

        // SRT: numbered cues with the segments' times.
        val srt = ByteArrayOutputStream()
        export(activity, "Export subtitles (SRT)", Uri.parse("content://docs/memo.srt").also { shadowOf(app.contentResolver).registerOutputStream(it, srt) })
        repeat(50) { if (srt.size() == 0) { Thread.sleep(100); Screens.idle(100) } }
        assertEquals("1\n00:00:00,000 --> 00:00:02,000\nsee you at noon\n\n2\n00:00:02,500 --> 00:00:04,000\nbring the slides\n", srt.toString(Charsets.UTF_8))

        // M4A: the memo's audio, all of it, through the encoder into the picked file. (Robolectric's muxer writes the
        // encoded samples without the MP4 boxes, so the file holds just what the pass-through encoder gave.)
        val m4a = File(app.cacheDir, "memo.m4a").apply { writeBytes(ByteArray(0)) }
        export(activity, "Export M4A audio", Uri.fromFile(m4a))
        repeat(50) { if (m4a.length() == 0L) { Thread.sleep(100); Screens.idle(100) } }
        Thread.sleep(300)
        val bytes = m4a.readBytes()
        assertArrayEquals(pcm, bytes)
    }

    /** Picks [label] in the export dialog and answers the document picker with [target]. */
    private fun export(activity: Activity, label: String, target: Uri) {
        val decor = activity.window.decorView
        Screens.click(decor, "Export")
        Screens.click(decor, label)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(target))
    }

    private fun slider(decor: View) = Screens.all(decor).single { SemanticsActions.SetProgress in it.config }

    /** The play/pause button has no label: it is the button left of the seek slider. */
    private fun playPause(decor: View) {
        val bar = slider(decor).boundsInWindow
        val button = Screens.all(decor).filter { SemanticsActions.OnClick in it.config }
            .filter { it.boundsInWindow.left < bar.left && it.boundsInWindow.top < bar.bottom && it.boundsInWindow.bottom > bar.top }
            .maxBy { it.boundsInWindow.left }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle(100)
    }
}
