/*
 * Runs an AI summary for the open memo, saves it to the memo's row if it passes checks, and
 * publishes it to the UI state.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Generate Summary from transcript using AI — runs on background dispatcher. */
suspend fun MemoViewModel.summarizeMemo(sourceText: String, promptText: String) {
    _uiState.update { it.copy(isSummarizing = true) }
    // The id is captured before the slow call, so the result is tied to the memo that was open
    // when the call started.
    val memoId = _uiState.value.currentMemoId
    val summary = withContext(dispatchers.ioDispatcher) {
        summarizeTranscript(sourceText, promptText)
    }
    val validSummary = summary?.let { s ->
        val lower = s.lowercase().trim()
        // A summary passes only if it is non-empty, matches no STUB_PATTERNS prefix and opens with
        // one of four headings. For example, "  ## Summary…" passes and is stored trimmed.
        if (lower.isNotEmpty() && !MemoViewModel.STUB_PATTERNS.any { lower.startsWith(it) } &&
            (lower.startsWith("## summary") || lower.startsWith("## key points") ||
                lower.startsWith("## decisions") || lower.startsWith("## action items"))
        ) s.trim() else null
    }
    if (memoId != null && validSummary != null) {
        val entity = memoDao.getMemoById(memoId)
        if (entity != null) {
            val updatedEntity = entity.copy(summaryJson = validSummary)
            memoDao.insertMemo(updatedEntity)
        }
    }
    // If another memo is open by now, its summaryText is kept unchanged.
    _uiState.update { state ->
        state.copy(
            isSummarizing = false,
            summaryText = if (state.currentMemoId == memoId) validSummary else state.summaryText
        )
    }
}
