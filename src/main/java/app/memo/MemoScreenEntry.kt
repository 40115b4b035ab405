/*
 * Hosts the memo screen. It collects the view model's ui state, registers the permission, import
 * and five export launchers, and keeps the local flags that open each dialog. Its callbacks and
 * the tab content go into MemoScreenHandlers, which are provided through LocalMemoScreenHandlers
 * around the body invoked from ScreenContentLambda. After the body it draws the history sheet and
 * the stop, delete, retranslate, rename, language, segment and speaker dialogs. Each one shows
 * while its flag or value is set and closes by resetting it.
 */
package app.memo

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambdas.ScreenContentLambda
import app.memo.speech.LanguageConfig
import com.quavador.R
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.launch

/** Memo screen (route "memo"): launchers, the body (ScreenContentLambda kind 2) and the dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemoScreen(onBack: () -> Unit, viewModel: MemoViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Reading state.value here subscribes the whole screen, so any ui state change recomposes all
    // of it.
    val state = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // The callbacks are remembered per view model so each launcher keeps a stable result handler.
    // GetContent yields null when the user cancels, hence Uri? below.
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
    // The text and subtitle writers are keyed on the State object, and the audio writers on the
    // view model. The MIME type given to CreateDocument is what the system picker attaches to the
    // new file.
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

    // These use plain remember, so every flag resets when the screen leaves composition or the
    // activity is recreated.
    val selectedTab = remember { mutableStateOf(0) }
    val showStopConfirm = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val showExportDialog = remember { mutableStateOf(false) }
    val showRetranslate = remember { mutableStateOf(false) }
    val showRename = remember { mutableStateOf(false) }
    // -1 means closed, 0 opens the spoken language list and 1 the target list, matching
    // onPickLanguage(0) and (1) in MemoScreenBody.
    val langPicker = remember { mutableStateOf(-1) }
    val editSegment = remember { mutableStateOf<SpeakerSegment?>(null) }
    val speakerEdit = remember { mutableStateOf<Pair<String, String>?>(null) }

    // Runs once per view model instance. runSuspendBlock runs the block in this effect's
    // coroutine, so it is cancelled with the screen.
    LaunchedEffect(viewModel) { runSuspendBlock(MicPermissionChecker(context, viewModel, null), this) }
    // Restarts only when the error value changes, so an identical error reported twice in a row
    // does not restart it.
    LaunchedEffect(state.value.error) { ErrorSnackbarEffect(state, snackbarHostState, viewModel) }

    val uiState = state.value
    // As in the body, PROCESSING counts as recording. This flag and isPlaying are captured into
    // tab content that is rebuilt on each recomposition.
    val recording = uiState.recordingState != RecordingState.IDLE
    // The body (ScreenContentLambda kind 2, MemoScreenBody) and the recording tab it shows take
    // the rest of the screen through this.
    val handlers = MemoScreenHandlers(
        onRecord = {
            when {
                // The state is read at click time, not from uiState captured at composition.
                // RECORDING asks for confirmation, other non-IDLE states ignore the tap, and IDLE
                // starts with the permission or otherwise requests RECORD_AUDIO.
                state.value.recordingState == RecordingState.RECORDING -> showStopConfirm.value = true
                state.value.recordingState != RecordingState.IDLE -> Unit
                state.value.hasMicPermission -> viewModel.onStartRecording()
                else -> permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        },
        onEditSegment = { editSegment.value = it },
        onRenameSpeaker = { speakerEdit.value = it },
        content = composable(
            MemoScreenContent2(recording, uiState.isPlaying, viewModel, state, permissionLauncher, selectedTab, showStopConfirm, showExportDialog)
        ),
        snackbarHostState = snackbarHostState,
        exportDialog = showExportDialog,
        onRetranslate = { showRetranslate.value = true },
        onRename = { showRename.value = true },
        onPickLanguage = { langPicker.value = it },
    )
    CompositionLocalProvider(LocalMemoScreenHandlers provides handlers) {
        // Invoked with the current composer inside the provider, so the body and everything under
        // it see these handlers.
        ScreenContentLambda(
            onBack, viewModel, importLauncher, state, txtLauncher, srtLauncher, wavLauncher, m4aLauncher, amrLauncher,
            showExportDialog, showDeleteConfirm,
        )(currentComposer, 0)
    }

    // The sheet's visibility lives in the ui state, and dismissing calls onToggleHistorySheet to
    // flip it.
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
        // Stopping happens only through the confirm button. Dismissing or cancelling leaves the
        // recording running.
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
        // A null currentMemoId deletes nothing. The delete runs in the screen's coroutine scope,
        // which is cancelled if the screen leaves composition.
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
    if (showRetranslate.value) {
        // Confirm calls retranslateAll, while the skip button only closes the dialog.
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
        // The remember has no key. Each time the dialog opens, the draft starts from the current
        // memo's title, or empty if that memo is not in the history list, and later title changes
        // do not overwrite the draft.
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
        // The spoken list is supportedLanguages, and the target list is allLanguages minus the
        // source-only codes.
        val langs = if (spoken) LanguageConfig.supportedLanguages else LanguageConfig.allLanguages.filter { it.code !in LanguageConfig.sourceOnlyCodes }
        // Kind 0 handles the spoken language and 1 the target. The handler is remembered per flag,
        // so switching pickers builds a new one.
        val handler = remember(viewModel, spoken) { LanguageChangeHandler(if (spoken) 0 else 1, viewModel) }
        AlertDialog(
            onDismissRequest = { langPicker.value = -1 },
            title = { Text(stringResource(if (spoken) R.string.memo_spoken_lang else R.string.memo_target_lang)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    for (lang in langs) {
                        val current = lang.code == (if (spoken) uiState.spokenLang else uiState.bilingualTgtLang)
                        // The picker closes before the handler runs, and the language currently in
                        // use is shown in bold.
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
        // The draft is keyed on segment id, so opening a different segment restarts from its text.
        // Only OK saves; Cancel, or a tap outside, drops the edit.
        AlertDialog(
            onDismissRequest = { editSegment.value = null },
            title = composable(DialogueMenuLambdas(20)),
            text = { OutlinedTextField(value = text.value, onValueChange = { text.value = it }) },
            confirmButton = {
                TextButton(onClick = { viewModel.onEditSegmentText(segment.id, text.value); editSegment.value = null }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = composable(remember(editSegment) { DialogBarContent(2) { editSegment.value = null } }),
        )
    }
    // The draft starts from the label passed with the speaker id and resets when another speaker
    // is opened.
    speakerEdit.value?.let { (speakerId, label) ->
        val name = remember(speakerId) { mutableStateOf(label) }
        // Confirm passes true and dismiss passes false to onSetSpeakerLabel, next to the global
        // and local save labels. Tapping outside closes the dialog without saving.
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
