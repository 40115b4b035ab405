/*
 * Backs the settings screen by keeping one SettingsUiState flow, plus smaller flows for the
 * summary-LLM and CAM++ downloads, the UI locale and the target language. It turns user actions
 * into preference writes, file operations, engine re-inits and download jobs. refresh() is the
 * hub: most actions that change files or engines end by calling it, and it rebuilds the model
 * cards from what is on disk and what the engines report, then recomputes storage totals. Download
 * progress comes from three sources: per-kind collectors on ModelDownloader flows, a
 * DownloadManager monitor flow for the LLM, and an 800 ms poll loop for CAM++. All long work runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.quavador.feature.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.Color
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bundle.ExternalModelImporter
import app.bundle.ImportResult
import app.bundle.ActivationStatus as ModelDownloadState
import app.bundle.ModelDownloader
import app.bundle.ModelInstaller
import app.bundle.ModelManifest
import app.inference.DownloadManagerHelper
import app.inference.ModelSettings
import app.llm.LlmManager
import app.llm.MtEngineImpl
import app.memo.speech.LlmEngine2
import app.memo.speech.SpeechEngine
import app.memo.speech.TtsStreamer
import app.model.BallKind
import app.modeldownload.DownloadSource
import app.settings.AsrDownloadPack
import app.settings.AsrExtraSlotUi
import app.settings.AsrModelImporter
import app.settings.AsrSlot
import app.settings.LlmVariant
import app.settings.DownloadStatus
import app.settings.LlmFileImporter
import app.settings.ModelEntry
import app.settings.MtFileImporter
import app.settings.SettingsUiState
import app.settings.modelStates
import app.storage.AsrSlotMapping
import app.fontscale.FontScale
import com.quavador.core.data.caption.CaptionRepository
import com.quavador.core.data.dialogue.DialogueRepository
import com.quavador.core.data.memo.MemoDao
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.ImportLlmModel
import app.settings.ImportMtModel
import app.settings.clear
import app.settings.asrModelFolderResetCoroutine
import app.settings.DmDownloadStatus
import app.settings.deleteDownloadFile
import app.settings.enqueueDownload
import app.settings.monitor
import app.settings.poll
import app.settings.ClearChatDataJob
import app.settings.isReady
import app.settings.importFolder
import app.bundle.importDir
import app.bundle.importZip
import app.bundle.scan

// ══════════════════════════════════════════════════════════════════════════════
// ViewModel
// ══════════════════════════════════════════════════════════════════════════════

@HiltViewModel
class SettingsViewModel @Inject constructor(
    internal val modelPreferences: ModelSettings,
    internal val asrFolderImporter: AsrModelImporter,
    internal val asrEngine: SpeechEngine,          // for hot-reload after folder import
    internal val llmFileImporter: LlmFileImporter,
    internal val mtFileImporter: MtFileImporter,
    internal val llmEngine: LlmEngine2,
    internal val mtEngine: TtsStreamer,
    internal val modelDownloadManager: DownloadManagerHelper,
    internal val modelDownloader: ModelDownloader,
    internal val modelInstaller: ModelInstaller,
    internal val externalModelImporter: ExternalModelImporter,
    internal val dialogueRepo: DialogueRepository,
    internal val captionRepo: CaptionRepository,
    internal val memoDao: MemoDao,
    @ApplicationContext internal val appContext: Context,
) : ViewModel() {

    // ── Core state ────────────────────────────────────────────────────────────
    internal val _uiState = MutableStateFlow(SettingsUiState(
        mtModel  = ModelEntry("mt",  "HY-MT1.5 (Translation)",     isDeletable = false),
        llmModel = ModelEntry("llm", "Summary LLM (Qwen GGUF)",    isDeletable = true),
        llmVariant     = LlmVariant.QWEN3_0_6B_Q4,
        autoCleanupEnabled = true,
        cleanupDays        = 30,
    ))
    /**
     * Read-only view of _uiState for the screen. _uiState is internal, so helpers that receive
     * this ViewModel (ClearChatDataJob, ImportMtModel, ImportLlmModel and the others) can reach it
     * as well.
     */
    val uiState: StateFlow<SettingsUiState> = _uiState
    /**
     * These flows come straight from ModelSettings. The setters below persist a value and then
     * push it into the matching ModelSettings mutable state, and that state is what these flows
     * emit.
     */
    val themeMode: StateFlow<String> = modelPreferences.themeMode
    val dialogueFontScale: StateFlow<FontScale> = modelPreferences.dialogueFontScaleFlow
    val captionFontScale: StateFlow<FontScale> = modelPreferences.captionFontScaleFlow
    val memoFontScale: StateFlow<FontScale> = modelPreferences.memoFontScaleFlow
    val scanFontScale: StateFlow<FontScale> = modelPreferences.scanFontScaleFlow

    // ── Init ──────────────────────────────────────────────────────────────────
    init {
        // Remove a leftover nested models/models folder and report the space it took.
        val orphan = File(appContext.filesDir, "models/models")
        // Only a directory at that path is touched. The logged size sums the direct children
        // listed by listFiles(), and a null listing counts as 0.
        if (orphan.isDirectory) {
            val bytes = orphan.listFiles()?.sumOf { it.length() } ?: 0L
            orphan.deleteRecursively()
            // Integer division by 1_048_576 gives whole MiB: 3_145_728 bytes logs "3 MB", and
            // 500_000 bytes logs "0 MB".
            if (bytes > 0) Log.i(
                "SettingsVM",
                "Cleaned orphan models/models/ — ${bytes / 1_048_576} MB freed",
            )
        }
        // Stored settings override the constructor defaults. The fallbacks (true, 30) match the
        // initial state, so a fresh install shows the same values either way. themeMode is the
        // property declared above; initialisers and init blocks run in textual order, so it is
        // already set here.
        _uiState.update {
            it.copy(
                showLlmEntry = true,
                autoCleanupEnabled = modelPreferences.prefs.getBoolean("auto_cleanup_enabled", true),
                cleanupDays = modelPreferences.prefs.getInt("cleanup_days", 30),
                themeMode = themeMode.value,
            )
        }
        // refresh() also calls refreshStorage(), so storage is computed twice during construction.
        // refresh() must only use constructor parameters and _uiState, because properties declared
        // below this block are not yet initialised when init runs.
        refresh()
        refreshStorage()
        // Keep the model cards in sync with the engines' status.
        viewModelScope.launch {
            (mtEngine as MtEngineImpl).statusLine.collect { refresh() }
        }
        viewModelScope.launch {
            (llmEngine as LlmManager).status.collect { refresh() }
        }
    }

    /**
     * Maps each BallKind to the job collecting its downloader state, as started by startDownload.
     * Finished jobs stay in the map until the next start for that kind replaces them.
     */
    private val downloadStateCollectors = LinkedHashMap<BallKind, Job>()

    /**
     * Status of the summary-LLM download, kept apart from the per-kind states in _uiState. It is
     * written by attemptLlmDownload, cancelLlmDownload and dismissLlmDownloadStatus.
     */
    internal val _llmDownloadStatus: MutableStateFlow<DownloadStatus> = MutableStateFlow(DownloadStatus.Idle)
    val llmDownloadStatus: StateFlow<DownloadStatus> = _llmDownloadStatus

    /**
     * Holds the source the next download starts from. attemptLlmDownload overwrites it with each
     * source it tries, so after a failover the UI shows the source in use, and a later retry
     * starts from there.
     */
    private val _llmDownloadSource = MutableStateFlow(DownloadSource.HF_MIRROR)
    val llmDownloadSource: StateFlow<DownloadSource> = _llmDownloadSource

    // Last error per download source, shown when every source has failed.
    internal val perSourceErrors = LinkedHashMap<DownloadSource, String>()

    private val _uiLocaleTag = MutableStateFlow<String?>(null)
    val uiLocaleTag: StateFlow<String?> = _uiLocaleTag.asStateFlow()

    /**
     * A stored tag takes precedence. Without one, the value AppCompat currently reports is used,
     * which is null when the app follows the system.
     */
    init {
        _uiLocaleTag.value = modelPreferences.prefs.getString("ui_locale_tag", null) ?: getCurrentUiLocaleTag()
    }

    /**
     * Read once at construction. Null means no target language has been saved.
     */
    private val _ballTargetLang = MutableStateFlow(modelPreferences.prefs.getString("ball_target_lang", null))
    val ballTargetLang: StateFlow<String?> = _ballTargetLang.asStateFlow()

    /**
     * Starts as Ready when ModelSettings already reports the model usable, so an earlier completed
     * download shows without any polling.
     */
    internal val _camplusDownloadStatus: MutableStateFlow<DownloadStatus> =
        MutableStateFlow(
            if (modelPreferences.isCampplusModelReady) DownloadStatus.Ready else DownloadStatus.Idle)
    val camplusDownloadStatus: StateFlow<DownloadStatus> = _camplusDownloadStatus

    /**
     * Each font-scale setter stores the enum name under its own key with apply(), so the disk
     * write is asynchronous while the in-memory state update is immediate.
     */
    fun setDialogueFontScale(p: FontScale) {
        modelPreferences.prefs.edit().putString("font_scale_dialogue", p.name).apply()
        modelPreferences.dialogueFontScaleState.value = p
    }
    fun setCaptionFontScale(p: FontScale) {
        modelPreferences.prefs.edit().putString("font_scale_caption", p.name).apply()
        modelPreferences.captionFontScaleState.value = p
    }
    fun setMemoFontScale(p: FontScale) {
        modelPreferences.prefs.edit().putString("font_scale_memo", p.name).apply()
        modelPreferences.memoFontScaleState.value = p
    }
    fun setScanFontScale(p: FontScale) {
        modelPreferences.prefs.edit().putString("font_scale_scan", p.name).apply()
        modelPreferences.scanFontScaleState.value = p
    }

    /** Theme mode control: "system" (follow OS), "light", or "dark". */
    fun setThemeMode(mode: String) {
        // Any other string, for example "Dark", throws IllegalArgumentException before anything is
        // written.
        require(mode in listOf("system", "light", "dark"))
        modelPreferences.prefs.edit().putString("theme_mode", mode).apply()
        modelPreferences.themeModeState.value = mode
        // Also mirrored into _uiState, so screens that read only uiState see the change.
        _uiState.update { it.copy(themeMode = mode) }
    }

    fun cancelDownload(kind: BallKind) {
        // Sets the shared state for this kind to Idle. Any collector started by startDownload
        // receives that value, puts it into downloadStates and refreshes the cards.
        modelDownloader.getOrCreate(kind).value = ModelDownloadState.Idle
    }

    /** Reload MT engine from current file. */
    fun reloadMtEngine() {
        viewModelScope.launch {
            // The as? cast skips init for other engine types, and init errors are swallowed.
            // refresh() then shows whatever the engine reached, including its status line as
            // debugLine when the file is present but the engine is not ready.
            runCatching { (mtEngine as? MtEngineImpl)?.init() }
            refresh()
        }
    }

    fun scanImport() {
        viewModelScope.launch {
            // The scanning flag is set before the scan and cleared together with the result. A
            // thrown exception becomes an ImportResult holding a single error, with the message
            // cut to 80 characters.
            _uiState.update { it.copy(isImportScanning = true) }
            val result = try {
                externalModelImporter.scan()
            } catch (e: Exception) {
                ImportResult(
                    installed = emptyList(),
                    skipped = emptyList(),
                    errors = listOf("Scan failed: ${e.message?.take(80)}"))
            }
            _uiState.update {
                it.copy(isImportScanning = false, importResult = result)
            }
            // Refresh model state after install (only if something actually imported)
            if (result.installed > 0) refresh()
        }
    }

    /** Cheap file-system probe: true when the import inbox holds something to import. */
    fun hasPendingImports(): Boolean =
        externalModelImporter.importDir.listFiles()?.any {
            // The .imported marker is excluded in both branches. Otherwise an entry counts if it
            // is a file not in IGNORED_NAMES, or a directory with at least one child. A missing
            // inbox gives a null listing, and the == true turns that into false.
            it.name != ".imported" &&
                (it.isFile && it.name !in ExternalModelImporter.IGNORED_NAMES ||
                 it.isDirectory && it.listFiles()?.isNotEmpty() == true)
        } == true

    fun dismissImportResult() {
        _uiState.update { it.copy(importResult = null) }
    }

    /**
     * Returns the launched Job, so a caller can wait for it. Any failure inside ClearChatDataJob
     * is swallowed.
     */
    fun clearAllHistory() = viewModelScope.launch {
        runCatching { ClearChatDataJob(this@SettingsViewModel).run() }
    }

    /** Deletes a model pack, which also stops its download. */
    fun deleteModel(kind: BallKind) {
        viewModelScope.launch {
            // Deletion errors are ignored. The state is still reset to Idle and the cards
            // refreshed, so the UI reflects whatever remains on disk.
            runCatching { modelInstaller.deleteKind(kind) }
            modelDownloader.getOrCreate(kind).value = ModelDownloadState.Idle
            refresh()
        }
    }

    /** A model pack's download (the settings row's download button). */
    fun startDownload(kind: BallKind) {
        // Starting is published before the collector check, so a repeated tap still sets it even
        // when a collector is already running.
        modelDownloader.getOrCreate(kind).value = ModelDownloadState.Starting
        val collector = downloadStateCollectors[kind]
        // A live collector for this kind is reused. A completed or cancelled one is replaced
        // below.
        if (collector != null && collector.isActive) return
        // One collector per kind keeps the screen current while the download runs.
        downloadStateCollectors[kind] = viewModelScope.launch {
            // Each emitted state is added to the map from modelStates; the pair overrides any
            // earlier entry for this kind. For example, {A: Done} with B emitting Progress becomes
            // {A: Done, B: Progress}.
            modelDownloader.getOrCreate(kind).collect { st ->
                _uiState.update { it.copy(downloadStates = it.modelStates + (kind to st)) }
                refresh()
            }
        }
    }

    /**
     * The job collecting the current DownloadManager monitor flow. It is replaced on each
     * successful enqueue and cancelled by cancelLlmDownload.
     */
    private var llmPollJob: Job? = null

    /**
     * Download the summary LLM, starting at the selected source and moving on
     * to the next source when one fails. Progress is published through
     * _llmDownloadStatus.
     */
    fun startLlmDownloadWithFailover(variant: LlmVariant = LlmVariant.QWEN3_0_6B_Q4) {
        // Errors from a previous run are dropped, so the final message lists only this run's
        // failures.
        perSourceErrors.clear()
        val sources = DownloadSource.entries
        // indexOf gives -1 if the selected source is not among the entries; coerceAtLeast(0) then
        // starts from the first source.
        val startIdx = sources.indexOf(_llmDownloadSource.value).coerceAtLeast(0)
        attemptLlmDownload(variant, sources, startIdx)
    }

    /**
     * Recursive failover: each call tries sources[startIdx]. A refused enqueue moves to the next
     * index after 1.5 s, and a monitored failure moves on at once. With three sources, the call
     * for index 3 ends the chain with an error.
     */
    internal fun attemptLlmDownload(
        variant: LlmVariant,
        sources: List<DownloadSource>,
        startIdx: Int,
    ) {
        if (startIdx >= sources.size) {
            val msg = buildString {
                append("All download sources failed. Use Import as fallback.\n")
                // perSourceErrors is a LinkedHashMap, so the lines follow the order in which
                // sources first failed. If it is empty, only the heading remains, and trimEnd
                // removes its trailing newline.
                perSourceErrors.entries.joinToString("\n") { (s, e) ->
                    "• ${s.name}: $e"
                }.let { if (it.isNotBlank()) append(it) }
            }
            _llmDownloadStatus.value = DownloadStatus.Error(msg.trimEnd())
            return
        }
        val source = sources[startIdx]
        _llmDownloadSource.value = source
        // Every source writes to the same fixed file, the one refresh(), cancelLlmDownload and
        // clearLlmModel also use.
        val target = File(appContext.filesDir, "models/qwen.gguf")
        target.parentFile?.mkdirs()
        val url = source.urlBuilder(variant.fileName)
        val id = modelDownloadManager.enqueueDownload(
            url = url,
            destFile = target,
            title = variant.displayName,
            description = "Halcyon summary LLM",
        )
        // An id of -1 is treated as a refused enqueue. The retry is launched in a coroutine so
        // that this function returns immediately.
        if (id == -1L) {
            perSourceErrors[source] = "DownloadManager refused enqueue"
            // Move on to the next source
            viewModelScope.launch {
                delay(1500L)
                attemptLlmDownload(variant, sources, startIdx + 1)
            }
            return
        }
        // Enqueued: this source no longer counts as failed
        perSourceErrors.remove(source)
        // The id is recorded in ModelSettings. cancelLlmDownload reads an id back from the
        // llm_download_id preference in order to cancel it.
        modelPreferences.setLlmDownloadId(id)
        _llmDownloadStatus.value = DownloadStatus.Downloading(0, stripHttp(url))

        // The previous monitor is cancelled first, so only one collector writes the LLM status.
        // When this runs from the Failed branch below, the job being cancelled is that same
        // collector, and it ends at its next suspension.
        llmPollJob?.cancel()
        llmPollJob = viewModelScope.launch {
            // Pending shows 0 %, Progress shows its percentage, Finished checks the file before
            // reporting Ready, and Failed records the error and tries the next source.
            modelDownloadManager.monitor(id).collect { status ->
                when (status) {
                    is DmDownloadStatus.Pending ->
                        _llmDownloadStatus.value = DownloadStatus.Downloading(0, stripHttp(url))
                    is DmDownloadStatus.Progress ->
                        _llmDownloadStatus.value = DownloadStatus.Downloading(status.pct, stripHttp(url))
                    is DmDownloadStatus.Finished -> {
                        // A finished download whose target is missing or zero-length is reported
                        // as an error. The engine is re-initialised only when the file is present,
                        // and init errors are swallowed.
                        if (target.exists() && target.length() > 0L) {
                            _llmDownloadStatus.value = DownloadStatus.Ready
                            runCatching { (llmEngine as LlmManager).init() }
                            refresh()
                        } else {
                            _llmDownloadStatus.value = DownloadStatus.Error(
                                "Download succeeded but file not found at expected path")
                        }
                    }
                    is DmDownloadStatus.Failed -> {
                        perSourceErrors[source] = status.msg ?: "unknown failure"
                        // Failover continues over DownloadSource.entries. When called from
                        // startLlmDownloadWithFailover, that is the same list that was passed in.
                        attemptLlmDownload(variant, DownloadSource.entries, startIdx + 1)
                    }
                }
            }
        }
    }

    internal fun stripHttp(url: String): String =
        url.removePrefix("https://").removePrefix("http://").substringBefore('/')

    fun dismissLlmDownloadStatus() { _llmDownloadStatus.value = DownloadStatus.Idle }

    fun selectLlmDownloadSource(source: DownloadSource) {
        _llmDownloadSource.value = source
    }

    /** Language tag of the per-app UI locale, or null when the app follows the system. */
    fun getCurrentUiLocaleTag(): String? {
        // AppCompat returns an empty list when the app follows the system. Otherwise the first
        // locale's language tag is returned, for example "pt-BR".
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return null
        return locales[0]?.toLanguageTag()
    }

    fun setUiLocale(tag: String?) {
        // A null or blank tag selects the empty locale list, so the system locale applies. Any
        // other tag is parsed by Locale.forLanguageTag, so "ja" selects Japanese.
        val locales = if (tag != null && !tag.isBlank()) {
            LocaleListCompat.create(Locale.forLanguageTag(tag))
        } else {
            LocaleListCompat.getEmptyLocaleList()
        }
        // AppCompat applies the new locale to running activities, which it may recreate. The
        // preference and the flow are updated afterwards with the tag exactly as given.
        AppCompatDelegate.setApplicationLocales(locales)
        modelPreferences.prefs.edit().putString("ui_locale_tag", tag).apply()
        _uiLocaleTag.value = tag
    }

    fun setBallTargetLang(lang: String?) {
        // Storing null clears the saved value, so the flow starts as null on the next launch.
        modelPreferences.prefs.edit().putString("ball_target_lang", lang).apply()
        _ballTargetLang.value = lang
    }

    /** Start downloading the CAM++ speaker embedding model. */
    fun startCamplusDownload() {
        // An already usable model short-circuits to Ready without enqueueing anything.
        if (modelPreferences.isCampplusModelReady) {
            _camplusDownloadStatus.value = DownloadStatus.Ready
            return
        }
        // The download goes to app-specific external storage. On completion it is copied to
        // filesDir/models, and that internal path is the one saved as the model path.
        val target = File(appContext.getExternalFilesDir("models"), "campplus.onnx")
        val legacyTarget = File(appContext.filesDir, "models/campplus.onnx")
        // mkdirs results and errors are ignored. A missing directory would then show up as an
        // enqueue or copy failure.
        runCatching { target.parentFile?.mkdirs(); legacyTarget.parentFile?.mkdirs() }
        // Only an exception from enqueueDownload reaches onFailure; any returned id is stored and
        // polled.
        val result = runCatching {
            modelDownloadManager.enqueueDownload(
                url = CAMPPLUS_URL,
                destFile = target,
                title = "Downloading Speaker Diarization Model",
                description = "campplus.onnx (~27 MB)",
            )
        }
        result.fold(
            onSuccess = { id ->
                modelPreferences.setCampplusDownloadId(id)
                _camplusDownloadStatus.value = DownloadStatus.Downloading(0, CAMPPLUS_URL_LABEL)
                viewModelScope.launch {
                    // Polls every 800 ms until Finished or Failed. A null poll result waits for
                    // the next round. Apart from those two states, the loop ends only when
                    // viewModelScope is cancelled.
                    while (true) {
                        delay(800)
                        when (val info = modelDownloadManager.poll(id)) {
                            null -> continue
                            is DmDownloadStatus.Pending ->
                                _camplusDownloadStatus.value = DownloadStatus.Downloading(0, CAMPPLUS_URL_LABEL)
                            is DmDownloadStatus.Progress ->
                                _camplusDownloadStatus.value = DownloadStatus.Downloading(info.pct, CAMPPLUS_URL_LABEL)
                            is DmDownloadStatus.Finished -> {
                                // The file is copied with overwrite rather than moved, so the
                                // external download remains. A copy error becomes an Error with
                                // the exception message, or with its class name if there is no
                                // message.
                                if (target.exists() && target.length() > 0) {
                                    try {
                                        target.copyTo(legacyTarget, overwrite = true)
                                        modelPreferences.setCampplusModelPath(legacyTarget.absolutePath)
                                        _camplusDownloadStatus.value = DownloadStatus.Ready
                                    } catch (e: Throwable) {
                                        _camplusDownloadStatus.value = DownloadStatus.Error(
                                            "Copy failed: ${e.message ?: e.javaClass.simpleName}"
                                        )
                                    }
                                } else {
                                    _camplusDownloadStatus.value = DownloadStatus.Error("Downloaded file missing")
                                }
                                return@launch
                            }
                            is DmDownloadStatus.Failed -> {
                                _camplusDownloadStatus.value = DownloadStatus.Error(info.msg ?: "Download failed")
                                return@launch
                            }
                        }
                    }
                }
            },
            onFailure = { err ->
                _camplusDownloadStatus.value = DownloadStatus.Error(err.localizedMessage ?: "Enqueue failed")
            },
        )
    }

    /**
     * The stored id is read from the campplus_download_id preference, and -1 means none was
     * recorded. The external file is deleted and the status reset to Idle whether or not an id
     * existed.
     */
    fun cancelCamplusDownload() {
        val id = modelPreferences.prefs.getLong("campplus_download_id", -1L)
        if (id != -1L) {
            modelDownloadManager.cancelDownload(id)
            modelPreferences.setCampplusDownloadId(-1L)
        }
        runCatching { File(appContext.getExternalFilesDir("models"), "campplus.onnx").delete() }
        _camplusDownloadStatus.value = DownloadStatus.Idle
    }

    /**
     * Removes only the internal copy that the finished download was copied to. The result of
     * delete() is ignored.
     */
    fun deleteCamplusModel() {
        File(appContext.filesDir, "models/campplus.onnx").delete()
        _camplusDownloadStatus.value = DownloadStatus.Idle
    }

    /**
     * The download address and the short label shown in the status in place of the full URL.
     */
    companion object {
        private const val CAMPPLUS_URL = "https://github.com/k2-fsa/sherpa-onnx/releases/download/speaker-recongition-models/wespeaker_en_voxceleb_CAM++_LM.onnx"
        private const val CAMPPLUS_URL_LABEL = "github.com/k2-fsa"
    }

    /**
     * Cancels the recorded DownloadManager id, stops the monitor job, deletes the partial file and
     * resets to Idle. The job is cancelled before the reset, so a late Progress emission cannot
     * overwrite Idle.
     */
    fun cancelLlmDownload() {
        val id = modelPreferences.prefs.getLong("llm_download_id", -1L)
        if (id != -1L) {
            modelDownloadManager.cancelDownload(id)
            modelPreferences.setLlmDownloadId(-1L)
        }
        llmPollJob?.cancel(); llmPollJob = null
        val target = File(appContext.filesDir, "models/qwen.gguf")
        modelDownloadManager.deleteDownloadFile(target)
        _llmDownloadStatus.value = DownloadStatus.Idle
    }

    /**
     * Clear the current LLM — stops the engine, deletes the model file and
     * returns the UI to the "no model" state.
     */
    fun clearLlmModel() {
        // The engine is closed before its model file is deleted, and each step swallows its own
        // errors. refresh() then rebuilds the LLM card from the file check and the engine's
        // isReady.
        viewModelScope.launch {
            runCatching { (llmEngine as? LlmManager)?.close() }
            runCatching {
                val f = File(appContext.filesDir, "models/qwen.gguf")
                if (f.exists()) f.delete()
            }
            refresh()
        }
    }

    // ── Refresh ───────────────────────────────────────────────────────────────
    fun refresh() {
        val modelFile = File(appContext.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
        // Files under 1 MB are treated as incomplete downloads.
        val mtFileOk = modelFile.exists() && modelFile.length() > 1_000_000L
        val llmFile = File(appContext.filesDir, "models/qwen.gguf")
        // Engine state is read synchronously. When refresh() runs from the statusLine collector,
        // it sees the value that triggered it.
        val mtReady = mtEngine.isReady
        val mtStatus = (mtEngine as MtEngineImpl).statusLine.value

        // All cards are rebuilt in one update, so collectors never observe a half-updated state.
        _uiState.update { s ->
            val mtPath = if (modelFile.exists()) modelFile.absolutePath else null
            val mtSize = if (modelFile.exists()) modelFile.length() else 0L
            val llmSize = if (llmFile.exists()) llmFile.length() else 0L
            // The LLM counts as available when the engine is up or a complete file is on disk.
            val llmReady = llmEngine.isReady ||
                llmFile.let { it.exists() && it.length() > 1_000_000L }
            // ASR cards take their paths from stored preferences, with folder fallbacks. JA and KO
            // are also marked ready whenever the SenseVoice model is present, so one SenseVoice
            // install marks both rows ready.
            s.copy(
                mtModel = s.mtModel.copy(
                    path = mtPath, fileSizeBytes = mtSize, isReady = mtReady,
                    debugLine = if (mtFileOk && !mtReady) mtStatus else null,
                    hasFileOnDisk = mtFileOk
                ),
                llmModel = s.llmModel.copy(
                    path = if (llmFile.exists()) llmFile.absolutePath else null, fileSizeBytes = llmSize,
                    isReady = llmReady
                ),
                zhEnAsr = s.zhEnAsr.copy(
                    path = modelPreferences.prefs.getString("zh_en_asr_dir", null),
                    isReady = modelPreferences.findModelDir("zh_en_asr_dir", listOf("asr/zh-en"))
                ),
                jaExtraAsr = s.jaExtraAsr.copy(
                    // Falls back to the bundled folder, then to the SenseVoice model.
                    path = modelPreferences.prefs.getString("ja_asr_dir", null)
                        ?: (if (File(appContext.filesDir, "models/asr/ja").isDirectory) "models/asr/ja" else null)
                        ?: (if (modelPreferences.isSenseVoiceModelPresent) "models/asr/sensevoice" else null),
                    isReady = modelPreferences.isSenseVoiceModelPresent || modelPreferences.findModelDir("ja_asr_dir", listOf("models/asr/ja"))
                ),
                koExtraAsr = s.koExtraAsr.copy(
                    // Same fallback order as JA.
                    path = modelPreferences.prefs.getString("ko_asr_dir", null)
                        ?: (if (File(appContext.filesDir, "models/asr/ko").isDirectory) "models/asr/ko" else null)
                        ?: (if (modelPreferences.isSenseVoiceModelPresent) "models/asr/sensevoice" else null),
                    isReady = modelPreferences.isSenseVoiceModelPresent || modelPreferences.findModelDir("ko_asr_dir", listOf("models/asr/ko"))
                ),
                whisperExtraAsr = s.whisperExtraAsr.copy(
                    path = modelPreferences.whisperModelDir,
                    isReady = modelPreferences.isWhisperBaseModelPresent
                ),
                senseVoiceAsr = s.senseVoiceAsr.copy(
                    path = if (modelPreferences.isSenseVoiceModelPresent) "models/asr/sensevoice" else null,
                    isReady = modelPreferences.isSenseVoiceModelPresent
                )
            )
        }
        // Storage totals are recomputed on every refresh, and so after each action that ends with
        // refresh().
        refreshStorage()
    }

    private fun refreshStorage() {
        // Memo audio storage
        val memosDir = File(appContext.filesDir, "memos")
        // walkTopDown counts files in every subfolder. A missing memos folder gives 0.
        val memoBytes =
            if (memosDir.isDirectory) memosDir.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
            else 0L
        _uiState.update { it.copy(memoStorageBytes = memoBytes) }

        // Model storage per kind. Single-file kinds count only their model file,
        // multi-file kinds count everything in their folder except the manifest.
        val storageEntries = ArrayList<AsrSlotMapping>()
        // Kinds whose folder does not exist are skipped.
        for (kind in BallKind.entries) {
            val dir = modelInstaller.getKindDir(kind)
            if (!dir.isDirectory) continue
            // kind.files must be non-empty, because first() throws otherwise. With no archive
            // entries, the kind is a single file named by the last segment of relativePath, or of
            // the URL when relativePath is empty. For example, an empty relativePath and the URL
            // ".../v1/model.onnx" give model.onnx.
            val sizeBytes: Long = if (kind.files.first().archiveEntries.isEmpty()) {
                val entry = kind.files.first()
                val name = entry.relativePath.ifEmpty { entry.url }.substringAfterLast('/')
                val f = File(dir, name)
                if (f.exists()) f.length() else 0L
            } else {
                // manifest.json is excluded, so only model data is counted.
                dir.walkTopDown().filter { it.isFile && it.name != "manifest.json" }.map { it.length() }.sum()
            }
            // Kinds totalling zero bytes get no slice.
            if (sizeBytes > 0) storageEntries.add(AsrSlotMapping(
                label = kind.name.lowercase(),
                bytes = sizeBytes,
                color = when (kind.ordinal) {
                    // The colour is chosen by enum ordinal. The first five kinds get fixed colours
                    // and any later kind shares the last one, so reordering BallKind changes the
                    // colours.
                    0 -> Color(0xFF2196F3)
                    1 -> Color(0xFF4CAF50)
                    2 -> Color(0xFFFF9800)
                    3 -> Color(0xFF9C27B0)
                    4 -> Color(0xFFE91E63)
                    else -> Color(0xFF00BCD4)
                }
            ))
        }
        _uiState.update { it.copy(storageSlices = storageEntries) }
    }

    fun cancelDeleteMtModel() {
        _uiState.update { it.copy(mtModel = it.mtModel.copy(showDeleteConfirm = false)) }
    }
    /**
     * requestDeleteMtModel shows the confirmation and cancelDeleteMtModel hides it. Only
     * confirmDeleteMtModel acts.
     */
    fun requestDeleteMtModel() {
        _uiState.update { it.copy(mtModel = it.mtModel.copy(showDeleteConfirm = true)) }
    }
    /**
     * Closes the engine, blanks the MT card and hides the dialog in one update, then resets the
     * engine state. Errors from close and clearState are ignored.
     */
    fun confirmDeleteMtModel() {
        viewModelScope.launch {
            runCatching { (mtEngine as? MtEngineImpl)?.close() }
            _uiState.update {
                it.copy(
                    mtModel = it.mtModel.copy(
                        path = null, fileSizeBytes = 0L,
                        isReady = false, showDeleteConfirm = false
                    ),
                )
            }
            runCatching { (mtEngine as? MtEngineImpl)?.clearState() }
        }
    }
    fun importAsrFolder(treeUri: Uri, slot: AsrSlot) {
        viewModelScope.launch {
            // The importing flag is set before the import and cleared on both outcomes. On
            // success, only an engine that is already ready is closed and re-initialised to pick
            // up the new folder.
            updateAsrSlot(slot) { it.copy(isImporting = true) }
            val result = asrFolderImporter.importFolder(treeUri, slot)
            result.fold(
                onSuccess = {
                    if (asrEngine.isReady) {
                        // close and initAsync share one runCatching, so if close throws, initAsync
                        // is skipped.
                        runCatching { asrEngine.close(); asrEngine.initAsync() }
                    }
                    updateAsrSlot(slot) { it.copy(isImporting = false, lastError = null) }; refresh()
                },
                onFailure = { e -> updateAsrSlot(slot) { it.copy(isImporting = false, lastError = e.message ?: "Import failed") } }
            )
        }
    }
    /**
     * Steps run in order: the importer's record is cleared, the folder is reset on the IO
     * dispatcher, and only after that finishes are the slot's UI replaced with defaults and the
     * cards refreshed.
     */
    fun clearAsrSlot(slot: AsrSlot) {
        viewModelScope.launch {
            asrFolderImporter.clear(slot)
            withContext(Dispatchers.IO) { asrModelFolderResetCoroutine(this@SettingsViewModel, slot) }
            updateAsrSlot(slot) { AsrExtraSlotUi() }; refresh()
        }
    }

    fun clearAsrImportError(slot: AsrSlot) {
        updateAsrSlot(slot) { it.copy(lastError = null) }
    }
    /**
     * Applies a transform to the matching slot field. The when is used as an expression and must
     * be exhaustive, so a new AsrSlot value must be handled here or this stops compiling.
     */
    internal fun updateAsrSlot(slot: AsrSlot, transform: (AsrExtraSlotUi) -> AsrExtraSlotUi) {
        _uiState.update { s -> when (slot) {
            AsrSlot.ZH_EN -> s.copy(zhEnAsr = transform(s.zhEnAsr))
            AsrSlot.JA -> s.copy(jaExtraAsr = transform(s.jaExtraAsr))
            AsrSlot.KO -> s.copy(koExtraAsr = transform(s.koExtraAsr))
            AsrSlot.WHISPER -> s.copy(whisperExtraAsr = transform(s.whisperExtraAsr))
            AsrSlot.SENSEVOICE -> s.copy(senseVoiceAsr = transform(s.senseVoiceAsr))
        } }
    }
    fun importMtFile(uri: Uri) { viewModelScope.launch {
        _uiState.update { it.copy(isMtImporting = true, mtImportError = null) }
        // The import runs on IO. On success there are three outcomes: init leaves the engine not
        // ready (an error is shown and the file kept), init throws (an error with its message), or
        // the engine becomes ready (the error is cleared). refresh() runs after each of them.
        val r = withContext(Dispatchers.IO) { ImportMtModel(this@SettingsViewModel, uri) }
        r.fold(
            onSuccess = {
                // Reset the engine state so the reload does not skip init.
                runCatching { (mtEngine as? MtEngineImpl)?.clearState() }
                try {
                    (mtEngine as? MtEngineImpl)?.init()
                    if (!mtEngine.isReady) {
                        // Keep the file so the user can retry without re-importing.
                        _uiState.update { it.copy(isMtImporting = false, mtImportError = "Model loaded but init did not reach Ready state. See debug line above, then retry.") }
                        refresh(); return@launch
                    }
                } catch (e: Exception) {
                    _uiState.update { it.copy(isMtImporting = false, mtImportError = "Init threw: ${e.message ?: "unknown"}") }
                    refresh(); return@launch
                }
                _uiState.update { it.copy(isMtImporting = false, mtImportError = null) }
                refresh()
            },
            onFailure = { e -> _uiState.update { it.copy(isMtImporting = false, mtImportError = e.message ?: "Import failed") } }
        )
    } }
    fun clearMtImportError() { _uiState.update { it.copy(mtImportError = null) } }

    // ── LLM ─────────────────────────────────────────────────────────────────
    fun importLlmFile(uri: Uri) { viewModelScope.launch {
        _uiState.update { it.copy(isLlmImporting = true, llmImportError = null) }
        // Same flow as importMtFile, except that engine init runs in a separate coroutine that is
        // not awaited. The importing flag clears and refresh() runs before the model has loaded,
        // and init errors are swallowed.
        val r = withContext(Dispatchers.IO) { ImportLlmModel(this@SettingsViewModel, uri) }
        r.fold(
            onSuccess = {
                // Re-init so the imported model becomes the active one.
                viewModelScope.launch {
                    runCatching { (llmEngine as? LlmManager)?.init() }
                }
                _uiState.update { it.copy(isLlmImporting = false, llmImportError = null) }
                refresh()
            },
            onFailure = { e -> _uiState.update { it.copy(isLlmImporting = false, llmImportError = e.message ?: "Import failed") } }
        )
    } }
    fun clearLlmImportError() { _uiState.update { it.copy(llmImportError = null) } }
    /**
     * Only changes the selection in the UI. startLlmDownloadWithFailover receives its variant as a
     * parameter.
     */
    fun selectLlmVariant(variant: LlmVariant) { _uiState.update { it.copy(llmVariant = variant) } }

    // ── Auto-cleanup ───────────────────────────────────────────────────────
    fun setAutoCleanupEnabled(enabled: Boolean) {
        // Stored under the same keys the init block reads, so the value survives a restart.
        modelPreferences.prefs.edit().putBoolean("auto_cleanup_enabled", enabled).apply()
        _uiState.update { it.copy(autoCleanupEnabled = enabled) }
    }
    fun setCleanupDays(days: Int) {
        modelPreferences.prefs.edit().putInt("cleanup_days", days).apply()
        _uiState.update { it.copy(cleanupDays = days) }
    }
    fun deleteMemoAudioFiles() {
        // Runs on IO. It deletes only .wav, .pcm and .raw files directly inside memos, then clears
        // the audio paths in the database. A failure skips the remaining steps of runCatching, but
        // the dialog is still dismissed and storage refreshed; StateFlow updates work from this
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val memosDir = File(appContext.filesDir, "memos")
                memosDir.listFiles()?.forEach { file ->
                    if (file.extension in listOf("wav", "pcm", "raw")) file.delete()
                }
                // Also clear file paths from DB
                memoDao.clearAllAudioPaths()
            }
            dismissDeleteMemoAudioConfirm()
            refresh()  // updates storage display
        }
    }

    fun showDeleteMemoAudioConfirm() {
        _uiState.update { it.copy(showDeleteMemoAudioConfirm = true) }
    }
    fun dismissDeleteMemoAudioConfirm() {
        _uiState.update { it.copy(showDeleteMemoAudioConfirm = false) }
    }

    fun importTtsFile(kind: BallKind, uri: Uri) {
        viewModelScope.launch {
            // Failures are ignored; only a successful import refreshes the cards.
            modelDownloader.importFromUri(kind, uri)
                .onSuccess { refresh() }
        }
    }

    fun importZipBundle(uri: Uri) {
        viewModelScope.launch {
            // The finally block clears the scanning flag on both outcomes. Any successful zip
            // import is followed by refresh().
            try {
                _uiState.update { it.copy(isImportScanning = true) }
                val result = externalModelImporter.importZip(uri)
                _uiState.update { it.copy(importResult = result) }
                refresh()
            } catch (e: Exception) {
                _uiState.update { s ->
                    s.copy(importResult = ImportResult(
                        installed = emptyList(),
                        skipped = emptyList(),
                        errors = listOf("Import failed: ${e.message}")))
                }
            } finally {
                _uiState.update { it.copy(isImportScanning = false) }
            }
        }
    }

    /** Opens the first mirror of an extra ASR model in the browser. */
    fun downloadAsrModel(model: AsrDownloadPack) {
        // NEW_TASK is needed because the activity is started from the application context. first()
        // throws when there are no mirrors, and runCatching absorbs that along with a missing
        // browser.
        runCatching {
            appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.mirrors.first().url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Removing an extra ASR model clears its slot, as clearAsrSlot does.
     */
    fun deleteAsrModel(model: AsrDownloadPack) = clearAsrSlot(model.slot)

    /** A kind counts as installed when its manifest lists files and every listed file is non-empty. */
    fun isModelInstalled(kind: BallKind): Boolean {
        // manifest.json is read with regular expressions. The files pattern ends at the first ']',
        // and names are split on commas, so the array is expected to be flat, with quoted names
        // that contain neither.
        val manifestFile = File(modelInstaller.getKindDir(kind), "manifest.json")
        val manifest: ModelManifest? = if (manifestFile.exists()) {
            runCatching {
                val content = manifestFile.readText()
                val kindMatch = Regex("\"kind\"\\s*:\\s*\"(\\w+)\"").find(content)
                // For example, "files": ["a.onnx", "b.txt"] captures "a.onnx", "b.txt", which
                // splits and has its quotes removed to give [a.onnx, b.txt].
                val filesMatch = Regex("\"files\"\\s*:\\s*\\[(.*?)]").find(content)
                val totalBytesMatch = Regex("\"totalBytes\"\\s*:\\s*(-?\\d+)").find(content)
                val installedAtMatch = Regex("\"installedAt\"\\s*:\\s*(-?\\d+)").find(content)
                val kindName = kindMatch?.groupValues?.get(1) ?: ""
                val filesList = filesMatch?.groupValues?.get(1)
                    ?.split(',')
                    ?.map { field ->
                        val trimmed = field.trim()
                        // The length check keeps a lone quote character from being stripped; it
                        // stays as it is.
                        if (trimmed.length >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                            trimmed.substring(1, trimmed.length - 1)
                        } else {
                            trimmed
                        }
                    }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                // Numbers that are missing or unparseable become 0. Any exception in this block
                // makes the manifest null.
                val totalBytes = totalBytesMatch?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                val installedAt = installedAtMatch?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                ModelManifest(kindName, filesList, totalBytes, installedAt)
            }.getOrNull()
        } else {
            null
        }
        // A missing or unreadable manifest, or one with no files, counts as not installed.
        if (manifest == null || manifest.files.isEmpty()) return false

        val kindDir = modelInstaller.getKindDir(kind)
        // Each listed name is resolved under the kind's folder and must exist with a length above
        // zero. One missing or empty file makes the result false.
        return manifest.files.all { filename ->
            val f = File(kindDir, filename)
            f.exists() && f.length() > 0L
        }
    }
}
