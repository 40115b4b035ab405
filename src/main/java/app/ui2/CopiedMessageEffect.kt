/*
 * Shows a snackbar with the scan_copied string and suspends until it leaves the screen.
 */
package app.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.quavador.R

suspend fun copiedMessageEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.showSnackbar(context.getString(R.string.scan_copied))
}
