package app.bundle

import android.content.Context
import app.model.BallState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream

/**
 * Model directory and manifest management.
 * Installation writes a manifest into the directory of the installed kind.
 */
class ModelInstaller(private val context: Context) {
    /**
     * With no replay, late collectors miss earlier events. The buffer of 16 dropping the oldest
     * means tryEmit never fails, and slow collectors lose older progress rather than blocking
     * extraction.
     */
    val progressFlow = MutableSharedFlow<ExtractProgress>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Installs [archive] (.tar.gz or .tar.bz2) into the directory of [kind] and writes its manifest.
     * Returns the install directory.
     */
    suspend fun install(kind: BallState, archive: File): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val dest = getKindDir(kind)
            // The first target alone decides the whitelist; a kind with no targets throws here and
            // comes back as a failure result.
            val target = kind.target.first()
            if (target.whitelist.isEmpty()) {
                // Nothing to extract: the directory must already be prepared
                require(dest.isDirectory) { "Install directory does not exist: ${dest.absolutePath}" }
            } else {
                // tar.gz / tar.bz2: extract the whitelisted files into dest
                val ext = if (archive.name.endsWith(".tar.gz")) ".tar.gz" else ".tar.bz2"
                // One temp name per kind and extension; overwrite replaces any leftover file from
                // an earlier attempt.
                val tempFile = File(context.cacheDir, "install_${kind.name}$ext")
                archive.copyTo(tempFile, overwrite = true)
                // Wiping first leaves only this archive's files, but a failure after this point
                // leaves the directory without its previous contents.
                dest.deleteRecursively()
                dest.mkdirs()
                extractTarArchive(tempFile, dest, target.whitelist)
                tempFile.delete()

                // If there is exactly one .onnx file and it is not model.onnx, rename it to model.onnx
                val onnxFiles = dest.listFiles()?.filter { it.name.substringAfterLast('.', "") == "onnx" }.orEmpty()
                // Renames only when the choice is unambiguous; with two or more .onnx files the
                // names stay as extracted.
                if (onnxFiles.size == 1 && onnxFiles.single().name != "model.onnx") {
                    onnxFiles.single().renameTo(File(dest, "model.onnx"))
                }
            }
            // Runs on both paths, so the manifest always reflects what is in the directory now.
            writeManifestFromDir(kind)
            dest
        }
    }

    /** Deletes the kind's install folder and everything in it. */
    fun deleteKind(kind: BallState) {
        getKindDir(kind).deleteRecursively()
    }

    fun getKindDir(kind: BallState): File {
        return File(context.filesDir, kind.dirName).also { it.mkdirs() }
    }

    /**
     * Scan directory, generate files/totalBytes and write manifest.
     * Includes expectedBytes from the first target of the kind.
     */
    private fun writeManifestFromDir(kind: BallState) {
        val dir = getKindDir(kind)
        // manifest.json is excluded so a rewrite never lists itself; sorting keeps the file order
        // stable across runs.
        val files = dir.listFiles()?.filter { it.isFile && it.name != "manifest.json" }?.map { it.name }?.sorted().orEmpty()
        val totalBytes = files.sumOf { File(dir, it).length() }
        writeManifest(kind, files, totalBytes)
    }

    fun writeManifest(kind: BallState, files: List<String>, totalBytes: Long) {
        // Taken from the target definition, not from disk, so it can differ from totalBytes.
        val expectedBytes = kind.target.first().totalBytes
        val json = """
            {
              "kind": "${kind.name}",
              "files": ${files.joinToString(prefix = "[", postfix = "]") { "\"$it\"" }},
              "totalBytes": $totalBytes,
              "expectedBytes": $expectedBytes,
              "installedAt": ${System.currentTimeMillis()}
            }
        """.trimIndent() + "\n"
        File(getKindDir(kind), "manifest.json").also { it.parentFile?.mkdirs() }.writeText(json)
    }

    /**
     * Extract .tar.gz/.tar.bz2 to [outDir] without subdirectories, only writing entries whose file name
     * starts with a whitelist pattern ("*" keeps everything).
     * During extraction, the number of written entries and the total are emitted to [progressFlow] for UI progress.
     */
    private fun extractTarArchive(archive: File, outDir: File, whitelist: Set<String>) {
        val allowAll = "*" in whitelist
        // Count matching entries first for the progress total: -1 when everything is kept, 0 if counting fails.
        val total = if (allowAll) -1 else {
            try {
                archive.inputStream().buffered().use { input ->
                    val decoder = if (archive.name.endsWith(".tar.gz")) GzipCompressorInputStream(input) else BZip2CompressorInputStream(input)
                    TarArchiveInputStream(decoder).use { tar ->
                        var n = 0
                        var entry = tar.nextEntry
                        while (entry != null) {
                            if (!entry.isDirectory) {
                                // Only the last path segment is kept, so folders are flattened and
                                // a later entry with the same name overwrites an earlier one.
                                val fileName = entry.name.substringAfterLast('/')
                                if (whitelist.any { pattern -> fileName.startsWith(pattern) }) n++
                            }
                            entry = tar.nextEntry
                        }
                        n
                    }
                }
            } catch (e: Exception) {
                0
            }
        }
        archive.inputStream().buffered().use { input ->
            val decoder = if (archive.name.endsWith(".tar.gz")) GzipCompressorInputStream(input) else BZip2CompressorInputStream(input)
            TarArchiveInputStream(decoder).use { tar ->
                outDir.mkdirs()
                var written = 0
                var entry = tar.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        val fileName = entry.name.substringAfterLast('/')
                        if (allowAll || whitelist.any { pattern -> fileName.startsWith(pattern) }) {
                            val out = File(outDir, fileName)
                            // Copies only the current entry's bytes; the stream then stops at the entry
                            // boundary.
                            out.outputStream().use { o -> tar.copyTo(o, DEFAULT_BUFFER_SIZE) }
                            written++
                            val percent = if (total > 0) (written * 100 / total) else 0
                            progressFlow.tryEmit(ExtractProgress(written, if (total >= 1) total else 1, percent.coerceIn(0, 100)))
                        }
                    }
                    entry = tar.nextEntry
                }
            }
        }
    }
}
