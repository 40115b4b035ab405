package app.bundle

import android.net.Uri
import app.model.BallState
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/**
 * Single-file zip extractor.
 * Extracts the archive directly into the app files root, preserving its internal structure.
 *
 * Example:
 *   - Zip contains new_pb.bin
 *   -> extracted to filesDir/new_pb.bin
 *
 *   - Zip contains pb/old_pb.bin
 *   -> extracted to filesDir/pb/old_pb.bin
 */
class ZipBundleExtractor(
    private val importer: BundleImporter,
    private val uri: Uri,
) {
    fun extract(): ImportSummary {
        val installed = mutableListOf<String>()
        val errors = mutableListOf<String>()

        val ctx = importer.context

        // Timestamped name keeps back-to-back imports from sharing a temp file.
        val tempFile: File =
            File(ctx.cacheDir, "import_bundle_${System.currentTimeMillis()}.zip")

        try {
            val input =
                ctx.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("Cannot open URI")

            // The stream is copied to a file first because ZipFile reads from a file, not a
            // stream.
            input.use { inp ->
                FileOutputStream(tempFile).use { out ->
                    inp.copyTo(out)
                }
            }

            ZipFile(tempFile).use { zip ->

                val entries = zip.entries()
                // Trailing separator keeps a sibling directory such as "files2" from passing the
                // prefix check.
                val rootPath = ctx.filesDir.canonicalPath + File.separator

                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()

                    if (entry.isDirectory) continue

                    // Leading slashes are stripped so absolute entry names resolve under the files
                    // root.
                    val rel = entry.name.trimStart('/')

                    // Extract directly under files root
                    val target = File(ctx.filesDir, rel)

                    // Skip entries whose path would escape the files root
                    if (!target.canonicalPath.startsWith(rootPath)) continue

                    // Directory entries are skipped above, so parent folders are created here from
                    // each file's path.
                    target.parentFile?.mkdirs()

                    zip.getInputStream(entry).use { zin ->
                        target.outputStream().use { out ->
                            zin.copyTo(out, bufferSize = DEFAULT_BUFFER_SIZE)
                        }
                    }

                    // Existing files at the same path are overwritten, and still counted.
                    installed.add(rel)
                }
            }

            // Write each kind's manifest from the files now present
            for (kind in BallState.entries) {
                // Reached only when extraction completed without throwing.
                importer.writeManifestOfPresentFiles(kind)
            }
        } catch (t: Throwable) {
            // Files written before the failure stay in place and remain counted in installed.
            errors.add(t.message ?: "Zip extraction failed")
        }

        // Runs after both success and failure, since every Throwable is caught above.
        tempFile.delete()

        // skipped is always 0 and pendingKinds always empty here.
        return ImportSummary(
            installed = installed.size,
            skipped = 0,
            errors = errors,
            pendingKinds = emptySet(),
        )
    }
}
