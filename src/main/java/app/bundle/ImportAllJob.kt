package app.bundle

import app.model.BallState
import java.io.File

class ImportAllJob(
    private val importer: BundleImporter,
) {
    /**
     * Phases run in order: type folders, import-root bundles, then pending detection, which
     * empties pending before it is rebuilt.
     */
    suspend fun run(): ImportSummary {
        val installed = mutableListOf<String>()
        val skipped = mutableListOf<String>()
        // The importer calls append to these lists; the summary reports only installed and skipped
        // sizes and the error list.
        val errors = mutableListOf<String>()

        // ─────────────────────────────
        // 1) Scan BallState type folders
        // ─────────────────────────────
        for (kind in BallState.entries) {

            val dir = importer.getTypeDir(kind)
            // Archives are installed first (the install wipes the kind's folder and moves them to
            // .imported); the files left are then copied in one by one.
            if (!dir.isDirectory) continue

            // Case B: nested bundle files inside <type>/
            dir.listFiles()
                ?.filter { f ->
                    f.isFile && (
                        f.name.endsWith(".tar.bz2") ||
                        f.name.endsWith(".tar.gz") ||
                        f.name.endsWith(".zip")
                    )
                }
                ?.forEach { bundle ->
                    importer.importFile(kind, bundle, installed, errors)
                }

            // Case A: individual files inside <type>/
            dir.listFiles()
                ?.filter { it.isFile && it.name !in BundleImporter.IGNORED_NAMES }
                ?.forEach { file ->
                    importer.copyIntoType(kind, file, installed, errors)
                }
        }

        // ─────────────────────────────
        // 2) Scan import root
        // ─────────────────────────────
        importer.getImportDir()
            .listFiles()
            ?.filter { f ->
                f.isFile && (
                    f.name.endsWith(".tar.bz2") ||
                    f.name.endsWith(".zip")
                )
            }
            ?.forEach { bundle ->
                importer.importBundleFiles(bundle, installed, skipped, errors)
            }

        // ─────────────────────────────
        // 3) Detect bundles not yet installed
        // ─────────────────────────────
        val pending = importer.pendingKinds
        // Clearing drops kinds whose folder no longer has entries; this mutates the importer's own
        // collection.
        pending.clear()

        for (kind in BallState.entries) {

            // A constant named ABC maps to the folder "abc" under the import root.
            val typeDirName = kind.name.lowercase()
            val typeDir = File(importer.getImportDir(), typeDirName)

            if (!typeDir.isDirectory) continue

            // If folder has any files -> consider pending
            val hasFiles = typeDir.listFiles()?.isNotEmpty() == true

            // Subdirectories count as entries, so a folder holding only subfolders is marked
            // pending yet copies nothing.
            if (hasFiles) {
                pending.add(kind)

                typeDir.listFiles()
                    ?.filter { it.isFile }
                    ?.forEach { file ->
                        importer.copyIntoType(kind, file, installed, errors)
                    }
            }
        }

        // ─────────────────────────────
        // 4) Final summary
        // ─────────────────────────────
        return ImportSummary(
            installed = installed.size,
            skipped = skipped.size,
            errors = errors,
            pendingKinds = pending.toSet(),
        )
    }
}
