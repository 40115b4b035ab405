/*
 * Brings model files chosen through a document URI into app-private storage and finds usable model
 * folders inside copied trees. importModelFromUri moves the work onto the IO dispatcher and
 * returns whatever ImportModelFolder produces for this importer, slot and URI. getModelDir gives
 * each slot a fixed folder under filesDir/asr_import. copyDocumentTree copies a single document or
 * a whole tree into a File. The three finders search a folder tree for specific file layouts.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AsrModelImporter(val context: Context) {

    /**
     * Runs the import on Dispatchers.IO so blocking file and content-resolver work stays off the
     * caller's thread; the Result comes straight from ImportModelFolder.run().
     */
    suspend fun importModelFromUri(uri: Uri, slot: AsrModelSlot): Result<File> {
        return withContext(Dispatchers.IO) {
            ImportModelFolder(importer = this@AsrModelImporter, slot = slot, uri = uri).run()
        }
    }

    /**
     * Only builds the path and creates nothing on disk; for example WHISPER maps to
     * <filesDir>/asr_import/whisper_base.
     */
    fun getModelDir(slot: AsrModelSlot): File {
        val base = File(context.filesDir, "asr_import")
        return File(base, when (slot) {
            AsrModelSlot.ZH_EN -> "zh_en"
            AsrModelSlot.JA -> "ja"
            AsrModelSlot.KO -> "ko"
            AsrModelSlot.WHISPER -> "whisper_base"
            AsrModelSlot.SENSEVOICE -> "sensevoice"
        })
    }

    companion object {
        /**
         * Search for a model directory containing .onnx/.ort + tokens.txt (depth ≤ 6).
         */
        @JvmStatic
        fun findSimpleModelDir(dir: File, depth: Int): File? {
            // Depth counts levels below the first call: started at 0, the search covers the root
            // and up to six nested levels, then stops. A path that is not a directory returns null
            // at once.
            if (depth > 6 || !dir.isDirectory) return null
            val files = dir.listFiles()
            if (files != null) {
                val hasModel = files.any { it.isFile && (it.name.endsWith(".onnx") || it.name.endsWith(".ort")) }
                // Any name ending in tokens.txt counts, such as vocab-tokens.txt, and the model
                // file may end in either .onnx or .ort.
                val hasTokens = files.any { it.isFile && it.name.endsWith("tokens.txt") }
                if (hasModel && hasTokens) return dir
            }
            // The current folder wins over its children. Children are tried in name order and the
            // first hit is returned, so the result does not depend on listing order.
            dir.listFiles()?.sortedBy { it.name }?.forEach { child ->
                if (child.isDirectory) {
                    val found = findSimpleModelDir(child, depth + 1)
                    if (found != null) return found
                }
            }
            return null
        }

        /**
         * Search for a transducer model directory containing encoder + decoder + joiner + tokens.
         */
        @JvmStatic
        fun findTransducerModelDir(dir: File, depth: Int): File? {
            if (depth > 6 || !dir.isDirectory) return null
            val files = dir.listFiles()
            if (files != null) {
                val hasEncoder = files.any { it.isFile && it.name.contains("encoder", ignoreCase = true) && it.name.endsWith(".onnx") }
                // Names containing joiner are excluded here, so a file like decoder_joiner.onnx
                // does not satisfy the decoder check but does satisfy the joiner check.
                val hasDecoder = files.any { it.isFile && it.name.contains("decoder", ignoreCase = true) && it.name.endsWith(".onnx") && !it.name.contains("joiner", ignoreCase = true) }
                val hasJoiner = files.any { it.isFile && it.name.contains("joiner", ignoreCase = true) && it.name.endsWith(".onnx") }
                // Tokens must be exactly tokens.txt or end in -tokens.txt, so vocabtokens.txt is
                // rejected here while the other two finders accept it.
                val hasTokens = files.any { it.isFile && (it.name == "tokens.txt" || it.name.endsWith("-tokens.txt")) }
                if (hasEncoder && hasDecoder && hasJoiner && hasTokens) return dir
            }
            dir.listFiles()?.sortedBy { it.name }?.forEach { child ->
                if (child.isDirectory) {
                    val found = findTransducerModelDir(child, depth + 1)
                    if (found != null) return found
                }
            }
            return null
        }

        /**
         * Search for an encoder-decoder model directory.
         */
        @JvmStatic
        fun findEncoderDecoderDir(dir: File, depth: Int): File? {
            if (depth > 6 || !dir.isDirectory) return null
            val files = dir.listFiles()
            if (files != null) {
                val hasEnc = files.any { it.isFile && it.name.contains("encoder", ignoreCase = true) && it.name.endsWith(".onnx") }
                // Unlike the transducer check, a file whose name contains both joiner and decoder
                // counts as a decoder here.
                val hasDec = files.any { it.isFile && it.name.contains("decoder", ignoreCase = true) && it.name.endsWith(".onnx") }
                val hasTok = files.any { it.isFile && it.name.endsWith("tokens.txt") }
                if (hasEnc && hasDec && hasTok) return dir
            }
            dir.listFiles()?.sortedBy { it.name }?.forEach { child ->
                if (child.isDirectory) {
                    val found = findEncoderDecoderDir(child, depth + 1)
                    if (found != null) return found
                }
            }
            return null
        }
    }

    /**
     * Copies a document file, or a whole document tree, into [dest].
     */
    fun copyDocumentTree(doc: DocumentFile, dest: File) {
        if (doc.isDirectory) {
            dest.mkdirs()
            // A child without a name is written as entry_<index>, using its position in
            // listFiles(); for example, the third child becomes entry_2.
            doc.listFiles().forEachIndexed { index, child ->
                copyDocumentTree(doc = child, dest = File(dest, child.name ?: "entry_$index"))
            }
        } else {
            dest.parentFile?.mkdirs()
            // A null stream from the content resolver aborts the copy with IllegalStateException,
            // and files already copied stay on disk.
            val input = context.contentResolver.openInputStream(doc.uri)
                ?: throw IllegalStateException("Cannot read: ${doc.name}")
            // Both streams are closed by use even if copyTo throws, and any existing file at dest
            // is overwritten.
            input.use { ins -> dest.outputStream().use { out -> ins.copyTo(out) } }
        }
    }
}
