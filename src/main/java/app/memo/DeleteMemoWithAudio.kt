package app.memo

import com.quavador.feature.memo.MemoViewModel
import java.io.File

/**
 * Deletes the memo row for [id] along with the audio file it points at. A no-op when the id no
 * longer matches any row.
 */
class DeleteMemoWithAudio(
    private val viewModel: MemoViewModel,
    private val id: String,
) {
    suspend operator fun invoke() {
        val memo = viewModel.memoDao.getMemoById(id) ?: return
        // The row goes first, and file deletion errors are swallowed, so the row stays deleted. A
        // blank path means no file.
        viewModel.memoDao.deleteMemo(memo)
        if (memo.audioPath.isNotBlank()) {
            runCatching { File(memo.audioPath).delete() }
        }
    }
}
