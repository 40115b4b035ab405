package app.memo

import app.llm.LlmManager
import com.quavador.feature.memo.MemoViewModel

/**
 * The cast throws ClassCastException unless llmEngine is an LlmManager.
 */
suspend fun LlmStateCollector(viewModel: MemoViewModel) {
    (viewModel.llmEngine as LlmManager).loadedFlow.collect(MemoFlowCollector(viewModel, 2))
}
