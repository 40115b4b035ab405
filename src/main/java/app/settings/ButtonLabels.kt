package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Labels of the confirm and cancel buttons of the delete dialogs (memo audio, MT model). */
object ButtonLabels {
    val deleteMemoAudio: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_memo_storage_delete_confirm)) }
    val cancelMemoAudio: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_delete_cancel)) }
    val deleteMtModel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_delete)) }
    val cancelMtModel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_delete_cancel)) }
}
