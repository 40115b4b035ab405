package app.dialogue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Shared composable blocks of the dialogue screen. */
object DialogueComposables {
    val errorTitle: @Composable () -> Unit = { Text(stringResource(R.string.dialogue_error_title)) }

    /** The error dialog's confirm label (DialogueButtonContent 0). */
    @JvmField
    val startRecordingButtonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialogue_confirm)) }

    /** The prompt snackbar's dismiss label (DialogueButtonContent 1). */
    @JvmField
    val favoriteIconLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialogue_dismiss)) }

    /** The face-to-face bar's menu, swap and exit icons (F2FRowContent). */
    val toolbarLambda: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, stringResource(R.string.dialogue_more)) }
    val tooltipLambda: @Composable () -> Unit = { Icon(Icons.Filled.SwapHoriz, stringResource(R.string.dialogue_swap_langs)) }
    val footerHintLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.dialogue_exit_f2f)) }
}
