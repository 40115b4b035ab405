/*
 * Forwards each value of the translation engine's engineState flow to a DialogueStateCollector
 * built with the view model, suspending while that collection runs.
 */
package app.translate.ui

import app.llm.MtEngineImpl
import app.ui.DialogueStateCollector
import com.quavador.feature.translate.TranslateViewModel
import kotlinx.coroutines.CoroutineScope

class StreamCollectContinuation(
    private val viewModel: TranslateViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val engine = viewModel.mtEngine as MtEngineImpl
        engine.engineState.collect(DialogueStateCollector(viewModel, 2))
    }
}
