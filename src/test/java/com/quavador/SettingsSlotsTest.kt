package com.quavador

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.text.format.Formatter
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The settings' other model cards: an extra ASR slot imports a picked folder tree (served by a documents provider)
 * and shows it ready, "Clear" empties it; a model pack's "Download" enqueues its archive and shows the kind
 * installed when the download finishes; the MT card's "Import" replaces the MT model file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSlotsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anAsrSlotImportsAFolderAndClearsAKindDownloadsAndTheMtModelIsImported() {
        val mt = File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }
        mt.writeBytes(ByteArray(1_100_000))
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val activity = Screens.start()
        val decor = activity.window.decorView
        Screens.click(decor, "Settings")

        // ASR slot: the picked tree (model files one folder down, plus a README) is copied into asr_import/zh_en.
        val picked = File(app.cacheDir, "picked").apply { mkdirs() }
        val inner = File(picked, "zipformer-zh-en").apply { mkdirs() }
        for (name in listOf("encoder-epoch-99.onnx", "decoder-epoch-99.onnx", "joiner-epoch-99.onnx", "tokens.txt")) File(inner, name).writeText("$name data")
        File(picked, "README.md").writeText("read me")
        FolderProvider.root = picked
        Robolectric.buildContentProvider(FolderProvider::class.java).create(FolderProvider.AUTHORITY)
        assertEquals("No model folder", statusOf(decor, SLOT))
        clickIn(decor, SLOT, "Import folder")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        val tree = DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, "root")
        // The files' contents come through the resolver's registered streams (Robolectric opens no provider files).
        picked.walkTopDown().filter { it.isFile }.forEach {
            val uri = DocumentsContract.buildDocumentUriUsingTree(tree, "root/" + it.relativeTo(picked).path)
            shadowOf(app.contentResolver).registerInputStream(uri, it.inputStream())
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        val slotDir = File(app.filesDir, "asr_import/zh_en")
        repeat(50) { if (!File(slotDir, "zipformer-zh-en/tokens.txt").exists()) { Thread.sleep(100); Screens.idle(100) } }
        Screens.idle(500)
        assertEquals("joiner-epoch-99.onnx data", File(slotDir, "zipformer-zh-en/joiner-epoch-99.onnx").readText())
        assertEquals("read me", File(slotDir, "README.md").readText())
        assertEquals(slotDir.absolutePath, prefs.getString("zh_en_asr_dir", null))
        assertEquals("Ready: ${slotDir.absolutePath}", statusOf(decor, SLOT))

        // A folder without model files is refused and leaves the slot's model in place.
        val bad = File(app.cacheDir, "bad").apply { mkdirs() }
        File(bad, "README.md").writeText("no model here")
        FolderProvider.root = bad
        clickIn(decor, SLOT, "Import folder")
        val badRequest = shadowOf(activity).nextStartedActivityForResult
        shadowOf(app.contentResolver).registerInputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "root/README.md"), File(bad, "README.md").inputStream())
        shadowOf(activity).receiveResult(badRequest.intent, Activity.RESULT_OK, Intent().setData(tree))
        val refused = "No valid Sherpa transducer / Whisper files found (check folder layout)"
        repeat(50) { if (refused !in Screens.texts(decor)) { Thread.sleep(100); Screens.idle(100) } }
        assertTrue(Screens.texts(decor).toString(), refused in Screens.texts(decor))
        assertEquals("joiner-epoch-99.onnx data", File(slotDir, "zipformer-zh-en/joiner-epoch-99.onnx").readText())
        assertEquals("Ready: ${slotDir.absolutePath}", statusOf(decor, SLOT))

        // Clear empties the slot: its folder and its stored directory go, the card shows no model folder.
        clickIn(decor, SLOT, "Clear")
        repeat(50) { if (statusOf(decor, SLOT) != "No model folder") { Thread.sleep(100); Screens.idle(100) } }
        assertFalse(slotDir.exists())
        // (the recognizer may store its default folder again, never the cleared one)
        assertNotEquals(slotDir.absolutePath, prefs.getString("zh_en_asr_dir", null))
        assertEquals("No model folder", statusOf(decor, SLOT))

        // A model pack's download: the archive is fetched into external app storage, then installed.
        assertEquals("Not installed", statusOf(decor, KIND))
        clickIn(decor, KIND, "Download")
        repeat(30) { if (downloads.requestCount == 0) { Thread.sleep(100); Screens.idle(100) } }
        assertEquals(1, downloads.requestCount)
        val dl = shadowOf((0L..100L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("https://huggingface.co/quavador/models/resolve/main/tts-en.tar.bz2", dl.uri.toString())
        val tmp = File(app.getExternalFilesDir("models"), "tts-en.tar.bz2")
        assertEquals(Uri.fromFile(tmp), dl.destination)
        tmp.outputStream().use { out ->
            TarArchiveOutputStream(BZip2CompressorOutputStream(out)).use { t ->
                for ((name, data) in listOf("tts-en/model.onnx" to ByteArray(2000) { 1 }, "tts-en/tokens.txt" to "a 1\n".toByteArray())) {
                    t.putArchiveEntry(TarArchiveEntry(name).apply { size = data.size.toLong() })
                    t.write(data); t.closeArchiveEntry()
                }
            }
        }
        dl.status = DownloadManager.STATUS_SUCCESSFUL
        val voice = File(app.filesDir, "tts/en/model.onnx")
        repeat(50) { if (statusOf(decor, KIND) != "Installed") { Thread.sleep(100); Screens.idle(100) } }
        assertEquals(2000L, voice.length())
        assertFalse(tmp.exists())
        assertEquals("Installed", statusOf(decor, KIND))

        // MT import: the picked file replaces the MT model and the card shows it loaded with its size.
        val model = ByteArray(1_250_000) { (it % 5).toByte() }
        clickIn(decor, MT, "Import")
        val mtRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, mtRequest.intent.action)
        val mtUri = Uri.parse("content://com.android.providers.downloads.documents/document/hy-mt.gguf")
        shadowOf(app.contentResolver).registerInputStream(mtUri, model.inputStream())
        shadowOf(activity).receiveResult(mtRequest.intent, Activity.RESULT_OK, Intent().setData(mtUri))
        repeat(30) { if (!model.contentEquals(mt.readBytes())) { Thread.sleep(100); Screens.idle(100) } }
        Screens.idle(1000)
        assertTrue(model.contentEquals(mt.readBytes()))
        assertEquals("Ready · ${Formatter.formatShortFileSize(app, 1_250_000)}", statusOf(decor, MT))
    }

    /**
     * Serves the folder [root] as the document tree "root" (document ids are paths below it): the queries a
     * tree DocumentFile makes (a document's columns, a document's children).
     */
    class FolderProvider : ContentProvider() {
        override fun onCreate() = true
        private fun file(id: String) = if (id == "root") root else File(root, id.removePrefix("root/"))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val id = DocumentsContract.getDocumentId(uri)
            val c = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID))
            val ids = if (uri.lastPathSegment == "children") file(id).list()!!.sorted().map { "$id/$it" } else listOf(id)
            for (each in ids) {
                val f = file(each)
                val values = mapOf(
                    Document.COLUMN_DOCUMENT_ID to each, Document.COLUMN_DISPLAY_NAME to f.name,
                    Document.COLUMN_MIME_TYPE to if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
                    Document.COLUMN_SIZE to f.length(), Document.COLUMN_FLAGS to 0,
                )
                c.addRow(c.columnNames.map { values[it] })
            }
            return c
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.quavador.test.folders"
            lateinit var root: File
        }
    }

    private companion object {
        const val SLOT = "Chinese / English"
        const val KIND = "tts en"
        const val MT = "Translation model (HY-MT 1.5)"
    }
}
