/*
 * Collects the view model's errors flow into a kind-0 CaptionFlowCollector2, which shows each
 * error's message in a snackbar, or a generic string when the message is null. collect suspends
 * until the flow ends or the calling coroutine is cancelled.
 */
package app.captioning.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

class ErrorNotifier(
    val model: CaptionViewModel,
    val snackbarState: SnackbarHostState,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val errors = model.errors
        // Kind 0 casts receiver to SnackbarHostState and state to Context, matching this argument
        // order.
        val collector = CaptionFlowCollector2(0, snackbarState, context)
        errors.collect(collector)
    }

    companion object {
        /** Runs the notifier for as long as the calling coroutine lives. */
        suspend operator fun invoke(viewModel: CaptionViewModel, snackbarHostState: SnackbarHostState, context: Context) {
            // coroutineScope returns only once collection inside it ends.
            kotlinx.coroutines.coroutineScope {
                ErrorNotifier(viewModel, snackbarHostState, context).invoke(this)
            }
        }
    }
}
