/*
 * Shows a snackbar with the scan_copied_all string and suspends until it is dismissed or times
 * out.
 */
package app.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.quavador.R

suspend fun copiedAllSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.showSnackbar(context.getString(R.string.scan_copied_all))
}
