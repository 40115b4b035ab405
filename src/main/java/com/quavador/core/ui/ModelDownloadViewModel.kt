/*
 * Drives the on-device model setup screen through one DownloadState flow, plus flows for the
 * chosen variant and download source. On creation it looks for a model file already present and,
 * if none is usable, resumes polling a download id stored in ModelSettings. Downloads are queued
 * through DownloadManagerHelper and then polled from the system DownloadManager every 500 ms until
 * they succeed or fail. Failover retries the next DownloadSource entry whenever a poll ends in
 * failure. A file the user picks is copied to the same fixed path and then checked by size.
 */
package com.quavador.core.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavador.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.modeldownload.DownloadFailed
import app.modeldownload.DownloadProgress
import app.modeldownload.DownloadSource
import app.modeldownload.DownloadState
import app.modeldownload.DownloadStatusMapper
import app.modeldownload.IdleState
import app.modeldownload.LimitedModeState
import app.modeldownload.ModelVariant
import app.modeldownload.PlacementVerifiedState
import app.modeldownload.ReadyState
import app.inference.DownloadManagerHelper
import app.inference.ModelCatalog
import app.inference.ModelSettings

@HiltViewModel
class ModelDownloadViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val modelPrefs: ModelSettings,
    private val modelDownloadManager: DownloadManagerHelper,
) : ViewModel() {

    /**
     * Single source of truth for the screen. attemptDownload waits on this flow to learn whether a
     * poll loop ended in ReadyState or DownloadFailed.
     */
    private val _state = MutableStateFlow<DownloadState>(IdleState)
    val state: StateFlow<DownloadState> = _state

    private val _selectedVariant = MutableStateFlow(ModelVariant.SHERRY_125BIT)
    val selectedVariant: StateFlow<ModelVariant> = _selectedVariant

    private val _selectedSource = MutableStateFlow(DownloadSource.HF_MIRROR)
    val selectedSource: StateFlow<DownloadSource> = _selectedSource

    /**
     * Handle of the latest poll loop, kept so chooseLaterLimitedMode can stop it. Each
     * resumePolling call replaces it.
     */
    private var pollJob: Job? = null

    init {
        initializeModelPath()
    }

    /**
     * Picks the startup state by checking, in order, the fixed primary file, each
     * ModelCatalog.modelPaths entry, then the stored mt_model_path. A file counts only if it
     * exists and is larger than 1,000,000 bytes. The stored path is rewritten only when it
     * differs. If nothing qualifies, polling restarts for any saved download id and the state
     * stays IdleState.
     */
    private fun initializeModelPath() {
        val context = modelPrefs.appContext
        val primaryModelFile = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        if (primaryModelFile.exists() && primaryModelFile.length() > 1_000_000L) {
            if (modelPrefs.prefs.getString("mt_model_path", null) != primaryModelFile.absolutePath) {
                modelPrefs.setMtModelPath(primaryModelFile.absolutePath)
            }
        } else {
            // Catalog order decides: the first qualifying entry wins.
            var foundExisting: File? = null
            for (relPath in ModelCatalog.modelPaths) {
                val file = File(context.filesDir, relPath)
                if (file.exists() && file.length() > 1_000_000L) {
                    foundExisting = file
                    break
                }
            }

            if (foundExisting != null) {
                if (modelPrefs.prefs.getString("mt_model_path", null) != foundExisting.absolutePath) {
                    modelPrefs.setMtModelPath(foundExisting.absolutePath)
                }
            } else {
                // A missing preference yields false through the elvis, so a fresh install falls
                // through to the pending-download check.
                val isValid = modelPrefs.prefs.getString("mt_model_path", null)?.let { p ->
                    val f = File(p)
                    f.exists() && f.length() > 1_000_000L
                } ?: false

                if (!isValid) {
                    // -1 means no pending download. Polling resumes with the currently selected
                    // source, which at construction is still the HF_MIRROR default.
                    val pendId = modelPrefs.prefs.getLong("mt_download_id", -1L)
                    if (pendId != -1L) {
                        resumePolling(pendId, _selectedSource.value)
                    }
                    return
                }
            }
        }
        // Reached only when one of the three checks found a usable file.
        _state.value = ReadyState
    }

    /**
     * Tries sources[idx], then suspends in a coroutine until the state first becomes
     * DownloadFailed or ReadyState, and recurses with idx + 1 on failure. For example, with three
     * sources and a start of 1, failures at 1 and 2 lead to idx 3. That equals the size and
     * reports that all sources failed. Sources before the start index are never tried.
     */
    fun attemptDownload(sources: List<DownloadSource>, idx: Int) {
        if (idx >= sources.size) {
            _state.value = DownloadFailed(context.getString(R.string.model_dl_all_sources_failed))
            return
        }

        val currentSource = sources[idx]
        _selectedSource.value = currentSource
        viewModelScope.launch {
            // startDownload sets DownloadProgress synchronously before returning, so the wait
            // below cannot match a ReadyState left over from earlier.
            startDownload(currentSource)
            // 等待本次下载结束；失败则切换到下一个下载源
            val result = state.first { it is DownloadFailed || it === ReadyState }
            // Other states, such as PlacementVerifiedState or LimitedModeState, do not end the
            // wait above.
            if (result is DownloadFailed) {
                attemptDownload(sources, idx + 1)
            }
        }
    }

    /**
     * Polls one DownloadManager id every 500 ms. Each query row becomes progress, ReadyState with
     * the model path saved, or DownloadFailed. The progress label comes from the source URL for
     * the variant captured when the call is made.
     */
    private fun resumePolling(downloadId: Long, currentSource: DownloadSource) {
        val currentVariant = _selectedVariant.value
        pollJob = viewModelScope.launch {
            val downloadManager = context.getSystemService(DownloadManager::class.java) as DownloadManager
            val sourceName = DownloadStatusMapper.sourceNameOf(currentSource.urlFor(currentVariant.fileName))
            val modelFile = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
            while (true) {
                // Starts as failed, so a null cursor or a missing row (an unknown or removed id)
                // ends the loop as a failure.
                var status = DownloadManager.STATUS_FAILED
                var progress = 0
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // Integer percent: 250 of 1000 bytes gives 25. A total of 0 or less leaves
                        // the value at 0.
                        if (total > 0) progress = (downloaded * 100 / total).toInt()
                    }
                }
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Saves the fixed destination file with no size check, unlike
                        // verifyFilePlacement.
                        modelPrefs.setMtModelPath(modelFile.absolutePath)
                        _state.value = ReadyState
                        return@launch
                    }
                    DownloadManager.STATUS_FAILED -> {
                        _state.value = DownloadFailed(context.getString(R.string.model_dl_verify_failed, modelFile.absolutePath))
                        return@launch
                    }
                    else -> _state.value = DownloadProgress(false, sourceName, progress)
                }
                delay(500L)
            }
        }
    }

    /**
     * Stops polling, removes the recorded system download if there is one, clears the saved id to
     * -1 and switches to limited mode.
     */
    fun chooseLaterLimitedMode() {
        pollJob?.cancel()
        val pendId = modelPrefs.prefs.getLong("mt_download_id", -1L)
        if (pendId != -1L) {
            context.getSystemService(DownloadManager::class.java)?.remove(pendId)
        }
        modelPrefs.setMtDownloadId(-1L)
        _state.value = LimitedModeState
    }

    fun getModelDirPath(): String {
        return File(context.filesDir, "models").absolutePath
    }

    /**
     * Copies the picked content to the fixed model path on the IO dispatcher. A failed copy
     * deletes the partial file, so verification then reports DownloadFailed. A null stream skips
     * the copy, and verification judges whatever file is already there.
     */
    fun onManualFileSelected(uri: Uri) {
        val file = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        file.parentFile?.mkdirs()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                }
            } catch (e: IOException) {
                file.delete()
            }
            verifyFilePlacement()
        }
    }

    /**
     * Only resets the state; a new download must be started separately.
     */
    fun retryDownload() {
        _state.value = IdleState
    }

    fun selectSource(source: DownloadSource) {
        _selectedSource.value = source
    }

    fun selectVariant(variant: ModelVariant) {
        _selectedVariant.value = variant
    }

    /**
     * Queues the selected variant from the given source into the fixed model file. It saves the
     * returned id so initializeModelPath can resume polling on a later launch, shows 0% progress
     * and starts polling.
     */
    fun startDownload(source: DownloadSource = _selectedSource.value) {
        val variant = _selectedVariant.value
        val url = source.urlFor(variant.fileName)
        val destFile = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        destFile.parentFile?.mkdirs()

        val title = "Hy-MT 1.5 (${variant.sizeMb} MB)"
        val desc = context.getString(R.string.model_dl_notification_desc, source.urlFor("huggingface.co"))

        val enqueueId = modelDownloadManager.enqueueDownload(url, destFile, title, desc)
        modelPrefs.setMtDownloadId(enqueueId)
        _state.value = DownloadProgress(false, DownloadStatusMapper.sourceNameOf(url), 0)
        resumePolling(enqueueId, source)
    }

    /**
     * Failover starts at the selected source's position in DownloadSource.entries, or at 0 when it
     * is not found.
     */
    fun startDownloadWithFailover() {
        val allSources = DownloadSource.entries
        val primaryIdx = allSources.indexOf(_selectedSource.value)
        attemptDownload(allSources, if (primaryIdx >= 0) primaryIdx else 0)
    }

    /**
     * Uses the same 1,000,000-byte threshold as startup. Success stores the path and gives
     * PlacementVerifiedState, not ReadyState.
     */
    fun verifyFilePlacement() {
        val modelFile = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        if (modelFile.exists() && modelFile.length() > 1_000_000L) {
            modelPrefs.setMtModelPath(modelFile.absolutePath)
            _state.value = PlacementVerifiedState
        } else {
            _state.value = DownloadFailed(context.getString(R.string.model_dl_verify_failed, modelFile.absolutePath))
        }
    }
}
