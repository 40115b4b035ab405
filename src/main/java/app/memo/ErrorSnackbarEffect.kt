/*
 * Shows the UI state's error message in a snackbar, suspending until it is dismissed, then clears
 * the error through the view model.
 */
package app.memo

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.quavador.feature.memo.MemoViewModel

internal suspend fun ErrorSnackbarEffect(
    uiState: State<MemoUiState>,
    snackbarHostState: SnackbarHostState,
    viewModel: MemoViewModel,
) {
    val error = uiState.value.error
    if (error != null) {
        snackbarHostState.showSnackbar(error)
        viewModel.dismissError()
    }
}
