/*
 * Routes one flow collector to four different jobs, chosen by caseIndex when it is built;
 * DialogueCollectJob uses index 0 with its ComposeView. Index 0 switches to the main dispatcher
 * and runs a ComposeViewUpdate on the view. Index 1 rebuilds the dialogue turn list in a
 * DialogueViewModel, 2 copies a loading flag into a TranslateViewModel, and 3 passes text to a
 * FloatingBallService. Each branch casts target and value without checks, so the index, the target
 * type and the flow element type must agree or emit throws ClassCastException. Any other index
 * drops the value.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import app.dialogue.DialogueTurn
import app.dialogue.OverlapPeer
import com.quavador.core.data.dialogue.TurnEntity
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.floatingball.FloatingBallService
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** A flow collector whose emit behaviour depends on a small integer tag. */
class DialogueStateCollector(val target: Any, val caseIndex: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Views must be touched on the main thread. emit suspends until the update finishes,
            // which holds back the upstream flow meanwhile.
            0 -> withContext(Dispatchers.Main, ComposeViewUpdate(target as ComposeView))
            1 -> {
                // Only the List type is checked at runtime, so an element that is not a TurnEntity
                // fails later, inside map.
                val turns = value as List<TurnEntity>
                val vm = target as DialogueViewModel
                // Speaker names come from the speakerMap held at the time of this update. An id
                // missing from the map gives a null name. isHistoryLoaded becomes true even for an empty
                // list.
                vm._uiState.update { state ->
                    state.copy(
                        turns = turns.map { entity ->
                            DialogueTurn(
                                turnId = entity.id,
                                speakerId = entity.speakerId,
                                originalText = entity.originalText,
                                translatedText = entity.translatedText,
                                timestamp = entity.timestamp,
                                isFavorite = entity.isFavorite,
                                globalName = state.speakerMap[entity.speakerId],
                                customName = entity.customName,
                                srcLang = entity.srcLang,
                                tgtLang = entity.tgtLang,
                                overlapPeers = entity.overlapPeers.map { peer ->
                                    OverlapPeer(
                                        speakerId = peer.speakerId,
                                        originalText = peer.originalText,
                                        translatedText = peer.translatedText,
                                        globalName = state.speakerMap[peer.speakerId],
                                        customName = peer.customName,
                                    )
                                },
                            )
                        },
                        isHistoryLoaded = true,
                    )
                }
            }
            2 -> {
                val isLoading = value as Boolean
                val vm = target as TranslateViewModel
                // update reruns the lambda if another writer changed the state first, so only
                // isStreaming changes and all other fields are kept.
                vm._uiState.update { it.copy(isStreaming = isLoading) }
            }
            3 -> {
                // A null or non-String value throws here instead of being skipped.
                val text = value as String
                (target as FloatingBallService).translate(text)
            }
        }
    }
}
