/*
 * Asks the LLM engine a question about a transcript and appends the answer to the Q&A history,
 * with the UI state marked as loading meanwhile. Generation runs on the IO dispatcher, and a
 * failed result is replaced by a localized error string.
 */
package app.memo

import app.llm.LlmManager
import com.quavador.R
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SubmitQuestion(
    private val viewModel: MemoViewModel,
    private val transcript: String,
    private val question: String,
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { it.copy(isQaLoading = true) }
        val memoId = viewModel._uiState.value.currentMemoId

        val answer = withContext(viewModel.dispatchers.ioDispatcher) {
            (viewModel.llmEngine as LlmManager).generate(
                system = "You are analyzing a recording transcript. Always reply in the same language the user writes their question. Answer concisely.\n\nTranscript:\n" + transcript,
                user = question,
                maxTokens = 512,
            ).getOrElse {
                viewModel.appContext.getString(R.string.memo_ai_qa_error)
            }
        }

        // The answer is appended only if the current memo id still matches the one captured before
        // generating; isQaLoading is cleared either way.
        viewModel._uiState.update { state ->
            state.copy(
                qaHistory = if (state.currentMemoId == memoId) state.qaHistory + QAMessage(question, answer) else state.qaHistory,
                isQaLoading = false,
            )
        }
    }
}
