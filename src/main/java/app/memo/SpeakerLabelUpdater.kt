/*
 * Receives text for one speaker segment, transliterates it for targetLang, and stores it as that
 * segment's translatedText in the view model's UI state.
 */
package app.memo

import app.memo.speech.LanguageConfig
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SpeakerLabelUpdater(
    private val targetLang: String,
    private val viewModel: MemoViewModel,
    private val segment: SpeakerSegment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val translated = LanguageConfig.transliterateForTarget(value, targetLang)
        // update applies the copy atomically; segments with other ids are kept unchanged.
        viewModel._uiState.update { state ->
            state.copy(
                speakerSegments = state.speakerSegments.map {
                    if (it.id == segment.id) it.copy(translatedText = translated) else it
                },
            )
        }
    }
}
