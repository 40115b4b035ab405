/*
 * Feeds MtEngineImpl's loadedFlow into MemoFlowCollector(viewModel, 1); any other mtEngine type
 * throws ClassCastException.
 */
package app.memo

import app.llm.MtEngineImpl
import com.quavador.feature.memo.MemoViewModel

suspend fun MtStateCollector(viewModel: MemoViewModel) {
    (viewModel.mtEngine as MtEngineImpl).loadedFlow.collect(MemoFlowCollector(viewModel, 1))
}
