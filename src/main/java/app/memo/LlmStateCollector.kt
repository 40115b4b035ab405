package app.memo

import app.engines.LlmEngineImpl
import com.quavador.feature.memo.MemoViewModel

/**
 * The cast throws ClassCastException unless llmEngine is an LlmEngineImpl.
 */
suspend fun LlmStateCollector(viewModel: MemoViewModel) {
    (viewModel.llmEngine as LlmEngineImpl).loadedFlow.collect(MemoFlowCollector(viewModel, 2))
}
