/*
 * Feeds every getAllMemos emission into MemoFlowCollector(viewModel, 3), suspending while
 * collecting.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel

suspend fun AllMemosCollector(viewModel: MemoViewModel) {
    viewModel.memoDao.getAllMemos().collect(MemoFlowCollector(viewModel, 3))
}
