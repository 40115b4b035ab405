package app.memo

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.quavador.R

/**
 * Export launch by content (kind 0: transcript, 1: translation, 2: summary, 3: audio, 4: the whole
 * memo as text); the launcher is only started when the memo has that content.
 */
class LaunchWithStateAction(
    private val launcher: ActivityResultLauncher<*>,
    private val state: State<MemoUiState>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val s = state.value
        val name = when (kind) {
            0 -> exportFileName("txt").takeIf { s.transcriptText().isNotBlank() }
            1 -> exportFileName("txt").takeIf { s.translatedSegments().isNotEmpty() }
            2 -> exportFileName("md").takeIf { !s.summaryText.isNullOrBlank() }
            3 -> exportFileName("wav").takeIf { s.hasAudioReady }
            else -> exportFileName("txt").takeIf { s.speakerSegments.isNotEmpty() }
        } ?: return
        (launcher as ActivityResultLauncher<String>).launch(name)
    }
}

/** Memo top bar: back, title, new recording, history, import, source/translation toggles, exports and dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemoScreenBody(
    onBack: () -> Unit,
    uiState: MemoUiState,
    onNewRecording: () -> Unit,
    onToggleHistory: () -> Unit,
    onImport: () -> Any?,
    onToggleSource: () -> Unit,
    onToggleTranslation: () -> Unit,
    onExportTranscript: () -> Unit,
    onExportTranslation: () -> Unit,
    onExportSummary: () -> Unit,
    onExportAudio: () -> Unit,
    onExportAll: () -> Unit,
    onSpeakerDialog: () -> Any?,
    onExportDialog: () -> Any?,
    hasSegments: Boolean,
    showTranslation: Boolean,
    hasTranslation: Boolean,
) {
    val menu = remember { mutableStateOf(false) }
    TopAppBar(
        title = { Text(stringResource(R.string.memo_title)) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
        actions = {
            IconButton(onClick = onNewRecording) { Icon(Icons.Filled.Add, null) }
            IconButton(onClick = onToggleHistory) { Icon(Icons.Filled.History, null) }
            IconButton(onClick = { onImport() }) { Icon(Icons.Filled.FileUpload, stringResource(R.string.memo_import_audio)) }
            IconButton(onClick = onToggleSource) { MemoContentLambda(uiState, 2).invoke() }
            IconButton(onClick = onToggleTranslation) { MemoContentLambda(uiState, 3).invoke() }
            Box {
                IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, null) }
                DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                    val items = listOf(
                        R.string.memo_export_source_only to onExportTranscript,
                        R.string.memo_export_translation_only to onExportTranslation,
                        R.string.memo_ai_summarize_btn to onExportSummary,
                        R.string.memo_export_wav to onExportAudio,
                        R.string.memo_export_full to onExportAll,
                    )
                    for ((label, action) in items) {
                        val enabled = when (label) {
                            R.string.memo_export_translation_only -> showTranslation && hasTranslation
                            R.string.memo_export_wav -> uiState.hasAudioReady
                            R.string.memo_ai_summarize_btn -> uiState.summaryText != null
                            else -> hasSegments
                        }
                        DropdownMenuItem(text = { Text(stringResource(label)) }, enabled = enabled, onClick = { menu.value = false; action() })
                    }
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.memo_speaker_label_title)) }, enabled = hasSegments,
                        onClick = { menu.value = false; onSpeakerDialog() },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.memo_export_both)) }, enabled = hasSegments,
                        onClick = { menu.value = false; onExportDialog() },
                    )
                }
            }
        },
    )
}
