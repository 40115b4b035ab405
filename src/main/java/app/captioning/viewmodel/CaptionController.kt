/*
 * Runs one live captioning session at a time and keeps the list of final captions the UI shows.
 * start() launches an engine session whose final segments pass through captionUpdates into
 * appendEvent, which stores each one and hands it to the translator bus. Translations come back on
 * bus.sourceUpdates and replace the stored entry with the same id. Partial text, the running flag,
 * the state and errors are exposed as flows, and stop() cancels every job and clears the shared
 * TranslationState.
 */
package app.captioning.viewmodel

import android.os.SystemClock
import app.captioning.ui.CaptionActionLambda
import app.captioning.ui.TranslationState
import app.captions.CaptionTranslator
import app.captions.StopReason
import app.captions.TranslatedCaption
import app.captions.TranslateState
import kotlinx.coroutines.CoroutineScope
import caption.engine.EngineConfig
import caption.engine.runSession
import caption.model.CaptionSegment
import caption.model.CaptionState2
import caption.model.ErrorState
import com.quavador.feature.captioning.ui.CaptionViewModel
import com.quavador.feature.captioning.service.SessionTranslationTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

/**
 * Owns the caption lifecycle: engine session, coroutines and the caption ring buffer.
 */
class CaptionController(
    private val host: CaptionActionLambda,
    private val bus: CaptionTranslator,
    private val scope: CoroutineScope,
) {
    var engine: EngineConfig? = null
        private set
    private var recognizerJob: Job? = null
    private var collectJob: Job? = null
    private var busJob: Job? = null
    /**
     * Holds the one translation in flight; onSourceUpdate cancels and joins it before launching
     * the next, so at most one translate call runs at a time.
     */
    private var updateJob: Job? = null

    private val partialText = MutableStateFlow("")
    val partialTextFlow: StateFlow<String> = partialText.asStateFlow()

    val events = MutableStateFlow<List<TranslatedCaption>>(emptyList())
    val eventsFlow: StateFlow<List<TranslatedCaption>> = events.asStateFlow()

    private val runningState = MutableStateFlow(false)
    val runningFlow: StateFlow<Boolean> = runningState.asStateFlow()

    private val captionState = MutableStateFlow(CaptionState2.Idle)
    val captionStateFlow: StateFlow<CaptionState2> = captionState.asStateFlow()

    /**
     * With replay 0, an error emitted while nobody collects errorFlow is not delivered to anyone.
     */
    private val errors = MutableSharedFlow<Throwable>(replay = 0, extraBufferCapacity = 4)
    val errorFlow: SharedFlow<Throwable> = errors.asSharedFlow()

    val eventChannel =
        MutableSharedFlow<TranslatedCaption>(
            replay = 0,
            extraBufferCapacity = 4,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * One replay slot plus 64 extra means emit from the engine collector never suspends; once 65
     * updates are waiting, the oldest waiting one is discarded.
     */
    private val captionUpdates =
        MutableSharedFlow<TranslatedCaption>(
            replay = 1,
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    fun start() {
        // The flag is raised before the engine is built, so a second start() during setup also
        // returns here.
        if (runningState.value) return
        runningState.value = true
        TranslationState.readyFlag.value = true
        partialText.value = ""
        captionState.value = CaptionState2.Running
        SessionTranslationTracker.startSession()
        // Without this the new collector would receive the previous session's last update from the
        // replay slot and append it again.
        captionUpdates.resetReplayCache()

        // Every update is forwarded to appendEvent in order, so no final caption is skipped.
        collectJob =
            captionUpdates
                .onEach { event ->
                    appendEvent(event)
                    publishCaption(event)
                }.launchIn(scope)

        busJob =
            bus.sourceUpdates
                .onEach { update -> onSourceUpdate(update) }
                .launchIn(scope)

        // If the engine config cannot be created, the session never starts, the state turns to
        // Error and the collector and bus jobs are cancelled.
        runCatching {
            CaptionViewModel.createEngineConfig(host.viewModel)
        }.onSuccess { session ->
            engine = session
            recognizerJob =
                scope.launch {
                    startSession(session)
                }
        }.onFailure { e ->
            collectJob?.cancel()
            busJob?.cancel()
            collectJob = null
            busJob = null
            runningState.value = false
            captionState.value = CaptionState2.Error
            errors.tryEmit(e)
        }
    }

    suspend fun stop() {
        bus.stopReasons.tryEmit(StopReason.UserStop)
        shutdown()
    }

    private suspend fun shutdown() {
        // The recognizer is stopped first so no new captions reach the collector while it is being
        // cancelled.
        recognizerJob?.cancelAndJoin()
        collectJob?.cancelAndJoin()
        busJob?.cancelAndJoin()
        updateJob?.cancelAndJoin()
        recognizerJob = null
        collectJob = null
        busJob = null
        updateJob = null
        runningState.value = false
        partialText.value = ""
        TranslationState.readyFlag.value = false
        TranslationState.captionFlow.value = null
        // Initializing is kept; every other state, Error included, goes back to Idle.
        if (captionState.value != CaptionState2.Initializing) {
            captionState.value = CaptionState2.Idle
        }
    }

    /** Waits for the previous update to finish cancelling before handling the next one. */
    private suspend fun onSourceUpdate(update: TranslatedCaption) {
        // A translation that is overtaken by a newer update is cancelled before it can write, so
        // only the latest result reaches replaceEvent.
        updateJob?.cancelAndJoin()
        updateJob =
            scope.launch {
                replaceEvent(bus.translate(update))
            }
    }

    private fun appendEvent(event: TranslatedCaption) {
        if (event.isFinal) {
            // startMs comes from elapsedRealtime in the engine, so both sides use the same clock;
            // with 60 minutes of retention, a caption started 61 minutes ago is pruned.
            val cutoff = SystemClock.elapsedRealtime() - retentionMs
            val next = events.value.toMutableList().apply { add(event) }
            // Pruning stops at the first entry that is non-final or newer than the cutoff.
            while (next.isNotEmpty() && next[0].isFinal && next[0].startMs < cutoff) {
                next.removeAt(0)
            }
            var n = next.count { it.isFinal }
            var i = 0
            // Removes the oldest finals first and steps over non-final entries; for example, 201
            // finals after the add lose only the earliest final.
            while (n > maxFinal && i < next.size) {
                if (next[i].isFinal) {
                    next.removeAt(i); n--
                } else {
                    i++
                }
            }
            events.value = next
            SessionTranslationTracker.record(event, replaces = false)
            // Translated once it is in the list, so the translation has an entry to replace.
            bus.submit(event)
        } else {
            events.value = events.value + event
        }
    }

    /** Shows an error that arose outside the session (for example in a caption service). */
    fun reportError(e: Throwable) {
        errors.tryEmit(e)
    }

    private fun publishCaption(event: TranslatedCaption) {
        // Engine captions start with an empty translatedText, so captionFlow changes only once a
        // translation arrives through replaceEvent.
        if (event.translatedText.isNotBlank()) {
            TranslationState.captionFlow.value = event.originalText to event.translatedText
        }
    }

    /**
     * If the caption has already been pruned, the translation is dropped and neither recorded nor
     * published.
     */
    private fun replaceEvent(event: TranslatedCaption) {
        var index = -1
        val current = events.value
        for ((i, item) in current.withIndex()) {
            if (item.id == event.id) {
                index = i
                break
            }
        }
        if (index < 0) return
        val next = current.toMutableList()
        next[index] = event
        events.value = next
        SessionTranslationTracker.record(event, replaces = true)
        publishCaption(event)
    }

    private suspend fun startSession(engine: EngineConfig) {
        // Collects until the engine flow ends or recognizerJob is cancelled; SessionEnd falls into
        // the else branch and changes nothing here.
        engine.runSession().collect { status ->
            when (status) {
                is CaptionSegment ->
                    if (status.isFinal) {
                        partialText.value = ""
                        // Each final segment gets a fresh id from the shared counter, keeps the
                        // segment's start time, is stamped with endMs at emission and stays
                        // LOADING until the bus replies.
                        captionUpdates.emit(
                            TranslatedCaption(
                                id = EngineConfig.idCounter.incrementAndGet(),
                                originalText = status.text,
                                translatedText = "",
                                translateState = TranslateState.LOADING,
                                isFinal = true,
                                startMs = status.startedAtMs,
                                endMs = SystemClock.elapsedRealtime(),
                            ),
                        )
                    } else {
                        partialText.value = status.text
                    }
                is ErrorState -> {
                    // Only the state changes; runningState stays true and the jobs keep running
                    // until stop().
                    captionState.value = CaptionState2.Error
                    errors.emit(status.cause)
                }
                else -> Unit
            }
        }
    }

    companion object {
        private val retentionMs = 60.minutes.inWholeMilliseconds
        private const val maxFinal = 200
    }
}
