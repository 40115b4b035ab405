/*
 * Builds the settings screen from a SettingsViewModel. settingsScreen collects the view model's UI
 * state and its four font-scale flows, registers the document pickers and lays out the sections:
 * appearance, text size, models, model packs, ASR, storage with auto-cleanup, and about, plus
 * three confirmation dialogs. The card composables below (model pack, extra ASR slot, MT, LLM and
 * CAM++) take only values and callbacks and all draw through ModelCard; the two dropdowns keep
 * only their expanded flag. Picker results come back through remembered handlers: three file
 * pickers pass their Uri to SettingsActionHandler, while the archive and folder pickers read
 * importTarget, which openImportPicker sets just before it launches them.
 */
package app.settings

import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bundle.ActivationStatus
import app.compose.lambdas.LangEntry
import app.modeldownload.DownloadSource
import app.model.BallState
import app.storage.AsrSlotMapping
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel
import java.util.Locale

/** The settings screen and its rows. */
object SettingsComponents {

    /**
     * Settings (route settings): the first commit's sections (appearance, text size per screen, the
     * model cards, model packs, extra ASR slots, delete memo audio, licence, about) under their
     * titles, the ASR model packs, storage use, auto-cleanup and clear history.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun settingsScreen(
        onBack: () -> Unit,
        onOpenLicense: () -> Unit,
        onOpenSource: () -> Unit,
        onOpenPrivacy: () -> Unit,
        viewModel: SettingsViewModel,
        onNotificationSettings: () -> Unit = {},
    ) {
        // The State holder, not just its value, is passed on to SettingsSectionLambda,
        // SettingsSectionContent and SettingsSectionContent2. s is this composition's snapshot and
        // is used for the inline rows and dialogs.
        val state = viewModel.uiState.collectAsState()
        val s = state.value
        // context is needed only by Formatter.formatShortFileSize for the storage and file-size
        // lines.
        val context = LocalContext.current
        // The three pickers hand their Uri to SettingsActionHandler: 3 bundle, 4 MT file, 5 LLM file.
        val bundleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 3) })
        // Each handler is remembered per view model, so recomposition does not hand the launcher a
        // new callback object.
        val mtLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 4) })
        val llmLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 5) })
        // importTarget is shared by both import pickers. openImportPicker stores either a
        // BallState or an AsrModel here right before it launches, and each result callback acts
        // only when the stored value has the type it expects. A folder pick therefore never lands
        // on a pack, and an archive pick never lands on a slot.
        val importTarget = remember { mutableStateOf<Any?>(null) }
        // The folder callback is not a coroutine, so the suspending ApplyAsrModelFile runs in this
        // scope. The scope is cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        // OpenDocumentTree returns a folder Uri, or null when the user backs out; null is ignored.
        val slotLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            val slot = importTarget.value
            // ApplyAsrModelFile imports the folder and records it under the slot's preference key.
            if (uri != null && slot is AsrModel) scope.launch { ApplyAsrModelFile(slot, uri, viewModel) }
        }
        // This is the archive picker for the model-pack rows. A cancelled pick gives null and does
        // nothing; otherwise the file goes to importTtsFile with the stored kind.
        val kindLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            val kind = importTarget.value
            if (uri != null && kind is BallState) viewModel.importTtsFile(kind, uri)
        }
        // The argument order matters: kindLauncher is the archive launcher and slotLauncher the
        // folder launcher, matching PermissionLauncher's archiveLauncher and folderLauncher. The
        // object is built again only when a launcher instance changes.
        val callbacks = remember(kindLauncher, slotLauncher) { PermissionLauncher(importTarget, kindLauncher, slotLauncher) }
        // selection is the receiver of openImportPicker and is also handed to both
        // SettingsSectionContent2 calls.
        val selection = remember { mutableStateOf<AsrExtraSlotUi?>(null) }
        // This flag shows the clear-history dialog. The storage Surface sets it to true; dismiss
        // and confirm set it back to false, and confirm also clears all history.
        val showClearAll = remember { mutableStateOf(false) }
        // The four screen font scales are collected separately and passed as State holders to the
        // text-size section.
        val dialogueFont = viewModel.dialogueFontScale.collectAsState()
        val captionFont = viewModel.captionFontScale.collectAsState()
        val memoFont = viewModel.memoFontScale.collectAsState()
        val scanFont = viewModel.scanFontScale.collectAsState()
        // The lambda is keyed on the view model and the four holders, so it is reused across
        // recompositions while they stay the same.
        val fontSection = remember(viewModel, dialogueFont, captionFont, memoFont, scanFont) {
            SettingsSectionContent(viewModel, dialogueFont, captionFont, memoFont, scanFont) as @Composable ColumnScope.() -> Unit
        }
        // Model files waiting in the import inbox are installed when the screen opens.
        LaunchedEffect(viewModel) { if (viewModel.hasPendingImports()) viewModel.scanImport() }
        // The model section gets the three file launchers and the UI state holder, and it is kept
        // while those keys are unchanged.
        val modelSection = remember(viewModel, bundleLauncher, mtLauncher, state, llmLauncher) {
            SettingsSectionContent(viewModel, bundleLauncher, mtLauncher, state, llmLauncher) as @Composable ColumnScope.() -> Unit
        }

        // The screen scaffold has a top bar with a back button; all sections scroll in one column
        // below it.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The back arrow's content description comes from settings_cd_back,
                            // for accessibility services.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_cd_back))
                        }
                    },
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
            ) {
                // SettingsSectionLambda returns a section body that is called at once with this
                // ColumnScope. Index 0 gives the appearance section here, and index 1 is used
                // after the storage lines.
                SectionTitle(stringResource(R.string.settings_section_appearance))
                SettingsSectionLambda(viewModel, state, 0)(this)
                // Dividers separate the sections; each section opens with a SectionTitle.
                HorizontalDivider()

                SectionTitle(stringResource(R.string.settings_section_font))
                // The remembered lambda is called directly, so it draws in this column.
                fontSection()
                HorizontalDivider()

                SectionTitle(stringResource(R.string.settings_section_models))
                // The model cards come from the remembered modelSection built above.
                modelSection()
                HorizontalDivider()

                // ── Model packs: the TTS rows of the section, then the ASR kinds ──
                SectionTitle(stringResource(R.string.settings_section_model_kinds))
                // Index 0 draws the model-pack rows before the ASR kinds below, and index 1 draws
                // the ASR section.
                SettingsSectionContent2(0, callbacks, viewModel, state, selection)(this)
                // The four ASR kinds are listed here by hand. A kind with no entry in modelStates
                // falls back to EngineInfoDefaults. isModelInstalled is called again on every
                // recomposition of this loop.
                for (kind in listOf(BallState.ASR_JA, BallState.ASR_KO, BallState.ASR_WHISPER, BallState.ASR_INTL)) {
                    modelKindRow(
                        kind = kind,
                        downloadState = s.modelStates[kind] ?: EngineInfoDefaults,
                        onDownload = { viewModel.startDownload(kind) },
                        onDelete = { viewModel.deleteModel(kind) },
                        onImport = { selection.openImportPicker(callbacks, kind) },
                        isInstalled = viewModel.isModelInstalled(kind),
                    )
                }
                // This divider closes the model-pack section.
                HorizontalDivider()

                // The ASR section is filled by SettingsSectionContent2 with index 1.
                SectionTitle(stringResource(R.string.settings_section_asr))
                // The same callbacks and selection are shared with the model-pack section, so both
                // use the one importTarget.
                SettingsSectionContent2(1, callbacks, viewModel, state, selection)(this)
                HorizontalDivider()

                // ── Storage ──
                SectionTitle(stringResource(R.string.settings_section_storage))
                // Storage use comes first: one line for memo audio, then one line per ASR slot.
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Byte counts are turned into a short size string such as MB, following the
                    // device locale.
                    Text(stringResource(R.string.settings_memo_storage, Formatter.formatShortFileSize(context, s.memoStorageBytes)), style = MaterialTheme.typography.bodyMedium)
                    // Only slices that are AsrSlotMapping get a line; any other slice type in
                    // storageSlices is skipped. Each line takes its text colour from the slice.
                    s.storageSlices.filterIsInstance<AsrSlotMapping>().forEach { slice ->
                        Text(
                            stringResource(R.string.settings_model_storage, slice.label, Formatter.formatShortFileSize(context, slice.bytes)),
                            style = MaterialTheme.typography.bodySmall,
                            color = slice.color,
                        )
                    }
                }
                // The second SettingsSectionLambda section sits between the storage lines and the
                // auto-cleanup switch.
                SettingsSectionLambda(viewModel, state, 1)(this)
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // The label and the switch share one Box, aligned to opposite ends of the same
                    // row.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.settings_auto_cleanup), modifier = Modifier.align(Alignment.CenterStart))
                        // Toggling the switch only informs the view model; the row redraws when
                        // autoCleanupEnabled comes back in the state.
                        Switch(checked = s.autoCleanupEnabled, onCheckedChange = viewModel::setAutoCleanupEnabled, modifier = Modifier.align(Alignment.CenterEnd))
                    }
                    // The day choice appears only while auto-cleanup is on.
                    if (s.autoCleanupEnabled) {
                        // selectedIndex is the position of cleanupDays in this list: 30 gives 1,
                        // and a value not in the list, such as 14, gives -1.
                        val days = listOf(7, 30, 90)
                        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                            // The labels are built from the same list, so label i belongs to
                            // days[i]. The onSelect handler is remembered per view model.
                            CleanupDaysSegmentedRow(
                                items = days,
                                selectedIndex = days.indexOf(s.cleanupDays),
                                onSelect = remember(viewModel) { SettingsActionHandler(viewModel, 2) },
                                itemLabels = days.map { stringResource(R.string.settings_cleanup_days, it) },
                            )
                        }
                    }
                }
                // Tapping this only opens the confirmation; history is cleared from the dialog's
                // confirm button.
                Surface(onClick = { showClearAll.value = true }, modifier = Modifier.fillMaxWidth(), content = (ComposableLambdas(5) as @Composable () -> Unit))
                HorizontalDivider()

                SectionTitle(stringResource(R.string.settings_section_about))
                // EntityClickAction and AboutAndNotifContent return row bodies that are called at
                // once in this column.
                EntityClickAction(0, onOpenLicense)(this)
                AboutAndNotifContent(onOpenSource, onOpenPrivacy, 0)(this)
                // The notification-settings row has an empty second text; it calls
                // onNotificationSettings, which defaults to doing nothing.
                SettingsRow(stringResource(R.string.settings_notification_settings), "", onNotificationSettings)
            }
        }

        // The dialogs sit outside the scrolling column, so they show whatever the scroll position.
        // This one is shown while the state's showDeleteMemoAudioConfirm is set, and dismissing it
        // goes to the view model.
        if (s.showDeleteMemoAudioConfirm) {
            // DeleteDialogButton indices 0 and 1 are this dialog's confirm and dismiss buttons; 2
            // and 3 serve the MT delete dialog.
            AlertDialog(
                onDismissRequest = viewModel::dismissDeleteMemoAudioConfirm,
                title = (ComposableLambdas(14) as @Composable () -> Unit),
                text = (ComposableLambdas(15) as @Composable () -> Unit),
                confirmButton = (DeleteDialogButton(viewModel, 0) as @Composable () -> Unit),
                dismissButton = (DeleteDialogButton(viewModel, 1) as @Composable () -> Unit),
            )
        }
        // The MT delete confirmation is driven by mtModel.showDeleteConfirm in the UI state;
        // dismissing it calls cancelDeleteMtModel.
        if (s.mtModel.showDeleteConfirm) {
            // The title and message are plain string resources, unlike the other two dialogs.
            AlertDialog(
                onDismissRequest = viewModel::cancelDeleteMtModel,
                title = { Text(stringResource(R.string.settings_mt_delete_title)) },
                text = { Text(stringResource(R.string.settings_mt_delete_msg)) },
                confirmButton = (DeleteDialogButton(viewModel, 2) as @Composable () -> Unit),
                dismissButton = (DeleteDialogButton(viewModel, 3) as @Composable () -> Unit),
            )
        }
        // The only dialog driven by local state. Its confirm action, SettingsActionLambda 6, first
        // sets showClearAll to false and then calls clearAllHistory.
        if (showClearAll.value) {
            // Tapping outside the dialog and pressing dismiss both just hide it, without clearing
            // anything.
            AlertDialog(
                onDismissRequest = { showClearAll.value = false },
                title = (ComposableLambdas(16) as @Composable () -> Unit),
                text = (ComposableLambdas(17) as @Composable () -> Unit),
                confirmButton = {
                    TextButton(onClick = remember(viewModel) { SettingsActionLambda(6, viewModel, showClearAll) }, content = ComposableSingletonsLambda(17) as @Composable RowScope.() -> Unit)
                },
                dismissButton = { TextButton(onClick = { showClearAll.value = false }, content = ComposableSingletonsLambda(19) as @Composable RowScope.() -> Unit) },
            )
        }
    }

    @Composable
    private fun SectionTitle(text: String) {
        // Section headings use the primary colour, with 16 dp above them to set each section apart
        // from the one before.
        Text(
            text,
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        )
    }

    /** App language: a button with the current language that opens the list; null follows the system. */
    @Composable
    fun appLanguageDropdown(currentTag: String?, onSelect: (String?) -> Unit) {
        // expanded is local to each dropdown, so only one open menu is tracked per instance.
        val expanded = remember { mutableStateOf(false) }
        val follow = stringResource(R.string.settings_follow_system)
        // A null or blank tag shows the follow-system text. Any other tag shows the language's
        // name in that language, for example "de" gives "Deutsch".
        fun label(tag: String?): String =
            if (tag.isNullOrBlank()) follow else Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
        Box {
            OutlinedButton(onClick = { expanded.value = true }) { Text(label(currentTag)) }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Items follow the order of supportedAppLanguages. Choosing one reports the tag
                // and closes the menu.
                for (tag in supportedAppLanguages) {
                    DropdownMenuItem(text = { Text(label(tag)) }, onClick = { onSelect(tag); expanded.value = false })
                }
            }
        }
    }

    /** A language chosen from [allLanguages], shown by its name; a pick goes to [onSelect]. */
    @Composable
    fun languagePicker(
        selectedCode: String,
        availableModels: Set<String>,
        allLanguages: List<LangEntry>,
        downloadingCodes: Set<String>,
        onSelect: (String) -> Unit,
        onDownloadModel: (String) -> Any?,
        onImport: (String) -> Any?,
    ) {
        val expanded = remember { mutableStateOf(false) }
        Box {
            OutlinedButton(onClick = { expanded.value = true }) {
                // If selectedCode is not in allLanguages, the raw code itself is shown on the
                // button.
                Text(allLanguages.firstOrNull { it.code == selectedCode }?.displayName ?: selectedCode)
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                for (entry in allLanguages) {
                    // Each pick reports the entry's code and closes the menu.
                    DropdownMenuItem(text = { Text(entry.displayName) }, onClick = { onSelect(entry.code); expanded.value = false })
                }
            }
        }
    }

    /** One model pack (kind): installed or not, download ([onDownload]) or cancel, import ([onImport]), delete. */
    @Composable
    fun modelKindRow(
        kind: BallState,
        downloadState: Any?,
        onDownload: () -> Unit,
        onDelete: () -> Unit,
        onImport: () -> Unit,
        isInstalled: Boolean,
    ) {
        // The title comes from the enum name: ASR_WHISPER becomes "asr whisper".
        ModelCard(
            title = kind.name.lowercase().replace('_', ' '),
            status = when {
                // Order decides the status: a running download (for example 42 percent) and a
                // failure come before installed. Starting is checked after installed, so an
                // installed pack whose new download is only starting still reads as installed.
                downloadState is ActivationStatus.Downloading -> stringResource(R.string.settings_kind_downloading, downloadState.percent)
                downloadState is ActivationStatus.Failed -> downloadState.message
                isInstalled -> stringResource(R.string.settings_installed)
                downloadState == ActivationStatus.Starting -> stringResource(R.string.settings_download_starting)
                else -> stringResource(R.string.settings_not_installed)
            },
            actions = {
                if (downloadState == ActivationStatus.Starting || downloadState is ActivationStatus.Downloading) {
                    // While a download is starting or running, Cancel takes the place of Download
                    // and calls onDelete.
                    OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_cancel)) }
                } else if (!isInstalled) {
                    // Download is offered only when the pack is not installed. Import is always
                    // shown, and Delete appears only when the pack is installed.
                    OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_download)) }
                }
                OutlinedButton(onClick = onImport) { Text(stringResource(R.string.settings_import)) }
                if (isInstalled) OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
            },
        )
    }

    /** One extra ASR slot: its folder, the mirror link, folder import ([onImport]), clear, and the last error. */
    @Composable
    fun asrExtraSlotRow(
        title: String,
        slotState: AsrExtraSlotUi,
        model: AsrDownloadPack,
        onImport: () -> Unit,
        onOpenMirror: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // The status order is importing, then ready, then empty. A ready slot with no path puts an
        // empty string into the ready message.
        ModelCard(
            title = title,
            status = when {
                slotState.isImporting -> stringResource(R.string.settings_asr_importing)
                slotState.isReady -> stringResource(R.string.settings_asr_ready, slotState.path ?: "")
                else -> stringResource(R.string.settings_asr_empty)
            },
            extra = {
                model.descriptionResId?.let {
                    // The optional description from the download pack appears above the last
                    // import error, which is shown in the error colour.
                    Text(stringResource(it), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                slotState.lastError?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
            },
            actions = {
                OutlinedButton(onClick = onOpenMirror) { Text(stringResource(R.string.settings_open_mirror)) }
                OutlinedButton(onClick = onImport, enabled = !slotState.isImporting) { Text(stringResource(R.string.settings_extra_asr_import)) }
                if (slotState.isReady || slotState.path != null) {
                    // Clear appears when the slot is ready or has a path, so a slot that has a
                    // folder but is not ready can still be cleared.
                    OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_clear)) }
                }
            },
        )
    }

    /** Title, status line and a row of actions: the layout of every model card. */
    @Composable
    private fun ModelCard(title: String, status: String, actions: @Composable () -> Unit, extra: @Composable () -> Unit = {}) {
        // Every card has the same 16 by 12 dp padding.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // The title is on top and the status line in muted text below it.
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(status, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Extra content goes between the status and the buttons.
            extra()
            // FlowRow wraps the buttons onto new lines when the row is too narrow.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { actions() }
        }
    }

    /**
     * The error message and its dismiss button are used for MT and LLM import errors and for a
     * failed LLM download.
     */
    @Composable
    private fun ErrorLine(message: String, onDismiss: () -> Unit) {
        // The message uses the error colour, so it stands apart from the status line.
        Text(message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
        // The dismiss button calls the caller's own clear action.
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_llm_error_dismiss)) }
    }

    /** MT model card: file and engine status, import, reload ("retry native"), delete, download/cancel of the MT kind. */
    @Composable
    fun modelEntryRow(
        mtModel: ModelEntry,
        onDelete: () -> Unit,
        onImport: () -> Unit,
        onDownload: () -> Any?,
        onCancel: () -> Any?,
        modelState: Any?,
        isImporting: Boolean,
        importError: String?,
        onClearError: () -> Unit,
        onReload: () -> Unit,
    ) {
        // context is used for the file sizes in the status line.
        val context = LocalContext.current
        // File state comes before download state. Importing wins first; then a ready file shows
        // ready and its size, and a file with a path that is not ready shows not ready and its
        // size. Download states are reached only when there is no path.
        val status = when {
            isImporting -> stringResource(R.string.settings_asr_importing)
            mtModel.isReady -> stringResource(R.string.settings_mt_ready) + " · " + Formatter.formatShortFileSize(context, mtModel.fileSizeBytes)
            mtModel.path != null -> stringResource(R.string.settings_mt_not_ready) + " · " + Formatter.formatShortFileSize(context, mtModel.fileSizeBytes)
            modelState == ActivationStatus.Starting -> stringResource(R.string.settings_download_starting)
            modelState is ActivationStatus.Downloading -> stringResource(R.string.settings_kind_downloading, modelState.percent)
            modelState is ActivationStatus.Failed -> modelState.message
            else -> stringResource(R.string.settings_mt_missing)
        }
        ModelCard(
            title = stringResource(R.string.settings_mt_title),
            status = status,
            extra = {
                mtModel.debugLine?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                importError?.let { ErrorLine(it, onClearError) }
            },
            actions = {
                OutlinedButton(onClick = onImport, enabled = !isImporting) { Text(stringResource(R.string.settings_import)) }
                if (mtModel.path != null) {
                    // With a file present, the actions are reload and delete instead of download.
                    OutlinedButton(onClick = onReload) { Text(stringResource(R.string.settings_mt_retry_native)) }
                    OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
                } else if (modelState == ActivationStatus.Starting || modelState is ActivationStatus.Downloading) {
                    // onCancel and onDownload return Any?, so they are wrapped in lambdas to fit
                    // onClick's Unit type.
                    OutlinedButton(onClick = { onCancel() }) { Text(stringResource(R.string.settings_cancel)) }
                } else {
                    OutlinedButton(onClick = { onDownload() }) { Text(stringResource(R.string.settings_download)) }
                }
            },
        )
    }

    /**
     * LLM card: variant and download source, download with failover (progress, cancel, dismiss of
     * the result), import of a .gguf or zip, removal of the model.
     */
    @Composable
    fun llmEntryRow(
        llmModel: ModelEntry,
        llmVariant: LlmVariant,
        onSelectVariant: (LlmVariant) -> Unit,
        isImporting: Boolean,
        importError: String?,
        downloadStatus: DownloadStatus,
        downloadSource: DownloadSource,
        onSelectSource: (DownloadSource) -> Unit,
        onDownload: () -> Unit,
        onCancel: () -> Unit,
        onDismissStatus: () -> Unit,
        onImport: () -> Unit,
        onClear: () -> Unit,
        onClearImportError: () -> Unit,
    ) {
        // context is used for the model size in the status line.
        val context = LocalContext.current
        // A failed download is not part of the status line; it shows as an ErrorLine in the extra
        // area instead.
        val status = when {
            isImporting -> stringResource(R.string.settings_asr_importing)
            downloadStatus is Downloading -> stringResource(R.string.settings_llm_downloading, downloadStatus.progress, downloadStatus.sourceLabel)
            llmModel.isReady -> stringResource(R.string.settings_llm_ready) + " · " + Formatter.formatShortFileSize(context, llmModel.fileSizeBytes)
            else -> stringResource(R.string.settings_llm_missing)
        }
        ModelCard(
            title = stringResource(R.string.settings_llm_title),
            status = status,
            extra = {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per LlmVariant entry; the chip equal to llmVariant is selected.
                    LlmVariant.entries.forEach { v ->
                        FilterChip(selected = v == llmVariant, onClick = { onSelectVariant(v) }, label = { Text(v.displayName) })
                    }
                }
                Text(stringResource(R.string.settings_llm_source), style = MaterialTheme.typography.labelSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per DownloadSource entry; the chosen source is passed to
                    // onSelectSource.
                    DownloadSource.entries.forEach { s ->
                        FilterChip(selected = s == downloadSource, onClick = { onSelectSource(s) }, label = { Text(s.displayName) })
                    }
                }
                if (downloadStatus is Downloading) {
                    // The percent becomes a fraction, for example 45 gives 0.45.
                    LinearProgressIndicator(progress = { downloadStatus.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
                }
                if (downloadStatus is Failed) ErrorLine(downloadStatus.reason, onDismissStatus)
                importError?.let { ErrorLine(it, onClearImportError) }
            },
            actions = {
                if (downloadStatus is Downloading) {
                    // Cancel replaces Download while a download runs. Download is otherwise shown
                    // only while the model is not ready.
                    OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_llm_download_cancel)) }
                } else if (!llmModel.isReady) {
                    OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_llm_download)) }
                }
                OutlinedButton(onClick = onImport, enabled = !isImporting) { Text(stringResource(R.string.settings_llm_import)) }
                if (llmModel.path != null) {
                    // Clear depends on path, not isReady, so a file that failed to load can still
                    // be removed.
                    OutlinedButton(onClick = onClear) { Text(stringResource(R.string.settings_llm_clear)) }
                }
            },
        )
    }

    /** CAM++ speaker model card: download with progress, cancel, delete. */
    @Composable
    fun camplusEntryRow(
        status: DownloadStatus,
        onDownload: () -> Unit,
        onCancel: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // Ready and Failed get their own lines; any other non-downloading status reads as missing.
        val line = when (status) {
            is Downloading -> stringResource(R.string.settings_llm_downloading, status.progress, status.sourceLabel)
            // The Downloading line reuses the LLM download string, showing the progress and the
            // source label.
            DownloadStatus.Ready -> stringResource(R.string.settings_camplus_ready)
            is Failed -> status.reason
            else -> stringResource(R.string.settings_camplus_missing)
        }
        ModelCard(
            title = stringResource(R.string.settings_camplus_title),
            status = line,
            extra = {
                if (status is Downloading) {
                    // The progress bar appears only while downloading, with the percent turned
                    // into a fraction.
                    LinearProgressIndicator(progress = { status.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
                }
            },
            actions = {
                when (status) {
                    is Downloading -> OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_cancel)) }
                    // Exactly one button is shown: Cancel while downloading, Delete when ready,
                    // and otherwise Download, including after a failure.
                    DownloadStatus.Ready -> OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
                    else -> OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_camplus_download)) }
                }
            },
        )
    }
}
