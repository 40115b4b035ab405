/*
 * Shows the current error, if any, as a snackbar, then clears it through the view model.
 */
package app.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.quavador.feature.draviren.DraviRenViewModel

suspend fun errorSnackbarEffect(
    uiState: State<DraviRenUiState>,
    snackbarHostState: SnackbarHostState,
    viewModel: DraviRenViewModel,
    context: android.content.Context,
) {
    uiState.value.error?.let { error ->
        snackbarHostState.showSnackbar(context.getString(error))
        // Runs only after the snackbar closes.
        viewModel.dismissError()
    }
}
