package com.quavador

import android.Manifest
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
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
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger

/**
 * The dialogue's daily usage limit for unlicensed use, in a class of its own (it drives the screen): with 1800 s
 * used today, a hold is allowed within the first week since install (limit 3600 s) and refused after
 * it (limit 1800 s); the recorded seconds are credited to today, a refused hold's are not.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueLimitTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun holdIsRefusedOnceTodaysAllowanceIsUsed() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val usage = app.getSharedPreferences("apex_usage_prefs", Context.MODE_PRIVATE)
        val today = "dialogue_used_${LocalDate.now()}"
        val day = 86_400_000L
        usage.edit().putLong(today, 1800).putLong("first_install_ms", System.currentTimeMillis() - 2 * day).commit()
        // The microphone: one second of silence at 48 kHz, then nothing more.
        val heard = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                val n = minOf(sizeInShorts, 48_000 - heard.get())
                if (n <= 0) { Thread.sleep(10); return 0 }
                heard.addAndGet(n)
                return n
            }
        })

        val decor = Screens.start().window.decorView
        Screens.click(decor, "Dialogue")
        val chip = chipA(decor)

        // Within the first week the allowance is 3600 s: the hold records, and its seconds count.
        hold(decor, chip, 1500) { assertTrue(Screens.texts(decor).toString(), "● English" in Screens.texts(decor)) }
        val allowed = Screens.texts(decor)
        assertTrue(allowed.toString(), "Daily dialogue limit reached" !in allowed && "● English" !in allowed)
        assertEquals(48_000, heard.get())
        val used = usage.getLong(today, 0)
        assertTrue("$used", used in 1801..1810)

        // Ten days after install the allowance is 1800 s: the same hold is refused and the microphone stays closed.
        usage.edit().putLong("first_install_ms", System.currentTimeMillis() - 10 * day).commit()
        heard.set(0)
        hold(decor, chip, 300) { assertTrue(Screens.texts(decor).toString(), "● English" !in Screens.texts(decor)) }
        val refused = Screens.texts(decor)
        assertTrue(refused.toString(), refused.containsAll(listOf("Error", "Daily dialogue limit reached")))
        assertEquals(0, heard.get())
        assertEquals(used, usage.getLong(today, 0))
    }
}

/** Speaker A's chip: the lowest "English" on screen (the language picker above it says the same). */
internal fun chipA(decor: View) = Screens.all(decor).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "English" } }
    .maxBy { it.boundsInWindow.top }.boundsInWindow.center

/** Holds the chip for about [ms] of real time (the view model counts wall-clock seconds). */
internal fun hold(decor: View, at: Offset, ms: Long, whileHeld: () -> Unit = {}) {
    val down = SystemClock.uptimeMillis()
    touch(decor, MotionEvent.ACTION_DOWN, down, at)
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) { Thread.sleep(50); Screens.idle(32) }
    whileHeld()
    touch(decor, MotionEvent.ACTION_UP, down, at)
    repeat(10) { Thread.sleep(100); Screens.idle(100) }
}

internal fun touch(decor: View, action: Int, down: Long, at: Offset) {
    val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
    decor.dispatchTouchEvent(e)
    e.recycle()
}
