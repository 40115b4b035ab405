package com.quavador

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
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
 * The dialogue's microphone permission, in a class of its own (it drives the screen): the dialogue asks for the
 * microphone when it opens; refused, a hold records nothing and counts nothing against the daily
 * allowance; once granted, the reopened dialogue records.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogueMicPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun holdWithoutTheMicrophoneRecordsAndCountsNothing() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val zhEn = File(app.filesDir, "models/asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        val usage = app.getSharedPreferences("apex_usage_prefs", Context.MODE_PRIVATE)
        val today = "dialogue_used_${LocalDate.now()}"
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

        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Dialogue")
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.RECORD_AUDIO in request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idle()

        // Refused: a hold neither records nor counts.
        val chip = chipA(decor)
        hold(decor, chip, 1500) { assertTrue(Screens.texts(decor).toString(), "● English" !in Screens.texts(decor)) }
        assertEquals(0, heard.get())
        assertEquals(0L, usage.getLong(today, 0))
        assertTrue("Daily dialogue limit reached" !in Screens.texts(decor))

        // Granted (in the system settings), the dialogue opened again records.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(1000)
        Screens.click(decor, "Dialogue")
        hold(decor, chipA(decor), 1500) { assertTrue(Screens.texts(decor).toString(), "● English" in Screens.texts(decor)) }
        assertEquals(48_000, heard.get())
        assertTrue("Daily dialogue limit reached" !in Screens.texts(decor))
        assertTrue(usage.getLong(today, 0) in 1L..10L)
    }
}
