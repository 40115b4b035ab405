/*
 * Flips capture on or off: stops the controller when the view model reports running, otherwise
 * starts it.
 */
package app.captioning.ui

import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

public class ToggleRunningContinuation(private val viewModel: CaptionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.isRunning.value) viewModel.controller.stop()
        else viewModel.controller.start()
    }
}
