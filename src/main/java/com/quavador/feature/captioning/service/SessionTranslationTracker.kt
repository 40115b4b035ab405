package com.quavador.feature.captioning.service

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.captions.TranslatedCaption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One caption row of the floating window. [replaces] marks an entry that takes the place of an
 * earlier row (same [id], else the last row of the same [sessionId]) instead of being appended.
 */
data class DialogueEntry(
    val id: Long,
    val sessionId: Long,
    val original: String,
    val translated: String,
    val replaces: Boolean,
)

/** The newest caption of the running session: what was said and its translation. */
data class TrackedTranslation(val input: String, val output: String)

/** Counts caption changes, so the floating window knows when to drain the pending rows. */
object TranslationDispatchSignal {
    private val _version = MutableStateFlow(0)
    val version: StateFlow<Int> = _version.asStateFlow()

    fun signal() {
        _version.value = _version.value + 1
    }
}

/**
 * Captions of the caption sessions, handed to the floating window: the rows not yet drawn, the
 * newest caption and the id of the running session.
 */
object SessionTranslationTracker {
    private val pendingOps = ArrayList<DialogueEntry>()

    private val _state = MutableStateFlow<TrackedTranslation?>(null)
    val state: StateFlow<TrackedTranslation?> = _state.asStateFlow()

    private val _currentSessionId = MutableStateFlow(0L)
    val currentSessionId: StateFlow<Long> = _currentSessionId.asStateFlow()

    /** A new caption session begins. */
    fun startSession() {
        _state.value = null
        _currentSessionId.value = _currentSessionId.value + 1
    }

    /** A caption was shown ([replaces] false) or got its translation ([replaces] true). */
    fun record(caption: TranslatedCaption, replaces: Boolean) {
        synchronized(pendingOps) {
            pendingOps.add(
                DialogueEntry(caption.id, _currentSessionId.value, caption.originalText, caption.translatedText, replaces),
            )
        }
        _state.value = TrackedTranslation(caption.originalText, caption.translatedText)
        TranslationDispatchSignal.signal()
    }

    /** The rows recorded since the last call, oldest first. */
    fun drainPendingOps(): List<DialogueEntry> =
        synchronized(pendingOps) {
            val ops = pendingOps.toList()
            pendingOps.clear()
            ops
        }
}

/** The active dialogue the floating window follows: last output and input of one session. */
object DialogueRepository {
    data class ActiveDialogue(val output: String, val input: String?, val isFinal: Boolean, val sessionId: Long)

    private val _activeDialogue = MutableStateFlow<ActiveDialogue?>(null)
    val activeDialogue: StateFlow<ActiveDialogue?> = _activeDialogue.asStateFlow()

    fun updateActiveDialogue(output: String, input: String?, isFinal: Boolean, sessionId: Long) {
        _activeDialogue.value = ActiveDialogue(output, input, isFinal, sessionId)
    }
}

/** One row of the floating window: the original small and dimmed, the translation below it. */
@Composable
fun DialogueRow(entry: DialogueEntry) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = entry.original, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        if (entry.translated.isNotBlank()) {
            Text(text = entry.translated, color = Color.White, fontSize = 15.sp)
        }
    }
}
