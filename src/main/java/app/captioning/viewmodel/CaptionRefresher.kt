/*
 * Same pipeline as the caption collector, but each caption coming out of the controller's bus goes
 * to refreshCaption together with the scope this block runs in.
 */
package app.captioning.viewmodel

import caption.engine.EngineConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CaptionRefresher(val viewModel: CaptionController, val captionSource: EngineConfig)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            val captionFlow = captionSource.captions().flowOn(Dispatchers.IO)
            viewModel.bus.consumeEvents(captionFlow).collect { caption ->
                viewModel.refreshCaption(scope, caption)
            }
    }
}
