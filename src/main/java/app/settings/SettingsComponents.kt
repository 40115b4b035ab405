package app.settings

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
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
import app.inference.LanguageCodes
import app.model.BallState
import app.storage.AsrSlotMapping
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel
import components.FontScaleSelector
import components.ImportResultSection
import java.util.Locale

/** The settings screen and its rows. */
object SettingsComponents {

    /**
     * Settings (route settings): appearance (theme, app language, floating-ball target language),
     * text size per screen, the model cards (import inbox, MT, LLM, CAM++, model packs, extra ASR
     * slots), storage (memo audio, auto-cleanup, clear history) and about (licence, open-source
     * notices, privacy, website, support, version).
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
        val state = viewModel.uiState.collectAsState()
        val s = state.value
        val context = LocalContext.current
        // The three pickers hand their Uri to SettingsActionHandler: 3 bundle, 4 MT file, 5 LLM file.
        val bundleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 3) })
        val mtLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 4) })
        val llmLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { SettingsActionHandler(viewModel, 5) })
        val asrSlot = remember { mutableStateOf<AsrSlot?>(null) }
        val scope = rememberCoroutineScope()
        val asrLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            val slot = asrSlot.value
            // ApplyAsrModelFile imports the folder and records it under the slot's preference key.
            if (uri != null && slot != null) scope.launch { ApplyAsrModelFile(slot, uri, viewModel) }
        }
        val kindSlot = remember { mutableStateOf<BallState?>(null) }
        val kindLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            val kind = kindSlot.value
            if (uri != null && kind != null) viewModel.importTtsFile(kind, uri)
        }
        val showClearAll = remember { mutableStateOf(false) }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_cd_back))
                        }
                    },
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
            ) {
                // ── Appearance ──
                SectionTitle(stringResource(R.string.settings_section_appearance))
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(stringResource(R.string.settings_theme), style = MaterialTheme.typography.bodyMedium)
                    val themeMode by viewModel.themeMode.collectAsState()
                    val options = listOf("system", "light", "dark")
                    val labels = listOf(stringResource(R.string.settings_theme_system), stringResource(R.string.settings_theme_light), stringResource(R.string.settings_theme_dark))
                    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                        options.forEachIndexed { index, opt ->
                            SegmentedButton(
                                selected = themeMode == opt,
                                onClick = { viewModel.setThemeMode(opt) },
                                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                                label = { Text(labels[index]) },
                            )
                        }
                    }
                    Text(stringResource(R.string.settings_app_language), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp))
                    val uiTag by viewModel.uiLocaleTag.collectAsState()
                    appLanguageDropdown(uiTag, remember(viewModel) { SettingsActionHandler(viewModel, 0) })
                    Text(stringResource(R.string.settings_app_language_hint), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)

                    Text(stringResource(R.string.settings_ball_lang_title), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp))
                    Text(stringResource(R.string.settings_ball_lang_hint), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    val ballLang by viewModel.ballTargetLang.collectAsState()
                    ballLanguagePicker(ballLang, onSelect = viewModel::setBallTargetLang)
                }
                HorizontalDivider()

                // ── Text size per screen ──
                SectionTitle(stringResource(R.string.settings_section_font))
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    FontScaleSelector(R.string.settings_font_scene_dialogue, viewModel.dialogueFontScale.collectAsState().value, viewModel::setDialogueFontScale)
                    FontScaleSelector(R.string.settings_font_scene_caption, viewModel.captionFontScale.collectAsState().value, viewModel::setCaptionFontScale)
                    FontScaleSelector(R.string.settings_font_scene_memo, viewModel.memoFontScale.collectAsState().value, viewModel::setMemoFontScale)
                    FontScaleSelector(R.string.settings_font_scene_scan, viewModel.scanFontScale.collectAsState().value, viewModel::setScanFontScale)
                }
                HorizontalDivider()

                // ── Models ──
                SectionTitle(stringResource(R.string.settings_section_models))
                ImportResultSection(
                    viewModel.hasPendingImports(),
                    s.isImportScanning,
                    s.importResult,
                    remember(bundleLauncher) { LaunchAction(bundleLauncher, 3) },
                    viewModel::dismissImportResult,
                )
                EngineSectionContent(
                    s.mtModel,
                    viewModel::requestDeleteMtModel,
                    remember(mtLauncher) { LaunchAction(mtLauncher, 4) },
                    { viewModel.startDownload(BallState.MT) },
                    { viewModel.cancelDownload(BallState.MT) },
                    viewModel.modelDownloader.getOrCreate(BallState.MT).collectAsState().value,
                    s.isMtImporting,
                    s.mtImportError,
                    viewModel::clearMtImportError,
                    viewModel::reloadMtEngine,
                    viewModel::confirmDeleteMtModel,
                    viewModel::cancelDeleteMtModel,
                )
                if (s.showLlmEntry) {
                    val llmStatus by viewModel.llmDownloadStatus.collectAsState()
                    val llmSource by viewModel.llmDownloadSource.collectAsState()
                    LlmSectionContent(
                        s.llmModel,
                        s.llmVariant,
                        viewModel::selectLlmVariant,
                        s.isLlmImporting,
                        s.llmImportError,
                        llmStatus,
                        llmSource,
                        viewModel::selectLlmDownloadSource,
                        { viewModel.startLlmDownloadWithFailover(state.value.llmVariant) },
                        viewModel::cancelLlmDownload,
                        viewModel::dismissLlmDownloadStatus,
                        remember(llmLauncher) { LaunchAction(llmLauncher, 2) },
                        viewModel::clearLlmModel,
                        viewModel::clearLlmImportError,
                    )
                }
                val camplusStatus by viewModel.camplusDownloadStatus.collectAsState()
                CamplusSectionContent(camplusStatus, viewModel::startCamplusDownload, viewModel::cancelCamplusDownload, viewModel::deleteCamplusModel)
                HorizontalDivider()

                // ── Model packs (per kind: download, import an archive, delete) ──
                SectionTitle(stringResource(R.string.settings_section_model_kinds))
                for (kind in listOf(BallState.TTS_SUPERTONIC, BallState.TTS_EN, BallState.TTS_ZH, BallState.ASR_JA, BallState.ASR_KO, BallState.ASR_WHISPER, BallState.ASR_INTL)) {
                    ttsEntryRow(
                        state = kind,
                        info = viewModel.modelDownloader.getOrCreate(kind).collectAsState().value,
                        onDownload = { viewModel.startDownload(kind) },
                        onCancel = { viewModel.cancelDownload(kind) },
                        onImport = { kindSlot.value = kind; kindLauncher.launch(arrayOf("*/*")) },
                        onDelete = { viewModel.deleteModel(kind) },
                        isInstalled = viewModel.isModelInstalled(kind),
                    )
                }
                HorizontalDivider()

                // ── Extra ASR slots (open a mirror, import a folder, clear) ──
                SectionTitle(stringResource(R.string.settings_section_asr))
                Text(stringResource(R.string.settings_extra_asr_hint), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 16.dp))
                val slots = listOf(
                    Triple(R.string.settings_extra_asr_zhen_title, s.zhEnAsr, AsrModels.zhEnModel),
                    Triple(R.string.settings_extra_asr_ja_title, s.jaExtraAsr, AsrModels.jaModel),
                    Triple(R.string.settings_extra_asr_ko_title, s.koExtraAsr, AsrModels.koModel),
                    Triple(R.string.settings_extra_asr_sensevoice_title, s.senseVoiceAsr, AsrModels.senseVoiceModel),
                    Triple(R.string.settings_extra_asr_whisper_title, s.whisperExtraAsr, AsrModels.whisperModel),
                )
                for ((titleRes, slotState, pack) in slots) {
                    asrExtraSlotRow(
                        title = stringResource(titleRes),
                        slotState = slotState,
                        model = pack,
                        onImport = { asrSlot.value = pack.slot; asrLauncher.launch(null) },
                        onDownload = {
                            runCatching {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pack.mirrors.first().url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        },
                        onDelete = { viewModel.clearAsrSlot(pack.slot) },
                        onDismissError = { viewModel.clearAsrImportError(pack.slot) },
                    )
                }
                HorizontalDivider()

                // ── Storage ──
                SectionTitle(stringResource(R.string.settings_section_storage))
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(stringResource(R.string.settings_memo_storage, Formatter.formatShortFileSize(context, s.memoStorageBytes)), style = MaterialTheme.typography.bodyMedium)
                    s.storageSlices.filterIsInstance<AsrSlotMapping>().forEach { slice ->
                        Text(
                            stringResource(R.string.settings_model_storage, slice.label, Formatter.formatShortFileSize(context, slice.bytes)),
                            style = MaterialTheme.typography.bodySmall,
                            color = slice.color,
                        )
                    }
                }
                Surface(onClick = viewModel::showDeleteMemoAudioConfirm, color = MaterialTheme.colorScheme.surfaceVariant, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.settings_delete_memo_audio), modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                }
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.settings_auto_cleanup), modifier = Modifier.align(Alignment.CenterStart))
                        Switch(checked = s.autoCleanupEnabled, onCheckedChange = viewModel::setAutoCleanupEnabled, modifier = Modifier.align(Alignment.CenterEnd))
                    }
                    if (s.autoCleanupEnabled) {
                        val days = listOf(7, 30, 90)
                        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                            CleanupDaysSegmentedRow(
                                items = days,
                                selectedIndex = days.indexOf(s.cleanupDays),
                                onSelect = remember(viewModel) { SettingsActionHandler(viewModel, 2) },
                                itemLabels = days.map { stringResource(R.string.settings_cleanup_days, it) },
                            )
                        }
                    }
                }
                Surface(onClick = { showClearAll.value = true }, modifier = Modifier.fillMaxWidth(), content = (ComposableLambdas(5) as @Composable () -> Unit))
                HorizontalDivider()

                // ── About ──
                SectionTitle(stringResource(R.string.settings_section_about))
                SettingsRow(stringResource(R.string.settings_license_title), stringResource(R.string.settings_license_subtitle), onOpenLicense)
                Text(stringResource(R.string.settings_about_blurb), modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                val websiteUrl = stringResource(R.string.settings_website_url)
                SettingsRow(stringResource(R.string.settings_website_title), websiteUrl, remember(context, websiteUrl) { { OpenLinkAction(null, context, websiteUrl, 0).invoke(); Unit } })
                val supportEmail = stringResource(R.string.settings_support_email)
                SettingsRow(stringResource(R.string.settings_support_title), supportEmail, remember(context, supportEmail) { { OpenLinkAction(null, context, supportEmail, 1).invoke(); Unit } })
                SettingsRow(stringResource(R.string.settings_open_source_title), stringResource(R.string.settings_open_source_subtitle), onOpenSource)
                SettingsRow(stringResource(R.string.settings_privacy_title), stringResource(R.string.settings_privacy_subtitle), onOpenPrivacy)
                SettingsRow(stringResource(R.string.settings_notification_settings), "", onNotificationSettings)
                val versionName = remember {
                    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
                }
                SettingsRow(stringResource(R.string.settings_version_title), versionName ?: "1.0.0", {})
            }
        }

        if (s.showDeleteMemoAudioConfirm) {
            AlertDialog(
                onDismissRequest = viewModel::dismissDeleteMemoAudioConfirm,
                title = (ComposableLambdas(14) as @Composable () -> Unit),
                text = (ComposableLambdas(15) as @Composable () -> Unit),
                confirmButton = {
                    TextButton(onClick = { viewModel.dismissDeleteMemoAudioConfirm(); viewModel.deleteMemoAudioFiles() }) {
                        Text(stringResource(R.string.settings_memo_storage_delete_confirm), color = MaterialTheme.colorScheme.error)
                    }
                },
                dismissButton = { TextButton(onClick = viewModel::dismissDeleteMemoAudioConfirm) { Text(stringResource(R.string.settings_delete_cancel)) } },
            )
        }
        if (showClearAll.value) {
            AlertDialog(
                onDismissRequest = { showClearAll.value = false },
                title = (ComposableLambdas(16) as @Composable () -> Unit),
                text = (ComposableLambdas(17) as @Composable () -> Unit),
                confirmButton = {
                    TextButton(onClick = { showClearAll.value = false; viewModel.clearAllHistory() }) {
                        Text(stringResource(R.string.settings_clear_all_confirm), color = MaterialTheme.colorScheme.error)
                    }
                },
                dismissButton = { TextButton(onClick = { showClearAll.value = false }) { Text(stringResource(R.string.settings_delete_cancel)) } },
            )
        }
    }

    @Composable
    private fun SectionTitle(text: String) {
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
        val expanded = remember { mutableStateOf(false) }
        val follow = stringResource(R.string.settings_follow_system)
        fun label(tag: String?): String =
            if (tag.isNullOrBlank()) follow else Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
        Box {
            OutlinedButton(onClick = { expanded.value = true }) { Text(label(currentTag)) }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                for (tag in supportedAppLanguages) {
                    DropdownMenuItem(text = { Text(label(tag)) }, onClick = { onSelect(tag); expanded.value = false })
                }
            }
        }
    }

    /** Floating-ball target language: "none" or one of the supported languages. */
    @Composable
    fun ballLanguagePicker(current: String?, onSelect: (String?) -> Unit) {
        val expanded = remember { mutableStateOf(false) }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.Center) {
            FilterChip(selected = current == null, onClick = { onSelect(null) }, label = { Text(stringResource(R.string.settings_ball_lang_none)) })
            Box {
                FilterChip(
                    selected = current != null,
                    onClick = { expanded.value = true },
                    label = { Text(current?.let { Locale.forLanguageTag(it).let { l -> l.getDisplayName(l) } } ?: stringResource(R.string.settings_ball_lang_pick)) },
                )
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    for (code in LanguageCodes.supportedLanguageCodes.sorted()) {
                        DropdownMenuItem(
                            text = { Text(Locale.forLanguageTag(code).let { it.getDisplayName(it) } + " ($code)") },
                            onClick = { onSelect(code); expanded.value = false },
                        )
                    }
                }
            }
        }
    }

    /** One model pack (kind): installed or not, download/cancel, import an archive, delete. */
    @Composable
    fun ttsEntryRow(
        state: BallState,
        info: Any?,
        onDownload: () -> Unit,
        onCancel: () -> Unit,
        onImport: () -> Unit,
        onDelete: () -> Unit,
        isInstalled: Boolean,
    ) {
        ModelCard(
            title = state.name.lowercase().replace('_', ' '),
            status = when {
                info is ActivationStatus.Downloading -> stringResource(R.string.settings_kind_downloading, info.percent)
                info is ActivationStatus.Failed -> info.message
                isInstalled -> stringResource(R.string.settings_installed)
                info == ActivationStatus.Starting -> stringResource(R.string.settings_download_starting)
                else -> stringResource(R.string.settings_not_installed)
            },
            actions = {
                if (info == ActivationStatus.Starting || info is ActivationStatus.Downloading) {
                    OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.settings_cancel)) }
                } else if (!isInstalled) {
                    OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_download)) }
                }
                OutlinedButton(onClick = onImport) { Text(stringResource(R.string.settings_import)) }
                if (isInstalled) OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_delete)) }
            },
        )
    }

    /** One extra ASR slot: its folder, the mirror link, folder import, clear, and the last error. */
    @Composable
    fun asrExtraSlotRow(
        title: String,
        slotState: AsrExtraSlotUi,
        model: AsrDownloadPack,
        onImport: () -> Unit,
        onDownload: () -> Unit,
        onDelete: () -> Unit,
        onDismissError: () -> Unit,
    ) {
        ModelCard(
            title = title,
            status = when {
                slotState.isImporting -> stringResource(R.string.settings_asr_importing)
                slotState.isReady -> stringResource(R.string.settings_asr_ready, slotState.path ?: "")
                else -> stringResource(R.string.settings_asr_empty)
            },
            extra = {
                model.descriptionResId?.let {
                    Text(stringResource(it), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                slotState.lastError?.let { ErrorLine(it, onDismissError) }
            },
            actions = {
                OutlinedButton(onClick = onDownload) { Text(stringResource(R.string.settings_open_mirror)) }
                OutlinedButton(onClick = onImport, enabled = !slotState.isImporting) { Text(stringResource(R.string.settings_extra_asr_import)) }
                if (slotState.isReady || slotState.path != null) {
                    OutlinedButton(onClick = onDelete) { Text(stringResource(R.string.settings_clear)) }
                }
            },
        )
    }
}
