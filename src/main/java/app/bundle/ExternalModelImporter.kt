package app.bundle

import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The names the settings view model uses for the bundle importer, its result and the per-kind store. */
typealias ExternalModelImporter = BundleImporter
typealias ImportResult = ImportSummary
typealias ModelDownloader = ModelCache

/** The import inbox, filesDir/import. */
val BundleImporter.importDir: File get() = getImportDir()

/** Imports everything waiting in the import inbox (ImportAllJob). */
suspend fun BundleImporter.importAll(): ImportSummary = ImportAllJob(this).run()

suspend fun BundleImporter.scan(): ImportSummary = importAll()

/** Extracts a picked zip bundle under filesDir (ZipBundleExtractor). */
suspend fun BundleImporter.importZip(uri: Uri): ImportSummary =
    withContext(Dispatchers.IO) { ZipBundleExtractor(this@importZip, uri).extract() }
