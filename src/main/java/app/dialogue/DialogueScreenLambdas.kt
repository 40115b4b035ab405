/*
 * Holds twelve composable lambdas for menu entries. There are three text labels (new session, font
 * size, clear) and three icons (Add, FormatSize, DeleteSweep), with each label declared just
 * before its icon. The second six refer to the first six in the same order, so both sets render
 * identical entries.
 */
package app.dialogue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Texts and icons of the dialogue menus (DropdownMenuContent): kind 0 the top bar's, the other the face-to-face bar's. */
object DialogueScreenLambdas {
    val RecordingOverlayLambda: @Composable () -> Unit = { Text(stringResource(R.string.dialogue_new_session)) }
    /**
     * Each icon passes a null content description, so accessibility services read only the text
     * labels.
     */
    val InputBarLambda: @Composable () -> Unit = { Icon(Icons.Filled.Add, null) }
    val ErrorBannerLambda: @Composable () -> Unit = { Text(stringResource(R.string.dialogue_font_size)) }
    val PromptDialogLambda: @Composable () -> Unit = { Icon(Icons.Filled.FormatSize, null) }
    val MainStatsLambda: @Composable () -> Unit = { Text(stringResource(R.string.dialogue_clear_btn)) }
    val BubbleLambda: @Composable () -> Unit = { Icon(Icons.Filled.DeleteSweep, null) }
    /**
     * These are the same instances as above, not copies, so changing a label or icon there changes
     * it here too.
     */
    val PermissionLambda: @Composable () -> Unit = RecordingOverlayLambda
    val ExportLambda: @Composable () -> Unit = InputBarLambda
    val SettingsLambda: @Composable () -> Unit = ErrorBannerLambda
    val MenuLambda: @Composable () -> Unit = PromptDialogLambda
    val HintLambda: @Composable () -> Unit = MainStatsLambda
    val StatusLambda: @Composable () -> Unit = BubbleLambda
}
