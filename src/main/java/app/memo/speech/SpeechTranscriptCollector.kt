/*
 * Three FlowCollector adapters for a speech captioning pipeline. AsrSegmentCollector turns
 * recognizer output into CaptionState values on a channel. It keeps the segment start time and the
 * last partial text in Ref holders that the caller creates, so that state lasts beyond one emit.
 * SpeechTranscriptCollector takes caption states, keeps the latest caption for each final segment
 * id in the shared map, and sends loading, streaming and finished translation results downstream.
 * SegmentTranslationCollector writes translated text into one memo segment of the view model
 * state.
 */
package app.memo.speech

import android.os.SystemClock
import app.captions.CaptionTranslator
import app.captions.ErrorResult
import app.captions.IdleEvent
import app.captions.PartialResult
import app.captions.TranslateState
import app.captions.TranslatedCaption
import app.captions.TranslatedFinalResult
import app.captions.TranslatedFinalUpdateResult
import caption.engine.EngineConfig
import caption.model.CaptionSegment
import caption.model.CaptionState
import caption.model.ErrorState
import caption.model.FinalState
import caption.model.PartialState
import caption.model.ResetState
import com.quavador.core.inference.engines.AsrSegment
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

/**
 * Turns caption states into caption results for the downstream collector.
 * Final segments are translated with a 30 s timeout and tracked by segment id.
 */
class SpeechTranscriptCollector(
    private val downstream: FlowCollector<Any>,
    private val engine: CaptionTranslator,
    private val rawTextToCaption: LinkedHashMap<Long, TranslatedCaption>,
) : FlowCollector<CaptionState> {

    /**
     * A FinalState suspends here until translation ends or times out, up to 30 s, so the states
     * after it wait behind that segment.
     */
    override suspend fun emit(value: CaptionState) {
        when (value) {
            is PartialState -> {
                downstream.emit(PartialResult(value.text))
            }
            is FinalState -> {
                val segment = value.segment
                val src = engine.srcLang.value
                val tgt = engine.tgtLang.value
                // Only the displayed original is transliterated; the translate call below gets the
                // untransliterated segment text.
                val srcText = LanguageConfig.transliterateForTarget(segment.originalText, src)
                val loadingCaption = TranslatedCaption(
                    id = segment.id,
                    originalText = srcText,
                    translatedText = "",
                    state = TranslateState.LOADING,
                    isFinal = true,
                    startMs = segment.startMs,
                    endMs = segment.endMs,
                )
                rawTextToCaption[segment.id] = loadingCaption
                downstream.emit(TranslatedFinalResult(loadingCaption))

                val updated = try {
                    var translated = ""
                    withTimeout(30_000L) {
                        engine.mtEngine.translate(segment.originalText, src, tgt).collect { token ->
                            translated = LanguageConfig.transliterateForTarget(token, tgt)
                            // Each token replaces the previous text rather than appending to it,
                            // so every value from translate is taken as the whole translation so
                            // far.
                            val partial = loadingCaption.copy(translatedText = translated)
                            rawTextToCaption[segment.id] = partial
                            downstream.emit(TranslatedFinalUpdateResult(partial))
                        }
                    }
                    loadingCaption.copy(
                        translatedText = translated,
                        state = TranslateState.DONE,
                    )
                } catch (e: TimeoutCancellationException) {
                    // The timeout result is copied from loadingCaption, so its translatedText is
                    // empty even if tokens had already streamed.
                    loadingCaption.copy(
                        state = TranslateState.TIMEOUT,
                    )
                } catch (e: CancellationException) {
                    // TimeoutCancellationException is a subclass of CancellationException, so it
                    // must be caught first. Any other cancellation is rethrown so the coroutine
                    // stops instead of being recorded as FAILED.
                    throw e
                } catch (e: Throwable) {
                    // Readiness is checked after the failure: a model that is not ready gives
                    // NO_MODEL, and any other error gives FAILED.
                    val failedState = if (!engine.mtEngine.isReady()) TranslateState.NO_MODEL else TranslateState.FAILED
                    loadingCaption.copy(
                        state = failedState,
                    )
                }

                // Unless the coroutine is cancelled, each final segment ends with one update whose
                // state is no longer LOADING.
                rawTextToCaption[segment.id] = updated
                downstream.emit(TranslatedFinalUpdateResult(updated))
            }
            is ErrorState -> {
                downstream.emit(ErrorResult(value.cause))
            }
            is ResetState -> {
                downstream.emit(IdleEvent)
            }
        }
    }
}

/**
 * Forwards recognizer output as caption states: final segments get a new id and the
 * time span since the previous final segment, partial text is sent only when it changes.
 */
class AsrSegmentCollector(
    private val channel: SendChannel<CaptionState>,
    private val segmentStartMs: Ref.LongRef,
    private val lastPartialText: Ref.ObjectRef<String>,
) : FlowCollector<AsrSegment> {

    override suspend fun emit(value: AsrSegment) {
        if (value.isFinal) {
            // One timestamp serves as this segment's end and the next segment's start, so
            // consecutive segment spans meet with no gap.
            val now = SystemClock.elapsedRealtime()
            val text = value.text.trim()
            // A blank final leaves the start time unchanged, so the next segment's span also
            // covers that time.
            if (!text.isBlank()) {
                val segment = CaptionSegment(
                    id = EngineConfig.segmentIdCounter.incrementAndGet(),
                    startMs = segmentStartMs.element,
                    endMs = now,
                    originalText = text,
                )
                // trySend returns at once instead of suspending, and its result is not checked.
                channel.trySend(FinalState(segment))
                // The clear lets a partial equal to the last one before this final be sent again.
                lastPartialText.element = ""
                segmentStartMs.element = now
            }
        } else if (!value.text.isBlank() && value.text != lastPartialText.element) {
            lastPartialText.element = value.text
            channel.trySend(PartialState(value.text))
        }
    }
}

/**
 * Writes each translated text for one segment into the memo UI state.
 */
class SegmentTranslationCollector(
    private val language: String,
    private val viewModel: MemoViewModel,
    private val segmentId: String,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The text is transliterated outside update, so it is not repeated if update retries its
        // lambda.
        val translated = LanguageConfig.transliterateForTarget(value, language)
        // Every segment whose id matches is changed. If none matches, the state is copied with the
        // same segments.
        viewModel._uiState.update { state ->
            state.copy(
                segments = state.segments.map { segment ->
                    if (segment.id == segmentId) segment.copy(translatedText = translated) else segment
                },
            )
        }
    }
}
