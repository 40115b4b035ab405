/*
 * Fills the target-language transcript map in UI state, one segment at a time in list order, keyed
 * by segment id. The retranslating flag is cleared when the loop ends or fails, but not on
 * cancellation.
 */
package app.memo

import com.quavador.feature.memo.MemoViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class TranslateSegmentsAction(
    private val segments: List<SpeakerSegment>,
    private val viewModel: MemoViewModel,
    private val sourceLangCode: String,
    private val targetLangCode: String,
) {
    /** Translates every segment in turn, then clears the retranslating flag. */
    suspend operator fun invoke() {
        try {
            for (segment in segments) {
                // The empty catch swallows a failing flow, so a bad segment keeps its old entry
                // and the loop moves on.
                viewModel.mtEngine.translate(segment.text, sourceLangCode, targetLangCode)
                    .catch { }
                    .collect { translated ->
                        viewModel._uiState.update { state ->
                            val tgtMap = state.transcriptsPerLanguage[targetLangCode].orEmpty() + (segment.id to translated)
                            state.copy(
                                transcriptsPerLanguage = state.transcriptsPerLanguage + (targetLangCode to tgtMap)
                            )
                        }
                    }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, which leaves isRetranslating
            // unchanged.
            throw e
        } catch (e: Throwable) {
            // Translation failures are ignored; the flag is cleared below either way
        }
        viewModel._uiState.update { it.copy(isRetranslating = false) }
    }
}
