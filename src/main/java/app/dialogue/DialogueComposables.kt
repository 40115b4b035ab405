package app.dialogue

import androidx.compose.foundation.layout.RowScope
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
}
