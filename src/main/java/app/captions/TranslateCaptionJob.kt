/*
 * Runs one streaming translation of a segment's original text. It calls translate on the
 * translator's MT engine with the text, caption id and source language. Every emitted string goes
 * to a TranslationCollector that shares the caller's text holder, caption map and downstream
 * collector. run suspends until that stream completes.
 */
package app.captions

import app.llm.MtEngineImpl
import caption.model.CaptionSegment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TranslateCaptionJob(
    private val engine: CaptionTranslator,
    private val sequenceRef: CaptionSegment,
    private val captionId: String,
    private val sourceLang: String,
    private val textRef: Ref.ObjectRef<String>,
    private val caption: TranslatedCaption,
    private val captionsById: LinkedHashMap<Long, TranslatedCaption>,
    private val downstream: FlowCollector<CaptionEvent>
) {
    /**
     * Requires mtEngine to be an MtEngineImpl; any other TtsStreamer fails the cast with
     * ClassCastException before translation starts.
     */
    suspend fun run() {
        (engine.mtEngine as MtEngineImpl).translate(
            sequenceRef.originalText, captionId, sourceLang
        ).collect(
            TranslationCollector(
                textRef,
                sourceLang,
                caption,
                captionsById,
                sequenceRef,
                downstream
            )
        )
    }

}
