/*
 * Builds the dialogue screen in Compose. It collects the view model's UI state and its stored
 * sessions, and starts session activation and the microphone request once per view model. It then
 * shows either the face-to-face layout with its own font sheet, error dialog and snackbar, or the
 * standard content, which gets the state holders and draws those parts itself. Screen-local state
 * (history panel open, font sheet visible, font scale, turn being renamed) lives in remembered
 * states passed down. A tap on a turn stores its id, and the rename dialog shown over either
 * layout clears it once a name is applied.
 */
@file:JvmName("DialogueScreenKt")
@file:JvmMultifileClass

package app.dialogue

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambdas.LangEntry
import app.compose.lambdas.ScreenContentLambda
import app.compose.lambdas.StateAction
import app.i18n.LanguageNames
import app.state.FloatStateUpdate
import com.quavador.R
import com.quavador.core.data.dialogue.DialogueSessionUi
import com.quavador.feature.dialogue.DialogueViewModel
import kotlinx.coroutines.CoroutineScope

/** The names the screen body (ScreenContentLambda kind 1) builds its actions under. */
typealias DialogueAction = DialogueActions
typealias DialogueContextAction = ExportTextAction
typealias TurnAction = DialogueTurnCallback

/** Copies a turn's original and translation to the clipboard. */
class TurnContextAction(
    val model: DialogueViewModel,
    val context: Context,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(turnId: String) {
        // When copyTurnText gives null, nothing is copied and the clipboard keeps its current
        // content.
        val text = model.copyTurnText(turnId) ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // newPlainText replaces the primary clip; "dialogue" is only the clip's label, not its
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText("dialogue", text))
    }
}

/**
 * The dialogue route. Asks for the microphone when it opens, then shows the standard layout (top
 * bar, history, languages, readiness, turns, record chips) or the face-to-face one, the font
 * sheet, the error dialog and the prompt.
 */
@Composable
fun dialogueScreen(onBack: () -> Unit, viewModel: DialogueViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val model = viewModel
    val uiState = model.uiState.collectAsState()
    // Keyed on model so the flow is obtained once per view model; collectAsState restarts
    // collection whenever it is handed a different flow instance.
    val sessionsFlow = remember(model) { model.observeAllSessions() }
    // Until the flow emits, the screen sees an empty session list.
    val sessions = sessionsFlow.collectAsState(emptyList())
    val historyOpen = remember { mutableStateOf(false) }
    val fontSheetVisible = remember { mutableStateOf(false) }
    // Starts at the dialogue font scale chosen in the settings; the font sheet changes it here.
    val fontScale = remember { mutableFloatStateOf(model.fontScale.value) }
    // The turn whose speaker is being renamed (a tap on a turn opens the rename dialog).
    val renameTurnId = remember { mutableStateOf<String?>(null) }
    // Remembered without keys, so every turn keeps the same click lambda across recompositions;
    // setting the id is what makes the rename dialog below appear.
    val onTurnClick: (String) -> Unit = remember { { id -> renameTurnId.value = id } }
    // The launcher is registered during composition and kept across recompositions; each
    // permission result goes to a new DialogueTurnCallback of kind 0.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        DialogueTurnCallback(model, 0)(granted)
    }
    // The screen opens on the active session (the latest one, or a new one), so its turns are kept.
    LaunchedEffect(model) { model.activateSession(this) }
    // A separate effect keyed on the same model, so it runs in its own coroutine beside session
    // activation and restarts only if the view model changes.
    LaunchedEffect(model) {
        @Suppress("UNCHECKED_CAST")
        (MicPermissionRequest(context, model, permissionLauncher, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Reading uiState.value here makes this whole composable recompose on every UI state change.
    val state = uiState.value
    Box(modifier = Modifier.fillMaxSize()) {
        if (state.layoutMode == LayoutMode.FACE_TO_FACE) {
            // Arguments are positional and must stay in f2fScreen's parameter order; each callback
            // is remembered per model so its identity is stable across recompositions. The
            // language list is rebuilt on each composition, named in the first locale of the
            // current configuration.
            f2fScreen(
                state,
                fontScale.floatValue,
                remember(model) { action(DialogueActions(model, 1)) },
                remember(model) { action(DialogueActions(model, 2)) },
                remember(model) { action(DialogueActions(model, 3)) },
                remember(model) { action(DialogueActions(model, 4)) },
                remember(model) { model::onLangAChanged },
                remember(model) { model::onLangBChanged },
                model.availableSpokenLangs(),
                remember(model) { action(DialogueActions(model, 7)) },
                remember(model) { action(DialogueActions(model, 11)) },
                remember(model) { action(DialogueActions(model, 0)) },
                remember(model) { action(DialogueActions(model, 6)) },
                remember(model) { action(DialogueActions(model, 5)) },
                remember(model) { action(DialogueActions(model, 16)) },
                remember(model) { model::speakTurn },
                remember(model, context) { TurnContextAction(model, context, 0) },
                remember(model) { DialogueTurnCallback(model, 1) },
                remember(model) { model::dismissError },
                remember(model) { DialogueFavoriteAdapter(model, 0) },
                emptySet(),
                state.turns,
                onTurnClick,
                remember<(String) -> Unit>(model) { { model.resumeSession(it) } },
                model.customSpokenLangsFlow.collectAsState().value,
                model.availableSpokenLangs().map { LangEntry(it, LanguageNames.displayName(it, LocalConfiguration.current.locales[0])) },
                remember(model) { model::addCustomSpokenLang },
                remember(model) { model::removeCustomSpokenLang },
                remember(model) { model::toggleAutoSpeak },
                remember { StateAction(fontSheetVisible, 12) },
                remember(model) { { model.clearHistory() } },
            )
            // The standard layout (ScreenContentLambda) shows these itself.
            if (fontSheetVisible.value) {
                // The sheet gets the current scale, a FloatStateUpdate bound to fontScale and a
                // StateAction bound to fontSheetVisible; they are remembered without keys because
                // the states they wrap keep the same identity.
                FontSizeSheet(fontScale.floatValue, remember { FloatStateUpdate(fontScale, 1) }, remember { StateAction(fontSheetVisible, 17) })
            }
            // Copied into a local so the text lambda can use it as a non-null String.
            val errorMessage = state.errorMessage
            if (errorMessage != null) {
                // Dismissing from outside the dialog or with back goes straight to
                // model::dismissError.
                AlertDialog(
                    onDismissRequest = remember(model) { model::dismissError },
                    confirmButton = { ErrorDialogConfirmButton(model) },
                    title = DialogueComposables.errorTitle,
                    text = { Text(errorMessage) },
                )
            }
            val infoMessage = state.infoMessage
            if (infoMessage != null) {
                // Drawn last inside the Box, so it sits above the layout, aligned bottom-center
                // with 16dp padding.
                Snackbar(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    action = { SnackbarDismissAction(model) },
                ) {
                    Text(infoMessage)
                }
            }
        } else {
            // The content receives the State holders themselves rather than their values, so it
            // reads uiState, sessions, historyOpen, fontSheetVisible and fontScale within its own
            // composition.
            ScreenContentLambda(
                onBack, model, context, onTurnClick, historyOpen, sessions, uiState, fontSheetVisible,
                model.customSpokenLangsFlow.collectAsState(), LocalConfiguration.current.locales[0], fontScale,
            )(currentComposer, 0)
        }
        // The id is looked up in the current turns on each composition; if no turn matches, no
        // dialog is shown and renameTurnId keeps its value.
        val renaming = state.turns.firstOrNull { it.turnId == renameTurnId.value }
        if (renaming != null) {
            // Composed after both branches, so renaming works in either layout; both name
            // callbacks clear renameTurnId, which closes the dialog.
            renameSpeakerDialog(
                renaming,
                { name -> model.updateChunkSpeakerNameIndividual(renaming.turnId, name); renameTurnId.value = null },
                { name -> model.updateSpeakerNameGlobal(renaming.speakerId, name); renameTurnId.value = null },
                { renameTurnId.value = null },
            )
        }
    }
}

/** Renames the speaker of one turn, or of every turn of that speaker. */
@Composable
private fun renameSpeakerDialog(
    turn: DialogueTurn,
    onThisTurn: (String) -> Unit,
    onAllTurns: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on turnId, so the field restarts when another turn is renamed; it starts from
    // customName, then globalName, then speakerId.
    val name = remember(turn.turnId) { mutableStateOf(turn.customName ?: turn.globalName ?: turn.speakerId) }
    // The confirm button renames the speaker on every turn, the dismiss button only this turn, and
    // an outside tap or back just closes without a change.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialogue_rename_speaker)) },
        text = { OutlinedTextField(value = name.value, onValueChange = { name.value = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onAllTurns(name.value) }) { Text(stringResource(R.string.dialogue_rename_all)) }
        },
        dismissButton = {
            TextButton(onClick = { onThisTurn(name.value) }) { Text(stringResource(R.string.dialogue_rename_this)) }
        },
    )
}

/** The stored sessions of the view model, resumed or deleted from the panel. */
@Composable
fun HistoryPanel(
    model: DialogueViewModel,
    sessions: State<List<*>>,
    uiState: State<DialogueUiState>,
    historyOpen: MutableState<Boolean>,
) {
    // The cast is unchecked: with erased generics only the list itself is a List here, and its
    // elements are not checked. Resuming a session also closes the panel.
    @Suppress("UNCHECKED_CAST")
    historyPanel(
        sessions.value as List<DialogueSessionUi>,
        uiState.value.currentSessionId,
        { id -> model.resumeSession(id); historyOpen.value = false },
        remember(model) { DialogueFavoriteAdapter(model, 2) },
    )
}

/** Confirms the error dialog: the error is dismissed. */
@Composable
fun ErrorDialogConfirmButton(model: DialogueViewModel) {
    // This button and the snackbar action share DialogueButtonContent, picked by its second
    // argument; a new instance is made on each composition and invoked with the current composer.
    DialogueButtonContent(model, 0).invoke(currentComposer, 0)
}

/** Dismisses the prompt snackbar. */
@Composable
fun SnackbarDismissAction(model: DialogueViewModel) {
    DialogueButtonContent(model, 1).invoke(currentComposer, 0)
}
