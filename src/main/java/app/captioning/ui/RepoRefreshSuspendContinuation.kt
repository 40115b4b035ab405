/*
 * A suspend block, run in a coroutine scope it ignores, that stops the view model's caption
 * controller.
 */
package app.captioning.ui

import com.quavador.feature.captioning.ui.CaptionViewModel
import kotlinx.coroutines.CoroutineScope

public class RepoRefreshSuspendContinuation(private val viewModel: CaptionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.controller.stop()
    }
}
