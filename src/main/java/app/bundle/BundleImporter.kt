/*
 * Imports model files from the app's private "import" folder by unpacking a tar.bz2 bundle into a
 * scratch directory and routing each file in a per-type folder to ModelInstaller. Nested .tar.bz2
 * or .zip files go through installer.install. Other files are copied into the installer's kind
 * directory with a one-file manifest. Each file handled this way is renamed into
 * "import/.imported", and so is the bundle once its loop finishes. Failures are not thrown: they
 * are added to errors as "type/name: message", and successes to installed as "TYPE: name".
 */
package app.bundle

import android.content.Context
import app.model.BallState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream

class BundleImporter(
    private val installer: ModelInstaller,
    internal val context: Context,
) {
    internal val pendingKinds = mutableSetOf<BallState>()

    /** Extract bundle tar.bz2 -> route contents by type name */
    suspend fun importBundleFiles(file: File, installed: MutableList<String>, skipped: MutableList<String>, errors: MutableList<String>) {
        val tmp = File(getImportDir(), ".bundle_tmp")
        tmp.mkdirs()
        // The scratch folder is wiped and recreated before extraction so leftovers from an earlier
        // run are not routed again, and it is deleted on both success and failure.
        runCatching {
            tmp.deleteRecursively()
            tmp.mkdirs()
            extractTarBz2(file, tmp)
            // Each BallState entry is looked up in two places, so a type present both at the top
            // and under "bundle/" has both sets of files handled.
            for (t in BallState.entries) {
                val subDir = getTypeDir(t).name
                // Type folders may sit at the top of the archive or under "bundle/"
                val typeDir = File(tmp, subDir)
                if (typeDir.isDirectory) {
                    // Only plain files are taken, and subfolders are not descended into. A null
                    // listFiles result skips the folder.
                    typeDir.listFiles()?.filter { it.isFile }?.forEach { f ->
                        if (f.name.endsWith(".tar.bz2") || f.name.endsWith(".zip")) {
                            importFile(t, f, installed, errors)
                        } else if (f.name !in IGNORED_NAMES) {
                            copyIntoType(t, f, installed, errors)
                        }
                    }
                }
                val nestedDir = File(File(tmp, "bundle"), subDir)
                if (nestedDir.isDirectory) {
                    nestedDir.listFiles()?.filter { it.isFile }?.forEach { f ->
                        if (f.name.endsWith(".tar.bz2") || f.name.endsWith(".zip")) {
                            importFile(t, f, installed, errors)
                        } else if (f.name !in IGNORED_NAMES) {
                            copyIntoType(t, f, installed, errors)
                        }
                    }
                }
            }
            // Per-file failures are caught inside importFile and copyIntoType, so the bundle is
            // still archived when some of its files fail.
            moveToImported(file)
            tmp.deleteRecursively()
        }.onFailure {
            // Extraction errors, such as a corrupt stream or an entry resolving outside the
            // scratch folder, land here and leave the bundle where it was.
            errors.add("bundle/${file.name}: ${it.message}")
            tmp.deleteRecursively()
        }
    }



    /** Writes a manifest listing the files already present in the type's directory */
    fun writeManifestOfPresentFiles(type: BallState) {
        val typeDir = installer.getKindDir(type)
        if (!typeDir.isDirectory) return
        // Leaves out the manifest itself so it is neither listed nor counted in the summed size.
        val bundles = typeDir.listFiles()?.filter { it.isFile && it.name != "manifest.json" }
            ?: return
        if (bundles.isEmpty()) return
        installer.writeManifest(type, bundles.map { it.name }, bundles.sumOf { it.length() })
    }



    fun moveToImported(file: File) {
        val archive = File(getImportDir(), ".imported")
        archive.mkdirs()
        // The millisecond prefix keeps repeated imports of one file name apart. For files in the
        // scratch folder, this rename also moves them out before that folder is deleted.
        file.renameTo(File(archive, "${System.currentTimeMillis()}_${file.name}"))
    }

    fun getImportDir(): File = File(context.filesDir, "import").also { it.mkdirs() }

    fun getTypeDir(type: BallState): File {
        val dirName = when (type) {
            // These entries map to fixed folder names. Any other entry uses its lowercased enum
            // name.
            BallState.MT -> "mt"; BallState.LLM -> "llm"; BallState.ASR_JA -> "asr-ja"; BallState.ASR_KO -> "asr-ko"; BallState.ASR_WHISPER -> "asr-whisper"
            else -> type.name.lowercase()
        }
        return File(getImportDir(), dirName)
    }

    suspend fun importFile(type: BallState, file: File, installed: MutableList<String>, errors: MutableList<String>) {
        runCatching {
            // getOrThrow turns a failed Result into an exception, so the file is not moved and the
            // message is recorded.
            installer.install(type, file).getOrThrow()
            moveToImported(file)
            installed.add("${type.name}: ${file.name}")
        }.onFailure {
            errors.add("${type.name}/${file.name}: ${it.message}")
        }
    }

    fun copyIntoType(type: BallState, file: File, installed: MutableList<String>, errors: MutableList<String>) {
        runCatching {
            val typeDir = installer.getKindDir(type)
            typeDir.mkdirs()
            val dest = File(typeDir, file.name)
            // Overwrites any file of the same name already in the kind directory.
            file.inputStream().use { fis -> dest.outputStream().use { fos -> fis.copyTo(fos) } }
            moveToImported(file)
            // The manifest lists only this one file, with the copied byte size.
            installer.writeManifest(type, listOf(file.name), dest.length())
            installed.add("${type.name}: ${file.name}")
        }.onFailure {
            errors.add("${type.name}/${file.name}: ${it.message}")
        }
    }

    companion object {
        val IGNORED_NAMES = setOf(".DS_Store", "Thumbs.db", ".imported")

        fun extractTarBz2(file: File, dest: File) {
            // Any other suffix returns without extracting, so nothing is routed, yet the bundle is
            // still moved into .imported.
            if (!file.name.endsWith(".tar.bz2")) return
            TarArchiveInputStream(BZip2CompressorInputStream(BufferedInputStream(FileInputStream(file)))).use { tis ->
                dest.mkdirs()
                val destRoot = dest.canonicalFile.toPath()
                var entry: TarArchiveEntry? = tis.nextEntry
                while (entry != null) {
                    val entryFile = File(dest, entry.name)
                    // Entry paths are resolved canonically and must stay under dest. An entry like
                    // "../x" aborts extraction with IOException, and entries already written stay
                    // on disk.
                    if (!entryFile.canonicalFile.toPath().startsWith(destRoot)) {
                        tis.close()
                        throw IOException("Entry is outside of the target dir: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        // Parent folders are created because a file entry may come before its
                        // directory entry, or without one.
                        entryFile.parentFile?.mkdirs()
                        entryFile.outputStream().use { out -> tis.copyTo(out) }
                    }
                    entry = tis.nextEntry
                }
            }
        }
    }
}
