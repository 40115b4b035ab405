package com.quavador

import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The settings' model imports: a bundle zip picked in "Import model bundle" lands under filesDir (entries that would
 * leave it are dropped) and installs the kinds it holds; a kind's own "Import" takes a tar.bz2 and keeps only
 * the kind's whitelisted files; a kind's "Delete" removes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsImportTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bundleZipAndKindTarAreInstalledAndAKindIsDeleted() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Settings")
        assertEquals("Not installed", statusOf(decor, "tts en"))

        // Bundle zip: two voice files for tts/en and one entry that points outside filesDir.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { z ->
                for ((name, data) in listOf("tts/en/model.onnx" to ByteArray(300_000) { 1 }, "tts/en/tokens.txt" to "a 1\n".toByteArray(), "../escape.txt" to "x".toByteArray())) {
                    z.putNextEntry(ZipEntry(name)); z.write(data); z.closeEntry()
                }
            }
        }.toByteArray()
        Screens.click(decor, "Import model bundle")
        pick(activity, "content://com.android.providers.downloads.documents/document/bundle.zip", zip)
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("Import finished", "Installed: 2")))
        assertEquals(300_000L, File(app.filesDir, "tts/en/model.onnx").length())
        assertFalse(File(app.filesDir.parentFile, "escape.txt").exists())
        Screens.click(decor, "Close")
        assertEquals("Installed", statusOf(decor, "tts en"))

        // A kind's own import: a tar.bz2 whose whitelisted files (encoder, decoder, joiner, tokens) are kept flat.
        val tar = ByteArrayOutputStream().also { bytes ->
            TarArchiveOutputStream(BZip2CompressorOutputStream(bytes)).use { t ->
                for (name in listOf("encoder-epoch-99.onnx", "decoder-epoch-99.onnx", "joiner-epoch-99.onnx", "tokens.txt", "README.md")) {
                    val data = "$name data".toByteArray()
                    t.putArchiveEntry(TarArchiveEntry("zipformer-ja/$name").apply { size = data.size.toLong() })
                    t.write(data); t.closeArchiveEntry()
                }
            }
        }.toByteArray()
        clickIn(decor, "asr ja", "Import")
        pick(activity, "content://com.android.providers.downloads.documents/document/asr-ja.tar.bz2", tar)
        val ja = File(app.filesDir, "models/asr/ja")
        assertEquals(listOf("decoder-epoch-99.onnx", "encoder-epoch-99.onnx", "joiner-epoch-99.onnx", "manifest.json", "tokens.txt"), ja.list()!!.sorted())
        assertEquals("Installed", statusOf(decor, "asr ja"))

        // Deleting a kind removes its folder.
        clickIn(decor, "tts en", "Delete")
        repeat(50) { if (File(app.filesDir, "tts/en/model.onnx").exists()) { Thread.sleep(100); Screens.idle(100) } }
        assertFalse(File(app.filesDir, "tts/en/model.onnx").exists())
        assertEquals("Not installed", statusOf(decor, "tts en"))
        assertEquals("Installed", statusOf(decor, "asr ja"))
    }
}

/** A model file and an archive waiting in the import inbox (filesDir/import/<kind>/) are installed when Settings opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsImportInboxTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFileAndAnArchiveWaitingInTheInboxAreInstalledWhenSettingsOpens() {
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        File(app.filesDir, "import/tts_en/model.onnx").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(300_000) { 1 })
        // Beside it, an archive holding another voice file: it is installed (extracted), not copied raw.
        TarArchiveOutputStream(BZip2CompressorOutputStream(File(app.filesDir, "import/tts_en/voice.tar.bz2").outputStream())).use { t ->
            val data = "a 1\n".toByteArray()
            t.putArchiveEntry(TarArchiveEntry("vits-en/tokens.txt").apply { size = data.size.toLong() })
            t.write(data); t.closeArchiveEntry()
        }
        val decor = Screens.start().window.decorView
        Screens.click(decor, "Settings")
        val shown = Screens.waitFor(decor) { "Import finished" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Import finished", "Installed: 2")))
        assertEquals(300_000L, File(app.filesDir, "tts/en/model.onnx").length())
        assertEquals("a 1\n", File(app.filesDir, "tts/en/tokens.txt").readText())
        assertFalse(File(app.filesDir, "tts/en/voice.tar.bz2").exists())
        assertFalse(File(app.filesDir, "import/tts_en/model.onnx").exists())
        Screens.click(decor, "Close")
        assertEquals("Installed", statusOf(decor, "tts en"))
        assertFalse("Model files are waiting in the import folder." in Screens.texts(decor))
    }
}
