/*
 * Shows the same scan_copied snackbar as copiedMessageEffect and suspends until it is dismissed.
 */
package app.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.quavador.R

suspend fun copiedSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.showSnackbar(context.getString(R.string.scan_copied))
}
