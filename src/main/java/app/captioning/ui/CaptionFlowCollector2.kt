/*
 * Implements one FlowCollector whose work is chosen by kind: 0 shows a snackbar per error, 1 calls
 * ttsSpeak for captions whose translation has just finished, 2 turns speech segments into memo
 * state and optional translations, 3 records engine info in settings, and 4 stores
 * detected-language text. emit casts value, receiver and state to the types its branch needs, so a
 * mismatch throws ClassCastException. The Ref holders carry a counter or the previous list from
 * one emission to the next, but only within the same collector instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.captioning.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import com.quavador.R
import com.quavador.core.inference.engines.AsrSegment
import com.quavador.feature.captioning.ui.CaptionViewModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.SettingsViewModel
import com.quavador.feature.translate.TranslateViewModel
import app.memo.MemoFlowCollector
import app.memo.SpeakerSegment
import app.captions.TranslateState
import app.captions.TranslatedCaption
import app.bundle.EngineInfo
import app.model.BallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * The meaning of receiver and state depends on kind, and each branch of emit casts them to its own
 * types. A kind other than 0 to 4 does nothing.
 */
class CaptionFlowCollector2(
    val kind: Int,
    val receiver: Any,
    val state: Any,
) : FlowCollector<Any?> {
    /**
     * Non-final segments only replace liveText. A final segment is appended to
     * accumulatedSegments, becomes a SpeakerSegment, clears liveText and is translated when the
     * languages differ. Here state must be an IntRef counter.
     */
    suspend fun handleSegment(segment: AsrSegment) {
        val memoViewModel = this.receiver as MemoViewModel
        if (!segment.isFinal) {
            memoViewModel._uiState.update { it.copy(liveText = segment.text) }
        } else {
            memoViewModel.accumulatedSegments.add(segment)
            val sourceLanguage = memoViewModel._uiState.value.sourceLanguage
            val targetLanguage = memoViewModel._uiState.value.targetLanguage
            // The id uses the post-incremented counter plus the current time, so a counter of 3
            // gives "seg-3-<millis>" and leaves 4 for the next segment.
            val speakerSegment = SpeakerSegment(
                "seg-" + (this.state as Ref.IntRef).element++ + "-" + System.currentTimeMillis(),
                "speaker_0", segment.startMs, segment.endMs, segment.text, ""
            )
            memoViewModel._uiState.update { it.copy(liveText = "", speakerSegments = it.speakerSegments + speakerSegment) }
            // Translation is collected inline, so emit suspends until it completes and later
            // segments wait behind it.
            if (sourceLanguage != targetLanguage) {
                try {
                    memoViewModel.mtEngine.translate(segment.text, sourceLanguage, targetLanguage)
                        .collect(MemoFlowCollector(targetLanguage, memoViewModel, speakerSegment, 0))
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the collecting coroutine is not swallowed by the
                    // Throwable catch below.
                    throw e
                } catch (e: Throwable) {
                    // translation errors are ignored
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val throwable = value as Throwable
                val snackbarHostState = this.receiver as SnackbarHostState
                val context = this.state as Context
                snackbarHostState.showSnackbar(
                    throwable.message ?: context.getString(R.string.caption_error_generic)
                )
            }
            1 -> {
                val list = value as List<TranslatedCaption>
                val captionViewModel = this.receiver as CaptionViewModel
                val previous = this.state as Ref.ObjectRef<List<TranslatedCaption>>
                if (captionViewModel._ttsEnabled.value) {
                    list.forEach { caption ->
                        if ((previous.element.find { it.id == caption.id }?.translateState) == TranslateState.LOADING && caption.translateState == TranslateState.DONE) {
                            // Launched on viewModelScope with the IO dispatcher, so emit returns
                            // without waiting for speech.
                            captionViewModel.viewModelScope.launch(Dispatchers.IO) {
                                captionViewModel.ttsSpeak(caption)
                            }
                        }
                    }
                }
                // Updated even while TTS is off, so turning it on later does not speak captions
                // that finished earlier.
                previous.element = list
            }
            2 -> this.handleSegment(value as AsrSegment)
            3 -> {
                val engineInfo = value as EngineInfo
                val ball = this.state as BallState
                val settingsViewModel = this.receiver as SettingsViewModel
                settingsViewModel._uiState.update { it.copy(downloadStates = it.downloadStates + (ball to engineInfo)) }
            }
            4 -> {
                val text = value as String
                (this.receiver as Ref.ObjectRef<Any?>).element = text
                val translateViewModel = this.state as TranslateViewModel
                translateViewModel._uiState.update { it.copy(detectedLang = text, isDetecting = false) }
            }
        }
    }
}
