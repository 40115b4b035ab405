/*
 * Handles each string of a translation stream. It transliterates the string for sourceLang, then
 * stores it in the shared text holder and in the caption map under the segment's id. It also emits
 * it downstream as a DONE TranslatedFinalUpdateResult.
 */
package app.captions

import app.memo.speech.LanguageConfig
import caption.model.CaptionSegment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TranslationCollector(
    private val textRef: Ref.ObjectRef<String>,
    private val sourceLang: String,
    private val caption: TranslatedCaption,
    private val captionsById: LinkedHashMap<Long, TranslatedCaption>,
    private val sequenceRef: CaptionSegment,
    private val downstream: FlowCollector<CaptionEvent>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val word = LanguageConfig.transliterateForTarget(value, sourceLang)
        textRef.element = word
        // Copies from the original caption each time, so each value fully replaces the last and
        // the last emission wins.
        val updated: TranslatedCaption = caption.copy(
            translatedText = word,
            translateState = TranslateState.DONE
        )
        captionsById[sequenceRef.id] = updated
        downstream.emit(TranslatedFinalUpdateResult(updated))
    }

}
