/*
 * Feeds each caption segment from the source flow to a SpeechTranscriptCollector, which sends
 * caption events to the given collector. Each run call starts with its own empty,
 * insertion-ordered caption map keyed by Long id.
 */
package app.captions

import app.memo.speech.SpeechTranscriptCollector
import caption.model.CaptionSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CaptionCollectJob(
    private val source: Flow<CaptionSegment>,
    private val engine: CaptionTranslator
) {
    suspend fun run(collected: FlowCollector<CaptionEvent>) {
        val captionsById = linkedMapOf<Long, TranslatedCaption>()
        source.collect(
            SpeechTranscriptCollector(
                collected,
                engine,
                captionsById
            )
        )
    }

}
