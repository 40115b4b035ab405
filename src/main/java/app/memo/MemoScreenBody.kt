/*
 * Lays out the memo screen's Scaffold with the top bar, the snackbar host and the content slot
 * taken from MemoScreenHandlers. While the shared exportDialog flag is true, it also shows the
 * export choice dialog. It reads the handlers that MemoScreen provides and provides a copy
 * carrying its own import and toggle callbacks to the Scaffold content. The menu callbacks are
 * passed to MemoTopBarContent by position.
 */
package app.memo

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * Memo screen body (ScreenContentLambda kind 2): the top bar, the tabs and the export dialog; the
 * rest of what it needs comes from LocalMemoScreenHandlers.
 */
@Composable
fun MemoScreenBody(
    onBack: () -> Unit,
    uiState: MemoUiState,
    onNewRecording: () -> Unit,
    onToggleHistory: () -> Unit,
    onImport: () -> Any?,
    onToggleSource: () -> Unit,
    onToggleTranslation: () -> Unit,
    onExportTxt: () -> Any?,
    onExportSrt: () -> Any?,
    onExportWav: () -> Any?,
    onExportM4a: () -> Any?,
    onExportAmr: () -> Any?,
    onExportDialog: () -> Any?,
    onDeleteDialog: () -> Any?,
    hasSegments: Boolean,
    showTranslation: Boolean,
    hasTranslation: Boolean,
) {
    // This throws when composed without a provider. MemoScreen provides the handlers before
    // invoking the body.
    val screen = LocalMemoScreenHandlers.current!!
    // Any state other than IDLE counts as recording here, PROCESSING included, and that disables
    // the menu item gated on hasSegments below.
    val recording = uiState.recordingState != RecordingState.IDLE
    // The copy reaches only the Scaffold. The export dialog after it reads nothing from the local.
    CompositionLocalProvider(
        LocalMemoScreenHandlers provides screen.copy(onImport = onImport, onToggleSource = onToggleSource, onToggleTranslation = onToggleTranslation),
    ) { Scaffold(
        topBar = {
            // MemoTopBarContent hands its menu callbacks to MemoMenuContent by position: the
            // arguments below are given in the order of the menu's own parameters.
            MemoTopBarContent(
                onBack,
                onToggleHistory,
                { onExportDialog() },
                { onDeleteDialog() },
                uiState,
                screen.onRetranslate,
                remember { mutableStateOf(false) },
                screen.onRename,
                { onDeleteDialog() },
                hasSegments && !recording,
                { screen.onPickLanguage(0) },
                { screen.onPickLanguage(1) },
                screen.onRetranslate,
                !uiState.isRetranslating,
                false,
                {},
                {},
                {},
            )
        },
        snackbarHost = { SnackbarHost(screen.snackbarHostState) },
        content = screen.content,
    ) }

    // This is the same MutableState as MemoScreen's showExportDialog, so both composables open and
    // close one flag.
    val exportDialog = screen.exportDialog
    if (exportDialog.value) {
        // The confirm content is remembered per state object, so it is not rebuilt on every
        // recomposition.
        AlertDialog(
            onDismissRequest = { exportDialog.value = false },
            title = composable(DialogueMenuLambdas(22)),
            text = {
                Column {
                    // Each action is paired with the kind number of its label. The click closes
                    // the dialog before running the action, so any picker the action opens appears
                    // with the dialog already gone.
                    for ((action, label) in listOf(onExportTxt to 0, onExportSrt to 2, onExportWav to 3, onExportM4a to 5, onExportAmr to 7)) {
                        val labelContent: @Composable () -> Unit = composable(DialogueMenuLambdas(label))
                        TextButton(onClick = { exportDialog.value = false; action() }) { labelContent() }
                    }
                }
            },
            confirmButton = composable(remember(exportDialog) { DialogBarContent(0) { exportDialog.value = false } }),
        )
    }
}
