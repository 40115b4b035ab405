package app.dialogue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Shared composable blocks of the dialogue screen. */
object DialogueComposables {
    val errorTitle: @Composable () -> Unit = { Text(stringResource(R.string.dialogue_error_title)) }
}
