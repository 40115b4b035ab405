/*
 * Copies a picked LLM model into models/qwen.gguf in app storage, overwriting that file, and
 * returns any exception as a failed Result. A URI counts as a ZIP when its MIME type contains
 * "zip" or its last path segment ends in .zip. For a ZIP, the archive is staged in the cache, the
 * first non-directory entry whose name ends in .gguf is extracted, and the cache copy is deleted
 * whether the import succeeds or fails. Any other URI is streamed straight into the target file.
 */
package app.settings

import android.net.Uri
import android.util.Log
import com.quavador.feature.settings.SettingsViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

suspend fun ImportLlmModel(model: SettingsViewModel, uri: Uri): Result<Unit> = runCatching {
    val context = model.llmFileImporter.context
    val file = File(context.filesDir, "models/qwen.gguf")
    file.parentFile?.mkdirs()
    val type = context.contentResolver.getType(uri)
    // A null MIME type never counts as a ZIP, so only the file name check below can match it.
    val mimeIsZip = (type ?: "").contains("zip", ignoreCase = true)
    if (mimeIsZip || uri.lastPathSegment?.endsWith(".zip", ignoreCase = true) == true) {
        Log.i("LlmFileImporter", "Detected ZIP archive — extracting first .gguf entry")
        // The archive is copied to the cache first because ZipFile needs a real file
        val zipCopy = File(context.cacheDir, "llm_import_" + System.currentTimeMillis() + ".zip")
        try {
            val input = context.contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Cannot open URI")
            input.use { stream ->
                FileOutputStream(zipCopy).use { output -> stream.copyTo(output, DEFAULT_BUFFER_SIZE) }
            }
            var hasEntries = false
            ZipFile(zipCopy).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // Only the last path component is tested, so a/b/model.GGUF yields model.GGUF
                    // and matches.
                    val name = File(entry.name).name
                    if (!entry.isDirectory && name.endsWith(".gguf", ignoreCase = true)) {
                        Log.i("LlmFileImporter", "Extracting: ${entry.name} → ${file.absolutePath}")
                        zip.getInputStream(entry).use { entryStream ->
                            FileOutputStream(file).use { output -> entryStream.copyTo(output, DEFAULT_BUFFER_SIZE) }
                        }
                        hasEntries = true
                        break
                    }
                }
            }
            // Reached when no entry matched; the catch below still deletes the cache copy before
            // rethrowing.
            if (!hasEntries) {
                throw IllegalStateException("No .gguf file found inside the ZIP archive")
            }
            zipCopy.delete()
        } catch (th: Throwable) {
            zipCopy.delete()
            throw th
        }
    } else {
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException("Cannot open URI")
        input.use { stream ->
            FileOutputStream(file).use { output -> stream.copyTo(output, DEFAULT_BUFFER_SIZE) }
        }
    }
}
