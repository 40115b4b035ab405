package app.bundle

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inference.DownloadManagerHelper
import app.model.BallState
import kotlinx.coroutines.flow.MutableStateFlow

class ModelCache(
    private val context: Context,
    private val modelDownloadManager: DownloadManagerHelper,
    private val modelInstaller: ModelInstaller,
) {
    private val cache = mutableMapOf<BallState, MutableStateFlow<ActivationStatus>>()

    /**
     * One flow per kind, created Idle on first request; later calls return that same instance, so
     * all observers of a kind share one status.
     */
    fun getOrCreate(kind: BallState): MutableStateFlow<ActivationStatus> {
        return cache.getOrPut(kind) { MutableStateFlow(ActivationStatus.Idle) }
    }

    /**
     * Imports a picked archive or file for [kind]: copied into the kind folder, then installed, or
     * only listed in the manifest when the kind has no whitelist.
     */
    suspend fun importFromUri(kind: BallState, uri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val dest = modelInstaller.getKindDir(kind).also { it.mkdirs() }
            val name = uri.lastPathSegment?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "${kind.name.lowercase()}.tar.bz2"
            val archiveFile = File(dest, name)
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open URI")
            input.use { ins -> archiveFile.outputStream().use { out -> ins.copyTo(out) } }
            if (kind.assets.first().whitelist.isEmpty()) {
                modelInstaller.writeManifest(kind, listOf(name), archiveFile.length())
            } else {
                modelInstaller.install(kind, archiveFile).getOrThrow()
                archiveFile.delete()
            }
            Unit
        }
    }
}
