package app.memo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

/** Fixed labels and icons of the memo screen's buttons, fields and tabs. */
object MemoComposableSingletons {
    val retranslateButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_retranslate_confirm)) }
    val textEditDialogButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val speakerLabelDialogButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val exportDialogButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val textEditConfirmContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    val speakerTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_speaker_save_local)) }
    val speakerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_speaker_save_global)) }
    val grantButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_grant_mic_action)) }
    val firstActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val secondActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_discard_exit)) }
    val thirdActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.memo_save_exit)) }
    val speakerLabelFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.memo_speaker_label_hint)) }
    val firstTabLabel: @Composable () -> Unit = { Text(stringResource(R.string.memo_tab_record)) }
    val secondTabLabel: @Composable () -> Unit = { Text(stringResource(R.string.memo_tab_ai)) }
    val inputPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.memo_ai_ask_placeholder), style = MaterialTheme.typography.bodySmall) }
    val sendIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(20.dp)) }
    val copyIconContent: @Composable () -> Unit = {
        Icon(Icons.Default.ContentCopy, null, Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Export texts of the memo: source lines, translation lines or both, one segment a paragraph. */
object MemoFormatKt {
    fun buildExportText(entries: List<SpeakerSegment>, source: Boolean, translation: Boolean): String =
        entries.mapNotNull { seg ->
            listOfNotNull(
                seg.text.takeIf { source && it.isNotBlank() },
                seg.translatedText.takeIf { translation && it.isNotBlank() },
            ).takeIf { it.isNotEmpty() }?.joinToString("\n")
        }.joinToString("\n\n")
}

/** Button label from a string resource, as the content of a button's row. */
class ExportButtonLabel(private val textResId: Int) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = { Text(stringResource(textResId)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}

/** Picker launch for the memo screen (kind 0: any audio type, kind 1: RECORD_AUDIO). */
typealias LaunchAction = FilePickerLaunchAction

typealias LauncherAction = FilePickerLaunchAction

/** Opens a memo dialog when the state allows it (kind 0: segments exist, kind 1: a memo is open). */
typealias MemoStateAction = MemoSelectionFlagAction

/** Export of the open memo by format (kind 0: txt, 1: srt, 2: wav, 3: m4a, 4: amr). */
typealias LaunchWithStateAction = ExportFormatAction
