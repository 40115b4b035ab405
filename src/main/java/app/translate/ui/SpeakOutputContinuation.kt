/*
 * Reads aloud the output text of a captured UI state snapshot in its target language, setting the
 * view model's isSpeaking flag before the suspending speak call and clearing it once that call
 * returns.
 */
package app.translate.ui

import app.memo.speech.TtsAlignment
import app.memo.speech.TtsEngine
import com.quavador.feature.translate.TranslateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SpeakOutputContinuation(
    private val viewModel: TranslateViewModel,
    private val state: TranslateUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update { it.copy(isSpeaking = true) }
        (viewModel.ttsEngine as TtsEngine)
            .speak(state.outputText, state.targetLang, TtsAlignment.CENTER)
        viewModel._uiState.update { it.copy(isSpeaking = false) }
    }
}
