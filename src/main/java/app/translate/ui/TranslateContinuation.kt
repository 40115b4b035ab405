/*
 * Runs one translation of a captured UI state snapshot and publishes the outcome into the view
 * model's UI state. It first clears the output and error and raises the loading and streaming
 * flags. It then either transliterates the input directly or streams engine tokens through a
 * caption collector into a shared reference. A thrown error or an empty result both set the
 * failed-translation error.
 */
package app.translate.ui

import app.captioning.ui.CaptionFlowCollector2
import app.llm.MtEngineImpl
import app.memo.speech.LanguageConfig
import app.memo.speech.TranscriptBatchFlow
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class TranslateContinuation(
    private val viewModel: TranslateViewModel,
    private val state: TranslateUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update {
            it.copy(outputText = "", isLoading = true, isStreaming = true, errorRes = null)
        }
        val sourceLang = state.sourceLang
        val targetLang = state.targetLang
        // A zh-TW source with a zh or zh-CN target skips the engine: the input goes only through
        // transliterateForTarget, and the loading and streaming flags drop at once.
        if (sourceLang == "zh-TW" && (targetLang == "zh" || targetLang == "zh-CN")) {
            val result = LanguageConfig.transliterateForTarget(state.inputText, targetLang)
            viewModel._uiState.update { it.copy(outputText = result, isLoading = false, isStreaming = false) }
            return
        }
        // Filled in by the collector as tokens arrive
        val collected = Ref.ObjectRef<String>()
        collected.element = ""
        try {
            val engine = viewModel.mtEngine as MtEngineImpl
            val txt = TranscriptBatchFlow(null, engine, state.inputText, sourceLang, targetLang)
            flow(txt).collect(CaptionFlowCollector2(4, collected, viewModel))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally, while any other error
            // becomes the failed-translation message.
            if (e is CancellationException) {
                throw e
            }
            viewModel._uiState.update {
                it.copy(isLoading = false, isStreaming = false, errorRes = R.string.translate_err_failed)
            }
            return
        }
        val translatedText = collected.element
        // A collection that ends without any text counts as a failure, the same as a thrown error.
        if (translatedText.length == 0) {
            viewModel._uiState.update {
                it.copy(isLoading = false, isStreaming = false, errorRes = R.string.translate_err_failed)
            }
            return
        }
        // The streamed text is transliterated for the target first, then passed with the original
        // input to fixListNumbering.
        val fixed = viewModel.fixListNumbering(
            state.inputText,
            LanguageConfig.transliterateForTarget(translatedText, targetLang),
        )
        viewModel._uiState.update { it.copy(outputText = fixed, isLoading = false, isStreaming = false) }
    }
}
