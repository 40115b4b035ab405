package app.settings

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

/** Replace this model's directory with a copy of the chosen folder. */
class ImportModelFolder(
    private val importer: AsrModelImporter,
    private val slot: AsrModelSlot,
    private val uri: Uri,
) {
    /**
     * Runs the folder import. All failures come back as a failure result rather than being thrown;
     * success carries the model directory.
     */
    fun run(): Result<File> = runCatching {
        val modelDir: File = importer.getModelDir(slot)
        // A folder-picker tree URI is not itself a document URI: fromTreeUri builds one for the
        // selected document, or for the tree root when the URI names no document.
        val doc = DocumentFile.fromTreeUri(importer.context, uri)
        // A non-directory selection is rejected before anything is copied.
        if (doc == null || !doc.isDirectory) throw IllegalStateException("Selection is not a folder")
        // The folder is copied into a fresh staging directory and only replaces the model
        // directory once validated, so files from an earlier import cannot mix with the new ones.
        val stagingDir = File(modelDir.parentFile, modelDir.name + ".import")
        stagingDir.deleteRecursively()
        stagingDir.mkdirs()
        importer.copyDocumentTree(doc, stagingDir)
        // Ordinals 0 to 2 need a transducer layout, 3 an encoder-decoder layout and 4 a simple
        // layout.
        val found = when (slot.ordinal) {
            0, 1, 2 -> AsrModelImporter.findTransducerModelDir(stagingDir, 0) != null
            3 -> AsrModelImporter.findEncoderDecoderDir(stagingDir, 0) != null
            4 -> AsrModelImporter.findSimpleModelDir(stagingDir, 0) != null
            else -> throw NoWhenBranchMatchedException()
        }
        if (!found) {
            stagingDir.deleteRecursively()
            throw IllegalStateException("No valid Sherpa transducer / Whisper files found (check folder layout)")
        }
        modelDir.deleteRecursively()
        if (!stagingDir.renameTo(modelDir)) {
            stagingDir.copyRecursively(modelDir, overwrite = true)
            stagingDir.deleteRecursively()
        }
        modelDir
    }
}
