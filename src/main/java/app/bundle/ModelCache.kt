/*
 * Keeps one shared ActivationStatus flow per BallState and drives model downloads from it. The
 * first `getOrCreate` for a kind creates the flow and starts a watcher coroutine. Starting
 * launches a download job, and Idle cancels it. The download enqueues the kind's first target
 * through DownloadManagerHelper and mirrors progress as Downloading. It then either copies the
 * single file and writes a manifest or hands the archive to ModelInstaller, ending in Idle or
 * Failed. `importFromUri` installs a user-picked file the same way without the state flow.
 */
package app.bundle

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inference.DownloadManagerHelper
import app.model.BallState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.settings.DmDownloadStatus
import app.settings.monitor

class ModelCache(
    private val context: Context,
    private val modelDownloadManager: DownloadManagerHelper,
    private val modelInstaller: ModelInstaller,
) {
    /**
     * Entries are added on first request and nothing here removes them, so every caller of one
     * kind shares the same flow.
     */
    private val cache = mutableMapOf<BallState, MutableStateFlow<ActivationStatus>>()

    fun getOrCreate(kind: BallState): MutableStateFlow<ActivationStatus> {
        // getOrPut runs the lambda only when the kind is absent, so `watch` starts once per kind.
        return cache.getOrPut(kind) { MutableStateFlow<ActivationStatus>(ActivationStatus.Idle).also { watch(kind, it) } }
    }

    /**
     * With a SupervisorJob, one failing job does not cancel the scope or other kinds' watchers.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds at most one job per kind. It is read and written only inside
     * `synchronized(downloads)`.
     */
    private val downloads = mutableMapOf<BallState, Job>()

    /**
     * Follows one kind's state: Starting (set by the settings view model) starts the download of
     * the kind's first target; Idle (cancel) stops a running one.
     */
    private fun watch(kind: BallState, state: MutableStateFlow<ActivationStatus>) {
        scope.launch {
            state.collect { s ->
                synchronized(downloads) {
                    // A repeated Starting while a job is still active launches nothing.
                    // Downloading and Failed match neither branch.
                    if (s == ActivationStatus.Starting && downloads[kind]?.isActive != true) {
                        downloads[kind] = scope.launch { download(kind, state) }
                    } else if (s == ActivationStatus.Idle) {
                        downloads.remove(kind)?.cancel()
                    }
                }
            }
        }
    }

    /**
     * Downloads the kind's file through DownloadManager into external app storage (where
     * DownloadManager may write), then installs it: archives through [ModelInstaller.install], a
     * single file (no whitelist) copied into the kind folder with its manifest.
     */
    private suspend fun download(kind: BallState, state: MutableStateFlow<ActivationStatus>) {
        val target = kind.target.first()
        // For example, an hfPath ending in ".../model.tar.bz2" gives "model.tar.bz2".
        val name = target.hfPath.substringAfterLast('/')
        val tmp = File(context.getExternalFilesDir("models"), name)
        // -1 means nothing is enqueued. `finally` cancels the DownloadManager entry only while
        // `id` still holds a real id.
        var id = -1L
        try {
            id = modelDownloadManager.enqueueDownload(target.hfPath, tmp, kind.name, name)
            // The install steps run only after the monitor flow completes. A Failed status becomes
            // an exception so the catch reports it.
            modelDownloadManager.monitor(id).collect { st ->
                when (st) {
                    is DmDownloadStatus.Progress -> state.value = ActivationStatus.Downloading(st.pct)
                    is DmDownloadStatus.Failed -> throw IllegalStateException(st.msg ?: "Download failed")
                    else -> Unit
                }
            }
            if (target.whitelist.isEmpty()) {
                val dest = File(modelInstaller.getKindDir(kind), name)
                tmp.copyTo(dest, overwrite = true)
                modelInstaller.writeManifest(kind, listOf(name), dest.length())
            } else {
                modelInstaller.install(kind, tmp).getOrThrow()
            }
            tmp.delete()
            // Clearing `id` first keeps `finally` from cancelling a download that already
            // finished.
            id = -1L
            state.value = ActivationStatus.Idle
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.value = ActivationStatus.Failed(e.message ?: e.javaClass.simpleName)
        } finally {
            if (id != -1L) modelDownloadManager.cancelDownload(id)
        }
    }

    /**
     * Imports a picked archive or file for [kind]: copied into the kind folder, then installed, or
     * only listed in the manifest when the kind has no whitelist.
     */
    suspend fun importFromUri(kind: BallState, uri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val dest = modelInstaller.getKindDir(kind).also { it.mkdirs() }
            // The name is the last URI segment cut to its final path component. An empty, "." or
            // ".." name falls back to, for example, "asr.tar.bz2" for a kind named ASR.
            val name = uri.lastPathSegment?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "${kind.name.lowercase()}.tar.bz2"
            val archiveFile = File(dest, name)
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open URI")
            // Both streams are closed even if copying fails. runCatching turns the failure into a
            // failed Result.
            input.use { ins -> archiveFile.outputStream().use { out -> ins.copyTo(out) } }
            // With no whitelist the copied file stays and is listed alone in the manifest with its
            // size. Otherwise install extracts it and the copy is deleted.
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
