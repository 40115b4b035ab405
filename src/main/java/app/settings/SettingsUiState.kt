/*
 * Immutable snapshot of the settings screen. It holds the MT and LLM model entries, import
 * progress and errors, and one AsrExtraSlotUi per ASR slot. It also holds memo cleanup and storage
 * figures, download states, import scan results and the theme. The secondary constructor builds
 * the starting state: import flags false, errors and results null, each slot a default
 * AsrExtraSlotUi, storage 0 and collections empty. themeMode falls back to "system".
 */
package app.settings

import app.bundle.ImportSummary

/**
 * Every field is val, so updates are made by copy. downloadStates and storageSlices are
 * star-projected, so readers must cast their entries.
 */
data class SettingsUiState(
    val mtModel: ModelEntry,
    val llmModel: ModelEntry,
    val llmVariant: LlmVariant,
    val isMtImporting: Boolean,
    val showLlmEntry: Boolean,
    val mtImportError: String?,
    val isLlmImporting: Boolean,
    val llmImportError: String?,
    val zhEnAsr: AsrExtraSlotUi,
    val jaExtraAsr: AsrExtraSlotUi,
    val koExtraAsr: AsrExtraSlotUi,
    val whisperExtraAsr: AsrExtraSlotUi,
    val senseVoiceAsr: AsrExtraSlotUi,
    val autoCleanupEnabled: Boolean,
    val cleanupDays: Int,
    val memoStorageBytes: Long,
    val showDeleteMemoAudioConfirm: Boolean,
    val downloadStates: Map<*, *>,
    val isImportScanning: Boolean,
    val importResult: ImportSummary?,
    val storageSlices: List<*>,
    val themeMode: String = "system",
) {
    /** The view model's starting state: the given entries, nothing imported, scanned or stored. */
    constructor(
        mtModel: ModelEntry,
        llmModel: ModelEntry,
        llmVariant: LlmVariant,
        autoCleanupEnabled: Boolean,
        cleanupDays: Int,
    ) : this(
        mtModel, llmModel, llmVariant,
        isMtImporting = false, showLlmEntry = false, mtImportError = null,
        isLlmImporting = false, llmImportError = null,
        zhEnAsr = AsrExtraSlotUi(), jaExtraAsr = AsrExtraSlotUi(), koExtraAsr = AsrExtraSlotUi(),
        whisperExtraAsr = AsrExtraSlotUi(), senseVoiceAsr = AsrExtraSlotUi(),
        autoCleanupEnabled = autoCleanupEnabled, cleanupDays = cleanupDays,
        memoStorageBytes = 0L, showDeleteMemoAudioConfirm = false,
        downloadStates = emptyMap<Any?, Any?>(), isImportScanning = false, importResult = null,
        storageSlices = emptyList<Any?>(),
    )
}
