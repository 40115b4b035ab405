package app.memo

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.memo.speech.LanguageConfig
import com.quavador.R
import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.memo.MemoViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any) = content as T

/** Memo screen (route "memo"): top bar with back navigation, recording and AI tabs, dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemoScreen(onBack: () -> Unit, viewModel: MemoViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(viewModel) { MemoImportCallbacks(viewModel, 1) as (Boolean) -> Unit },
    )
    @Suppress("UNCHECKED_CAST")
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        remember(viewModel) { MemoImportCallbacks(viewModel, 0) as (android.net.Uri?) -> Unit },
    )
    val txtLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("text/plain"), remember(state) { UriWriter(0, context, state) },
    )
    val srtLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/x-subrip"), remember(state) { UriWriter(1, context, state) },
    )
    val wavLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("audio/wav"), remember(viewModel) { ExportUriHandler(viewModel, context, 0) },
    )
    val m4aLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("audio/mp4"), remember(viewModel) { ExportUriHandler(viewModel, context, 1) },
    )
    val amrLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("audio/amr-wb"), remember(viewModel) { ExportUriHandler(viewModel, context, 2) },
    )

    val selectedTab = remember { mutableStateOf(0) }
    val menuExpanded = remember { mutableStateOf(false) }
    val showStopConfirm = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val showExportDialog = remember { mutableStateOf(false) }
    val showRetranslate = remember { mutableStateOf(false) }
    val showRename = remember { mutableStateOf(false) }
    val langPicker = remember { mutableStateOf(-1) }
    val editSegment = remember { mutableStateOf<SpeakerSegment?>(null) }
    val speakerEdit = remember { mutableStateOf<Pair<String, String>?>(null) }

    LaunchedEffect(viewModel) { runSuspendBlock(MicPermissionChecker(context, viewModel, null), this) }
    LaunchedEffect(state.value.error) { ErrorSnackbarEffect(state, snackbarHostState, viewModel) }

    val uiState = state.value
    val recording = uiState.recordingState != RecordingState.IDLE
    // The importer, the record button, the toggles and the segment taps reach the recording tab
    // (built by MemoScreenContent2) through this.
    val handlers = MemoScreenHandlers(
        onImport = remember(importLauncher) { FilePickerLaunchAction(importLauncher, 0) },
        onRecord = {
            when {
                state.value.recordingState == RecordingState.RECORDING -> showStopConfirm.value = true
                state.value.recordingState != RecordingState.IDLE -> Unit
                state.value.hasMicPermission -> viewModel.onStartRecording()
                else -> permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        },
        onToggleSource = viewModel::onToggleSource,
        onToggleTranslation = viewModel::onToggleTranslation,
        onEditSegment = { editSegment.value = it },
        onRenameSpeaker = { speakerEdit.value = it },
    )
    CompositionLocalProvider(LocalMemoScreenHandlers provides handlers) { Scaffold(
        topBar = {
            // MemoTopBarContent hands its menu callbacks to MemoMenuContent by position: the
            // arguments below are given in the order of the menu's own parameters.
            MemoTopBarContent(
                onBack,
                viewModel::onToggleHistorySheet,
                { showExportDialog.value = true },
                remember(state) { MemoSelectionFlagAction(state, showDeleteConfirm, 1) } as () -> Unit,
                uiState,
                { showRetranslate.value = true },
                menuExpanded,
                { showRename.value = true },
                remember(state) { MemoSelectionFlagAction(state, showDeleteConfirm, 1) } as () -> Unit,
                uiState.speakerSegments.isNotEmpty() && !recording,
                { langPicker.value = 0 },
                { langPicker.value = 1 },
                { showRetranslate.value = true },
                !uiState.isRetranslating,
                false,
                {},
                {},
                {},
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = composable<@Composable (PaddingValues) -> Unit>(
            MemoScreenContent2(recording, uiState.isPlaying, viewModel, state, permissionLauncher, selectedTab, showStopConfirm, showExportDialog)
        ),
    ) }

    if (uiState.showHistorySheet) {
        HistoryBottomSheet(
            uiState,
            viewModel::onToggleHistorySheet,
            viewModel::onLoadMemo,
            viewModel::onToggleHistorySelection,
            viewModel::onDeleteMemo,
            viewModel::onSelectAllHistory,
            viewModel::onDeselectAllHistory,
            viewModel::onDeleteSelectedHistory,
        )
    }
    if (showStopConfirm.value) {
        AlertDialog(
            onDismissRequest = { showStopConfirm.value = false },
            title = composable(DialogueMenuLambdas(25)),
            confirmButton = {
                TextButton(onClick = { showStopConfirm.value = false; viewModel.onStopRecording() }) { Text(stringResource(R.string.memo_stop)) }
            },
            dismissButton = { TextButton(onClick = { showStopConfirm.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            title = composable(DialogueMenuLambdas(23)),
            text = composable(DialogueMenuLambdas(24)),
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm.value = false
                    val id = state.value.currentMemoId
                    if (id != null) scope.launch { runSuspendBlock(DeleteMemoCoroutine(viewModel, id, null), this) }
                }) { Text(stringResource(R.string.memo_delete_recording)) }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (showExportDialog.value) {
        AlertDialog(
            onDismissRequest = { showExportDialog.value = false },
            title = composable(DialogueMenuLambdas(22)),
            text = {
                Column {
                    val formats = listOf(
                        Triple(0, txtLauncher as ActivityResultLauncher<*>, 0),
                        Triple(1, srtLauncher, 2),
                        Triple(2, wavLauncher, 3),
                        Triple(3, m4aLauncher, 5),
                        Triple(4, amrLauncher, 7),
                    )
                    for ((kind, launcher, label) in formats) {
                        val action = remember(state, launcher) { ExportFormatAction(launcher, state, kind) }
                        val labelContent: @Composable () -> Unit = composable(DialogueMenuLambdas(label))
                        TextButton(onClick = { showExportDialog.value = false; action.invoke() }) { labelContent() }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showExportDialog.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (showRetranslate.value) {
        AlertDialog(
            onDismissRequest = { showRetranslate.value = false },
            title = composable(DialogueMenuLambdas(28)),
            text = { Text(stringResource(R.string.memo_retranslate_msg, uiState.bilingualTgtLang)) },
            confirmButton = {
                TextButton(onClick = { showRetranslate.value = false; viewModel.retranslateAll() }) { Text(stringResource(R.string.memo_retranslate_confirm)) }
            },
            dismissButton = { TextButton(onClick = { showRetranslate.value = false }) { Text(stringResource(R.string.memo_retranslate_skip)) } },
        )
    }
    if (showRename.value) {
        val title = remember { mutableStateOf(uiState.historyList.firstOrNull { it.id == uiState.currentMemoId }?.title ?: "") }
        AlertDialog(
            onDismissRequest = { showRename.value = false },
            title = { Text(stringResource(R.string.memo_rename_title)) },
            text = { OutlinedTextField(value = title.value, onValueChange = { title.value = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = { showRename.value = false; viewModel.onRenameMemo(title.value) }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { showRename.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (langPicker.value >= 0) {
        val spoken = langPicker.value == 0
        val langs = if (spoken) LanguageConfig.supportedLanguages else LanguageConfig.allLanguages.filter { it.code !in LanguageConfig.sourceOnlyCodes }
        val handler = remember(viewModel, spoken) { LanguageChangeHandler(if (spoken) 0 else 1, viewModel) }
        AlertDialog(
            onDismissRequest = { langPicker.value = -1 },
            title = { Text(stringResource(if (spoken) R.string.memo_spoken_lang else R.string.memo_target_lang)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    for (lang in langs) {
                        val current = lang.code == (if (spoken) uiState.spokenLang else uiState.bilingualTgtLang)
                        TextButton(onClick = { langPicker.value = -1; handler(lang.code) }) {
                            Text(lang.nativeName, fontWeight = if (current) FontWeight.Bold else FontWeight.Normal)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { langPicker.value = -1 }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    editSegment.value?.let { segment ->
        val text = remember(segment.id) { mutableStateOf(segment.text) }
        AlertDialog(
            onDismissRequest = { editSegment.value = null },
            title = composable(DialogueMenuLambdas(20)),
            text = { OutlinedTextField(value = text.value, onValueChange = { text.value = it }) },
            confirmButton = {
                TextButton(onClick = { viewModel.onEditSegmentText(segment.id, text.value); editSegment.value = null }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { editSegment.value = null }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    speakerEdit.value?.let { (speakerId, label) ->
        val name = remember(speakerId) { mutableStateOf(label) }
        AlertDialog(
            onDismissRequest = { speakerEdit.value = null },
            title = composable(DialogueMenuLambdas(16)),
            text = { OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = composable(DialogueMenuLambdas(17)), singleLine = true) },
            confirmButton = {
                TextButton(onClick = { viewModel.onSetSpeakerLabel(speakerId, name.value, true); speakerEdit.value = null }) {
                    Text(stringResource(R.string.memo_speaker_save_global))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onSetSpeakerLabel(speakerId, name.value, false); speakerEdit.value = null }) {
                    Text(stringResource(R.string.memo_speaker_save_local))
                }
            },
        )
    }
}
