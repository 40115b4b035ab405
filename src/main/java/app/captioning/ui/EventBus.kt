package app.captioning.ui

import app.captions.CaptionEvent
import caption.model.CaptionServiceState
import caption.model.CaptionState2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide bus between a caption service and the caption screen: the translation-model load
 * state, the service's caption events and its running state.
 */
object EventBus {
    val loadState = MutableStateFlow(CaptionState2.Idle)

    val events = MutableSharedFlow<CaptionEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val serviceState = MutableStateFlow(CaptionServiceState.Stopped)
}
