/*
 * Shows one snackbar with the overlay-permission string from resources.
 */
package app.captioning.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.quavador.R
import kotlinx.coroutines.CoroutineScope

class OverlayPermissionNotice(
    val snackbarState: SnackbarHostState,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = context.getString(R.string.caption_overlay_permission)
        // showSnackbar suspends until the snackbar is dismissed.
        snackbarState.showSnackbar(message)
    }
}
