/*
 * Feeds each asrEngine state emission into MemoFlowCollector(viewModel, 0), suspending while
 * collecting.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel

suspend fun AsrStateCollector(viewModel: MemoViewModel) {
    viewModel.asrEngine.observeState().collect(MemoFlowCollector(viewModel, 0))
}
