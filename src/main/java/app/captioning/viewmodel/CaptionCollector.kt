/*
 * Runs as a launch block that collects the engine's caption flow, produced on the IO dispatcher,
 * through the controller's bus and hands each caption to handleCaption with its scope.
 */
package app.captioning.viewmodel

import caption.engine.EngineConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CaptionCollector(val viewModel: CaptionController, val captionSource: EngineConfig)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            val captionFlow = captionSource.captions().flowOn(Dispatchers.IO)
            viewModel.bus.consumeEvents(captionFlow).collect { caption ->
                viewModel.handleCaption(scope, caption)
            }
    }
}
